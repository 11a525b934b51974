/*
 * Maps an element to a field of the enclosing object by name, using the element's name attribute,
 * or the element name when that attribute is absent. Both lookups go through
 * ReflectionUtils.getDeclaredFieldRecursive on that object's class.
 */
package edu.duke.cabig.javar.io;

import edu.duke.cabig.javar.util.ReflectionUtils;

import java.lang.reflect.Field;

import org.xml.sax.Attributes;

public class DefaultXmlMapping implements XmlMapping {

     /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.XmlMapping#getClassForList(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
     */
    public Class getClassForList(String elementName, Attributes attributes, SAXContext context) throws StatMLSerializationException {
        // Returns null, which makes the handler build a plain list, when there is no context, no
        // enclosing object or no matching field. Otherwise it returns the class that
        // ReflectionUtils.findClassForField picks, e.g. for <list name="items"> inside an object
        // with an items field.
        if (context == null) {
            return null;
        }
        Object object = context.getObject();
        if (object == null) {
            return null;
        }
        String name = attributes.getValue("name");
        if (name == null) {
            name = elementName;
        }
        try {
            Field field = ReflectionUtils.getDeclaredFieldRecursive(object.getClass(), name);
            return ReflectionUtils.findClassForField(field);
        } catch (SecurityException e) {
            throw new StatMLSerializationException("unable to find field " + name + " for class " + object.getClass().getName());
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.XmlMapping#getFieldForElement(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
     */
    public Field getFieldForElement(String elementName, Attributes attributes, SAXContext context) throws StatMLSerializationException {
	    // context is dereferenced with no null check; DefaultStatMLSerializerHandler calls this
	    // only after finding a non-null parent object in the context.
	    Object object = context.getObject();
	    if (object == null) {
	        return null;
	    }
	    String name = attributes.getValue("name");
	    if (name == null) {
	        name = elementName;
	    }
	    try {
            Field field = ReflectionUtils.getDeclaredFieldRecursive(object.getClass(), name);
            return field;
        } catch (SecurityException e) {
            throw new StatMLSerializationException("unable to find field " + name + " for class " + object.getClass().getName());
        } catch (NoSuchFieldException e) {
            // A missing field gives null, so the handler assigns nothing for that element unless
            // its parent is a list.
            return null;
        }
    }

}
