/*
 * Static DOM helpers: serialize an element to indented text, append child elements with text, read
 * direct text content, find descendants by tag name, list direct child elements, escape and
 * unescape the five predefined XML entities, and wrap a string as a Source or InputSource. The
 * lookups chain: getText(element, path) calls getElement, which takes the first result of
 * getElements(element, path). The class keeps no state, so calls can come in any order.
 */
package edu.duke.cabig.javar.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class XmlUtils {
    private XmlUtils() {}

    /**
     * Serializes the element to an indented XML string without an XML declaration.
     */
    public static String toString(final Element ele) throws TransformerException {
        final Source source = new DOMSource(ele);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final StreamResult result = new StreamResult(baos);
        // A new factory and transformer are made on every call, so no transformer is shared
        // between callers.
        final TransformerFactory tFactory = TransformerFactory.newInstance();
        final Transformer transformer = tFactory.newTransformer();

        //set output properties.
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // INDENT alone does not set how far to indent; this extended property asks transformers
        // that honor it for two spaces per level.
        transformer.setOutputProperty(
                "{http://xml.apache.org/xslt}indent-amount", "2");
        //transform XML to string and return it.
        transformer.transform(source, result);
        // The collected bytes are turned into a string with the UTF-8 charset the transformer wrote.
        return new String(baos.toByteArray(), StandardCharsets.UTF_8);
    }


    public static void addElement(final Element parent, final Element child) {
        parent.appendChild(child);
    }

    /**
     * The new element is appended to parent first, and then the text node goes inside it. The text
     * node comes from the parent's owner document, because DOM nodes can only be inserted into the
     * document that created them.
     */
    public static Element addElement(
            final Element parent,
            final String name,
            final String value) {
        final Document doc = parent.getOwnerDocument();
        final Element element = addElement(parent, name);
        element.appendChild(doc.createTextNode(value));
        return element;
    }

    public static Element addElement(final Element parent, final String name) {
        final Document doc = parent.getOwnerDocument();
        final Element element = doc.createElement(name);
        parent.appendChild(element);
        return element;
    }

    /**
     * Joins only the direct Text children (CDATA sections count too), so text in nested elements
     * is skipped. For example, <a>x<b>y</b>z</a> gives "xz". An element with no text children
     * gives "".
     */
    public static String getText(final Element element) {
        final NodeList nodes = element.getChildNodes();
        final int nodesLength = nodes.getLength();
        final StringBuffer text = new StringBuffer();
        for (int textIndex = 0; textIndex < nodesLength; textIndex++) {
            final Node node = nodes.item(textIndex);
            if (node instanceof Text) {
                text.append(((Text) node).getNodeValue());
            }
        }

        return text.toString();
    }

    /**
     * A missing element gives null, while an element that is found but has no text gives "", so
     * callers can tell the two cases apart.
     */
    public static String getText(final Element element, final String path) {
        final Element subEle = getElement(element, path);
        if (subEle == null) {
            return null;
        } else {
            return getText(subEle);
        }
    }

    /**
     * Returns the first match in document order, which may be a deeply nested descendant rather
     * than a direct child.
     */
    public static Element getElement(final Element element, final String path) {
        final Element[] eles = getElements(element, path);
        if (eles.length == 0) {
            return null;
        } else {
            return eles[0];
        }
    }

    /**
     * path is a single tag name, not a path expression. getElementsByTagName searches descendants
     * at every depth, and "*" matches all elements. If nothing matches, the array is empty.
     */
    public static Element[] getElements(final Element element, final String path) {
        final NodeList nodes = element.getElementsByTagName(path);
        final int length = nodes.getLength();
        final List<Object> elementList = new ArrayList<Object>(length);
        for (int i = 0; i < length; i++) {
            final Node node = nodes.item(i);
            elementList.add(node);
        }

        return (Element[])
                elementList.toArray(new Element[0]);
    }

    /**
     * Looks only at direct children and drops text, comment and other non-element nodes.
     */
    public static Element[] getElements(final Element element) {
        final NodeList nodes = element.getChildNodes();
        final int nodesLength = nodes.getLength();
        final ArrayList<Object> retVect = new ArrayList<Object>(nodesLength);
        for (int nodesIndex = 0; nodesIndex < nodesLength; nodesIndex++) {
            final Node node = nodes.item(nodesIndex);
            if (node instanceof Element) {
                retVect.add(node);
            }
        }

        return (Element[])
                retVect.toArray(new Element[0]);
    }


    /**
     * The & is replaced first so the ampersands of entities added by later steps are not escaped
     * again, e.g. "<" becomes "&lt;", not "&amp;lt;".
     */
    public static String escapeXML(final String xml) {
        return xml.replaceAll("&",
                "&amp;").replaceAll("<",
                "&lt;").replaceAll(">",
                "&gt;").replaceAll("\"",
                "&quot;").replaceAll("'",
                "&apos;");
    }

    /**
     * &amp; is replaced last so that escaped entities are not decoded twice. For example,
     * "&amp;lt;" becomes "&lt;" and not "<".
     */
    public static String unescapeXML(final String xml) {
        return xml.replaceAll("&lt;",
                "<").replaceAll("&gt;",
                ">").replaceAll("&quot;",
                "\"").replaceAll("&apos;",
                "'").replaceAll("&amp;",
                "&");
    }

    public static Source getSource(final String sourceStr) throws MalformedURLException, IOException {
        Source source = null;

        if (sourceStr.startsWith("http://") ||
            sourceStr.startsWith("ftp://")) {

            source = new StreamSource(new URL(sourceStr).openStream());
        } else {
            // getBytes() encodes with the platform default charset, not a fixed UTF-8.
            source = new StreamSource(new ByteArrayInputStream(sourceStr.getBytes()));
        }

        return source;
    }

    public static InputSource getInputSource(final String sourceStr, final String systemId)
      throws MalformedURLException, IOException {

        InputSource source = null;

        if (sourceStr.startsWith("http://") ||
            sourceStr.startsWith("ftp://")) {

            source = new InputSource(new URL(sourceStr).openStream());
        } else {
            source = new InputSource(new ByteArrayInputStream(sourceStr.getBytes()));
        }
        // The system id lets the parser resolve relative references such as DTD or entity paths.
        source.setSystemId(systemId);
        return source;
    }

    /**
     * Orders elements by their number of direct child elements, fewest first. For example, 2
     * children against 5 gives -3. The Object overload casts both arguments and hands them to the
     * Element overload.
     */
    public static class ElementSizeComparator implements Comparator {
        public int compare(final Object line1,
                           final Object line2) {
            return compare((Element) line1,
                    (Element) (line2));
        }

        public int compare(final Element ele1,
                           final Element ele2) {
            return getElements(ele1).length - getElements(ele2).length;
        }
    }


    /**
     * The argument is two backslash characters and holds no entities, so it is printed unchanged.
     */
    public static void main(final String[] args) {
        System.out.println(unescapeXML("\\\\"));
    }
}
