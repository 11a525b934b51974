/*
 * Maps an XML element holding a serviceLink child followed by a routineLsid child, in the aml-run
 * namespace, to and from two string fields. Writing goes through serializeBody, which emits both
 * children in that fixed order. Reading goes through the inner Unmarshaller, a numbered state
 * machine that the unmarshalling context drives with SAX-style element, attribute and text events;
 * it stores each child's text into the enclosing object's fields. createRawValidator supplies a
 * validator whose grammar is cached in a static field shared by every instance.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType;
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

public class AnalysisRoutineTypeImpl implements AnalysisRoutineType,JAXBObject,UnmarshallableObject,XMLSerializable,ValidatableObject {
    
    /**
     * Written by setRoutineLsid or by the Unmarshaller in state 4, and read by serializeBody for
     * the routineLsid element.
     */
    protected   String  _RoutineLsid;
    /**
     * Written by setServiceLink or by the Unmarshaller in state 1, and read by serializeBody for
     * the serviceLink element.
     */
    protected   String  _ServiceLink;
    public static final Class version = (edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class);
    /**
     * Shared by all instances and null until the first createRawValidator call fills it.
     */
    private static Grammar schemaFragment = null;
    
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType.class);
    }
    
    public String getRoutineLsid() {
        return _RoutineLsid;
    }
    
    public void setRoutineLsid(String value) {
        _RoutineLsid  = value;
    }
    
    public String getServiceLink() {
        return _ServiceLink;
    }
    
    public void setServiceLink(String value) {
        _ServiceLink  = value;
    }
    
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }
    
    /**
     * Each child follows the same call sequence of start element, end namespace declarations, end
     * attributes, text and end element, and serviceLink comes before routineLsid, the order the
     * Unmarshaller's states accept.
     */
    public void serializeBody(XMLSerializer context) throws SAXException {
        context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "serviceLink");
        
        context.endNamespaceDecls();
        context.endAttributes();
        
        try {
            context.text(_ServiceLink, "ServiceLink");
        } catch (Exception e) {
            // A conversion failure is passed to Util instead of being thrown here, so endElement
            // below still runs for this element.
            Util.handlePrintConversionException(this,e,context);
        }
        
        context.endElement();
        
        context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "routineLsid");
        
        context.endNamespaceDecls();
        context.endAttributes();
        
        try {
            context.text(_RoutineLsid, "RoutineLsid");
        } catch (Exception e) {
            Util.handlePrintConversionException(this,e,context);
        }
        
        context.endElement();
    }
    
    /**
     * The type has no attributes or namespace URIs of its own, so both methods write nothing.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        
    }
    
    public void serializeURIs(XMLSerializer context) throws SAXException {
        
    }
    
    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType.class);
    }
    
    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized on the first call only, and later calls from any instance
        // reuse the cached result.
        if( schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
                ""
                );
        }
        // Every call returns a new declaration object wrapping the one shared grammar.
        return new REDocumentDeclaration(schemaFragment);
    }
    
    /**
     * States run 0 to 6: 0 waits for the serviceLink start tag, 1 for its text, 2 for its end tag,
     * 3 to 5 do the same for routineLsid, and 6 means both children are done.
     */
    public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {
        
        public Unmarshaller(UnmarshallingContext context) {
            super(context,"-------");
        }
        
        /**
         * Lets a caller start the machine partway through the sequence instead of at its
         * beginning.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }
        
        /**
         * Returns the enclosing instance, the object whose fields this handler fills.
         */
        public Object owner() {
            return AnalysisRoutineTypeImpl.this;
        }
        
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {
            // Holds the state seen on the previous pass; -1 never matches a real state, so the
            // switch always runs at least twice before delegating.
            int ___context_state = -1;
            do {
                switch (state) {
                    case 0:
                        if (( "serviceLink" == ___local )&&( "rproteomics.cabig.duke.edu/1/aml-run" == ___uri )) {
                            // Attributes pushed here are popped when the matching end tag arrives
                            // in state 2 or 5.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        // otherwise, try the next event handler
                        break;
                    case 3:
                        if (( "routineLsid" == ___local )&&( "rproteomics.cabig.duke.edu/1/aml-run" == ___uri )) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return;
                        }
                        // otherwise, try the next event handler
                        break;
                    case 6:
                        // With both children read, any further element belongs to the parent, so
                        // control goes back to it with this event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    default:
                        break;
                }
                // For example, an unexpected element in state 0 breaks out, -1 differs from 0 so 0
                // is recorded and the loop repeats; the state is still 0, so the event goes to the
                // superclass.
                if (___context_state==state) {
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                } else {
                    ___context_state = state;
                }
            } while(true);
        }
        
        public void leaveElement(String ___uri, String ___local,String ___qname)
        throws SAXException {
            int ___context_state = -1;
            do {
                switch (state) {
                    case 2:
                        if (( "serviceLink" == ___local )&&( "rproteomics.cabig.duke.edu/1/aml-run" == ___uri )) {
                            // Only the serviceLink end tag in state 2 moves on, to state 3, where
                            // the routineLsid start tag is awaited.
                            context.popAttributes();
                            state = 3;
                            return;
                        }
                        // otherwise, try the next event handler
                        break;
                    case 5:
                        if (( "routineLsid" == ___local )&&( "rproteomics.cabig.duke.edu/1/aml-run" == ___uri )) {
                            context.popAttributes();
                            // Reaching state 6 finishes this element, and the next event of any
                            // kind is handed back to the parent.
                            state = 6;
                            return;
                        }
                        // otherwise, try the next event handler
                        break;
                    case 6:
                        revertToParentFromLeaveElement(___uri,___local,___qname);
                        return;
                    default:
                        break;
                }
                if (___context_state==state) {
                    super.leaveElement(___uri,___local,___qname);
                    return;
                } else {
                    ___context_state = state;
                }
            } while(true);
        }
        
        /**
         * No attributes are expected, so outside state 6 every attribute event goes straight to
         * the superclass; each branch returns, so the loop body runs once.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            int ___context_state = -1;
            do {
                switch (state) {
                    case 6:
                        revertToParentFromEnterAttribute(___uri,___local,___qname);
                        return;
                    default:
                        super.enterAttribute(___uri,___local,___qname);
                        return;
                }
            } while (___context_state != state);
        }
        
        public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {
            int ___context_state = -1;
            do {
                switch (state) {
                    case 6:
                        revertToParentFromLeaveAttribute(___uri,___local,___qname);
                        return;
                    default:
                        super.leaveAttribute(___uri,___local,___qname);
                        return;
                }
            } while (___context_state != state);
        }
        
        /**
         * Text is consumed only in states 1 and 4, and each moves to the state that waits for the
         * matching end tag.
         */
        public void handleText(String value) throws SAXException {
            int ___context_state = -1;
            try {
                do {
                    switch (state) {
                        case 1:
                            eatText1(value);
                            state = 2;
                            return;
                        case 4:
                            eatText2(value);
                            state = 5;
                            return;
                        case 6:
                            revertToParentFromText(value);
                            return;
                        default:
                            // otherwise ignore
                            break;
                    }
                    if (___context_state==state) {
                        // Text arriving in any other state is dropped without error once the
                        // second pass finds the state unchanged.
                        return;
                    } else {
                        ___context_state = state;
                    }
                } while(true);
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling the text goes to this handler together
                // with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }
        
        /**
         * Stores the text in the field as it arrives, with no parsing or conversion.
         */
        private void eatText1(String value) throws SAXException {
            try {
                    _ServiceLink = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
        
        private void eatText2(String value) throws SAXException {
            try {
                    _RoutineLsid = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
        
    }
    
}
