/*
 * Binds a reference element of the aml-routine namespace to Java objects and back. The outer type
 * keeps an ordered, lazily created list of journal and url child objects. Its nested Unmarshaller
 * is a state machine fed SAX-style events; it creates a JournalImpl or UrlImpl for each matching
 * child element and appends it to that list. Each child type has its own Unmarshaller that reads
 * its element and then, in its final state 3, hands every further event back to the parent
 * handler. Serialization runs the other way: it walks the list in order and lets each child write
 * its own element through the XMLSerializer callbacks, while validation wraps a grammar that each
 * class deserializes once and caches in a static field.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType;

public class ReferenceTypeImpl implements ReferenceType, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
{

    /**
     * Holds journal and url child objects in document order. It stays null until _getJournalOrUrl
     * first runs, and the serialize methods treat null as an empty list rather than creating it.
     */
    protected com.sun.xml.bind.util.ListImpl _JournalOrUrl;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.class);
    }

    /**
     * Wraps the journal element. It inherits the fields and content handling of JournalTypeImpl
     * and adds the element name and namespace, so it can be written and read as a complete journal
     * element.
     */
    public static class JournalImpl
        extends edu.duke.cabig.rproteomics.data.aml.routine.impl.JournalTypeImpl
        implements ReferenceType.Journal, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
    {

        public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.Journal.class);
        }

        /**
         * Together with the local name below, this gives the qualified element name this object
         * stands for. The Unmarshaller compares incoming names against the same two literals.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "rproteomics.cabig.duke.edu/1/aml-routine";
        }

        public String ____jaxb_ri____getLocalName() {
            return "journal";
        }

        public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            return new ReferenceTypeImpl.JournalImpl.Unmarshaller(context);
        }

        /**
         * Writes a complete journal element in this order: the start tag, the inherited namespace
         * URIs, the inherited attributes, then the inherited body. endNamespaceDecls and
         * endAttributes each close one phase before the next begins, so moving a call across them
         * would put declarations or attributes after content.
         */
        public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "journal");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Adds nothing to an enclosing element, because serializeBody already writes the inherited
         * attributes onto the journal element's own start tag.
         */
        public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        /**
         * Adds nothing for the same reason: serializeBody writes the inherited namespace URIs
         * inside the journal element itself.
         */
        public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        /**
         * Reports the Journal interface, not ReferenceType, so callers see this object as a
         * journal element.
         */
        public java.lang.Class getPrimaryInterface() {
            return (edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.Journal.class);
        }

        private static com.sun.msv.grammar.Grammar schemaFragment;

        /**
         * Deserializes the grammar on the first call and keeps it in the static field. Every
         * JournalImpl then shares one grammar, and later calls only wrap it in a new
         * REDocumentDeclaration.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Runs through states 0 to 3. State 0 waits for the journal start tag. State 1 waits for
         * articleName and hands that content to the JournalTypeImpl handler, with 2 as the state
         * to resume in. State 2 waits for the journal end tag, and state 3 returns every further
         * event to the parent handler.
         */
        public class Unmarshaller
            extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Starts the machine at a given state. It calls the public constructor first so the
             * base class is set up, then overwrites the state that constructor set.
             */
            protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
                this(context);
                this.state = startState;
            }

            public Object owner() {
                return ReferenceTypeImpl.JournalImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  0 :
                        // Names are compared with ==, so a match needs the parser to pass the same
                        // String instances as these literals, as interned names are. An equal but
                        // distinct string falls through to the base class.
                        if ((("journal" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            // The attributes stay pushed until popAttributes runs at the journal
                            // end tag in state 2, so these two calls must stay paired.
                            context.pushAttributes(__atts, false);
                            this.state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        if ((("articleName" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            // Casting this object to JournalTypeImpl selects the inherited
                            // Unmarshaller, created on this same object. When that handler
                            // finishes, this one resumes in state 2.
                            this.spawnHandlerFromEnterElement((((edu.duke.cabig.rproteomics.data.aml.routine.impl.JournalTypeImpl)ReferenceTypeImpl.JournalImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  3 :
                        // After the element is closed, any event belongs to the enclosing content,
                        // so it is passed back to the parent handler.
                        this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  2 :
                        // Only the journal end tag in this namespace closes the element. Any other
                        // end tag in state 2 goes to the base class.
                        if ((("journal" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            context.popAttributes();
                            this.state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  3 :
                        this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  3 :
                        this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                // Text arriving in states 0 to 2 is dropped here without error. A RuntimeException
                // while returning control goes to handleUnexpectedTextException.
                try {
                    switch (this.state) {
                        case  3 :
                            this.revertToParentFromText(value);
                            return ;
                        default:
                            break;
                    }
                } catch (RuntimeException _ngcc_runtime_ex) {
                    this.handleUnexpectedTextException(value, _ngcc_runtime_ex);
                }
            }

        }

    }

    /**
     * Creates the backing list on first access, so an object that never had journal or url
     * children keeps a null field. getJournalOrUrl and the Unmarshaller both come through here, so
     * both see the same list instance.
     */
    protected com.sun.xml.bind.util.ListImpl _getJournalOrUrl() {
        if (_JournalOrUrl == null) {
            _JournalOrUrl = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _JournalOrUrl;
    }

    /**
     * Returns the stored list itself, not a copy. Items added through it are what serializeBody
     * later writes, and each must be a JAXBObject or the casts in the serialize loops throw
     * ClassCastException.
     */
    public java.util.List getJournalOrUrl() {
        return this._getJournalOrUrl();
    }

    public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
        return new ReferenceTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes each child as a full element in list order. With two items, idx goes 0 then 1 and the
     * loop stops when it reaches len 2. A null list gives len 0 and writes nothing, without
     * creating the list.
     */
    public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = ((this._JournalOrUrl == null)? 0 :this._JournalOrUrl.size());
        while (idx!= len) {
            context.childAsBody(((com.sun.xml.bind.JAXBObject) this._JournalOrUrl.get(idx++)), "JournalOrUrl");
        }
    }

    /**
     * Forwards the attribute phase to every child in the same order. JournalImpl and UrlImpl add
     * nothing here, since each writes its attributes inside its own body.
     */
    public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = ((this._JournalOrUrl == null)? 0 :this._JournalOrUrl.size());
        while (idx!= len) {
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this._JournalOrUrl.get(idx++)), "JournalOrUrl");
        }
    }

    /**
     * Forwards the namespace phase to every child in list order, skipping the loop when the list
     * was never created.
     */
    public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = ((this._JournalOrUrl == null)? 0 :this._JournalOrUrl.size());
        while (idx!= len) {
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) this._JournalOrUrl.get(idx++)), "JournalOrUrl");
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.class);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * Caches the grammar for ReferenceTypeImpl in its own static field, separate from the ones in
     * JournalImpl and UrlImpl.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Holds the text of a url element as a plain String, with no parsing or conversion in either
     * direction.
     */
    public static class UrlImpl implements ReferenceType.Url, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
    {

        protected String _Value;
        public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);


        public UrlImpl() {
            super();
        }

        /**
         * Sets the value directly. The no-argument constructor leaves it null until setValue or
         * unmarshalling fills it.
         */
        public UrlImpl(String value) {
            this._Value = value;
        }

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return (edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.Url.class);
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "rproteomics.cabig.duke.edu/1/aml-routine";
        }

        public String ____jaxb_ri____getLocalName() {
            return "url";
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            this._Value = value;
        }

        public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            return new ReferenceTypeImpl.UrlImpl.Unmarshaller(context);
        }

        /**
         * Writes the url element with no namespace declarations or attributes, then the value as
         * its text. A conversion failure is passed to Util.handlePrintConversionException; if that
         * returns normally, the end tag is still written.
         */
        public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "url");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text((this._Value), "Value");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        /**
         * Reports the Url interface, so callers see this object as a url element rather than a
         * reference.
         */
        public java.lang.Class getPrimaryInterface() {
            return (edu.duke.cabig.rproteomics.data.aml.routine.ReferenceType.Url.class);
        }

        private static com.sun.msv.grammar.Grammar schemaFragment;

        /**
         * Deserializes the url grammar once into this class's own static field and wraps it in a
         * fresh declaration on every call.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        /**
         * Runs through four states. State 0 waits for the url start tag, state 1 expects its text,
         * state 2 waits for the url end tag, and state 3 returns every further event to the parent
         * handler.
         */
        public class Unmarshaller
            extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
                this(context);
                this.state = startState;
            }

            public Object owner() {
                return ReferenceTypeImpl.UrlImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  0 :
                        if ((("url" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            // Unlike the journal handler, this pushes with true. The attributes
                            // are popped again at the url end tag in state 2.
                            context.pushAttributes(__atts, true);
                            this.state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    // If no text event reaches this handler, the end tag arrives in state 1. It is
                    // not matched here and goes to the base class leaveElement.
                    case  2 :
                        if ((("url" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            context.popAttributes();
                            this.state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  3 :
                        this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  3 :
                        this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
            }

            public void handleText(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    switch (this.state) {
                        // The first text in state 1 becomes the value and moves the machine to
                        // state 2. Text in states 0 and 2 is ignored.
                        case  1 :
                            this.eatText1(value);
                            this.state = 2;
                            return ;
                        case  3 :
                            this.revertToParentFromText(value);
                            return ;
                        default:
                            break;
                    }
                } catch (RuntimeException _ngcc_runtime_ex) {
                    this.handleUnexpectedTextException(value, _ngcc_runtime_ex);
                }
            }

            /**
             * Stores the text unchanged. Any exception from the assignment is passed to
             * handleParseConversionException.
             */
            private void eatText1(String value)
                throws org.xml.sax.SAXException
            {
                try {
                    UrlImpl.this._Value = value;
                } catch (Exception e) {
                    this.handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * States 0 and 1 both accept any number of journal and url elements in any order, and each
     * spawned child resumes this handler in state 1. In state 1, any other event returns control
     * to the parent handler. State 0 first moves to 1 and re-dispatches, so a reference with no
     * children closes the same way.
     */
    public class Unmarshaller
        extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
            super(context, "--");
        }

        /**
         * Starts at a given state after the public constructor has set up the base class.
         */
        protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        public Object owner() {
            return ReferenceTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (this.state) {
                    case  0 :
                        if ((("journal" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            // Spawns a JournalImpl child that reads this element, with 1 as the
                            // state to resume in, and appends the returned object, so list order
                            // follows document order.
                            com.sun.xml.bind.util.ListImpl list = ReferenceTypeImpl.this._getJournalOrUrl();
                            list.add((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.JournalImpl) this.spawnChildFromEnterElement(((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.JournalImpl.class)), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if ((("url" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                                com.sun.xml.bind.util.ListImpl list = ReferenceTypeImpl.this._getJournalOrUrl();
                                // Same as the journal branch, but creates a UrlImpl. Both kinds
                                // share one list, so mixed sequences keep their interleaving.
                                list.add((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.UrlImpl) this.spawnChildFromEnterElement(((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.UrlImpl.class)), 1, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            // Neither child name matched. The machine moves to state 1 and loops;
                            // there the element is checked again and, failing again, ends this
                            // content and goes to the parent.
                            this.state = 1;
                            continue;
                        }
                    case  1 :
                        if ((("journal" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            com.sun.xml.bind.util.ListImpl list = ReferenceTypeImpl.this._getJournalOrUrl();
                            list.add((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.JournalImpl) this.spawnChildFromEnterElement(((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.JournalImpl.class)), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        } else {
                            if ((("url" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                                com.sun.xml.bind.util.ListImpl list = ReferenceTypeImpl.this._getJournalOrUrl();
                                list.add((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.UrlImpl) this.spawnChildFromEnterElement(((edu.duke.cabig.rproteomics.data.aml.routine.impl.ReferenceTypeImpl.UrlImpl.class)), 1, ___uri, ___local, ___qname, __atts));
                                return ;
                            }
                            break;
                        }
                    // States other than 0 and 1 are not expected, so such events go to the base
                    // class.
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached only from state 1 with an element that is neither journal nor url. That
                // element belongs to the enclosing content.
                this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // An end tag always means this content is over. State 0 moves to 1 and state 1 hands
            // the event back to the parent, so an element with no children ends the same way as
            // one with children.
            while (true) {
                switch (this.state) {
                    case  0 :
                        this.state = 1;
                        continue;
                    case  1 :
                        this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // Attributes are not part of this content, so they follow the same path: state 0 moves
            // to 1, then the event goes to the parent.
            while (true) {
                switch (this.state) {
                    case  0 :
                        this.state = 1;
                        continue;
                    case  1 :
                        this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws org.xml.sax.SAXException
        {
            // The end of an attribute follows the same path of state 0 to state 1, then back to
            // the parent.
            while (true) {
                switch (this.state) {
                    case  0 :
                        this.state = 1;
                        continue;
                    case  1 :
                        this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws org.xml.sax.SAXException
        {
            // Text also ends this content through the same path. A RuntimeException from returning
            // control goes to handleUnexpectedTextException instead of propagating.
            try {
                while (true) {
                    switch (this.state) {
                        case  0 :
                            this.state = 1;
                            continue;
                        case  1 :
                            this.revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException _ngcc_runtime_ex) {
                this.handleUnexpectedTextException(value, _ngcc_runtime_ex);
            }
        }

    }

}
