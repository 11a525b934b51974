/*
 * Maps the analysisRunSet element in the aml-run namespace onto the data held by its inherited
 * type, for both writing and reading XML. Serialization wraps the inherited namespace
 * declarations, attributes and content in this element's own start and end tags. The inner
 * Unmarshaller takes the start tag, hands the lsid child to the inherited type's unmarshaller, and
 * closes on the matching end tag. Static fields cache the primary interface class and a grammar,
 * each loaded on first use and shared by every instance.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnalysisRunSetImpl extends AnalysisRunSetTypeImpl implements edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public final static Class version = (edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class);
    private static com.sun.msv.grammar.Grammar schemaFragment;
    static private Class primaryInterfaceClass;

    /**
     * Loads the interface class once and stores it in the same static field that
     * getPrimaryInterface uses; a missing class surfaces as NoClassDefFoundError rather than a
     * checked exception.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            try {
                primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return primaryInterfaceClass;
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "rproteomics.cabig.duke.edu/1/aml-run";
    }

    public String ____jaxb_ri____getLocalName() {
        return "analysisRunSet";
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new AnalysisRunSetImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Calls on the context follow a fixed order: namespace declarations, then attributes, then
        // content, with each phase closed before the next begins.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "analysisRunSet");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Left empty because serializeBody already writes the inherited attributes after its own start
     * tag; an enclosing serializer calling this therefore adds nothing to the parent element.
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
        if (primaryInterfaceClass == null) {
            try {
                primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return primaryInterfaceClass;
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is built once per class and kept in the static field, while each call still
        // wraps it in a fresh declaration object.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine for the analysisRunSet element: 0 = before start tag, 1 = inside, 2 = body handled, 3 = done.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a caller resume parsing from a chosen state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // Returns the enclosing object, which is the one being filled while parsing.
            return AnalysisRunSetImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    // Strings are compared with ==, so a match needs the very same string
                    // instances; equal but distinct strings fall through to the base handler.
                    if ((("analysisRunSet" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri))) {
                        // Pushes the element's attributes so nested handlers can read them; the
                        // matching pop happens on the end tag in state 2.
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if ((("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri))) {
                        // Delegates the lsid child, and the content after it, to the inherited
                        // type's unmarshaller, which returns control here in state 2 once it
                        // finishes.
                        spawnHandlerFromEnterElement((((AnalysisRunSetTypeImpl) AnalysisRunSetImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  3 :
                    // After the end tag every event belongs to the enclosing element, so it is
                    // passed back up rather than handled here.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Events that match no case here go to the base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  2 :
                    // Only this element's own end tag closes it; any other end tag in state 2 goes
                    // to the base handler.
                    if ((("analysisRunSet" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in states 0 to 2 is ignored, and a RuntimeException raised while handling text is
         * routed to handleUnexpectedTextException instead of propagating.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
