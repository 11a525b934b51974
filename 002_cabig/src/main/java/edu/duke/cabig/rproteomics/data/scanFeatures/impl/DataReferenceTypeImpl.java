/*
 * Holds one data reference as six optional strings and converts it to and from elements in the
 * scanFeatures namespace. The getters and setters read and write the fields directly.
 * serializeBody picks at most one of four element layouts from which fields are null and writes
 * it. The inner Unmarshaller is a state machine that reads the same four layouts from parser
 * events and stores each element's text in the matching field of the outer instance. The fields
 * are the only state the two paths share, so what the unmarshaller leaves set decides what
 * serializeBody writes back. The static initializer loads JAXBVersion by name when the class
 * initializes and fails with NoClassDefFoundError if that class is absent.
 */
package edu.duke.cabig.rproteomics.data.scanFeatures.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;
import edu.duke.cabig.rproteomics.data.scanFeatures.DataReferenceType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Binds the DataReferenceType interface to plain fields plus the marshalling, unmarshalling and
 * validation hooks of the runtime package.
 */
public class DataReferenceTypeImpl
    implements DataReferenceType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each of the six fields holds the raw text of one child element, or null when that element is
     * absent. Their null pattern is the only thing serializeBody uses to choose a layout.
     */
    protected String _Lsid;
    protected String _Xpath;
    protected String _Collection;
    protected String _Url;
    protected String _Id;
    protected String _File;
    /**
     * Set once by the static initializer to the JAXBVersion class object.
     */
    public final static java.lang.Class version;
    /**
     * Grammar cache shared by all instances and filled by the first createRawValidator call.
     */
    private static Grammar schemaFragment;
    static java.lang.Class jaxbVersionClass;
    static java.lang.Class primaryInterfaceClass;

    /**
     * Resolves the interface by name on first call and caches it in primaryInterfaceClass. A
     * ClassNotFoundException is rethrown as NoClassDefFoundError, keeping only its message.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            try {
                primaryInterfaceClass = java.lang.Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.DataReferenceType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return primaryInterfaceClass;
    }

    public String getLsid() {
        return _Lsid;
    }

    public void setLsid(String value) {
        _Lsid = value;
    }

    public String getXpath() {
        return _Xpath;
    }

    public void setXpath(String value) {
        _Xpath = value;
    }

    public String getCollection() {
        return _Collection;
    }

    public void setCollection(String value) {
        _Collection = value;
    }

    public String getUrl() {
        return _Url;
    }

    public void setUrl(String value) {
        _Url = value;
    }

    public String getId() {
        return _Id;
    }

    public void setId(String value) {
        _Id = value;
    }

    public String getFile() {
        return _File;
    }

    public void setFile(String value) {
        _File = value;
    }

    /**
     * Each call returns a fresh state machine that writes into this instance's fields, so a second
     * unmarshal overwrites values from the first.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DataReferenceTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Collection layout: collection and id must both be set and lsid, url and file all null.
        // Xpath is not part of this test; it only controls whether the optional third element is
        // written.
        if (((((_File == null)&&(_Id!= null))&&(_Lsid == null))&&(_Collection!= null))&&(_Url == null)) {
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "collection");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // A failure while printing the text goes to Util.handlePrintConversionException
                // with this object and the context, and the element is still closed afterwards.
                context.text(_Collection, "Collection");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "id");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Id, "Id");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // Xpath is optional in this layout and is skipped when null, matching state 13 of the
            // unmarshaller, which accepts it but does not require it.
            if (_Xpath!= null) {
                context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "xpath");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_Xpath, "Xpath");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        } else {
            // Lsid layout: lsid set and all five other fields null, including xpath, so an lsid
            // together with an xpath matches no layout.
            if ((((((_File == null)&&(_Id == null))&&(_Lsid!= null))&&(_Collection == null))&&(_Xpath == null))&&(_Url == null)) {
                context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "lsid");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_Lsid, "Lsid");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            } else {
                // Url layout: url set and every other field null.
                if ((((((_File == null)&&(_Id == null))&&(_Lsid == null))&&(_Collection == null))&&(_Xpath == null))&&(_Url!= null)) {
                    context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "url");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Url, "Url");
                    } catch (java.lang.Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                } else {
                    // File layout: file set and every other field null. When no branch matches,
                    // for example lsid and url both set or collection without id, the body is left
                    // empty and no error is raised.
                    if ((((((_File!= null)&&(_Id == null))&&(_Lsid == null))&&(_Collection == null))&&(_Xpath == null))&&(_Url == null)) {
                        context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "file");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try {
                            context.text(_File, "File");
                        } catch (java.lang.Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                }
            }
        }
    }

    /**
     * The element has no attributes of its own, so nothing is written here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No namespace URIs need declaring before the body, so this adds none.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Returns the class literal directly rather than going through PRIMARY_INTERFACE_CLASS.
     */
    public java.lang.Class getPrimaryInterface() {
        return (DataReferenceType.class);
    }

    /**
     * The grammar is deserialized only while schemaFragment is null and is then reused. Each call
     * still wraps it in a new REDocumentDeclaration, so callers never share a validator object.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        // Reuses jaxbVersionClass if it is already set; otherwise it loads JAXBVersion by name and
        // stores it, then publishes it through the final version field.
        java.lang.Class theClass = jaxbVersionClass;
        if (theClass == null) {
            try {
                theClass = java.lang.Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.impl.JAXBVersion");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            jaxbVersionClass = theClass;
        }
        version = theClass;
    }

    /**
     * State machine that fills this data reference from SAX events.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller start the machine at any given state instead of the one the base
         * constructor sets.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        public Object owner() {
            return DataReferenceTypeImpl.this;
        }

        /**
         * Start tags drive the machine: from state 0, collection goes to 8, lsid to 6, url to 1
         * and file to 4. State 10 accepts only id (to 11), and state 13 optionally accepts xpath
         * (to 14). Each accepted start pushes its attributes so the matching end tag can pop them.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            state:
            while (true) {
                switch (this.state) {
                    case  0:
                        // Names and the namespace are compared with ==, so a match needs the
                        // context to deliver the very same string instances as these literals,
                        // such as interned strings.
                        if ((("collection" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            this.state = 8;
                            return;
                        }
                        if ((("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            this.state = 6;
                            return;
                        }
                        if ((("url" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            this.state = 1;
                            return;
                        }
                        if ((("file" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            this.state = 4;
                            return;
                        }
                        break;
                    // State 3 means the reference is complete, so any further start tag belongs to
                    // the enclosing element and is handed back to the parent handler.
                    case  3:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  10:
                        if ((("id" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            this.state = 11;
                            return;
                        }
                        break;
                    // After id the xpath element is optional. Any other tag means the reference
                    // ended without it, so the machine moves to 3 and re-runs the switch, which
                    // hands the same event to the parent.
                    case  13:
                        if ((("xpath" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            this.state = 14;
                            return;
                        }
                        this.state = 3;
                        continue state;
                    default:
                        break;
                }
                // Events that match no transition for the current state go to the base handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * End tags close what enterElement opened and pop the attributes pushed then. Url, file,
         * lsid and xpath end in state 3, closing collection moves to 10 so that id must follow,
         * and closing id moves to 13.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            state:
            while (true) {
                switch (this.state) {
                    case  2:
                        if ((("url" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.popAttributes();
                            this.state = 3;
                            return;
                        }
                        break;
                    case  3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  5:
                        if ((("file" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.popAttributes();
                            this.state = 3;
                            return;
                        }
                        break;
                    case  7:
                        if ((("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.popAttributes();
                            this.state = 3;
                            return;
                        }
                        break;
                    case  9:
                        if ((("collection" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.popAttributes();
                            this.state = 10;
                            return;
                        }
                        break;
                    case  12:
                        if ((("id" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.popAttributes();
                            this.state = 13;
                            return;
                        }
                        break;
                    // In state 13 an end tag belongs to the parent element, which means xpath was
                    // omitted, so the machine finishes in 3 and replays the event there.
                    case  13:
                        this.state = 3;
                        continue state;
                    case  15:
                        if ((("xpath" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri))) {
                            context.popAttributes();
                            this.state = 3;
                            return;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * This type reads no attributes, so only the finished state 3 and the optional-xpath state
         * 13 react, both by passing the event to the parent.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            state:
            while (true) {
                switch (this.state) {
                    case  3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  13:
                        this.state = 3;
                        continue state;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            state:
            while (true) {
                switch (this.state) {
                    case  3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  13:
                        this.state = 3;
                        continue state;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text is consumed once per element: the states that follow a start tag (1, 4, 6, 8, 11,
         * 14) store the value and move to the next odd or even state that waits for the end tag.
         * For example, url text in state 1 sets _Url and moves to 2.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                state:
                while (true) {
                    switch (this.state) {
                        case  1:
                            eatText1(value);
                            this.state = 2;
                            return;
                        case  3:
                            revertToParentFromText(value);
                            return;
                        case  4:
                            eatText6(value);
                            this.state = 5;
                            return;
                        case  6:
                            eatText5(value);
                            this.state = 7;
                            return;
                        case  8:
                            eatText2(value);
                            this.state = 9;
                            return;
                        case  11:
                            eatText3(value);
                            this.state = 12;
                            return;
                        case  13:
                            this.state = 3;
                            continue state;
                        case  14:
                            eatText4(value);
                            this.state = 15;
                            return;
                        // Text arriving in any state without a case, such as whitespace between
                        // elements, is dropped silently.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * The eatText helpers store the text unchanged, without trimming or conversion. Their
         * numbers do not follow field order: 1 is url, 2 collection, 3 id, 4 xpath, 5 lsid and 6
         * file.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Url = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Collection = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                _Id = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                _Xpath = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
            throws SAXException
        {
            try {
                _Lsid = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(String value)
            throws SAXException
        {
            try {
                _File = ((String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
