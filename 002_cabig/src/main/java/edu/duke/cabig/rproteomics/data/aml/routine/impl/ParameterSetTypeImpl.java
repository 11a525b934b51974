/*
 * Binds an XML parameter-set element: it holds a list of parameter children, writes them back out
 * as parameter elements, and rebuilds the list from SAX events. Parsing goes through the inner
 * Unmarshaller. It is a small state machine that adds one ParameterTypeImpl to the list for each
 * parameter element and then hands control back to the parent handler. Serialization and parsing
 * share only the _Parameter list, which both create lazily. The element name and namespace
 * literals must match between the serialize and parse paths for a written document to read back
 * the same way.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType;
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

public class ParameterSetTypeImpl
        implements ParameterSetType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Stays null until first accessed through _getParameter or filled during parsing, so every
     * reader must treat null as an empty list.
     */
    protected ListImpl _Parameter;
    public final static Class version = (JAXBVersion.class);
    /**
     * Shared by all instances and filled on the first createRawValidator call, so the grammar is
     * deserialized once per class rather than once per object.
     */
    private static Grammar schemaFragment;
    /**
     * Caches the result of the reflective lookup used by PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface, so Class.forName runs only while this field is still null.
     */
    static Class parameterSetTypeClass;

    /**
     * Returns the cached interface class and resolves it on first use; a missing class becomes a
     * NoClassDefFoundError rather than a checked exception.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        Class theClass = parameterSetTypeClass;
        if (null == theClass) {
            try {
                theClass = (parameterSetTypeClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return theClass;
    }

    /**
     * Creates the backing list on first call, so callers get a non-null list even when no
     * parameter has been read or added.
     */
    protected ListImpl _getParameter() {
        if (_Parameter == null) {
            _Parameter = new ListImpl(new ArrayList());
        }
        return _Parameter;
    }

    /**
     * Returns the same list object held in the field, so changes made by callers decide what
     * serializeBody writes later.
     */
    public List getParameter() {
        return _getParameter();
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Writes each list entry as its own parameter element, in list order.
     */
    public void serializeBody(XMLSerializer context)
            throws SAXException {
        {
            int idx = 0;
            // A list that was never created counts as zero entries, so nothing is written and no
            // list is allocated.
            int len = ((_Parameter == null)?0 :_Parameter.size());
            for (;idx!= len; idx += 1) {
                // For each entry, the child's namespace URIs, then its attributes, then its body
                // are written. The end markers between them close each phase, so the calls must
                // keep this order.
                context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "parameter");
                int idx1 = idx;
                context.childAsURIs(((JAXBObject)ParameterSetTypeImpl. this._Parameter.get(idx1++)), "Parameter");
                context.endNamespaceDecls();
                int idx2 = idx;
                context.childAsAttributes(((JAXBObject)ParameterSetTypeImpl. this._Parameter.get(idx2++)), "Parameter");
                context.endAttributes();
                int idx3 = idx;
                context.childAsBody(((JAXBObject)ParameterSetTypeImpl. this._Parameter.get(idx3++)), "Parameter");
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        {
            int idx = 0;
            int len = ((_Parameter == null)?0 :_Parameter.size());
            // parameters are written as child elements, so no attributes are emitted here
            for (;idx!= len; idx++) {
            }
        }
    }

    public void serializeURIs(XMLSerializer context)
            throws SAXException {
        {
            int idx = 0;
            int len = ((_Parameter == null)?0 :_Parameter.size());
            // parameters are written as child elements, so no namespace URIs are emitted here
            for (;idx!= len; idx++) {
            }
        }
    }

    /**
     * Uses the same lazy cache as PRIMARY_INTERFACE_CLASS, so both return the same Class object
     * once it has been resolved.
     */
    public Class getPrimaryInterface() {
        Class theClass = parameterSetTypeClass;
        if (null == theClass) {
            try {
                theClass = (parameterSetTypeClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType"));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        return theClass;
    }

    /**
     * Each call returns a new declaration, but they all wrap the single grammar cached in
     * schemaFragment.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Tracks its position in the state field. State 0 is the start, 1 means inside a parameter
     * element, 2 means after that parameter's name child, and 3 means between parameters, where
     * the next parameter may start or the set may end.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        /**
         * Per-unmarshaller cache for the reflective lookup of the child implementation class.
         */
        Class parameterTypeImplClass;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Lets a handler resume at a given state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Exposes the enclosing object, so the parsed parameters end up in that instance's list.
         */
        public Object owner() {
            return ParameterSetTypeImpl. this;
        }

        /**
         * The comparisons use == on strings, so they match only when the context passes the same
         * String instances as these literals.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("parameter" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // A start tag that is not a parameter is re-examined in state 3 by the
                        // continue, so zero parameters is accepted.
                        state = 3;
                        continue;
                    case  3 :
                        if (("parameter" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return ;
                        }
                        // Any other element ends this set, and the event is passed back to the
                        // parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  1 :
                        // Spawns a ParameterTypeImpl child to parse from the name element on. When
                        // the child finishes, this handler resumes in state 2, and the child is
                        // added to the list.
                        if (("name" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            ListImpl theList = ((ListImpl) _getParameter());
                            Class theClass = parameterTypeImplClass;
                            if (null == theClass) {
                                try {
                                    theClass = (parameterTypeImplClass = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterTypeImpl"));
                                } catch (ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                            }
                            theList.add(((ParameterTypeImpl) spawnChildFromEnterElement(theClass, 2, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                    //fall through
                    default:
                        // Reached by case 1 without a name element, and by all unmatched states;
                        // the base class decides how to handle the unexpected element.
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        /**
         * Trace for two parameters: 0, then 1 on the first parameter, 2 after the name child, 3 on
         * its end tag, 1 on the second parameter, 2, and 3 again. In state 3, the parent's end tag
         * is handed back to the parent.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue;
                    case  2 :
                        // Popping here matches the push made when the parameter element was
                        // entered, so the attribute stack stays balanced.
                        if (("parameter" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * An attribute reached in state 0 or 3 belongs to the parent, so it is handed back like an
         * end tag.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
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
                throws SAXException {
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
         * Text in state 0 or 3 goes to the parent. In states 1 and 2 the default branch discards
         * it.
         */
        public void handleText(String value) throws SAXException {
            try {
                while (true) {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
