/*
 * Maps a scan-features element to and from XML: an lsid string, one attributes child and a list of
 * feature children. serializeBody writes the three child elements in that fixed order, and the
 * inner Unmarshaller reads them back through a numbered state machine that accepts the same order.
 * The feature list is created lazily and shared by the accessors, the serializer and the
 * unmarshaller, so items added through getFeature are the ones written out. Class objects for the
 * version marker, the interface and the child implementations are looked up by name once, then
 * cached in fields.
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
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeaturesType;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ScanFeaturesTypeImpl implements ScanFeaturesType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Stays null until _getFeature is first called; the serialize methods treat null as an empty
     * list.
     */
    protected ListImpl _Feature;
    protected String _Lsid;
    /**
     * Filled during unmarshalling by the child handler spawned for the project element.
     */
    protected edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType _Attributes;
    /**
     * Set once in the static block below to the class loaded by name.
     */
    public final static Class version;
    /**
     * Cached after the first createRawValidator call and shared by all instances.
     */
    private static Grammar schemaFragment;
    /**
     * Cache for the Class.forName lookup, so later reads skip the lookup.
     */
    static Class jaxbVersionClass;
    static Class primaryInterfaceClass;

    static {
        // A missing class becomes NoClassDefFoundError, so class initialization fails rather than
        // leaving version null.
        Class c = jaxbVersionClass;
        if (c == null) {
            try {
                c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.impl.JAXBVersion");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            jaxbVersionClass = c;
        }
        version = c;
    }

    /**
     * Same lazy lookup as getPrimaryInterface, sharing the primaryInterfaceClass cache.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        Class c = primaryInterfaceClass;
        if (c == null) {
            try {
                c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeaturesType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            primaryInterfaceClass = c;
        }
        return c;
    }

    /**
     * Creates the backing list on first access, so callers and the unmarshaller never see null.
     */
    protected ListImpl _getFeature() {
        if (_Feature == null) {
            _Feature = new ListImpl(new ArrayList());
        }
        return _Feature;
    }

    /**
     * Returns the live list rather than a copy; adding to it changes what serializeBody writes.
     */
    public List getFeature() {
        return _getFeature();
    }

    public String getLsid() {
        return _Lsid;
    }

    public void setLsid(String value) {
        _Lsid = value;
    }

    public edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType getAttributes() {
        return _Attributes;
    }

    public void setAttributes(edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType value) {
        _Attributes = value;
    }

    /**
     * Each call returns a fresh handler bound to this instance, which it fills as parse events
     * arrive.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ScanFeaturesTypeImpl.Unmarshaller(context);
    }

    /**
     * Emits lsid, then attributes, then one feature element per list entry, which is the order the
     * Unmarshaller expects when reading.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int len3 = 0;
        // The size is read once before the loop, so an empty or never-created list writes no
        // feature elements.
        int len2 = _Feature == null?0 :_Feature.size();
        // A failure converting the lsid text is passed to Util.handlePrintConversionException
        // rather than stopping the rest of the output.
        context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "lsid");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Lsid, "Lsid");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // Each child is written in the same sequence: namespace URIs, attributes, then body, each
        // closed before the next step starts.
        context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "attributes");
        context.childAsURIs(((JAXBObject) _Attributes), "Attributes");
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Attributes), "Attributes");
        context.endAttributes();
        context.childAsBody(((JAXBObject) _Attributes), "Attributes");
        context.endElement();
        // Walks the list by index from 0 up to the saved size; for two features, indices 0 and 1
        // each produce one feature element.
        for (; len3 != len2; len3 += 1) {
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "feature");
            int i2 = len3;
            context.childAsURIs(((JAXBObject) _Feature.get(i2++)), "Feature");
            context.endNamespaceDecls();
            i2 = len3;
            context.childAsAttributes(((JAXBObject) _Feature.get(i2++)), "Feature");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Feature.get(len3)), "Feature");
            context.endElement();
        }
    }

    /**
     * Feature children carry no attributes of their own here, so the loop does no work.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int len4 = 0;
        int len3 = _Feature == null?0 :_Feature.size();
        for (; len4 != len3; len4 += 1) {
        }
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int len6 = 0;
        int len5 = _Feature == null?0 :_Feature.size();
        for (; len6 != len5; len6 += 1) {
        }
    }

    /**
     * Loads the interface by name on first use and stores it in the static cache.
     */
    public Class getPrimaryInterface() {
        Class c = primaryInterfaceClass;
        if (c == null) {
            try {
                c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeaturesType");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            primaryInterfaceClass = c;
        }
        return c;
    }

    /**
     * The deserialized grammar is cached, but each call wraps it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * The handler's states run like this: 0 waits for lsid, 1 reads its text, 2 waits for its end,
     * 3 waits for attributes, 4 waits for project, 5 waits for the end of attributes, 6 needs a
     * first feature, 7 waits for the feature's name attribute, 8 waits for the feature's end, and
     * 9 allows another feature or hands control back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        /**
         * Per-handler caches for the child implementation classes, looked up by name on first
         * need.
         */
        Class attributesTypeImplClass;
        Class featureTypeImplClass;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller resume parsing at a chosen state instead of state 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return ScanFeaturesTypeImpl.this;
        }

        /**
         * Element names are compared with ==, so a match only happens when the incoming strings
         * are the same interned instances as the literals.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                // In state 7, if the feature's name attribute is still pending, it is consumed and
                // the event is replayed to whichever handler the context now reports as current.
                case  7 :
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    }
                    break;
                case  0 :
                    if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("attributes" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if (("feature" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 7;
                        return ;
                    }
                    break;
                case  9 :
                    if (("feature" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 7;
                        return ;
                    }
                    // Any other element after at least one feature ends this object, and the event
                    // is passed back to the parent handler.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                // The project element starts the attributes child; spawnChildFromEnterElement is
                // told to resume this handler at state 5, where it waits for the end of
                // attributes.
                case  4 :
                    if (("project" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        Class c = attributesTypeImplClass;
                        if (c == null) {
                            try {
                                c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.impl.AttributesTypeImpl");
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            attributesTypeImplClass = c;
                        }
                        _Attributes = ((AttributesTypeImpl) spawnChildFromEnterElement(c, 5, ___uri, ___local, ___qname, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        /**
         * Ending lsid moves to state 3, ending attributes to 6 and ending a feature to 9; other
         * end tags go to the superclass.
         */
        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  7 :
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                // An end tag in state 9 closes the enclosing element, so it is handed to the
                // parent.
                case  9 :
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                case  5 :
                    if (("attributes" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  2 :
                    if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  8 :
                    if (("feature" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        /**
         * Only the name attribute in state 7 is handled here; state 9 passes attributes to the
         * parent and all others go to the superclass.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case  7 :
                    if (("name" == ___local)&&("" == ___uri)) {
                        ListImpl v = _getFeature();
                        Class c = featureTypeImplClass;
                        if (c == null) {
                            try {
                                c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.impl.FeatureTypeImpl");
                            } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            featureTypeImplClass = c;
                        }
                        // Each name attribute spawns a new FeatureTypeImpl, appends it to the list
                        // and resumes this handler at state 8, so features keep document order.
                        v.add(((FeatureTypeImpl) spawnChildFromEnterAttribute(c, 8, ___uri, ___local, ___qname)));
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        /**
         * Mirrors enterAttribute: a pending name attribute in state 7 is consumed and the event
         * replayed to the current handler.
         */
        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            int attIdx;
            switch (state) {
                case  7 :
                    attIdx = context.getAttribute("", "name");
                    if (attIdx >= 0) {
                        context.consumeAttribute(attIdx);
                        context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        /**
         * Text in any state other than 7, 1 or 9 falls out of the switch and is dropped here
         * without an error.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                int attIdx;
                switch (state) {
                    case  7 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().text(value);
                            return ;
                        }
                        break;
                    // The first text chunk inside lsid becomes the value, and the state moves to 2
                    // to wait for the end tag.
                    case  1 :
                        eatText1(value);
                        state = 2;
                        return ;
                    case  9 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Stores the raw text as the lsid with no trimming or conversion.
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

    }

}
