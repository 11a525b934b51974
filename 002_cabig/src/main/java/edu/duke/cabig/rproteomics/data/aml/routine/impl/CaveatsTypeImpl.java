/*
 * Holds an ordered list of caveat strings and converts it to and from XML. Callers read and change
 * the list through getCaveat, and serializeBody writes one caveat element in the aml-routine
 * namespace for each entry, in list order. The inner Unmarshaller is a state machine fed by parse
 * events; it appends each caveat element's text to the same lazily created list.
 * createRawValidator builds a grammar once and keeps it in a static field that all instances
 * share.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.CaveatsType;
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

public class CaveatsTypeImpl implements CaveatsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until first needed; the serialize methods count a null list as zero entries
     * instead of creating it.
     */
    protected ListImpl _Caveat;
    public final static Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);
    /**
     * Shared by every instance and filled on the first createRawValidator call, then reused.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.CaveatsType.class);
    }

    /**
     * Creates the backing list on first access, so getCaveat and eatText1 never see null.
     */
    protected ListImpl _getCaveat() {
        if (_Caveat == null) {
            _Caveat = new ListImpl(new ArrayList());
        }
        return _Caveat;
    }

    /**
     * Returns the stored list itself, not a snapshot, so changes made through it show up in the
     * next serialization.
     */
    public List getCaveat() {
        return this._getCaveat();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new CaveatsTypeImpl.Unmarshaller(context);
    }

    /**
     * For three stored caveats this opens and closes three caveat elements, each with its entry as
     * text. An entry that is not a String fails the cast, and that exception goes to
     * Util.handlePrintConversionException.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = 0;
        len = ((this._Caveat == null)? 0 :_Caveat.size());
        while (idx!= len) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "caveat");
            int idx_0 = idx;
            try {
                idx_0 ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int idx_1 = idx;
            try {
                idx_1 ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // The post-increment inside get is the only step that advances idx, so it ends the
                // loop once idx reaches len.
                context.text(((String) _Caveat.get(idx ++)), "Caveat");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Walks the same count as serializeBody but writes nothing, since the type puts no attributes
     * on its own element.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = 0;
        len = ((this._Caveat == null)? 0 :_Caveat.size());
        while (idx!= len) {
            try {
                idx ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    /**
     * Like serializeAttributes, this declares no namespace URIs and only steps through the
     * entries.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = 0;
        len = ((this._Caveat == null)? 0 :_Caveat.size());
        while (idx!= len) {
            try {
                idx ++;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        }
    }

    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.CaveatsType.class);
    }

    /**
     * The null check means deserialize runs only while the static field is empty, but each call
     * still returns a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 is the start, 1 is inside a caveat element waiting for text, 2 has stored that
     * text, and 3 sits between caveats, where it takes another caveat or hands control back to the
     * parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume from a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return CaveatsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // The == tests compare String references, so a match needs the caller to
                        // pass the same instances as these literals, as interned names are.
                        if (("caveat" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // Any other element moves to state 3 and is handled again there, which
                        // lets a list have no caveats at all.
                        state = 3;
                        continue;
                    case  3 :
                        if (("caveat" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // An element that is not a caveat ends this list, and the parent handler
                        // gets the same event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  2 :
                        // Closing a caveat pops the attributes pushed on entry and returns to
                        // state 3, so further caveats can follow.
                        if (("caveat" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        // An end tag in state 3 belongs to the enclosing element and is passed up.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // Attribute events follow the same pattern as leaveElement: state 0 moves to 3, and
            // state 3 gives the event to the parent.
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * Any RuntimeException thrown while dispatching text goes to handleUnexpectedTextException
         * instead of escaping.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  1 :
                            eatText1(value);
                            // After one text event the state is 2, so a later text event before
                            // the end tag reaches the default branch and is ignored.
                            state = 2;
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        // Text in state 2 is dropped here.
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Adds through _getCaveat so that the list exists before the first add.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _getCaveat().add(value);
            } catch (Exception e) {
                // A failed add is reported through handleParseConversionException rather than
                // stopping the whole parse.
                handleParseConversionException(e);
            }
        }

    }

}
