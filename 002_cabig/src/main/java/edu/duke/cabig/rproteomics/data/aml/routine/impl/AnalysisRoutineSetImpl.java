/*
 * JAXB runtime binding for the analysisRoutineSet root element in the aml-routine namespace.
 * Serialization wraps the content written by RoutineSetTypeImpl in that element's start and end
 * tags, adding no attributes or namespace URIs of its own. Unmarshalling runs through the inner
 * Unmarshaller, a state machine. It matches the opening tag, hands the lsid child to the
 * superclass's unmarshaller, matches the closing tag, and then returns every further event to its
 * parent handler. Validation uses a schema grammar deserialized once and cached in a static field.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
                AML Routine Base interface
            
 */
public class AnalysisRoutineSetImpl
    extends RoutineSetTypeImpl
    implements AnalysisRoutineSet, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public static final Class version = ( edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class );
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet.class);
    }

    /**
     * Same namespace string that serializeBody writes and the Unmarshaller compares against.
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "rproteomics.cabig.duke.edu/1/aml-routine";
    }

    /**
     * Same local name that serializeBody writes and the Unmarshaller compares against.
     */
    public String ____jaxb_ri____getLocalName() {
        return "analysisRoutineSet";
    }

    /**
     * The public method to create an UnmarshallingEventHandler object for
     * unmarshalling this object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AnalysisRoutineSetImpl.Unmarshaller(context);
    }

    /**
     * Writes the sections in a fixed order: namespace declarations, then attributes, then content,
     * each closed by its end call before the next starts. The superclass supplies all three
     * sections inside this element's tags.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "analysisRoutineSet");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty: every attribute of the element comes from super.serializeAttributes inside
     * serializeBody.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {

    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet.class);
    }

    public DocumentDeclaration createRawValidator() {
        // Because the field is static, the grammar is built on the first call and reused by every
        // later call from any instance.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 awaits the opening tag, 1 awaits the lsid child, 2 awaits the closing tag, and 3
     * means the element is done and every event is forwarded to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Overrides whatever state the base constructor set, so a handler can start partway
         * through the element.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return AnalysisRoutineSetImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            // The loop body runs once: a matching case returns, and any other state breaks out of
            // the switch, calls the superclass handler, then leaves the loop.
            while (true) {
                switch (state) {
                    case  0 :
                        // Example: the analysisRoutineSet start tag in the aml-routine namespace,
                        // seen in state 0, pushes its attributes and moves to state 1. Any other
                        // element falls through to super.enterElement.
                        if (("analysisRoutineSet" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Passes this lsid element to a RoutineSetTypeImpl unmarshaller bound
                            // to the same object, giving 2 as this handler's next state.
                            spawnHandlerFromEnterElement((((RoutineSetTypeImpl) AnalysisRoutineSetImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        if (("analysisRoutineSet" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            // Pops the attributes pushed in state 0, so each push has exactly one
                            // matching pop.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        // Once the closing tag has been handled, the end event of the enclosing
                        // element belongs to the parent handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        // In state 3 attribute events go back to the parent; in other states the
                        // superclass handles them.
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                break;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            // Text arriving in any state other than 3 is dropped without effect. A
            // RuntimeException raised while reverting is passed to handleUnexpectedTextException
            // instead of propagating.
            try {
                while (true) {
                    switch (state) {
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
