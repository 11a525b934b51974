/*
 * Maps a list of data items to and from repeated inputData elements in the aml-run namespace,
 * using the JAXB runtime. The list is created lazily and handed out live, so callers edit it in
 * place. serializeBody writes one inputData element per list item, and the nested Unmarshaller
 * fills the same list while reading. The Unmarshaller is a state machine driven by SAX-style
 * callbacks: state 0 is before any element, 1 is inside an inputData element, 2 is after its child
 * has been read, and 3 is between or after elements.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.verifier.DocumentDeclaration;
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
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InputTypeImpl implements edu.duke.cabig.rproteomics.data.aml.run.InputType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until first accessed; serialization treats null as an empty list.
     */
    protected ListImpl _InputData;
    public final static Class version = edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class;

    /**
     * Returns the same interface class as getPrimaryInterface.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.run.InputType.class);
    }

    /**
     * Gets the value of the InputData property.
     * 
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the InputData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link edu.duke.cabig.rproteomics.data.aml.run.impl.DataTypeImpl}
     * {@link edu.duke.cabig.rproteomics.data.aml.run.DataType}
     * 
     */
    protected ListImpl _getInputData() {
        // Lazy creation means objects that never touch the list carry no list at all.
        if (_InputData == null) {
            _InputData = new ListImpl(new ArrayList());
        }
        return _InputData;
    }

    public List getInputData() {
        return this._getInputData();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new InputTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // A null list gives len 0, so nothing is written and nothing is allocated.
        int len = ((this._InputData == null)?0 :this._InputData.size());
        while (idx!= len) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "inputData");
            // Each item is cast to JAXBObject, so adding anything else to the live list makes
            // serialization throw ClassCastException.
            context.childAsURIs(((JAXBObject) this._InputData.get(idx)), "InputData");
            // The serializer takes each item in three passes on one open element: namespace URIs,
            // then attributes, then body. endNamespaceDecls and endAttributes mark where each pass
            // ends.
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) this._InputData.get(idx)), "InputData");
            context.endAttributes();
            // idx advances only here, after the third pass, so all three calls see the same item.
            // With two items the loop runs twice and writes two sibling inputData elements.
            context.childAsBody(((JAXBObject) this._InputData.get(idx++)), "InputData");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((this._InputData == null)?0 :this._InputData.size());
        while (idx!= len) {
            idx += 1;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((this._InputData == null)?0 :this._InputData.size());
        while (idx!= len) {
            idx += 1;
        }
    }

    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.run.InputType.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The deserialized grammar is kept in a static field, so later calls on any instance reuse
        // it.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
                ""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets reading resume partway through the state machine instead of starting at state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Items read by this handler are added to the outer InputTypeImpl instance returned here.
         */
        public Object owner() {
            return InputTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes attrs)
            throws SAXException
        {
            INSIDE:
            while (true) {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, so this matches only when the runtime passes
                        // the same String instances as these literals.
                        if (("inputData" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 1;
                            break INSIDE;
                        }
                        // A first element that is not inputData means the list is empty: move to
                        // state 3 and retry, so the element is passed back to the parent handler.
                        state = 3;
                        continue INSIDE;
                    case  1 :
                        if (("parameterName" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            {
                                // A parameterName element starts an item. A DataTypeImpl child
                                // handler is spawned with 2 as the state to continue in, and the
                                // new child is added to the list.
                                _getInputData().add(((edu.duke.cabig.rproteomics.data.aml.run.impl.DataTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.DataTypeImpl.class), 2, ___uri, ___local, ___qname, attrs)));
                                break INSIDE;
                            }
                        }
                        // Inside inputData only parameterName is handled here; any other element
                        // goes to the base class.
                        super.enterElement(___uri, ___local, ___qname, attrs);
                        return ;
                    case  3 :
                        // Another inputData after a completed one starts the next item, so
                        // repeated elements build the list in document order.
                        if (("inputData" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(attrs, false);
                            state = 1;
                            break INSIDE;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, attrs);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, attrs);
                return ;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            INSIDE:
            while (true) {
                switch (state) {
                    case  2 :
                        if (("inputData" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            // Closing inputData drops the attributes pushed when it opened,
                            // keeping the context stack balanced.
                            context.popAttributes();
                            state = 3;
                            break INSIDE;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        // Leaving the enclosing element before any inputData means an empty list;
                        // state 3 then returns control to the parent.
                        state = 3;
                        continue INSIDE;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            INSIDE:
            while (true) {
                switch (state) {
                    case  3 :
                        // Attributes in state 3 belong to the parent, so they are handed back.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        // An attribute seen before any inputData also means the list is empty, so
                        // it goes to state 3 and is handed back.
                        state = 3;
                        continue INSIDE;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            INSIDE:
            while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        state = 3;
                        continue INSIDE;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                INSIDE:
                while (true) {
                    switch (state) {
                        // In state 3, and in state 0 by way of state 3, text is passed to the
                        // parent handler.
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        case  0 :
                            state = 3;
                            continue INSIDE;
                    }
                    // Text arriving in states 1 and 2 is dropped.
                    return ;
                }
            } catch (RuntimeException e) {
                // A RuntimeException thrown while handling text is passed to the base class
                // together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
