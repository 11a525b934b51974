/*
 * Holds one software record of five values (name, type, version, an optional completion time and a
 * text body) and converts it to and from XML. Serialization writes completionTime only when set,
 * then name, type and version as attributes, and the body through serializeBody. Reading goes
 * through the inner Unmarshaller, a numbered-state machine that writes straight into the outer
 * instance's fields as events arrive. It takes the attributes in the fixed order completionTime,
 * name, type, version, then the body text. Validation uses a grammar that is built once and shared
 * by every instance.
 */
package edu.duke.cabig.rproteomics.data.mzxml.impl;

import com.sun.msv.datatype.xsd.DateTimeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.mzxml.SoftwareType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SoftwareTypeImpl implements SoftwareType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Each field stays null until a setter or the unmarshaller assigns it; the unmarshaller fills
     * them in the order completionTime, name, type, version, value.
     */
    protected String _Type;
    /**
     * Element text content, not an attribute; serializeBody writes it and unmarshalling state 12
     * fills it.
     */
    protected String _Value;
    protected String _Version;
    protected String _Name;
    /**
     * Null means the optional completionTime attribute is absent, and serializeAttributes then
     * omits it entirely.
     */
    protected Calendar _CompletionTime;
    public final static Class version = (edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class);
    /**
     * Static cache shared by all instances; createRawValidator builds it on its first call and
     * reuses it afterwards.
     */
    private static Grammar schemaFragment;
    /**
     * Lazily filled cache of the SoftwareType interface class, shared by PRIMARY_INTERFACE_CLASS
     * and getPrimaryInterface.
     */
    static java.lang.Class softwareTypeClass;

    /**
     * Loads the interface class on the first call only and turns a ClassNotFoundException into a
     * NoClassDefFoundError. There is no locking, so two first calls may both load it, but both
     * store the same Class.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (softwareTypeClass == null) {
            try {
                softwareTypeClass = Class.forName("edu.duke.cabig.rproteomics.data.mzxml.SoftwareType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return softwareTypeClass;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue(String value) {
        _Value = value;
    }

    public String getVersion() {
        return _Version;
    }

    public void setVersion(String value) {
        _Version = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public Calendar getCompletionTime() {
        return _CompletionTime;
    }

    public void setCompletionTime(Calendar value) {
        _CompletionTime = value;
    }

    /**
     * The returned handler is bound to this instance, so every value it parses lands in this
     * object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        try {
            // A conversion failure is passed to Util together with the field label "Value" instead
            // of propagating directly.
            context.text(_Value, "Value");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Only completionTime is conditional; the name, type and version attributes are opened and
        // written on every call, whether or not their fields are set.
        if (_CompletionTime!= null) {
            context.startAttribute("", "completionTime");
            try {
                // Formats the Calendar into the xsd:dateTime lexical form; eatText3 performs the
                // reverse parse.
                context.text(DateTimeType.theInstance.serializeJavaObject(_CompletionTime, null), "CompletionTime");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Attributes are emitted in the same order the Unmarshaller consumes them: completionTime,
        // name, type, version.
        context.startAttribute("", "name");
        try {
            context.text(_Name, "Name");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "type");
        try {
            context.text(_Type, "Type");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "version");
        try {
            context.text(_Version, "Version");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Adds no namespace declarations, because the attributes written above are all unqualified.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Same lazy lookup and cache as PRIMARY_INTERFACE_CLASS, exposed through the public interface
     * method.
     */
    public Class getPrimaryInterface() {
        if (softwareTypeClass == null) {
            try {
                softwareTypeClass = Class.forName("edu.duke.cabig.rproteomics.data.mzxml.SoftwareType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return softwareTypeClass;
    }

    /**
     * The grammar is deserialized at most once into the static field, but each call wraps it in a
     * fresh REDocumentDeclaration, so validators do not share per-run state.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States used below: 0, 3, 6 and 9 wait for completionTime, name, type and version. 1, 4, 7
     * and 10 mean that attribute is open and awaits its text, and 2, 5, 8 and 11 mean its text is
     * stored and its close is awaited. 12 waits for the body text and 13 means finished. All five
     * handlers share this state field, so it must advance consistently across them.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------");
        }

        /**
         * Starts the machine at an arbitrary state instead of the beginning, so a caller can
         * resume partway through the sequence.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Exposes the outer object being filled so the surrounding unmarshalling code can retrieve
         * the finished result.
         */
        public Object owner() {
            return SoftwareTypeImpl.this;
        }

        /**
         * When a child element starts, any attributes still unread for the current element are
         * pulled from the context in order before the event is handled. For example, in state 0
         * with name, type and version present, the loop runs 0→3→6→9→12, then falls out of the
         * switch and delegates to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  13 :
                        // Once the element is complete, the event belongs to the enclosing
                        // handler, so control is handed back to the parent.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case  0 :
                        attIdx = context.getAttribute("", "completionTime");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue outer;
                        }
                        // completionTime is optional, so the machine moves on to name whether or
                        // not the attribute was found.
                        state = 3;
                        continue outer;
                    case  3 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        // A missing name leaves the state at 3 and stops the draining; type and
                        // version below behave the same way.
                        break outer;
                    case  6 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue outer;
                        }
                        break outer;
                    case  9 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 12;
                            continue outer;
                        }
                        break outer;
                }
                // Any state without a case, including 12, leaves the loop unchanged and goes to
                // the base-class handler.
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Stores the raw attribute text with no trimming or conversion; eatText2 and
                // eatText4 do the same for type and version.
                _Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Type = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(String value)
            throws SAXException
        {
            try {
                // Collapses whitespace, then parses the text as xsd:dateTime. If parsing fails,
                // the exception goes to handleParseConversionException and _CompletionTime keeps
                // its previous value.
                _CompletionTime = ((Calendar) DateTimeType.theInstance.createJavaObject(WhiteSpaceProcessor.collapse(value), null));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(String value)
            throws SAXException
        {
            try {
                _Version = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Repeats the attribute draining of enterElement, so an element that closes without
         * children still gets its attributes read before the base class handles the close.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  13 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        attIdx = context.getAttribute("", "completionTime");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        break outer;
                    case  6 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue outer;
                        }
                        break outer;
                    case  9 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 12;
                            continue outer;
                        }
                        break outer;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Handles attributes delivered as separate events rather than read from the context. Each
         * matching name moves the machine to its "open" state (0→1, 3→4, 6→7, 9→10) and returns,
         * so the following text event is routed to the right field.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            outer:
            while (true) {
                switch (state) {
                    case  13 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        // These comparisons use == on strings, so a match also requires the
                        // incoming string to be the identical instance as the literal, not merely
                        // equal text.
                        if ("completionTime" == ___local) {
                            if ("" == ___uri) {
                                state = 1;
                                return;
                            }
                        }
                        // A non-completionTime attribute in state 0 skips the optional slot and
                        // re-examines the same event as a candidate for name.
                        state = 3;
                        continue outer;
                    case  3 :
                        if ("name" == ___local) {
                            if ("" == ___uri) {
                                state = 4;
                                return;
                            }
                        }
                        break outer;
                    case  6 :
                        if ("type" == ___local) {
                            if ("" == ___uri) {
                                state = 7;
                                return;
                            }
                        }
                        break outer;
                    case  9 :
                        if ("version" == ___local) {
                            if ("" == ___uri) {
                                state = 10;
                                return;
                            }
                        }
                        break outer;
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * States 2, 5, 8 and 11 finish an attribute whose text has been stored and advance to the
         * next group, for example 5→6 after name. States 0, 3, 6 and 9 drain pending attributes
         * from the context first, as in the element handlers.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  13 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case  0 :
                        attIdx = context.getAttribute("", "completionTime");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText3(v);
                            state = 3;
                            continue outer;
                        }
                        state = 3;
                        continue outer;
                    case  2 :
                        if ("completionTime" == ___local) {
                            if ("" == ___uri) {
                                state = 3;
                                return;
                            }
                        }
                        break outer;
                    case  3 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue outer;
                        }
                        break outer;
                    case  5 :
                        if ("name" == ___local) {
                            if ("" == ___uri) {
                                state = 6;
                                return;
                            }
                        }
                        break outer;
                    case  6 :
                        attIdx = context.getAttribute("", "type");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText2(v);
                            state = 9;
                            continue outer;
                        }
                        break outer;
                    case  8 :
                        if ("type" == ___local) {
                            if ("" == ___uri) {
                                state = 9;
                                return;
                            }
                        }
                        break outer;
                    case  9 :
                        attIdx = context.getAttribute("", "version");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText4(v);
                            state = 12;
                            continue outer;
                        }
                        break outer;
                    case  11 :
                        if ("version" == ___local) {
                            if ("" == ___uri) {
                                state = 12;
                                return;
                            }
                        }
                        break outer;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text fills whichever value the state points at. Tracing name="X" delivered as events
         * from state 3: enterAttribute moves to 4, this method stores "X" in _Name and moves to 5,
         * and leaveAttribute moves to 6.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                outer:
                while (true) {
                    switch (state) {
                        case  13 :
                            revertToParentFromText(value);
                            return;
                        // The body is taken from the first text event in state 12 only. The move
                        // to 13 then sends any further text to the parent handler.
                        case  12 :
                            eatText5(value);
                            state = 13;
                            return;
                        case  0 :
                            attIdx = context.getAttribute("", "completionTime");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText3(v);
                                state = 3;
                                continue outer;
                            }
                            state = 3;
                            continue outer;
                        case  1 :
                            // Text inside an open attribute is stored and the state advances to
                            // the matching "stored" value, so the close event is recognised by
                            // leaveAttribute.
                            eatText3(value);
                            state = 2;
                            return;
                        case  3 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                                continue outer;
                            }
                            // Unlike the other handlers, no base-class call follows the loop; when
                            // a required attribute is absent here, the method simply returns and
                            // the text is not stored.
                            break;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return;
                        case  6 :
                            attIdx = context.getAttribute("", "type");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText2(v);
                                state = 9;
                                continue outer;
                            }
                            break;
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return;
                        case  9 :
                            attIdx = context.getAttribute("", "version");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText4(v);
                                state = 12;
                                continue outer;
                            }
                            break;
                        case  10 :
                            eatText4(value);
                            state = 11;
                            return;
                    }
                    break;
                }
                return;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText5(String value)
            throws SAXException
        {
            try {
                // Stores the element's body text unchanged, without collapsing or trimming
                // whitespace.
                _Value = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
