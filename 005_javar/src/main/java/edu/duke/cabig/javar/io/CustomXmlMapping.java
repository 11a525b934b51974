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

/**
 * A customized mapping for XML classes/fields. Provides a mechanism for user defined mappings to
 * take precedence over the default mappings. Does not include any additional defaults beyond those
 * provided by {@link DefaultXmlMapping}.
 */

public class CustomXmlMapping extends DefaultXmlMapping
{
    private Hashtable classMapTable;

    private Hashtable fieldMapTable;

    /**
     * Empty constructor
     */
    public CustomXmlMapping()
    {
        classMapTable = new Hashtable();
        fieldMapTable = new Hashtable();
    }

    /**
     * Adds a new class mapping
     * 
     * @param namePath
     *            the name path to the class
     * @param className
     *            the class name
     * @throws ClassNotFoundException
     */
    public void addClassMapping(String namePath, String className) throws ClassNotFoundException
    {
        addClassMapping(namePath, Class.forName(className));
    }

    /**
     * Adds a new class mapping
     * 
     * @param namePath
     *            the name path to the class
     * @param cl
     *            the class
     */
    public void addClassMapping(String namePath, Class cl)
    {
        classMapTable.put(namePath, cl);
    }

    /**
     * Adds a new field mapping
     * 
     * @param namePath
     *            the name path of the field
     * @param fieldName
     *            the name of the field
     */
    public void addFieldMapping(String namePath, String fieldName)
    {
        fieldMapTable.put(namePath, fieldName);
    }

    /**
     * Gets the element class of a list.
     * 
     * @param elementName
     *            the name of the list element
     * @param attributes
     *            the XML attributes
     * @param context
     *            the context from which to get the list class or field
     * @throws StatMLSerializationException
     * @return the class which is contained in the list
     */
    @Override
    public Class getClassForList(String elementName, Attributes attributes, SAXContext context)
            throws StatMLSerializationException
    {
        Class cl = (Class) classMapTable.get(getNamePath(context));
        if (cl != null)
        {
            return cl;
        }

        return super.getClassForList(elementName, attributes, context);
    }

    /**
     * Gets the field associated with the given element.
     * 
     * @param elementName
     *            the name of the element
     * @param attributes
     *            the XML attributes
     * @param context
     *            the context holding the object that owns the field
     * @throws StatMLSerializationException
     * @return the field for the element, or null if the context has no object
     */
    @Override
    public Field getFieldForElement(String elementName, Attributes attributes, SAXContext context)
            throws StatMLSerializationException
    {
        String name = (String) fieldMapTable.get(getNamePath(context));
        if (name == null)
        {
            return super.getFieldForElement(elementName, attributes, context);
        }

        Object object = context.getObject();
        if (object == null)
        {
            return null;
        }

        Class cl = object.getClass();
        try
        {
            return ReflectionUtils.getDeclaredFieldRecursive(cl, name);
        }
        catch (SecurityException e)
        {
            throw new StatMLSerializationException("unable to get field " + name + " for class " + cl.getName(), e);
        }
        catch (NoSuchFieldException e)
        {
            throw new StatMLSerializationException("unable to get field " + name + " for class " + cl.getName(), e);
        }
    }

    private String getNamePath(SAXContext context)
    {
        if (context == null)
        {
            return "";
        }

        Object obj = context.getObject();
        String name = null;
        if (obj instanceof NamedObject)
        {
            name = ((NamedObject) obj).getName();
        }

        SAXContext parent = context.getParent();
        if (parent != null)
        {
            return getNamePath(parent) + "/" + name;
        }

        return "/" + name;
    }

    // XML file will be in the following format:
    // <mappings>
    // <class className="edu.duke.cabig.something.MyClass" namePath="//MyClass"/>
    // <field fieldName="myArray" namePath="//MyClass/myList/array"/>
    // </mappings>
    /**
     * Loads mappings from an input stream
     */
    public void loadMappings(InputStream is) throws ParserConfigurationException, FactoryConfigurationError,
            SAXException, IOException
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // do not resolve external entities
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser parser = factory.newSAXParser();
        MapHandler xmlHandler = new MapHandler();
        parser.parse(is, xmlHandler);
        if (xmlHandler.error != null)
        {
            throw new SAXException(xmlHandler.error);
        }
    }

    private class MapHandler extends DefaultHandler
    {
    	Exception error = null;
    	
    	@Override
    	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
        {
            if(qName.equals("class"))
            {
            	try
            	{
            		addClassMapping(atts.getValue("namePath"), atts.getValue("className"));
            	}
            	catch(ClassNotFoundException e)
            	{
            		if(error == null)
            		{
            			error = e;
            		}
            	}
            	
            }
            else if(qName.equals("field"))
            {
            	addFieldMapping(atts.getValue("namePath"), atts.getValue("fieldName"));
            }
        }
    }
}
