package edu.duke.cabig.rproteomics.data;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.DefaultJAXBContextImpl;
import edu.duke.cabig.rproteomics.data.runtime.ElementWrapper;
import edu.duke.cabig.rproteomics.data.runtime.GrammarInfo;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads and writes the rProteomics XML documents (statml, aml-run, aml-routine, scanFeatures, mzXML) through their
 * JAXB 1.0 packages. The JAXB context is the package of the content interface (or of the object) given.
 * <p>
 * A content type that is not a root element, such as FeatureType or ScanFeaturesType, stands in an element named
 * after the type (FeatureType: feature, ScanFeaturesType: scanFeatures) in the namespace of its package: it is written
 * in such an element, and read from one; a root element of the package that is of the type is read as itself.
 */
public class RProteomicsMarshaller {

    /** Marshals a JAXB object of one of the data packages to an XML string. */
    public String marshalToXML(Object obj) throws JAXBException {
        StringWriter out = new StringWriter();
        context(primaryInterface(obj)).createMarshaller().marshal(asElement(obj), out);
        return out.toString();
    }

    /** Marshals a JAXB object of one of the data packages to a file. */
    public void marshalToXML(Object obj, File file) throws JAXBException, IOException {
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            context(primaryInterface(obj)).createMarshaller().marshal(asElement(obj), out);
        } finally {
            out.close();
        }
    }

    /** Unmarshals an XML string to an object of the given content interface. */
    public Object unmarshalFromXML(Class cl, String xml) throws JAXBException {
        return unmarshal(cl, new InputSource(new StringReader(xml)));
    }

    /** Unmarshals an XML file to an object of the given content interface. */
    public Object unmarshalFromXML(Class cl, File file) throws JAXBException, IOException {
        InputStream in = new FileInputStream(file);
        try {
            InputSource source = new InputSource(in);
            source.setSystemId(file.toURI().toString());
            return unmarshal(cl, source);
        } finally {
            in.close();
        }
    }

    private Object unmarshal(Class cl, InputSource source) throws JAXBException {
        DefaultJAXBContextImpl context = context(cl);
        GrammarInfo grammar = context.getGrammarInfo();
        if (!javax.xml.bind.Element.class.isAssignableFrom(cl))
            grammar = new TypeGrammarInfo(grammar, context, cl);
        Object result = new UnmarshallerImpl(context, grammar).unmarshal(source);
        if (!cl.isInstance(result))
            throw new UnmarshalException("the document holds a " + ((ValidatableObject) result).getPrimaryInterface().getName()
                    + ", not a " + cl.getName());
        return result;
    }

    private static DefaultJAXBContextImpl context(Class contentInterface) throws JAXBException {
        return (DefaultJAXBContextImpl) JAXBContext.newInstance(contentInterface.getPackage().getName(),
                contentInterface.getClassLoader());
    }

    private static Class primaryInterface(Object obj) throws JAXBException {
        if (!(obj instanceof ValidatableObject))
            throw new JAXBException(obj.getClass().getName() + " is not a class of the data packages");
        return ((ValidatableObject) obj).getPrimaryInterface();
    }

    /** A root element is written as it is; an object of a type is wrapped in the element named after the type. */
    private static XMLSerializable asElement(Object obj) throws JAXBException {
        if (obj instanceof javax.xml.bind.Element)
            return (XMLSerializable) obj;
        Class type = primaryInterface(obj);
        return new ElementWrapper(new QName(namespace(context(type).getGrammarInfo()), tagName(type)), obj);
    }

    /** FeatureType: feature. */
    private static String tagName(Class type) {
        String name = type.getName().substring(type.getName().lastIndexOf('.') + 1);
        if (name.endsWith("Type"))
            name = name.substring(0, name.length() - "Type".length());
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The namespace of the package's root elements (one namespace a package). */
    private static String namespace(GrammarInfo grammar) {
        return grammar.getProbePoints()[0];
    }

    /**
     * The package's grammar, where the root element named after a type is also accepted, and read into a new object of
     * that type.
     */
    private static class TypeGrammarInfo implements GrammarInfo {
        private final GrammarInfo grammar;
        private final DefaultJAXBContextImpl context;
        private final Class type;
        private final QName tag;

        TypeGrammarInfo(GrammarInfo grammar, DefaultJAXBContextImpl context, Class type) {
            this.grammar = grammar;
            this.context = context;
            this.type = type;
            this.tag = new QName(namespace(grammar), tagName(type));
        }

        public UnmarshallingEventHandler createUnmarshaller(String namespaceUri, String localName,
                UnmarshallingContext unmarshallingContext) {
            if (grammar.recognize(namespaceUri, localName) || !tag.equals(new QName(namespaceUri, localName)))
                return grammar.createUnmarshaller(namespaceUri, localName, unmarshallingContext);
            try {
                return new TypeElementUnmarshaller(unmarshallingContext, (UnmarshallableObject) context.newInstance(type));
            } catch (JAXBException e) {
                throw new IllegalStateException(e);
            }
        }

        public Class getRootElement(String namespaceUri, String localName) {
            return grammar.getRootElement(namespaceUri, localName);
        }

        public String[] getProbePoints() {
            return grammar.getProbePoints();
        }

        public boolean recognize(String nsUri, String localName) {
            return grammar.recognize(nsUri, localName);
        }

        public Class getDefaultImplementation(Class javaContentInterface) {
            return grammar.getDefaultImplementation(javaContentInterface);
        }

        public com.sun.msv.grammar.Grammar getGrammar() throws JAXBException {
            return grammar.getGrammar();
        }

        public XMLSerializable castToXMLSerializable(Object o) {
            return grammar.castToXMLSerializable(o);
        }

        public ValidatableObject castToValidatableObject(Object o) {
            return grammar.castToValidatableObject(o);
        }
    }

    /**
     * Reads the start and end tag of the element around a type, as the generated element classes do, and hands its
     * attributes and content to the type's own unmarshaller. States: 0 before the start tag, 1 inside it, 2 after the
     * content, 3 after the end tag.
     */
    private static class TypeElementUnmarshaller extends AbstractUnmarshallingEventHandlerImpl {
        private final UnmarshallableObject body;

        TypeElementUnmarshaller(UnmarshallingContext context, UnmarshallableObject body) {
            super(context, "----");
            this.body = body;
        }

        public Object owner() {
            return body;
        }

        public void enterElement(String uri, String local, String qname, Attributes atts) throws SAXException {
            if (state == 0) {
                context.pushAttributes(atts, false);
                state = 1;
            } else if (state == 1) {
                spawnHandlerFromEnterElement(body.createUnmarshaller(context), 2, uri, local, qname, atts);
            } else {
                super.enterElement(uri, local, qname, atts);
            }
        }

        public void leaveElement(String uri, String local, String qname) throws SAXException {
            if (state == 1) {
                spawnHandlerFromLeaveElement(body.createUnmarshaller(context), 2, uri, local, qname);
            } else if (state == 2) {
                context.popAttributes();
                state = 3;
            } else {
                super.leaveElement(uri, local, qname);
            }
        }

        public void enterAttribute(String uri, String local, String qname) throws SAXException {
            if (state == 1)
                spawnHandlerFromEnterAttribute(body.createUnmarshaller(context), 2, uri, local, qname);
            else
                super.enterAttribute(uri, local, qname);
        }

        public void leaveAttribute(String uri, String local, String qname) throws SAXException {
            if (state == 1)
                spawnHandlerFromLeaveAttribute(body.createUnmarshaller(context), 2, uri, local, qname);
            else
                super.leaveAttribute(uri, local, qname);
        }

        protected void handleText(String value) throws SAXException {
            if (state == 1)
                spawnHandlerFromText(body.createUnmarshaller(context), 2, value);
            else
                super.handleText(value);
        }
    }
}
