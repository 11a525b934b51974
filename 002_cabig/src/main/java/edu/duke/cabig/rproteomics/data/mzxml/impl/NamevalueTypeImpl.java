/*
 * Holds one name/value entry of the mzXML data model as four strings, and maps it to and from XML
 * through the JAXB runtime. Reading goes through the inner Unmarshaller, a state machine that
 * looks for the optional name, type and value attributes in that fixed order and then takes the
 * element's text. Each step writes straight into the enclosing object's fields. Writing goes the
 * other way: serializeAttributes emits each attribute only when its field is non-null, and
 * serializeBody emits the text held in _Value. The attribute called value and the element text are
 * kept apart, in _ValueAttribute and _Value.
 */
package edu.duke.cabig.rproteomics.data.mzxml.impl;

import edu.duke.cabig.rproteomics.data.mzxml.NamevalueType;

/**
 * The plain getters and setters do no checking, so any string or null can be stored. A null name,
 * type or value attribute makes serialization leave that attribute out.
 */
public class NamevalueTypeImpl implements NamevalueType , com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
{

    protected java.lang.String _Type;
    /**
     * Text content of the element, filled by eatText4 once the machine reaches state 9, and
     * written back by serializeBody.
     */
    protected java.lang.String _Value;
    /**
     * Holds the XML attribute named value, distinct from the element text in _Value. It is set
     * either by the attribute lookup in state 6 or by attribute text in state 7.
     */
    protected java.lang.String _ValueAttribute;
    protected java.lang.String _Name;

    /**
     * Class that represents the version of the JAXB RI used by this code.
     */
    public final static java.lang.Class version = edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class;

    /**
     * Returns the primary interface implemented by this class.
     */
    private static final java.lang.Class getPrimaryInterfaceClass() {
        return edu.duke.cabig.rproteomics.data.mzxml.NamevalueType.class;
    }

    public java.lang.String getType() {
        return _Type;
    }

    public void setType(java.lang.String value) {
        _Type = value;
    }

    /**
     * Returns the element text, not the value attribute, which getValueAttribute returns.
     */
    public java.lang.String getValue() {
        return _Value;
    }

    public void setValue(java.lang.String value) {
        _Value = value;
    }

    public java.lang.String getValueAttribute() {
        return _ValueAttribute;
    }

    public void setValueAttribute(java.lang.String value) {
        _ValueAttribute = value;
    }

    public java.lang.String getName() {
        return _Name;
    }

    public void setName(java.lang.String value) {
        _Name = value;
    }

