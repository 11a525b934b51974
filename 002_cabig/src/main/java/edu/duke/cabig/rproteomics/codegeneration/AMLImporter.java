package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an AML document through DOM and XPath and records per routine one class, its operation,
 * the parameters and a sequence of descriptions in IOMController. The stack holds the current class and operation
 * so later steps can attach to them.
 */
public class AMLImporter extends DefaultHandler implements Importer {

	// general variables
	private InputStream input = null;
	private String fileName = null;
	private String clName = null; // name given to the first class
	private String xmlStringName = null;
	private int countClass = 0;
	private Stack stack = new Stack();
	IOMOperation op = new IOMOperation();
	
	public String name = null;
	private String qName = null;
	private Attributes attr = null;
	private String stringBuffer =null;
	
	/**
	 * className replaces the name of the first class created.
	 */
	public AMLImporter(String inputFileName, String className) {
		fileName = inputFileName;
		clName = className;
	}
	
	/**
	 * This constructor and the no-argument one leave fileName null, so start needs the
	 * two-argument constructor; new File(null) throws NullPointerException.
	 */
	public AMLImporter(String xpath) {
		
	}
	
	public AMLImporter() {
		
	}
	
	public void start() throws Exception {

		File docFile = new File(fileName);
		Document doc = null;
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External entities are not resolved and entity references stay unexpanded.
			// getTextContents collects only direct text nodes, so text behind an entity reference
			// is left out.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(docFile);
		}
		catch (ParserConfigurationException pce) {
			// Each parse failure, including an unsupported feature above, prints a message and
			// exits with status 1, so doc is never null below.
			System.out.println("The parser was not configured correctly.");
			System.exit(1);
		}
		catch (IOException ie) {
			System.out.println("Cannot read input file.");
			System.exit(1);
		}
		catch (SAXException se) {
			System.out.println("Problem parsing the file.");
			System.exit(1);
		}
		catch (IllegalArgumentException ae) {
			System.out.println("Please specify an XML source.");
			System.exit(1);
		}
		
