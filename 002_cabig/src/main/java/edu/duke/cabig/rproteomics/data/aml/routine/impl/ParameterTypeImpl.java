/*
 * Holds one routine parameter as a JAXB-bound object and converts it to and from XML in a fixed
 * child-element order. Getters and setters work on fields that both directions share: name, order,
 * required flag, type, an optional WSDL reference and an optional description. Serialization
 * writes those fields as child elements of one namespace and reports an error when the required
 * flag was never set. Unmarshalling runs through the inner Unmarshaller, which the runtime gets
 * from createUnmarshaller and then feeds SAX-style events. Each event moves an integer state
 * forward, and text events fill the enclosing object's fields.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.serializer.Util;

import edu.duke.cabig.rproteomics.data.aml.routine.ParameterType;
import edu.duke.cabig.rproteomics.data.aml.routine.WsdlReferenceType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParameterTypeImpl implements ParameterType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Type;
    /**
     * Records whether the required flag was ever assigned, by setRequired or by parsed text. A
     * primitive boolean defaults to false, so without this field an absent value could not be told
     * apart from an explicit false.
     */
    protected boolean has_Required;
    protected boolean _Required;
    protected String _Description;
    /**
     * BigInteger keeps the parsed order unbounded, so large digit strings are stored exactly
     * rather than overflowing a primitive.
     */
    protected BigInteger _Order;
    protected WsdlReferenceType _WsdlReference;
    protected String _Name;
    public final static Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);
    /**
     * Grammar built once by createRawValidator and then reused by every later validator this class
     * creates.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Cache shared by PRIMARY_INTERFACE_CLASS and getPrimaryInterface, so the reflective lookup
     * runs only while it is still null.
     */
    static java.lang.Class primaryInterfaceClass;

    /**
     * Loads the ParameterType interface by name on first use and returns the cached Class
     * afterwards. A missing class is rethrown as NoClassDefFoundError, so callers never see the
     * checked exception.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass != null) {
            return primaryInterfaceClass;
        }
        try {
            primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.ParameterType");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return primaryInterfaceClass;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public boolean isRequired() {
        return _Required;
    }

    /**
     * Besides storing the value, this marks the flag as present, which silences the missing-object
     * error in the serialize methods.
     */
    public void setRequired(boolean value) {
        _Required = value;
        has_Required = true;
    }

    public String getDescription() {
        return _Description;
    }

    public void setDescription(String value) {
        _Description = value;
    }

    public BigInteger getOrder() {
        return _Order;
    }

    public void setOrder(BigInteger value) {
        _Order = value;
    }

    public WsdlReferenceType getWsdlReference() {
        return _WsdlReference;
    }

    public void setWsdlReference(WsdlReferenceType value) {
        _WsdlReference = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call builds a fresh event handler whose parsed values are written into this instance,
     * not into a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ParameterTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the four mandatory children in the order name, order, required, type, and then the
     * two optional ones, matching the order the Unmarshaller expects. Each child follows the
     * serializer's sequence: start the element, close namespace declarations, close attributes,
     * write content, end the element.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The error is only reported and writing goes on, so the required element is still emitted
        // with the default false.
        if (!has_Required) {
            context.reportError(Util.createMissingObjectError(this, "Required"));
        }
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "name");
        context.endNamespaceDecls();
        context.endAttributes();
        // Any exception from converting a value to text goes to the runtime's print-conversion
        // handler instead of escaping this method.
        try {
            context.text(_Name, "Name");
        } catch (Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "order");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // The BigInteger is turned into its lexical xsd:integer form before it is written, for
            // example 3 becomes "3".
            context.text(javax.xml.bind.DatatypeConverter.printInteger(_Order), "Order");
        } catch (Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "required");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Required), "Required");
        } catch (Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "type");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Type, "Type");
        } catch (Exception e) {
            edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // The WSDL reference is optional and is left out entirely when null; the unmarshaller
        // likewise skips it when the element is absent.
        if (_WsdlReference!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "wsdlReference");
            // The child object adds its own namespace declarations, then its attributes, then its
            // body. Each contribution falls in the matching phase of the element, before
            // endNamespaceDecls, before endAttributes and after them.
            context.childAsURIs(((JAXBObject) _WsdlReference), "WsdlReference");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _WsdlReference), "WsdlReference");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _WsdlReference), "WsdlReference");
            context.endElement();
        }
        // The description is optional, so a null value leaves out the whole element instead of
        // writing an empty one.
        if (_Description!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "description");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Description, "Description");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * This type writes no attributes of its own, so the only work here is the same required-flag
     * check.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (!has_Required) {
            context.reportError(Util.createMissingObjectError(this, "Required"));
        }
    }

    /**
     * No namespace declarations of its own are needed; only the required-flag check runs.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (!has_Required) {
            context.reportError(Util.createMissingObjectError(this, "Required"));
        }
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing its cache, so whichever runs first
     * loads the interface for both.
     */
    public Class getPrimaryInterface() {
        if (primaryInterfaceClass!= null) {
            return primaryInterfaceClass;
        }
        try {
            primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.ParameterType");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return primaryInterfaceClass;
    }

    /**
     * Deserializes the schema grammar into the static field on the first call only, then wraps it
     * in a new regular-expression document declaration on every call.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine walking name, order, required, type, then optional wsdlReference and description.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Lets a caller start the handler part-way through the sequence by overriding the state
         * the first constructor left.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object the eatText methods fill.
         */
        public Object owner() {
            return ParameterTypeImpl.this;
        }

        /**
         * Runs a start-element event against the current state. A mandatory state that sees the
         * expected local name and namespace pushes the element's attributes and advances. An
         * optional state that does not match moves on and retries the same event through continue
         * outer.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    // Optional wsdlReference slot. Any other element means it is absent, so
                    // control passes to the description slot.
                    case  12 :
                        if ("wsdlReference" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return;
                            }
                        }
                        state = 15;
                        continue outer;
                    // First mandatory child. Any other element breaks out to the base handler,
                    // which decides how to treat the unexpected element.
                    case  0 :
                        if ("name" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return;
                            }
                        }
                        break;
                    case  15 :
                        // Optional description slot. A mismatch moves to the final state 18, which
                        // hands the element back to the parent handler.
                        if ("description" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 16;
                                return;
                            }
                        }
                        state = 18;
                        continue outer;
                    case  9 :
                        if ("type" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return;
                            }
                        }
                        break;
                    case  13 :
                        // Inside wsdlReference, an xpath attribute means the child object should
                        // take over. Consuming the attribute comes first so the current handler
                        // can change before the same start event is replayed to it.
                        attIdx = context.getAttribute("", "xpath");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        }
                        break;
                    case  6 :
                        if ("required" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return;
                            }
                        }
                        break;
                    case  18 :
                        // This object's content is complete, so the event belongs to the enclosing
                        // element and control returns to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  3 :
                        if ("order" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return;
                            }
                        }
                        break;
                }
                // States without a case, or whose checks failed, fall back to the base class
                // handling for an unexpected element.
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        /**
         * Matches each closing tag to the state reached after its text, for example leaving name
         * in state 2 pops its attributes and expects order in state 3.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    // A closing tag in state 12 means no optional children came. The states
                    // cascade 12 to 15 to 18, and the parent then receives the event.
                    case  12 :
                        state = 15;
                        continue outer;
                    case  2 :
                        if ("name" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.popAttributes();
                                state = 3;
                                return;
                            }
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  11 :
                        if ("type" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.popAttributes();
                                state = 12;
                                return;
                            }
                        }
                        break;
                    case  13 :
                        // Same handover as in enterElement: when an xpath attribute is still
                        // pending, consuming it lets the WSDL reference child receive the end
                        // event.
                        attIdx = context.getAttribute("", "xpath");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case  8 :
                        if ("required" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.popAttributes();
                                state = 9;
                                return;
                            }
                        }
                        break;
                    case  14 :
                        // Reached after the spawned child returns control with state 14. Popping
                        // here balances the push made when wsdlReference opened.
                        if ("wsdlReference" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.popAttributes();
                                state = 15;
                                return;
                            }
                        }
                        break;
                    case  5 :
                        if ("order" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.popAttributes();
                                state = 6;
                                return;
                            }
                        }
                        break;
                    case  17 :
                        if ("description" == ___local) {
                            if ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
                                context.popAttributes();
                                state = 18;
                                return;
                            }
                        }
                        break;
                    case  18 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Attribute events matter only inside wsdlReference, where xpath starts the child object.
         * The optional states still cascade toward 18, so an attribute meant for the parent is
         * passed up.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer: while (true) {
                switch (state) {
                    case  12 :
                        state = 15;
                        continue outer;
                    case  13 :
                        if ("xpath" == ___local) {
                            if ("" == ___uri) {
                                // Creates a WsdlReferenceTypeImpl that handles this attribute and
                                // the rest of the element. The 14 is the state this handler
                                // resumes in when the child finishes, and the returned object is
                                // stored straight into the field.
                                _WsdlReference = ((WsdlReferenceTypeImpl) spawnChildFromEnterAttribute((WsdlReferenceTypeImpl.class), 14, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  18 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Only the optional-slot cascade, the final handover and the pending-xpath forward apply
         * here; every other state goes to the base handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer: while (true) {
                switch (state) {
                    case  12 :
                        state = 15;
                        continue outer;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  18 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  13 :
                        attIdx = context.getAttribute("", "xpath");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        /**
         * Routes text to the eatText method for the element currently open and moves past the text
         * state, for example state 4 parses the order and moves to 5 so that leaving order is
         * accepted next.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer: while (true) {
                    switch (state) {
                        case  12 :
                            state = 15;
                            continue outer;
                        case  1 :
                            eatText1(value);
                            state = 2;
                            return;
                        case  18 :
                            revertToParentFromText(value);
                            return;
                        case  10 :
                            eatText2(value);
                            state = 11;
                            return;
                        case  15 :
                            state = 18;
                            continue outer;
                        case  16 :
                            eatText4(value);
                            state = 17;
                            return;
                        case  4 :
                            eatText3(value);
                            state = 5;
                            return;
                        // When xpath is pending, the text goes to the child after the attribute is
                        // consumed. Otherwise the text itself spawns the WSDL reference child,
                        // which resumes this handler in state 14.
                        case  13 :
                            attIdx = context.getAttribute("", "xpath");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            _WsdlReference = ((WsdlReferenceTypeImpl) spawnChildFromText((WsdlReferenceTypeImpl.class), 14, value));
                            return;
                        case  7 :
                            eatText5(value);
                            state = 8;
                            return;
                    }
                    // Text that arrives in a state with no case, such as between elements, is
                    // dropped without any error.
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the element text exactly as received, with no whitespace processing, unlike the
         * numeric and boolean fields.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Type = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace before parsing, so text such as "  42 " becomes "42" and then
         * BigInteger 42. Text that fails to parse goes to the parse-conversion handler, and the
         * field keeps its earlier value.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _Order = javax.xml.bind.DatatypeConverter.parseInteger(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the description text verbatim, including any surrounding whitespace.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _Description = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace and parses an xsd:boolean, so " true " yields true. The presence
         * flag is set only after parsing succeeds, so bad text leaves the flag unset and
         * serialization will still report the value as missing.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                _Required = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_Required = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
