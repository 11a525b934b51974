/*
 * Converts an mzXML root record between Java objects and XML events in both directions. The outer
 * class holds a required msRun child, an optional index, an indexOffset that may be xsi:nil, and
 * an optional sha1 string. IndexTypeImpl holds a name attribute and an ordered list of
 * OffsetTypeImpl entries, and each entry pairs a BigInteger id attribute with a long text value.
 * Serialization writes the fields in a fixed order through XMLSerializer, and each child goes
 * through its URI, then attribute, then body phases. Unmarshalling feeds events to each class's
 * inner Unmarshaller, a state machine that spawns child handlers with a resume state and hands
 * control back to its parent once its content is complete.
 */
package edu.duke.cabig.rproteomics.data.mzxml.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.mzxml.MsRunType;
import edu.duke.cabig.rproteomics.data.mzxml.MzXMLType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MzXMLTypeImpl
    implements MzXMLType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Optional; when null, serializeBody writes no index element at all.
     */
    protected MzXMLType.IndexType _Index;
    /**
     * Treated as required: serializeBody casts it to JAXBObject with no null check, so it must
     * hold an object that implements that interface before serializing.
     */
    protected MsRunType _MsRun;
    /**
     * Null does not mean absent: serializeBody still writes an indexOffset element and marks it
     * xsi:nil="true", and unmarshalling a nil element sets this back to null.
     */
    protected Long _IndexOffset;
    /**
     * Optional; when null, no sha1 element is written. Unmarshalling stores the element text here
     * exactly as read, without collapsing whitespace.
     */
    protected String _Sha1;
    public final static Class version = (JAXBVersion.class);
    /**
     * Filled on the first call to createRawValidator and reused by every later call from any
     * instance, since it is static.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (MzXMLType.class);
    }

    public MzXMLType.IndexType getIndex() {
        return _Index;
    }

    public void setIndex(MzXMLType.IndexType value) {
        _Index = value;
    }

    public MsRunType getMsRun() {
        return _MsRun;
    }

    public void setMsRun(MsRunType value) {
        _MsRun = value;
    }

    public Long getIndexOffset() {
        return _IndexOffset;
    }

    public void setIndexOffset(Long value) {
        _IndexOffset = value;
    }

    public String getSha1() {
        return _Sha1;
    }

    public void setSha1(String value) {
        _Sha1 = value;
    }

    /**
     * The returned handler is bound to this instance, so every value it parses is written straight
     * into this object's fields rather than into a new object.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new MzXMLTypeImpl.Unmarshaller(context);
    }

    /**
     * Writes the children in the order msRun, index, indexOffset, sha1. The Unmarshaller's states
     * expect this same order, so reordering these blocks would produce XML that this class cannot
     * read back.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // An msRun object that is itself an Element writes its own tag, and its URIs and
        // attributes are forwarded by serializeURIs and serializeAttributes below, so only its
        // body is emitted here. Any other msRun object is wrapped in an msRun element built by
        // this method.
        if (_MsRun instanceof Element) {
            context.childAsBody(((JAXBObject) _MsRun), "MsRun");
        } else {
            // Each wrapped child follows the same sequence: start tag, child's namespace URIs,
            // endNamespaceDecls, child's attributes, endAttributes, child's body, end tag.
            // Declarations must be closed before attributes, and attributes before content, so the
            // steps cannot be swapped.
            context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "msRun");
            context.childAsURIs(((JAXBObject) _MsRun), "MsRun");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _MsRun), "MsRun");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _MsRun), "MsRun");
            context.endElement();
        }
        // The index element is written only when an index object is set. Its name attribute comes
        // from the child's serializeAttributes and its offset entries from the child's
        // serializeBody.
        if (_Index!= null) {
            context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "index");
            context.childAsURIs(((JAXBObject) _Index), "Index");
            context.endNamespaceDecls();
            context.childAsAttributes(((JAXBObject) _Index), "Index");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Index), "Index");
            context.endElement();
        }
        // This element is always written, even when the offset is null, because a null offset is
        // represented as a nil element and not as a missing one.
        context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "indexOffset");
        // The XML Schema instance namespace has to be declared before endNamespaceDecls closes the
        // declaration phase; otherwise the nil attribute written below would have no bound prefix.
        if (_IndexOffset == null) {
            context.getNamespaceContext().declareNamespace("http://www.w3.org/2001/XMLSchema-instance", null, true);
        }
        context.endNamespaceDecls();
        if (_IndexOffset == null) {
            // For a null offset the output has the form <indexOffset xsi:nil="true"/>, with no
            // text content.
            context.startAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
            try {
                context.text("true", "IndexOffset");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.endAttributes();
        if (_IndexOffset!= null) {
            if (_IndexOffset instanceof Long) {
                try {
                    // printLong writes the value in decimal, so an offset of 98765 becomes the
                    // text "98765".
                    context.text(DatatypeConverter.printLong(_IndexOffset), "IndexOffset");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            } else {
                Util.handleTypeMismatchError(context, this, "IndexOffset", _IndexOffset);
            }
        }
        context.endElement();
        // sha1 has no attributes or child namespaces, so both phases are closed at once and the
        // stored string is written as the element text.
        if (_Sha1!= null) {
            context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "sha1");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Sha1, "Sha1");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Contributes only when msRun is an Element. In that case the msRun object's attributes are
     * emitted in this object's attribute phase, matching the branch in serializeBody that then
     * emits only its body.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_MsRun instanceof Element) {
            context.childAsAttributes(((JAXBObject) _MsRun), "MsRun");
        }
    }

    /**
     * Same condition as serializeAttributes: an Element-valued msRun adds its namespace URIs
     * during this object's URI phase, and every other case adds nothing here.
     */
    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        if (_MsRun instanceof Element) {
            context.childAsURIs(((JAXBObject) _MsRun), "MsRun");
        }
    }

    public Class getPrimaryInterface() {
        return (MzXMLType.class);
    }

    /**
     * Only the first call deserializes the schema fragment. Later calls wrap the cached Grammar in
     * a new REDocumentDeclaration, so each caller receives its own declaration object over a
     * shared grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (MzXMLTypeImpl.schemaFragment == null) {
            MzXMLTypeImpl.schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(MzXMLTypeImpl.schemaFragment);
    }

    /**
     * Tracks the root content model. State 0 expects msRun; 1 means msRun is done and the optional
     * index may follow; 2 and 3 cover index; 4 and 5 expect indexOffset; 11 and 12 read an xsi:nil
     * value; 6 waits for the indexOffset end tag; 7 offers the optional sha1; 8 and 9 cover sha1;
     * 10 means complete; 13 and 14 cover an msRun whose content is handed to MsRunTypeImpl.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------");
        }

        /**
         * Lets a caller resume this handler at a chosen state instead of the constructor's
         * default.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing MzXMLTypeImpl, the object whose fields this handler fills.
         */
        public Object owner() {
            return MzXMLTypeImpl.this;
        }

        /**
         * The labelled loop lets a state change and then re-examine the same event with continue.
         * For example, in state 1 any element other than index means the index is absent, so the
         * state becomes 4 and that element is tested as indexOffset. Events that no state matches
         * leave the loop and go to the base class.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            State: while (true) {
                switch (state) {
                    case  0 : {
                        // Names are compared with ==, so a match needs the context to pass the
                        // same String instances as these literals. spawnChildFromEnterElement
                        // gives this event and the rest of msRun to a new MsRunImpl handler, which
                        // stores the result in _MsRun, and this handler resumes at state 1
                        // afterwards.
                        if (("msRun" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            MzXMLTypeImpl.this._MsRun = ((MsRunImpl) spawnChildFromEnterElement((MsRunImpl.class), 1, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        if (("msRun" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            // The msRun element's attributes are kept on the context so that state
                            // 13 can hand them out one at a time.
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        break;
                    }
                    case  1 : {
                        if (("index" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 2;
                            return ;
                        }
                        // index is optional, so any other element skips it. The same element is
                        // then retried in state 4.
                        state = 4;
                        continue State;
                    }
                    // Inside an index start tag. If the name attribute is still pending, it is
                    // consumed through the context, and the element event is re-sent to whichever
                    // handler is current afterwards. That is the IndexTypeImpl handler once the
                    // name attribute has reached enterAttribute's state 2.
                    case  2 : {
                        int attIdx;
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    }
                    case  4 : {
                        // indexOffset is required here; this state has no fallthrough. Its
                        // attributes are pushed so that state 5 can look for xsi:nil before any
                        // text arrives.
                        if (("indexOffset" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return ;
                        }
                        break;
                    }
                    // A pending xsi:nil attribute is read and the offset cleared, and then the
                    // same event is replayed in state 6. A nil indexOffset therefore skips the
                    // text-parsing path completely.
                    case  5 : {
                        int attIdx;
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue State;
                        }
                        break;
                    }
                    // sha1 is optional. Any other element means the root content is finished, so
                    // the state becomes 10 and the element is passed on from there.
                    case  7 : {
                        if (("sha1" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 8;
                            return ;
                        }
                        state = 10;
                        continue State;
                    }
                    // Every field has been read. The event belongs to the parent, so control and
                    // the event go back to the parent handler.
                    case  10 : {
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    // Each run attribute (endTime, scanCount, startTime) is checked in turn. The
                    // first one still pending is consumed, and the element event is then re-sent
                    // to the current handler, which is the MsRunTypeImpl spawned in
                    // enterAttribute's state 13 once that attribute has been seen.
                    case  13 : {
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "endTime");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "scanCount");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "startTime");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                        }
                        // With no run attributes left, a parentFile element starts the
                        // MsRunTypeImpl content directly. This handler resumes at state 14 to wait
                        // for the msRun end tag.
                        if (("parentFile" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            MzXMLTypeImpl.this._MsRun = ((MsRunTypeImpl) spawnChildFromEnterElement((MsRunTypeImpl.class), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * The attribute text itself is not inspected: once xsi:nil has been found, the offset is
         * set to null whatever its value is.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                MzXMLTypeImpl.this._IndexOffset = null;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * End tags close the element opened by the matching state. Each popAttributes pairs with
         * the pushAttributes made when that element was entered; skipping it would leave that
         * element's attributes on the context for the parent's lookups.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            State: while (true) {
                switch (state) {
                    // An msRun end with no index before it moves on to state 4, and the end tag is
                    // then tested there.
                    case  1 : {
                        state = 4;
                        continue State;
                    }
                    case  2 : {
                        int attIdx;
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    // The index child has returned here at state 3. Its end tag restores the
                    // attribute stack, and reading continues with indexOffset.
                    case  3 : {
                        if (("index" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.popAttributes();
                            state = 4;
                            return ;
                        }
                        break;
                    }
                    // An empty element such as <indexOffset xsi:nil="true"/> produces no text
                    // event, so the nil attribute is handled at the end tag. The flow goes to
                    // state 6, and continue then pops the attributes and reaches state 7. Without
                    // nil and with no text, nothing matches here and the event goes to the base
                    // class.
                    case  5 : {
                        int attIdx;
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue State;
                        }
                        break;
                    }
                    // Reached after either the parsed value or the nil handling. The indexOffset
                    // end tag moves on to the optional sha1.
                    case  6 : {
                        if (("indexOffset" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.popAttributes();
                            state = 7;
                            return ;
                        }
                        break;
                    }
                    // An end tag seen while sha1 is still possible means sha1 is absent. The state
                    // becomes 10, and the tag is handed to the parent.
                    case  7 : {
                        state = 10;
                        continue State;
                    }
                    // The sha1 text has already been stored in state 8, so its end tag only
                    // restores attributes and marks the content complete.
                    case  9 : {
                        if (("sha1" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.popAttributes();
                            state = 10;
                            return ;
                        }
                        break;
                    }
                    case  10 : {
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    case  13 : {
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "endTime");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "scanCount");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "startTime");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    // The MsRunTypeImpl child has returned here at state 14. The msRun end tag
                    // pops that element's attributes and continues with the optional index at
                    // state 1.
                    case  14 : {
                        if (("msRun" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                            context.popAttributes();
                            state = 1;
                            return ;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Attribute events are where attribute-driven children are spawned. A name attribute in
         * state 2 creates the IndexTypeImpl handler, which resumes this one at state 3. The
         * xsi:nil attribute in state 5 leads to state 11 to read its value. A run attribute in
         * state 13 creates MsRunTypeImpl with resume state 14.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            State: while (true) {
                switch (state) {
                    case  1 : {
                        state = 4;
                        continue State;
                    }
                    case  2 : {
                        if (("name" == ___local)&&("" == ___uri)) {
                            // The IndexTypeImpl handler starts on this same name attribute, so it
                            // reads the name itself before taking the offset elements.
                            MzXMLTypeImpl.this._Index = ((IndexTypeImpl) spawnChildFromEnterAttribute((IndexTypeImpl.class), 3, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    }
                    case  5 : {
                        if (("nil" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 11;
                            return ;
                        }
                        break;
                    }
                    case  7 : {
                        state = 10;
                        continue State;
                    }
                    case  10 : {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    case  13 : {
                        if (("endTime" == ___local)&&("" == ___uri)) {
                            MzXMLTypeImpl.this._MsRun = ((MsRunTypeImpl) spawnChildFromEnterAttribute((MsRunTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("scanCount" == ___local)&&("" == ___uri)) {
                            MzXMLTypeImpl.this._MsRun = ((MsRunTypeImpl) spawnChildFromEnterAttribute((MsRunTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        if (("startTime" == ___local)&&("" == ___uri)) {
                            MzXMLTypeImpl.this._MsRun = ((MsRunTypeImpl) spawnChildFromEnterAttribute((MsRunTypeImpl.class), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors the other event methods for the pass-through states. State 12 is the only state
         * that closes an attribute this handler opened itself: the end of xsi:nil, after its value
         * was read in state 11.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            State: while (true) {
                switch (state) {
                    case  1 : {
                        state = 4;
                        continue State;
                    }
                    case  2 : {
                        int attIdx;
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    }
                    case  5 : {
                        int attIdx;
                        attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                        if (attIdx >= 0) {
                            String v = context.eatAttribute(attIdx);
                            eatText1(v);
                            state = 6;
                            continue State;
                        }
                        break;
                    }
                    case  7 : {
                        state = 10;
                        continue State;
                    }
                    case  10 : {
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    // The nil value was taken in state 11. Closing the attribute moves to state 6,
                    // where only the indexOffset end tag is accepted.
                    case  12 : {
                        if (("nil" == ___local)&&("http://www.w3.org/2001/XMLSchema-instance" == ___uri)) {
                            state = 6;
                            return ;
                        }
                        break;
                    }
                    case  13 : {
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "endTime");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "scanCount");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        {
                            int attIdx;
                            attIdx = context.getAttribute("", "startTime");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text is consumed only where a value is expected: state 5 for the offset, 8 for sha1, and
         * 11 for the nil attribute value. In other states the text is passed through or dropped,
         * so whitespace between elements does not disturb the state. A RuntimeException anywhere
         * in the loop is handed to handleUnexpectedTextException along with the text.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                state:
                while (true) {
                    switch (state) {
                        case  1 : {
                            state = 4;
                            continue;
                        }
                        // Text inside an index start tag goes to the child only if the name
                        // attribute is still pending. Otherwise it is dropped.
                        case  2 : {
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "name");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            return ;
                        }
                        case  5 : {
                            {
                                int attIdx;
                                // A pending xsi:nil takes priority over the element's text, so a
                                // nil element never reaches the long parser below.
                                attIdx = context.getAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 6;
                                    continue;
                                }
                            }
                            // Without nil, the text is the offset value. For example, " 4096 " is
                            // collapsed and parsed to 4096, and the state then waits for the end
                            // tag.
                            eatText2(value);
                            state = 6;
                            return ;
                        }
                        case  7 : {
                            state = 10;
                            continue;
                        }
                        case  8 : {
                            // The sha1 text is stored as given and the state moves to 9, where
                            // only the sha1 end tag is accepted.
                            eatText3(value);
                            state = 9;
                            return ;
                        }
                        case  10 : {
                            revertToParentFromText(value);
                            return ;
                        }
                        case  11 : {
                            // Here the text is the value of the xsi:nil attribute opened in
                            // enterAttribute. It goes to eatText1, which clears the offset, and
                            // state 12 then waits for the attribute's end.
                            eatText1(value);
                            state = 12;
                            return ;
                        }
                        case  13 : {
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "endTime");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "scanCount");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            {
                                int attIdx;
                                attIdx = context.getAttribute("", "startTime");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                    return ;
                                }
                            }
                            // Text inside msRun with no run attribute pending is dropped.
                            return ;
                        }
                        default: {
                            return ;
                        }
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Whitespace is collapsed before parsing, so line breaks around the number are allowed.
         * Input that is not a number, or that falls outside the long range, makes the parser
         * throw. The exception goes to handleParseConversionException, and the earlier field value
         * stays because the assignment never runs.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                MzXMLTypeImpl.this._IndexOffset = new Long(DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value)));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Unlike the offset, the text is stored without collapsing whitespace, so any spaces
         * around a digest string are kept.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                MzXMLTypeImpl.this._Sha1 = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

    /**
     * Holds a named index: the name attribute plus an ordered list of offset entries, each written
     * as its own offset element.
     */
    public static class IndexTypeImpl
        implements MzXMLType.IndexType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Stays null until _getOffset first runs. The serialize methods treat null as an empty
         * list, so an untouched index writes no offset elements.
         */
        protected ListImpl _Offset;
        /**
         * Written as the index's only attribute by serializeAttributes, and read from the name
         * attribute by this class's Unmarshaller.
         */
        protected String _Name;
        public final static Class version = (JAXBVersion.class);
        /**
         * A separate cache from the outer class's fragment, filled by this class's
         * createRawValidator.
         */
        private static Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (MzXMLType.IndexType.class);
        }

        /**
         * Creates the backing list on first use, so callers never see null. Every later call
         * returns the same list object.
         */
        protected ListImpl _getOffset() {
            if (_Offset == null) {
                _Offset = new ListImpl(new ArrayList());
            }
            return _Offset;
        }

        /**
         * Returns that same list object, so entries a caller adds here are what serializeBody
         * writes later.
         */
        public List getOffset() {
            return this._getOffset();
        }

        public String getName() {
            return _Name;
        }

        public void setName(String value) {
            _Name = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            return new Unmarshaller(context);
        }

        /**
         * Writes one offset element per list entry, in list order; a list of three entries gives
         * three offset elements. Each entry is cast to JAXBObject, so the list may hold only such
         * objects, for example OffsetTypeImpl, and each entry supplies its own URIs, id attribute
         * and value text.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Offset == null)? 0 :_Offset.size());
            while (idx1!= len1) {
                context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "offset");
                int idx_0 = idx1;
                context.childAsURIs(((JAXBObject) _Offset.get((idx_0 + 0))), "Offset");
                context.endNamespaceDecls();
                int idx_1 = idx1;
                context.childAsAttributes(((JAXBObject) _Offset.get((idx_1 + 0))), "Offset");
                context.endAttributes();
                context.childAsBody(((JAXBObject) _Offset.get((idx1 + 0))), "Offset");
                context.endElement();
                idx1 += 1;
            }
        }

        /**
         * The name attribute is written on every call, whether or not a name was set. The offset
         * entries contribute no attributes to the index element itself.
         */
        public void serializeAttributes(XMLSerializer context)
            throws SAXException
        {
            int idx1 = 0;
            int len1 = ((_Offset == null)? 0 :_Offset.size());
            context.startAttribute("", "name");
            try {
                context.text(_Name, "Name");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
            while (idx1!= len1) {
                idx1 += 1;
            }
        }

        /**
         * The index element adds no namespace URIs of its own.
         */
        public void serializeURIs(XMLSerializer context)
            throws SAXException
        {
            int len1 = ((_Offset == null)? 0 :_Offset.size());
            int idx1 = 0;
            while (idx1!= len1) {
                idx1 += 1;
            }
        }

        public Class getPrimaryInterface() {
            return (MzXMLType.IndexType.class);
        }

        /**
         * Same lazy caching as the outer createRawValidator, but using this class's own static
         * fragment.
         */
        public DocumentDeclaration createRawValidator() {
            if (MzXMLTypeImpl.IndexTypeImpl.schemaFragment == null) {
                MzXMLTypeImpl.IndexTypeImpl.schemaFragment = SchemaDeserializer.deserialize("");
            }
            return new REDocumentDeclaration(MzXMLTypeImpl.IndexTypeImpl.schemaFragment);
        }

        /**
         * One offset entry: a long written as element text and a BigInteger written as the id
         * attribute.
         */
        public static class OffsetTypeImpl
            implements MzXMLType.IndexType.OffsetType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * A long cannot be null, so this flag records whether a value was ever supplied. It
             * separates an unset value from a real 0. setValue and the unmarshaller's eatText2 set
             * it.
             */
            protected boolean has_Value;
            protected long _Value;
            /**
             * Written through printInteger, so ids of any size are kept. The unmarshaller fills it
             * from the id attribute.
             */
            protected BigInteger _Id;
            public final static Class version = (JAXBVersion.class);
            private static Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS() {
                return (MzXMLType.IndexType.OffsetType.class);
            }

            public long getValue() {
                return _Value;
            }

            /**
             * Also marks the value as present, which stops the serialize methods from reporting it
             * as missing.
             */
            public void setValue(long value) {
                _Value = value;
                has_Value = true;
            }

            public BigInteger getId() {
                return _Id;
            }

            public void setId(BigInteger value) {
                _Id = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
                return new Unmarshaller(context);
            }

            /**
             * A never-set value is reported to the context as a missing object. If reportError
             * returns, the default 0 is then printed as the text.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
                try {
                    context.text(DatatypeConverter.printLong(_Value), "Value");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
            }

            /**
             * Repeats the missing-value check, then writes the id attribute in decimal; an id of 7
             * becomes id="7".
             */
            public void serializeAttributes(XMLSerializer context)
                throws SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
                context.startAttribute("", "id");
                try {
                    context.text(DatatypeConverter.printInteger(_Id), "Id");
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttribute();
            }

            /**
             * Offset entries declare no namespace URIs. This method only repeats the missing-value
             * report.
             */
            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
                if (!has_Value) {
                    context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "Value"));
                }
            }

            public Class getPrimaryInterface() {
                return (MzXMLType.IndexType.OffsetType.class);
            }

            public DocumentDeclaration createRawValidator() {
                if (MzXMLTypeImpl.IndexTypeImpl.OffsetTypeImpl.schemaFragment == null) {
                    MzXMLTypeImpl.IndexTypeImpl.OffsetTypeImpl.schemaFragment = SchemaDeserializer.deserialize("");
                }
                return new REDocumentDeclaration(MzXMLTypeImpl.IndexTypeImpl.OffsetTypeImpl.schemaFragment);
            }

            /**
             * States: 0 expects the id attribute, 1 reads its text, 2 waits for the attribute end,
             * 3 reads the element text as the value, and 4 means done, where control goes back to
             * the IndexTypeImpl handler.
             */
            public class Unmarshaller
                extends AbstractUnmarshallingEventHandlerImpl
            {


                public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-----");
                }

                protected Unmarshaller(UnmarshallingContext context, int startState) {
                    this(context);
                    state = startState;
                }

                public Object owner() {
                    return MzXMLTypeImpl.IndexTypeImpl.OffsetTypeImpl.this;
                }

                /**
                 * In state 0 the id may still be in the attribute set the parent pushed when it
                 * entered the offset element. It is read and parsed there, and the state jumps to
                 * 3 without any attribute events.
                 */
                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    State: while (true) {
                        switch (state) {
                            case  0 : {
                                int attIdx;
                                attIdx = context.getAttribute("", "id");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue State;
                                }
                                break;
                            }
                            case  4 : {
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                /**
                 * Collapses whitespace and parses an arbitrary-size integer, so " 42 " becomes 42.
                 * A parse failure goes to handleParseConversionException and leaves the previous
                 * id in place.
                 */
                private void eatText1(String value)
                    throws SAXException
                {
                    try {
                        OffsetTypeImpl.this._Id = DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    State: while (true) {
                        switch (state) {
                            case  0 : {
                                int attIdx;
                                attIdx = context.getAttribute("", "id");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue State;
                                }
                                break;
                            }
                            case  4 : {
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                /**
                 * When the id comes as an attribute event, state 1 is where handleText reads its
                 * value. This method has no loop because neither of its matching states needs to
                 * re-check the same event.
                 */
                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch (state) {
                        case  0 : {
                            if (("id" == ___local)&&("" == ___uri)) {
                                state = 1;
                                return ;
                            }
                            break;
                        }
                        case  4 : {
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        default: {
                            break;
                        }
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                }

                public void leaveAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    State: while (true) {
                        switch (state) {
                            case  0 : {
                                int attIdx;
                                attIdx = context.getAttribute("", "id");
                                if (attIdx >= 0) {
                                    String v = context.eatAttribute(attIdx);
                                    eatText1(v);
                                    state = 3;
                                    continue State;
                                }
                                break;
                            }
                            // The id text was parsed in state 1. Closing the attribute moves to
                            // state 3, which waits for the value text.
                            case  2 : {
                                if (("id" == ___local)&&("" == ___uri)) {
                                    state = 3;
                                    return ;
                                }
                                break;
                            }
                            case  4 : {
                                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                }

                /**
                 * State 1 takes the id attribute's text and state 3 the element's value text. In
                 * state 0 the pushed id is consumed first, and the loop then reruns the same text
                 * as the value in state 3. Text in any other state is dropped.
                 */
                public void handleText(String value)
                    throws SAXException
                {
                    try {
                        state:
                        while (true) {
                            switch (state) {
                                case  0 : {
                                    {
                                        int attIdx;
                                        attIdx = context.getAttribute("", "id");
                                        if (attIdx >= 0) {
                                            String v = context.eatAttribute(attIdx);
                                            eatText1(v);
                                            state = 3;
                                            continue;
                                        }
                                    }
                                    return ;
                                }
                                case  1 : {
                                    eatText1(value);
                                    state = 2;
                                    return ;
                                }
                                case  3 : {
                                    eatText2(value);
                                    state = 4;
                                    return ;
                                }
                                case  4 : {
                                    revertToParentFromText(value);
                                    return ;
                                }
                                default: {
                                    return ;
                                }
                            }
                        }
                    } catch (RuntimeException e) {
                        handleUnexpectedTextException(value, e);
                    }
                }

                /**
                 * has_Value is set only after parseLong succeeds. A failed parse, for example a
                 * number above the long range, leaves both the value and the flag unchanged.
                 */
                private void eatText2(String value)
                    throws SAXException
                {
                    try {
                        OffsetTypeImpl.this._Value = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse(value));
                        OffsetTypeImpl.this.has_Value = true;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                }

            }

        }

        /**
         * States: 0 expects the name attribute, 1 reads its text, 2 waits for its end, 3 requires
         * a first offset element, 4 is inside an offset start tag, 5 waits for the offset end tag,
         * and 6 either loops to another offset or hands control back. A trace for two offsets: 0,
         * 3, 4, 5, 6, 4, 5, 6, then the index end tag returns to the parent.
         */
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(UnmarshallingContext context) {
                super(context, "-------");
            }

            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public Object owner() {
                return MzXMLTypeImpl.IndexTypeImpl.this;
            }

            /**
             * In state 0 the name may already be in the parent's pushed attribute set; it is taken
             * directly and the state jumps to 3. State 3 has no fallthrough, so an index with no
             * offset element goes to the base class.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                State: while (true) {
                    switch (state) {
                        case  0 : {
                            int attIdx;
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue State;
                            }
                            break;
                        }
                        case  3 : {
                            if (("offset" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            break;
                        }
                        // Inside an offset start tag with the id still pending: the id is consumed
                        // through the context, and the element event is re-sent to the current
                        // handler. That is the OffsetTypeImpl spawned in enterAttribute's state 4
                        // once the id has reached it.
                        case  4 : {
                            int attIdx;
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return ;
                            }
                            break;
                        }
                        // After one offset, another offset element repeats the cycle with a fresh
                        // attribute push. Any other element ends the index, and that element goes
                        // to the parent.
                        case  6 : {
                            if (("offset" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            /**
             * The name is stored exactly as read, with no whitespace collapsing.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    IndexTypeImpl.this._Name = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                State: while (true) {
                    switch (state) {
                        case  0 : {
                            int attIdx;
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue State;
                            }
                            break;
                        }
                        case  4 : {
                            int attIdx;
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                        // The child offset handler returns here at state 5. The offset end tag
                        // restores the attribute stack and allows another offset or the end of the
                        // index.
                        case  5 : {
                            if (("offset" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        }
                        // Only the index end tag reaches this point legitimately. It is handed to
                        // the parent, which pops the index attributes in its own state 3.
                        case  6 : {
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            /**
             * A name attribute event in state 0 moves to state 1 to read its text. An id attribute
             * in state 4 starts a new offset entry.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                switch (state) {
                    case  0 : {
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        break;
                    }
                    case  4 : {
                        if (("id" == ___local)&&("" == ___uri)) {
                            // Each id attribute creates a new OffsetTypeImpl handler and appends
                            // the result to the offset list, so entries keep document order. This
                            // handler resumes at state 5 once the child is complete.
                            IndexTypeImpl.this._getOffset().add(((OffsetTypeImpl) spawnChildFromEnterAttribute((OffsetTypeImpl.class), 5, ___uri, ___local, ___qname)));
                            return ;
                        }
                        break;
                    }
                    case  6 : {
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    default: {
                        break;
                    }
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                State: while (true) {
                    switch (state) {
                        case  0 : {
                            int attIdx;
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 3;
                                continue State;
                            }
                            break;
                        }
                        // The name value was stored in state 1. The attribute end moves to state
                        // 3, where the first offset element is required.
                        case  2 : {
                            if (("name" == ___local)&&("" == ___uri)) {
                                state = 3;
                                return ;
                            }
                            break;
                        }
                        case  4 : {
                            int attIdx;
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return ;
                            }
                            break;
                        }
                        case  6 : {
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            /**
             * Only the name value is read here. Text inside an offset start tag goes to the child
             * if the id is still pending; otherwise it is dropped. Text that arrives after the
             * index content is complete goes to the parent.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    state:
                    while (true) {
                        switch (state) {
                            case  0 : {
                                {
                                    int attIdx;
                                    attIdx = context.getAttribute("", "name");
                                    if (attIdx >= 0) {
                                        String v = context.eatAttribute(attIdx);
                                        eatText1(v);
                                        state = 3;
                                        continue;
                                    }
                                }
                                return ;
                            }
                            case  1 : {
                                eatText1(value);
                                state = 2;
                                return ;
                            }
                            case  4 : {
                                {
                                    int attIdx;
                                    attIdx = context.getAttribute("", "id");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                        return ;
                                    }
                                }
                                return ;
                            }
                            case  6 : {
                                revertToParentFromText(value);
                                return ;
                            }
                            default: {
                                return ;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
