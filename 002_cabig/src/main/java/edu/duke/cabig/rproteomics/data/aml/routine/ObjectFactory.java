/*
 * Builds the JAXB binding context for the aml-routine schema. A static initializer records two
 * things: for each content interface, the name of its implementation class, and the one root
 * element. Both maps are packed into a single shared GrammarInfo. Class objects are loaded by name
 * through classForName and cached in static fields, so each is resolved once and then reused; the
 * AnalysisRoutineSet class, for example, serves both maps. Every instance hands that same
 * GrammarInfo to DefaultJAXBContextImpl, which supplies generic instantiation and property
 * handling, while the typed create methods build the implementation classes directly.
 */
package edu.duke.cabig.rproteomics.data.aml.routine;

import edu.duke.cabig.rproteomics.data.aml.routine.impl.AnalysisRoutineSetImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkModelTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.CompilerTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ContactTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ContractTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ImplementationTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.JournalTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTermTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineSetTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.SourceCodeLanguageTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.SourceCodeTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.WsdlReferenceTypeImpl;
import edu.duke.cabig.rproteomics.data.runtime.DefaultJAXBContextImpl;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfo;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Keyed by interface Class and valued by the implementation's class name as a String; the
     * initial capacity of 36 leaves room for the 26 entries put below without rehashing. Both maps
     * must stay declared above grammarInfo, because static fields initialize in textual order and
     * moving them below would pass null to GrammarInfoImpl.
     */
    private static HashMap defaultImplementations = new HashMap(36,0.75F);
    /**
     * Maps an element QName to the content interface bound to it; only analysisRoutineSet is ever
     * put here, so it is the single root element this grammar registers.
     */
    private static HashMap rootTagMap = new HashMap();

    /**
     * Cache fields for loaded Class objects. Each starts null, and the check-then-assign
     * expressions below load it on first use and reuse it afterwards. Every assignment happens
     * during static initialization, which the JVM runs once per class, so the unsynchronized
     * writes are not raced by ordinary callers.
     */
    static Class objectFactoryClass;
    static Class versionClass;
    static Class caveatsTypeClass;
    static Class ontologyTermTypeClass;
    static Class authorTypeClass;
    static Class referenceTypeUrlClass;
    static Class sourceCodeTypeClass;
    static Class analysisRoutineSetClass;
    static Class implementationTypeClass;
    static Class referenceTypeJournalClass;
    static Class parameterTypeClass;
    static Class routineTypeClass;
    static Class referenceTypeClass;
    static Class parameterSetTypeClass;
    static Class benchmarkModelTypeClass;
    static Class routineTypeExamplesTypeClass;
    static Class contactTypeClass;
    static Class routineTypeAliasesTypeClass;
    static Class routineSetTypeClass;
    static Class ontologyTypeClass;
    static Class authorsTypeClass;
    static Class journalTypeClass;
    static Class parametersTypeClass;
    static Class benchmarkTypeClass;
    static Class sourceCodeLanguageTypeClass;
    static Class compilerTypeClass;
    static Class contractTypeClass;
    static Class wsdlReferenceTypeClass;

    /**
     * The two maps handed over here are still empty, because the static block below runs after
     * this initializer. That block fills these same map objects later in class initialization,
     * before any constructor of this class can run.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations,
        (objectFactoryClass == null)?
        (objectFactoryClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ObjectFactory")):
        objectFactoryClass);

    /**
     * Resolved eagerly during class initialization, so an absent JAXBVersion class makes
     * ObjectFactory itself fail to initialize with NoClassDefFoundError.
     */
    public final static Class version = ((versionClass == null)?(versionClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion")):versionClass);

    /**
     * Every instance passes the one static grammarInfo to the superclass, so the interface and
     * root-element mappings cannot differ between instances.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    // Maps each content interface to the name of its implementation class.
    static {
         // Each entry follows one pattern: load the interface Class once into its cache field,
         // then map it to the implementation's name as a plain String. Because the value is only a
         // name, filling this map loads no implementation class.
         defaultImplementations.put((caveatsTypeClass == null)?(caveatsTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.CaveatsType")):caveatsTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl");
         defaultImplementations.put((ontologyTermTypeClass == null)?(ontologyTermTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.OntologyTermType")):ontologyTermTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTermTypeImpl");
         defaultImplementations.put((authorTypeClass == null)?(authorTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.AuthorType")):authorTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorTypeImpl");
         // Member interfaces are looked up by their binary name with '$', as in ReferenceType$Url,
         // because Class.forName needs that form for a nested type rather than the dotted source
         // name.
         defaultImplementations.put((referenceTypeUrlClass == null)?(referenceTypeUrlClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType$Url")):referenceTypeUrlClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.UrlImpl");
         defaultImplementations.put((sourceCodeTypeClass == null)?(sourceCodeTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeType")):sourceCodeTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.SourceCodeTypeImpl");
         // This caches AnalysisRoutineSet, so the root-tag entry at the end of the block reuses
         // the same Class without a second lookup.
         defaultImplementations.put((analysisRoutineSetClass == null)?(analysisRoutineSetClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet")):analysisRoutineSetClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.AnalysisRoutineSetImpl");
         defaultImplementations.put((implementationTypeClass == null)?(implementationTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ImplementationType")):implementationTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ImplementationTypeImpl");
         defaultImplementations.put((referenceTypeJournalClass == null)?(referenceTypeJournalClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType$Journal")):referenceTypeJournalClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.JournalImpl");
         defaultImplementations.put((parameterTypeClass == null)?(parameterTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ParameterType")):parameterTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterTypeImpl");
         defaultImplementations.put((routineTypeClass == null)?(routineTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.RoutineType")):routineTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl");
         defaultImplementations.put((referenceTypeClass == null)?(referenceTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType")):referenceTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl");
         defaultImplementations.put((parameterSetTypeClass == null)?(parameterSetTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType")):parameterSetTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl");
         defaultImplementations.put((benchmarkModelTypeClass == null)?(benchmarkModelTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkModelType")):benchmarkModelTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkModelTypeImpl");
         defaultImplementations.put((routineTypeExamplesTypeClass == null)?(routineTypeExamplesTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.RoutineType$ExamplesType")):routineTypeExamplesTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl.ExamplesTypeImpl");
         defaultImplementations.put((contactTypeClass == null)?(contactTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ContactType")):contactTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ContactTypeImpl");
         defaultImplementations.put((routineTypeAliasesTypeClass == null)?(routineTypeAliasesTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.RoutineType$AliasesType")):routineTypeAliasesTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl.AliasesTypeImpl");
         defaultImplementations.put((routineSetTypeClass == null)?(routineSetTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.RoutineSetType")):routineSetTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineSetTypeImpl");
         defaultImplementations.put((ontologyTypeClass == null)?(ontologyTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.OntologyType")):ontologyTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl");
         defaultImplementations.put((authorsTypeClass == null)?(authorsTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.AuthorsType")):authorsTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl");
         defaultImplementations.put((journalTypeClass == null)?(journalTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.JournalType")):journalTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.JournalTypeImpl");
         defaultImplementations.put((parametersTypeClass == null)?(parametersTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ParametersType")):parametersTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl");
         defaultImplementations.put((benchmarkTypeClass == null)?(benchmarkTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkType")):benchmarkTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl");
         defaultImplementations.put((sourceCodeLanguageTypeClass == null)?(sourceCodeLanguageTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeLanguageType")):sourceCodeLanguageTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.SourceCodeLanguageTypeImpl");
         defaultImplementations.put((compilerTypeClass == null)?(compilerTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.CompilerType")):compilerTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.CompilerTypeImpl");
         defaultImplementations.put((contractTypeClass == null)?(contractTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.ContractType")):contractTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.ContractTypeImpl");
         defaultImplementations.put((wsdlReferenceTypeClass == null)?(wsdlReferenceTypeClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.WsdlReferenceType")):wsdlReferenceTypeClass, "edu.duke.cabig.rproteomics.data.aml.routine.impl.WsdlReferenceTypeImpl");
         // Binds namespace "rproteomics.cabig.duke.edu/1/aml-routine" with local name
         // analysisRoutineSet to the AnalysisRoutineSet interface; no other element name gets an
         // entry.
         rootTagMap.put(new QName("rproteomics.cabig.duke.edu/1/aml-routine", "analysisRoutineSet"), (analysisRoutineSetClass == null)?(analysisRoutineSetClass = classForName("edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet")):analysisRoutineSetClass);
    }

    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    private static Class classForName(String className) {
        // Class.forName throws the checked ClassNotFoundException, which the static initializer
        // expressions above cannot declare. Rethrowing it as the unchecked NoClassDefFoundError
        // keeps the message and lets it escape class initialization, after which the JVM refuses
        // further use of this class.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Pure delegation to DefaultJAXBContextImpl; the result depends entirely on the superclass,
     * and this override only exposes it on this type.
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Property lookups and updates go straight to the superclass; this class adds no properties of
     * its own.
     */
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Constructs the implementation directly instead of consulting defaultImplementations, so
     * editing a map entry does not change what the create methods return. Each call yields a new
     * object.
     */
    public CaveatsType createCaveatsType()
        throws JAXBException
    {
        return new CaveatsTypeImpl();
    }

    public OntologyTermType createOntologyTermType()
        throws JAXBException
    {
        return new OntologyTermTypeImpl();
    }

    public AuthorType createAuthorType()
        throws JAXBException
    {
        return new AuthorTypeImpl();
    }

    /**
     * Url and Journal are member types of ReferenceType, so their implementations are the matching
     * member classes of ReferenceTypeImpl, and the return type is spelled out through the
     * enclosing interface.
     */
    public edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.Url createReferenceTypeUrl()
        throws JAXBException
    {
        return new ReferenceTypeImpl.UrlImpl();
    }

    /**
     * Overload that passes value straight to UrlImpl's one-argument constructor; the no-argument
     * form above builds the object without it.
     */
    public edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.Url createReferenceTypeUrl(String value)
        throws JAXBException
    {
        return new ReferenceTypeImpl.UrlImpl(value);
    }

    public SourceCodeType createSourceCodeType()
        throws JAXBException
    {
        return new SourceCodeTypeImpl();
    }

    /**
     * AnalysisRoutineSet is the only type bound to a root element in rootTagMap, so an object from
     * here is the one that can stand as a document's top element.
     */
    public AnalysisRoutineSet createAnalysisRoutineSet()
        throws JAXBException
    {
        return new AnalysisRoutineSetImpl();
    }

    public ImplementationType createImplementationType()
        throws JAXBException
    {
        return new ImplementationTypeImpl();
    }

    public edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.Journal createReferenceTypeJournal()
        throws JAXBException
    {
        return new ReferenceTypeImpl.JournalImpl();
    }

    public ParameterType createParameterType()
        throws JAXBException
    {
        return new ParameterTypeImpl();
    }

    /**
     * RoutineTypeImpl also hosts the ExamplesType and AliasesType implementations created further
     * down.
     */
    public RoutineType createRoutineType()
        throws JAXBException
    {
        return new RoutineTypeImpl();
    }

    public ReferenceType createReferenceType()
        throws JAXBException
    {
        return new ReferenceTypeImpl();
    }

    /**
     * ParametersType holds ParameterSetType objects as its inputParameters and outputParameters
     * children, so objects from here can fill either slot.
     */
    public ParameterSetType createParameterSetType()
        throws JAXBException
    {
        return new ParameterSetTypeImpl();
    }

    public BenchmarkModelType createBenchmarkModelType()
        throws JAXBException
    {
        return new BenchmarkModelTypeImpl();
    }

    /**
     * ExamplesType and AliasesType are member types of RoutineType, mirrored by member classes of
     * RoutineTypeImpl, and are registered in defaultImplementations under their '$' names.
     */
    public edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.ExamplesType createRoutineTypeExamplesType()
        throws JAXBException
    {
        return new RoutineTypeImpl.ExamplesTypeImpl();
    }

    public ContactType createContactType()
        throws JAXBException
    {
        return new ContactTypeImpl();
    }

    public edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.AliasesType createRoutineTypeAliasesType()
        throws JAXBException
    {
        return new RoutineTypeImpl.AliasesTypeImpl();
    }

    public RoutineSetType createRoutineSetType()
        throws JAXBException
    {
        return new RoutineSetTypeImpl();
    }

    public OntologyType createOntologyType()
        throws JAXBException
    {
        return new OntologyTypeImpl();
    }

    /**
     * AuthorsType and AuthorType are distinct interfaces with separate implementations and
     * separate map entries.
     */
    public AuthorsType createAuthorsType()
        throws JAXBException
    {
        return new AuthorsTypeImpl();
    }

    public JournalType createJournalType()
        throws JAXBException
    {
        return new JournalTypeImpl();
    }

    public ParametersType createParametersType()
        throws JAXBException
    {
        return new ParametersTypeImpl();
    }

    public BenchmarkType createBenchmarkType()
        throws JAXBException
    {
        return new BenchmarkTypeImpl();
    }

    public SourceCodeLanguageType createSourceCodeLanguageType()
        throws JAXBException
    {
        return new SourceCodeLanguageTypeImpl();
    }

    public CompilerType createCompilerType()
        throws JAXBException
    {
        return new CompilerTypeImpl();
    }

    public ContractType createContractType()
        throws JAXBException
    {
        return new ContractTypeImpl();
    }

    /**
     * ParameterType exposes a wsdlReference child of this type through setWsdlReference, so an
     * object from here can be attached to a parameter.
     */
    public WsdlReferenceType createWsdlReferenceType()
        throws JAXBException
    {
        return new WsdlReferenceTypeImpl();
    }
}
