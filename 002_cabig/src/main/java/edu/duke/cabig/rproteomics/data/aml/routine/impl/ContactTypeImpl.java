/*
 * Binds one email string, held in _Email, to and from an email element in the aml-routine
 * namespace. On output, serializeBody writes the element with the stored text. On input, the inner
 * Unmarshaller receives parse events through the UnmarshallingContext and works as a small state
 * machine that stores the element's text in the enclosing object's field. Validation builds a
 * declaration around a grammar that is cached statically.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.ContactType;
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

public class ContactTypeImpl implements ContactType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    // Field descriptors

    protected String _Email;
    public static final java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.ContactType.class);
    }

    // Methods

    public java.lang.String getEmail() {
        return _Email;
    }

    public void setEmail(java.lang.String value) {
        _Email = value;
    }

    /**
     * Each call returns a new handler tied to this instance, so parsed text lands in this object's
     * _Email rather than in a fresh object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ContactTypeImpl.Unmarshaller(context);
    }

// Public Methods


    public void serializeBody(XMLSerializer context) throws SAXException {
        context.startElement(((String) "rproteomics.cabig.duke.edu/1/aml-routine"), ((String) "email"));
        context.endNamespaceDecls();
        context.endAttributes();

        try {
            // Conversion failures are handed to Util instead of being thrown, so endElement still
            // runs afterwards unless that handler throws.
            context.text(((String) _Email), "Email");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }

        context.endElement();
    }

    /**
     * Stays empty because serializeBody writes no attributes on the element.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {

        // no attributes are allowed on this element


    }

    public void serializeURIs(XMLSerializer context) throws SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.ContactType.class);
    }

    public DocumentDeclaration createRawValidator() {
        // the schema fragment is deserialized once and shared by all instances
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        // Each call wraps the shared grammar in a new REDocumentDeclaration, so only the grammar
        // is shared and each caller gets its own declaration object.
        return new REDocumentDeclaration(schemaFragment);
    }

    private static Grammar schemaFragment;

    // Unmarshaller implementation

    // States: 0 = before <email>, 1 = inside <email>, 2 = text read, 3 = done
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume at a chosen state instead of 0; the public constructor runs first,
         * and its state is then overwritten.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public java.lang.Object owner() {
            return ContactTypeImpl.this;
        }

        /**
         * Only state 0 accepts an element, and only email in the aml-routine namespace. State 3
         * hands the event back to the parent handler, and every other case goes to the superclass.
         * Names are compared with ==, by reference, so a match needs the same String instances as
         * these literals.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
            do {
                switch (state) {
                    case 3:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case 0:
                        if (!("email" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            break;
                        }
                        // Pushing the attributes here pairs with popAttributes in leaveElement,
                        // which keeps the context's attribute stack balanced.
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return;
                }
                break;
            } while (true);
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * The end tag is accepted only after text has been read (state 2). An empty email element
         * never triggers handleText, so its end tag arrives in state 1 and is passed to the
         * superclass.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {
            do {
                switch (state) {
                    case 3:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case 2:
                        if (!("email" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            break;
                        }
                        context.popAttributes();
                        state = 3;
                        return;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * No state accepts an attribute. Except for handing events back in state 3, every
         * attribute event goes to the superclass.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            do {
                switch (state) {
                    case 3:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            do {
                switch (state) {
                    case 3:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Only state 1 stores text, and it then moves to state 2. State 3 passes the text to the
         * parent, and a RuntimeException from either path goes to handleUnexpectedTextException.
         */
        public void handleText(String value) throws SAXException {
            try {
                do {
                    switch (state) {
                        case 3:
                            revertToParentFromText(value);
                            return;
                        case 1:
                            eatText1(value);
                            state = 2;
                            return;
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        // text handler for the email value
        private void eatText1(String value) throws SAXException {
            // Assigns directly to the outer instance's field without calling setEmail. The String
            // cast cannot fail, but any exception would still be routed to
            // handleParseConversionException.
            try {
                ContactTypeImpl.this._Email = (String) value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
    }

}
