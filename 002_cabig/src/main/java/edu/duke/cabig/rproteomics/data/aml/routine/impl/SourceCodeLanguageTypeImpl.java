/*
 * Holds a name, version and build string and maps them to child elements in the aml-routine
 * namespace, both when writing XML and when reading it back. serializeBody writes them in a fixed
 * order: name always, then version and build only when they are non-null. The inner Unmarshaller,
 * obtained from createUnmarshaller, is a state machine fed by SAX-style callbacks that stores
 * element text directly into the enclosing object's fields. It expects a name element, then an
 * optional version, then an optional build, and returns control to the parent handler once all
 * three slots are passed. The validator grammar is built once and kept in a static field shared by
 * all instances.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.xml.bind.JAXBObject;

import edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeLanguageType;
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

public class SourceCodeLanguageTypeImpl implements SourceCodeLanguageType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Filled from the text of the version element by eatText2; null means the element is left out
     * on output.
     */
    protected java.lang.String _Version;
    /**
     * Filled from the build element's text by eatText3; null suppresses the build element in
     * serializeBody.
     */
    protected java.lang.String _Build;
    /**
     * Filled by eatText1 and always written as the first child element, even when null.
     */
    protected java.lang.String _Name;
    public static final java.lang.Class version = edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class;
    /**
     * Lazily built by createRawValidator and then reused for every later validator of this type.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    static java.lang.Class jaxbVersionClass;
    static java.lang.Class sourceCodeLanguageTypeClass;

    /**
     * Resolves the interface by name on first use and caches it in a static field, so later calls
     * skip the lookup. A ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked
     * Error that callers need not declare.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (sourceCodeLanguageTypeClass == null) {
            try {
                sourceCodeLanguageTypeClass = java.lang.Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.SourceCodeLanguageType");
            } catch (java.lang.ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
        }
        return sourceCodeLanguageTypeClass;
    }

    /**
     * 
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public java.lang.String getVersion() {
        return _Version;
    }

    /**
     * 
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setVersion(java.lang.String value) {
        _Version = value;
    }

    /**
     * 
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public java.lang.String getBuild() {
        return _Build;
    }

    /**
     * 
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setBuild(java.lang.String value) {
        _Build = value;
    }

    /**
     * 
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public java.lang.String getName() {
        return _Name;
    }

    /**
     * 
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setName(java.lang.String value) {
        _Name = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so parsed text lands in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new SourceCodeLanguageTypeImpl.Unmarshaller(context);
    }

    /**
     * Order matters: the unmarshaller only accepts name, then version, then build, so output
     * written in this order can be read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Each child element follows the same serializer call sequence: start, close namespace
        // declarations, close attributes, write text, end.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "name");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A failure while converting the value to text is passed to
            // Util.handlePrintConversionException, and the element is still closed afterwards.
            context.text(this._Name, "Name");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // An optional element is written only when its field is set. For example, a name "R" with
        // only the build set to "2" produces a name element and a build element, with no version
        // element.
        if (_Version != null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "version");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._Version, "Version");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Build != null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "build");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._Build, "Build");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * This type has no XML attributes, so nothing is written here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * The grammar is deserialized only on the first call; every call still wraps it in a new
     * REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * States run from 0 to 9: 0 waits for the name start tag, 1 takes its text, and 2 waits for
     * its end tag. States 3 to 5 do the same for version and states 6 to 8 for build. State 9
     * means the content is finished. States 3 and 6 are decision points, where any event other
     * than the matching start tag skips ahead.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller resume parsing from a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            super.state = startState;
        }

        /**
         * Returns the enclosing instance, the object whose fields this handler fills.
         */
        public Object owner() {
            return SourceCodeLanguageTypeImpl.this;
        }

        /**
         * Element names and URIs are compared with ==, so a match needs the very same String
         * instance as the literal.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
            throws SAXException
        {
            OUTER: while (true) {
                switch (super.state) {
                    case  0 :
                        // Only the name element is accepted first. Any other element falls through
                        // to the superclass handler, because name is required.
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            super.state = 1;
                            return ;
                        }
                        break;

                    case  3 :
                        if (("version" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            super.state = 4;
                            return ;
                        }
                        // Version is optional. Example: the sequence name, then build, reaches
                        // this point in state 3, moves to 6, loops, and matches build, so _Version
                        // stays null.
                        super.state = 6;
                        continue OUTER;

                    case  6 :
                        if (("build" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            super.state = 7;
                            return ;
                        }
                        super.state = 9;
                        continue OUTER;

                    // All optional slots are behind us, so the event belongs to the parent element
                    // and is handed back to it.
                    case  9 :
                        super.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;

                    default:
                        break;

                }
                // Reached when an element is not expected in the current state, for example
                // anything other than name in state 0; the superclass decides what to do with it.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * End tags are matched only in states 2, 5 and 8, each after its element's text has been
         * consumed. Each match pops the attributes pushed when that element started.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            OUTER: while (true) {
                switch (super.state) {
                    case  2 :
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            super.state = 3;
                            return ;
                        }
                        break;

                    // The parent's end tag arriving right after name means version and build are
                    // both absent. The state goes 3 to 6 to 9, and the end tag is then handed back
                    // to the parent.
                    case  3 :
                        super.state = 6;
                        continue OUTER;

                    case  5 :
                        if (("version" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            super.state = 6;
                            return ;
                        }
                        break;

                    case  6 :
                        super.state = 9;
                        continue OUTER;

                    case  8 :
                        if (("build" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            super.state = 9;
                            return ;
                        }
                        break;

                    // The end tag belongs to the enclosing element, so control returns to the
                    // parent handler.
                    case  9 :
                        super.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;

                    default:
                        break;

                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attributes are never valid in this content. States 3 and 6 skip forward to 9 so that the
         * parent can handle them, and any other state defers to the superclass.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            OUTER: while (true) {
                switch (super.state) {
                    case  3 :
                        super.state = 6;
                        continue OUTER;

                    case  6 :
                        super.state = 9;
                        continue OUTER;

                    case  9 :
                        super.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;

                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;

                }
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            OUTER: while (true) {
                switch (super.state) {
                    case  3 :
                        super.state = 6;
                        continue OUTER;

                    case  6 :
                        super.state = 9;
                        continue OUTER;

                    case  9 :
                        super.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;

                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;

                }
            }
        }

        /**
         * Text is stored only in states 1, 4 and 7, that is, inside name, version and build.
         * States 3 and 6 skip forward toward the parent.
         */
        public void handleText(java.lang.String value)
            throws SAXException
        {
            try {
                OUTER: while (true) {
                    switch (super.state) {
                        // Each text event in a text-taking state is stored and then moves to the
                        // end-tag state, so a second text event in state 2 reaches the default
                        // branch and is ignored.
                        case  1 :
                            eatText1(value);
                            super.state = 2;
                            return ;

                        case  3 :
                            super.state = 6;
                            continue OUTER;

                        case  4 :
                            eatText2(value);
                            super.state = 5;
                            return ;

                        case  6 :
                            super.state = 9;
                            continue OUTER;

                        case  7 :
                            eatText3(value);
                            super.state = 8;
                            return ;

                        case  9 :
                            super.revertToParentFromText(value);
                            return ;

                        // Text in states with no text slot, such as 0 or the end-tag states 2, 5
                        // and 8, is dropped without an error.
                        default:
                            return ;

                    }
                }
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException thrown while handling text is reported through the superclass
                // instead of being propagated directly.
                super.handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the raw text as-is, with no conversion. eatText2 and eatText3 do the same for
         * version and build.
         */
        private void eatText1(java.lang.String value)
            throws SAXException
        {
            try {
                _Name = value;
            } catch (java.lang.Exception e) {
                this.handleParseConversionException(e);
            }
        }

        private void eatText2(java.lang.String value)
            throws SAXException
        {
            try {
                _Version = value;
            } catch (java.lang.Exception e) {
                this.handleParseConversionException(e);
            }
        }

        private void eatText3(java.lang.String value)
            throws SAXException
        {
            try {
                _Build = value;
            } catch (java.lang.Exception e) {
                this.handleParseConversionException(e);
            }
        }

    }

}
