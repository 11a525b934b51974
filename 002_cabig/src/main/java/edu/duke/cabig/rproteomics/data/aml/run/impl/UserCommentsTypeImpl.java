/*
 * Maps a list of text comments to and from XML "comment" elements in the aml-run namespace. The
 * inner Unmarshaller is a SAX-driven state machine that appends the text of each consecutive
 * "comment" element to the shared _Comment list. It hands control back to the parent handler on
 * the first event it does not accept. serializeBody writes the same list back out as one "comment"
 * element per entry, in list order. _getComment creates the list lazily, so getComment callers and
 * unmarshalling share one instance, while the serialize methods treat a null list as empty.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType;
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

public class UserCommentsTypeImpl
    implements UserCommentsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * States: 0 is before any comment, 1 is inside a comment start tag and awaiting its text, 2 is
     * after the text and awaiting the end tag, and 3 is between comments, where another comment or
     * a return to the parent is expected.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Object owner()
        {
            return (UserCommentsTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            do
                switch (state) {
                case 0:
                    // Names are compared with ==, so a match depends on the context passing the
                    // same String instances as these literals.
                    if ("comment" == ___local && "rproteomics.cabig.duke.edu/1/aml-run" == ___uri) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return;
                    } else {
                        // Any other element jumps to state 3 and is rechecked there, where it
                        // reverts to the parent, so an element with zero comments is accepted.
                        state = 3;
                        continue;
                    }

                case 3:
                    if ("comment" == ___local && "rproteomics.cabig.duke.edu/1/aml-run" == ___uri) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return;
                    } else {
                        // The first non-comment element after a finished comment ends this list
                        // and passes the event back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }

                default:
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
            while (true);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                case 0:
                    // With no comment seen yet, the event is replayed as state 3 and handed to the
                    // parent.
                    state = 3;
                    continue;

                case 2:
                    // Only the end of a "comment" element in state 2 closes the current entry and
                    // pops the attributes pushed when it opened; any other end tag goes to the
                    // superclass.
                    if ("comment" == ___local && "rproteomics.cabig.duke.edu/1/aml-run" == ___uri) {
                        context.popAttributes();
                        state = 3;
                        return;
                    } else {
                        break;
                    }

                case 3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;

                default:
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do
                switch (state) {
                // Attributes are not expected here, so states 0 and 3 hand them to the parent.
                case 0:
                    state = 3;
                    continue;

                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;

                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return;
                }
            while (true);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do
                switch (state) {
                case 0:
                    state = 3;
                    continue;

                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;

                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return;
                }
            while (true);
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                do
                    switch (state) {
                    case 0:
                        state = 3;
                        continue;

                    case 3:
                        revertToParentFromText(value);
                        return;

                    // Example: two comment elements holding "a" and "b" step through states 0, 1,
                    // 2, 3, 1, 2, 3 and leave the list as ["a", "b"].
                    case 1:
                        eatText1(value);
                        state = 2;
                        return;

                    // Text arriving in state 2 is ignored.
                    default:
                        return;
                    }
                while (true);
            }
            catch (RuntimeException e) {
                // Runtime failures inside the state machine are passed to
                // handleUnexpectedTextException with the text that caused them.
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // The raw text is stored with no conversion, and any failure goes to
                // handleParseConversionException.
                _getComment().add(value);
            }
            catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "----");
        }

        /**
         * Lets a caller start the machine at a chosen state instead of the start.
         */
        protected Unmarshaller(UnmarshallingContext context, int state)
        {
            this(context);
            this.state = state;
        }
    }


    public static final Class version = (JAXBVersion.class);
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return (UserCommentsType.class);
    }

    public List getComment()
    {
        return _getComment();
    }

    protected ListImpl _getComment()
    {
        // The list stays null until first requested, so getComment and unmarshalling both create
        // and then reuse this same list.
        if (_Comment == null)
            _Comment = new ListImpl(new ArrayList());
        return _Comment;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        // A null list counts as empty, and the loop stops once idx reaches that length.
        int len = _Comment == null ? 0 : _Comment.size();
        do {
            if (idx == len)
                break;
            // Each entry steps the serializer through the start tag, the end of namespace
            // declarations, the end of attributes, the text and the end tag.
            context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "comment");
            int ___idx1 = idx;
            try {
                ___idx1++;
            }
            catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endNamespaceDecls();
            int ___idx1_1 = idx;
            try {
                ___idx1_1++;
            }
            catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                // idx advances inside the get call, so a non-String entry throws
                // ClassCastException before it advances the count. That exception goes to
                // handlePrintConversionException, and the loop still moves on to the next entry.
                context.text(((java.lang.String) _Comment.get(idx++)), "Comment");
            }
            catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } while (true);
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        // Walks the list length without writing any attributes, because comments are written only
        // as element text.
        int idx = 0;
        int len = _Comment == null ? 0 : _Comment.size();
        do {
            if (idx == len)
                break;
            try {
                idx++;
            }
            catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        } while (true);
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        // Walks the list length without declaring any namespace URIs.
        int idx = 0;
        int len = _Comment == null ? 0 : _Comment.size();
        do {
            if (idx == len)
                break;
            try {
                idx++;
            }
            catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
        } while (true);
    }

    public Class getPrimaryInterface()
    {
        return ( UserCommentsType.class);
    }

    public DocumentDeclaration createRawValidator()
    {
        // The schema fragment is built on the first call and cached in the static field, while
        // every call returns a new REDocumentDeclaration over it.
        if (schemaFragment == null)
            schemaFragment = SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Backing list for getComment, null until _getComment first runs.
     */
    protected ListImpl _Comment;

}
