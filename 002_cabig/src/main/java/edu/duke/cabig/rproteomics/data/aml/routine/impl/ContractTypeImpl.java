/*
 * Holds a contract's precondition, postcondition and language strings, and converts them to and
 * from XML. Serializing writes language as an attribute and the two conditions as optional child
 * elements, precondition first. The inner Unmarshaller rebuilds the fields from parse events with
 * a state counter. State 0 reads language, states 3 to 5 read the optional precondition, states 6
 * to 8 read the optional postcondition, and state 9 hands each further event back to the parent
 * handler. Class objects and the validator grammar are cached in static fields that are filled on
 * first use.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.ContractType;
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

public class ContractTypeImpl implements ContractType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Null means the precondition element is left out when serializing; the Unmarshaller fills it
     * in state 4.
     */
    protected String _Precondition;
    protected String _Language;
    protected String _Postcondition;
    /**
     * Set once by the static initializer to the class loaded by name below.
     */
    public final static Class version;
    /**
     * Built on the first createRawValidator call and reused by every later call and instance.
     */
    private static Grammar schemaFragment;
    /**
     * Caches for the two Class.forName lookups, so each lookup normally runs only once.
     */
    static Class jaxbVersionClass;
    static Class contractTypeClass;

    static {
        // Loads the version class by name; if it is absent, the ClassNotFoundException becomes a
        // NoClassDefFoundError, so this class fails to initialize.
        Class c;
        if (jaxbVersionClass == null) {
            try {
                c = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            jaxbVersionClass = c;
        } else {
            c = jaxbVersionClass;
        }
        version = c;
    }

    /**
     * Uses the same contractTypeClass cache and lookup as getPrimaryInterface, so whichever runs
     * first fills the cache for the other.
     */
    private static final Class primaryInterfaceClass() {
        Class c;
        if (contractTypeClass == null) {
            try {
                c = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.ContractType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contractTypeClass = c;
        } else {
            c = contractTypeClass;
        }
        return c;
    }

    public String getPrecondition() {
        return _Precondition;
    }

    public void setPrecondition(String value) {
        _Precondition = value;
    }

    public String getLanguage() {
        return _Language;
    }

    public void setLanguage(String value) {
        _Language = value;
    }

    public String getPostcondition() {
        return _Postcondition;
    }

    public void setPostcondition(String value) {
        _Postcondition = value;
    }

    /**
     * Each call returns a fresh handler that starts in state 0 and writes into this instance.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes precondition before postcondition, the same order in which the Unmarshaller accepts
     * them (state 3 before state 6). An element whose field is null is skipped entirely.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        // If text conversion throws, the exception goes to Util.handlePrintConversionException;
        // unless that handler throws, endElement still closes the element.
        if (_Precondition!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "precondition");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _Precondition), "Precondition");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Uses the same pattern as precondition, so either element can appear without the other.
        if (_Postcondition!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "postcondition");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((String) _Postcondition), "Postcondition");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Unlike the two elements, the language attribute is written on every call, with no null check
     * on _Language.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        context.startAttribute("", "language");
        try {
            context.text(((String) _Language), "Language");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * No namespace declarations are added for this type's content.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    /**
     * Lazily resolves and caches the ContractType interface; a missing class surfaces as
     * NoClassDefFoundError.
     */
    public Class getPrimaryInterface() {
        Class c;
        if (contractTypeClass == null) {
            try {
                c = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.ContractType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            contractTypeClass = c;
        } else {
            c = contractTypeClass;
        }
        return c;
    }

    /**
     * The grammar is deserialized only when the cache is null, but a new REDocumentDeclaration
     * wraps it on every call.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parse-event handler that fills the enclosing instance. Example: for language="x" with a
     * precondition element containing "a", the first enterElement in state 0 stores "x" and moves
     * to 3, then matches precondition and moves to 4. handleText stores "a" and moves to 5, and
     * leaveElement moves to 6.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * The base constructor runs first, and then state is overwritten, so parsing can resume at
         * a given point instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, whose fields the eatText methods assign.
         */
        public java.lang.Object owner() {
            return ContractTypeImpl.this;
        }

        /**
         * Each case either consumes the event and returns, or changes state and uses continue to
         * re-dispatch the same event. Events that match no case go to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            java.lang.String value;
            while (true) {
                switch (state) {
                    // Content is finished, so the element belongs to an enclosing handler.
                    case  9:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // Language may arrive already gathered in the attribute list rather than as
                    // separate attribute events. It is taken from there, and then the same element
                    // is re-tested in state 3.
                    case  0:
                        int attIdx = context.getAttribute("", "language");
                        if (attIdx >= 0) {
                            value = ((java.lang.String) context.eatAttribute(attIdx));
                            eatText1(value);
                            state = 3;
                            continue;
                        }
                        break;
                    // If the element is not postcondition, this type's content ends and state 9
                    // passes the element up.
                    case  6:
                        if (("postcondition" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        state = 9;
                        continue;
                    // Precondition is optional: any other element skips to state 6 to be tried as
                    // postcondition.
                    case  3:
                        if (("precondition" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        state = 6;
                        continue;
                }
                break;
            }
            // Reached when state 0 finds no language attribute or when the state has no case here.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Shared by both routes to the language value: the attribute list in state 0 and attribute
         * text in state 1.
         */
        private void eatText1(java.lang.String value)
                throws SAXException {
            try {
                _Language = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Ending the enclosing element in state 3 or 6 cascades through the optional states to 9,
         * which reverts to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            java.lang.String value;
            while (true) {
                switch (state) {
                    case  9:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  0:
                        int attIdx = context.getAttribute("", "language");
                        if (attIdx >= 0) {
                            value = ((java.lang.String) context.eatAttribute(attIdx));
                            eatText1(value);
                            state = 3;
                            continue;
                        }
                        break;
                    // Reached when no postcondition was present.
                    case  6:
                        state = 9;
                        continue;
                    // Closes postcondition only after its text has been read; a mismatched end tag
                    // falls through to the base class.
                    case  8:
                        if (("postcondition" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    case  3:
                        state = 6;
                        continue;
                    // The popAttributes here balances the pushAttributes done when precondition
                    // was entered in state 3.
                    case  5:
                        if (("precondition" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * States 3 and 6 skip forward because attributes are not expected inside the condition
         * elements.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case  9:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  3:
                        state = 6;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                    // Starts the separate-event route for language, and its text is then read in
                    // state 1.
                    case  0:
                        if (("language" == ___local) && ("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        break;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * State 0 again checks the attribute list so the language value is not missed on this
         * route.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            java.lang.String value;
            while (true) {
                switch (state) {
                    case  9:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  3:
                        state = 6;
                        continue;
                    case  6:
                        state = 9;
                        continue;
                    case  0:
                        int attIdx = context.getAttribute("", "language");
                        if (attIdx >= 0) {
                            value = ((java.lang.String) context.eatAttribute(attIdx));
                            eatText1(value);
                            state = 3;
                            continue;
                        }
                        break;
                    // Completes the attribute-event route: 0, then 1, then 2, and finally 3 once
                    // language is closed.
                    case  2:
                        if (("language" == ___local) && ("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Any RuntimeException raised while dispatching text is handed to
         * handleUnexpectedTextException together with the text.
         */
        public void handleText(String value)
                throws SAXException {
            try {
                while (true) {
                    switch (state) {
                        case  9:
                            revertToParentFromText(value);
                            return;
                        // With no language attribute available, the text is dropped and the state
                        // stays at 0.
                        case  0:
                            int attIdx = context.getAttribute("", "language");
                            if (attIdx >= 0) {
                                java.lang.String attValue = ((java.lang.String) context.eatAttribute(attIdx));
                                eatText1(attValue);
                                state = 3;
                                continue;
                            }
                            return;
                        // Each text state stores its value and advances, so a second text event in
                        // the same element reaches the default case.
                        case  7:
                            eatText2(value);
                            state = 8;
                            return;
                        case  6:
                            state = 9;
                            continue;
                        case  4:
                            eatText3(value);
                            state = 5;
                            return;
                        case  3:
                            state = 6;
                            continue;
                        case  1:
                            eatText1(value);
                            state = 2;
                            return;
                        // States 2, 5 and 8 have already consumed their text, so extra text is
                        // ignored.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Assigns the postcondition text as-is; conversion exceptions are routed to
         * handleParseConversionException.
         */
        private void eatText2(java.lang.String value)
                throws SAXException {
            try {
                _Postcondition = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same as eatText2, but for the precondition read in state 4.
         */
        private void eatText3(java.lang.String value)
                throws SAXException {
            try {
                _Precondition = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
