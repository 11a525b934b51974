/*
 * Holds a data reference in one of four XML forms and converts it between XML and six string
 * fields. The four forms are a collection plus an id with an optional xpath, or a single lsid, url
 * or file element. serializeBody picks the form from which fields are null and writes the matching
 * elements in the "rproteomics.cabig.duke.edu/1/aml-run" namespace. The inner Unmarshaller does
 * the reverse: a state machine fed SAX-style events stores each element's text in the matching
 * field of the enclosing instance, then hands control back to its parent once the reference is
 * complete. createRawValidator builds a shared grammar lazily and wraps it for validation.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.run.DataReferenceType;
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
 * Implements the DataReferenceType contract plus the runtime's unmarshal, serialize and validate
 * hooks; all six fields start null, and null means the element is absent.
 */
public class DataReferenceTypeImpl implements DataReferenceType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Each field holds the text of one child element; the serializer reads the pattern of nulls
     * across all six to decide which form to write.
     */
    protected java.lang.String _Lsid;
    protected java.lang.String _Xpath;
    protected java.lang.String _Collection;
    protected java.lang.String _Url;
    protected java.lang.String _Id;
    protected java.lang.String _File;
    /**
     * Static reference to the JAXBVersion class, exposed as a public constant.
     */
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Shared by every instance; built on the first createRawValidator call and reused after that.
     */
    private static Grammar schemaFragment;
    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (DataReferenceType.class);
    }

    public java.lang.String getLsid() {
        return _Lsid;
    }

    public void setLsid(java.lang.String value) {
        _Lsid = value;
    }

    public java.lang.String getXpath() {
        return _Xpath;
    }

    /**
     * Xpath is written only in the collection form; setting it alongside lsid, url or file makes
     * every serializeBody test fail, so nothing is written.
     */
    public void setXpath(java.lang.String value) {
        _Xpath = value;
    }

    public java.lang.String getCollection() {
        return _Collection;
    }

    public void setCollection(java.lang.String value) {
        _Collection = value;
    }

    public java.lang.String getUrl() {
        return _Url;
    }

    public void setUrl(java.lang.String value) {
        _Url = value;
    }

    public java.lang.String getId() {
        return _Id;
    }

    public void setId(java.lang.String value) {
        _Id = value;
    }

    public java.lang.String getFile() {
        return _File;
    }

    public void setFile(java.lang.String value) {
        _File = value;
    }

    /**
     * Each call returns a fresh state machine bound to this instance, so the parsed text lands in
     * this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new DataReferenceTypeImpl.Unmarshaller(context);
    }

    /**
     * Tests four exact null patterns in order: collection form, lsid, url, file. Combinations
     * outside them match no branch and produce no output and no error. For example, lsid and url
     * both set, or collection set with id null, fall through all four tests.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Collection form needs collection and id non-null, with file, lsid and url null; xpath is
        // not tested here, so it may be present or absent.
        if (((_File == null)&&((_Id!= null)&&((_Lsid == null)&&((_Collection!= null)&&(_Url == null)))))) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "collection");
            // These elements carry no namespace declarations or attributes, so both phases are
            // closed right away before the text is written.
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Collection, "Collection");
            } catch (java.lang.Exception e) {
                // Conversion failures are passed to Util.handlePrintConversionException together
                // with this object and the serializer.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // The order collection, id, then optional xpath matches the order in which the
            // Unmarshaller's states expect the elements.
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "id");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Id, "Id");
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // Xpath is the only optional element; when it is null the collection form ends after
            // id.
            if (_Xpath!= null) {
                context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "xpath");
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
            // The lsid form requires every other field, xpath included, to be null.
            if (((_File == null)&&((_Id == null)&&((_Lsid!= null)&&((_Collection == null)&&((_Xpath == null)&&(_Url == null))))))) {
                context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "lsid");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_Lsid, "Lsid");
                } catch (java.lang.Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            } else {
                // The url form likewise needs url alone to be non-null.
                if (((_File == null)&&((_Id == null)&&((_Lsid == null)&&((_Collection == null)&&((_Xpath == null)&&(_Url!= null))))))) {
                    context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "url");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try {
                        context.text(_Url, "Url");
                    } catch (java.lang.Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                } else {
                    // If this last test also fails, the method returns having written nothing.
                    if (((_File!= null)&&((_Id == null)&&((_Lsid == null)&&((_Collection == null)&&((_Xpath == null)&&(_Url == null))))))) {
                        context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "file");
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
     * No attributes are written; all data lives in child elements.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * No extra namespace URIs are declared here; each startElement call names the namespace
     * itself.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (DataReferenceType.class);
    }

    /**
     * Only the deserialized grammar is cached; every call returns a new REDocumentDeclaration
     * around it.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

/**
 * State machine over states 0–15, held in the inherited state field. State 0 is the start, and
 * state 9 means done, so every later event goes to the parent handler. Trace for collection C, id
 * I: 0 enter collection →1, text →2, leave →3, enter id →4, text →5, leave →6, then any event
 * other than an xpath start moves to 9.
 */
