/*
 * Serves both as the factory for mzXML content objects and as their JAXB context. Each create
 * method builds a concrete implementation from the impl package directly. The constructor hands
 * the superclass a GrammarInfo built from two static maps. The static initializer resolves each
 * interface by name through classForName, caches it in a static field, maps it to the dotted name
 * of its implementation in defaultImplementations, and maps seven namespace-qualified element
 * names to their interfaces in rootTagMap. All of this runs once, during class initialization, so
 * it is finished before any ObjectFactory can be constructed.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

import edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.MzXMLImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.MzXMLTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.OntologyEntryTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.OperatorImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.OperatorTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.ScanImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.SoftwareImpl;
import edu.duke.cabig.rproteomics.data.mzxml.impl.SoftwareTypeImpl;
import edu.duke.cabig.rproteomics.data.runtime.DefaultJAXBContextImpl;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfo;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

/**
 * Extending the runtime context class lets one object both create content objects and answer
 * context calls such as newInstance, getProperty and setProperty, all of which defer to the
 * superclass.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Keyed by interface Class and valued by the implementation's fully qualified name as a
     * String. The static block puts 43 entries. HashMap rounds the requested capacity of 59 up to
     * 64, whose threshold at load factor 0.75 is 48, so filling it never triggers a resize.
     */
    private static HashMap defaultImplementations = new HashMap(59,0.75F);
    /**
     * Maps the QName of an element to the interface that stands for it. Only seven interfaces get
     * an entry, so nested types such as ScanType or MsRunType.SpottingType are not reachable
     * through this map.
     */
    private static HashMap rootTagMap = new HashMap();

    /** Grammar information handed to the runtime context. */
    public static final GrammarInfo grammarInfo;
    /** The JAXB version class of the generated implementation. */
    public static final Class version;

    /**
     * Caches resolved Class objects, one field per name the static block looks up. Each field
     * starts null and is set by the first conditional lookup that reads it. A later lookup of the
     * same name, as in the root element group, reuses the stored object instead of calling
     * classForName again.
     */
    static Class objectFactoryClass;
    static Class jaxbVersionClass;
    static Class scanClass;
    static Class dataProcessingCommentClass;
    static Class dataProcessingTypeClass;
    static Class parentFileTypeClass;
    static Class columnTypeClass;
    static Class scanOriginTypeClass;
    static Class separationTypeClass;
    static Class scanCommentClass;
    static Class eventTypeClass;
    static Class orientationTypeClass;
    static Class operatorClass;
    static Class spottingTypeClass;
    static Class patternTypeClass;
    static Class namevalueTypeClass;
    static Class msInstrumentTypeClass;
    static Class scanTypeClass;
    static Class robotTypeClass;
    static Class indexTypeClass;
    static Class processingOperationClass;
    static Class separationTechniqueClass;
    static Class celsiusDegreeTypeClass;
    static Class softwareClass;
    static Class operatorTypeClass;
    static Class flowTypeClass;
    static Class msRunClass;
    static Class mzXMLClass;
    static Class columnClass;
    static Class mzXMLTypeClass;
    static Class plateTypeClass;
    static Class softwareTypeClass;
    static Class msInstrumentNameValueClass;
    static Class msRunTypeClass;
    static Class offsetTypeClass;
    static Class separationTechniqueTypeClass;
    static Class msMassAnalyzerTypeClass;
    static Class peaksTypeClass;
    static Class precursorMzTypeClass;
    static Class msInstrumentCommentClass;
    static Class msManufacturerTypeClass;
    static Class ontologyEntryTypeClass;
    static Class spotTypeClass;
    static Class scanNameValueClass;
    static Class maldiTypeClass;

    static {
        // Every lookup in this block follows the same pattern: use the cached field when it is
        // non-null, otherwise resolve the name and store the result in the field within the same
        // expression. Here the field is always null on entry, so the factory's own class is loaded
        // by name and passed to GrammarInfoImpl alongside the two maps.
        Class clazz_ = ((objectFactoryClass!= null)?objectFactoryClass:(objectFactoryClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ObjectFactory")));
        // Both maps are passed here before any entry has been put into them. The statements below
        // fill those same map objects later in this initializer.
        grammarInfo = ((GrammarInfo) new GrammarInfoImpl(rootTagMap, defaultImplementations, clazz_));
        // If JAXBVersion, or any name looked up below, cannot be found, classForName throws
        // NoClassDefFoundError. Being an Error, it leaves the static initializer as is, and any
        // later use of ObjectFactory in the same class loader fails with NoClassDefFoundError.
        version = ((jaxbVersionClass!= null)?jaxbVersionClass:(jaxbVersionClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion")));
        // Only the key is a loaded Class; the value is just a name. For example, Scan maps to the
        // string naming ScanImpl, and this line does not load ScanImpl itself.
        defaultImplementations.put(((scanClass!= null)?scanClass:(scanClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Scan"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanImpl");
        // Nested interfaces are looked up by binary name with dollar signs, as Class.forName
        // requires, for example MsRunType$DataProcessingType$Comment. The value string spells the
        // matching nested implementation with dots, as
        // MsRunTypeImpl.DataProcessingTypeImpl.CommentImpl, so key and value use different forms
        // for every nested entry.
        defaultImplementations.put(((dataProcessingCommentClass!= null)?dataProcessingCommentClass:(dataProcessingCommentClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$DataProcessingType$Comment"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.DataProcessingTypeImpl.CommentImpl");
        defaultImplementations.put(((dataProcessingTypeClass!= null)?dataProcessingTypeClass:(dataProcessingTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$DataProcessingType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.DataProcessingTypeImpl");
        defaultImplementations.put(((parentFileTypeClass!= null)?parentFileTypeClass:(parentFileTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$ParentFileType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.ParentFileTypeImpl");
        defaultImplementations.put(((columnTypeClass!= null)?columnTypeClass:(columnTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ColumnType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl");
        defaultImplementations.put(((scanOriginTypeClass!= null)?scanOriginTypeClass:(scanOriginTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ScanType$ScanOriginType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl.ScanOriginTypeImpl");
        defaultImplementations.put(((separationTypeClass!= null)?separationTypeClass:(separationTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$SeparationType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.SeparationTypeImpl");
        defaultImplementations.put(((scanCommentClass!= null)?scanCommentClass:(scanCommentClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ScanType$Comment"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl.CommentImpl");
        defaultImplementations.put(((eventTypeClass!= null)?eventTypeClass:(eventTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ColumnType$EventType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl");
        // The deepest entry: OrientationType sits four levels under MsRunType. Its implementation
        // is nested the same way under MsRunTypeImpl, with one Impl level for each level of the
        // interface path.
        defaultImplementations.put(((orientationTypeClass!= null)?orientationTypeClass:(orientationTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$SpottingType$PlateType$PatternType$OrientationType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl.PatternTypeImpl.OrientationTypeImpl");
        defaultImplementations.put(((operatorClass!= null)?operatorClass:(operatorClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Operator"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.OperatorImpl");
        defaultImplementations.put(((spottingTypeClass!= null)?spottingTypeClass:(spottingTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$SpottingType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.SpottingTypeImpl");
        defaultImplementations.put(((patternTypeClass!= null)?patternTypeClass:(patternTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$SpottingType$PlateType$PatternType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl.PatternTypeImpl");
        defaultImplementations.put(((namevalueTypeClass!= null)?namevalueTypeClass:(namevalueTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.NamevalueType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl");
        defaultImplementations.put(((msInstrumentTypeClass!= null)?msInstrumentTypeClass:(msInstrumentTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$MsInstrumentType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.MsInstrumentTypeImpl");
        // ScanType and Scan are separate keys with separate implementations, ScanTypeImpl and
        // ScanImpl. MsRun, Column, Software, Operator, SeparationTechnique and MzXML pair the same
        // way with their Type interfaces, and these seven are exactly the interfaces registered in
        // rootTagMap below.
        defaultImplementations.put(((scanTypeClass!= null)?scanTypeClass:(scanTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ScanType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl");
        defaultImplementations.put(((robotTypeClass!= null)?robotTypeClass:(robotTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$SpottingType$RobotType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.SpottingTypeImpl.RobotTypeImpl");
        defaultImplementations.put(((indexTypeClass!= null)?indexTypeClass:(indexTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MzXMLType$IndexType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MzXMLTypeImpl.IndexTypeImpl");
        defaultImplementations.put(((processingOperationClass!= null)?processingOperationClass:(processingOperationClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$DataProcessingType$ProcessingOperation"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.DataProcessingTypeImpl.ProcessingOperationImpl");
        defaultImplementations.put(((separationTechniqueClass!= null)?separationTechniqueClass:(separationTechniqueClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.SeparationTechnique"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueImpl");
        defaultImplementations.put(((celsiusDegreeTypeClass!= null)?celsiusDegreeTypeClass:(celsiusDegreeTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ColumnType$EventType$CelsiusDegreeType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.CelsiusDegreeTypeImpl");
        defaultImplementations.put(((softwareClass!= null)?softwareClass:(softwareClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Software"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.SoftwareImpl");
        defaultImplementations.put(((operatorTypeClass!= null)?operatorTypeClass:(operatorTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.OperatorType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.OperatorTypeImpl");
        defaultImplementations.put(((flowTypeClass!= null)?flowTypeClass:(flowTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ColumnType$EventType$FlowType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.FlowTypeImpl");
        defaultImplementations.put(((msRunClass!= null)?msRunClass:(msRunClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRun"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunImpl");
        defaultImplementations.put(((mzXMLClass!= null)?mzXMLClass:(mzXMLClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MzXML"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MzXMLImpl");
        defaultImplementations.put(((columnClass!= null)?columnClass:(columnClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Column"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl");
        defaultImplementations.put(((mzXMLTypeClass!= null)?mzXMLTypeClass:(mzXMLTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MzXMLType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MzXMLTypeImpl");
        defaultImplementations.put(((plateTypeClass!= null)?plateTypeClass:(plateTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$SpottingType$PlateType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl");
        defaultImplementations.put(((softwareTypeClass!= null)?softwareTypeClass:(softwareTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.SoftwareType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.SoftwareTypeImpl");
        // Two different interfaces are named NameValue, one under MsRunType.MsInstrumentType and
        // one under ScanType, and Comment appears under three parents. Each has its own key and
        // its own implementation, which is why the cache fields carry a prefix such as
        // msInstrument or scan.
        defaultImplementations.put(((msInstrumentNameValueClass!= null)?msInstrumentNameValueClass:(msInstrumentNameValueClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$MsInstrumentType$NameValue"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.MsInstrumentTypeImpl.NameValueImpl");
        defaultImplementations.put(((msRunTypeClass!= null)?msRunTypeClass:(msRunTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl");
        defaultImplementations.put(((offsetTypeClass!= null)?offsetTypeClass:(offsetTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MzXMLType$IndexType$OffsetType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MzXMLTypeImpl.IndexTypeImpl.OffsetTypeImpl");
        defaultImplementations.put(((separationTechniqueTypeClass!= null)?separationTechniqueTypeClass:(separationTechniqueTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.SeparationTechniqueType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl");
        defaultImplementations.put(((msMassAnalyzerTypeClass!= null)?msMassAnalyzerTypeClass:(msMassAnalyzerTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$MsInstrumentType$MsMassAnalyzerType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.MsInstrumentTypeImpl.MsMassAnalyzerTypeImpl");
        defaultImplementations.put(((peaksTypeClass!= null)?peaksTypeClass:(peaksTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ScanType$PeaksType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl.PeaksTypeImpl");
        defaultImplementations.put(((precursorMzTypeClass!= null)?precursorMzTypeClass:(precursorMzTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ScanType$PrecursorMzType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl.PrecursorMzTypeImpl");
        defaultImplementations.put(((msInstrumentCommentClass!= null)?msInstrumentCommentClass:(msInstrumentCommentClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$MsInstrumentType$Comment"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.MsInstrumentTypeImpl.CommentImpl");
        defaultImplementations.put(((msManufacturerTypeClass!= null)?msManufacturerTypeClass:(msManufacturerTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$MsInstrumentType$MsManufacturerType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.MsInstrumentTypeImpl.MsManufacturerTypeImpl");
        defaultImplementations.put(((ontologyEntryTypeClass!= null)?ontologyEntryTypeClass:(ontologyEntryTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.OntologyEntryType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.OntologyEntryTypeImpl");
        defaultImplementations.put(((spotTypeClass!= null)?spotTypeClass:(spotTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRunType$SpottingType$PlateType$SpotType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl.SpotTypeImpl");
        defaultImplementations.put(((scanNameValueClass!= null)?scanNameValueClass:(scanNameValueClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ScanType$NameValue"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl.NameValueImpl");
        defaultImplementations.put(((maldiTypeClass!= null)?maldiTypeClass:(maldiTypeClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.ScanType$MaldiType"))), "edu.duke.cabig.rproteomics.data.mzxml.impl.ScanTypeImpl.MaldiTypeImpl");
        // All seven root entries use the same mzXML 2.1 schema namespace URI and map to an
        // interface Class rather than a name. separationTechniqueClass was already set by its put
        // above, so this lookup reuses the cached object. The same holds for each entry in this
        // group, because every root interface also has a defaultImplementations entry.
        rootTagMap.put(new QName("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "separationTechnique"), ((separationTechniqueClass!= null)?separationTechniqueClass:(separationTechniqueClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.SeparationTechnique"))));
        rootTagMap.put(new QName("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "operator"), ((operatorClass!= null)?operatorClass:(operatorClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Operator"))));
        rootTagMap.put(new QName("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "msRun"), ((msRunClass!= null)?msRunClass:(msRunClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MsRun"))));
        rootTagMap.put(new QName("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "scan"), ((scanClass!= null)?scanClass:(scanClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Scan"))));
        rootTagMap.put(new QName("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "column"), ((columnClass!= null)?columnClass:(columnClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Column"))));
        rootTagMap.put(new QName("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "software"), ((softwareClass!= null)?softwareClass:(softwareClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.Software"))));
        // An element with local name mzXML in that namespace resolves to the MzXML interface. An
        // element with another namespace or another local name finds no entry in this map.
        rootTagMap.put(new QName("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "mzXML"), ((mzXMLClass!= null)?mzXMLClass:(mzXMLClass = classForName("edu.duke.cabig.rproteomics.data.mzxml.MzXML"))));
    }

    /** Create a new instance of the ObjectFactory
    * */
    public ObjectFactory() {
        // Class initialization completes before any constructor body runs, so grammarInfo and both
        // maps are fully populated by now. Every instance receives that one static GrammarInfo.
        super(grammarInfo);
    }

    /** Create a new instance of a class that implements the given interface.
    * */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        // Passes the interface straight to the superclass. Unlike the create methods below, which
        // type comes back is decided by DefaultJAXBContextImpl, not by this class.
        return super.newInstance(javaContentInterface);
    }

    /** Get a property of this object.
    * */
    public Object getProperty(String name)
        throws PropertyException
    {
        // Forwards unchanged. Which property names are accepted, and when PropertyException is
        // thrown, depends entirely on DefaultJAXBContextImpl; setProperty below works the same
        // way.
        return super.getProperty(name);
    }

    /** Set a property on this object.
    * */
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Each create method returns a new implementation object by calling its constructor directly,
     * without consulting defaultImplementations. The JAXBException clause is declared, but the
     * body only calls a constructor.
     */
    public Scan createScan()
        throws JAXBException
    {
        return new ScanImpl();
    }

    /**
     * Parameterless form; the overload below differs only in passing text to the CommentImpl
     * constructor.
     */
    public MsRunType.DataProcessingType.Comment createMsRunTypeDataProcessingTypeComment()
        throws JAXBException
    {
        return new MsRunTypeImpl.DataProcessingTypeImpl.CommentImpl();
    }

    /**
     * The String goes straight into the CommentImpl constructor, so the object is created with
     * that text rather than having it assigned through a later call.
     */
    public MsRunType.DataProcessingType.Comment createMsRunTypeDataProcessingTypeComment(String text)
        throws JAXBException
    {
        return (new MsRunTypeImpl.DataProcessingTypeImpl.CommentImpl(text));
    }

    public MsRunType.DataProcessingType createMsRunTypeDataProcessingType()
        throws JAXBException
    {
        return new MsRunTypeImpl.DataProcessingTypeImpl();
    }

    public MsRunType.ParentFileType createMsRunTypeParentFileType()
        throws JAXBException
    {
        return new MsRunTypeImpl.ParentFileTypeImpl();
    }

    /**
     * ColumnType here and Column further down are different interfaces; only Column has a root
     * element entry in rootTagMap.
     */
    public ColumnType createColumnType()
        throws JAXBException
    {
        return new ColumnTypeImpl();
    }

    public ScanType.ScanOriginType createScanTypeScanOriginType()
        throws JAXBException
    {
        return new ScanTypeImpl.ScanOriginTypeImpl();
    }

    public MsRunType.SeparationType createMsRunTypeSeparationType()
        throws JAXBException
    {
        return new MsRunTypeImpl.SeparationTypeImpl();
    }

    public ScanType.Comment createScanTypeComment()
        throws JAXBException
    {
        return new ScanTypeImpl.CommentImpl();
    }

    /**
     * Same text-taking overload as for the data processing comment, here for the comment nested in
     * ScanType.
     */
    public ScanType.Comment createScanTypeComment(String text)
        throws JAXBException
    {
        return (new ScanTypeImpl.CommentImpl(text));
    }

    public ColumnType.EventType createColumnTypeEventType()
        throws JAXBException
    {
        return new ColumnTypeImpl.EventTypeImpl();
    }

    /**
     * Method names spell out the full nesting path of the interface, so this one names all four
     * enclosing levels above OrientationType.
     */
    public MsRunType.SpottingType.PlateType.PatternType.OrientationType createMsRunTypeSpottingTypePlateTypePatternTypeOrientationType()
        throws JAXBException
    {
        return new MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl.PatternTypeImpl.OrientationTypeImpl();
    }

    public Operator createOperator()
        throws JAXBException
    {
        return new OperatorImpl();
    }

    public MsRunType.SpottingType createMsRunTypeSpottingType()
        throws JAXBException
    {
        return new MsRunTypeImpl.SpottingTypeImpl();
    }

    public MsRunType.SpottingType.PlateType.PatternType createMsRunTypeSpottingTypePlateTypePatternType()
        throws JAXBException
    {
        return new MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl.PatternTypeImpl();
    }

    public NamevalueType createNamevalueType()
        throws JAXBException
    {
        return new NamevalueTypeImpl();
    }

    public MsRunType.MsInstrumentType createMsRunTypeMsInstrumentType()
        throws JAXBException
    {
        return new MsRunTypeImpl.MsInstrumentTypeImpl();
    }

    /**
     * ScanType here and Scan from createScan are distinct interfaces with distinct
     * implementations; only Scan is mapped from an element name in rootTagMap.
     */
    public ScanType createScanType()
        throws JAXBException
    {
        return new ScanTypeImpl();
    }

    public MsRunType.SpottingType.RobotType createMsRunTypeSpottingTypeRobotType()
        throws JAXBException
    {
        return new MsRunTypeImpl.SpottingTypeImpl.RobotTypeImpl();
    }

    public MzXMLType.IndexType createMzXMLTypeIndexType()
        throws JAXBException
    {
        return new MzXMLTypeImpl.IndexTypeImpl();
    }

    public MsRunType.DataProcessingType.ProcessingOperation createMsRunTypeDataProcessingTypeProcessingOperation()
        throws JAXBException
    {
        return new MsRunTypeImpl.DataProcessingTypeImpl.ProcessingOperationImpl();
    }

    public SeparationTechnique createSeparationTechnique()
        throws JAXBException
    {
        return new SeparationTechniqueImpl();
    }

    /**
     * Nested two levels under ColumnType, beside FlowType below; both are built from classes
     * nested inside ColumnTypeImpl.EventTypeImpl.
     */
    public ColumnType.EventType.CelsiusDegreeType createColumnTypeEventTypeCelsiusDegreeType()
        throws JAXBException
    {
        return new ColumnTypeImpl.EventTypeImpl.CelsiusDegreeTypeImpl();
    }

    public Software createSoftware()
        throws JAXBException
    {
        return new SoftwareImpl();
    }

    public OperatorType createOperatorType()
        throws JAXBException
    {
        return new OperatorTypeImpl();
    }

    public ColumnType.EventType.FlowType createColumnTypeEventTypeFlowType()
        throws JAXBException
    {
        return new ColumnTypeImpl.EventTypeImpl.FlowTypeImpl();
    }

    public MsRun createMsRun()
        throws JAXBException
    {
        return new MsRunImpl();
    }

    /**
     * MzXML, not MzXMLType below, is the interface registered for the mzXML element in rootTagMap.
     */
    public MzXML createMzXML()
        throws JAXBException
    {
        return new MzXMLImpl();
    }

    public Column createColumn()
        throws JAXBException
    {
        return new ColumnImpl();
    }

    public MzXMLType createMzXMLType()
        throws JAXBException
    {
        return new MzXMLTypeImpl();
    }

    public MsRunType.SpottingType.PlateType createMsRunTypeSpottingTypePlateType()
        throws JAXBException
    {
        return new MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl();
    }

    public SoftwareType createSoftwareType()
        throws JAXBException
    {
        return new SoftwareTypeImpl();
    }

    public MsRunType.MsInstrumentType.NameValue createMsRunTypeMsInstrumentTypeNameValue()
        throws JAXBException
    {
        return new MsRunTypeImpl.MsInstrumentTypeImpl.NameValueImpl();
    }

    /**
     * Returns MsRunTypeImpl, whereas createMsRun above returns MsRunImpl. Callers pick whichever
     * interface they need, since the two are not produced by the same constructor.
     */
    public MsRunType createMsRunType()
        throws JAXBException
    {
        return new MsRunTypeImpl();
    }

    /**
     * OffsetType is reached through MzXMLType.IndexType, so its implementation sits inside
     * MzXMLTypeImpl.IndexTypeImpl.
     */
    public MzXMLType.IndexType.OffsetType createMzXMLTypeIndexTypeOffsetType()
        throws JAXBException
    {
        return new MzXMLTypeImpl.IndexTypeImpl.OffsetTypeImpl();
    }

    public SeparationTechniqueType createSeparationTechniqueType()
        throws JAXBException
    {
        return new SeparationTechniqueTypeImpl();
    }

    public MsRunType.MsInstrumentType.MsMassAnalyzerType createMsRunTypeMsInstrumentTypeMsMassAnalyzerType()
        throws JAXBException
    {
        return new MsRunTypeImpl.MsInstrumentTypeImpl.MsMassAnalyzerTypeImpl();
    }

    public ScanType.PeaksType createScanTypePeaksType()
        throws JAXBException
    {
        return new ScanTypeImpl.PeaksTypeImpl();
    }

    public ScanType.PrecursorMzType createScanTypePrecursorMzType()
        throws JAXBException
    {
        return new ScanTypeImpl.PrecursorMzTypeImpl();
    }

    public MsRunType.MsInstrumentType.Comment createMsRunTypeMsInstrumentTypeComment()
        throws JAXBException
    {
        return new MsRunTypeImpl.MsInstrumentTypeImpl.CommentImpl();
    }

    /**
     * Third text-taking Comment overload, for the comment nested in MsRunType.MsInstrumentType.
     */
    public MsRunType.MsInstrumentType.Comment createMsRunTypeMsInstrumentTypeComment(String text)
        throws JAXBException
    {
        return (new MsRunTypeImpl.MsInstrumentTypeImpl.CommentImpl(text));
    }

    public MsRunType.MsInstrumentType.MsManufacturerType createMsRunTypeMsInstrumentTypeMsManufacturerType()
        throws JAXBException
    {
        return new MsRunTypeImpl.MsInstrumentTypeImpl.MsManufacturerTypeImpl();
    }

    public OntologyEntryType createOntologyEntryType()
        throws JAXBException
    {
        return new OntologyEntryTypeImpl();
    }

    public MsRunType.SpottingType.PlateType.SpotType createMsRunTypeSpottingTypePlateTypeSpotType()
        throws JAXBException
    {
        return new MsRunTypeImpl.SpottingTypeImpl.PlateTypeImpl.SpotTypeImpl();
    }

    public ScanType.NameValue createScanTypeNameValue()
        throws JAXBException
    {
        return new ScanTypeImpl.NameValueImpl();
    }

    /**
     * Each of the 43 interfaces keyed in defaultImplementations has exactly one no-argument create
     * method in this class. The three Comment interfaces also have a String overload.
     */
    public ScanType.MaldiType createScanTypeMaldiType()
        throws JAXBException
    {
        return new ScanTypeImpl.MaldiTypeImpl();
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError. This lets
     * the static initializer call it inline inside each conditional expression without a try
     * block. Only the exception's message is carried over.
     */
    static Class classForName(String name) {
        Class c;
        try {
            // The one-argument Class.forName uses the class loader that loaded ObjectFactory and
            // initializes the named class. A missing interface or JAXBVersion class therefore
            // fails here, during ObjectFactory's own initialization, not when a create method is
            // first called.
            c = Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
        return c;
    }

}
