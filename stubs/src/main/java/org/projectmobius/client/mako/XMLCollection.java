/*
 * Keeps each collection as a folder of files. Schemas are stored under their URL-encoded target
 * namespace plus ".xsd". Documents are stored under ten-digit zero-padded sequence numbers,
 * starting one past the highest existing name and moving to the next number when a name is already
 * taken. A document is accepted only when a schema file exists for its root element's namespace.
 * Queries and removals compile the XPath once, binding unprefixed element names to the namespace
 * manager's default namespace when it is not empty, then evaluate it over every stored document in
 * sorted file order. Every file access goes through folder(), which first checks the service's
 * running flag.
 */
package org.projectmobius.client.mako;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.projectmobius.common.MobiusException;
import org.projectmobius.common.NamespaceManager;
import org.projectmobius.common.mako.XMLRetrievalPolicy;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the Mako XML data service: a collection of XML documents, typed by the namespace of
 * their root element, for which a schema must have been added. Documents are kept as given, one
 * file each in insertion order; queries are XPath 1.0 over the stored documents.
 * <p>
 * A result is the text of a selected text node or attribute, or the selected element written as a
 * document of its own: element names without prefix, the element's namespace declared as the
 * default namespace, and the service's own namespace {@link #MAKO_NAMESPACE} declared last.
 */
public class XMLCollection {
	public static final String MAKO_NAMESPACE = "mako.stand-in/1/mako";
	static final String SCHEMAS = "schemas";
	static final String DOCUMENTS = "documents";
	private static final String DEFAULT_PREFIX = "mako-default";

	private final XMLDataService service;
	private final String name;

	XMLCollection(XMLDataService service, String name) {
		this.service = service;
		this.name = name;
	}

	public String getName() {
		return "/" + name;
	}

	File folder() throws MobiusException {
		service.checkRunning();
		File folder = new File(service.dir, name);
		if (!folder.isDirectory())
			throw new MobiusException("collection /" + name + " does not exist");
		return folder;
	}

	/**
	 * The schemas' names: the last part of each schema's namespace, in lower case, e.g.
	 * "scanfeatures" for rproteomics.cabig.duke.edu/1/scanFeatures.
	 */
	public List getSchemas() throws MobiusException {
		String[] files = list(SCHEMAS);
		List names = new ArrayList();
		for (int i = 0; i < files.length; i++) {
			String ns = URLDecoder.decode(files[i].substring(0, files[i].length() - 4), StandardCharsets.UTF_8);
			names.add(ns.substring(ns.lastIndexOf('/') + 1).toLowerCase());
		}
		return names;
	}

	/**
	 * Adds (or replaces) the schema of the namespace that the XSD's targetNamespace names (none for
	 * a schema without one).
	 */
	public void addSchema(String xsd) throws MobiusException {
		Element root = parse(xsd).getDocumentElement();
		if (!XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(root.getNamespaceURI()) || !"schema".equals(root.getLocalName()))
			throw new MobiusException("not an XML Schema: root element " + root.getTagName());
		write(new File(new File(folder(), SCHEMAS), encode(root.getAttribute("targetNamespace")) + ".xsd"), xsd);
	}

	public void addDocument(String xml) throws MobiusException {
		Element root = parse(xml).getDocumentElement();
		String ns = root.getNamespaceURI() == null ? "" : root.getNamespaceURI();
		if (!new File(new File(folder(), SCHEMAS), encode(ns) + ".xsd").isFile())
			throw new MobiusException("collection /" + name + " has no schema for namespace '" + ns + "'");
		File documents = new File(folder(), DOCUMENTS);
		String[] files = list(DOCUMENTS);
		long next = files.length == 0 ? 1 : Long.parseLong(files[files.length - 1].substring(0, 10)) + 1;
		for (;; next++) {
			try {
				File file = new File(documents, String.format("%010d.xml", next));
				Files.write(Files.createFile(file.toPath()), xml.getBytes(StandardCharsets.UTF_8));
				return;
			} catch (FileAlreadyExistsException e) {
				// another client took this number
			} catch (IOException e) {
				throw new MobiusException("can't store the document in /" + name, e);
			}
		}
	}

	/** Evaluates the XPath over each stored document in turn and gives every node it selects. */
	public List performXPath(NamespaceManager namespaces, String xpath, XMLRetrievalPolicy policy)
			throws MobiusException {
		XPathExpression expression = compile(namespaces, xpath);
		List results = new ArrayList();
		String[] files = list(DOCUMENTS);
		for (int i = 0; i < files.length; i++) {
			NodeList nodes = select(expression, xpath, files[i]);
			for (int j = 0; j < nodes.getLength(); j++)
				results.add(new XMLDocument(content(nodes.item(j))));
		}
		return results;
	}

	/** Removes every document in which the XPath selects a node. */
	public void removeDocumentsByXPath(NamespaceManager namespaces, String xpath, boolean wholeDocuments)
			throws MobiusException {
		if (!wholeDocuments)
			throw new MobiusException("the Mako stand-in removes whole documents only");
		XPathExpression expression = compile(namespaces, xpath);
		String[] files = list(DOCUMENTS);
		for (int i = 0; i < files.length; i++)
			if (select(expression, xpath, files[i]).getLength() > 0
					&& !new File(new File(folder(), DOCUMENTS), files[i]).delete())
				throw new MobiusException("can't remove document " + files[i] + " from /" + name);
	}

	private String[] list(String kind) throws MobiusException {
		String[] files = new File(folder(), kind).list();
		if (files == null)
			throw new MobiusException("can't read " + kind + " of collection /" + name);
		Arrays.sort(files);
		return files;
	}

