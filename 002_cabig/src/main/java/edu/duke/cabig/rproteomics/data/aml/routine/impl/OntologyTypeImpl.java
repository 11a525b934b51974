/*
 * Builds, writes and reads an XML list of ontology terms, each term kept as an element object in
 * one lazily created list. Reading works through the inner Unmarshaller state machine. It opens
 * each term element, waits for the term's id attribute, and hands that element to a child term
 * handler whose object is appended to the same list that getTerm returns. Writing walks that list
 * in order and emits one term element per entry. The primary interface class and the validation
 * grammar are both loaded on first use and cached in static fields.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OntologyTypeImpl implements edu.duke.cabig.rproteomics.data.aml.routine.OntologyType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Term;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    private static com.sun.msv.grammar.Grammar schemaFragment;
    @SuppressWarnings("rawtypes")
	private static java.lang.Class primaryInterfaceClass;

    /**
     * Loads the interface class by name only on the first call and caches it; a missing class
     * surfaces as NoClassDefFoundError rather than a checked exception.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            try {
                primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.OntologyType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return primaryInterfaceClass;
    }

    /**
     * Creates the backing list on first access, so callers never see null; the serializers below
     * read the field directly and treat null as zero terms without creating a list.
     */
    protected ListImpl _getTerm() {
        if (_Term == null) {
            _Term = new ListImpl(new ArrayList());
        }
        return _Term;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
	public java.util.List getTerm() {
        return _getTerm();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OntologyTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Each pass writes one term element and hands the same entry to childAsURIs,
        // childAsAttributes and childAsBody. idx_0 and idx_1 are throwaway copies, so only the
        // childAsBody call advances idx0; with two terms, idx0 goes 0 to 1 to 2 and the loop stops
        // at len0 = 2.
        int idx0 = 0;
        int len0;
        if (_Term == null) {
            len0 = 0;
        } else {
            len0 = _Term.size();
        }
        while (idx0 != len0) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "term");
            int idx_0 = idx0;
            context.childAsURIs(((JAXBObject) _Term.get(idx_0++)), "Term");
            // Namespace declarations must be closed before attributes, and attributes before body
            // content, so these three calls keep this order.
            context.endNamespaceDecls();
            int idx_1 = idx0;
            context.childAsAttributes(((JAXBObject) _Term.get(idx_1++)), "Term");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Term.get(idx0++)), "Term");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx0 = 0;
        int len0;
        if (_Term == null) {
            len0 = 0;
        } else {
            len0 = _Term.size();
        }
        while (idx0 != len0) {
            idx0 += 1;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx0 = 0;
        int len0;
        if (_Term == null) {
            len0 = 0;
        } else {
            len0 = _Term.size();
        }
        while (idx0 != len0) {
            idx0 += 1;
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            // The parsed grammar is cached in a static field, and each call wraps it in a new
            // validator declaration.
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume parsing at a given state instead of the start state set by the
         * public constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return OntologyTypeImpl.this;
        }

        /**
         * States are 0 (start, no term seen), 1 (inside a term, waiting for its id attribute), 2
         * (a child term handler has been spawned, waiting for the closing term tag) and 3 (after a
         * term, where another term or the end of the list may follow). The == tests compare
         * references, so they match only when the passed strings are the same instances as these
         * literals.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
S:
            while (true) {
                switch (state) {
                    // A non-term event at the start moves to state 3 and is re-run there, so a
                    // list with zero terms hands control straight back to the parent.
                    case 0:
                        if (("term" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue S;
                    case 1:
                        // Consumes the id attribute and replays this same start-element event on
                        // whatever handler the context now reports as current.
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break S;
                    case 3:
                        if (("term" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // Anything other than another term ends the list, and the event is passed
                        // back up to the enclosing handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break S;
                }
            }
            // Events the states do not accept fall through to the base class handling.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
S:
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue S;
                    case 1:
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break S;
                    case 2:
                        // Closing the term element pops the attributes pushed when it opened and
                        // allows a further term to follow.
                        if (("term" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break S;
                    case 3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break S;
                }
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
S:
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue S;
                    case 1:
                        // On the term's id attribute, spawns a term child handler that returns to
                        // state 2. Its object is appended to the list at once, so list order
                        // follows document order.
                        if (("id" == ___local)&&("" == ___uri)) {
                            ListImpl impl = OntologyTypeImpl.this._getTerm();
                            impl.add(((OntologyTermTypeImpl) spawnChildFromEnterAttribute(OntologyTermTypeImpl.class, 2, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break S;
                    case 3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break S;
                }
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
S:
            while (true) {
                switch (state) {
                    case 0:
                        state = 3;
                        continue S;
                    case 1:
                        // As in enterElement, finding the id attribute consumes it and replays the
                        // event on the current handler.
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break S;
                    case 3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        break S;
                }
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
S:
                while (true) {
                    switch (state) {
                        case 0:
                            state = 3;
                            continue S;
                        case 1:
                            // In state 1, text is replayed to the current handler only when an id
                            // attribute is still present; either way the loop then exits without
                            // calling the base class.
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            }
                            break S;
                        case 3:
                            revertToParentFromText(value);
                            return ;
                        default:
                            break S;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime failures raised while dispatching text are routed to the base class's
                // unexpected-text handling together with the text value.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
