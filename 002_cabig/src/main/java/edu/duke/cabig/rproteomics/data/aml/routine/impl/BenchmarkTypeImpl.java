/*
 * Maps a benchmark element in the aml-routine namespace to a Java object and back; the object
 * holds an optional performance string and a list of model children. serializeBody writes the
 * performance element first, then one model element per list entry, and lets each entry write its
 * own namespaces, attributes and body. The inner Unmarshaller is a state machine driven by SAX
 * callbacks. It fills the same two fields the serializer reads, accepts at most one performance
 * followed by any number of model elements, and hands control back to its parent at the first
 * event it cannot place. The class and schema lookups are cached in static fields shared by all
 * instances.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BenchmarkTypeImpl implements BenchmarkType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Built on the first createRawValidator call and reused by every instance after that.
     */
    private static Grammar schemaFragment;
    /**
     * Stays null until _getModel first runs; the serializers read this field directly and treat
     * null as an empty list, so serializing never allocates it.
     */
    protected ListImpl _Model;
    protected String _Performance;
    public final static Class version = (JAXBVersion.class);
    /**
     * Cache shared by PRIMARY_INTERFACE_CLASS and getPrimaryInterface; whichever runs first loads
     * the class and the other reuses it.
     */
    static Class benchmarkTypeClass;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (benchmarkTypeClass == null) {
            try {
                benchmarkTypeClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkType");
            } catch (ClassNotFoundException e) {
                // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, an
                // unchecked Error, so callers need no throws clause.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return benchmarkTypeClass;
    }

    protected ListImpl _getModel() {
        if (_Model == null) {
            _Model = new ListImpl(new ArrayList());
        }
        return _Model;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object; the first
     * call creates the list.
     */
    public List getModel() {
        return this._getModel();
    }

    public String getPerformance() {
        return this._Performance;
    }

    public void setPerformance(String value) {
        this._Performance = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new BenchmarkTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx_2 = 0;
        // A null list counts as zero entries, so the model loop below is skipped.
        int len_2 = ((this._Model == null)? 0 : this._Model.size());
        // When performance is null, no element is written at all, not even an empty one.
        if (this._Performance!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "performance");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(this._Performance, "Performance");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // Only the childAsBody call advances idx_2, so each pass writes exactly one list entry,
        // and the loop ends when idx_2 reaches len_2.
        while (idx_2 != len_2) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "model");
            // idx_4 and idx_5 are throwaway copies, so the URI and attribute passes read the same
            // entry as the body pass without moving the main index; each pass comes before the
            // matching end call that closes that phase.
            int idx_4 = idx_2;
            // Every entry is cast to JAXBObject, so a list item of any other type throws
            // ClassCastException here.
            context.childAsURIs(((JAXBObject) this._Model.get(idx_4++)), "Model");
            context.endNamespaceDecls();
            int idx_5 = idx_2;
            context.childAsAttributes(((JAXBObject) this._Model.get(idx_5++)), "Model");
            context.endAttributes();
            context.childAsBody(((JAXBObject) this._Model.get(idx_2++)), "Model");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = ((this._Model == null)? 0 : this._Model.size());
        // model elements contribute no attributes to this element
        while (idx_1!= len_1) {
            idx_1++;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = ((this._Model == null)? 0 : this._Model.size());
        // model elements contribute no namespace URIs to this element
        while (idx_1!= len_1) {
            idx_1++;
        }
    }

    public Class getPrimaryInterface() {
        if (benchmarkTypeClass == null) {
            try {
                benchmarkTypeClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return benchmarkTypeClass;
    }

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            // Deserialized only once; later calls just wrap the cached grammar in a new
            // REDocumentDeclaration.
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills this object from SAX events
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * The state is set after the public constructor runs, so the machine can start mid-element
         * instead of at state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return (BenchmarkTypeImpl.this);
        }

        /**
         * States: 0 start, 1 inside performance awaiting text, 2 after that text, 3 after
         * performance, 4 inside model awaiting lsid, 5 child finished awaiting model end, 6 after
         * a model. Example: performance, text, /performance, model, lsid runs 0→1→2→3→4; the child
         * then returns in state 5, /model gives 6, and the parent's end tag reverts.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            do {
                switch (state) {
                    case  4 :
                        // Names are compared with ==, so they match only when the strings passed
                        // in are the same instances as these literals.
                        if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // An lsid start spawns a BenchmarkModelTypeImpl child that consumes
                            // the lsid content; the child is appended to the list at once, and
                            // this machine resumes in state 5 when it finishes.
                            BenchmarkTypeImpl.this._getModel().add(((BenchmarkModelTypeImpl) spawnChildFromEnterElement((BenchmarkModelTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        } else {
                            break;
                        }
                    case  6 :
                        if (("model" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                        } else {
                            // After a model, any start element other than another model belongs to
                            // the parent.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        }
                        return ;
                    case  3 :
                        if (("model" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        } else {
                            // A model is optional here, so the same event is re-examined in state
                            // 6, which either starts a model or reverts to the parent.
                            state = 6;
                            continue;
                        }
                    case  0:
                        if (("performance" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        } else {
                            // Performance is optional: a different start tag moves to state 3, and
                            // the loop re-examines the same event as a possible model.
                            state = 3;
                            continue;
                        }
                }
                break;
            } while (true);
            // Reached when state 4 sees something other than lsid, or in states 1, 2 and 5; the
            // base class decides how to handle it.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  2 :
                        if (("performance" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        } else {
                            break;
                        }
                    case  5 :
                        if (("model" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        } else {
                            break;
                        }
                    case  6 :
                        // In state 6, an end tag can only be the parent's closing tag, so control
                        // goes back to the parent.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        state = 6;
                        continue;
                    // An empty element passes 0→3→6 and reverts, leaving performance null and the
                    // model list unallocated.
                    case  0:
                        state = 3;
                        continue;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    // This type declares no attributes of its own, so attribute events in states 0
                    // or 3 advance to 6 and go to the parent.
                    case  3 :
                        state = 6;
                        continue;
                    case  0:
                        state = 3;
                        continue;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  0:
                        state = 3;
                        continue;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                do {
                    switch (state) {
                        // Text seen after all content belongs to the parent.
                        case  6:
                            revertToParentFromText(value);
                            return ;
                        case  3 :
                            state = 6;
                            continue;
                        case  1 :
                            // Only state 1 accepts text; it stores the text and moves to 2, where
                            // the performance end tag is expected.
                            eatText1(value);
                            state = 2;
                            return ;
                        case  0:
                            state = 3;
                            continue;
                        // Text arriving in any other state, such as 2, 4 or 5, is ignored here.
                        default:
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                // Runtime exceptions from the text handling are passed to
                // handleUnexpectedTextException instead of escaping raw.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Stores the text exactly as given, with no trimming or type conversion.
                BenchmarkTypeImpl.this._Performance = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
