/*
 * Maps a list of 'author' elements between XML and Java objects for an XML binding runtime. The
 * getter hands out a list that is created on first use. serializeBody walks that list and, for
 * each item, writes a wrapping 'author' element, with the item supplying namespace declarations,
 * attributes and body to the serializer in that fixed order. The inner Unmarshaller is a state
 * machine driven by SAX-style events: each 'author' start pushes its attributes, a nested 'name'
 * start spawns an AuthorTypeImpl child that is appended to the same list, and the matching end
 * pops those attributes. createRawValidator builds validators over a schema grammar that is
 * deserialized once and shared by all instances.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.AuthorsType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AuthorsTypeImpl implements AuthorsType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing store for the authors. It stays null until _getAuthor is first called, so the
     * serializers treat null as an empty list.
     */
    protected ListImpl _Author;
    /** JAXB version class. */
    public final static java.lang.Class version;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ((authorsTypeClass == null)?(authorsTypeClass = findClass("edu.duke.cabig.rproteomics.data.aml.routine.AuthorsType")):(authorsTypeClass));
    }

    /**
     * Gets the live list of 'author' elements in namespace 'rproteomics.cabig.duke.edu/1/aml-routine',
     * creating it on first access.
     * Items are 'edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorTypeImpl'.
     */
    protected ListImpl _getAuthor() {
        // Because the list is created on demand and then kept, getAuthor callers and the
        // unmarshaller add to one shared list, and serialization sees additions from either.
        if (_Author == null) {
            _Author = new ListImpl(new ArrayList());
        }
        return _Author;
    }

    /**
     * Gets the list of 'author' elements in namespace 'rproteomics.cabig.duke.edu/1/aml-routine'.
     */
    public List getAuthor() {
        // Returns the same list object this instance stores, so changes a caller makes to it
        // change what serializeBody writes.
        return _getAuthor();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context) throws SAXException {
        {
            int idx_0 = 0;
            // A null list counts as zero authors, so an instance that was never read into or added
            // to writes nothing.
            int len_0 = ((_Author == null) ? 0 : _Author.size());
            while (idx_0!= len_0) {
                context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "author");
                {
                    // idx_1 is a throwaway copy, so the namespace and attribute passes read the
                    // same item as the body pass. Only the body pass advances idx_0; with two
                    // authors, item 0 goes through all three passes before idx_0 becomes 1.
                    int idx_1 = idx_0;
                    context.childAsURIs(((JAXBObject) _Author.get(idx_1 ++)), "Author");
                }
                // Namespace declarations must close before attributes, and attributes before the
                // body, which is why the three passes run in this order for every author.
                context.endNamespaceDecls();
                {
                    int idx_1 = idx_0;
                    context.childAsAttributes(((JAXBObject) _Author.get(idx_1 ++)), "Author");
                }
                context.endAttributes();
                {
                    context.childAsBody(((JAXBObject) _Author.get(idx_0 ++)), "Author");
                }
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = ((_Author == null) ? 0 : _Author.size());
        while (idx_0!= len_0) {
            idx_0 += 1;
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = ((_Author == null) ? 0 : _Author.size());
        while (idx_0!= len_0) {
            idx_0 += 1;
        }
    }

    /**
     * Looks up the AuthorsType interface by name on the first call and caches it in
     * authorsTypeClass for later calls.
     */
    public Class getPrimaryInterface() {
        return ((authorsTypeClass == null)?(authorsTypeClass = findClass("edu.duke.cabig.rproteomics.data.aml.routine.AuthorsType")):(authorsTypeClass));
    }

    private static Grammar schemaFragment;

    public DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only on the first call and is then reused by every instance,
        // yet each call still returns a new validator over it.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }  // spawn a new valdiator connected to the fragment
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 is the start; 1 is inside an 'author' element, waiting for its 'name'; 2 is
     * reached when the spawned child hands control back; 3 follows a complete author, where
     * another may start or control returns to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Cached class object for AuthorTypeImpl, looked up by name the first time a 'name'
         * element is seen.
         */
        Class authorTypeImplClass;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets the parsing resume at a given state rather than at 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int state) {
            this(context);
            this.state = state;
        }

        public Object owner() {
            // The object being filled is the enclosing AuthorsTypeImpl instance.
            return AuthorsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        if ((("author" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // Any other element at the start means there are zero authors. Moving to
                        // state 3 and looping retries the same element there, where it is handed
                        // back to the parent.
                        state = 3;
                        continue;
                    case  3 :
                        if ((("author" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        if ((("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            // Starts a child unmarshaller for AuthorTypeImpl on this 'name'
                            // element and tells it to resume this handler in state 2. The child
                            // object returned is appended to the author list.
                            _getAuthor().add(((AuthorTypeImpl) spawnChildFromEnterElement(((authorTypeImplClass == null)?(authorTypeImplClass = findClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.AuthorTypeImpl")):(authorTypeImplClass)), 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // Other elements in this state go to the base class handling below.
                        break;
                }
                break;
            } while (true);
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // An end tag at the start also means the list is empty, so control moves
                        // to state 3 and the event passes to the parent.
                        state = 3;
                        continue;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if ((("author" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))) {
                            // Pops the attributes pushed when this 'author' began, which keeps the
                            // context's attribute stack balanced.
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // This break leaves only the switch, so the loop runs again in state 3 and
                        // passes the attribute to the parent.
                        state = 3;
                        break;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        state = 3;
                        break;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            } while (true);
        }

        public void handleText(String value) throws SAXException {
            try {
                do {
                    switch (state) {
                        case  0 :
                            state = 3;
                            break;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            // Text in states 1 and 2 is ignored.
                            return ;
                    }
                } while (true);
            } catch (RuntimeException e) {
                // A RuntimeException from the text handling is passed, together with the text, to
                // handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    static Class findClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an Error, so callers need no checked-exception handling.
            // Each lookup in this class names a class it expects to be present.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class jaxbVersionClass;
    static Class authorsTypeClass;

    static {
        Class jaxbVersion;
        // jaxbVersionClass has no initializer of its own, so this lookup runs when the class is
        // initialized, and version ends up holding the JAXBVersion class.
        if ((jaxbVersionClass == null)) {
            jaxbVersionClass = (jaxbVersion = (findClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion")));
        } else {
            jaxbVersion = jaxbVersionClass;
        }
        version = jaxbVersion;
    }

}
