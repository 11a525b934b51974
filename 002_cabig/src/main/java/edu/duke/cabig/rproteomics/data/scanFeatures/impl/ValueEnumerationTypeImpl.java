/*
 * Holds a type string, a list of string values and a required integer count, and converts them to
 * and from XML. serializeAttributes writes the count and type attributes, and serializeBody writes
 * one "value" element per list entry in the scanFeatures namespace. Every serialize method reports
 * a missing-object error when the count was never set. The inner Unmarshaller is a state machine
 * fed parser events: it reads count (states 0 to 3), then type (3 to 6), then zero or more value
 * elements (6 to 9), and hands control back to its parent from state 9.
 */
package edu.duke.cabig.rproteomics.data.scanFeatures.impl;

import com.sun.xml.bind.JAXBObject;

import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueEnumerationType;

public class ValueEnumerationTypeImpl implements ValueEnumerationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Type attribute text, stored exactly as parsed with no whitespace processing; null until set,
     * and serializeAttributes writes it regardless.
     */
    protected java.lang.String _Type;
    /**
     * Created lazily by _getValue; the serializers treat null as zero entries, so serializing
     * never allocates the list.
     */
    protected com.sun.xml.bind.util.ListImpl _Value;
    /**
     * An int defaults to 0 and cannot show "unset", so has_Count records whether a count was
     * given; only setCount and a successful eatText2 make it true, and nothing clears it.
     */
    protected int _Count;
    protected boolean has_Count;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.scanFeatures.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.scanFeatures.ValueEnumerationType.class);
    }

    public java.lang.String getType() {
        return _Type;
    }

    public void setType(java.lang.String value) {
        _Type = value;
    }

    /**
     * Creates the list on first use so getValue never returns null; the same instance is returned
     * every time, so callers edit this object's values directly.
     */
    protected com.sun.xml.bind.util.ListImpl _getValue() {
        if ( _Value == null )
            _Value = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        return _Value;
    }

    public java.util.List getValue() {
        return _getValue();
    }

    public int getCount() {
        return _Count;
    }

    /**
     * Setting the count also marks it present, which stops the serializers from reporting it as
     * missing.
     */
    public void setCount(int value) {
        _Count = value;
        has_Count = true;
    }

    /**
     * Each call returns a fresh Unmarshaller bound to this instance, so parsed values land in this
     * object's fields.
     */
    public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
        return new edu.duke.cabig.rproteomics.data.scanFeatures.impl.ValueEnumerationTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes one value element per list entry, with no attributes and the entry as text; for
     * example the list ["a","b"] yields two value elements in list order. The length is read once
     * before the loop.
     */
    public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx0 = 0;
        int len0 = (_Value == null)?0:_Value.size();
        // A missing count is reported but serialization still continues.
        if ( !has_Count )
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Count"));
        while ( idx0!= len0 ) {
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "value");
            int idx_0 = idx0;
            try {
                idx_0 += 1;
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            // Ends the namespace-declaration phase and then the attribute phase of the start tag,
            // so the element's text can follow.
            context.endNamespaceDecls();
            int idx_1 = idx0;
            try {
                idx_1 += 1;
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // Each entry is cast to String, and this post-increment is what advances the loop.
                // A non-String entry throws ClassCastException, which is caught and passed to the
                // print-conversion handler.
                context.text(((java.lang.String) _Value.get(idx0++)), "Value");
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Writes count, then type. If count was never set, the error is reported and the default 0 is
     * still printed; a set count of 42 prints as "42".
     */
    public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx0 = 0;
        int len0 = (_Value == null)?0:_Value.size();
        if ( !has_Count )
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Count"));
        context.startAttribute("","count");
        try {
            context.text(javax.xml.bind.DatatypeConverter.printInt(_Count), "Count");
        } catch (java.lang.Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "type");
        try {
            context.text(_Type, "Type");
        } catch (java.lang.Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while ( idx0!= len0 ) {
            try {
                idx0 += 1;
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    /**
     * Besides the missing-count check, this method writes nothing to the serializer.
     */
    public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx0 = 0;
        int len0 = (_Value == null)?0:_Value.size();
        if ( !has_Count )
            context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Count"));
        while ( idx0!= len0 ) {
            try {
                idx0 += 1;
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.scanFeatures.ValueEnumerationType.class);
    }

    /**
     * Deserializes the grammar only on the first call and caches it in a static field shared by
     * all instances; each call wraps it in a new declaration object.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if ( schemaFragment == null )
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Tracks progress through the element in the inherited state field. Each event method switches
     * on that state, and a "continue" re-dispatches the same event after a state change without
     * consuming it.
     */
    public class Unmarshaller
        extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller start the machine at a given state instead of the one the main constructor
         * leaves.
         */
        protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing instance.
         */
        public java.lang.Object owner() {
            return edu.duke.cabig.rproteomics.data.scanFeatures.impl.ValueEnumerationTypeImpl.this;
        }

        /**
         * Element starts can arrive while the count or type attributes are still pending in the
         * context, so states 0 and 3 consume them from there. Example: in state 0 with count and
         * type present, the count is eaten (state 3), then the type (state 6), then a value
         * element moves to state 7.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case 6: // value
                    // Compares strings by identity, so it matches only when the parser supplies
                    // the same string instances as these literals.
                    if (___local == "value"&&___uri == "rproteomics.cabig.duke.edu/1/scanFeatures") {
                        state = 7;
                        // Saves the value element's attributes; they are popped when that element
                        // closes in state 8.
                        context.pushAttributes(__atts, true);
                        return ;
                    }
                    // Anything other than a value element ends the value list; state 9 then
                    // returns control to the parent.
                    state = 9;
                    continue ;
                case 0: // Count001
                    // Count<> collision. use fallback code
                    {
                        int attIdx0 = context.getAttribute("", "count");
                        if (attIdx0>= 0) {
                            java.lang.String v = context.eatAttribute(attIdx0);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                    }
                    // A required count attribute that is absent falls through to the superclass
                    // handler.
                    break;
                case 9: // value
                    if (___local == "value"&&___uri == "rproteomics.cabig.duke.edu/1/scanFeatures") {
                        state = 7;
                        context.pushAttributes(__atts, true);
                        return ;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                case 3: // type001
                    // type<> collision. use fallback code
                    {
                        int attIdx0 = context.getAttribute("", "type");
                        if (attIdx0>= 0) {
                            java.lang.String v = context.eatAttribute(attIdx0);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                    }
                    // A required type attribute that is absent falls through to the superclass
                    // handler.
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            } while (true);
        }

        /**
         * Stores the type text verbatim.
         */
        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Type = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, so " 12 " becomes 12. The presence flag is set only
         * after a successful parse; text such as "x" throws, goes to the parse-conversion handler,
         * and leaves the flag unchanged.
         */
        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Count = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_Count = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * State 8 closes a value element and returns to state 9, where another value may follow.
         * In state 6 the enclosing element is ending with no values, so the event moves to state 9
         * and is passed to the parent.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case 8: // value
                    if (___local == "value"&&___uri == "rproteomics.cabig.duke.edu/1/scanFeatures") {
                        state = 9;
                        context.popAttributes();
                        return ;
                    }
                    break;
                case 0: // Count001
                    // Count<> collision. use fallback code
                    {
                        int attIdx0 = context.getAttribute("", "count");
                        if (attIdx0>= 0) {
                            java.lang.String v = context.eatAttribute(attIdx0);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                    }
                    break;
                case 6: // value
                    state = 9;
                    continue ;
                case 9: // value
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case 3: // type001
                    // type<> collision. use fallback code
                    {
                        int attIdx0 = context.getAttribute("", "type");
                        if (attIdx0>= 0) {
                            java.lang.String v = context.eatAttribute(attIdx0);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Handles the path where attributes arrive as separate events: count moves state 0 to 1,
         * and type moves state 3 to 4.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case 3: // type0
                    if (___local == "type"&&___uri == "") {
                        state = 4;
                        return ;
                    }
                    break;
                case 6: // value
                    state = 9;
                    continue ;
                case 9: // value
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case 0: // Count0
                    if (___local == "count"&&___uri == "") {
                        state = 1;
                        return ;
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Closing the count attribute moves state 2 to 3, and closing the type attribute moves
         * state 5 to 6, ready for the value elements.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (state) {
                case 5: // type0
                    if (___local == "type"&&___uri == "") {
                        state = 6;
                        return ;
                    }
                    break;
                case 3: // type001
                    // type<> collision. use fallback code
                    {
                        int attIdx0 = context.getAttribute("", "type");
                        if (attIdx0>= 0) {
                            java.lang.String v = context.eatAttribute(attIdx0);
                            eatText1(v);
                            state = 6;
                            continue ;
                        }
                    }
                    break;
                case 9: // value
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case 6: // value
                    state = 9;
                    continue ;
                case 2: // Count
                    if (___local == "count"&&___uri == "") {
                        state = 3;
                        return ;
                    }
                    break;
                case 0: // Count001
                    // Count<> collision. use fallback code
                    {
                        int attIdx0 = context.getAttribute("", "count");
                        if (attIdx0>= 0) {
                            java.lang.String v = context.eatAttribute(attIdx0);
                            eatText2(v);
                            state = 3;
                            continue ;
                        }
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Only states 1, 4 and 7 consume text, into count, type and a value respectively. In other
         * unmatched states, such as 2, 5 or 8, the final break leaves the loop and the text is
         * dropped silently. A RuntimeException is passed to handleUnexpectedTextException.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                do {
                    switch (state) {
                    case 3: // type001
                        // type<> collision. use fallback code
                        {
                            int attIdx0 = context.getAttribute("", "type");
                            if (attIdx0>= 0) {
                                java.lang.String v = context.eatAttribute(attIdx0);
                                eatText1(v);
                                state = 6;
                                continue ;
                            }
                        }
                        break;
                    case 7: // value
                        // Moving to state 8 means only the closing value tag is expected next.
                        eatText3(value);
                        state = 8;
                        return ;
                    case 6: // value
                        state = 9;
                        continue ;
                    case 9: // value
                        revertToParentFromText(value);
                        return ;
                    case 0: // Count001
                        // Count<> collision. use fallback code
                        {
                            int attIdx0 = context.getAttribute("", "count");
                            if (attIdx0>= 0) {
                                java.lang.String v = context.eatAttribute(attIdx0);
                                eatText2(v);
                                state = 3;
                                continue ;
                            }
                        }
                        break;
                    case 4: // type
                        eatText1(value);
                        state = 5;
                        return ;
                    case 1: // Count
                        eatText2(value);
                        state = 2;
                        return ;
                    }
                    // This break exits the do loop, not just the switch, so unmatched states end
                    // the method.
                    break;
                } while (true);
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Appends the raw text through _getValue, which creates the list on the first value. For
         * example, value elements "a" then "b" produce ["a","b"] in document order.
         */
        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _getValue().add(value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }


    }


}