    /**
     * Creates a new instance of the unmarshaller.
     */
    public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
        // Each call returns a fresh state machine bound to this instance, so parsing overwrites
        // this object's fields rather than building a new object.
        return new Unmarshaller(context);
    }

    public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
        try {
            // Any exception while printing the text is passed to the runtime's conversion handler
            // instead of escaping; the same pattern guards each attribute below.
            context.text(_Value, "Value");
        } catch (java.lang.Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
        // Attributes go out in the order name, type, value, mirroring the order in which the
        // unmarshaller looks them up. An empty string is still written, since only null is
        // skipped.
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Type!= null) {
            context.startAttribute("", "type");
            try {
                context.text(_Type, "Type");
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ValueAttribute!= null) {
            context.startAttribute("", "value");
            try {
                context.text(_ValueAttribute, "ValueAttribute");
            } catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Declares no namespace URIs, since every attribute written above is in the empty namespace.
     */
    public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return edu.duke.cabig.rproteomics.data.mzxml.NamevalueType.class;
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is built on first use and kept in a static field shared by all instances.
        // Later calls reuse it and only wrap it in a new declaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine reading the name, type and value attributes and the text content.
     */
    public class Unmarshaller
        extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            super(context, "-----------");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of state 0. The plain
         * constructor runs first, and the state is overwritten after it.
         */
        protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            // The object being filled is the enclosing NamevalueTypeImpl, which is why every
            // eatText method writes through NamevalueTypeImpl.this.
            return edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.this;
        }

        public void enterElement(
            java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException {
            int attIdx;
            // States advance 0 to 3 to 6 to 9. At 0, 3 and 6 the handler looks up name, type and
            // value among the element's attributes, stores any it finds, and loops on without
            // consuming the event. For example, with only a value attribute, 0 and 3 find nothing
            // and move on, 6 stores it in _ValueAttribute, and 9 is left to the superclass. State
            // 10 means the element is complete, and the event goes back to the parent handler.
            L: while (true) {
                switch (state) {
                    case  (10):
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  (0):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state  = 3;
                            continue L;
                        }
                        state  = 3;
                        continue L;
                    case  (3):
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state  = 6;
                            continue L;
                        }
                        state  = 6;
                        continue L;
                    case  (6):
                        attIdx = context.getAttribute("", "value");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state  = 9;
                            continue L;
                        }
                        state  = 9;
                        continue L;
                }
                // States with no case here, such as 9 or the states inside an attribute, pass the
                // event to the superclass unchanged.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        private void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                // The cast is an identity conversion, so the raw attribute string is stored as is;
                // any exception goes to handleParseConversionException.
                edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.this._Name = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                this.handleParseConversionException(e);
            }
        }

        private void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.this._Type = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                this.handleParseConversionException(e);
            }
        }

        private void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.this._ValueAttribute = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                this.handleParseConversionException(e);
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException {
            int attIdx;
            // Runs the same attribute pass as enterElement, so an element that closes with no text
            // still gets its name, type and value attributes stored before the state reaches 9.
            L: while (true) {
                switch (state) {
                    case  (10):
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  (0):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state  = 3;
                            continue L;
                        }
                        state  = 3;
                        continue L;
                    case  (3):
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state  = 6;
                            continue L;
                        }
                        state  = 6;
                        continue L;
                    case  (6):
                        attIdx = context.getAttribute("", "value");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state  = 9;
                            continue L;
                        }
                        state  = 9;
                        continue L;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException {
            L: while (true) {
                switch (state) {
                    case  (10):
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  (0):
                        // The checks use ==, which compares references, so a match needs the very
                        // same String instances as these literals. Otherwise the machine skips
                        // ahead: for example, a type attribute arriving in state 0 moves to state
                        // 3 and matches there.
                        if ((("name" == ___local)&&("" == ___uri))) {
                            // State 1 waits for the text of the name attribute; states 4 and 7
                            // play the same role for type and value.
                            state  = 1;
                            return ;
                        } else {
                            state  = 3;
                            continue L;
                        }
                    case  (3):
                        if ((("type" == ___local)&&("" == ___uri))) {
                            state  = 4;
                            return ;
                        } else {
                            state  = 6;
                            continue L;
                        }
                    case  (6):
                        if ((("value" == ___local)&&("" == ___uri))) {
                            state  = 7;
                            return ;
                        } else {
                            state  = 9;
                            continue L;
                        }
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException {
            int attIdx;
            L: while (true) {
                switch (state) {
                    case  (10):
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  (0):
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state  = 3;
                            continue L;
                        }
                        state  = 3;
                        continue L;
                    // States 2, 5 and 8 are reached after an attribute's text was stored. Only
                    // leaving that same attribute advances to the next check; any other attribute
                    // end falls through to the superclass.
                    case (2):
                        if ((("name" == ___local)&&("" == ___uri))) {
                            state  = 3;
                            return ;
                        }
                        break;
                    case  (3):
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state  = 6;
                            continue L;
                        }
                        state  = 6;
                        continue L;
                    case (5):
                        if ((("type" == ___local)&&("" == ___uri))) {
                            state  = 6;
                            return ;
                        }
                        break;
                    case  (6):
                        attIdx = context.getAttribute("", "value");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state  = 9;
                            continue L;
                        }
                        state  = 9;
                        continue L;
                    case (8):
                        if ((("value" == ___local)&&("" == ___uri))) {
                            state  = 9;
                            return ;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                int attIdx;
                L: while (true) {
                    // Worked trace for an element with name a, value b and text t. State 0 finds
                    // name and sets _Name to a, state 3 finds no type, state 6 sets
                    // _ValueAttribute to b, and state 9 stores t in _Value and moves to 10. Any
                    // further text in state 10 is handed back to the parent.
                    switch (state) {
                        case  (10):
                            revertToParentFromText(value);
                            return ;
                        // Text inside the value attribute's event pair is stored in
                        // _ValueAttribute, then state 8 waits for leaveAttribute.
                        case  (7):
                            eatText3(value);
                            state  = 8;
                            return ;
                        case  (0):
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state  = 3;
                                continue L;
                            }
                            state  = 3;
                            continue L;
                        case  (9):
                            eatText4(value);
                            state  = 10;
                            return ;
                        case  (6):
                            attIdx = context.getAttribute("", "value");
                            if (attIdx >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state  = 9;
                                continue L;
                            }
                            state  = 9;
                            continue L;
                        case  (1):
                            eatText1(value);
                            state  = 2;
                            return ;
                        case  (3):
                            attIdx = context.getAttribute("", "type");
                            if (attIdx >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state  = 6;
                                continue L;
                            }
                            state  = 6;
                            continue L;
                        case  (4):
                            eatText2(value);
                            state  = 5;
                            return ;
                    }
                    // Text arriving in a state with no case here, such as 2, 5 or 8, is dropped
                    // without changing the state.
                    if (true) {
                        return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime errors from the steps above are reported through the handler together
                // with the offending text, instead of propagating as is.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText4(java.lang.String value)
            throws org.xml.sax.SAXException {
            try {
                // Within the machine only this method fills _Value, and it is called only from
                // state 9, so element text is taken once per element.
                edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.this._Value = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                this.handleParseConversionException(e);
            }
        }

    }

}