		Element root = doc.getDocumentElement();
		// Each analysisRoutine child of the document element gives one class.
		NodeList routines = XPathAPI.selectNodeList(root, "analysisRoutine");
		for (int r = 0; r < routines.getLength(); r++) {
			parseThrough(doc, routines.item(r));
		}
		// Clears the class and operation pushed during parsing.
		popStack();
	
		
	}	
	
	
	private void popStack() {
		// Gets size of stack and pops until it is empty.
		int sSize = stack.size();
		
		if(sSize>0) {
			for(int s=0; s<sSize; s++) {
				stack.pop();
			}
		}

		else {
			return;
		}	
	}
	
	/**
	 * This method selects nodes and takes the node values based on the <code>description<code>, parsing the XML.
	 */
	
	private void parseThrough(Document doc, Node start) throws Exception {
		
		// The order is required. createClass pushes the class that createOperation peeks, and the
		// operation must be on top before createParameter. Descriptions are stored in call order,
		// which is the order exporters write them.
		Node child1 = XPathAPI.selectSingleNode(start, "name");
		createClass(child1);
		createOperation(child1);
		createDescription(getTextContents(child1)); 
		
		Node child2 = XPathAPI.selectSingleNode(start, "description");
		createDescription(formatDescription(getTextContents(child2)));
		
		Node child3 = XPathAPI.selectSingleNode(start, "signature/inputParameters");
		// The element names themselves are recorded as descriptions and act as section labels.
		createDescription(formatDescription(child3.getNodeName()));
		NodeList child3a = child3.getChildNodes();
		for (int i1=0; i1<child3a.getLength(); i1++) {
			Node n1 = child3a.item(i1);
				// The name check skips whitespace text nodes and other non-parameter children.
				if (n1.getNodeName().equals("parameter")) {
					createDescription(formatDescription(n1.getNodeName()));
					
					Node child5 = XPathAPI.selectSingleNode(n1, "name");
					createDescription(getTextContents(child5));
					IOMParameter param = createParameter(child5);
					
					Node child6 = XPathAPI.selectSingleNode(n1, "type");
					// Type names are kept as written: the exporters' type maps are case-sensitive.
					param.setType(getTextContents(child6));
					createDescription(getTextContents(child6));
					
					Node child7 = XPathAPI.selectSingleNode(n1, "description");
					createDescription(formatDescription(getTextContents(child7)));

					}
		}
	
		// Only the first output parameter is read.
		Node child8 = XPathAPI.selectSingleNode(start,  "signature/outputParameters");
		createDescription(formatDescription(child8.getNodeName()));	
		
		Node child9 = XPathAPI.selectSingleNode(start,  "signature/outputParameters/parameter");
		createDescription(formatDescription(child9.getNodeName()));	
			
		Node child10 = XPathAPI.selectSingleNode(start, "signature/outputParameters/parameter/name");
		createDescription(getTextContents(child10));
		
		Node child11 = XPathAPI.selectSingleNode(start, "signature/outputParameters/parameter/type");
		createDescription(getTextContents(child11));
		
		Node child12 = XPathAPI.selectSingleNode(start,  "signature/outputParameters/parameter/description");
		createDescription(formatDescription(getTextContents(child12)));
	}
	
	public IOMDescription createDescription(String data) throws Exception {
		
		IOMDescription comment = new IOMDescription();
		comment.setValue(data);
		IOMController.addDescription(comment);
		return comment;
	}
	

	public IOMClass createClass(Object data) throws Exception {
		
		Node functName = (Node) data;
		IOMClass fName = new IOMClass();
		
		// Only the first class takes clName; later ones take the node text.
		if (countClass == 0) {
			fName.setName(clName);
		} else {
			fName.setName(getTextContents(functName));
		}
		
		IOMController.addClass(fName);
		
		stack.push(fName);
		countClass ++;
	
		return fName;
	}

	public IOMAttribute createAttribute(Object data) throws Exception {
		
		Node start = (Node) data;
		IOMClass parent= (IOMClass) stack.peek();
		IOMAttribute at = new IOMAttribute();
		at.setName(start.getNodeValue());
		parent.addAttribute(at);
		stack.push(at);
		
		return at;
	}
	
	public IOMOperation createOperation(Object data) throws Exception {
		
		Node functName = (Node) data;
		IOMClass parent1 = null;
		
		try { 
			parent1 = (IOMClass) stack.peek();
		}catch(Exception e) {
			System.out.println("Got StackException here! = "+ e);
			System.out.println("Class = "+ stack.peek().getClass());
		}
		op = new IOMOperation();
		op.setName(getTextContents(functName));
		
		// The output parameter of the routine that holds functName.
		Node child1a = XPathAPI.selectSingleNode(functName, "../signature/outputParameters/parameter/type");
		op.setReturnType((getTextContents(child1a)));
		
		Node child1b = XPathAPI.selectSingleNode(functName, "../signature/outputParameters/parameter/name");					
		op.setReturnParam((getTextContents(child1b)));
		
		parent1.getOperations().add(op);
		stack.push(op);
		
		return op;
	}
	
	public IOMParameter createParameter(Object data) throws Exception {
		
		Node functName = (Node) data;
		try{
			// The operation on top of the stack receives the parameter. The parameter is not
			// pushed, so consecutive parameters attach to the same operation.
			op = (IOMOperation)stack.peek();
		}catch(Exception e){
			System.out.println("Class = "+ stack.peek().getClass());
		}
		IOMParameter param = new IOMParameter();
		param.setName(getTextContents(functName));
		op.addParameter(param);
		
		return param;
	}
	
	
	public IOMAssociation createAssociation(Object data)
	throws Exception
	{
		Attributes attr = (Attributes) data;
		IOMAssociation ass = new IOMAssociation();
		ass.setName(attr.getValue("name"));
		IOMController.addAssociation(ass);
		// we add the association to the stack
		stack.push(ass);
		
		return ass;
	}
	
	
	public IOMRole createRole(Object data)
	throws Exception {
		
		Attributes attr = (Attributes) data;
		IOMRole role = null;
		IOMAssociation parent = (IOMAssociation) stack.peek();

		// "start" in any case picks the start role; any other value picks the end role. A missing
		// type attribute throws NullPointerException.
		if (attr.getValue("type").equalsIgnoreCase("start")) {    //start role
			role = parent.getStartRole(); 
		} else {
			role = parent.getEndRole();  // end role
		}
					
		role.setName(attr.getValue("name"));
		role.setMultiplicity(attr.getValue("multiplicity"));
		
		IOMClass classInvolved = IOMController.queryClass(attr
				.getValue("class"));

		// The named class must already be registered, so classes must be created before roles.
		if (classInvolved != null) {
			role.setClassInvolved(classInvolved);
		} else {
			// we have the unsolvable association!
			throw new Exception("Class: " + attr.getValue("class")
					+ " not found!");
		}

		stack.push(role);
		
		return role;
	}

	private String formatDescription(String data) throws Exception {
		
		String cData = data;
		new JavaExporter();
		cData = JavaExporter.firstToUpperCase(data);
		
		return cData;
	}



	/**
	 * Only direct text children are joined; CDATA sections and text inside child elements are
	 * ignored. For example, <n>a<b>c</b>d</n> gives "ad". A null node throws NullPointerException.
	 */
	public static String getTextContents(Node node) {
		
		StringBuffer contents = new StringBuffer();
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeType() == Node.TEXT_NODE) {
				contents.append(childNodes.item(i).getNodeValue());
			}
		}
		return contents.toString();
	}
	
	
	public static String findValue(Node node, String xql) throws Exception {
		
		// Arguments are checked before the query so a bad call fails with a clear message.
		if (xql == null || xql.length() == 0) {
			throw new Exception("findValue called with empty xql statement");
		}
		
		if(node == null) {
			throw new Exception("findValue called with null node");
		}
		Node rNode = XPathAPI.selectSingleNode(node, xql);
		return getTextContents(rNode);
	  }
	
	/**
	 * Sets the value of a node in a dom tree
	 * @param startNode <code>Node</code> from where xql expression to find node will begin
	 * @param value String Object to be inserted into dom tree
	 * @param xql String object that is an xql expression
	 * @exception Exception if something goes wrong in setting the value.
	 * @return modified <code>Node</code> of tree
	 */	
	
	public static Node setValue(Node startNode, String value, String xql)
	throws Exception {
		
		// Every child, elements included, is replaced by one text node.
		Node targetNode = XPathAPI.selectSingleNode(startNode, xql);
		NodeList children = targetNode.getChildNodes();
		int index = 0 ;
		int length = children.getLength();
		
		// remove current values, last first so the live list stays valid
		for (index = length - 1; index >= 0; index--){
			targetNode.removeChild(children.item(index));
		}
		
		Document doc = startNode.getOwnerDocument();
		targetNode.appendChild(doc.createTextNode(value));
		return targetNode;
		}
	
	/**
	 * appends a node to a tree
	 * @param startNode <code>Node</code> from where xql expression to find node will begin
	 * @param name XML name for innermost node
	 * @param xql String that is an xql expression
	 * @exception Exception if something goes wrong while appending the node
	 * @return appended <code>Node</code>
	 */
	
	public static Node appendNode(Node startNode, String name, String xql)
	throws Exception {
		
		Node targetNode = XPathAPI.selectSingleNode(startNode, xql);
		// The new element must come from the tree's own document, because DOM rejects appending
		// nodes from another document.
		Document doc = startNode.getOwnerDocument();
		Element newElement = doc.createElement(name);
		targetNode.appendChild(newElement);
		return newElement;
	}

	/**
	 * Serializes an xml node.
	 * @param node <code>Node</code> to be transformed to<code>String<code>.
	 * @return XML <code>String</code> representation.
	 * @exception Exception if something goes wrong in the transformation process
	 */
	
	public static String toString(Node node)
	throws Exception {
		
		StringWriter writer = new StringWriter();
		
		XMLSerializer serial = new XMLSerializer();
		serial.setOutputCharStream(writer);
		
		OutputFormat format = new OutputFormat();
		// Keeps whitespace text as it is in the tree.
		format.setPreserveSpace(true);
		serial.setOutputFormat(format);
		
		// Only Document and Element nodes are accepted; any other node type throws
		// ClassCastException.
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			serial.serialize((Document) node);
		} else {
			serial.serialize((Element) node);
		}
		
		return writer.toString();
		}
}
