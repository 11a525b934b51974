/*
 * Maps an AML run parameter to and from XML: a required parameterName element followed by either a
 * value element or an lsid element, in the rproteomics.cabig.duke.edu/1/aml-run namespace.
 * serializeBody writes that sequence, and the inner Unmarshaller rebuilds it from SAX events with
 * an integer state machine. Both sides work on the same three fields, _ParameterName, _Value and
 * _Lsid. The Unmarshaller writes into the enclosing instance, so it must be created through
 * createUnmarshaller on the object it fills.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;

import edu.duke.cabig.rproteomics.data.aml.run.DataType;
import edu.duke.cabig.rproteomics.data.aml.run.ValueType;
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

/**
 * Bean state is kept in plain fields. Each JAXB runtime interface is served by a method that reads
 * or fills those fields.
 */
public class DataTypeImpl implements DataType, JAXBObject, UnmarshallableObject,
        XMLSerializable, ValidatableObject {

    /**
     * Filled during unmarshalling by a spawned ValueTypeImpl child handler. It is serialized only
     * when _Lsid is null.
     */
    protected ValueType _Value;
    /**
     * Holds the text of the lsid element. When it is set alongside _Value, neither alternative is
     * serialized.
     */
    protected String _Lsid;
    protected String _ParameterName;
    public final static Class version = (edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class);
    /**
     * Shared by every instance and built on the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.run.DataType.class);
    }

    public ValueType getValue() {
        return _Value;
    }

    public void setValue(ValueType value) {
        _Value = value;
    }

    public String getLsid() {
        return _Lsid;
    }

    public void setLsid(String value) {
        _Lsid = value;
    }

    public String getParameterName() {
        return _ParameterName;
    }

    public void setParameterName(String value) {
        _ParameterName = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Always emits parameterName, even when _ParameterName is null. A failure to print the text
     * goes to Util.handlePrintConversionException rather than propagating.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "parameterName");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_ParameterName, "ParameterName");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Exactly one of the two alternatives is written, and only when just one field is set.
        // With _Value set and _Lsid null, a value element is written. With the reverse, an lsid
        // element is written. With both set or both null, only parameterName appears.
        if ((_Value != null)&&(_Lsid == null)) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "value");
            // The child object is asked for namespace URIs, then attributes, then body. This order
            // follows the serializer's element protocol: declarations, attributes, then content.
            context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Value), "Value");
            context.endNamespaceDecls();
            context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Value), "Value");
            context.endAttributes();
            context.childAsBody(((com.sun.xml.bind.JAXBObject) _Value), "Value");
            context.endElement();
        } else {
        	if ((_Value == null)&&(_Lsid != null)) {
        		context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "lsid");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Lsid, "Lsid");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
      }
    }

    /**
     * The element has no attributes of its own, so nothing is written here or in serializeURIs.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.run.DataType.class);
    }

    /**
     * Each call returns a new REDocumentDeclaration wrapping the cached grammar, so only the
     * deserialization is shared.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Its states are: 0 awaits parameterName, 1 awaits its text, 2 awaits its end, and 3 chooses
     * between value and lsid. For lsid, 4 awaits the text and 5 the end. For value, 7 awaits the
     * type attribute and 8 the end. State 6 means done and hands every further event back to the
     * parent.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        /**
         * Lets a caller resume parsing at a given state instead of 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return DataTypeImpl.this;
        }

        /**
         * Names are compared with ==, so a match happens only when the parser supplies the same
         * String instances as these literals. Events matching no case go to the superclass.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            switch (state) {
                case  0 :
                    if (("parameterName" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    // The value branch is tried first. An lsid element in the same state leads
                    // into the lsid branch instead.
                    if (("value" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return ;
                    }
                    
                		if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                			context.pushAttributes(__atts, true);
                			state = 4;
                			return ;
                		}
                	
                    break;
                // After value or lsid has closed, the next start tag belongs to the parent, which
                // takes over.
                case  6 :
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // In state 7 the value element's type attribute is still pending. It is consumed
                // and the event is forwarded to the context's current handler, the child spawned
                // for the value content, instead of being handled here.
                case  7 :
                    {
                        int attIdx;
                        if ((attIdx = context.getAttribute(""/*ignore namespace*/, "type"))>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Each matched end tag pops the attributes pushed by its start tag, keeping the context's
         * attribute stack balanced.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (state) {
                case  2 :
                    if (("parameterName" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  7 :
                    {
                        int attIdx;
                        if ((attIdx = context.getAttribute(""/*ignore namespace*/, "type"))>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    break;
                // Reached when the ValueTypeImpl child returns control at state 8, as set when it
                // was spawned. Closing value completes this object.
                case  8 :
                    if (("value" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                // Unlike the other cases, a non-matching end tag here falls out of the switch and
                // goes to the superclass.
                case 5 :
                	if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
                    context.popAttributes();
                    state = 6;
                    return ;
                	}
          }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (state) {
                case 6 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                case 7 :
                    if (("type" == ___local)&&("" == ___uri)) {
                        // The type attribute marks where the value content begins. A ValueTypeImpl
                        // child takes over, and its result is stored in _Value. When the child
                        // finishes, this handler continues in state 8.
                        _Value = ((edu.duke.cabig.rproteomics.data.aml.run.impl.ValueTypeImpl) spawnChildFromEnterAttribute((edu.duke.cabig.rproteomics.data.aml.run.impl.ValueTypeImpl.class), 8, ___uri, ___local, ___qname));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            switch (state) {
                case 6 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                case  7 :
                    {
                        int attIdx;
                        if ((attIdx = context.getAttribute(""/*ignore namespace*/, "type"))>= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is accepted only in states 1, 4 and 7, or passed to the parent in state 6. In any
         * other state it is neither stored nor forwarded.
         */
        public void handleText(String value)
                throws SAXException {
            try {
                switch (state) {
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                    // For example, with <parameterName>mass</parameterName>, the text "mass"
                    // arrives in state 1 and is stored. State 2 then waits for the closing tag.
                    case  1 :
                        eatText1(value);
                        state = 2;
                        return ;
                    case  4 :
                    	eatText2(value);
                    	state = 5;
                    	return ;
                    case  7 :
                        {
                            int attIdx;
                            if ((attIdx = context.getAttribute(""/*ignore namespace*/, "type"))>= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                        }
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the text exactly as received, with no trimming or type conversion. Any exception
         * is routed to handleParseConversionException.
         */
        private void eatText1(String value)
                throws SAXException {
            try {
                _ParameterName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }
        
        /**
         * Stores the lsid text unchanged, in the same way eatText1 stores parameterName.
         */
        private void eatText2(String value)
        				throws SAXException {
        	try {
        		_Lsid = value;
        	} catch (Exception e) {
        		handleParseConversionException(e);
        	}
        }
       

    }

}
