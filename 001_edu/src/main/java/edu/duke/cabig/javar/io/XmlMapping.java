package edu.duke.cabig.javar.io;

import java.lang.reflect.Field;

import org.xml.sax.Attributes;

/**
 * Maps StatML elements onto Java classes and fields when reading.
 */
public interface XmlMapping {

	/**
	 * Gets the class to create for a list element.
	 * @param elementName  the element name
	 * @param elementAttributes  the element's attributes
	 * @param context  the parent's context, or null at the top level
	 * @return  the class, or null for the default list classes
	 */
	public Class getClassForList(String elementName, Attributes elementAttributes, SAXContext context)
		throws StatMLSerializationException;

	/**
	 * Gets the field of the parent object that an element fills.
	 * @param elementName  the element name
	 * @param elementAttributes  the element's attributes
	 * @param context  the parent's context
	 * @return  the field, or null if the element fills no field
	 */
	public Field getFieldForElement(String elementName, Attributes elementAttributes, SAXContext context)
		throws StatMLSerializationException;
}
