/*
 * Binds a column element and its nested event elements to and from XML. ColumnTypeImpl keeps a
 * list of EventTypeImpl entries on top of what SeparationTechniqueTypeImpl stores. Each event
 * holds a time string, a FlowTypeImpl, an optional percentage float, an optional
 * CelsiusDegreeTypeImpl and a list of NamevalueTypeImpl entries. Reading goes through an inner
 * Unmarshaller per class: a state machine fed by enter/leave element, attribute and text callbacks
 * that spawns a child handler for each nested object and hands control back to its parent when its
 * content ends. Writing emits the same children in the same order through serializeURIs,
 * serializeAttributes and serializeBody, and optional floats carry a has_ flag so an unset value
 * differs from zero.
 */
package edu.duke.cabig.rproteomics.data.mzxml.impl;

/**
 * Adds event children to the inherited separation-technique content. The inherited part is always
 * read and written first, then the events in list order. The parser requires one or more events;
 * the serializer writes whatever the list holds, including none.
 */
public class ColumnTypeImpl
    extends edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl
    implements edu.duke.cabig.rproteomics.data.mzxml.ColumnType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
{

    /**
     * Backing list for the event children, null until the first _getEvent call. The serialize
     * methods treat null as zero entries rather than creating the list.
     */
    protected com.sun.xml.bind.util.ListImpl _Event;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class);
    private static com.sun.msv.grammar.Grammar schemaFragment;
    
    /**
     * Returns the same interface class that getPrimaryInterface reports.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.class);
    }
    
    /**
     * Creates the list on the first call, so every later caller shares one instance, including the
     * unmarshaller that appends parsed events in its state 2.
     */
    protected com.sun.xml.bind.util.ListImpl _getEvent() {
        if (_Event == null) {
            _Event = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _Event;
    }

    /**
     * Returns the object stored in _Event, so entries added through it are the ones serializeBody
     * writes.
     */
    public java.util.List getEvent() {
        return this._getEvent();
    }

    /**
     * Builds a fresh handler bound to this instance on each call. The one-argument constructor
     * leaves the initial state to the superclass, and in state 0 every first callback is handed to
     * the superclass handler.
     */
    public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
        return new edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the inherited body, then one event element per list entry, each delegating its
     * namespace declarations, attributes and body to the EventTypeImpl stored there.
     */
    public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        // len is read before super.serializeBody runs, so the loop covers the entries present when
        // serialization starts. A null list gives 0 and the loop body never runs.
        final int len = (this._Event == null)?0 :this._Event.size();
        // Inherited children come first, matching the parser, which reads the inherited content in
        // state 0 before any event tag.
        super.serializeBody(context);
        // Each pass reads the same entry three times. idx_0 and idx_1 are copies whose increments
        // are thrown away, and only the third get advances idx. With two events idx goes 0, 1, 2,
        // and the loop stops when it equals len, which is 2.
        while (idx!= len) {
            // The element name and namespace must be the ones the Unmarshaller compares in states
            // 1 and 4, or a written column would not read back.
            context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "event");
            int idx_0 = idx;
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._Event.get(idx_0 ++)), "Event");
            // The order is namespace declarations, then attributes, then body. endNamespaceDecls
            // and endAttributes close each phase of the start tag before the next one begins.
            context.endNamespaceDecls();
            int idx_1 = idx;
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._Event.get(idx_1 ++)), "Event");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) this._Event.get(idx++)), "Event");
            context.endElement();
        }
    }

    /**
     * Writes only the superclass attributes. Each event's attributes belong inside its own event
     * element, and serializeBody writes them there.
     */
    public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        final int len = (this._Event == null)?0 :this._Event.size();
        super.serializeAttributes(context);
    }

    /**
     * Declares only the inherited namespace URIs. Event children declare theirs from serializeBody
     * through childAsURIs.
     */
    public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        final int len = (this._Event == null)?0 :this._Event.size();
        super.serializeURIs(context);
    }

    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.class);
    }

    /**
     * Deserializes the grammar once into the static schemaFragment and reuses it afterwards. Every
     * call still wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine for a column's content. State 0 passes the first callback to the superclass
     * handler and resumes at 1. State 1 expects an event start tag, 2 expects the time tag that
     * begins an EventTypeImpl, and 3 waits for the event end tag. State 4 either opens another
     * event or hands control back to the parent. Only state 4 reverts, so at least one event must
     * be read before the column can end.
     */
    public class Unmarshaller
        extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * Used by createUnmarshaller. The state field keeps whatever value the superclass
         * constructor gives it, and the string argument is passed through unchanged.
         */
        public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            super(context, "-----");
        }

        /**
         * Lets a caller resume this machine at a chosen state. The assignment runs after the
         * one-argument constructor, so it overrides the initial state.
         */
        protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Parsed values are stored into the enclosing ColumnTypeImpl, not into the handler, and
         * this is the object reported as the owner.
         */
        public java.lang.Object owner() {
            return edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.this;
        }

        /**
         * The labelled loop lets a case change state and re-examine the same tag. Here no case
         * continues, so each tag is matched once, and anything unmatched falls to
         * super.enterElement.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                    {
                        // The superclass handler is created on this same object through the cast,
                        // so inherited fields are filled before any event is read. It is given 1
                        // as the state to resume at here.
                        spawnHandlerFromEnterElement((((edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl)edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    case  1 :
                    {
                        // Names are compared with ==. A match therefore requires the context to
                        // pass the identical String instances used here, as with interned names.
                        if (("event" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            // The event tag's attributes are pushed so later handlers can look
                            // them up. The matching popAttributes in leaveElement state 3 keeps
                            // the attribute stack balanced.
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        break;
                    }
                    case  2 :
                    {
                        if (("time" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            // An event's first child must be time. Its start tag spawns an
                            // EventTypeImpl, which is appended to _Event as soon as the spawn
                            // returns, and that child is told to resume this machine at state 3.
                            _getEvent().add(((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.class), 3, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    }
                    case  4 :
                    {
                        // Another event tag after a finished one loops back to state 2, so events
                        // can repeat any number of times.
                        if (("event" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        // Any other tag ends the column's content, and the parent handler receives
                        // the same tag to process.
                        super.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * End tags are handled in three places: state 0 starts the superclass handler, state 3
         * closes an event, and state 4 ends the column itself. All other cases fall to
         * super.leaveElement.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                    {
                        spawnHandlerFromLeaveElement((((edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl)edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                        return ;
                    }
                    case  3 :
                    {
                        // State 3 is reached only after the EventTypeImpl handler hands back. It
                        // expects the event end tag and pops the attributes pushed for it.
                        if (("event" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    }
                    case  4 :
                    {
                        super.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute callbacks are acted on only in state 0, where they start the superclass
         * handler, and in state 4, where they end the column. In any other state they go to the
         * superclass method.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                    {
                        spawnHandlerFromEnterAttribute((((edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                        return ;
                    }
                    case  4 :
                    {
                        super.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                    {
                        spawnHandlerFromLeaveAttribute((((edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.this).new Unmarshaller(context)), 1, ___uri, ___local, ___qname);
                        return ;
                    }
                    case  4 :
                    {
                        super.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in state 0 starts the superclass handler and text in state 4 ends the column. A
         * RuntimeException raised inside the loop goes to handleUnexpectedTextException instead of
         * propagating.
         */
        public void handleText(final java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                outer : while (true) {
                    switch (state) {
                        case  0 :
                        {
                            spawnHandlerFromText((((edu.duke.cabig.rproteomics.data.mzxml.impl.SeparationTechniqueTypeImpl)edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.this).new Unmarshaller(context)), 1, value);
                            return ;
                        }
                        case  4 :
                        {
                            super.revertToParentFromText(value);
                            return ;
                        }
                    }
                    break;
                }
            }
            catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }


    /**
     * One event entry. time and flow are always written, percentageB and celsiusDegree are
     * optional, and any number of nameValue entries may follow. Reading and writing both use that
     * fixed order.
     */
    public static class EventTypeImpl
        implements edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
    {

        /**
         * Lazily created list of name/value children, null until _getNameValue runs. A null list
         * counts as zero entries when serializing.
         */
        protected com.sun.xml.bind.util.ListImpl _NameValue;
        /**
         * Set by setPercentageB or by a successful parse of percentageB text. Nothing in this
         * class clears it, and serializeBody writes percentageB only while it is true.
         */
        protected boolean has_PercentageB;
        /**
         * Starts at the float default 0.0. Without has_PercentageB that default cannot be told
         * apart from a parsed zero.
         */
        protected float _PercentageB;
        /**
         * Kept as whitespace-collapsed text and not parsed into a number.
         */
        protected java.lang.String _Time;
        /**
         * Filled when the flow element's unit attribute spawns a FlowTypeImpl in enterAttribute
         * state 4.
         */
        protected edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.FlowType _Flow;
        /**
         * Null unless a celsiusDegree element was parsed or a value was set. serializeBody leaves
         * the element out while it is null.
         */
        protected edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.CelsiusDegreeType _CelsiusDegree;
        public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;
        
        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.class);
        }
        
        /**
         * Creates the list on first use, so the unmarshaller's appends and callers of getNameValue
         * share one instance.
         */
        protected com.sun.xml.bind.util.ListImpl _getNameValue() {
            if (_NameValue == null) {
                _NameValue = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
            }
            return _NameValue;
        }

        /**
         * Returns the object held in _NameValue, so changes made through it are what serializeBody
         * writes.
         */
        public java.util.List getNameValue() {
            return this._getNameValue();
        }

        /**
         * Returns 0.0 when nothing has been set or parsed.
         */
        public float getPercentageB() {
            return _PercentageB;
        }

        /**
         * Marks the value as present even for 0.0, so an explicitly set zero is still written.
         */
        public void setPercentageB(float value) {
            _PercentageB = value;
            has_PercentageB = true;
        }

        public java.lang.String getTime() {
            return _Time;
        }

        /**
         * Stored as given. serializeBody writes it inside the time element, and any print failure
         * goes to handlePrintConversionException.
         */
        public void setTime(java.lang.String value) {
            _Time = value;
        }

        public edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.FlowType getFlow() {
            return _Flow;
        }

        /**
         * serializeBody always opens a flow element and delegates its attributes and body to the
         * object held here.
         */
        public void setFlow(edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.FlowType value) {
            _Flow = value;
        }

        public edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.CelsiusDegreeType getCelsiusDegree() {
            return _CelsiusDegree;
        }

        /**
         * Passing null leaves the celsiusDegree element out of serialized output.
         */
        public void setCelsiusDegree(edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.CelsiusDegreeType value) {
            _CelsiusDegree = value;
        }

        /**
         * Returns a new handler bound to this event. ColumnTypeImpl spawns it on the time start
         * tag.
         */
        public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            return new edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.Unmarshaller(context);
        }

        /**
         * Writes the children in the order the Unmarshaller accepts them: time, flow, optional
         * percentageB, optional celsiusDegree, then each nameValue.
         */
        public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            int idx = 0;
            // A null list counts as zero, so serializing never creates the list.
            final int len = (this._NameValue == null)?0 :this._NameValue.size();
            // time has no attributes or namespace declarations, so both phases close at once
            // before its text is written.
            context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "time");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // A conversion failure is reported through handlePrintConversionException, and the
                // time element is still closed afterwards.
                context.text(this._Time, "Time");
            }
            catch (java.lang.Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // flow is written unconditionally. Its unit attribute comes from
            // FlowTypeImpl.serializeAttributes and its number from FlowTypeImpl.serializeBody.
            context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "flow");
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._Flow), "Flow");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._Flow), "Flow");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) this._Flow), "Flow");
            context.endElement();
            // The check uses the flag rather than the float. An explicitly set 0.0 is written, and
            // a field that was never set is left out.
            if (has_PercentageB) {
                context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "percentageB");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // printFloat produces the XML Schema lexical form that parseFloat in eatText1
                    // reads back.
                    context.text(javax.xml.bind.DatatypeConverter.printFloat(this._PercentageB), "PercentageB");
                }
                catch (java.lang.Exception e) {
                    edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // The element is written only for a non-null value, matching the parser's treatment of
            // celsiusDegree as optional.
            if (this._CelsiusDegree!= null) {
                context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "celsiusDegree");
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._CelsiusDegree), "CelsiusDegree");
                context.endNamespaceDecls();
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._CelsiusDegree), "CelsiusDegree");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) this._CelsiusDegree), "CelsiusDegree");
                context.endElement();
            }
            // Uses the same three-gets-per-entry pattern as the column's event loop. idx_8 and
            // idx_9 are throwaway copies, and only the body call advances idx.
            while (idx!= len) {
                context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "nameValue");
                int idx_8 = idx;
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._NameValue.get(idx_8 ++)), "NameValue");
                context.endNamespaceDecls();
                int idx_9 = idx;
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._NameValue.get(idx_9 ++)), "NameValue");
                context.endAttributes();
                context.childAsBody(((com.sun.xml.bind.JAXBObject) this._NameValue.get(idx++)), "NameValue");
                context.endElement();
            }
        }

        /**
         * Writes nothing, because an event has no attributes of its own and each child's
         * attributes are written inside its element by serializeBody.
         */
        public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            int idx = 0;
            final int len = (this._NameValue == null)?0 :this._NameValue.size();
        }

        /**
         * Declares nothing here. Each child's namespace URIs are declared through childAsURIs
         * inside serializeBody.
         */
        public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            int idx = 0;
            final int len = (this._NameValue == null)?0 :this._NameValue.size();
        }

        public java.lang.Class getPrimaryInterface() {
            return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.class);
        }

        /**
         * Same lazy caching as the outer class, but with this class's own static schemaFragment.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * States follow the children in order. 0 to 2 read time, 3 opens flow, 4 waits for the
         * unit attribute that creates the FlowTypeImpl, and 5 closes flow. 6 to 8 read the
         * optional percentageB, 9 to 11 the optional celsiusDegree, and 12 to 14 one nameValue. 15
         * either repeats nameValue or hands back to the parent. States 6, 9 and 12 are skip
         * points: when their tag is absent they jump ahead and reprocess the same callback.
         */
        public class Unmarshaller
            extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
                super(context, "----------------");
            }

            /**
             * Lets a caller start this machine at startState. The value is applied after the
             * one-argument constructor runs.
             */
            protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            /**
             * Parsed values land in the enclosing EventTypeImpl, which is the object reported as
             * the owner.
             */
            public java.lang.Object owner() {
                return edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.this;
            }

            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                int attIdx;
                outer : while (true) {
                    switch (state) {
                        case  0 :
                        {
                            // The time start tag reaches state 0 because the column handler
                            // spawned this handler on that tag. The attributes pushed here are
                            // popped in leaveElement state 2.
                            if (("time" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            break;
                        }
                        case  3 :
                        {
                            if (("flow" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            break;
                        }
                        case  4 :
                        {
                            // If the pushed attributes still hold unit, it is consumed and the tag
                            // is re-sent to the context's current handler instead of being handled
                            // here. The FlowTypeImpl child is created in enterAttribute state 4.
                            attIdx = context.getAttribute("", "unit");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            // Without a unit attribute the tag is not accepted here and goes to
                            // super.enterElement.
                            break;
                        }
                        case  6 :
                        {
                            if (("percentageB" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            // percentageB is optional. Any other tag moves to state 9, and the
                            // loop re-examines it as a possible celsiusDegree.
                            state = 9;
                            continue outer;
                        }
                        case  9 :
                        {
                            if (("celsiusDegree" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                            // celsiusDegree is optional too. Other tags move to state 12 and are
                            // tried as nameValue.
                            state = 12;
                            continue outer;
                        }
                        case  12 :
                        {
                            if (("nameValue" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                            // A tag other than nameValue moves to 15, which hands it to the
                            // parent, so an event may have no nameValue entries at all.
                            state = 15;
                            continue outer;
                        }
                        case  13 :
                        {
                            // The attributes are tried in the order name, type, value. The first
                            // one found is consumed and the tag is re-sent to the current handler,
                            // and the NamevalueTypeImpl is created in enterAttribute state 13.
                            attIdx = context.getAttribute("", "name");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            attIdx = context.getAttribute("", "value");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                        case  15 :
                        {
                            // A repeated nameValue tag returns to state 13. Any other tag ends the
                            // event and goes back to the column handler, which expects the event
                            // end tag in its state 3.
                            if (("nameValue" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                            super.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * Besides the matching end tags, this method also passes through the skip states 6, 9
             * and 12. For an event holding only time and flow, the event end tag walks 6, 9, 12
             * and 15, then returns to the parent.
             */
            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                int attIdx;
                outer : while (true) {
                    switch (state) {
                        case  2 :
                        {
                            // State 2 is reached only after handleText has stored the time text.
                            // The pop here matches the push made in enterElement state 0.
                            if (("time" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        }
                        case  4 :
                        {
                            // Same unit-attribute hand-off as in enterElement state 4, so an end
                            // tag can also trigger creation of the flow child.
                            attIdx = context.getAttribute("", "unit");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                        case  5 :
                        {
                            // State 5 is reached when the FlowTypeImpl handler hands back. The pop
                            // balances the push made on the flow start tag.
                            if (("flow" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        }
                        case  8 :
                        {
                            // State 8 follows the percentageB text. Closing the tag moves to the
                            // celsiusDegree check.
                            if (("percentageB" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                            break;
                        }
                        case  11 :
                        {
                            // State 11 is reached when the CelsiusDegreeTypeImpl handler hands
                            // back after reading its text.
                            if (("celsiusDegree" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                        }
                        case  13 :
                        {
                            // Same name, type, value order as in enterElement state 13.
                            attIdx = context.getAttribute("", "name");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "value");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                        case  14 :
                        {
                            // Each nameValue end tag pops its attributes and moves to 15, where
                            // another nameValue may start.
                            if (("nameValue" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        }
                        case  15 :
                        {
                            // The event's own end tag arrives here and is handed back, so the
                            // column handler can close the event.
                            super.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        case  6 :
                        {
                            state = 9;
                            continue outer;
                        }
                        case  9 :
                        {
                            state = 12;
                            continue outer;
                        }
                        case  12 :
                        {
                            state = 15;
                            continue outer;
                        }
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * Creates the children that attributes trigger: a FlowTypeImpl on unit in state 4, and
             * a NamevalueTypeImpl on name, type or value in state 13. States 6, 9 and 12 skip
             * forward as in enterElement.
             */
            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                outer : while (true) {
                    switch (state) {
                        case  4 :
                        {
                            if (("unit" == ___local)&&("" == ___uri)) {
                                // The FlowTypeImpl handler is told to resume this machine at state
                                // 5, where the flow end tag is expected.
                                _Flow = ((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.FlowTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.FlowTypeImpl.class), 5, ___uri, ___local, ___qname));
                                return ;
                            }
                            break;
                        }
                        case  13 :
                        {
                            if (("name" == ___local)&&("" == ___uri)) {
                                // Whichever of the three attributes comes first creates the
                                // NamevalueTypeImpl and appends it. This handler resumes at state
                                // 14 when that child hands back.
                                _getNameValue().add(((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.class), 14, ___uri, ___local, ___qname)));
                                return ;
                            }
                            if (("type" == ___local)&&("" == ___uri)) {
                                _getNameValue().add(((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.class), 14, ___uri, ___local, ___qname)));
                                return ;
                            }
                            if (("value" == ___local)&&("" == ___uri)) {
                                _getNameValue().add(((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.class), 14, ___uri, ___local, ___qname)));
                                return ;
                            }
                            break;
                        }
                        case  15 :
                        {
                            super.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        case  6 :
                        {
                            state = 9;
                            continue outer;
                        }
                        case  9 :
                        {
                            state = 12;
                            continue outer;
                        }
                        case  12 :
                        {
                            state = 15;
                            continue outer;
                        }
                    }
                    break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            /**
             * Mirrors enterElement's attribute lookups for states 4 and 13, so a pending attribute
             * is consumed and the callback is re-sent to the current handler. States 6, 9 and 12
             * still skip forward.
             */
            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                int attIdx;
                outer : while (true) {
                    switch (state) {
                        case  4 :
                        {
                            attIdx = context.getAttribute("", "unit");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                        case  13 :
                        {
                            attIdx = context.getAttribute("", "name");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "type");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            attIdx = context.getAttribute("", "value");
                            if (attIdx>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                        case  15 :
                        {
                            super.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        case  6 :
                        {
                            state = 9;
                            continue outer;
                        }
                        case  9 :
                        {
                            state = 12;
                            continue outer;
                        }
                        case  12 :
                        {
                            state = 15;
                            continue outer;
                        }
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text is stored directly for time in state 1 and percentageB in state 7. It starts a
             * child for celsiusDegree in state 10 and for a nameValue without attributes in state
             * 13. In state 4 it is dropped when no unit attribute is pending.
             */
            public void handleText(final java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    int attIdx;
                    outer : while (true) {
                        switch (state) {
                            case  1 :
                            {
                                // The time text is collapsed and kept as a string, then state 2
                                // waits for the time end tag.
                                eatText2(value);
                                state = 2;
                                return ;
                            }
                            case  4 :
                            {
                                attIdx = context.getAttribute("", "unit");
                                if (attIdx>= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text inside flow with no pending unit attribute is dropped
                                // without changing state.
                                return ;
                            }
                            case  7 :
                            {
                                // Parses the percentage. The flag is set only on success, and
                                // state 8 waits for the end tag.
                                eatText1(value);
                                state = 8;
                                return ;
                            }
                            case  10 :
                            {
                                // The CelsiusDegreeTypeImpl is created from the element's text and
                                // replaces any earlier value. It resumes this machine at state 11
                                // for the celsiusDegree end tag.
                                _CelsiusDegree = ((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.CelsiusDegreeTypeImpl) spawnChildFromText((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.CelsiusDegreeTypeImpl.class), 11, value));
                                return ;
                            }
                            case  13 :
                            {
                                attIdx = context.getAttribute("", "name");
                                if (attIdx>= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                attIdx = context.getAttribute("", "type");
                                if (attIdx>= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                attIdx = context.getAttribute("", "value");
                                if (attIdx>= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // When none of name, type or value is present, the text alone
                                // starts a NamevalueTypeImpl, which is appended and resumes this
                                // machine at state 14.
                                _getNameValue().add(((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl) spawnChildFromText((edu.duke.cabig.rproteomics.data.mzxml.impl.NamevalueTypeImpl.class), 14, value)));
                                return ;
                            }
                            case  6 :
                            {
                                state = 9;
                                continue outer;
                            }
                            case  9 :
                            {
                                state = 12;
                                continue outer;
                            }
                            case  12 :
                            {
                                state = 15;
                                continue outer;
                            }
                            // Text after the last child goes back to the parent together with
                            // control.
                            case  15 :
                            {
                                super.revertToParentFromText(value);
                                return ;
                            }
                        }
                        break;
                    }
                }
                catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Collapses whitespace before parsing, so a tab, 42.5 and a newline become 42.5 and
             * parse to 42.5f. has_PercentageB is set only when parseFloat succeeds, and a failure
             * goes to handleParseConversionException.
             */
            private void eatText1(final java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _PercentageB = javax.xml.bind.DatatypeConverter.parseFloat(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_PercentageB = true;
                }
                catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

            /**
             * Only whitespace is collapsed, and the time stays a string. For example, text with a
             * leading space and then 12, two spaces and 5 becomes "12 5".
             */
            private void eatText2(final java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    _Time = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                }
                catch (java.lang.Exception e) {
                    handleParseConversionException(e);
                }
            }

        }


        /**
         * Holds one float read from the text of its element. It has no attributes or child
         * elements.
         */
        public static class CelsiusDegreeTypeImpl
            implements edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.CelsiusDegreeType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
        {

            /**
             * Set by setValue or by a successful parse. The serialize methods report a
             * missing-object error while it is false.
             */
            protected boolean has_Value;
            /**
             * Holds 0.0 until a value is set or parsed.
             */
            protected float _Value;
            public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;
            
            private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.CelsiusDegreeType.class);
            }
            
            public float getValue() {
                return _Value;
            }

            /**
             * Marks the value present, so 0.0 set here counts as a real value.
             */
            public void setValue(float value) {
                _Value = value;
                has_Value = true;
            }

            public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
                return new edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.CelsiusDegreeTypeImpl.Unmarshaller(context);
            }

            /**
             * Reports a missing-object error when no value was set or parsed, then writes the
             * float text. A conversion failure goes to handlePrintConversionException.
             */
            public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
                try {
                    context.text(javax.xml.bind.DatatypeConverter.printFloat(this._Value), "Value");
                }
                catch (java.lang.Exception e) {
                    edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * Repeats the missing-value check but writes nothing else, since the value is body
             * text and not an attribute.
             */
            public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
            }

            /**
             * Repeats the same missing-value check as the other two passes.
             */
            public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
            }

            public java.lang.Class getPrimaryInterface() {
                return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.CelsiusDegreeType.class);
            }

            /**
             * Lazily caches this class's own grammar, as the enclosing classes do.
             */
            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            /**
             * Two states. 0 accepts the text that holds the value, and 1 hands any later callback
             * to the parent. Tags or attributes arriving in state 0 are not accepted here and go
             * to the superclass methods.
             */
            public class Unmarshaller
                extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
                    super(context, "--");
                }

                /**
                 * Starts the machine at startState. The value overrides the one left by the
                 * one-argument constructor.
                 */
                protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                /**
                 * The parsed float is stored into the enclosing CelsiusDegreeTypeImpl, which is
                 * reported as the owner.
                 */
                public java.lang.Object owner() {
                    return edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.CelsiusDegreeTypeImpl.this;
                }

                public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                    throws org.xml.sax.SAXException
                {
                    outer : while (true) {
                        switch (state) {
                            case  1 :
                            {
                                super.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    outer : while (true) {
                        switch (state) {
                            case  1 :
                            {
                                super.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    outer : while (true) {
                        switch (state) {
                            case  1 :
                            {
                                super.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    outer : while (true) {
                        switch (state) {
                            case  1 :
                            {
                                super.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * RuntimeExceptions raised in the loop go to handleUnexpectedTextException. Parse
                 * failures are already caught inside eatText1.
                 */
                public void handleText(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        outer : while (true) {
                            switch (state) {
                                case  0 :
                                {
                                    // The first text is the value. After it, state 1 hands control
                                    // back on the next callback.
                                    eatText1(value);
                                    state = 1;
                                    return ;
                                }
                                case  1 :
                                {
                                    super.revertToParentFromText(value);
                                    return ;
                                }
                            }
                            break;
                        }
                    }
                    catch (java.lang.RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                /**
                 * Collapses whitespace and parses, so a tab, -4.0 and a space become -4.0f.
                 * has_Value is set only on success, and a failure goes to
                 * handleParseConversionException.
                 */
                private void eatText1(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        _Value = javax.xml.bind.DatatypeConverter.parseFloat(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_Value = true;
                    }
                    catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }


        /**
         * Holds a float from the element text plus a unit string from the element's unit
         * attribute. serializeAttributes writes the unit and serializeBody writes the number.
         */
        public static class FlowTypeImpl
            implements edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.FlowType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
        {

            /**
             * Set by setValue or by a successful parse in eatText2. The serialize methods report a
             * missing-object error while it is false.
             */
            protected boolean has_Value;
            protected float _Value;
            /**
             * Taken from the unit attribute exactly as received, with no whitespace processing.
             */
            protected java.lang.String _Unit;
            public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;
            
            private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
                return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.FlowType.class);
            }
            
            public float getValue() {
                return _Value;
            }

            /**
             * Marks the value present, so a set 0.0 is not reported as missing.
             */
            public void setValue(float value) {
                _Value = value;
                has_Value = true;
            }

            public java.lang.String getUnit() {
                return _Unit;
            }

            /**
             * serializeAttributes writes this string as given.
             */
            public void setUnit(java.lang.String value) {
                _Unit = value;
            }

            public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
                return new edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.FlowTypeImpl.Unmarshaller(context);
            }

            /**
             * Writes the number as the element text, after reporting a missing-object error if no
             * value was set or parsed.
             */
            public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
                try {
                    // printFloat output is what eatText2 reads back with parseFloat.
                    context.text(javax.xml.bind.DatatypeConverter.printFloat(this._Value), "Value");
                }
                catch (java.lang.Exception e) {
                    edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * The unit attribute is written unconditionally after the missing-value check. Its
             * text goes through the same print-conversion error handling as the body.
             */
            public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
                context.startAttribute("", "unit");
                try {
                    context.text(this._Unit, "Unit");
                }
                catch (java.lang.Exception e) {
                    edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }

            /**
             * Only the missing-value check runs here; no namespace URIs are declared.
             */
            public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
                throws org.xml.sax.SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
            }

            public java.lang.Class getPrimaryInterface() {
                return (edu.duke.cabig.rproteomics.data.mzxml.ColumnType.EventType.FlowType.class);
            }

            public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
                if (schemaFragment == null) {
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                }
                return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
            }

            /**
             * States: 0 looks for the unit attribute, 1 and 2 receive it as attribute events, 3
             * reads the element text as the number, and 4 hands every later callback to the
             * parent. There are two routes to state 3. One reads unit from the pushed attributes
             * with eatAttribute in state 0. The other goes through enterAttribute, handleText and
             * leaveAttribute, from state 0 to 1 to 2 to 3.
             */
            public class Unmarshaller
                extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
                    super(context, "-----");
                }

                protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public java.lang.Object owner() {
                    return edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl.EventTypeImpl.FlowTypeImpl.this;
                }

                public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    outer : while (true) {
                        switch (state) {
                            case  0 :
                            {
                                // eatAttribute returns the unit value. After storing it, the loop
                                // continues with the same tag in state 3, where no element is
                                // accepted, so it falls to super.enterElement.
                                attIdx = context.getAttribute("", "unit");
                                if (attIdx>= 0) {
                                    final java.lang.String value = context.eatAttribute(attIdx);
                                    eatText1(value);
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            }
                            case  4 :
                            {
                                super.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        break;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    outer : while (true) {
                        switch (state) {
                            case  0 :
                            {
                                // Same unit lookup as in enterElement. An end tag seen in state 3
                                // is not accepted and goes to super.leaveElement.
                                attIdx = context.getAttribute("", "unit");
                                if (attIdx>= 0) {
                                    final java.lang.String value = context.eatAttribute(attIdx);
                                    eatText1(value);
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            }
                            case  4 :
                            {
                                super.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    outer : while (true) {
                        switch (state) {
                            case  0 :
                            {
                                // A unit attribute callback moves to state 1, where its value
                                // arrives as text.
                                if (("unit" == ___local)&&("" == ___uri)) {
                                    state = 1;
                                    return ;
                                }
                                break;
                            }
                            case  4 :
                            {
                                super.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                    throws org.xml.sax.SAXException
                {
                    int attIdx;
                    outer : while (true) {
                        switch (state) {
                            case  0 :
                            {
                                // Same eatAttribute route as in enterElement, for a leaveAttribute
                                // callback that arrives while unit is still pending.
                                attIdx = context.getAttribute("", "unit");
                                if (attIdx>= 0) {
                                    final java.lang.String value = context.eatAttribute(attIdx);
                                    eatText1(value);
                                    state = 3;
                                    continue outer;
                                }
                                break;
                            }
                            case  2 :
                            {
                                // Closing the unit attribute moves to state 3, ready for the
                                // numeric body text.
                                if (("unit" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            }
                            case  4 :
                            {
                                super.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                public void handleText(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        int attIdx;
                        outer : while (true) {
                            switch (state) {
                                case  0 :
                                {
                                    // For text that arrives while unit is still pending, the unit
                                    // is read first, then the loop reprocesses the same text in
                                    // state 3 as the number. For a flow with unit u and text 2.5
                                    // handled this way, _Unit becomes u and _Value becomes 2.5f.
                                    attIdx = context.getAttribute("", "unit");
                                    if (attIdx>= 0) {
                                        final java.lang.String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 3;
                                        continue outer;
                                    }
                                    // With no unit attribute pending, text in state 0 is dropped
                                    // and the state does not change.
                                    return ;
                                }
                                case  1 :
                                {
                                    // Here the text is the unit attribute's value, not the element
                                    // body.
                                    eatText1(value);
                                    state = 2;
                                    return ;
                                }
                                case  3 :
                                {
                                    // The element body is parsed as a float. After it, the only
                                    // remaining step is handing control back to the parent.
                                    eatText2(value);
                                    state = 4;
                                    return ;
                                }
                                case  4 :
                                {
                                    super.revertToParentFromText(value);
                                    return ;
                                }
                            }
                            break;
                        }
                    }
                    catch (java.lang.RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                /**
                 * Stores the unit exactly as received, without the whitespace collapse applied to
                 * the numeric value.
                 */
                private void eatText1(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        _Unit = value;
                    }
                    catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

                /**
                 * Collapses whitespace and parses, so spaces around 0.25 give 0.25f. has_Value is
                 * set only on success, and a failure goes to handleParseConversionException.
                 */
                private void eatText2(final java.lang.String value)
                    throws org.xml.sax.SAXException
                {
                    try {
                        _Value = javax.xml.bind.DatatypeConverter.parseFloat(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        has_Value = true;
                    }
                    catch (java.lang.Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

    }

}
