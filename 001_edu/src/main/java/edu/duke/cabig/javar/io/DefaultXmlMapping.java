/*
 * Uses reflection on the object held in the SAX context to find the declared field that a StatML
 * element maps to. The field name is the element's "name" attribute, or the element name when that
 * attribute is absent. getClassForList turns that field into the class used to build a list, and
 * getFieldForElement returns the field itself. A field that is not found gives null rather than an
 * error, and a SecurityException is rethrown as StatMLSerializationException.
 */
package edu.duke.cabig.javar.io;

import edu.duke.cabig.javar.util.ReflectionUtils;

import java.lang.reflect.Field;

import org.xml.sax.Attributes;

/**
 * The default implementation of XmlMapping.
 */
public class DefaultXmlMapping implements XmlMapping {

	public DefaultXmlMapping() {
		super();
	}

	/**
	 * @see edu.duke.cabig.javar.io.XmlMapping#getClassForList(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
	 */
	public Class getClassForList(String elementName, Attributes elementAttributes, SAXContext context) throws StatMLSerializationException {

		// With no context there is no enclosing object whose fields could supply a class.
		if (context == null) {
			return null;
		}

		Object obj = context.getObject();
		if (obj == null) {
			return null;
		}

		// get the name for the current element
		String fieldName = elementAttributes.getValue("name");
		// For example, a list element with name "values" looks up field "values", while an unnamed
		// one looks up a field literally called "list".
		if (fieldName == null) {
			fieldName = elementName;
		}

		try {
			Field field = ReflectionUtils.getDeclaredFieldRecursive(obj.getClass(), fieldName);
			if (field == null) {
				return null;
			}
			return ReflectionUtils.findClassForField(field);
		}
		catch (SecurityException e) {
			throw new StatMLSerializationException("unable to find field " + fieldName +
				" for class " + obj.getClass().getName());	
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	/**
	 * @see edu.duke.cabig.javar.io.XmlMapping#getFieldForElement(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
	 */
	public Field getFieldForElement(String elementName, Attributes elementAttributes, SAXContext context) throws StatMLSerializationException {
		
		Object obj = context.getObject();
		if (obj == null) {
			return null;
		}
		
		// get the name for the current element
		String fieldName = elementAttributes.getValue("name");
		if (fieldName == null) {
			fieldName = elementName;
		}
		
		try {
			return ReflectionUtils.getDeclaredFieldRecursive(obj.getClass(), fieldName);
		} catch (SecurityException e) {
			throw new StatMLSerializationException("unable to find field " + fieldName +
				" for class " + obj.getClass().getName());	
		} catch (NoSuchFieldException e) {
			// An unknown field gives null, so the caller treats the element as a plain list item
			// instead of failing.
			return null;
		}
	}
}
