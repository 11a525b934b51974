package edu.duke.cabig.javar.io;

import java.io.PrintWriter;

import org.xml.sax.Attributes;

/**
 * Writes objects as StatML and builds objects from parsed StatML elements.
 */
public interface StatMLSerializerHandler {

	/**
	 * Writes one object as a StatML element.
	 * @param out  the writer
	 * @param name  the name of the object, or null
	 * @param obj  the object
	 */
	public void writeObject(PrintWriter out, String name, Object obj) throws StatMLSerializationException;

	/**
	 * Called at the start of an element.
	 * @param elementName  the element name
	 * @param elementAttributes  the element's attributes
	 * @param context  the parent's context, or null at the top level
	 * @return  the object for the element, or null when it is made at its end
	 */
	public Object startElement(String elementName, Attributes elementAttributes, SAXContext context)
		throws StatMLSerializationException;

	/**
	 * Called at the end of an element.
	 * @param elementName  the element name
	 * @param chars  the text read since the last start tag
	 * @param context  the element's own context
	 * @return  the object for the element
	 */
	public Object endElement(String elementName, String chars, SAXContext context) throws StatMLSerializationException;
}
