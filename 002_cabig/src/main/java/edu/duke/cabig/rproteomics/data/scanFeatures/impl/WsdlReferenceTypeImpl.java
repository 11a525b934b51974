/*
 * Binds an XML element that carries an optional xpath attribute and a text body to two string
 * properties, and converts that element in both directions. Unmarshalling runs through the inner
 * Unmarshaller, a small state machine driven by SAX-style callbacks: it consumes the xpath
 * attribute, then the body text, and then hands control back to the parent handler. Serialization
 * writes the same two values back through an XMLSerializer, with the attribute pass separate from
 * the body pass. Validation lazily builds one shared grammar that every instance reuses.
 */
package edu.duke.cabig.rproteomics.data.scanFeatures.impl;

import com.sun.msv.grammar.Grammar;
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
import edu.duke.cabig.rproteomics.data.scanFeatures.WsdlReferenceType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WsdlReferenceTypeImpl implements WsdlReferenceType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Element body text; unmarshalling stores it here from state 3, and serializeBody writes it
     * out.
     */
    protected String _Value;
    /**
     * Value of the xpath attribute, or null when the attribute was absent; serializeAttributes
     * omits the attribute when this is null.
     */
    protected String _Xpath;
    public final static Class version = (edu.duke.cabig.rproteomics.data.scanFeatures.impl.JAXBVersion.class);
    /**
     * Shared across all instances and filled on the first createRawValidator call.
     */
    private static Grammar schemaFragment;
    static java.lang.Class primaryInterfaceClass = null;

    /**
     * Resolves the bound interface by name on first use and caches it in primaryInterfaceClass for
     * later calls.
     */
    private final static Class getPrimaryInterfaceClass() {
        if (primaryInterfaceClass == null) {
            try {
                primaryInterfaceClass = (Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.WsdlReferenceType"));
            } catch (ClassNotFoundException ex) {
                // A missing interface class is treated as a linkage problem, so the checked
                // exception becomes an Error rather than being declared.
                throw new NoClassDefFoundError(ex.getMessage());
            }

        }
        return primaryInterfaceClass;

    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public String getXpath() {
        return _Xpath;
    }

    public void setXpath(String value) {
        _Xpath = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new WsdlReferenceTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        try {
            // The second argument names the property, so a conversion failure can be reported
            // against it.
            context.text(_Value, "Value");
        } catch (Exception ex) {
            Util.handlePrintConversionException(this, ex, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Because the attribute is written only when set, a null xpath round-trips as an absent
        // attribute.
        if (_Xpath!= null) {
            context.startAttribute("", "xpath");
            try {
                context.text(_Xpath, "Xpath");
            } catch (Exception ex) {
                Util.handlePrintConversionException(this, ex, context);
            }
            context.endAttribute();
        }
    }

    /**
     * This type declares no namespace URIs of its own, so nothing is emitted here.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return getPrimaryInterfaceClass();
    }

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            // The grammar is deserialized once and then cached; each call still wraps it in a new
            // document declaration.
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Tracks progress with the inherited state field: 0 means nothing consumed yet, 1 means inside
     * the xpath attribute, 2 means the attribute text has been read, 3 means the body text is
     * expected, and 4 means done, so every event goes back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        /**
         * Lets a caller resume parsing at a given state instead of 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return WsdlReferenceTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
// Every callback that can see state 0 first pulls a pending xpath attribute from the context,
// moves to state 3 and loops, so the event is then handled as if the attribute were already done.
outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "xpath");
                        if (attIdx >= 0) {
                            String attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  4 :
                        // In state 4 this object is complete, so the element belongs to an
                        // enclosing handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default :
                        break outer;
                }
            }
            // Any state not handled above falls through to the base class for the default
            // handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // The value is already a String, so the cast only matches the shared conversion
                // pattern; any failure goes to the context's conversion handler.
                WsdlReferenceTypeImpl.this._Xpath = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "xpath");
                        if (attIdx >= 0) {
                            String attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    default :
                        break outer;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
outer:
            while (true) {
                switch (state) {
                    case  0 :
                        // When the attribute is reported as a separate event, move to state 1 so
                        // that the next text callback fills _Xpath instead of _Value.
                        if (("xpath" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        // A different attribute means xpath is absent, so skip to expecting body
                        // text and re-dispatch this event.
                        state = 3;
                        continue outer;
                    case  4 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        break outer;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
outer:
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "xpath");
                        if (attIdx >= 0) {
                            String attValue = context.eatAttribute(attIdx);
                            eatText1(attValue);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  2 :
                        // Closes the xpath attribute opened in state 1 and moves on to the body;
                        // any other attribute closing here is passed to the base class.
                        if (("xpath" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break outer;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    default :
                        break outer;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Example: for an element with xpath "/a/b" and body "foo", the text arrives in state 0,
         * the attribute is eaten so _Xpath becomes "/a/b", state 3 then stores "foo" in _Value and
         * moves to 4, and the later leaveElement hands control back to the parent.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
outer:
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "xpath");
                            if (attIdx >= 0) {
                                String attValue = context.eatAttribute(attIdx);
                                eatText1(attValue);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        case  1 :
                            // Text seen in state 1 is the attribute value, not the body.
                            eatText1(value);
                            state = 2;
                            return;
                        case  3 :
                            eatText2(value);
                            // Only one text event is taken as the body; any later text in state 4
                            // is passed back to the parent.
                            state = 4;
                            return;
                        case  4 :
                            revertToParentFromText(value);
                            return;
                        default :
                            break outer;
                    }
                }
                ;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                // Stores the body text as is, with no trimming or conversion beyond the cast.
                WsdlReferenceTypeImpl.this._Value = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
