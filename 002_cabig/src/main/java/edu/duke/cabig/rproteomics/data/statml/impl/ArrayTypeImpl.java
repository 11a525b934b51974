/*
 * Holds an array element's four string properties and moves them to and from XML through the JAXB
 * runtime interfaces it implements. The getters and setters store and return the fields with no
 * conversion. serializeAttributes writes dimensions, an optional name and type as attributes, and
 * serializeBody writes the value as element text. Reading goes through the inner Unmarshaller, a
 * state machine that fills the same fields in the order dimensions, name, type, value, and then
 * hands control back to the parent handler. createRawValidator supplies a schema grammar for
 * validation, cached in a static field shared by all instances.
 */
package edu.duke.cabig.rproteomics.data.statml.impl;

import edu.duke.cabig.rproteomics.data.statml.ArrayType;

public class ArrayTypeImpl implements ArrayType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
{

    /**
     * Each property is kept as the raw string read from or written to XML; nothing is parsed or
     * checked on set or get.
     */
    protected String _Type;
    /**
     * _Value is the element's text content, while the other three fields are attributes, as
     * serializeBody and serializeAttributes show.
     */
    protected String _Value;
    protected String _Dimensions;
    /**
     * _Name is the only property skipped on output when null, matching its optional step in the
     * Unmarshaller.
     */
    protected String _Name;
    /**
     * Points at JAXBVersion, whose constant holds the runtime version string this class is paired
     * with.
     */
    public final static Class version = (edu.duke.cabig.rproteomics.data.statml.impl.JAXBVersion.class);
    /**
     * Filled by the first createRawValidator call and then reused, because it is static and shared
     * by every instance.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Returns the same interface as getPrimaryInterface, but can be called without an instance.
     */
    static private Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.statml.ArrayType.class);
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public String getDimensions() {
        return _Dimensions;
    }

    public void setDimensions(String value) {
        _Dimensions = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
        // Each call makes a fresh handler bound to this object, so the values it parses land in
        // this object's fields.
        return new ArrayTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        try {
            // The value is written as element text; a conversion failure is caught and handed to
            // Util.handlePrintConversionException with this object and the serializer.
            context.text(_Value, "Value");
        } catch (Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Attributes are written in the order dimensions, name, type; dimensions and type are
        // always emitted, whatever their fields hold.
        context.startAttribute("", "dimensions");
        try {
            context.text(_Dimensions, "Dimensions");
        } catch (Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        // A null _Name emits no name attribute at all, and the unmarshaller likewise accepts its
        // absence.
        if (_Name != null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "type");
        try {
            context.text(_Type, "Type");
        } catch (Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Left empty: every attribute here is written with an empty namespace URI.
     */
    public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return edu.duke.cabig.rproteomics.data.statml.ArrayType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only on the first call; later calls just wrap the cached
        // grammar in a new declaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine: reads the dimensions, name (optional) and type attributes, then the text value.
    public class Unmarshaller
        extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            super(context, "-----------");
        }

        /**
         * Lets a caller resume at a given step: cookie overwrites the state after the normal
         * constructor has run.
         */
        protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int cookie) {
            this(context);
            this.state = cookie;
        }

        public Object owner() {
            return ArrayTypeImpl.this;
        }

        /**
         * Before the value is read, attributes can be taken straight from the context: states 0, 3
         * and 6 each look up their attribute, consume it with eatAttribute, store it and loop on.
         * For example, an element with dimensions and type but no name goes 0, 3, 6, 9 in one
         * call.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "dimensions");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText2(tmp);
                            state = 3;
                            continue;
                        }
                        // A missing dimensions attribute leaves the state at 0 and passes the
                        // event to the base class.
                        break;
                    case 3:
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText3(tmp);
                            state = 6;
                            continue;
                        }
                        // Name is optional, so when it is absent the machine still advances to the
                        // type step.
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText1(tmp);
                            state = 9;
                            continue;
                        }
                        break;
                    // State 10 means the value has been read, so any further element belongs to
                    // the parent and control goes back to it.
                    case 10:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                // Reached for states this switch does not handle, such as 9 and the attribute-text
                // states, and when dimensions or type is missing.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the type attribute. Like eatText2 (dimensions), eatText3 (name) and eatText4
         * (value), it is a plain assignment whose catch routes any exception to
         * handleParseConversionException.
         */
        private void eatText1(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Type = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Dimensions = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Repeats the attribute lookups of enterElement, so attributes not yet consumed are still
         * stored if the element closes at this point.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "dimensions");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText2(tmp);
                            state = 3;
                            continue;
                        }
                        break;
                    case 3:
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText3(tmp);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText1(tmp);
                            state = 9;
                            continue;
                        }
                        break;
                    case 10:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles attributes delivered as separate events instead of through the context's list: a
         * matching name moves 0 to 1, 3 to 4 or 6 to 7, and the attribute's text then arrives
         * through handleText.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // == compares references, so this matches only when the incoming local
                        // name and URI are the same String instances as these literals.
                        if (("dimensions" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case 3:
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        // Any other attribute at state 3 means name is absent, so the same event
                        // is retried at state 6 as a possible type attribute.
                        state = 6;
                        continue;
                    case  6 :
                        if (("type" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        break;
                    case 10:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closes an attribute event: states 2, 5 and 8, whose text is already stored, advance to
         * 3, 6 and 9 when the closing name matches. For dimensions sent as events, enterAttribute
         * goes 0 to 1, handleText stores the text and goes to 2, and this method goes to 3.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "dimensions");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText2(tmp);
                            state = 3;
                            continue;
                        }
                        break;
                    // The closing name must match the attribute just read; otherwise the state
                    // stays and the base class handles the event.
                    case  2 :
                        if (("dimensions" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case 3:
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText3(tmp);
                            state = 6;
                            continue;
                        }
                        state = 6;
                        continue;
                    case 5:
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String tmp = context.eatAttribute(attIdx);
                            eatText1(tmp);
                            state = 9;
                            continue;
                        }
                        break;
                    case  8 :
                        if (("type" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case 10:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text is routed by state: 1, 4 and 7 store attribute text and move to the matching leave
         * state, 9 stores the element value and moves to 10, and 10 hands the text back to the
         * parent.
         */
        public void handleText(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "dimensions");
                            if (attIdx >= 0) {
                                String tmp = context.eatAttribute(attIdx);
                                eatText2(tmp);
                                state = 3;
                                continue;
                            }
                            // With no dimensions attribute the text is dropped and the state stays
                            // 0.
                            return ;
                        case  1 :
                            eatText2(value);
                            state = 2;
                            return ;
                        case 3:
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                String tmp = context.eatAttribute(attIdx);
                                eatText3(tmp);
                                state = 6;
                                continue;
                            }
                            // Name is optional, so the lookup continues at the type step even when
                            // it is absent.
                            state = 6;
                            continue;
                        case 4:
                            eatText3(value);
                            state = 5;
                            return ;
                        case  6 :
                            attIdx = context.getAttribute("", "type");
                            if (attIdx >= 0) {
                                String tmp = context.eatAttribute(attIdx);
                                eatText1(tmp);
                                state = 9;
                                continue;
                            }
                            // Likewise, with no type attribute the text is ignored and the state
                            // stays at 6.
                            return ;
                        case  7 :
                            eatText1(value);
                            state = 8;
                            return ;
                        // The element's own text is accepted only once all required attributes
                        // have been consumed, which is what state 9 records.
                        case  9 :
                            eatText4(value);
                            state = 10;
                            return ;
                        case 10:
                            revertToParentFromText(value);
                            return ;
                        default:
                            // Text in states 2, 5, 8 or any unknown state returns without storing
                            // anything.
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException anywhere in the dispatch, including from the eatText calls,
                // is reported here together with the text being handled.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the element text as _Value; it is reached only from state 9 in handleText.
         */
        private void eatText4(final String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Value = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
