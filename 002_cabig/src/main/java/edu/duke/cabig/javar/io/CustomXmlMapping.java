/*
 * Lets callers choose, for a given position in the object tree, which class a deserialized list
 * becomes and which field an element fills, and otherwise defers to DefaultXmlMapping. A position
 * is a name path that getNamePath builds from the names of NamedObject values along the context
 * chain, such as "/model/coef". Mappings come from addClassMapping and addFieldMapping, or from
 * loadMappings, whose parser calls those same methods for each class or field element. They must
 * be registered before deserialization asks for them, because both lookups read the tables
 * directly.
 */
package edu.duke.cabig.javar.io;

import edu.duke.cabig.javar.data.NamedObject;
import edu.duke.cabig.javar.util.ReflectionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CustomXmlMapping extends DefaultXmlMapping {

    /**
     * Key is the namePath.
     */
    private Hashtable classMapTable;

    /**
     * Key is the namePath.
     */
    private Hashtable fieldMapTable;

    public CustomXmlMapping() {
        classMapTable = new Hashtable();
        fieldMapTable = new Hashtable();
    }
    
    public void addClassMapping(String namePath, String className) throws ClassNotFoundException {
        // Class.forName resolves the name first, so an unknown class fails with
        // ClassNotFoundException and nothing is stored.
        Class cl = Class.forName(className);
        addClassMapping(namePath, cl);
    }
    
    public void addClassMapping(String namePath, Class cl) {
        classMapTable.put(namePath, cl);
    }
    
    public void addFieldMapping(String namePath, String fieldName) {
        fieldMapTable.put(namePath, fieldName);
    }
    
    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.DefaultXmlMapping#getClassForList(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
     */
    public Class getClassForList(String elementName, Attributes attributes, SAXContext context) throws StatMLSerializationException {
        // The key is the path of the context passed in, which in
        // DefaultStatMLSerializerHandler.startElement is the enclosing element's context, so it
        // names the parent position.
        Class cl = (Class)classMapTable.get(getNamePath(context));
        if (cl != null) {
            return cl;
        }
        else {
            return super.getClassForList(elementName, attributes, context);
        }
    }
    
    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.DefaultXmlMapping#getFieldForElement(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
     */
    public Field getFieldForElement(String elementName, Attributes attributes, SAXContext context) throws StatMLSerializationException {
        // Unlike the default mapping, a mapped field name that the object's class lacks throws
        // StatMLSerializationException instead of returning null.
        String name = (String)fieldMapTable.get(getNamePath(context));
        if (name == null) {
            // field for this context not found
            // try default mapping
            return super.getFieldForElement(elementName, attributes, context);
        }
	    Object object = context.getObject();
	    if (object == null) {
	        return null;
	    }
        Field field = null;
	    Class cl = object.getClass();
        try {
            field = ReflectionUtils.getDeclaredFieldRecursive(cl, name);
        } catch (SecurityException e) {
            throw new StatMLSerializationException("unable to get field " + name + " for class " + cl.getName(), e);
        } catch (NoSuchFieldException e) {
            throw new StatMLSerializationException("unable to get field " + name + " for class " + cl.getName(), e);
        }
        
        return field;
    }
    
    /**
     * Recurses to the root so the path reads top down: contexts named "model" then "coef" give
     * "/model/coef". A level without a NamedObject adds "/null" through string concatenation, and
     * only a null argument gives "".
     */
    private String getNamePath(SAXContext context) {
        if ( context == null ) {
            return "";
        }
        Object obj = context.getObject();
        String name = null;
        if ( obj instanceof NamedObject ) {
            name = ((NamedObject)obj).getName();
        }
        SAXContext parent = context.getParent();
        if (parent != null) {
            return getNamePath(parent) + "/" + name;
        }
        else {
            return "/" + name;
        }
    }
    
    /**
     * A class that cannot be loaded does not stop the parse; the first such failure is rethrown
     * afterwards as SAXException, and mappings read before and after it stay registered.
     */
    public void loadMappings(InputStream is) throws ParserConfigurationException, FactoryConfigurationError, SAXException, IOException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // external entities and DTDs are not loaded
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        SAXParser parser = factory.newSAXParser();
        MapHandler xmlHandler = new MapHandler(this);
        parser.parse(is, xmlHandler);
        if (xmlHandler.error != null) {
            throw new SAXException(xmlHandler.error);
        }
    }
    
    private static class MapHandler extends DefaultHandler {
        
        Exception error;
        final CustomXmlMapping cust;
        
        MapHandler(CustomXmlMapping cust) {
            this.cust = cust;
            error = null;
        }
        
        /**
         * Only qName is matched, so elements other than class and field, including any root
         * wrapper, are ignored; a missing attribute arrives as null and fails with
         * NullPointerException in Hashtable.put or Class.forName.
         */
        public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
            if (qName.equals("class")) {
                try {
                    cust.addClassMapping(atts.getValue("namePath"), atts.getValue("className"));
                }
                catch (ClassNotFoundException e) {
                    if (error == null)
                        error = e;
                }
            }
            else if (qName.equals("field")) {
                cust.addFieldMapping(atts.getValue("namePath"), atts.getValue("fieldName"));
            }
        }

    }
}
