/*
 * Holds a benchmark model record made of one lsid string and an ordered list of comment strings,
 * and moves it to and from XML in the aml-routine namespace. The getters and setter work on the
 * same two fields that serializeBody writes out and the nested Unmarshaller fills in, so a parsed
 * object serializes back in the same element order: one lsid element, then each comment element.
 * The comment list is created only on first access, and the serializer treats a list that was
 * never created as empty. The Unmarshaller is a state machine driven by enter, leave and text
 * events, so its calls must arrive in document order.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkModelType;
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

public class BenchmarkModelTypeImpl implements BenchmarkModelType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Left null until _getComment first runs; the serialize methods test for null rather than
     * forcing the list into existence.
     */
    protected ListImpl _Comment;
    protected String _Lsid;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    /**
     * Shared by every instance and filled once, on the first createRawValidator call that finds it
     * null.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkModelType.class);
    }

    /**
     * Even plain reads through getComment allocate the list; once made it is never replaced, so a
     * caller holding the returned list keeps seeing later additions, including those made by
     * eatText2.
     */
    protected ListImpl _getComment() {
        if (_Comment == null) {
            _Comment = new ListImpl(new java.util.ArrayList());
        }
        return _Comment;
    }

    /**
     * Returns the live backing list, so adding to it changes what serializeBody writes.
     */
    public java.util.List getComment() {
        return this._getComment();
    }

    public String getLsid() {
        return _Lsid;
    }

    public void setLsid(String value) {
        _Lsid = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new BenchmarkModelTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the lsid element first and then one comment element per list entry, in list order;
     * with two comments, len is 2 and the loop runs for idx 0 and 1, producing lsid, comment,
     * comment.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx;
        int len;
        idx = 0;
        if (_Comment == null) {
            len = 0;
        } else {
            len = _Comment.size();
        }
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "lsid");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // Conversion failures are routed to Util.handlePrintConversionException instead of
            // escaping directly, and the element is still closed afterwards.
            context.text(_Lsid, "Lsid");
        } catch (Exception _x) {
            Util.handlePrintConversionException(this, _x, context);
        }
        context.endElement();
        // idx advances only inside the text call below, so each pass consumes exactly one comment.
        while (idx!= len) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "comment");
            int idx2 = idx;
            try {
                idx2 ++;
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endNamespaceDecls();
            int idx3 = idx;
            try {
                idx3 ++;
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endAttributes();
            try {
                // get(idx++) increments idx before the cast runs, so even when an entry is not a
                // String and the cast throws into the catch below, the loop still moves on to the
                // next entry.
                context.text((String) _Comment.get(idx++), "Comment");
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
            context.endElement();
        }
    }

    /**
     * Neither lsid nor comment carries attributes, so the loop only walks the index across the
     * list and writes nothing.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx;
        int len;
        idx = 0;
        if (_Comment == null) {
            len = 0;
        } else {
            len = _Comment.size();
        }
        while (idx!= len) {
            try {
                idx ++;
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
        }
    }

    /**
     * No namespace URIs are declared for this content; the loop steps through the list without
     * output.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx;
        int len;
        idx = 0;
        if (_Comment == null) {
            len = 0;
        } else {
            len = _Comment.size();
        }
        while (idx!= len) {
            try {
                idx ++;
            } catch (Exception _x) {
                Util.handlePrintConversionException(this, _x, context);
            }
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.BenchmarkModelType.class);
    }

    /**
     * Builds a new validator each call over the cached schema fragment, which is deserialized only
     * while the static field is still null.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State-machine unmarshaller: one lsid element followed by any number of comment elements.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller resume parsing from a given state; the delegating constructor runs first,
         * so this assignment overrides the state set during construction.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return BenchmarkModelTypeImpl.this;
        }

        /**
         * State 0 accepts only the lsid start tag, and states 3 and 6 accept a comment start tag
         * and move to 4. In state 3 any other element drops to 6 and loops again, so state 6
         * decides: a non-comment element there hands the event back to the parent handler, ending
         * this object. A state with no matching case falls through to super.enterElement.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)&&("lsid" == ___local)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        } else {
                            break;
                        }
                    case  3 :
                        if (("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)&&("comment" == ___local)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        } else {
                            state = 6;
                            continue;
                        }
                    case  6 :
                        if (("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)&&("comment" == ___local)) {
                            context.pushAttributes(__atts, true);
                            state = 4;
                            return ;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * States 2 and 5 close the lsid and comment elements and pop the attributes pushed on
         * entry, keeping pushes and pops balanced. Tracing <lsid>X</lsid><comment>a</comment>: 0
         * to 1 on the lsid start, 1 to 2 on text, 2 to 3 on the lsid end, 3 to 4 on the comment
         * start, 4 to 5 on text, 5 to 6 on the comment end; the parent's end tag then arrives in
         * state 6 and is passed back up.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        if (("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)&&("lsid" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        } else {
                            break;
                        }
                    // State 3 means no comment has been seen yet; zero comments are allowed, so it
                    // is treated as state 6 and the event is dispatched again.
                    case  3 :
                        state = 6;
                        continue;
                    case  5 :
                        if (("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)&&("comment" == ___local)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        } else {
                            break;
                        }
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * This type consumes no attributes; once lsid is done, an attribute event ends the object
         * through state 6.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        state = 6;
                        continue;
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Only states 1 and 4 store text; text arriving in states 0, 2 or 5 is dropped by the
         * final return, and a RuntimeException from any branch goes to
         * handleUnexpectedTextException.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  3 :
                            state = 6;
                            continue;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            eatText1(value);
                            // Moving to state 2 right after storing means further text before the
                            // lsid end tag is ignored rather than overwriting the value.
                            state = 2;
                            return ;
                        case  4 :
                            eatText2(value);
                            state = 5;
                            return ;
                    }
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Plain assignment, so a later value replaces any earlier lsid.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Lsid = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Each comment element's text appends one entry, so document order becomes list order and
         * duplicate comments are kept.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _getComment().add(value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
