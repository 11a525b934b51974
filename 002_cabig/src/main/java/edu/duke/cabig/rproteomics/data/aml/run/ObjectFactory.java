/*
 * Serves as the JAXB context for the aml-run package and as the factory for its content types.
 * Each create method returns a new instance of the matching impl class. The static block fills
 * defaultImplementations, which maps each interface to the name of its impl class, and rootTagMap,
 * which maps the one analysisRunSet element name to AnalysisRunSet. Both maps are wrapped in
 * grammarInfo, which the constructor hands to DefaultJAXBContextImpl. newInstance, getProperty and
 * setProperty only delegate to that superclass.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

import edu.duke.cabig.rproteomics.data.runtime.DefaultJAXBContextImpl;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfo;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Maps each content interface Class to the fully qualified impl class name as a String. It is
     * sized for 20 entries at load factor 0.75, so the 14 entries put by the static block stay
     * below the resize threshold.
     */
    private static HashMap defaultImplementations = new HashMap(20, 0.75F);
    /**
     * Maps the qualified name of each root XML element to its interface; the static block puts
     * exactly one entry.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * One grammar description, shared by every ObjectFactory. It is built while both maps are
     * still empty, and the static block fills them afterwards. This all happens during class
     * initialization, so both maps are full before any constructor runs.
     */
    public final static GrammarInfo grammarInfo =
        new GrammarInfoImpl(rootTagMap,defaultImplementations,edu.duke.cabig.rproteomics.data.aml.run.ObjectFactory.class);

    /**
     * Public constant holding the JAXBVersion class from the impl package.
     */
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class);


    public ObjectFactory() {
        // Every instance passes the same static grammarInfo, so every context built here describes
        // the same set of types.
        super(grammarInfo);
    }

    public java.lang.Object newInstance(java.lang.Class javaContentInterface)
        throws JAXBException
    {
        // Delegates unchanged to DefaultJAXBContextImpl; any JAXBException it throws reaches the
        // caller.
        return super.newInstance(javaContentInterface);
    }

    public java.lang.Object getProperty(java.lang.String name)
        throws javax.xml.bind.PropertyException
    {
        // Delegates to the superclass; any PropertyException it throws propagates.
        return super.getProperty(name);
    }

    public void setProperty(java.lang.String name, java.lang.Object value)
        throws javax.xml.bind.PropertyException
    {
        // Delegates to the superclass; any PropertyException it throws propagates.
        super.setProperty(name, value);
    }


    /**
     * Create an instance of AnalysisRunSet
     */
    public edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet createAnalysisRunSet()
        throws JAXBException
    {

        // Each create method builds its impl directly with new, not through newInstance or
        // defaultImplementations. Adding a type therefore means adding both a create method and a
        // static-block entry. This one makes the element type that rootTagMap registers as the
        // root.
        return new edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunSetImpl();
    }


    /**
     * Create an instance of OutputType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.OutputType createOutputType()
        throws JAXBException
    {

        // The impl holds the outputData list returned by getOutputData.
        return new edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl();
    }


    /**
     * Create an instance of NameValueType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.NameValueType createNameValueType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.NameValueTypeImpl();
    }


    /**
     * Create an instance of AnalysisRunSetType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSetType createAnalysisRunSetType()
        throws JAXBException
    {

        // Builds the plain content type, without the Element marker that AnalysisRunSet adds.
        return new edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunSetTypeImpl();
    }


    /**
     * Create an instance of WsdlReferenceType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.WsdlReferenceType createWsdlReferenceType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.WsdlReferenceTypeImpl();
    }


    /**
     * Create an instance of ValueType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.ValueType createValueType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.ValueTypeImpl();
    }


    /**
     * Create an instance of OntologyTermType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.OntologyTermType createOntologyTermType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.OntologyTermTypeImpl();
    }


    /**
     * Create an instance of InputType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.InputType createInputType()
        throws JAXBException
    {

        // The impl holds the inputData list returned by getInputData.
        return new edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl();
    }


    /**
     * Create an instance of UserCommentsType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType createUserCommentsType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl();
    }


    /**
     * Create an instance of DataReferenceType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.DataReferenceType createDataReferenceType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.DataReferenceTypeImpl();
    }


    /**
     * Create an instance of DataType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.DataType createDataType()
        throws JAXBException
    {

        // DataType carries its value as a ValueType, created separately through createValueType.
        return new edu.duke.cabig.rproteomics.data.aml.run.impl.DataTypeImpl();
    }


    /**
     * Create an instance of AnalysisRoutineType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType createAnalysisRoutineType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRoutineTypeImpl();
    }


    /**
     * Create an instance of AnalysisRunType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunType createAnalysisRunType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunTypeImpl();
    }


    /**
     * Create an instance of InvokerType
     */
    public edu.duke.cabig.rproteomics.data.aml.run.InvokerType createInvokerType()
        throws JAXBException
    {

        return new edu.duke.cabig.rproteomics.data.aml.run.impl.InvokerTypeImpl();
    }

    static {
        // Puts 14 interface to impl-name pairs, one for each create method. The impl classes
        // appear only as name strings, so this block does not reference them.
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunSetImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.OutputType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.NameValueType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.NameValueTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSetType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunSetTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.WsdlReferenceType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.WsdlReferenceTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.ValueType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.ValueTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.OntologyTermType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.OntologyTermTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.InputType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.DataReferenceType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.DataReferenceTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.DataType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.DataTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRoutineTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunTypeImpl");
        defaultImplementations.put((edu.duke.cabig.rproteomics.data.aml.run.InvokerType.class), "edu.duke.cabig.rproteomics.data.aml.run.impl.InvokerTypeImpl");
        // Registers analysisRunSet, in the aml-run namespace, as the only root element. It maps to
        // the AnalysisRunSet element interface, not to AnalysisRunSetType.
        rootTagMap.put((new QName("rproteomics.cabig.duke.edu/1/aml-run", "analysisRunSet")), (edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet.class));
    }
}
