/*
 * Holds one journal citation (article name, a list of authors, journal name, and optional volume,
 * issue and date) and converts it to and from XML in the aml-routine namespace. serializeBody
 * writes the fields as elements in a fixed order. The inner Unmarshaller reads that same order
 * back from SAX events by advancing an integer state, looping back once for each further author,
 * and stores text into the enclosing object's fields. Author elements are not parsed here: each is
 * handed to a spawned AuthorTypeImpl handler, and the resulting object is appended to the lazily
 * created author list. createRawValidator supplies a validator over a grammar cached in a static
 * field.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;

import edu.duke.cabig.rproteomics.data.aml.routine.JournalType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class JournalTypeImpl
    implements JournalType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Text of the optional issue element; while null, serializeBody leaves the element out.
     */
    protected String _Issue;
    /**
     * Optional date; while null, no date element is written.
     */
    protected Calendar _Date;
    /**
     * Author objects in document order. Stays null until _getAuthor first runs, and both
     * serializers treat null as an empty list. Each entry must be a JAXBObject or the cast in
     * serializeBody fails.
     */
    protected com.sun.xml.bind.util.ListImpl _Author;
    /**
     * Optional volume text; while null, the element is skipped on output.
     */
    protected String _Volume;
    /**
     * The name element is emitted unconditionally by serializeBody, unlike volume, issue and date.
     */
    protected String _Name;
    /**
     * The articleName element is likewise emitted unconditionally, and it is always the first
     * child written and expected.
     */
    protected String _ArticleName;
    public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class);

    public String getIssue() {
        return _Issue;
    }

    public void setIssue(String value) {
        _Issue = value;
    }

    public java.util.Calendar getDate() {
        return _Date;
    }

    public void setDate(java.util.Calendar value) {
        _Date = value;
    }

    /**
     * Creates the backing list on first use, so callers and the unmarshaller never see null. The
     * list wraps a plain ArrayList.
     */
    protected com.sun.xml.bind.util.ListImpl _getAuthor() {
        if (_Author == null) {
            _Author = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return _Author;
    }

    /**
     * Returns the live list itself, so adding or removing entries changes what serializeBody
     * writes.
     */
    public java.util.List getAuthor() {
        return _getAuthor();
    }

    public String getVolume() {
        return _Volume;
    }

    public void setVolume(String value) {
        _Volume = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getArticleName() {
        return _ArticleName;
    }

    public void setArticleName(String value) {
        _ArticleName = value;
    }

    /**
     * The returned handler fills this existing instance through owner() rather than building a new
     * one.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new JournalTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // idx is the author count, taken once before writing. idx1 is the position of the next
        // author to write.
        int idx = 0;
        int idx1 = 0;
        idx = ((_Author == null)? 0 :_Author.size());
        // Elements go out in the order the Unmarshaller expects: articleName, the authors, name,
        // then the optional volume, issue and date.
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "articleName");
        context.endNamespaceDecls();
        context.endAttributes();
        // Conversion failures are passed to Util instead of propagating from here, so writing goes
        // on unless that handler throws.
        try {
            context.text(_ArticleName, "ArticleName");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // With two authors the loop runs with idx1 at 0 and then at 1, writing one author element
        // per pass.
        while (idx1 != idx) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "author");
            // Each author is visited three times: for namespace URIs, then attributes, then body,
            // matching the serializer's required order. idx_0 and idx_1 are throwaway copies, so
            // only the body call advances idx1.
            int idx_0 = idx1;
            context.childAsURIs(((JAXBObject) _Author.get(idx_0++)), "Author");
            context.endNamespaceDecls();
            int idx_1 = idx1;
            context.childAsAttributes(((JAXBObject) _Author.get(idx_1++)), "Author");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Author.get(idx1++)), "Author");
            context.endElement();
        }
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "name");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Name, "Name");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Optional elements are skipped when their field is null, so setting a value back to null
        // drops its element from the output.
        if (_Volume!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "volume");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Volume, "Volume");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Issue!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "issue");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Issue, "Issue");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Date!= null) {
            context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "date");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // DatatypeConverter prints the Calendar in xsd:date lexical form.
                context.text(DatatypeConverter.printDate(_Date), "Date");
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int idx = 0;
        idx = ((_Author == null)? 0 :_Author.size());
        while (idx_0 != idx) {
            idx_0 += 1;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int idx = 0;
        idx = ((_Author == null)? 0 :_Author.size());
        while (idx_0 != idx) {
            idx_0 += 1;
        }
    }

    /**
     * Reports the public interface this implementation stands for.
     */
    public java.lang.Class getPrimaryInterface() {
        return (edu.duke.cabig.rproteomics.data.aml.routine.JournalType.class);
    }

    /**
     * Returns a new validator on each call. The grammar under it is deserialized on the first call
     * and then shared by all instances through the static schemaFragment.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    private static com.sun.msv.grammar.Grammar schemaFragment;
    static java.lang.Class primaryInterfaceClass;

    /**
     * Resolves the JournalType interface by name once and caches it; a missing class is rethrown
     * as NoClassDefFoundError.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        if (primaryInterfaceClass == null) {
            try {
                primaryInterfaceClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.JournalType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return primaryInterfaceClass;
    }

    // State machine that fills the journal fields from SAX events.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Lets a parent start this handler partway through the sequence. state is assigned after
         * this(context), so it overrides whatever state that constructor leaves.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Exposes the enclosing journal as the object this handler fills.
         */
        public Object owner() {
            return JournalTypeImpl.this;
        }

        /**
         * States 0, 3, 4 and 6 require a specific element. States 9, 12 and 15 are optional slots:
         * on a mismatch they step forward and re-examine the same event through continue. State 18
         * means the journal is complete, and the event belongs to the parent.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // Names are compared with ==, so a match needs the same String instance as
                        // the literal, which holds only when the caller supplies interned names.
                        if (("articleName" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        break;
                    // State 3 accepts only author, so at least one author must follow articleName.
                    case  3 :
                        if (("author" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        break;
                    // After an author ends, either another author starts, looping back to state 4,
                    // or the name element begins.
                    case  6 :
                        if (("author" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return ;
                        }
                        break;
                    // Inside an author element, its own name child is handed to a spawned
                    // AuthorTypeImpl handler, with 5 given as the state to resume in. The new
                    // object is appended to the author list at once.
                    case  4 :
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            _getAuthor().add(((edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorTypeImpl) spawnChildFromEnterElement((edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    case  9 :
                        if (("volume" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        // No volume here, so the same event is tried as an issue.
                        state = 12;
                        continue;
                    case  12 :
                        if (("issue" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    case  15 :
                        if (("date" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue;
                    // Trace: after </name> the state is 9. An element that is not volume, issue or
                    // date falls through 9, 12 and 15 to 18 and is passed back to the parent.
                    case  18 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            } while (true);
        }

        /**
         * Each end tag pops the attributes pushed by its matching start. States 9, 12 and 15 skip
         * ahead as in enterElement, so the journal's own end tag right after name reaches 18 and
         * returns control to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  11 :
                        if (("volume" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("issue" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("author" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  17 :
                        if (("date" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("articleName" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  12 :
                        state = 15;
                        continue;
                    case  15 :
                        state = 18;
                        continue;
                    case  18 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * The journal takes no attributes of its own. An attribute event only moves past optional
         * slots or, at state 18, goes to the parent; any other state is left to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  12 :
                        state = 15;
                        continue;
                    case  15 :
                        state = 18;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  18 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Mirrors enterAttribute for the end of an attribute.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  12 :
                        state = 15;
                        continue;
                    case  15 :
                        state = 18;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  18 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        /**
         * Text is consumed only in states 1, 7, 10, 13 and 16, each the content of a just-opened
         * element, and the state then moves to the matching end-tag state.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                do {
                    switch (state) {
                        case  1 :
                            eatText3(value);
                            state = 2;
                            return ;
                        case  13 :
                            eatText1(value);
                            state = 14;
                            return ;
                        case  16 :
                            eatText2(value);
                            state = 17;
                            return ;
                        case  7 :
                            eatText4(value);
                            state = 8;
                            return ;
                        case  12 :
                            state = 15;
                            continue;
                        case  10 :
                            eatText5(value);
                            state = 11;
                            return ;
                        case  9 :
                            state = 12;
                            continue;
                        case  15 :
                            state = 18;
                            continue;
                        case  18 :
                            revertToParentFromText(value);
                            return ;
                    }
                    // Reached for text in a state with no case, for example state 3 between
                    // articleName and author; the value is ignored.
                    return ;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Issue text is stored exactly as received, with no whitespace processing.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Issue = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Whitespace is collapsed before parsing, so surrounding or repeated spaces are tolerated.
         * Text that does not parse as xsd:date goes to handleParseConversionException, and _Date
         * keeps its earlier value.
         */
        private void eatText2(String value)
            throws SAXException
        {
            try {
                _Date = DatatypeConverter.parseDate(WhiteSpaceProcessor.collapse(value));
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Article name text is stored verbatim, as the first value read for a journal.
         */
        private void eatText3(String value)
            throws SAXException
        {
            try {
                _ArticleName = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Journal name text is stored verbatim once the authors are done.
         */
        private void eatText4(String value)
            throws SAXException
        {
            try {
                _Name = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Volume text is stored verbatim; this runs only when the optional volume element was
         * present.
         */
        private void eatText5(String value)
            throws SAXException
        {
            try {
                _Volume = value;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
