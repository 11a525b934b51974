package edu.duke.cabig.javar.io;

import org.xml.sax.Attributes;

/**
 * Decides the name under which an object is written, and the name given to a parsed element.
 */
public interface NameMapping {

	/**
	 * Gets the name to write for an object.
	 * @param object  the object to write
	 * @param elementName  the name given by the caller, or null
	 * @return  the name to write, or null for an unnamed element
	 */
	public String getName(Object object, String elementName) throws StatMLSerializationException;

	/**
	 * Gets the name of a parsed element.
	 * @param elementName  the element name
	 * @param elementAttributes  the element's attributes
	 * @param context  the parent's context, or null at the top level
	 * @param xmlMapping  the XML mapping in use
	 * @return  the name, or null when the element is unnamed
	 */
	public String getName(String elementName, Attributes elementAttributes, SAXContext context, XmlMapping xmlMapping)
		throws StatMLSerializationException;
}
