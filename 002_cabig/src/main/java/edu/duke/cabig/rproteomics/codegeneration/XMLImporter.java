/*
 * Builds the IOM from an XML class model by letting SAX call startElement and endElement in
 * document order. startElement picks a create method by element name; each one builds a model
 * object, hooks it to the object on top of the stack, and pushes it so nested elements find their
 * parent. endElement pops in step. Classes and associations go into IOMController's static lists.
 * Roles look classes up there, so every class must be parsed before any role that names it.
 */
package edu.duke.cabig.rproteomics.codegeneration;

import java.io.File;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a class model from XML through SAX into the IOM. Elements, under any document element:
 * <pre>
 * &lt;class name="Sample"&gt;
 *   &lt;attribute name="label" type="string"/&gt;
 *   &lt;operation name="scale" returnType="double" returnParam="total"&gt;
 *     &lt;parameter name="factor" type="double"/&gt;
 *   &lt;/operation&gt;
 * &lt;/class&gt;
 * &lt;association name="origin"&gt;
 *   &lt;role type="start" name="Sample" multiplicity="1" class="Sample"/&gt;
 *   &lt;role type="end" name="Source" multiplicity="1" class="Source"/&gt;
 * &lt;/association&gt;
 * </pre>
 * A role's class must come before the role in the file.
 */
public class XMLImporter extends DefaultHandler implements Importer {
	private String fileName = null;

	/**
	 * Open elements, innermost on top: the class, operation or association on top is the parent of
	 * the element being created. Parameters are never pushed.
	 */
	private Stack stack = new Stack();

	public XMLImporter(String inputFile) {
		fileName = inputFile;
	}

	public void start() throws Exception {
		// Parsing runs to the end of the file before returning. IOMController's lists are static,
		// so a second run appends a second copy of every class.
		SAXParserFactory.newInstance().newSAXParser().parse(new File(fileName), this);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws org.xml.sax.SAXException {
		// A failed create, whether a missing role class, a cast error from a misplaced element, or
		// peeking an empty stack, is wrapped so parsing stops with a SAXException.
		try {
			if (qName.equals("class")) {
				createClass(attributes);
			} else if (qName.equals("attribute")) {
				createAttribute(attributes);
			} else if (qName.equals("operation")) {
				createOperation(attributes);
			} else if (qName.equals("parameter")) {
				createParameter(attributes);
			} else if (qName.equals("association")) {
				createAssociation(attributes);
			} else if (qName.equals("role")) {
				createRole(attributes);
			}
		} catch (Exception e) {
			throw new org.xml.sax.SAXException(e);
		}
	}

	/**
	 * Other element names neither push nor pop, so wrapper elements such as the document element
	 * leave the stack balanced.
	 */
	public void endElement(String uri, String localName, String qName) {
		// Every element but parameter pushed what it created.
		if (qName.equals("class") || qName.equals("attribute") || qName.equals("operation")
				|| qName.equals("association") || qName.equals("role")) {
			stack.pop();
		}
	}

	public IOMClass createClass(Object data) throws Exception {
		Attributes attr = (Attributes) data;
		IOMClass cl = new IOMClass();
		// A missing name attribute gives null, and queryClass skips classes with null names, so no
		// role can refer to such a class.
		cl.setName(attr.getValue("name"));
		IOMController.addClass(cl);
		stack.push(cl);
		return cl;
	}

	public IOMAttribute createAttribute(Object data) throws Exception {
		Attributes attr = (Attributes) data;
		IOMAttribute at = new IOMAttribute();
		at.setName(attr.getValue("name"));
		at.setType(attr.getValue("type"));
		((IOMClass) stack.peek()).addAttribute(at);
		// Pushed only so that endElement's pop stays balanced.
		stack.push(at);
		return at;
	}

	public IOMOperation createOperation(Object data) throws Exception {
		Attributes attr = (Attributes) data;
		IOMOperation op = new IOMOperation();
		op.setName(attr.getValue("name"));
		op.setReturnType(attr.getValue("returnType"));
		op.setReturnParam(attr.getValue("returnParam"));
		((IOMClass) stack.peek()).getOperations().add(op);
		// Pushed so that the nested parameter elements find this operation on top.
		stack.push(op);
		return op;
	}

	public IOMParameter createParameter(Object data) throws Exception {
		Attributes attr = (Attributes) data;
		IOMParameter param = new IOMParameter();
		param.setName(attr.getValue("name"));
		param.setType(attr.getValue("type"));
		((IOMOperation) stack.peek()).addParameter(param);
		// addParameter moves the last flag, so parameters keep file order and only the newest is
		// marked last.
		return param;
	}

	public IOMAssociation createAssociation(Object data) throws Exception {
		Attributes attr = (Attributes) data;
		IOMAssociation ass = new IOMAssociation();
		ass.setName(attr.getValue("name"));
		// Registered as soon as its start tag is read; its role elements then fill the two role
		// objects it already holds.
		IOMController.addAssociation(ass);
		stack.push(ass);
		return ass;
	}

	/**
	 * A type of "start", in any case, fills the start role, any other the end role.
	 */
	public IOMRole createRole(Object data) throws Exception {
		Attributes attr = (Attributes) data;
		IOMAssociation parent = (IOMAssociation) stack.peek();
		IOMRole role = attr.getValue("type").equalsIgnoreCase("start") ? parent.getStartRole() : parent.getEndRole();
		role.setName(attr.getValue("name"));
		role.setMultiplicity(attr.getValue("multiplicity"));
		// Searches only the classes added so far and returns the first with that name, so a class
		// declared later in the file gives null here.
		IOMClass classInvolved = IOMController.queryClass(attr.getValue("class"));
		if (classInvolved == null) {
			throw new Exception("Class: " + attr.getValue("class") + " not found!");
		}
		role.setClassInvolved(classInvolved);
		// Pushed only to keep endElement's pop balanced.
		stack.push(role);
		return role;
	}

	public IOMDescription createDescription(String data) throws Exception {
		IOMDescription comment = new IOMDescription();
		comment.setValue(data);
		IOMController.addDescription(comment);
		return comment;
	}
}
