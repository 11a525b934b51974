/*
 * Binds a term whose identifier goes in the id attribute and whose element text is the term's
 * value. serializeAttributes and serializeBody write _Id and _Value to an XMLSerializer. The inner
 * Unmarshaller reverses this: it takes parse events, keeps its place in an int state, and writes
 * into the enclosing instance. Its states run 0 (awaiting id), 1 and 2 (inside the id attribute),
 * 3 (awaiting text) and 4 (done, every event handed to the parent). createRawValidator supplies a
 * validator over a grammar cached in a static field.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.xml.bind.JAXBObject;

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
 * Implementation of <CODE>edu.duke.cabig.rproteomics.data.aml.run.OntologyTermType</CODE>. 
 */
public class OntologyTermTypeImpl implements edu.duke.cabig.rproteomics.data.aml.run.OntologyTermType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text content of the element; eatValue sets it in state 3 and serializeBody writes it out.
     */
    protected String _Value;
    /**
     * Value of the id attribute; eatId sets it in state 0 or state 1 and serializeAttributes
     * writes it out.
     */
    protected String _Id;
    public static final java.lang.Class version = edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class;
    
    public java.lang.String getValue() {
        return _Value;
    }
    
    public void setValue(java.lang.String value) {
        _Value = value;
    }
    
    public java.lang.String getId() {
        return _Id;
    }
    
    public void setId(java.lang.String value) {
        _Id = value;
    }
    
    /**
     * Returns a fresh handler tied to this object, so repeated parsing into the same instance
     * overwrites its fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OntologyTermTypeImpl.Unmarshaller(context);
    }
    
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Any failure to print _Value is handed to Util.handlePrintConversionException with the
        // label "Value" rather than thrown from here.
        try {
            context.text(_Value, "Value");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    
    }
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // The id attribute is opened and closed around the text unconditionally. endAttribute
        // still runs when the print-conversion handler returns normally after a failure.
        context.startAttribute("", "id");
        try {
            context.text(_Id, "Id");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }
    
    /**
     * Nothing to declare: id, the only attribute written, has no namespace.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }
    
    /**
     * Returns the OntologyTermType interface class, which this class implements.
     */
    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.run.OntologyTermType.class);
    }
    
    /**
     * Static, so all instances share one grammar. It is built the first time the field is seen as
     * null, and each call wraps it in a new REDocumentDeclaration.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    /**
     * State machine over one element's events. Example, with id "t1" and text "x" delivered as
     * attribute events: enterAttribute 0→1, handleText("t1") sets _Id and goes 1→2, leaveAttribute
     * 2→3, handleText("x") sets _Value and goes 3→4, and the element's end event is reverted to
     * the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {
    
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }
    
        /**
         * Calls the normal constructor, then replaces state so processing can start at startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }
    
        /**
         * Returns the enclosing OntologyTermTypeImpl, which receives the parsed values.
         */
        public Object owner() {
            return OntologyTermTypeImpl.this;
        }
    
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int idx = 0;
            LOOP:
            do {
                // If the id attribute is still in the context's attribute list while in state 0,
                // it is consumed here and state becomes 3. The loop then re-enters the switch,
                // where state 3 has no case.
                switch (state) {
                    case  0 :
                        idx = context.getAttribute("", "id");
                        if (idx >= 0) {
                            {
                                String v = context.eatAttribute(idx);
                                eatId(v);
                            }
                            state = 3;
                            continue LOOP;
                        }
                        break;
                    // Everything for this element has been read, so the event is returned to the
                    // parent handler.
                    case  4 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                break;
            } while (true);
            // Unmatched events reach the superclass, for example a child element in state 3 or a
            // state 0 event with no id attribute.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }
    
        /**
         * Copies the attribute text straight into _Id; any exception is routed to
         * handleParseConversionException.
         */
        private void eatId(String v)
            throws SAXException
        {
            try {
                OntologyTermTypeImpl.this._Id = v;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
    
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int idx = 0;
            LOOP:
            do {
                // Mirrors enterElement's lookup, so an element that closes with no text still has
                // its id read before the event passes to the superclass.
                switch (state) {
                    case  0 :
                        idx = context.getAttribute("", "id");
                        if (idx >= 0) {
                            {
                                String v = context.eatAttribute(idx);
                                eatId(v);
                            }
                            state = 3;
                            continue LOOP;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }
    
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // A start event for the unqualified id attribute moves to state 1, so the next
                    // text is read as the id.
                    if (("id" == ___local)&&("" == ___uri)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  4 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }
    
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int idx = 0;
            LOOP:
            do {
                // As in the other handlers, state 0 first tries to pull the id from the context.
                switch (state) {
                    case  0 :
                        idx = context.getAttribute("", "id");
                        if (idx >= 0) {
                            {
                                String v = context.eatAttribute(idx);
                                eatId(v);
                            }
                            state = 3;
                            continue LOOP;
                        }
                        break;
                    // Ends the id attribute that state 1 read, moving to 3, where body text is
                    // expected.
                    case  2 :
                        if (("id" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  4 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }
    
        public void handleText(String value)
            throws SAXException
        {
                try {
                    int idx;
                    LOOP:
                    do {
                        switch (state) {
                            case  0 :
                                idx = context.getAttribute("", "id");
                                if (idx >= 0) {
                                    {
                                        String v = context.eatAttribute(idx);
                                        eatId(v);
                                    }
                                    state = 3;
                                    continue LOOP;
                                }
                                // With no id attribute found in state 0, the text is ignored and
                                // the state is left unchanged.
                                return ;
                            case  1 :
                                // text of the id attribute
                                eatId(value);
                                // State 2 waits for the matching leaveAttribute on id.
                                state = 2;
                                return ;
                            case  3 :
                                // element body text
                                eatValue(value);
                                // After the body is stored, state 4 means later events go to the
                                // parent.
                                state = 4;
                                return ;
                            case  4 :
                                revertToParentFromText(value);
                                return ;
                        }
                        break;
                    } while (true);
                } catch (RuntimeException e) {
                    // Runtime errors during text handling are reported with the text through
                    // handleUnexpectedTextException.
                    handleUnexpectedTextException(value, e);
                }
        }
    
        /**
         * Copies the body text unchanged into _Value; any exception goes to
         * handleParseConversionException.
         */
        private void eatValue(String v)
            throws SAXException
        {
            try {
                OntologyTermTypeImpl.this._Value = v;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
    
    }

    static java.lang.Class primaryInterfaceClassCache;
    private final static java.lang.Class primaryInterfaceClass() {
        Class c = primaryInterfaceClassCache;
        if (c == null) {
            try {
                c = Class.forName("edu.duke.cabig.rproteomics.data.aml.run.OntologyTermType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            primaryInterfaceClassCache = c;
        }
        return c;
    }

}
