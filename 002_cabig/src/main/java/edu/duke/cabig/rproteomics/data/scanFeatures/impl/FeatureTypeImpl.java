/*
 * Holds one scan feature, which has a name attribute, either an enumeration or a base64 value, and
 * a list of nested features of the same type, and converts it to and from XML. Output runs through
 * serializeURIs, serializeAttributes and serializeBody on an XMLSerializer: name is written as an
 * attribute, then the value element, then one feature element per nested item. Input runs through
 * the inner Unmarshaller, a state machine driven by element, attribute and text events. It writes
 * into the outer instance's fields and spawns child handlers for the value and for each nested
 * feature. The lazily created feature list is shared by the getters, the serializer and the
 * parser.
 */
package edu.duke.cabig.rproteomics.data.scanFeatures.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueBase64Type;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueEnumerationType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Nested features are instances of this same class, so a parsed or built feature forms a tree that
 * serializes and unmarshals recursively through the same methods.
 */
public class FeatureTypeImpl implements FeatureType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until _getFeature first runs; the three serialize methods read a null list as
     * length zero and do not create it.
     */
    protected ListImpl _Feature;
    /**
     * At most one of this and _Enumeration is written: serializeBody emits enumeration only when
     * base64 is null and base64 only when enumeration is null, so with both set neither element
     * appears.
     */
    protected ValueBase64Type _Base64;
    protected ValueEnumerationType _Enumeration;
    /**
     * Filled during parsing only through eatText1, and written out as the unqualified name
     * attribute.
     */
    protected java.lang.String _Name;
    public final static Class version = (edu.duke.cabig.rproteomics.data.scanFeatures.impl.JAXBVersion.class);

    /**
     * Built on the first createRawValidator call and then shared by every instance, since the
     * field is static.
     */
    private static Grammar schemaFragment;
    private static Class primaryInterfaceClass;

    /**
     * Loads FeatureType by name once and caches it in primaryInterfaceClass; if the class cannot
     * be found, the checked exception is turned into NoClassDefFoundError.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            try {
                primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return primaryInterfaceClass;
    }

    /**
     * Creates the list on first access so callers and the parser always get a non-null list; the
     * ListImpl wraps a fresh ArrayList.
     */
    protected ListImpl _getFeature() {
        if (_Feature == null) {
            _Feature = new ListImpl(new ArrayList());
        }
        return _Feature;
    }

    /**
     * Returns the same list object each time, so items a caller adds here are the ones
     * serializeBody later writes.
     */
    public List getFeature() {
        return this._getFeature();
    }

    public ValueBase64Type getBase64() {
        return _Base64;
    }

    /**
     * Sets the value of the base64 property.
     *
     * @param value
     * allowed object is
     * {@link ValueBase64Type}
     */
    public void setBase64(ValueBase64Type value) {
        _Base64 = value;
    }

    public ValueEnumerationType getEnumeration() {
        return _Enumeration;
    }

    /**
     * Sets the value of the enumeration property.
     *
     * @param value
     * allowed object is
     * {@link ValueEnumerationType}
     */
    public void setEnumeration(ValueEnumerationType value) {
        _Enumeration = value;
    }

    /**
     * Obtains the value of the name property.
     *
     * @return
     * possible object is
     * {@link java.lang.String}
     */
    public java.lang.String getName() {
        return _Name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     * allowed object is
     * {@link java.lang.String}
     */
    public void setName(java.lang.String value) {
        _Name = value;
    }

    /**
     * Each call makes a new handler tied to this instance, so the parsed name, value and features
     * land in this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new FeatureTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len;

        // The length is taken once up front; the loop below stops when idx equals it, so a null
        // list writes no feature elements.
        len = ((_Feature == null)? 0 :_Feature.size());
        // The exclusive checks choose the value element: enumeration set and base64 null writes
        // enumeration, the reverse writes base64, and both null or both set write nothing.
        if ((_Enumeration!= null)&&(_Base64 == null)) {
            // Each child element follows the serializer's required order: start element, namespace
            // URIs, end of namespace declarations, attributes, end of attributes, body, end
            // element.
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "enumeration");
            context.childAsURIs(((JAXBObject) _Enumeration), "Enumeration");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Enumeration), "Enumeration");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Enumeration), "Enumeration");
            context.endElement();
        } else {
            if ((_Enumeration == null)&&(_Base64!= null)) {
                context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "base64");
                context.childAsURIs(((JAXBObject) _Base64), "Base64");
                context.endNamespaceDecls();
                context.childAsAttributes(((JAXBObject) _Base64), "Base64");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Base64), "Base64");
                context.endElement();
            }
        }
        while (idx!= len) {
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "feature");
            // idx_2 and idx_3 are throwaway copies, so all three child calls address the same item
            // and only the final childAsBody advances idx; with two features idx goes 0, 1, 2 and
            // the loop ends.
            int idx_2 = idx;
            context.childAsURIs(((JAXBObject) _Feature.get(idx_2++)), "Feature");
            context.endNamespaceDecls();
            int idx_3 = idx;
            context.childAsAttributes(((JAXBObject) _Feature.get(idx_3++)), "Feature");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Feature.get(idx++)), "Feature");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len;

        len = ((_Feature == null)? 0 :_Feature.size());
        // The name attribute is opened on every call whatever _Name holds, and any exception from
        // writing its text is handed to Util.handlePrintConversionException.
        context.startAttribute("", "name");
        try {
            context.text(((java.lang.String) _Name), "Name");
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        while (idx!= len) {
            idx += 1;
        }
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        int len;
        int idx = 0;

        len = ((_Feature == null)? 0 :_Feature.size());
        while (idx!= len) {
            idx += 1;
        }
    }

    /**
     * Returns the class literal directly, whereas PRIMARY_INTERFACE_CLASS resolves the same
     * interface by name.
     */
    public Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType.class);
    }

    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only while the static cache is empty; every call still wraps
        // it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize((""));
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Parse states as the handlers use them: 0 awaits name, 1 and 2 are inside name, 3 awaits
     * enumeration or base64, 4 to 5 cover enumeration and 10 to 11 cover base64, 6 and 9 accept
     * feature elements, and 7 to 8 cover one feature.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------");
        }

        /**
         * Lets a caller start the machine at a chosen state rather than at the beginning of the
         * element's content.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing FeatureTypeImpl, the object this handler fills.
         */
        public Object owner() {
            return FeatureTypeImpl.this;
        }

        /**
         * Each case either consumes the event and returns, or changes state and loops with
         * continue to re-examine the same event; unmatched states fall through to the base class.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, Attributes __atts)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  3 :
                        // Names are compared with ==, so this depends on the caller passing
                        // interned strings; equal but distinct String objects would not match.
                        if (((___local == "enumeration")&&(___uri == "rproteomics.cabig.duke.edu/1/scanFeatures"))) {
                            // Opening enumeration records its attributes and moves to state 4,
                            // where the count attribute triggers creation of the value object.
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        if (((___local == "base64")&&(___uri == "rproteomics.cabig.duke.edu/1/scanFeatures"))) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;

                    // After a completed feature, another feature element starts the next item; any
                    // other element ends this feature's content and is passed back to the parent
                    // handler.
                    case  9 :
                        if (((___local == "feature")&&(___uri == "rproteomics.cabig.duke.edu/1/scanFeatures"))) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;

                    case  10 :
                        // Inside base64, a pending count attribute is consumed and the event is
                        // forwarded to whatever handler is now current instead of being handled
                        // here.
                        attIdx = context.getAttribute("", "count");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;

                    // A feature is optional after the value element; if the next element is
                    // something else, the state moves to 9 and the same event is retried there.
                    case  6 :
                        if (((___local == "feature")&&(___uri == "rproteomics.cabig.duke.edu/1/scanFeatures"))) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;

                    case  0 :
                        // If name arrived as a pending attribute instead of through
                        // enterAttribute, it is read here, stored through eatText1, and the
                        // machine jumps straight to state 3.
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;

                    case  4 :
                        attIdx = context.getAttribute("", "count");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;

                    case  7 :
                        // Each feature is parsed by a nested FeatureTypeImpl, and its own required
                        // name attribute is what triggers the spawn in enterAttribute state 7.
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;

                    default:
                        break;

                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the name text; any exception raised while assigning is reported through
         * handleParseConversionException instead of escaping.
         */
        private void eatText1(java.lang.String value)
                throws SAXException {
            try {
                _Name = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Closing tags pop the attributes pushed by the matching enterElement, so each push in
         * state 3, 6 or 9 must pair with a pop in state 5, 11 or 8.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;

                    case  5 :
                        // State 5 is the return state given to the enumeration child, so reaching
                        // it means the child finished; the closing tag then leads to the optional
                        // features in state 6.
                        if (((___local == "enumeration")&&(___uri == "rproteomics.cabig.duke.edu/1/scanFeatures"))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;

                    case  10 :
                        attIdx = context.getAttribute("", "count");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;

                    case  8 :
                        // Closing a feature element after its child returned to state 8 moves to
                        // state 9, ready for another feature or for leaving.
                        if (((___local == "feature")&&(___uri == "rproteomics.cabig.duke.edu/1/scanFeatures"))) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;

                    case  4 :
                        attIdx = context.getAttribute("", "count");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;

                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;

                    case  11 :
                        // Mirrors state 5 for base64: the child returned to 11, and the closing
                        // tag moves on to state 6.
                        if (((___local == "base64")&&(___uri == "rproteomics.cabig.duke.edu/1/scanFeatures"))) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;

                    // When the element closes with no features, the state passes through 9 and
                    // control returns to the parent.
                    case  6 :
                        state = 9;
                        continue;

                    case  7 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;

                    default:
                        break;

                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attribute starts are where child objects are created: count in states 4 and 10 creates
         * the value, and name in state 7 creates a nested feature.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;

                    case  4 :
                        if (((___local == "count")&&(___uri == ""))) {
                            {
                                java.lang.Class c;
                                // The implementation class is looked up by name once per handler
                                // and kept in enumerationTypeClass for later elements.
                                if (enumerationTypeClass == null) {
                                    try {
                                        c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.impl.ValueEnumerationTypeImpl");
                                    } catch (ClassNotFoundException e) {
                                        throw new NoClassDefFoundError(e.getMessage());
                                    }
                                    enumerationTypeClass = c;
                                } else {
                                    c = enumerationTypeClass;
                                }
                                // The spawned child parses the enumeration content; when it
                                // finishes, this handler resumes at state 5.
                                _Enumeration = ((ValueEnumerationTypeImpl) spawnChildFromEnterAttribute(c, 5, ___uri, ___local, ___qname));
                            }
                            return ;
                        }
                        break;

                    case  6 :
                        state = 9;
                        continue;

                    case  7 :
                        // Name within a feature element belongs to the nested feature, not to this
                        // one, so it starts a child handler rather than setting _Name.
                        if (((___local == "name")&&(___uri == ""))) {
                            ListImpl impl = _getFeature();
                            java.lang.Class c;
                            if (featureTypeClass == null) {
                                try {
                                    c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.impl.FeatureTypeImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                featureTypeClass = c;
                            } else {
                                c = featureTypeClass;
                            }
                            // Each feature element adds one child before parsing it; three feature
                            // elements leave the list holding three FeatureTypeImpl objects in
                            // document order.
                            impl.add(((FeatureTypeImpl) spawnChildFromEnterAttribute(c, 8, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;

                    case  10 :
                        if (((___local == "count")&&(___uri == ""))) {
                            {
                                java.lang.Class c;
                                if (base64TypeClass == null) {
                                    try {
                                        c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.impl.ValueBase64TypeImpl");
                                    } catch (ClassNotFoundException e) {
                                        throw new NoClassDefFoundError(e.getMessage());
                                    }
                                    base64TypeClass = c;
                                } else {
                                    c = base64TypeClass;
                                }
                                // Like the enumeration case, except the child is a base64 value
                                // and control returns at state 11.
                                _Base64 = ((ValueBase64TypeImpl) spawnChildFromEnterAttribute(c, 11, ___uri, ___local, ___qname));
                            }
                            return ;
                        }
                        break;

                    case  0 :
                        // Only the opening of this element's own name attribute is accepted in
                        // state 0; its text then arrives in handleText state 1.
                        if (((___local == "name")&&(___uri == ""))) {
                            state = 1;
                            return ;
                        }
                        break;

                    default:
                        break;

                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Closing the name attribute in state 2 completes the name and moves to state 3; the
         * states that look up count or name re-dispatch the event just as enterAttribute does.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws SAXException {
            int attIdx;
            while (true) {
                switch (state) {
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;

                    case  2 :
                        if (((___local == "name")&&(___uri == ""))) {
                            state = 3;
                            return ;
                        }
                        break;

                    case  4 :
                        attIdx = context.getAttribute("", "count");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;

                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            java.lang.String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 3;
                            continue;
                        }
                        break;

                    case  10 :
                        attIdx = context.getAttribute("", "count");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;

                    case  6 :
                        state = 9;
                        continue;

                    case  7 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;

                    default:
                        break;

                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Text is taken directly only in state 1 as the name value; in states 4, 7 and 10 it is
         * forwarded after a pending attribute is consumed, and in state 9 it goes to the parent.
         */
        public void handleText(java.lang.String value)
                throws SAXException {
            try {
                while (true) {
                    int attIdx;
                    switch (state) {
                        case  1 :
                            // The text becomes _Name, and state 2 then waits for the name
                            // attribute to close.
                            eatText1(value);
                            state = 2;
                            return ;

                        case  9 :
                            revertToParentFromText(value);
                            return ;

                        case  4 :
                            attIdx = context.getAttribute("", "count");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;

                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue;
                            }
                            break;

                        case  10 :
                            attIdx = context.getAttribute("", "count");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;

                        case  6 :
                            state = 9;
                            continue;

                        case  7 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            break;

                        default:
                            break;

                    }
                    // Unlike the other event methods, an unmatched state does not reach the base
                    // class here: the loop ends and the text is discarded.
                    break;
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime failures during text handling, including from forwarded handlers, go to
                // handleUnexpectedTextException with the offending text.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Per-handler caches for the child implementation classes, filled by Class.forName on
         * first use in enterAttribute.
         */
        private java.lang.Class enumerationTypeClass;
        private java.lang.Class base64TypeClass;
        private java.lang.Class featureTypeClass;
    }

}
