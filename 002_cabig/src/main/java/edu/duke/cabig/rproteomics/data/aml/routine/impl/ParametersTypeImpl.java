/*
 * Holds an optional input parameter set and an optional output parameter set, and converts them to
 * and from XML in the aml-routine namespace. serializeBody writes an inputParameters element and
 * then an outputParameters element, each only when its field is non-null, and lets the stored
 * parameter set write the inner content. The inner Unmarshaller takes SAX-style events through
 * numbered states and fills the same two fields on the enclosing instance by handing each
 * wrapper's content to a spawned ParameterSetTypeImpl handler. Once both optional wrappers are
 * passed, it hands control back to its parent. createRawValidator builds a validator from a
 * grammar cached across all instances.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

public class ParametersTypeImpl implements edu.duke.cabig.rproteomics.data.aml.routine.ParametersType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject {

    /**
     * Null means no outputParameters element is written. Filled by setOutputParameters or by the
     * Unmarshaller in state 4.
     */
    protected edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType _OutputParameters;
    /**
     * Null means no inputParameters element is written. Filled by setInputParameters or by the
     * Unmarshaller in state 1.
     */
    protected edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType _InputParameters;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.ParametersType.class);
    }

    public edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType getOutputParameters() {
        return _OutputParameters;
    }

    /**
     * Accepts any ParameterSetType, but serializeBody casts the value to JAXBObject, so a value
     * that does not implement that interface fails with ClassCastException only when it is
     * serialized.
     */
    public void setOutputParameters(edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType value) {
        _OutputParameters = value;
    }

    public edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType getInputParameters() {
        return _InputParameters;
    }

    public void setInputParameters(edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType value) {
        _InputParameters = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so unmarshalled children land in
     * this object's fields.
     */
    public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
        return new ParametersTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Input is written before output, which is the order the Unmarshaller expects when reading
        // back (state 0 before state 3).
        if (_InputParameters!= null) {
            // The context calls must run in this order: namespace URIs, endNamespaceDecls,
            // attributes, endAttributes, body, endElement. The child's declarations and attributes
            // therefore attach to the wrapper element before any content is written.
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "inputParameters");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _InputParameters), "InputParameters");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _InputParameters), "InputParameters");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _InputParameters), "InputParameters");
            context.endElement();
        }
        if (_OutputParameters!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "outputParameters");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _OutputParameters), "OutputParameters");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _OutputParameters), "OutputParameters");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _OutputParameters), "OutputParameters");
            context.endElement();
        }
    }

    /**
     * Empty because this type has no attributes or namespace declarations of its own. Its
     * children's are written inside serializeBody.
     */
    public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.ParametersType.class);
    }

    /**
     * Shared by all instances and null until the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only on the first call. Later calls wrap the same cached
        // grammar in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // States: 0/1/2 inputParameters, 3/4/5 outputParameters, 6 done.
    public class Unmarshaller
        extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Runs the public constructor first and then overrides state, so a handler can resume
         * mid-sequence. For example, startState 3 skips directly to looking for outputParameters.
         */
        protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object whose fields the spawned children populate.
         */
        public java.lang.Object owner() {
            return ParametersTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // The loop lets a state that does not match the event move to the next state and retry
            // the same event. For example, an element other than inputParameters in state 0 sets
            // state to 3 and is tested again as outputParameters. If that also fails, state 6
            // hands it to the parent.
            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, by identity. A match therefore needs the
                        // caller to pass the same String instances as these literals, such as
                        // interned names.
                        if (("inputParameters" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // These pushed attributes are popped in leaveElement when the matching
                            // closing tag arrives in state 2.
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  1 :
                        if (("parameter" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // The spawned ParameterSetTypeImpl handler consumes this element, with
                            // 2 passed as the state argument. State 2 is where leaveElement looks
                            // for the closing inputParameters tag.
                            _InputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Any other element inside inputParameters is also handed to a new
                        // ParameterSetTypeImpl, so no content is rejected at this level.
                        _InputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  3 :
                        if (("outputParameters" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        // outputParameters is optional. Any other element ends this type's content
                        // and is retried in state 6, which passes it to the parent.
                        state = 6;
                        continue;
                    case  4 :
                        if (("parameter" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            _OutputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        _OutputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  6 :
                        // Returns control to the parent handler and lets it process this same
                        // element start.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        // Reached in states 2 and 5, where only a closing wrapper tag is expected.
                        // An element start there goes to the superclass handling.
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            // States 0 and 3 skip absent optional wrappers. If the parent closes with neither
            // element present, the state goes 0 to 3 to 6, and the event reverts to the parent.
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  1 :
                        // An inputParameters element closed with no content still spawns a child,
                        // so _InputParameters receives a parameter set rather than staying null.
                        _InputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromLeaveElement((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  2 :
                        if (("inputParameters" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Balances the pushAttributes from state 0 before moving on to the
                            // output section.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        // A mismatched closing tag exits the switch and reaches super.leaveElement
                        // below.
                        break;
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        // Like state 1, an empty outputParameters element still yields a parameter
                        // set in _OutputParameters.
                        _OutputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromLeaveElement((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  5 :
                        if (("outputParameters" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Balances the pushAttributes from state 3. State 6 then means both
                            // optional sections are done.
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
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
         * Follows the same state flow as enterElement but tests no names: in states 0 and 3 an
         * attribute means the wrapper is absent, and in states 1 and 4 it is forwarded to a new
         * child.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  1 :
                        _InputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        _OutputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * Mirrors enterAttribute. An attribute end in states 1 and 4 also spawns the child with
         * target state 2 or 5.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  1 :
                        _InputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromLeaveAttribute((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 2, ___uri, ___local, ___qname));
                        return ;
                    case  3 :
                        state = 6;
                        continue;
                    case  4 :
                        _OutputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromLeaveAttribute((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 5, ___uri, ___local, ___qname));
                        return ;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * Text follows the same transitions as attributes. States 1 and 4 give it to a new child,
         * and states 0 and 3 advance past the absent wrappers.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  1 :
                            _InputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromText((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 2, value));
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  4 :
                            _OutputParameters = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl)spawnChildFromText((edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl.class), 5, value));
                            return ;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        // Covers states 2 and 5 and any unknown state. Text there is ignored
                        // rather than raising an error.
                        default:
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Any RuntimeException raised while routing text, including one from a spawned
                // child or the parent, is passed to handleUnexpectedTextException together with
                // the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
