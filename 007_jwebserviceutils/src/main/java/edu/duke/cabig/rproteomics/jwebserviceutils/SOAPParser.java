package edu.duke.cabig.rproteomics.jwebserviceutils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the given WSDL file to assist WsdlUtils.
 */
public class SOAPParser {
    protected URL url;              // if referenced as URL
    protected File file;              // if referenced as File
    // table operation names -> soap action URI's
    protected Hashtable actionTable = new Hashtable();
    // stores the soap style
    protected String style;

    /**
     * @return Table of operation names -> soap action URIs.
     */
    public Hashtable getActionTable() {
        return actionTable;
    }

    /**
     * @return The soap style from the WSDL, typically rpc or document.
     */
    public String getStyle() {
        return style;
    }

    /**
     * Parses the given File as a document.
     * @param file Document to parse
     * @throws ParserConfigurationException
     * @throws SAXException XML was malformed
     * @throws IOException I/O exception occurred while reading the file
     */
    public void parse(File file) throws ParserConfigurationException, SAXException, IOException {
        this.file=file;
        InputStream is= new BufferedInputStream(new FileInputStream(file));
        try {
            parse(is);
        } catch (ParserConfigurationException e) {
            throw e;
        } catch (SAXException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            is.close();
        }
    }

    /**
     * Parses the given URL as a document.
     * @param url Document to parse
     * @throws ParserConfigurationException
     * @throws SAXException XML was malformed
     * @throws IOException I/O exception occurred while reading the URL
     */
    public void parse(URL url) throws ParserConfigurationException, SAXException, IOException {
        this.url=url;
        InputStream is= url.openStream();
        try {
            parse(is);
        } catch (ParserConfigurationException e) {
            throw e;
        } catch (SAXException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            is.close();
        }
    }

    /**
     * Parses the given InputStream as a document.
     * @param is InputStream to read
     */
    private void parse(InputStream is) throws ParserConfigurationException, SAXException,IOException {
        SAXParserFactory spfactory = SAXParserFactory.newInstance();
        spfactory.setValidating(false);
        // With namespaces on, localName is the unprefixed name, so matching works whatever
        // prefixes the WSDL uses.
        spfactory.setFeature ("http://xml.org/sax/features/namespace-prefixes", true);
        spfactory.setFeature("http://xml.org/sax/features/namespaces", true);
        // do not resolve external entities
        spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser saxParser = spfactory.newSAXParser();
        SOAPStyleHandler handler=new SOAPStyleHandler(this);
        saxParser.parse(is,handler);
    }

    // parses individual elements to fill data
    private static class SOAPStyleHandler extends DefaultHandler {
        private String operationName;
        final SOAPParser soapParser;
        SOAPStyleHandler(SOAPParser parser) { this.soapParser=parser; operationName=null; }

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // This matches both wsdl:operation and soap:operation. The outer element's name is
            // remembered, and the nested soap:operation's soapAction is stored under it. Example:
            // <operation name="foo"><soap:operation soapAction="urn:x"/> gives foo -> urn:x. An
            // empty soapAction is stored too.
            if (localName.equals("operation")) {
                String soapAction = attributes.getValue("soapAction");
                if (soapAction!=null && operationName!=null) {
                    soapParser.actionTable.put(operationName,soapAction);
                } else {
                    operationName=attributes.getValue("name");
                }
            } else if (localName.equals("binding")) {
                String attStyle = attributes.getValue("style");
                // The first style found wins, including one from an imported document; later
                // bindings are ignored.
                if (soapParser.style==null && attStyle!=null) {
                    soapParser.style=attStyle;
                }
            } else if (localName.equals("import")) {
                try {
                    // have a URI
                    String location = attributes.getValue("location");
                    if (location!=null) {
                        // Imports are parsed at once, inside the outer parse, and add to the same
                        // actionTable and style.
                        soapParser.parseImport(location);
                    }
                } catch (Exception e) {
                    // startElement may only throw SAXException,
                    // so everything is wrapped in one
                    throw new SAXException(e);
                }
            }
        }
    }

    /**
     * Parses an <code>import</code> element
     * @param location URL
     */
    private void parseImport(String location) throws ParserConfigurationException, SAXException, IOException {
        // Relative imports are resolved against whichever source this parser was given, file or
        // URL.
        if (file!=null) {
            // we have a file, so parse an import to a file
            File locationFile = new File(location);
            if (!locationFile.isAbsolute()) {
                // Relative to the directory of the current file, not the working directory.
                locationFile=new File(file.getParentFile(),location);
            }
            // parse(File) overwrites this.file, so it is put back for any later imports in the
            // outer document.
            File oldFile=file;
            parse(locationFile);
            file=oldFile;
            url=null;
        } else if (url!=null) {
            // we have a URL, so parse an import to a URL
            URL locationURL=null;
            if (location.indexOf("://")!=-1) {
                // absolute URL
                locationURL = new URL(location);
            } else {
                // relative URL
                String url = this.url.toString();
                url = url.substring(0,url.lastIndexOf('/'));
                url += "/" + location;
                locationURL= new URL(url);
            }
            // This url is the field, not the local String from the branch above; it is saved
            // because parse(URL) overwrites it.
            URL oldURL=url;
            parse(locationURL);
            url=oldURL;
            file=null;
        } else {
            // no url and no file, so it's an absolute URL
            parse(new URL(location));
        }
    }
}
