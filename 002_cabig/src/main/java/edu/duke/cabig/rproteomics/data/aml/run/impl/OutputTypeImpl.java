/*
 * Holds a list of output data items and converts it to and from XML. serializeBody writes each
 * item inside its own outputData element. The inner Unmarshaller rebuilds the list from SAX
 * events, creating a DataTypeImpl child whenever a parameterName element appears inside outputData
 * and appending it through _getOutputData. That method creates the list on first use, and the
 * getter, the serializer and the parser all work on that one list, so edits made through
 * getOutputData appear in later serialization. The validation grammar is built once and kept in a
 * static field shared by all instances.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import edu.duke.cabig.rproteomics.data.aml.run.OutputType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OutputTypeImpl implements OutputType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Null until first read through _getOutputData; the serialize methods treat null as zero
     * items.
     */
    protected com.sun.xml.bind.util.ListImpl _OutputData;

    public List getOutputData() {
        return this._getOutputData();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new OutputTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
            throws SAXException {
        // Each list element becomes one outputData element, and the child writes its namespace
        // declarations, then its attributes, then its body into it; endNamespaceDecls and
        // endAttributes close each phase before the next one starts.
        int idx = 0;
        int len = 0;
        len = ((this._OutputData == null) ? 0 : this._OutputData.size());
        while (idx != len) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "outputData");
            // idx_1 and idx_2 are throwaway copies, so only the final childAsBody call advances
            // idx; with two items idx goes 0, 1, 2 and the loop stops when it equals len.
            int idx_1 = idx;
            context.childAsURIs(((JAXBObject) this._OutputData.get(idx_1++)), "OutputData");
            context.endNamespaceDecls();
            int idx_2 = idx;
            context.childAsAttributes(((JAXBObject) this._OutputData.get(idx_2++)), "OutputData");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._OutputData.get(idx++)), "OutputData");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        // The loop only steps the index, so this type emits no attributes of its own; the items'
        // attributes go on their wrapping elements in serializeBody.
        int idx = 0;
        int len = 0;
        len = ((this._OutputData == null) ? 0 : this._OutputData.size());
        while (idx != len) idx += 1;
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        // As with attributes, nothing is written here; the items' URIs are emitted inside
        // serializeBody.
        int idx = 0;
        int len = 0;
        len = ((this._OutputData == null) ? 0 : this._OutputData.size());
        while (idx != len) idx += 1;
    }

    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.run.OutputType.class);
    }

    public DocumentDeclaration createRawValidator() {
        // Built once and kept in the static field, so every instance shares one grammar while each
        // call gets a fresh declaration around it.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Creates the list on first access and returns the field itself, so additions by callers or by
     * the unmarshaller land in the list that serializeBody reads.
     */
    protected com.sun.xml.bind.util.ListImpl _getOutputData() {
        if (_OutputData == null) {
            _OutputData = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _OutputData;
    }

    public static final Class version = JAXBVersion.class;

    private static com.sun.msv.grammar.Grammar schemaFragment;

    // SAX-driven state machine: 0 = start, 1 = inside outputData, 2 = after a child, 3 = done
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of the initial one.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing object, so parsed items end up in its list.
         */
        public Object owner() {
            return OutputTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            while (true) {
                switch (state) {
                    case (3):
                        // Names are compared with ==, so a match needs the same interned String
                        // instances as these literals. In state 3, another outputData element
                        // starts the next item, and anything else ends this object and hands the
                        // event back to the parent.
                        if (("outputData" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        state = 3;
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case (0):
                        if (("outputData" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        // When the first element is not outputData, the state moves to 3 and the
                        // loop reruns the event there, so an empty list is accepted.
                        state = 3;
                        continue;
                    case (1):
                        if (("parameterName" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            // The child parser takes over here and returns control at state 2; its
                            // result is appended to the list.
                            _getOutputData().add(
                                    (DataTypeImpl) spawnChildFromEnterElement((DataTypeImpl.class), 2, ___uri, ___local,
                                            ___qname, __atts));
                            return;
                        }
                        // Any other element inside outputData falls through to the base handler.
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case (0):
                        // Reached when the parent's element closes before any outputData element,
                        // that is, on empty content.
                        state = 3;
                        continue;
                    case (3):
                        state = 3;
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case (2):
                        // Closing outputData drops the attributes pushed when it opened, and state
                        // 3 then waits for another item or for the parent's next event.
                        if (("outputData" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case (0):
                        // An attribute before any item also means this object has ended, so the
                        // event is rerun in state 3 and returned to the parent.
                        state = 3;
                        continue;
                    case (3):
                        state = 3;
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case (0):
                        // Same handling as enterAttribute: before any item, leaving an attribute
                        // ends this object.
                        state = 3;
                        continue;
                    case (3):
                        state = 3;
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void handleText(String value)
                throws SAXException {
            try {
                while (true) {
                    switch (state) {
                        case (0):
                            state = 3;
                            continue;
                        case (3):
                            state = 3;
                            revertToParentFromText(value);
                            return;
                    }
                    // Text in states 1 and 2 is dropped without reaching the base handler.
                    return;
                }
            }
            catch (RuntimeException e) {
                // A runtime failure while handling text is passed to handleUnexpectedTextException
                // together with the text.
                handleUnexpectedTextException(value, e);
            }
        }
    }

}
