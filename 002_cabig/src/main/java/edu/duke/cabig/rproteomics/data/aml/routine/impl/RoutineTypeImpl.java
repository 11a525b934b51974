/*
 * Reads and writes an AML routine description as XML in a single namespace, keeping each part of
 * the routine in its own field. serializeBody writes the parts as child elements in a fixed order.
 * The inner Unmarshaller reads them back with a state machine whose states follow that same order.
 * Text parts are stored directly as strings. Each nested part is handed to a child implementation
 * class; that class's handler fills the part and then returns control at a fixed state.
 * AliasesTypeImpl and ExamplesTypeImpl each hold a repeated list of strings with their own small
 * write loop and reader. Child implementation classes and parsed grammars are loaded on first use
 * and cached in static fields.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.AuthorsType;
import edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkType;
import edu.duke.cabig.rproteomics.data.aml.routine.CaveatsType;
import edu.duke.cabig.rproteomics.data.aml.routine.ContractType;
import edu.duke.cabig.rproteomics.data.aml.routine.ImplementationType;
import edu.duke.cabig.rproteomics.data.aml.routine.OntologyType;
import edu.duke.cabig.rproteomics.data.aml.routine.ParametersType;
import edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType;
import edu.duke.cabig.rproteomics.data.aml.routine.RoutineType;
import edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RoutineTypeImpl
    implements RoutineType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each field holds one child of the routine element and stays null until a setter or the
     * Unmarshaller fills it. Text parts are Strings. Nested parts use interface types, but
     * serializeBody casts them to JAXBObject, so any value stored in them has to implement that
     * interface as well.
     */
    protected RoutineType.AliasesType _Aliases;
    protected java.lang.String _LongDescription;
    protected java.lang.String _Lsid;
    protected AuthorsType _Authors;
    protected SourceCodeType _SourceCode;
    protected BenchmarkType _Benchmark;
    protected CaveatsType _Caveats;
    protected java.lang.String _Usage;
    protected java.lang.String _PseudoCode;
    protected ImplementationType _Implementation;
    protected RoutineType.ExamplesType _Examples;
    protected ReferenceType _References;
    protected ParametersType _Signature;
    protected java.lang.String _Description;
    protected ContractType _Contract;
    protected java.lang.String _Title;
    protected java.lang.String _Name;
    protected OntologyType _Ontology;
    /**
     * Holds a reference to the package's JAXBVersion class; nothing else in this file reads it.
     */
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.class;
    }

    /**
     * The getters and setters read and write the fields directly, with no checks or copies.
     * Setting an optional part to null makes serializeBody leave its element out. The lsid, name,
     * description and signature parts are written whatever they hold.
     */
    public RoutineType.AliasesType getAliases() {
        return _Aliases;
    }

    public void setAliases(RoutineType.AliasesType value) {
        _Aliases = value;
    }

    public java.lang.String getLongDescription() {
        return _LongDescription;
    }

    public void setLongDescription(java.lang.String value) {
        _LongDescription = value;
    }

    public java.lang.String getLsid() {
        return _Lsid;
    }

    public void setLsid(java.lang.String value) {
        _Lsid = value;
    }

    public AuthorsType getAuthors() {
        return _Authors;
    }

    public void setAuthors(AuthorsType value) {
        _Authors = value;
    }

    public SourceCodeType getSourceCode() {
        return _SourceCode;
    }

    public void setSourceCode(SourceCodeType value) {
        _SourceCode = value;
    }

    public BenchmarkType getBenchmark() {
        return _Benchmark;
    }

    public void setBenchmark(BenchmarkType value) {
        _Benchmark = value;
    }

    public CaveatsType getCaveats() {
        return _Caveats;
    }

    public void setCaveats(CaveatsType value) {
        _Caveats = value;
    }

    public java.lang.String getUsage() {
        return _Usage;
    }

    public void setUsage(java.lang.String value) {
        _Usage = value;
    }

    public java.lang.String getPseudoCode() {
        return _PseudoCode;
    }

    public void setPseudoCode(java.lang.String value) {
        _PseudoCode = value;
    }

    public ImplementationType getImplementation() {
        return _Implementation;
    }

    public void setImplementation(ImplementationType value) {
        _Implementation = value;
    }

    public RoutineType.ExamplesType getExamples() {
        return _Examples;
    }

    public void setExamples(RoutineType.ExamplesType value) {
        _Examples = value;
    }

    public ReferenceType getReferences() {
        return _References;
    }

    public void setReferences(ReferenceType value) {
        _References = value;
    }

    public ParametersType getSignature() {
        return _Signature;
    }

    public void setSignature(ParametersType value) {
        _Signature = value;
    }

    public java.lang.String getDescription() {
        return _Description;
    }

    public void setDescription(java.lang.String value) {
        _Description = value;
    }

    public ContractType getContract() {
        return _Contract;
    }

    public void setContract(ContractType value) {
        _Contract = value;
    }

    public java.lang.String getTitle() {
        return _Title;
    }

    public void setTitle(java.lang.String value) {
        _Title = value;
    }

    public java.lang.String getName() {
        return _Name;
    }

    public void setName(java.lang.String value) {
        _Name = value;
    }

    public OntologyType getOntology() {
        return _Ontology;
    }

    public void setOntology(OntologyType value) {
        _Ontology = value;
    }

    /**
     * Returns a new handler bound to this instance, so a parse fills the object the handler was
     * created from. The handler's state 0 is the one that accepts the opening lsid element.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new RoutineTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in one fixed order: lsid, authors, name, title, aliases, ontology,
     * description, longDescription, references, pseudoCode, sourceCode, signature, contract,
     * usage, examples, implementation, caveats, benchmark. The Unmarshaller's states expect
     * exactly this order. Reordering here without changing those states would produce documents
     * this class cannot read back. Parts behind a null check are optional and are simply left out
     * when unset.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // A text element follows the serializer's call order: start tag, end of namespace
        // declarations, end of attributes, text, end tag. Such an element carries no attributes or
        // declarations of its own, so both end calls follow the start at once.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "lsid");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A failure turning the value into text goes to Util.handlePrintConversionException
            // instead of propagating from here. If that call returns normally, endElement below
            // still closes the element and the remaining parts are written.
            context.text(_Lsid, "Lsid");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Authors is optional and is written only when set. A nested part is written in three
        // passes over the same child object: namespace URIs, then attributes, then body. Each pass
        // is closed by the call that ends that phase of the start tag, so the child's declarations
        // and attributes land on the wrapper's start tag before its content.
        if (_Authors!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "authors");
            context.childAsURIs(((JAXBObject) _Authors), "Authors");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Authors), "Authors");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Authors), "Authors");
            context.endElement();
        }
        // Name has no null guard, unlike the optional parts around it. It is one of the four parts
        // the Unmarshaller treats as required, because it has no skip transition past them.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "name");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Name, "Name");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Title is optional text. When it is null the element is omitted entirely rather than
        // written empty.
        if (_Title!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "title");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Title, "Title");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Aliases and ontology are optional nested parts, written through the same three-pass
        // sequence as authors.
        if (_Aliases!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "aliases");
            context.childAsURIs(((JAXBObject) _Aliases), "Aliases");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Aliases), "Aliases");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Aliases), "Aliases");
            context.endElement();
        }
        if (_Ontology!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "ontology");
            context.childAsURIs(((JAXBObject) _Ontology), "Ontology");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Ontology), "Ontology");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Ontology), "Ontology");
            context.endElement();
        }
        // Description is required and written unconditionally. It comes after the optional
        // ontology and before the optional longDescription, matching the reader's state 18.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "description");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Description, "Description");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_LongDescription!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "longDescription");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_LongDescription, "LongDescription");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // References, pseudoCode and sourceCode are each optional and checked for null one by one,
        // so any subset of them may appear. Those that do appear keep this relative order.
        if (_References!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "references");
            context.childAsURIs(((JAXBObject) _References), "References");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _References), "References");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _References), "References");
            context.endElement();
        }
        if (_PseudoCode!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "pseudoCode");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_PseudoCode, "PseudoCode");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_SourceCode!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "sourceCode");
            context.childAsURIs(((JAXBObject) _SourceCode), "SourceCode");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _SourceCode), "SourceCode");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _SourceCode), "SourceCode");
            context.endElement();
        }
        // Signature has no null guard and is always emitted, like lsid, name and description, so
        // it should be set before the object is serialized.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "signature");
        context.childAsURIs(((JAXBObject) _Signature), "Signature");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Signature), "Signature");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Signature), "Signature");
        context.endElement();
        // Every part after signature is optional: contract, usage, examples, implementation,
        // caveats and benchmark. Each is written only when its field is non-null.
        if (_Contract!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "contract");
            context.childAsURIs(((JAXBObject) _Contract), "Contract");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Contract), "Contract");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Contract), "Contract");
            context.endElement();
        }
        if (_Usage!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "usage");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Usage, "Usage");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Examples!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "examples");
            context.childAsURIs(((JAXBObject) _Examples), "Examples");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Examples), "Examples");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Examples), "Examples");
            context.endElement();
        }
        if (_Implementation!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "implementation");
            context.childAsURIs(((JAXBObject) _Implementation), "Implementation");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Implementation), "Implementation");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Implementation), "Implementation");
            context.endElement();
        }
        if (_Caveats!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "caveats");
            context.childAsURIs(((JAXBObject) _Caveats), "Caveats");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Caveats), "Caveats");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Caveats), "Caveats");
            context.endElement();
        }
        if (_Benchmark!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "benchmark");
            context.childAsURIs(((JAXBObject) _Benchmark), "Benchmark");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Benchmark), "Benchmark");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Benchmark), "Benchmark");
            context.endElement();
        }
    }

    /**
     * The routine element's own start tag gets no attributes or namespace declarations from this
     * class. All of its content comes from serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the RoutineType interface rather than this implementation class.
     */
    public java.lang.Class getPrimaryInterface() {
        return edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.class;
    }

    /**
     * Deserializes the grammar once per class and caches it in the static schemaFragment. Later
     * calls reuse that Grammar but build a new REDocumentDeclaration every time, so callers never
     * share a validator object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
            	"");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // Resolves a child implementation class by name for the lazily cached class fields below.
    private static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError. That is an Error, not an Exception, so
            // it passes through the catch blocks for RuntimeException and Exception used around
            // parsing.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Shared by every RoutineTypeImpl instance. The nested classes declare their own field with
     * this name, which shadows this one inside them.
     */
    private static Grammar schemaFragment;
    /**
     * Each class cache starts null and is filled by the first use of the ternary in the
     * Unmarshaller. For example, authorsTypeImplClass is loaded when the first authors content is
     * read and reused afterwards. Nested classes are named in binary form with a dollar sign, as
     * Class.forName requires.
     */
    private static java.lang.Class authorsTypeImplClass;
    private static java.lang.Class parametersTypeImplClass;
    private static java.lang.Class benchmarkTypeImplClass;
    private static java.lang.Class aliasesTypeImplClass;
    private static java.lang.Class sourceCodeTypeImplClass;
    private static java.lang.Class examplesTypeImplClass;
    private static java.lang.Class caveatsTypeImplClass;
    private static java.lang.Class implementationTypeImplClass;
    private static java.lang.Class contractTypeImplClass;
    private static java.lang.Class referenceTypeImplClass;
    private static java.lang.Class ontologyTypeImplClass;

    /**
     * Holds the repeated example strings inside an examples element. The list is created lazily
     * and is shared by the accessor, the write loop and the inner Unmarshaller.
     */
    public static class ExamplesTypeImpl
        implements RoutineType.ExamplesType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null until _getExample is first called. serializeBody treats null the same as an empty
         * list and writes nothing.
         */
        protected ListImpl _Example;
        public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

        private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.ExamplesType.class;
        }

        /**
         * Creates the backing list on first call, so the getter and the reader never see null.
         * Later calls return the same instance, so strings added through it are the ones
         * serializeBody writes.
         */
        protected ListImpl _getExample() {
            if (_Example == null) {
                _Example = new ListImpl(new ArrayList());
            }
            return _Example;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes what is serialized.
         * Items are cast to String when written.
         */
        public List getExample() {
            return _getExample();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new RoutineTypeImpl.ExamplesTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes one example element per list item, in list order. len1 is read once before the
         * loop, and idx1 advances only inside the get argument. For a list of two strings, len1 is
         * 2 and the loop runs for idx1 0 and 1, writing two example elements, then stops when idx1
         * reaches 2.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Example == null)?0 :_Example.size());
            while (idx1 != len1) {
                context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "example");
                int idx_0 = idx1;
                try {
                    idx_0++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endNamespaceDecls();
                int idx_1 = idx1;
                try {
                    idx_1++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    // The increment happens while the argument is evaluated, before get runs. A
                    // non-String item that fails the cast therefore still moves idx1 forward, and
                    // its error goes to handlePrintConversionException instead of stalling the
                    // loop.
                    context.text(((java.lang.String) _Example .get(idx1++)), "Example");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Example == null)?0 :_Example.size());
            while (idx1 != len1) {
                try {
                    idx1++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Example == null)?0 :_Example.size());
            while (idx1 != len1) {
                try {
                    idx1++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.ExamplesType.class;
        }

        /**
         * Uses the same once-per-class lazy grammar cache as the outer class, but through this
         * class's own static schemaFragment.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize(
                	"");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        /**
         * Shadows the outer class's schemaFragment, so the examples grammar is cached separately
         * from the routine grammar.
         */
        private static Grammar schemaFragment;

        /**
         * Reads a run of example elements into the owning list with four states. State 0 waits for
         * the first example, 1 expects its text, 2 expects its end tag, and 3 accepts another
         * example or hands the event back to the parent. For two examples with texts a and b,
         * followed by the parent's end tag, the states run 0, 1, 2, 3, 1, 2, 3, and the final end
         * tag reverts to the parent with the list holding a then b.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * Binds the handler to the shared unmarshalling context. That context supplies the
             * attribute stack and the way back to the parent handler.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Lets a caller resume at a chosen state. The one-argument constructor runs first, and
             * then the state is overwritten.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                this.state = startState;
            }

            /**
             * The object this handler fills: the enclosing ExamplesTypeImpl instance, whose list
             * eatText1 appends to.
             */
            public Object owner() {
                return RoutineTypeImpl.ExamplesTypeImpl.this;
            }

            /**
             * Names are compared with ==, so a match requires the incoming local name and URI to
             * be the very String instances of these literals. An equal but distinct String fails
             * the test and falls through.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("example" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // The attributes pushed here are popped when the matching end tag
                            // arrives in state 2, so each push in state 0 or 3 is balanced by
                            // exactly one pop.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("example" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // Any other element after at least one example ends this list. The event
                        // goes back to the parent handler, which processes that element itself.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached when state 0 sees a non-example element and in states 1 and 2, where no
                // element is expected. The base class decides the outcome.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        // Only the example end tag is accepted here. It restores the attribute
                        // frame pushed at entry and moves to 3, where another example may start.
                        if (("example" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        // In state 3 the end tag belongs to the enclosing examples element, so
                        // control returns to the parent, which is waiting for that tag.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Attribute events are handed back to the parent only once at least one example is
                // complete. In every other state the base class handles them.
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            /**
             * Only state 1 takes text: it stores the text and moves to 2. Text arriving in state 0
             * or 2 falls out of the switch and is dropped without error. A RuntimeException thrown
             * while storing is routed to handleUnexpectedTextException.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Appends the text exactly as received, with no trimming or conversion, creating the
             * list if needed. Any exception from the add goes to handleParseConversionException.
             */
            private void eatText1(final java.lang.String value)
                throws SAXException
            {
                try {
                    _getExample().add(value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


    /**
     * Holds the repeated alias strings inside an aliases element, with the same lazy list, write
     * loop and four-state reader as ExamplesTypeImpl but keyed on the alias element name.
     */
    public static class AliasesTypeImpl
        implements RoutineType.AliasesType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Null until _getAlias runs. An AliasesTypeImpl that was never read into or added to
         * serializes with no alias elements.
         */
        protected ListImpl _Alias;
        public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

        private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.AliasesType.class;
        }

        /**
         * First call installs an empty list and later calls return that same list, so repeated
         * calls to getAlias observe one shared collection.
         */
        protected ListImpl _getAlias() {
            if (_Alias == null) {
                _Alias = new ListImpl(new ArrayList());
            }
            return _Alias;
        }

        /**
         * Exposes the stored list directly. Strings added here are written by serializeBody in
         * insertion order, and any non-String item makes the cast there fail.
         */
        public List getAlias() {
            return _getAlias();
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new RoutineTypeImpl.AliasesTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes one alias element per item. For three aliases the loop covers indices 0, 1 and 2
         * and stops at len1, which is 3. If the list is null or empty, len1 is 0 and the loop body
         * never runs.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Alias == null)?0 :_Alias.size());
            while (idx1 != len1) {
                context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "alias");
                int idx_0 = idx1;
                try {
                    idx_0++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endNamespaceDecls();
                int idx_1 = idx1;
                try {
                    idx_1++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    // idx1 is incremented before get is invoked, so the loop still advances if the
                    // cast or text conversion throws. The error then goes to
                    // handlePrintConversionException.
                    context.text(((java.lang.String) _Alias .get(idx1++)), "Alias");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Alias == null)?0 :_Alias.size());
            while (idx1 != len1) {
                try {
                    idx1++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Alias == null)?0 :_Alias.size());
            while (idx1 != len1) {
                try {
                    idx1++;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }
        }

        public java.lang.Class getPrimaryInterface() {
            return edu.duke.cabig.rproteomics.data.aml.routine.RoutineType.AliasesType.class;
        }

        /**
         * Caches this class's own grammar in its shadowing static field, separately from the outer
         * class and from ExamplesTypeImpl.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize(
                	"");
            }
            return new REDocumentDeclaration(schemaFragment);
        }

        private static Grammar schemaFragment;

        /**
         * States mirror the examples reader: 0 waits for the first alias, 1 takes its text, 2
         * waits for its end tag, and 3 accepts a further alias or returns control to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                this.state = startState;
            }

            /**
             * The enclosing AliasesTypeImpl instance, whose alias list this handler appends to.
             */
            public Object owner() {
                return RoutineTypeImpl.AliasesTypeImpl.this;
            }

            /**
             * Starting an alias in state 0 or 3 pushes its attributes and moves to 1. An alias
             * element arriving in states 1 or 2 is not accepted here and goes to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("alias" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("alias" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // A non-alias element after one or more aliases ends the list. The parent
                        // then sees the element, with its own state already at 13, where it
                        // spawned this handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    // Closing an alias pops the frame pushed when it started. A mismatched end tag
                    // in state 2 breaks to the base class.
                    case  2 :
                        if (("alias" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        // The aliases wrapper's own end tag arrives here. Returning to the parent
                        // lets it match that tag in its state 14 and pop the wrapper's attributes.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            /**
             * Text is kept only in state 1. Text in states 0 and 2 is dropped, while in state 3 it
             * is passed back to the parent.
             */
            public void handleText(final String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            private void eatText1(final java.lang.String value)
                throws SAXException
            {
                try {
                    // No check against existing entries is made here, so an alias that appears
                    // twice in the document is added twice.
                    _getAlias().add(value);
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }


    /**
     * Reads the routine element's children in groups of three states per part: lsid 0 to 2,
     * authors 3 to 5, name 6 to 8, title 9 to 11, aliases 12 to 14, ontology 15 to 17, description
     * 18 to 20, longDescription 21 to 23, references 24 to 26, pseudoCode 27 to 29, sourceCode 30
     * to 32, signature 33 to 35, contract 36 to 38, usage 39 to 41, examples 42 to 44,
     * implementation 45 to 47, caveats 48 to 50, benchmark 51 to 53. State 54 means every part has
     * been passed.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Binds to the shared context used for the attribute stack, child spawning and handing
         * control back to the parent.
         */
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------------------------------------------");
        }

        /**
         * Allows resuming at a given state: the normal constructor runs, then the state is
         * replaced.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * Returns the enclosing RoutineTypeImpl, the object whose fields the eatText methods and
         * spawned children populate.
         */
        public Object owner() {
            return RoutineTypeImpl.this;
        }

        /**
         * The loop lets absent optional parts be skipped. When an optional part's entry state sees
         * a different element, it jumps to the next part's entry state, and continue re-examines
         * the same event there. After the name end tag the state is 9; an ontology start tag fails
         * the title test (9 to 12) and the aliases test (12 to 15), then matches at 15 and moves
         * to 16.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        // Required parts (lsid here, and name, description and signature) have no
                        // skip jump. A mismatch breaks to super.enterElement instead of moving on.
                        if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("authors" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Wrappers of nested parts push attributes with false, while text-only
                            // elements push with true. Each push is popped in leaveElement when
                            // that part's closing tag is matched.
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  4 :
                        if (("author" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Any element inside authors, author or otherwise, spawns the
                            // AuthorsTypeImpl handler. It returns to state 5, where the authors
                            // end tag is awaited. The implementation class is loaded and cached on
                            // first use.
                            _Authors = ((AuthorsTypeImpl) spawnChildFromEnterElement((((authorsTypeImplClass == null)?(authorsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl")):authorsTypeImplClass)), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Authors = ((AuthorsTypeImpl) spawnChildFromEnterElement((((authorsTypeImplClass == null)?(authorsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl")):authorsTypeImplClass)), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  6 :
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    case  9 :
                        if (("title" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    case  12 :
                        if (("aliases" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    case  13 :
                        if (("alias" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Unlike authors, the aliases wrapper starts its child only on an
                            // alias element; anything else breaks to the base class. The spawned
                            // handler returns to state 14 after its last alias.
                            _Aliases = ((AliasesTypeImpl) spawnChildFromEnterElement((((aliasesTypeImplClass == null)?(aliasesTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl$AliasesTypeImpl")):aliasesTypeImplClass)), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  15 :
                        if (("ontology" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    case  16 :
                        if (("term" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Ontology content of any kind starts the OntologyTypeImpl handler,
                            // which returns to state 17 for the ontology end tag.
                            _Ontology = ((OntologyTypeImpl) spawnChildFromEnterElement((((ontologyTypeImplClass == null)?(ontologyTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl")):ontologyTypeImplClass)), 17, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Ontology = ((OntologyTypeImpl) spawnChildFromEnterElement((((ontologyTypeImplClass == null)?(ontologyTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl")):ontologyTypeImplClass)), 17, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  18 :
                        if (("description" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return ;
                        }
                        break;
                    case  21 :
                        if (("longDescription" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return ;
                        }
                        state = 24;
                        continue;
                    case  24 :
                        if (("references" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 25;
                            return ;
                        }
                        state = 27;
                        continue;
                    case  25 :
                        if (("journal" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Journal, url and any other element all spawn the same
                            // ReferenceTypeImpl handler with return state 26.
                            _References = ((ReferenceTypeImpl) spawnChildFromEnterElement((((referenceTypeImplClass == null)?(referenceTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl")):referenceTypeImplClass)), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("url" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            _References = ((ReferenceTypeImpl) spawnChildFromEnterElement((((referenceTypeImplClass == null)?(referenceTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl")):referenceTypeImplClass)), 26, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _References = ((ReferenceTypeImpl) spawnChildFromEnterElement((((referenceTypeImplClass == null)?(referenceTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl")):referenceTypeImplClass)), 26, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  27 :
                        if (("pseudoCode" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                            return ;
                        }
                        state = 30;
                        continue;
                    case  30 :
                        if (("sourceCode" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 31;
                            return ;
                        }
                        state = 33;
                        continue;
                    case  31 :
                        if (("language" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // sourceCode content must begin with a language element. Any other
                            // element breaks to the base class rather than spawning
                            // SourceCodeTypeImpl.
                            _SourceCode = ((SourceCodeTypeImpl) spawnChildFromEnterElement((((sourceCodeTypeImplClass == null)?(sourceCodeTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.SourceCodeTypeImpl")):sourceCodeTypeImplClass)), 32, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  33 :
                        // Reaching 33 means every optional part from longDescription onward was
                        // absent or finished. The signature element is required here, and a
                        // mismatch goes to the base class.
                        if (("signature" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 34;
                            return ;
                        }
                        break;
                    case  34 :
                        if (("inputParameters" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // inputParameters, outputParameters or any other element starts the
                            // ParametersTypeImpl handler that fills _Signature. Control returns at
                            // 35 for the signature end tag.
                            _Signature = ((ParametersTypeImpl) spawnChildFromEnterElement((((parametersTypeImplClass == null)?(parametersTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl")):parametersTypeImplClass)), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("outputParameters" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            _Signature = ((ParametersTypeImpl) spawnChildFromEnterElement((((parametersTypeImplClass == null)?(parametersTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl")):parametersTypeImplClass)), 35, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Signature = ((ParametersTypeImpl) spawnChildFromEnterElement((((parametersTypeImplClass == null)?(parametersTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl")):parametersTypeImplClass)), 35, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  36 :
                        // Contract is optional. Without it, the next part checked is usage at
                        // state 39.
                        if (("contract" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 37;
                            return ;
                        }
                        state = 39;
                        continue;
                    case  37 :
                        // State 37 sits just inside the contract start tag. The ContractTypeImpl
                        // child is created from the contract's language attribute in
                        // enterAttribute, not from a child element. If that attribute is still
                        // pending, it is consumed and this element event is re-sent to whichever
                        // handler is now current in the context. With no language attribute, the
                        // event breaks to super.
                        attIdx = context.getAttribute("", "language");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  39 :
                        if (("usage" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 40;
                            return ;
                        }
                        state = 42;
                        continue;
                    case  42 :
                        if (("examples" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 43;
                            return ;
                        }
                        state = 45;
                        continue;
                    case  43 :
                        if (("example" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // The examples wrapper starts ExamplesTypeImpl only on an example
                            // element. That handler's state 0 is the one that accepts this
                            // element, and it returns here at 44.
                            _Examples = ((ExamplesTypeImpl) spawnChildFromEnterElement((((examplesTypeImplClass == null)?(examplesTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl$ExamplesTypeImpl")):examplesTypeImplClass)), 44, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  45 :
                        if (("implementation" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 46;
                            return ;
                        }
                        state = 48;
                        continue;
                    case  46 :
                        if (("platform" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // The implementation wrapper must open with a platform element to
                            // start ImplementationTypeImpl. Otherwise the event breaks to the base
                            // class.
                            _Implementation = ((ImplementationTypeImpl) spawnChildFromEnterElement((((implementationTypeImplClass == null)?(implementationTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ImplementationTypeImpl")):implementationTypeImplClass)), 47, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  48 :
                        if (("caveats" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 49;
                            return ;
                        }
                        state = 51;
                        continue;
                    case  49 :
                        if (("caveat" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Any caveats content starts CaveatsTypeImpl, returning at 50.
                            _Caveats = ((CaveatsTypeImpl) spawnChildFromEnterElement((((caveatsTypeImplClass == null)?(caveatsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl")):caveatsTypeImplClass)), 50, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Caveats = ((CaveatsTypeImpl) spawnChildFromEnterElement((((caveatsTypeImplClass == null)?(caveatsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl")):caveatsTypeImplClass)), 50, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  51 :
                        if (("benchmark" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 52;
                            return ;
                        }
                        state = 54;
                        continue;
                    case  52 :
                        if (("performance" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Performance, model or any other element starts BenchmarkTypeImpl,
                            // which returns at 53 for the benchmark end tag.
                            _Benchmark = ((BenchmarkTypeImpl) spawnChildFromEnterElement((((benchmarkTypeImplClass == null)?(benchmarkTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl")):benchmarkTypeImplClass)), 53, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("model" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            _Benchmark = ((BenchmarkTypeImpl) spawnChildFromEnterElement((((benchmarkTypeImplClass == null)?(benchmarkTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl")):benchmarkTypeImplClass)), 53, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _Benchmark = ((BenchmarkTypeImpl) spawnChildFromEnterElement((((benchmarkTypeImplClass == null)?(benchmarkTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl")):benchmarkTypeImplClass)), 53, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  54 :
                        // After benchmark, or after skipping all the optional parts that follow
                        // signature, any further element belongs to the parent. The event is
                        // handed back with this object complete.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * End tags close a text part in states 2, 8, 11 and so on by popping the attributes pushed
         * at entry. Optional entry states skip forward again, so the parent's closing tag can pass
         * every absent optional part. A routine ending right after its signature runs 36, 39, 42,
         * 45, 48, 51 and 54, then reverts.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  2 :
                        if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    // Closing right after lsid skips authors, but state 6 has no case here, so a
                    // missing name reaches super.leaveElement.
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        // An empty authors element still creates its AuthorsTypeImpl child,
                        // through spawnChildFromLeaveElement. Ontology, references, signature,
                        // caveats and benchmark do the same below. Aliases, sourceCode, examples
                        // and implementation have no such case, so an empty wrapper of those
                        // reaches super.
                        _Authors = ((AuthorsTypeImpl) spawnChildFromLeaveElement((((authorsTypeImplClass == null)?(authorsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl")):authorsTypeImplClass)), 5, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        if (("authors" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  11 :
                        if (("title" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  14 :
                        if (("aliases" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue;
                    case  16 :
                        _Ontology = ((OntologyTypeImpl) spawnChildFromLeaveElement((((ontologyTypeImplClass == null)?(ontologyTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl")):ontologyTypeImplClass)), 17, ___uri, ___local, ___qname));
                        return ;
                    case  17 :
                        if (("ontology" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  20 :
                        if (("description" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  21 :
                        state = 24;
                        continue;
                    case  23 :
                        if (("longDescription" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        state = 27;
                        continue;
                    case  25 :
                        _References = ((ReferenceTypeImpl) spawnChildFromLeaveElement((((referenceTypeImplClass == null)?(referenceTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl")):referenceTypeImplClass)), 26, ___uri, ___local, ___qname));
                        return ;
                    case  26 :
                        if (("references" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return ;
                        }
                        break;
                    case  27 :
                        state = 30;
                        continue;
                    case  29 :
                        if (("pseudoCode" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return ;
                        }
                        break;
                    case  30 :
                        state = 33;
                        continue;
                    case  32 :
                        if (("sourceCode" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return ;
                        }
                        break;
                    case  34 :
                        _Signature = ((ParametersTypeImpl) spawnChildFromLeaveElement((((parametersTypeImplClass == null)?(parametersTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl")):parametersTypeImplClass)), 35, ___uri, ___local, ___qname));
                        return ;
                    case  35 :
                        if (("signature" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return ;
                        }
                        break;
                    case  36 :
                        state = 39;
                        continue;
                    case  37 :
                        // Inside the contract start tag, a still-pending language attribute is
                        // consumed first. The end tag is then re-sent to the current handler, so
                        // the contract child is created even when the contract element is empty.
                        attIdx = context.getAttribute("", "language");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  38 :
                        if (("contract" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return ;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue;
                    case  41 :
                        if (("usage" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 42;
                            return ;
                        }
                        break;
                    case  42 :
                        state = 45;
                        continue;
                    case  44 :
                        if (("examples" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 45;
                            return ;
                        }
                        break;
                    case  45 :
                        state = 48;
                        continue;
                    case  47 :
                        if (("implementation" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 48;
                            return ;
                        }
                        break;
                    case  48 :
                        state = 51;
                        continue;
                    case  49 :
                        _Caveats = ((CaveatsTypeImpl) spawnChildFromLeaveElement((((caveatsTypeImplClass == null)?(caveatsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl")):caveatsTypeImplClass)), 50, ___uri, ___local, ___qname));
                        return ;
                    case  50 :
                        if (("caveats" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 51;
                            return ;
                        }
                        break;
                    case  51 :
                        state = 54;
                        continue;
                    case  52 :
                        _Benchmark = ((BenchmarkTypeImpl) spawnChildFromLeaveElement((((benchmarkTypeImplClass == null)?(benchmarkTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl")):benchmarkTypeImplClass)), 53, ___uri, ___local, ___qname));
                        return ;
                    case  53 :
                        if (("benchmark" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 54;
                            return ;
                        }
                        break;
                    case  54 :
                        // All parts are passed, so this end tag is the routine's own, and the
                        // parent handler receives it.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute events skip absent optional parts the same way. Inside an open nested wrapper
         * (states 4, 16, 25, 34, 49 and 52), an attribute starts that wrapper's child handler
         * through spawnChildFromEnterAttribute.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        _Authors = ((AuthorsTypeImpl) spawnChildFromEnterAttribute((((authorsTypeImplClass == null)?(authorsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl")):authorsTypeImplClass)), 5, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  15 :
                        state = 18;
                        continue;
                    case  16 :
                        _Ontology = ((OntologyTypeImpl) spawnChildFromEnterAttribute((((ontologyTypeImplClass == null)?(ontologyTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl")):ontologyTypeImplClass)), 17, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 24;
                        continue;
                    case  24 :
                        state = 27;
                        continue;
                    case  25 :
                        _References = ((ReferenceTypeImpl) spawnChildFromEnterAttribute((((referenceTypeImplClass == null)?(referenceTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl")):referenceTypeImplClass)), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        state = 30;
                        continue;
                    case  30 :
                        state = 33;
                        continue;
                    case  34 :
                        _Signature = ((ParametersTypeImpl) spawnChildFromEnterAttribute((((parametersTypeImplClass == null)?(parametersTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl")):parametersTypeImplClass)), 35, ___uri, ___local, ___qname));
                        return ;
                    case  36 :
                        state = 39;
                        continue;
                    case  37 :
                        // Only an attribute named language with an empty URI starts
                        // ContractTypeImpl at state 37. That handler returns at 38, where the
                        // contract end tag is awaited. Any other attribute here breaks to super.
                        if (("language" == ___local)&&("" == ___uri)) {
                            _Contract = ((ContractTypeImpl) spawnChildFromEnterAttribute((((contractTypeImplClass == null)?(contractTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ContractTypeImpl")):contractTypeImplClass)), 38, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue;
                    case  42 :
                        state = 45;
                        continue;
                    case  45 :
                        state = 48;
                        continue;
                    case  48 :
                        state = 51;
                        continue;
                    case  49 :
                        _Caveats = ((CaveatsTypeImpl) spawnChildFromEnterAttribute((((caveatsTypeImplClass == null)?(caveatsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl")):caveatsTypeImplClass)), 50, ___uri, ___local, ___qname));
                        return ;
                    case  51 :
                        state = 54;
                        continue;
                    case  52 :
                        _Benchmark = ((BenchmarkTypeImpl) spawnChildFromEnterAttribute((((benchmarkTypeImplClass == null)?(benchmarkTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl")):benchmarkTypeImplClass)), 53, ___uri, ___local, ___qname));
                        return ;
                    case  54 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Follows the same table as enterAttribute for skips and spawns. State 37 again consumes a
         * pending language attribute and forwards the event to the current handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        _Authors = ((AuthorsTypeImpl) spawnChildFromLeaveAttribute((((authorsTypeImplClass == null)?(authorsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl")):authorsTypeImplClass)), 5, ___uri, ___local, ___qname));
                        return ;
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  15 :
                        state = 18;
                        continue;
                    case  16 :
                        _Ontology = ((OntologyTypeImpl) spawnChildFromLeaveAttribute((((ontologyTypeImplClass == null)?(ontologyTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl")):ontologyTypeImplClass)), 17, ___uri, ___local, ___qname));
                        return ;
                    case  21 :
                        state = 24;
                        continue;
                    case  24 :
                        state = 27;
                        continue;
                    case  25 :
                        _References = ((ReferenceTypeImpl) spawnChildFromLeaveAttribute((((referenceTypeImplClass == null)?(referenceTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl")):referenceTypeImplClass)), 26, ___uri, ___local, ___qname));
                        return ;
                    case  27 :
                        state = 30;
                        continue;
                    case  30 :
                        state = 33;
                        continue;
                    case  34 :
                        _Signature = ((ParametersTypeImpl) spawnChildFromLeaveAttribute((((parametersTypeImplClass == null)?(parametersTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl")):parametersTypeImplClass)), 35, ___uri, ___local, ___qname));
                        return ;
                    case  36 :
                        state = 39;
                        continue;
                    case  37 :
                        attIdx = context.getAttribute("", "language");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  39 :
                        state = 42;
                        continue;
                    case  42 :
                        state = 45;
                        continue;
                    case  45 :
                        state = 48;
                        continue;
                    case  48 :
                        state = 51;
                        continue;
                    case  49 :
                        _Caveats = ((CaveatsTypeImpl) spawnChildFromLeaveAttribute((((caveatsTypeImplClass == null)?(caveatsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl")):caveatsTypeImplClass)), 50, ___uri, ___local, ___qname));
                        return ;
                    case  51 :
                        state = 54;
                        continue;
                    case  52 :
                        _Benchmark = ((BenchmarkTypeImpl) spawnChildFromLeaveAttribute((((benchmarkTypeImplClass == null)?(benchmarkTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl")):benchmarkTypeImplClass)), 53, ___uri, ___local, ___qname));
                        return ;
                    case  54 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text for each text part is stored in the state after its entry state, through the
         * matching eatText method: 1 lsid, 7 name, 10 title, 19 description, 22 longDescription,
         * 28 pseudoCode, 40 usage. Each then moves on to the state awaiting the end tag. Skip
         * jumps here let text pass absent optional parts as well.
         */
        public void handleText(final String value)
            throws SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            // Text directly inside authors starts the child handler, just as an
                            // element there would.
                            _Authors = ((AuthorsTypeImpl) spawnChildFromText((((authorsTypeImplClass == null)?(authorsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorsTypeImpl")):authorsTypeImplClass)), 5, value));
                            return ;
                        case  7 :
                            eatText5(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue;
                        case  10 :
                            eatText3(value);
                            state = 11;
                            return ;
                        case  12 :
                            state = 15;
                            continue;
                        case  15 :
                            state = 18;
                            continue;
                        case  16 :
                            _Ontology = ((OntologyTypeImpl) spawnChildFromText((((ontologyTypeImplClass == null)?(ontologyTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.OntologyTypeImpl")):ontologyTypeImplClass)), 17, value));
                            return ;
                        case  19 :
                            eatText1(value);
                            state = 20;
                            return ;
                        case  21 :
                            state = 24;
                            continue;
                        case  22 :
                            eatText6(value);
                            state = 23;
                            return ;
                        case  24 :
                            state = 27;
                            continue;
                        case  25 :
                            _References = ((ReferenceTypeImpl) spawnChildFromText((((referenceTypeImplClass == null)?(referenceTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl")):referenceTypeImplClass)), 26, value));
                            return ;
                        case  27 :
                            state = 30;
                            continue;
                        case  28 :
                            eatText7(value);
                            state = 29;
                            return ;
                        case  30 :
                            state = 33;
                            continue;
                        case  34 :
                            _Signature = ((ParametersTypeImpl) spawnChildFromText((((parametersTypeImplClass == null)?(parametersTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl")):parametersTypeImplClass)), 35, value));
                            return ;
                        case  36 :
                            state = 39;
                            continue;
                        case  37 :
                            attIdx = context.getAttribute("", "language");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                // Text inside the contract start tag first consumes a pending
                                // language attribute. The text is then given to the current
                                // handler, which by then may be the contract child.
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // With no pending language attribute, text at state 37 is dropped and
                            // the state stays 37.
                            return ;
                        case  39 :
                            state = 42;
                            continue;
                        case  40 :
                            eatText4(value);
                            state = 41;
                            return ;
                        case  42 :
                            state = 45;
                            continue;
                        case  45 :
                            state = 48;
                            continue;
                        case  48 :
                            state = 51;
                            continue;
                        case  49 :
                            _Caveats = ((CaveatsTypeImpl) spawnChildFromText((((caveatsTypeImplClass == null)?(caveatsTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.CaveatsTypeImpl")):caveatsTypeImplClass)), 50, value));
                            return ;
                        case  51 :
                            state = 54;
                            continue;
                        case  52 :
                            _Benchmark = ((BenchmarkTypeImpl) spawnChildFromText((((benchmarkTypeImplClass == null)?(benchmarkTypeImplClass = RoutineTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.BenchmarkTypeImpl")):benchmarkTypeImplClass)), 53, value));
                            return ;
                        case  54 :
                            revertToParentFromText(value);
                            return ;
                        // Text in any state not listed, for example while an end tag is awaited,
                        // is dropped without error. The loop exits only through a return or an
                        // exception.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are caught here. A SAXException from the handlers, and
                // errors such as the NoClassDefFoundError from loadClass, propagate to the caller.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The eatText methods store the text exactly as received. Their numbers do not follow
         * document order: eatText1 fills description, and eatText2 fills lsid.
         */
        private void eatText1(final java.lang.String value)
            throws SAXException
        {
            try {
                _Description = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final java.lang.String value)
            throws SAXException
        {
            try {
                _Lsid = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final java.lang.String value)
            throws SAXException
        {
            try {
                _Title = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final java.lang.String value)
            throws SAXException
        {
            try {
                _Usage = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * eatText5 fills name, reached at state 7. Repeated text events for the same part
         * overwrite the field rather than append, but in this handler state 7 moves to 8 after one
         * call.
         */
        private void eatText5(final java.lang.String value)
            throws SAXException
        {
            try {
                _Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(final java.lang.String value)
            throws SAXException
        {
            try {
                _LongDescription = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * eatText7 stores pseudoCode text reached at state 28. Any exception from the assignment
         * goes to handleParseConversionException, like the other eatText methods.
         */
        private void eatText7(final java.lang.String value)
            throws SAXException
        {
            try {
                _PseudoCode = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
