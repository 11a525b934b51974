/*
 * Holds an operator record of six strings (First, Last, Email, Phone, URI and Value) and converts
 * it to and from XML. serializeAttributes writes five of the strings as unqualified attributes in
 * the order URI, email, first, last, phone. serializeBody writes Value as the element's text. The
 * inner Unmarshaller walks the same order as a numbered state machine and stores each parsed
 * string directly into the enclosing object's fields. createRawValidator builds the validation
 * grammar once and caches it in a static field shared by every instance.
 */
package edu.duke.cabig.rproteomics.data.mzxml.impl;

public class OperatorTypeImpl implements edu.duke.cabig.rproteomics.data.mzxml.OperatorType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
{

    /**
     * Each field keeps the string exactly as read or set, except _URI, which is
     * whitespace-collapsed on reading. A field stays null until a setter or the Unmarshaller
     * assigns it.
     */
    protected java.lang.String _First;
    protected java.lang.String _Value;
    protected java.lang.String _Email;
    protected java.lang.String _Last;
    protected java.lang.String _URI;
    protected java.lang.String _Phone;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class);
    /**
     * Filled by createRawValidator on its first call and then reused by every instance; null until
     * that call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Static helper that returns the same OperatorType interface class as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.mzxml.OperatorType.class);
    }

    public java.lang.String getFirst() {
        return this._First;
    }

    public void setFirst(java.lang.String value) {
        _First = value;
    }

    /**
     * Value is the element's text content, unlike the other five strings, which travel as
     * attributes.
     */
    public java.lang.String getValue() {
        return this._Value;
    }

    public void setValue(java.lang.String value) {
        _Value = value;
    }

    public java.lang.String getEmail() {
        return this._Email;
    }

    public void setEmail(java.lang.String value) {
        _Email = value;
    }

    public java.lang.String getLast() {
        return this._Last;
    }

    public void setLast(java.lang.String value) {
        _Last = value;
    }

    public java.lang.String getURI() {
        return this._URI;
    }

    public void setURI(java.lang.String value) {
        _URI = value;
    }

    public java.lang.String getPhone() {
        return this._Phone;
    }

    public void setPhone(java.lang.String value) {
        _Phone = value;
    }

    /**
     * Each call builds a new handler bound to this object, so values parsed during unmarshalling
     * land in this instance's fields.
     */
    public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
        return new OperatorTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Any exception from writing the text goes to Util.handlePrintConversionException together
        // with this object and the context, instead of leaving the method from inside the try.
        try {
            context.text(_Value, "Value");
        } catch (java.lang.Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
    }

    /**
     * The attribute order here (URI, email, first, last, phone) is the order the Unmarshaller's
     * states expect. Each value is wrapped in startAttribute and endAttribute with an empty
     * namespace.
     */
    public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // URI, email and phone are written only when non-null. An object with only first and last
        // set therefore produces exactly two attributes.
        if (_URI!= null) {
            context.startAttribute("", "URI");
            try {
                context.text(_URI, "URI");
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Email!= null) {
            context.startAttribute("", "email");
            try {
                context.text(_Email, "Email");
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // first and last have no null check and are written on every call.
        context.startAttribute("", "first");
        try {
            context.text(_First, "First");
        } catch (java.lang.Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "last");
        try {
            context.text(_Last, "Last");
        } catch (java.lang.Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_Phone!= null) {
            context.startAttribute("", "phone");
            try {
                context.text(_Phone, "Phone");
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.mzxml.OperatorType.class);
    }

    /**
     * Returns a new REDocumentDeclaration on each call, but over one shared grammar. The grammar
     * is deserialized only while schemaFragment is still null, so later calls skip that step.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return  new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine reading the attributes URI, email, first, last and phone
     * in that order, followed by the text value. Names are compared by
     * identity, as the unmarshalling context supplies interned strings.
     */
    public class Unmarshaller
        extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Hands the context and a fixed string to the base handler. The state field that every
         * event method switches on is inherited from that base.
         */
        public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            super(context, "-----------------");
        }

        /**
         * Runs the one-argument constructor first and only then overwrites state, so the handler
         * can resume partway through. For example, startState 15 skips every attribute state and
         * waits only for the text value.
         */
        protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing OperatorTypeImpl, which is the object whose fields the eatText
         * methods write.
         */
        public java.lang.Object owner() {
            return edu.duke.cabig.rproteomics.data.mzxml.impl.OperatorTypeImpl.this;
        }

        /**
         * Before a child element is handled, this drains the current element's pending attributes
         * through context.getAttribute, stepping 0, 3, 6, 9, 12, 15. For example, with state 0 and
         * only first and last present, URI and email are skipped, first and last are stored, phone
         * is skipped, and the loop stops at 15 and reaches super.enterElement.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    // State 16 means the text value is already stored, so the event is passed on
                    // through revertToParentFromEnterElement.
                    case  16 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    // phone is optional: the machine moves to 15 whether or not the attribute is
                    // found, and 15 waits for the element's text.
                    case  12 :
                        if ((attIdx = context.getAttribute("", "phone")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText2(value);
                            state = 15;
                            continue OUTER;
                        }
                        state = 15;
                        continue OUTER;
                    // last is required. If it is not pending, the switch breaks with state left at
                    // 9 and the event reaches super.enterElement. State 6 treats first the same
                    // way.
                    case  9 :
                        if ((attIdx = context.getAttribute("", "last")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText1(value);
                            state = 12;
                            continue OUTER;
                        }
                        break;
                    case  6 :
                        if ((attIdx = context.getAttribute("", "first")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText5(value);
                            state = 9;
                            continue OUTER;
                        }
                        break;
                    // email, like URI at state 0, is optional, so a missing attribute still
                    // advances the machine, here to 6.
                    case  3 :
                        if ((attIdx = context.getAttribute("", "email")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText3(value);
                            state = 6;
                            continue OUTER;
                        }
                        state = 6;
                        continue OUTER;
                    case  0 :
                        if ((attIdx = context.getAttribute("", "URI")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText4(value);
                            state = 3;
                            continue OUTER;
                        }
                        state = 3;
                        continue OUTER;
                }
                break;
            }
            // Reached when the loop stops in a state with no case for this event, such as 15, or 6
            // and 9 without their attribute.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Stores the attribute string unchanged into _Last. Any exception goes to
         * handleParseConversionException. eatText2, eatText3 and eatText5 do the same for _Phone,
         * _Email and _First.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Last = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Phone = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Email = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                // Unlike the other attributes, URI is whitespace-collapsed before it is stored.
                // Leading and trailing whitespace is dropped and inner runs become one space, so "
                // a   b " is stored as "a b".
                _URI = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _First = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Drains pending attributes exactly as enterElement does, so an element that closes with
         * no content still has its attributes stored. Any state without a matching case ends in
         * super.leaveElement.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    case  16 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        if ((attIdx = context.getAttribute("", "phone")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText2(value);
                            state = 15;
                            continue OUTER;
                        }
                        state = 15;
                        continue OUTER;
                    case  9 :
                        if ((attIdx = context.getAttribute("", "last")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText1(value);
                            state = 12;
                            continue OUTER;
                        }
                        break;
                    case  6 :
                        if ((attIdx = context.getAttribute("", "first")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText5(value);
                            state = 9;
                            continue OUTER;
                        }
                        break;
                    case  3 :
                        if ((attIdx = context.getAttribute("", "email")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText3(value);
                            state = 6;
                            continue OUTER;
                        }
                        state = 6;
                        continue OUTER;
                    case  0 :
                        if ((attIdx = context.getAttribute("", "URI")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText4(value);
                            state = 3;
                            continue OUTER;
                        }
                        state = 3;
                        continue OUTER;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attributes that arrive as separate events rather than through the context. A
         * matching name moves a waiting state to its value state (0 to 1, 3 to 4, 6 to 7, 9 to 10,
         * 12 to 13) and returns. handleText then stores the value.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            OUTER:
            while (true) {
                switch (state) {
                    case  16 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  12 :
                        // In state 12, any name other than phone skips the optional slot and
                        // retries the event at 15. State 15 has no case, so the event ends in
                        // super.enterAttribute.
                        if (("phone" == ___local)&&("" == ___uri)) {
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue OUTER;
                    case  9 :
                        if (("last" == ___local)&&("" == ___uri)) {
                            state = 10;
                            return ;
                        }
                        // The required slots, first at 6 and last at 9, do not skip. A
                        // non-matching attribute goes to super.enterAttribute with the state
                        // unchanged.
                        break;
                    case  6 :
                        if (("first" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("email" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue OUTER;
                    case  0 :
                        if (("URI" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue OUTER;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            // Closes an attribute opened through enterAttribute. The after-value states 2, 5, 8,
            // 11 and 14 advance to the next waiting state (3, 6, 9, 12 or 15) only when the
            // closing name matches the one that was opened. Waiting states drain pending
            // attributes as enterElement does.
            int attIdx;
            OUTER:
            while (true) {
                switch (state) {
                    case  16 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    // Trace for phone: enterAttribute at 12 sets 13, handleText stores the value
                    // and sets 14, and this case moves to 15 to wait for the element text.
                    case  14 :
                        if (("phone" == ___local)&&("" == ___uri)) {
                            state = 15;
                            return ;
                        }
                        break;
                    case  12 :
                        if ((attIdx = context.getAttribute("", "phone")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText2(value);
                            state = 15;
                            continue OUTER;
                        }
                        state = 15;
                        continue OUTER;
                    case  11 :
                        if (("last" == ___local)&&("" == ___uri)) {
                            state = 12;
                            return ;
                        }
                        break;
                    case  9 :
                        if ((attIdx = context.getAttribute("", "last")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText1(value);
                            state = 12;
                            continue OUTER;
                        }
                        break;
                    case  8 :
                        if (("first" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  6 :
                        if ((attIdx = context.getAttribute("", "first")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText5(value);
                            state = 9;
                            continue OUTER;
                        }
                        break;
                    case  5 :
                        if (("email" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  3 :
                        if ((attIdx = context.getAttribute("", "email")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText3(value);
                            state = 6;
                            continue OUTER;
                        }
                        state = 6;
                        continue OUTER;
                    case  2 :
                        if (("URI" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        if ((attIdx = context.getAttribute("", "URI")) >= 0) {
                            java.lang.String value = context.eatAttribute(attIdx);
                            eatText4(value);
                            state = 3;
                            continue OUTER;
                        }
                        state = 3;
                        continue OUTER;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is either an attribute value or the element's own value. In states 1, 4, 7, 10 and
         * 13 it is an attribute value, stored into its field before moving to the after-value
         * state. At 15 it is the element's value. Waiting states drain pending attributes first.
         * For example, with state 0 and first and last pending, text "v" stores both, reaches 15,
         * stores "v" into _Value and ends at 16.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
                OUTER:
                while (true) {
                    switch (state) {
                        case  16 :
                            revertToParentFromText(value);
                            return ;
                        // After the element's own text is stored, state 16 sends every later event
                        // to the parent.
                        case  15 :
                            eatText6(value);
                            state = 16;
                            return ;
                        case  13 :
                            eatText2(value);
                            state = 14;
                            return ;
                        case  12 :
                            if ((attIdx = context.getAttribute("", "phone")) >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 15;
                                continue OUTER;
                            }
                            state = 15;
                            continue OUTER;
                        case  10 :
                            eatText1(value);
                            state = 11;
                            return ;
                        // If no last attribute is pending, the method returns without storing the
                        // text and leaves state at 9. State 6 does the same for first.
                        case  9 :
                            if ((attIdx = context.getAttribute("", "last")) >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 12;
                                continue OUTER;
                            }
                            return ;
                        case  7 :
                            eatText5(value);
                            state = 8;
                            return ;
                        case  6 :
                            if ((attIdx = context.getAttribute("", "first")) >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText5(v);
                                state = 9;
                                continue OUTER;
                            }
                            return ;
                        case  4 :
                            eatText3(value);
                            state = 5;
                            return ;
                        case  3 :
                            if ((attIdx = context.getAttribute("", "email")) >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 6;
                                continue OUTER;
                            }
                            state = 6;
                            continue OUTER;
                        // Value state for an attribute opened by enterAttribute at state 0. The
                        // text goes through the whitespace-collapsing path before state 2 waits
                        // for leaveAttribute.
                        case  1 :
                            eatText4(value);
                            state = 2;
                            return ;
                        case  0 :
                            if ((attIdx = context.getAttribute("", "URI")) >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 3;
                                continue OUTER;
                            }
                            state = 3;
                            continue OUTER;
                    }
                    break;
                }
            } catch (java.lang.RuntimeException e) {
                // Any RuntimeException thrown inside the loop is passed, together with the text
                // being handled, to handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called only from state 15. It stores the element's text unchanged into _Value, and its
         * caller then sets state 16.
         */
        private void eatText6(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Value = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
