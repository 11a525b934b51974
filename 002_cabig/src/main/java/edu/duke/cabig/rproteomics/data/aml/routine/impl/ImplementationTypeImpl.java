/*
 * Holds an implementation description (platform, operating system and compiler) and converts it to
 * and from XML in the aml-routine namespace. serializeBody writes the platform, os and compiler
 * elements in that fixed order, and passes the compiler's content to its own object. The nested
 * Unmarshaller reads that same sequence as a state machine driven by SAX-style callbacks, and
 * fills in the fields of its enclosing instance. Validation builds a grammar once, caches it in a
 * static field shared by all instances, and wraps it anew on each call.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.CompilerType;
import edu.duke.cabig.rproteomics.data.aml.routine.ImplementationType;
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

public class ImplementationTypeImpl implements ImplementationType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected CompilerType _Compiler;
    protected String _Platform;
    protected String _Os;
    /**
     * Refers to the JAXBVersion class in this package, whose constant string records the binding
     * version.
     */
    public final static Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (ImplementationType.class);
    }

    public CompilerType getCompiler() {
        return _Compiler;
    }

    public void setCompiler(CompilerType value) {
        _Compiler = value;
    }

    public String getPlatform() {
        return _Platform;
    }

    public void setPlatform(String value) {
        _Platform = value;
    }

    public String getOs() {
        return _Os;
    }

    public void setOs(String value) {
        _Os = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ImplementationTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes platform, os and compiler in exactly the order the Unmarshaller's states expect, so
     * reordering these blocks would stop the output from reading back. Each element follows the
     * same sequence: start, end of namespace declarations, end of attributes, content, end.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "platform");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Platform, "Platform");
        } catch (Exception e) {
            // A failure to turn the field into text goes to Util.handlePrintConversionException
            // together with this object, instead of leaving the method.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "os");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Os, "Os");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "compiler");
        // The compiler element's content comes from the child object in three passes: its
        // namespace URIs before the declarations close, its attributes before the attributes
        // close, and then its body.
        context.childAsURIs(((JAXBObject) _Compiler), "Compiler");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Compiler), "Compiler");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Compiler), "Compiler");
        context.endElement();
    }

    /**
     * Has no attributes or namespace URIs of its own, because all data is written as child
     * elements in serializeBody.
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
        return (ImplementationType.class);
    }

    private static Grammar schemaFragment;

    /**
     * The grammar is built on the first call and kept in the static field, so later calls on any
     * instance reuse it; each call wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Uses the following states: 0 waits for the platform start tag, 1 for its text, 2 for its end
     * tag; 3, 4 and 5 do the same for os; 6 waits for the compiler start tag, 7 for name inside
     * it, and 8 for the compiler end tag; 9 means the whole sequence has been read.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Sets state after the one-argument constructor has run, so parsing starts at startState
         * instead of the value that constructor leaves.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, whose fields this handler fills in.
         */
        public Object owner() {
            return ImplementationTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case  0 :
                    if (("platform" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        // Attributes are pushed on entering each element and popped on its
                        // matching end tag, which keeps the context's stack balanced across
                        // platform, os and compiler.
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  7 :
                    if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        // On name inside compiler, a CompilerTypeImpl child handler takes over
                        // from this element and becomes _Compiler. When it finishes, this handler
                        // resumes in state 8 and waits for the compiler end tag.
                        _Compiler = ((CompilerTypeImpl) spawnChildFromEnterElement((CompilerTypeImpl.class), 8, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
                case  6 :
                    if (("compiler" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 7;
                        return ;
                    }
                    break;
                case  3 :
                    if (("os" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 4;
                        return ;
                    }
                    break;
                // Once all three elements have been read, any further element is handed back to
                // the parent handler.
                case  9 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
            }
            // Elements that don't match the current state go to the superclass handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  2 :
                    if (("platform" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  8 :
                    if (("compiler" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  5 :
                    if (("os" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Attribute events are handled only in state 9, where they go back to the parent; in
            // every other state they go to the superclass.
            switch (state) {
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  9 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                // For example, <platform>x86</platform> moves the state 0→1→2→3 and leaves
                // _Platform as "x86". Text that arrives in any state other than 1, 4 or 9 matches
                // no case and is dropped.
                switch (state) {
                    case  1 :
                        eatText1(value);
                        state = 2;
                        break;
                    case  4 :
                        eatText2(value);
                        state = 5;
                        break;
                    case  9 :
                        revertToParentFromText(value);
                        break;
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling text is passed on with the offending
                // value instead of being thrown further.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the element text as it is, with no conversion or trimming.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Platform = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Os = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