	private NodeList select(XPathExpression expression, String xpath, String file) throws MobiusException {
		try {
			String xml = new String(Files.readAllBytes(new File(new File(folder(), DOCUMENTS), file).toPath()),
					StandardCharsets.UTF_8);
			return (NodeList) expression.evaluate(parse(xml), XPathConstants.NODESET);
		} catch (IOException e) {
			throw new MobiusException("can't read document " + file + " of /" + name, e);
		} catch (XPathExpressionException e) {
			throw new InvalidXPATHQueryException("XPath '" + xpath + "' does not select nodes: " + e.getMessage(), e);
		}
	}

	private static XPathExpression compile(NamespaceManager namespaces, final String xpath) throws MobiusException {
		final String defaultUri = namespaces.getDefaultNamespaceURI();
		javax.xml.xpath.XPath compiler = XPathFactory.newInstance().newXPath();
		compiler.setNamespaceContext(new NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				return DEFAULT_PREFIX.equals(prefix) ? defaultUri : XMLConstants.NULL_NS_URI;
			}

			public String getPrefix(String uri) {
				return null;
			}

			public Iterator getPrefixes(String uri) {
				return null;
			}
		});
		try {
			return compiler.compile(defaultUri.length() == 0 ? xpath : bindUnprefixedNames(xpath));
		} catch (XPathExpressionException e) {
			throw new InvalidXPATHQueryException("invalid XPath '" + xpath + "': " + e.getMessage(), e);
		}
	}

	/**
	 * Gives each unprefixed element name test of an XPath 1.0 expression the prefix bound to the
	 * default namespace. Names of functions, node types, axes, operators, variables and attributes
	 * stay as they are.
	 */
	static String bindUnprefixedNames(String xpath) {
		StringBuffer out = new StringBuffer();
		boolean operand = false; // the previous token ends an operand (XPath 1.0, 3.7)
		String prev = "", axis = "";
		int i = 0;
		while (i < xpath.length()) {
			int start = i;
			char c = xpath.charAt(i);
			String next2 = xpath.length() > i + 1 ? xpath.substring(i, i + 2) : "";
			if (Character.isWhitespace(c)) {
				out.append(c);
				i++;
				continue;
			}
			if (c == '"' || c == '\'') {
				int end = xpath.indexOf(c, i + 1);
				i = end == -1 ? xpath.length() : end + 1;
				operand = true;
			} else if (Character.isLetter(c) || c == '_') {
				while (i < xpath.length() && isNameChar(xpath.charAt(i)))
					i++;
				boolean prefixed = i + 1 < xpath.length() && xpath.charAt(i) == ':' && xpath.charAt(i + 1) != ':';
				if (prefixed)
					for (i++; i < xpath.length() && (isNameChar(xpath.charAt(i)) || xpath.charAt(i) == '*'); i++)
						;
				String word = xpath.substring(start, i);
				String rest = xpath.substring(i).trim();
				if (operand && word.matches("and|or|div|mod")) {
					operand = false;
				} else if (rest.startsWith("(") || rest.startsWith("::")) {
					operand = false;
					axis = rest.startsWith("::") ? word : "";
				} else {
					boolean attribute = prev.equals("@") || prev.equals("::") && axis.matches("attribute|namespace");
					if (!prefixed && !attribute && !prev.equals("$"))
						out.append(DEFAULT_PREFIX).append(':');
					operand = true;
				}
			} else if (Character.isDigit(c) || c == '.' && next2.length() == 2 && Character.isDigit(next2.charAt(1))) {
				while (i < xpath.length() && (Character.isDigit(xpath.charAt(i)) || xpath.charAt(i) == '.'))
					i++;
				operand = true;
			} else if (next2.matches("::|//|\\.\\.|!=|<=|>=")) {
				i += 2;
				operand = next2.equals("..");
			} else {
				i++;
				operand = c == ')' || c == ']' || c == '.' || c == '*' && !operand;
			}
			prev = xpath.substring(start, i);
			out.append(prev);
		}
		return out.toString();
	}

	private static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
	}

	private static String content(Node node) {
		if (node.getNodeType() == Node.DOCUMENT_NODE)
			node = ((Document) node).getDocumentElement();
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return node.getNodeValue();
		StringBuffer out = new StringBuffer();
		write((Element) node, null, out);
		return out.toString();
	}

	private static void write(Element element, String parentNamespace, StringBuffer out) {
		String ns = element.getNamespaceURI() == null ? "" : element.getNamespaceURI();
		out.append('<').append(element.getLocalName());
		if (!ns.equals(parentNamespace))
			out.append(" xmlns=\"").append(escape(ns)).append('"');
		NamedNodeMap attributes = element.getAttributes();
		Set prefixes = new HashSet();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI()))
				continue;
			if (attribute.getPrefix() != null && prefixes.add(attribute.getPrefix()))
				out.append(" xmlns:").append(attribute.getPrefix()).append("=\"")
						.append(escape(attribute.getNamespaceURI())).append('"');
			out.append(' ').append(attribute.getName()).append("=\"").append(escape(attribute.getValue())).append('"');
		}
		if (parentNamespace == null)
			out.append(" xmlns:mako=\"").append(MAKO_NAMESPACE).append('"');
		out.append('>');
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE)
				write((Element) child, ns, out);
			else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
				out.append(escape(child.getNodeValue()));
		}
		out.append("</").append(element.getLocalName()).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Document parse(String xml) throws MobiusException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new MobiusException("not well-formed XML: " + e.getMessage(), e);
		}
	}

	private static void write(File file, String text) throws MobiusException {
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new MobiusException("can't write " + file, e);
		}
	}

	private static String encode(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
