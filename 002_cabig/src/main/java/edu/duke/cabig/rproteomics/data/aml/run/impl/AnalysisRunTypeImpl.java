/*
 * Holds the five parts of an analysis run (routine, invoker, input, output and user comments) and
 * converts them to and from XML elements in the aml-run namespace. serializeBody writes
 * analysisRoutine and invoker first, then input, output and userComments only when they are set.
 * The inner Unmarshaller reads that same order back as a state machine driven by element,
 * attribute and text events. It hands each child's content to the matching Impl class's own
 * handler and stores the returned object in the shared fields. createRawValidator builds a
 * validator from a grammar that is loaded once and kept in a static field.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunType;
import edu.duke.cabig.rproteomics.data.aml.run.InputType;
import edu.duke.cabig.rproteomics.data.aml.run.InvokerType;
import edu.duke.cabig.rproteomics.data.aml.run.OutputType;
import edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnalysisRunTypeImpl implements AnalysisRunType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Child objects that serializeBody writes and the Unmarshaller fills. Routine and invoker are
     * always written; the other three stay null when their elements are absent and are then
     * skipped on output.
     */
    protected InvokerType _Invoker;
    protected AnalysisRoutineType _AnalysisRoutine;
    protected OutputType _Output;
    protected UserCommentsType _UserComments;
    protected InputType _Input;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class);

    public InvokerType getInvoker() {
        return _Invoker;
    }

    /**
     * Each setter stores the reference exactly as given, with no null or type check. serializeBody
     * later casts every child to JAXBObject, so a value must implement that interface as well as
     * its declared type to be written without a ClassCastException.
     */
    public void setInvoker(InvokerType value) {
        _Invoker = value;
    }

    public AnalysisRoutineType getAnalysisRoutine() {
        return _AnalysisRoutine;
    }

    public void setAnalysisRoutine(AnalysisRoutineType value) {
        _AnalysisRoutine = value;
    }

    public OutputType getOutput() {
        return _Output;
    }

    public void setOutput(OutputType value) {
        _Output = value;
    }

    public UserCommentsType getUserComments() {
        return _UserComments;
    }

    public void setUserComments(UserCommentsType value) {
        _UserComments = value;
    }

    public InputType getInput() {
        return _Input;
    }

    public void setInput(InputType value) {
        _Input = value;
    }

    /**
     * Each call returns a fresh handler tied to this instance, so whatever it parses is stored in
     * this object's fields rather than in a new one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AnalysisRunTypeImpl.Unmarshaller(context);
    }

    /**
     * Every child goes through the same seven calls: start element, child URIs, end of namespace
     * declarations, child attributes, end of attributes, body, end element. Namespace declarations
     * and attributes have to be emitted before the body, so this order must be kept. The element
     * order must also match the Unmarshaller's states, or the output cannot be read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // analysisRoutine and invoker are written unconditionally, unlike the three guarded
        // children below.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "analysisRoutine");
        context.childAsURIs(((JAXBObject) _AnalysisRoutine), "AnalysisRoutine");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _AnalysisRoutine), "AnalysisRoutine");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _AnalysisRoutine), "AnalysisRoutine");
        context.endElement();
        context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "invoker");
        context.childAsURIs(((JAXBObject) _Invoker), "Invoker");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Invoker), "Invoker");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Invoker), "Invoker");
        context.endElement();
        // When _Input is null no input element is written at all; on reading, the Unmarshaller's
        // state 6 then moves straight on to 9.
        if (_Input!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "input");
            context.childAsURIs(((JAXBObject) _Input), "Input");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Input), "Input");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Input), "Input");
            context.endElement();
        }
        // Optional like input; when it is absent, state 9 moves on to 12 on reading.
        if (_Output!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "output");
            context.childAsURIs(((JAXBObject) _Output), "Output");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Output), "Output");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Output), "Output");
            context.endElement();
        }
        // Last optional child; after it, or in its place, the Unmarshaller reaches state 15 and
        // returns control to its parent.
        if (_UserComments!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "userComments");
            context.childAsURIs(((JAXBObject) _UserComments), "UserComments");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _UserComments), "UserComments");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _UserComments), "UserComments");
            context.endElement();
        }
    }

    /**
     * This type has no attributes or namespace URIs of its own; everything is emitted per child
     * inside serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Reports the public interface this class implements, rather than the Impl class itself.
     */
    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunType.class);
    }

    /**
     * Loads the grammar only on the first call and caches it in the static field. Every call after
     * that reuses the cached grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                "")
            ;
        }
        // Each call returns a new declaration object, but all of them share the one cached
        // grammar.
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Shared by all instances and null until createRawValidator first runs.
     */
    private static Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunType.class);
    }

    /**
     * Walks states 0 to 15 in order. 0→1 on analysisRoutine, 1 hands its content to a child and
     * resumes at 2, and 2→3 on its end tag. Then 3→4 on invoker, 4 hands off and resumes at 5, and
     * 5→6 on its end. Input uses states 6 to 8, output uses 9 to 11 and userComments uses 12 to
     * 14, each optional. State 15 gives control back to the parent handler.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Runs the normal constructor and then overwrites state, so a caller can resume parsing
         * partway through the sequence instead of at its start.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object whose fields this handler fills.
         */
        public Object owner() {
            return AnalysisRunTypeImpl.this;
        }

        /**
         * The loop runs more than once only when an optional state has no match and sets a later
         * state with continue outer. The same element is then tried again in that state. A break
         * leaves the switch and passes the event to the base-class handler.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  0:
                        // Strings are compared with ==, that is by identity. A match therefore
                        // needs the parser to supply the very same String instances as these
                        // literals, not just equal text.
                        if (("analysisRoutine" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            // Attributes of the wrapper element are pushed here and popped in
                            // leaveElement when its end tag arrives in state 2. The same push and
                            // pop pairing holds for invoker (5), input (8), output (11) and
                            // userComments (14).
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1:
                        if (("serviceLink" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            // Hands the serviceLink start tag to a new AnalysisRoutineTypeImpl
                            // handler, with 2 as the state to resume in once that child returns
                            // control. The result is stored at once, before the child has finished
                            // reading.
                            _AnalysisRoutine = ((AnalysisRoutineTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRoutineTypeImpl.class), 2, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  3:
                        if (("invoker" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        break;
                    case  4:
                        if (("user" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            _Invoker = ((InvokerTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.InvokerTypeImpl.class), 5, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  6:
                        if (("input" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        // No input element here, so the same event is retried as output in state
                        // 9. If that also fails it is tried as userComments in 12, and finally it
                        // is handed to the parent in 15. Example: <userComments> straight after
                        // </invoker> goes 6→9→12, matches, is pushed, and leaves state 13.
                        state = 9;
                        continue outer;
                    case  7:
                        if (("inputData" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            _Input = ((InputTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Any other element inside input is also given to InputTypeImpl. That
                        // child's handler, not this one, decides whether the element is allowed.
                        _Input = ((InputTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  9:
                        if (("output" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    case  10:
                        if (("outputData" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            _Output = ((OutputTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl.class), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Same rule as for input: once inside output, every element is given to
                        // OutputTypeImpl.
                        _Output = ((OutputTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl.class), 11, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  12:
                        if (("userComments" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue outer;
                    case  13:
                        if (("comment" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            _UserComments = ((UserCommentsTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Same rule again: inside userComments every element goes to
                        // UserCommentsTypeImpl.
                        _UserComments = ((UserCommentsTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  15:
                        // All children have been read, so any further element belongs to the
                        // enclosing handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Handles end tags with the same states. A wrapper is closed only in its after-child
         * state, so its end tag must follow a completed child.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  2:
                        if (("analysisRoutine" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5:
                        if (("invoker" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    // An end tag here means none of the optional children is present. States 6, 9
                    // and 12 chain through to 15. Example: the enclosing element ending right
                    // after </invoker> walks 6→9→12→15 and is then handed back to the parent.
                    case  6:
                        state = 9;
                        continue outer;
                    case  7:
                        // An end tag directly after <input> is still passed to a new InputTypeImpl
                        // handler rather than closing input here. The child then returns control
                        // at state 8, where </input> is matched.
                        _Input = ((InputTypeImpl) spawnChildFromLeaveElement((edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  8:
                        if (("input" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9:
                        state = 12;
                        continue outer;
                    case  10:
                        // Same hand-off for an output element that ends immediately.
                        _Output = ((OutputTypeImpl) spawnChildFromLeaveElement((edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl.class), 11, ___uri, ___local, ___qname));
                        return ;
                    case  11:
                        if (("output" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12:
                        state = 15;
                        continue outer;
                    case  13:
                        // Same hand-off for a userComments element that ends immediately.
                        _UserComments = ((UserCommentsTypeImpl) spawnChildFromLeaveElement((edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  14:
                        if (("userComments" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute events follow the same skip chain as elements. Inside an optional wrapper
         * (states 7, 10, 13) they go to a new child handler. States without a case pass them to
         * the base class.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  6:
                        state = 9;
                        continue outer;
                    case  7:
                        _Input = ((InputTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9:
                        state = 12;
                        continue outer;
                    case  10:
                        _Output = ((OutputTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl.class), 11, ___uri, ___local, ___qname));
                        return ;
                    case  12:
                        state = 15;
                        continue outer;
                    case  13:
                        _UserComments = ((UserCommentsTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                // Reached only in states with no case here, for example 0 to 5, where the base
                // class decides what happens to the attribute.
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Mirrors enterAttribute, so the start and end of an attribute reach the same handler.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  6:
                        state = 9;
                        continue outer;
                    case  7:
                        _Input = ((InputTypeImpl) spawnChildFromLeaveAttribute((edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    case  9:
                        state = 12;
                        continue outer;
                    case  10:
                        _Output = ((OutputTypeImpl) spawnChildFromLeaveAttribute((edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl.class), 11, ___uri, ___local, ___qname));
                        return ;
                    case  12:
                        state = 15;
                        continue outer;
                    case  13:
                        _UserComments = ((UserCommentsTypeImpl) spawnChildFromLeaveAttribute((edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl.class), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text inside an optional wrapper goes to that child's handler. In 6, 9 and 12 the text
         * moves down the chain, and in 15 it goes to the parent.
         */
        public void handleText(final java.lang.String value)
            throws SAXException
        {
            try {
                outer:
                while (true) {
                    switch (state) {
                        case  6:
                            state = 9;
                            continue outer;
                        case  7:
                            _Input = ((InputTypeImpl) spawnChildFromText((edu.duke.cabig.rproteomics.data.aml.run.impl.InputTypeImpl.class), 8, value));
                            return ;
                        case  9:
                            state = 12;
                            continue outer;
                        case  10:
                            _Output = ((OutputTypeImpl) spawnChildFromText((edu.duke.cabig.rproteomics.data.aml.run.impl.OutputTypeImpl.class), 11, value));
                            return ;
                        case  12:
                            state = 15;
                            continue outer;
                        case  13:
                            _UserComments = ((UserCommentsTypeImpl) spawnChildFromText((edu.duke.cabig.rproteomics.data.aml.run.impl.UserCommentsTypeImpl.class), 14, value));
                            return ;
                        case  15:
                            revertToParentFromText(value);
                            return ;
                    }
                    // Text in any state without a case, such as while the required elements are
                    // being read, is dropped without error.
                    return ;
                }
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException raised while a child handles the text is passed on together
                // with the text, instead of escaping from this method.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
