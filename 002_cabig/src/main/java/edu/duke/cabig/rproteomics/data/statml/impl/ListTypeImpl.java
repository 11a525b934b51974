/*
 * Reads and writes an XML element type that has a required integer length attribute, optional name
 * and type attributes, an optional nested context element, and then an ordered run of list, array,
 * scalar and null child elements. ListTypeImpl holds the values. Its inner Unmarshaller is a state
 * machine that receives SAX-style events through the shared UnmarshallingContext: it reads the
 * attributes first, then the context, then adds each child object to one backing list in document
 * order. Each of the four nested item classes wraps its content in its own named element.
 * ListImpl, ArrayImpl and ScalarImpl pass their attributes and body to their superclass's
 * unmarshaller and serializers, while NullImpl keeps its own text. Serialization runs the URI
 * pass, then the attribute pass, then the body pass, and each item class writes its whole element
 * from serializeBody.
 */
package edu.duke.cabig.rproteomics.data.statml.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;
import edu.duke.cabig.rproteomics.data.statml.ListType;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A mutable value holder. Its fields start null and are filled either by the setters or by the
 * Unmarshaller below, which writes straight into this instance.
 */
public class ListTypeImpl implements ListType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The nested list read from the optional context element. serializeBody writes a context
     * element only when this is non-null.
     */
    protected ListType _Context;
    protected String _Type;
    /**
     * The child items in document order. It stays null until the first call to
     * _getListOrArrayOrScalar, and the serializers treat null as zero items.
     */
    protected com.sun.xml.bind.util.ListImpl _ListOrArrayOrScalar;
    /**
     * Parsed from the length attribute. serializeAttributes writes the length attribute even when
     * this is null.
     */
    protected BigInteger _Length;
    protected String _Name;
    public final static Class version;

    static {
        // Loads the version marker class by name during class initialization. If the class is
        // missing, initialization fails with NoClassDefFoundError, so version is never left null.
        Class theClass;
        if (ListTypeImpl.jaxbVersionClass == null) {
            try {
                theClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.JAXBVersion");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            ListTypeImpl.jaxbVersionClass = theClass;
        } else {
            theClass = ListTypeImpl.jaxbVersionClass;
        }
        version = theClass;
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ListType.class;
    }

    public ListType getContext() {
        return _Context;
    }

    public void setContext(ListType value) {
        _Context = value;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    /**
     * Creates the backing list only when it is first needed, so an object that never receives
     * children keeps a null field. The getter and the Unmarshaller both go through this method, so
     * anything either of them adds ends up in the same list.
     */
    protected com.sun.xml.bind.util.ListImpl _getListOrArrayOrScalar() {
        if (_ListOrArrayOrScalar == null) {
            _ListOrArrayOrScalar = new com.sun.xml.bind.util.ListImpl(new ArrayList());
        }
        return _ListOrArrayOrScalar;
    }

    /**
     * Returns the stored list object itself, so adding to or removing from it changes what
     * serialization writes. The serializers cast each entry to JAXBObject, so an entry of any
     * other type fails with ClassCastException.
     */
    public java.util.List getListOrArrayOrScalar() {
        return _getListOrArrayOrScalar();
    }

    public BigInteger getLength() {
        return _Length;
    }

    public void setLength(BigInteger value) {
        _Length = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    /**
     * Each call builds a new state machine that starts in state 0 and is bound to this instance,
     * so parsing fills this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes the content: first the context as a complete context element, then each item in list
     * order. The context follows the serializer's required sequence: start tag, URI pass,
     * endNamespaceDecls, attribute pass, endAttributes, body pass, end tag.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // The size is read once and the loop below stops on idx != len, so the list must not
        // change while it is being serialized.
        int len = (_ListOrArrayOrScalar == null)?0 :_ListOrArrayOrScalar.size();
        if (_Context!= null) {
            context.startElement("", "context");
            context.childAsURIs(((JAXBObject) _Context), "Context");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Context), "Context");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Context), "Context");
            context.endElement();
        }
        // Each item class writes its own start and end tags inside serializeBody, so each pass of
        // this loop produces one whole child element.
        while (idx!= len) {
            context.childAsBody(((JAXBObject)(_ListOrArrayOrScalar.get(idx++))), "ListOrArrayOrScalar");
        }
    }

    /**
     * Writes this element's own attributes in a fixed order: length, name, type. Length is always
     * written. Name and type are written only when non-null. A conversion failure while printing
     * is passed to Util.handlePrintConversionException instead of being thrown from here.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (_ListOrArrayOrScalar == null)?0 :_ListOrArrayOrScalar.size();
        context.startAttribute("", "length");
        try {
            // printInteger turns the BigInteger into decimal text; for example, 42 becomes "42".
            context.text(DatatypeConverter.printInteger(_Length), "Length");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Type!= null) {
            context.startAttribute("", "type");
            try {
                context.text(_Type, "Type");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        // Each item also gets an attribute pass. Every item class in this file has an empty
        // serializeAttributes, so none of their attributes end up on this element; their
        // attributes go on their own elements inside serializeBody.
        while (idx!= len) {
            context.childAsAttributes(((JAXBObject)(_ListOrArrayOrScalar.get(idx++))), "ListOrArrayOrScalar");
        }
    }

    /**
     * Only the items are asked for namespace URIs here. The context declares its URIs on its own
     * element inside serializeBody.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (_ListOrArrayOrScalar == null)?0 :_ListOrArrayOrScalar.size();
        while (idx!= len) {
            context.childAsURIs(((JAXBObject)(_ListOrArrayOrScalar.get(idx++))), "ListOrArrayOrScalar");
        }
    }

    public Class getPrimaryInterface() {
        return ListType.class;
    }

    /**
     * The grammar is deserialized on the first call and kept in the static schemaFragment, so all
     * instances share one Grammar. Each call still returns a new REDocumentDeclaration wrapped
     * around it.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }
    private static Grammar schemaFragment;
    static java.lang.Class jaxbVersionClass;
    /**
     * These Class caches are filled by the Unmarshaller on first use, so later lookups of the same
     * item class skip Class.forName.
     */
    static java.lang.Class listImplClass;
    static java.lang.Class arrayImplClass;
    static java.lang.Class scalarImplClass;
    static java.lang.Class nullImplClass;
    static java.lang.Class listTypeImplClass;

    /**
     * Wraps the array content of its superclass in an array element. ArrayTypeImpl holds the data
     * and its attributes; this class adds the element name and a small wrapper state machine.
     */
    public static class ArrayImpl
        extends ArrayTypeImpl
        implements ListType.Array, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version;

        static {
            Class theClass;
            if (ArrayImpl.jaxbVersionClass == null) {
                try {
                    theClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.JAXBVersion");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ArrayImpl.jaxbVersionClass = theClass;
            } else {
                theClass = ArrayImpl.jaxbVersionClass;
            }
            version = theClass;
        }

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ListType.Array.class;
        }

        /**
         * The element name reported to the runtime is local name array in the empty namespace.
         * This is the same pair the Unmarshaller below matches on.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "array";
        }

        /**
         * Returns the wrapper machine, not the superclass's, so the array start and end tags are
         * matched here.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ArrayImpl.Unmarshaller(context);
        }

        /**
         * Writes the whole array element at once, running the superclass's URI, attribute and body
         * passes between the start and end tags and closing each phase in the order the serializer
         * requires.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "array");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty so that a parent calling the attribute pass on this item adds nothing to the
         * parent element; the array's own attributes are written inside serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Left empty for the same reason: the URIs are declared on the array element itself from
         * serializeBody.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return ListType.Array.class;
        }

        /**
         * Uses this class's own cached grammar and builds a new declaration around it on every
         * call.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }
        /**
         * Declared here so this class caches its grammar separately from the enclosing class's
         * field of the same name, which it hides.
         */
        private static Grammar schemaFragment;
        static java.lang.Class jaxbVersionClass;

        /**
         * The states are: 0 expects the array start tag; 1 has pushed the attributes and waits for
         * dimensions; 2 is where the superclass's handler returns; 3 means the element is closed,
         * and every later event goes back to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            /**
             * Lets a caller resume the machine at a chosen state instead of starting at 0.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ArrayImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        // The == operator compares references, so this test matches only when the
                        // incoming local name and URI are interned strings equal to these
                        // literals.
                        if (("array" == ___local)&&("" == ___uri)) {
                            // The start tag's attributes are pushed so the dimensions lookups in
                            // state 1 can find them. popAttributes in state 2 balances this push.
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        {
                            // If dimensions is still pending, it is consumed and the same event is
                            // sent again to the context's current handler instead of being handled
                            // here. Without a dimensions attribute, the event falls through to the
                            // base class handling.
                            int idx = context.getAttribute("", "dimensions");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  3 :
                        // After the end tag, events belong to the enclosing element, so this one
                        // is handed back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default :
                        break;
                }
                // Any event that no case claimed goes to the base class handling.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            int idx = context.getAttribute("", "dimensions");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  2 :
                        // Only the array end tag in state 2 closes the element. Any other end tag
                        // in that state goes to the base class handling.
                        if (("array" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // The cast to ArrayTypeImpl makes the name Unmarshaller resolve to the
                        // superclass's inner handler, not this wrapper. Return state 2 makes this
                        // machine wait for the array end tag once that handler has finished.
                        if (("dimensions" == ___local)&&("" == ___uri)) {
                            // the inherited type's unmarshaller reads the attributes and body
                            spawnHandlerFromEnterAttribute((((ArrayTypeImpl) ArrayImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                // Attributes other than dimensions in state 1, and any attribute in state 0 or 2,
                // go to the base class handling.
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            // Mirrors the element handlers: a pending dimensions attribute is
                            // consumed and the event is sent again to the current handler.
                            int idx = context.getAttribute("", "dimensions");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 is forwarded the same way as element events. Text in state 0 or 2
             * falls to the default branch and is ignored. A RuntimeException from any branch is
             * reported through handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            {
                                int idx = context.getAttribute("", "dimensions");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                break;
                            }
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        default :
                            break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Wraps a nested ListTypeImpl in a list element, so lists can nest to any depth. It reuses the
     * enclosing class's fields and serializers through super.
     */
    public static class ListImpl
        extends ListTypeImpl
        implements ListType.List, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version;

        static {
            Class theClass;
            if (ListImpl.jaxbVersionClass == null) {
                try {
                    theClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.JAXBVersion");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ListImpl.jaxbVersionClass = theClass;
            } else {
                theClass = ListImpl.jaxbVersionClass;
            }
            version = theClass;
        }

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ListType.List.class;
        }

        /**
         * The element name reported to the runtime is local name list in the empty namespace,
         * matching the tag tested in the Unmarshaller below.
         */
        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "list";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ListTypeImpl.ListImpl.Unmarshaller(context);
        }

        /**
         * Writes the list element. The super calls write this list's URIs, its length, name and
         * type attributes, and then its own context and children, which recurses for nested lists.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "list");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty so that a parent ListTypeImpl running the attribute pass on this item does
         * not get this list's length, name or type; those are written by super.serializeAttributes
         * inside serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        /**
         * Left empty because the URI pass for this element runs from serializeBody.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return ListType.List.class;
        }

        /**
         * Fills and reuses this class's own schemaFragment, separate from the enclosing class's.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }
        private static Grammar schemaFragment;
        static java.lang.Class jaxbVersionClass;

        /**
         * Has the same four-state shape as ArrayImpl's machine, but here the hand-off is triggered
         * by the length attribute that the inner list machine reads.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ListTypeImpl.ListImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("list" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        {
                            // Only length triggers the hand-off. A list element that has name or
                            // type but no length falls to the base class handling.
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default :
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  2 :
                        // The list end tag closes the element and balances the push made in state
                        // 0. Any other end tag in state 2 goes to the base class handling.
                        if (("list" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // The cast to ListTypeImpl makes Unmarshaller resolve to the enclosing
                        // class's attribute-and-children machine, not this wrapper. Return state 2
                        // brings control back here to wait for the list end tag.
                        if (("length" == ___local)&&("" == ___uri)) {
                            // the inherited type's unmarshaller reads the attributes and body
                            spawnHandlerFromEnterAttribute((((ListTypeImpl) ListTypeImpl.ListImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text is forwarded only while length is pending in state 1. Text in state 0 or 2 is
             * ignored, and runtime failures are reported through handleUnexpectedTextException.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            {
                                int idx = context.getAttribute("", "length");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                break;
                            }
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        default :
                            break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * A standalone item that holds only the text of a null element. Unlike the other item classes,
     * it has no superclass here and reads its content itself.
     */
    public static class NullImpl
        implements ListType.Null, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * The element's text. serializeBody writes it as the body, and the Unmarshaller fills it
         * from the single text event.
         */
        protected String _Value;
        public final static Class version;

        static {
            Class theClass;
            if (NullImpl.jaxbVersionClass == null) {
                try {
                    theClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.JAXBVersion");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                NullImpl.jaxbVersionClass = theClass;
            } else {
                theClass = NullImpl.jaxbVersionClass;
            }
            version = theClass;
        }

        public NullImpl() {
        }

        /**
         * Sets the text directly, for building an item in code instead of parsing one.
         */
        public NullImpl(String value) {
            _Value = value;
        }

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ListType.Null.class;
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public String ____jaxb_ri____getLocalName() {
            return "null";
        }

        public String getValue() {
            return _Value;
        }

        public void setValue(String value) {
            _Value = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes a null element with no namespace declarations and no attributes, followed by
         * _Value as its text. A print failure goes to Util.handlePrintConversionException.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "null");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Value, "Value");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
        }

        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
        }

        public Class getPrimaryInterface() {
            return ListType.Null.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }
        private static Grammar schemaFragment;
        static java.lang.Class jaxbVersionClass;

        /**
         * The states are: 0 expects the null start tag; 1 expects its text; 2 expects the end tag;
         * 3 hands every event back to the parent. No attributes are read, so attribute events
         * outside state 3 go to the base class handling.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return NullImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("null" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default :
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  2 :
                        // Only the null end tag in state 2 closes the element. If the text event
                        // never arrives, the machine is still in state 1 and the end tag goes to
                        // the base class handling.
                        if (("null" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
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
                    default :
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }

            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            // The text is stored exactly as received, with no whitespace
                            // collapsing (unlike length in the outer machine), so " a " keeps both
                            // of its spaces.
                            eatValue(value);
                            state = 2;
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        default :
                            break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Assigns the value to the enclosing NullImpl; conversion errors are sent to
             * handleParseConversionException.
             */
            private void eatValue(String value)
                throws SAXException
            {
                try {
                    NullImpl.this._Value = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

    }

    /**
     * Wraps the scalar content of its superclass in a scalar element. Either a name or a type
     * attribute is enough to start the superclass's unmarshaller.
     */
    public static class ScalarImpl
        extends ScalarTypeImpl
        implements ListType.Scalar, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        public final static Class version;

        static {
            Class theClass;
            if (ScalarImpl.jaxbVersionClass == null) {
                try {
                    theClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.JAXBVersion");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ScalarImpl.jaxbVersionClass = theClass;
            } else {
                theClass = ScalarImpl.jaxbVersionClass;
            }
            version = theClass;
        }

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return ListType.Scalar.class;
        }

        public String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        /**
         * The element name reported to the runtime is local name scalar in the empty namespace,
         * matching the Unmarshaller below.
         */
        public String ____jaxb_ri____getLocalName() {
            return "scalar";
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new ScalarImpl.Unmarshaller(context);
        }

        /**
         * Writes the whole scalar element, running the superclass's URI, attribute and body passes
         * inside it in the serializer's required order.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            context.startElement("", "scalar");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty so that a parent running the attribute pass on this item adds none of the
         * scalar's attributes to the parent element.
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
            return ListType.Scalar.class;
        }

        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(schemaFragment);
        }
        private static Grammar schemaFragment;
        static java.lang.Class jaxbVersionClass;

        /**
         * Uses the same states as the other wrappers, 0 to 3, but two attribute names can trigger
         * the hand-off in state 1.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return ScalarImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                switch (state) {
                    case  0 :
                        if (("scalar" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        {
                            // name is checked before type. Whichever is present is consumed and
                            // the event is sent again, so a scalar element with neither attribute
                            // falls to the base class handling.
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            idx = context.getAttribute("", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default :
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            idx = context.getAttribute("", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  2 :
                        // The scalar end tag in state 2 pops the attributes pushed in state 0 and
                        // closes the element.
                        if (("scalar" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        // the inherited type's unmarshaller reads the attributes and body
                        if (("name" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterAttribute((((ScalarTypeImpl) ScalarImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        // The type attribute starts the same superclass handler with the same
                        // return state, so the body is read whichever of the two attributes
                        // arrives first.
                        if (("type" == ___local)&&("" == ___uri)) {
                            spawnHandlerFromEnterAttribute((((ScalarTypeImpl) ScalarImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  1 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            idx = context.getAttribute("", "type");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Text in state 1 is forwarded when name or type is pending; otherwise it is ignored,
             * apart from state 3, which hands it back to the parent.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    switch (state) {
                        case  1 :
                            {
                                int idx = context.getAttribute("", "name");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                idx = context.getAttribute("", "type");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                break;
                            }
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        default :
                            break;
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

    /**
     * Reads the length, name and type attributes, an optional context element
     * and then any number of list, array, scalar and null children.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------");
        }

        /**
         * Lets a parent resume this machine at a chosen state instead of starting at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return ListTypeImpl.this;
        }

        /**
         * The loop lets one event pass through several states. Attributes not yet read are pulled
         * from the pushed set, and the event is then tried again in the next state. For example, a
         * first child list under attributes length="3" name="a" with no type runs 0, 3, 6, 9, 12,
         * and is then spawned as a ListImpl with return state 13.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            // length is required: if it is missing in state 0, the loop breaks to
                            // the base class handling.
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                eatLength(context.eatAttribute(idx));
                                state = 3;
                                continue;
                            }
                            break;
                        }
                    case  3 :
                        {
                            // name and type are optional. Whether or not they are found, the state
                            // moves on, so a missing attribute just leaves its field null.
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                eatName(context.eatAttribute(idx));
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    case  6 :
                        {
                            int idx = context.getAttribute("", "type");
                            if (idx >= 0) {
                                eatType(context.eatAttribute(idx));
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        }
                    case  9 :
                        // A context element is accepted only here, before any item. From state 12
                        // on, a context start tag matches no item name and ends this machine.
                        if (("context" == ___local)&&("" == ___uri)) {
                            // The context element's attributes are pushed so state 10 can find its
                            // length. popAttributes in state 11 balances this push.
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    case  10 :
                        {
                            // The nested context list needs a length too. It is consumed here and
                            // the event is sent again to the current handler; enterAttribute in
                            // state 10 creates the nested object.
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                    case  12 :
                        // Each of the four item names spawns the matching item class as a child
                        // that returns in state 13. The child is then added to the shared list, so
                        // items keep document order and may repeat or mix freely.
                        if (("list" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            // The item Class is looked up by its binary name once and then cached
                            // in the static field. A missing class is reported as
                            // NoClassDefFoundError.
                            Class listImplClass = ListTypeImpl.listImplClass;
                            if (listImplClass == null) {
                                try {
                                    listImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$ListImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.listImplClass = listImplClass;
                            }
                            listImpl.add(((ListImpl) spawnChildFromEnterElement(listImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("array" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            Class arrayImplClass = ListTypeImpl.arrayImplClass;
                            if (arrayImplClass == null) {
                                try {
                                    arrayImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$ArrayImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.arrayImplClass = arrayImplClass;
                            }
                            listImpl.add(((ArrayImpl) spawnChildFromEnterElement(arrayImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("scalar" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            Class scalarImplClass = ListTypeImpl.scalarImplClass;
                            if (scalarImplClass == null) {
                                try {
                                    scalarImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$ScalarImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.scalarImplClass = scalarImplClass;
                            }
                            listImpl.add(((ScalarImpl) spawnChildFromEnterElement(scalarImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("null" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            Class nullImplClass = ListTypeImpl.nullImplClass;
                            if (nullImplClass == null) {
                                try {
                                    nullImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$NullImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.nullImplClass = nullImplClass;
                            }
                            listImpl.add(((NullImpl) spawnChildFromEnterElement(nullImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // No item name matched. State 13 tests the same names again, so this event
                        // ends up handed back to the parent.
                        state = 13;
                        continue;
                    // Each spawned child returns to this state. More items are accepted here, and
                    // the first element of any other name ends this list and goes to the parent.
                    case  13 :
                        if (("list" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            Class listImplClass = ListTypeImpl.listImplClass;
                            if (listImplClass == null) {
                                try {
                                    listImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$ListImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.listImplClass = listImplClass;
                            }
                            listImpl.add(((ListImpl) spawnChildFromEnterElement(listImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("array" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            Class arrayImplClass = ListTypeImpl.arrayImplClass;
                            if (arrayImplClass == null) {
                                try {
                                    arrayImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$ArrayImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.arrayImplClass = arrayImplClass;
                            }
                            listImpl.add(((ArrayImpl) spawnChildFromEnterElement(arrayImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("scalar" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            Class scalarImplClass = ListTypeImpl.scalarImplClass;
                            if (scalarImplClass == null) {
                                try {
                                    scalarImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$ScalarImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.scalarImplClass = scalarImplClass;
                            }
                            listImpl.add(((ScalarImpl) spawnChildFromEnterElement(scalarImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        if (("null" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl listImpl = _getListOrArrayOrScalar();
                            Class nullImplClass = ListTypeImpl.nullImplClass;
                            if (nullImplClass == null) {
                                try {
                                    nullImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl$NullImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.nullImplClass = nullImplClass;
                            }
                            listImpl.add(((NullImpl) spawnChildFromEnterElement(nullImplClass, 13, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default :
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the name exactly as received; no whitespace processing is applied to name or
         * type.
         */
        private void eatName(String value)
            throws SAXException
        {
            try {
                _Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatType(String value)
            throws SAXException
        {
            try {
                _Type = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Whitespace is collapsed before parsing, so " 12 " gives 12. Text that is not an integer
         * goes to handleParseConversionException, and _Length keeps its earlier value because the
         * assignment never runs. BigInteger has no size limit, so large values do not overflow.
         */
        private void eatLength(String value)
            throws SAXException
        {
            try {
                _Length = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * A list with no children reaches its end tag before any start tag has pulled the
         * attributes, so the attribute reading is repeated here. States 9 and 12 just move on, and
         * an empty list arrives at 13, where the end tag goes to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                eatLength(context.eatAttribute(idx));
                                state = 3;
                                continue;
                            }
                            break;
                        }
                    case  3 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                eatName(context.eatAttribute(idx));
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    case  6 :
                        {
                            int idx = context.getAttribute("", "type");
                            if (idx >= 0) {
                                eatType(context.eatAttribute(idx));
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        }
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        {
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  11 :
                        // The nested context object returns in state 11. Its end tag pops the
                        // attributes pushed in state 9 and moves on to the items.
                        if (("context" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 13;
                        continue;
                    case  13 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles attributes that arrive as events instead of being looked up. Each expected name
         * moves to a reading state, 1, 4 or 7, whose text handleText parses; the attribute's end
         * then arrives in state 2, 5 or 8. An unexpected attribute moves past the optional name
         * and type slots.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        // length has no skip path: any other attribute in state 0 goes to the base
                        // class handling.
                        if (("length" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        if (("type" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        // Creates the context's ListTypeImpl as a child that resumes this machine
                        // in state 11, and stores it in _Context right away.
                        if (("length" == ___local)&&("" == ___uri)) {
                            Class listTypeImplClass = ListTypeImpl.listTypeImplClass;
                            if (listTypeImplClass == null) {
                                try {
                                    listTypeImplClass = Class.forName("edu.duke.cabig.rproteomics.data.statml.impl.ListTypeImpl");
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                ListTypeImpl.listTypeImplClass = listTypeImplClass;
                            }
                            _Context = ((ListTypeImpl) spawnChildFromEnterAttribute(listTypeImplClass, 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  12 :
                        state = 13;
                        continue;
                    case  13 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * States 2, 5 and 8 close the attribute opened in enterAttribute and move to the next
         * slot. The other cases mirror enterElement, so pending attributes are still read when an
         * attribute end is the first event seen.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                eatLength(context.eatAttribute(idx));
                                state = 3;
                                continue;
                            }
                            break;
                        }
                    case  2 :
                        if (("length" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        {
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                eatName(context.eatAttribute(idx));
                                state = 6;
                                continue;
                            }
                            state = 6;
                            continue;
                        }
                    case  5 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        {
                            int idx = context.getAttribute("", "type");
                            if (idx >= 0) {
                                eatType(context.eatAttribute(idx));
                                state = 9;
                                continue;
                            }
                            state = 9;
                            continue;
                        }
                    case  8 :
                        if (("type" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        {
                            int idx = context.getAttribute("", "length");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                    case  12 :
                        state = 13;
                        continue;
                    case  13 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default :
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * States 1, 4 and 7 receive an attribute's value. For example, length text "5" is parsed
         * to 5, and the state moves to 2 to wait for that attribute's end.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            {
                                int idx = context.getAttribute("", "length");
                                if (idx >= 0) {
                                    eatLength(context.eatAttribute(idx));
                                    state = 3;
                                    continue;
                                }
                                // If no length is available in state 0, the text is ignored.
                                return ;
                            }
                        case  1 :
                            eatLength(value);
                            state = 2;
                            return ;
                        case  3 :
                            {
                                int idx = context.getAttribute("", "name");
                                if (idx >= 0) {
                                    eatName(context.eatAttribute(idx));
                                    state = 6;
                                    continue;
                                }
                                state = 6;
                                continue;
                            }
                        case  4 :
                            eatName(value);
                            state = 5;
                            return ;
                        case  6 :
                            {
                                int idx = context.getAttribute("", "type");
                                if (idx >= 0) {
                                    eatType(context.eatAttribute(idx));
                                    state = 9;
                                    continue;
                                }
                                state = 9;
                                continue;
                            }
                        case  7 :
                            eatType(value);
                            state = 8;
                            return ;
                        case  9 :
                            state = 12;
                            continue;
                        case  10 :
                            {
                                int idx = context.getAttribute("", "length");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                                // Text inside the context element when no length is pending is
                                // dropped.
                                return ;
                            }
                        case  12 :
                            // Text that arrives where items are expected ends this machine, and
                            // the text goes to the parent.
                            state = 13;
                            continue;
                        case  13 :
                            revertToParentFromText(value);
                            return ;
                        // Text in any other state, such as 2, 5, 8 or 11, is ignored.
                        default :
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException while handling text, including one from a handler reached
                // through getCurrentHandler, is reported through handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
