/*
 * Holds a piece of source code text together with its language, and converts it between this
 * object form and XML in the aml-routine namespace. serializeBody writes a language element, whose
 * content comes from the language object, followed by a codeText element holding the text. The
 * inner Unmarshaller reads the same pair back with a numbered state machine. It steps from the
 * language start tag, through a spawned child handler for its name element, to the codeText text,
 * and then hands every later event back to the parent handler. Class objects used by both paths
 * are loaded by name on first use and cached in static fields.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeLanguageType;
import edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* JAXB implementation of SourceCodeType.
*/
public  class SourceCodeTypeImpl implements SourceCodeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text content of the codeText element; set from the single text event taken in state 4 and
     * written out unchanged by serializeBody.
     */
    protected java.lang.String _CodeText;
    /**
     * Language object written inside the language element; during unmarshalling it becomes the
     * child handler's object, spawned when a name element appears.
     */
    protected SourceCodeLanguageType _Language;

    public final static Class version;

    static {
        // Resolves the version class by name when the class initializes; if it cannot be found,
        // initialization fails with NoClassDefFoundError instead of leaving version null.
        if ( SourceCodeTypeImpl.jaxbVersionClass == null ) {
            try {
                jaxbVersionClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion");
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
        }
        version = SourceCodeTypeImpl.jaxbVersionClass;
    }

    /**
     * Loads the interface class by name on the first call and returns the cached Class afterwards;
     * a missing class surfaces as NoClassDefFoundError.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if ( primaryInterfaceClass == null ) {
            try {
                primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeType");
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
        }
        return primaryInterfaceClass;
    }

    //Java Argument type of CodeText
    public java.lang.String getCodeText() { return _CodeText; }

    //Java Argument type of CodeText
    public void setCodeText(java.lang.String value) { this._CodeText = value; }

    //Java Argument type of Language
    public SourceCodeLanguageType getLanguage() { return _Language; }

    //Java Argument type of Language
    public void setLanguage(SourceCodeLanguageType value) { this._Language = value; }

    /**
     * Each call returns a fresh handler in state 0 bound to this instance, so parsed values land
     * in this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Order matters: language is written before codeText, the same order the Unmarshaller accepts.
     * For language, the namespace URIs, attributes and body of the language object are emitted in
     * three phases, closed by endNamespaceDecls and endAttributes in turn.
     */
    public void serializeBody(XMLSerializer context) throws SAXException {
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "language");
        context.childAsURIs((JAXBObject) _Language, "Language");
        context.endNamespaceDecls();
        context.childAsAttributes((JAXBObject) _Language, "Language");
        context.endAttributes();
        context.childAsBody((JAXBObject) _Language, "Language");
        context.endElement();
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "codeText");
        context.endNamespaceDecls();
        context.endAttributes();
        // A failure converting the text goes to Util.handlePrintConversionException instead of
        // propagating, and the codeText element is still closed afterwards.
        try {
            context.text(_CodeText, "CodeText");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Empty because this type puts all its content in child elements and has no attributes or
     * namespace declarations of its own.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
    }

    public void serializeURIs(XMLSerializer context) throws SAXException {
    }

    public Class getPrimaryInterface() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    /**
     * Deserializes the grammar once into the static schemaFragment, then wraps it in a new
     * REDocumentDeclaration on every call.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
              "" );
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a handler begin in a given state instead of 0, so it can resume partway through the
         * sequence.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        /**
         * The enclosing instance is the object whose fields this handler fills.
         */
        public Object owner() {
            return SourceCodeTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // State 0 waits for the language start tag, state 1 for its name child, state 3 for
            // codeText; an unmatched element falls through to super.enterElement. In state 6 the
            // sequence is complete, so the event goes back to the parent handler.
            switch (state) {
                case  0 :
                    if (("language" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        // The spawned language handler resumes this one in state 2, which is why
                        // no state is set here.
                        enterElement0(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    if (("codeText" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                default:
                    break;

            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Closing tags move state 2 to 3 after language and 5 to 6 after codeText, popping the
            // attributes pushed when each element opened.
            switch (state) {
                case  2 :
                    if (("language" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("codeText" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                default:
                    break;

            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Attribute events go to the parent only once the sequence is finished; in every other
            // state the base class handles them.
            switch (state) {
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    break;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    break;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                // Only state 4 consumes text, storing it and moving to 5, so a second text event
                // inside codeText is ignored. Text in other states is dropped, except in state 6
                // where it is passed to the parent.
                switch (state) {
                    case  4 :
                        eatText1(value);
                        state = 5;
                        break;
                    case  6 :
                        revertToParentFromText(value);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                // Runtime failures while handling text go to handleUnexpectedTextException instead
                // of escaping the callback.
                handleUnexpectedTextException(value, e);
            }
        }

        // Unmarshals the language child, continuing in state 2 once it is done
        private void enterElement0(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The implementation class is looked up once and cached in languageTypeImplClass for
            // later handlers.
            if (languageTypeImplClass == null) {
                try {
                    languageTypeImplClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.impl.SourceCodeLanguageTypeImpl");
                } catch (java.lang.ClassNotFoundException e) {
                    throw new java.lang.NoClassDefFoundError(e.getMessage());
                }
            }
            _Language = ((SourceCodeLanguageTypeImpl) spawnChildFromEnterElement((languageTypeImplClass), 2, ___uri, ___local, ___qname, __atts));
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // The value is stored as is; any failure goes to handleParseConversionException.
                _CodeText = ((java.lang.String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }


    /**
     * Shared by all instances; filled lazily by createRawValidator.
     */
    private static Grammar schemaFragment;


    /**
     * Cache for the version class, set in the static initializer.
     */
    static Class jaxbVersionClass;

    /**
     * Cache filled by PRIMARY_INTERFACE_CLASS on its first call.
     */
    static Class primaryInterfaceClass;

    /**
     * Cache filled by enterElement0 the first time a language child is unmarshalled.
     */
    static Class languageTypeImplClass;

}
