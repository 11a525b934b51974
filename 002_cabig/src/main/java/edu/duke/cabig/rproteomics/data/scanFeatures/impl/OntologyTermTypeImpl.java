/*
 * Binds an XML element carrying an "id" attribute and text content to two strings, _Id and _Value,
 * in both directions. Output goes through serializeAttributes for the id and serializeBody for the
 * text. Input goes through the nested Unmarshaller, which reacts to element, attribute and text
 * callbacks from an UnmarshallingContext. It reads the id before the text: from the context's
 * pending attributes, or from an enter/text/leave attribute sequence. Once both fields are set,
 * every further event goes to the parent handler.
 */
package edu.duke.cabig.rproteomics.data.scanFeatures.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;
import edu.duke.cabig.rproteomics.data.scanFeatures.OntologyTermType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OntologyTermTypeImpl implements OntologyTermType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Element text, filled by setValue or by eatValue during unmarshalling; null otherwise.
     */
    protected String _Value;
    /**
     * The "id" attribute value, filled by setId or eatId.
     */
    protected String _Id;
    public final static java.lang.Class version = (JAXBVersion.class);
    /**
     * Created lazily by createRawValidator and reused across all instances of this class.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {return OntologyTermType.class;}

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public String getId() {
        return _Id;
    }

    public void setId(String value) {
        _Id = value;
    }

    /**
     * Returns a new handler tied to this instance, so each unmarshal fills this object's _Id and
     * _Value.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OntologyTermTypeImpl.Unmarshaller(context);
    }

    /**
     * Prints _Value as text; conversion errors are handed to Util.handlePrintConversionException.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        try {
            context.text(((String) _Value), "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    /**
     * Writes the id attribute under an empty namespace URI; endAttribute follows even if printing
     * _Id fails, keeping the attribute calls balanced.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "id");
        try {
            context.text(((String) _Id), "Id");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Declares no URIs, since neither serialize method here uses any.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (OntologyTermType.class);
    }

    /**
     * The grammar is deserialized only while schemaFragment is null; each call still builds a new
     * REDocumentDeclaration around it.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine: 0 = start, 1/2 = inside the id attribute,
     * 3 = expecting the text value, 4 = done.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        /**
         * Starts the handler mid-element; for example, state 3 means the id is already known and
         * the next text is the value.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing OntologyTermTypeImpl is the object this handler fills.
         */
        public Object owner() {
            return OntologyTermTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                // If the id is still pending in the context, it is consumed here, the state jumps
                // to 3, and the loop re-runs. With no case for 3, the element event then falls to
                // the base class.
                case 0:
                    attIdx = context.getAttribute("", "id");
                    if (attIdx >= 0) {
                        String v = context.eatAttribute(attIdx);
                        eatId(v);
                        state = 3;
                        continue;
                    }
                    break;
                // Both fields are read, so the event is passed back to the parent handler.
                case 4:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Assigns the text unchanged; the catch only forwards any failure to
         * handleParseConversionException.
         */
        private void eatId(String $value$)
            throws SAXException
        {
            try {
                _Id = $value$;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                // Mirrors enterElement. An element with an id but no text ends in state 3 via the
                // base class, leaving _Value as it was.
                case 0:
                    attIdx = context.getAttribute("", "id");
                    if (attIdx >= 0) {
                        String v = context.eatAttribute(attIdx);
                        eatId(v);
                        state = 3;
                        continue;
                    }
                    break;
                case 4:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
            // An unqualified "id" attribute in state 0 moves to state 1, so the following text is
            // taken as the id. Anything else goes to the base class.
            case 0:
                if (("id" == ___local)&&("" == ___uri)) {
                    state = 1;
                    return ;
                }
                break;
            case 4:
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                case 0:
                    attIdx = context.getAttribute("", "id");
                    if (attIdx >= 0) {
                        String v = context.eatAttribute(attIdx);
                        eatId(v);
                        state = 3;
                        continue;
                    }
                    break;
                // Leaving the id attribute after its text has been read moves on to state 3,
                // expecting element text.
                case 2:
                    if (("id" == ___local)&&("" == ___uri)) {
                        state = 3;
                        return ;
                    }
                    break;
                case 4:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * With attribute events, the sequence runs enterAttribute 0→1, id text 1→2, leaveAttribute
         * 2→3, element text 3→4. When the id is still pending, a single text event in state 0
         * consumes it and continues to case 3 to store the text as the value.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                    case 0:
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatId(v);
                            state = 3;
                            continue;
                        }
                        // With no id available, text in state 0 is discarded and the state does
                        // not change.
                        return;
                    case 4:
                        revertToParentFromText(value);
                        return;
                    case 1:
                        eatId(value);
                        state = 2;
                        return ;
                    case 3:
                        eatValue(value);
                        state = 4;
                        return ;
                    // Text in state 2 is ignored, because the id has already been stored.
                    default:
                        return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the element text in _Value as-is, with the same error routing as eatId.
         */
        private void eatValue(String $value$)
            throws SAXException
        {
            try {
                _Value = $value$;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