public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller start mid-form; state is assigned after this(context), so it overrides
         * whatever the base constructor set.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object whose fields the eatText methods
         * fill.
         */
        public java.lang.Object owner() {
            return DataReferenceTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop lets a case change state and continue, re-dispatching the same event; cases
            // that consume the event return instead.
            while (true) {
                switch (state) {
                    case  0 :
                        // Each start tag pushes its attributes so the matching leaveElement can
                        // pop them; the target state records which branch was chosen: 1
                        // collection, 10 lsid, 14 url, 12 file.
                        if (((___local == "collection")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        if (((___local == "lsid")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        if (((___local == "url")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.pushAttributes(__atts, true);
                            state = 14;
                            return ;
                        }
                        if (((___local == "file")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.pushAttributes(__atts, true);
                            state = 12;
                            return ;
                        }
                        // An unmatched element in state 0 or 3 breaks out to the base class
                        // handler after the switch.
                        break;
                    case  3 :
                        if (((___local == "id")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        }
                        break;
                    // After id, xpath is optional: any other start tag means the reference is
                    // complete, so the state moves to 9 and the loop passes the event to the
                    // parent.
                    case  6 :
                        if (((___local == "xpath")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        // Hands the event back to the parent handler, because this element belongs
                        // to whatever contains the reference.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // A leave event is accepted only for the element opened in the matching enter
                    // state; the pop balances that push.
                    case  2 :
                        if (((___local == "collection")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (((___local == "id")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    // A closing tag in state 6 belongs to the enclosing element when xpath is
                    // absent, so the event is re-dispatched as finished.
                    case  6 :
                        state = 9;
                        continue;
                    case  8 :
                        if (((___local == "xpath")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.popAttributes();
                            // Xpath closes the collection form, so the reference is now complete.
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    // The lsid, file and url forms each hold one element, so closing it ends the
                    // reference in state 9.
                    case  11 :
                        if (((___local == "lsid")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  13 :
                        if (((___local == "file")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  15 :
                        if (((___local == "url")&&(___uri == "rproteomics.cabig.duke.edu/1/aml-run"))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    // An attribute event after id also means no xpath follows; the same move to 9
                    // applies in leaveAttribute.
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            // Text in a waiting state is stored and advances the state by one. The waiting states
            // are 1 collection, 4 id, 7 xpath, 10 lsid, 12 file and 14 url.
            try {
                while (true) {
                    switch (state) {
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return ;
                        case  4 :
                            eatText3(value);
                            state = 5;
                            return ;
                        // Text after id with no xpath element means the reference is finished, so
                        // the text goes to the parent.
                        case  6 :
                            state = 9;
                            continue;
                        case  7 :
                            eatText4(value);
                            state = 8;
                            return ;
                        case  9 :
                            revertToParentFromText(value);
                            return ;
                        case  10 :
                            eatText5(value);
                            state = 11;
                            return ;
                        case  12 :
                            eatText6(value);
                            state = 13;
                            return ;
                        case  14 :
                            eatText2(value);
                            state = 15;
                            return ;
                        // Text in any other state, such as 0, 3 or 5, is ignored.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException re) {
                // A runtime exception from any case is passed to handleUnexpectedTextException
                // along with the offending text.
                handleUnexpectedTextException(value, re);
            }
        }

        /**
         * Stores the text as given, with no trimming or type conversion; eatText2 to eatText6 do
         * the same for url, id, xpath, lsid and file.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Collection = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                // Url text, reached from state 14.
                _Url = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                // Id text, reached from state 4.
                _Id = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                // Xpath text, reached from state 7.
                _Xpath = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(String value)
            throws SAXException
        {
            try {
                // Lsid text, reached from state 10.
                _Lsid = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText6(String value)
            throws SAXException
        {
            try {
                // File text, reached from state 12.
                _File = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
