/*
 * Binds the statml interfaces to their implementation classes and builds the grammar description
 * that a JAXB context runs on. Class initialization fills two static maps: one from each content
 * interface to the name of its implementation class, and one from the root tag to Statml. It hands
 * both maps, with the factory class, to a GrammarInfoImpl held in grammarInfo. Each constructor
 * passes that shared grammarInfo to DefaultJAXBContextImpl, and the property and newInstance calls
 * go straight to the superclass. The create methods build implementation objects directly with new
 * rather than through the maps.
 */
package edu.duke.cabig.rproteomics.data.statml;

import edu.duke.cabig.rproteomics.data.runtime.GrammarInfo;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends edu.duke.cabig.rproteomics.data.runtime.DefaultJAXBContextImpl
{

    /**
     * Keys are interface Class objects and values are implementation class names as strings; an
     * initial capacity of 19 at load factor 0.75 leaves room for the 13 entries put below without
     * growing.
     */
    private static HashMap defaultImplementations = new HashMap(19, 0.75f);
    /**
     * Ends up with one entry: the tag statml with an empty namespace URI, mapped to the Statml
     * interface.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Built during static initialization, before the static block below fills the two maps, so it
     * receives references to maps that are still empty at that moment. The ternary is the lazy
     * class cache used throughout: load on first use, then reuse the field.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.objectFactoryClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.objectFactoryClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ObjectFactory")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.objectFactoryClass));
    /**
     * Loading the impl.JAXBVersion class here makes initialization of this factory fail if that
     * class cannot be found.
     */
    public final static Class version = ((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.jaxbVersionClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.jaxbVersionClass = loadClass("edu.duke.cabig.rproteomics.data.statml.impl.JAXBVersion")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.jaxbVersionClass);
    /**
     * The initializers above assign this before its declaration is reached. Because it has no
     * initializer, Java does not reset it; adding "= null" here would wipe the cached class, and
     * the same holds for jaxbVersionClass.
     */
    static Class objectFactoryClass;
    static Class jaxbVersionClass;
    /**
     * Each remaining field caches one interface Class and stays null until the static block first
     * loads it; statmlClass is used for both maps but loaded only once.
     */
    static Class dataTypeScalarClass;
    static Class listTypeScalarClass;
    static Class scalarTypeClass;
    static Class listTypeArrayClass;
    static Class listTypeNullClass;
    static Class dataTypeListClass;
    static Class statmlClass;
    static Class arrayTypeClass;
    static Class dataTypeArrayClass;
    static Class listTypeClass;
    static Class dataTypeClass;
    static Class dataTypeNullClass;
    static Class listTypeListClass;

    static {
        // Nested interfaces are loaded by their binary names with '$', as Class.forName requires,
        // while the value strings use dotted names.
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeScalarClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeScalarClass = loadClass("edu.duke.cabig.rproteomics.data.statml.DataType$Scalar")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeScalarClass), "edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.ScalarImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeScalarClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeScalarClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ListType$Scalar")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeScalarClass), "edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.ScalarImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.scalarTypeClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.scalarTypeClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ScalarType")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.scalarTypeClass), "edu.duke.cabig.rproteomics.data.statml.impl.ScalarTypeImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeArrayClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeArrayClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ListType$Array")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeArrayClass), "edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.ArrayImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeNullClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeNullClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ListType$Null")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeNullClass), "edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.NullImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeListClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeListClass = loadClass("edu.duke.cabig.rproteomics.data.statml.DataType$List")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeListClass), "edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.ListImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.statmlClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.statmlClass = loadClass("edu.duke.cabig.rproteomics.data.statml.Statml")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.statmlClass), "edu.duke.cabig.rproteomics.data.statml.impl.StatmlImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.arrayTypeClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.arrayTypeClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ArrayType")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.arrayTypeClass), "edu.duke.cabig.rproteomics.data.statml.impl.ArrayTypeImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeArrayClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeArrayClass = loadClass("edu.duke.cabig.rproteomics.data.statml.DataType$Array")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeArrayClass), "edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.ArrayImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ListType")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeClass), "edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeClass = loadClass("edu.duke.cabig.rproteomics.data.statml.DataType")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeClass), "edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeNullClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeNullClass = loadClass("edu.duke.cabig.rproteomics.data.statml.DataType$Null")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.dataTypeNullClass), "edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.NullImpl");
        defaultImplementations.put(((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeListClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeListClass = loadClass("edu.duke.cabig.rproteomics.data.statml.ListType$List")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.listTypeListClass), "edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.ListImpl");
        // Runs after the defaultImplementations puts, so statmlClass is already cached and this
        // lookup skips loadClass.
        rootTagMap.put(new QName("", "statml"), ((edu.duke.cabig.rproteomics.data.statml.ObjectFactory.statmlClass == null)?(edu.duke.cabig.rproteomics.data.statml.ObjectFactory.statmlClass = loadClass("edu.duke.cabig.rproteomics.data.statml.Statml")):edu.duke.cabig.rproteomics.data.statml.ObjectFactory.statmlClass));
    }

    // Resolves a class by name, turning a missing class into a linkage error.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error because the static initializers that call this cannot throw
            // checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Every instance shares the one static grammarInfo, so all factories describe the same set of
     * statml types.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Delegates unchanged to the superclass, which received grammarInfo in the constructor.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Reads go to the superclass unchanged; this class defines no properties of its own.
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Writes likewise go straight to the superclass.
     */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Each create method builds its implementation with new and never consults
     * defaultImplementations, so changing one mapping also requires changing the matching create
     * method.
     */
    public edu.duke.cabig.rproteomics.data.statml.DataType.Scalar createDataTypeScalar()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.ScalarImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.ListType.Scalar createListTypeScalar()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.ScalarImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.ScalarType createScalarType()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ScalarTypeImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.ListType.Array createListTypeArray()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.ArrayImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.ListType.Null createListTypeNull()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.NullImpl());
    }

    /**
     * This overload passes the initial string straight to the NullImpl constructor; the
     * no-argument form leaves the value to NullImpl's default.
     */
    public edu.duke.cabig.rproteomics.data.statml.ListType.Null createListTypeNull(String value)
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.NullImpl(value));
    }

    public edu.duke.cabig.rproteomics.data.statml.DataType.List createDataTypeList()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.ListImpl());
    }

    /**
     * Builds the root object, whose interface is the one rootTagMap ties to the statml tag.
     */
    public edu.duke.cabig.rproteomics.data.statml.Statml createStatml()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.StatmlImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.ArrayType createArrayType()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ArrayTypeImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.DataType.Array createDataTypeArray()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.ArrayImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.ListType createListType()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.DataType createDataType()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl());
    }

    public edu.duke.cabig.rproteomics.data.statml.DataType.Null createDataTypeNull()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.NullImpl());
    }

    /**
     * Same pairing as the ListType Null overloads, for DataType's Null element.
     */
    public edu.duke.cabig.rproteomics.data.statml.DataType.Null createDataTypeNull(String value)
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.DataTypeImpl.NullImpl(value));
    }

    public edu.duke.cabig.rproteomics.data.statml.ListType.List createListTypeList()
        throws JAXBException
    {
        return (new edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl.ListImpl());
    }

}
