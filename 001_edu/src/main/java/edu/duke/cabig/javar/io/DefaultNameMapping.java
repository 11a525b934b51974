package edu.duke.cabig.javar.io;

import edu.duke.cabig.javar.data.NamedObject;

import org.xml.sax.Attributes;

/**
 * Default implementation of NameMapping.
 */
public class DefaultNameMapping implements NameMapping {

	public DefaultNameMapping() {
		super();
	}

	/**
	 * @see edu.duke.cabig.javar.io.NameMapping#getName(java.lang.Object, java.lang.String)
	 */
	public String getName(Object object, String elementName) throws StatMLSerializationException {

		if (object != null && object instanceof NamedObject) {
			return ((NamedObject)object).getName();
		}
		return elementName;
	}

	/**
	 * @see edu.duke.cabig.javar.io.NameMapping#getName(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext, edu.duke.cabig.javar.io.XmlMapping)
	 */
	public String getName(String elementName, Attributes elementAttributes, SAXContext context, XmlMapping xmlMapping) throws StatMLSerializationException {

		String name = elementAttributes.getValue("name");
		if (context != null) {
			Object parentObject = context.getObject();
			if (parentObject != null && !(parentObject instanceof NamedObject) && 
				xmlMapping.getFieldForElement(elementName, elementAttributes, context) != null) {
				// we have a field for this particular element, so ignore the name that was
				// found in the attributes and un-name this object.
				return null;
			}
		}
		return name;
	}
}
