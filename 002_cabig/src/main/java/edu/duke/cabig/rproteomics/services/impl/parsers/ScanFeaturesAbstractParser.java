/*
 * Reads scanFeatures XML with a SAX handler and turns each completed feature into a typed Java
 * array that subclass hooks consume. It can read one reader, or every regular file in a directory
 * into a single output stream. parse and parseMultiple call startDocument, hand each reader and a
 * fresh ScanFeaturesHandler to the inherited parse, then call endDocument. The handler writes the
 * attributes table, the current feature name and the decoded values into this object's fields,
 * then calls handleAttributes or handleFeatureSet at once, so subclasses read that state through
 * the getters inside those callbacks. Static helpers print scanFeatures markup: a header, feature
 * elements and a footer.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.rproteomics.utils.TranslationUtilities;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class ScanFeaturesAbstractParser 
    extends RProteomicsAbstractParser {

    public static final String[] ATTRIBUTE_NAMES = {"project",
                                                     "patient",
                                                     "fraction",
                                                     "replicate",
                                                     "date",
                                                     "outcome",
                                                     "scanNumber",
                                                     "scanStartPos",
                                                     "scanStepSize"};
    private File inDirectory;
    private File outDirectory;
    /**
     * Sequence number of the input being parsed, read through getFileNum. parse fixes it at 1,
     * while parseMultiple starts it at 0 and adds one after each regular file, so three files are
     * numbered 0, 1 and 2.
     */
    private int fileNum = 1;

    /**
     * Written by the handler: replaced at each attributes start tag and filled with one entry per
     * child element.
     */
    private Hashtable attributes;
    /**
     * Name and decoded array of the most recent feature. featureValues is cleared when a new value
     * block starts, so a callback never sees the previous feature's array.
     */
    private String featureName;
    private Object featureValues;
    /**
     * Destination that subclass hooks print to. It is set by parse or parseMultiple and is null
     * again once parseMultiple finishes.
     */
    protected PrintStream out;

    /**
     * startDocument and endDocument bracket each parse or parseMultiple run. handleAttributes
     * fires at the end of the attributes element, and handleFeatureSet at the end of each feature
     * element.
     */
    protected abstract void startDocument() throws IOException;
    protected abstract void handleAttributes() throws IOException;
    protected abstract void handleFeatureSet() throws IOException;
    protected abstract void endDocument() throws IOException;

    /**
     * Creates and owns the stream for outFile and closes it in the finally, even on failure. Each
     * regular file in inDirectory is parsed into that stream in the order listFiles returns them,
     * which is unspecified. Subdirectories are skipped and do not advance the file number, and one
     * startDocument/endDocument pair wraps the whole directory.
     */
    public void parseMultiple(File inDirectory, File outFile) throws IOException {
        this.inDirectory = inDirectory;
        fileNum = 0;

        // prepare the out stream
        out = new PrintStream(new BufferedOutputStream(new FileOutputStream(outFile)));
        try {
        startDocument();
        File[] inFiles = inDirectory.listFiles();
        for (int i = 0; i < inFiles.length; i++) {
            if (inFiles[i].isFile()) {
                // Each reader is closed in its own finally, so a failing file does not keep its
                // handle open while the exception propagates.
                BufferedReader in = new BufferedReader(new FileReader(inFiles[i]));
                try {

                performParse(in, out);
                
                } finally {
                    in.close();
                }
                fileNum++;
            }
        }
        endDocument();
        out.flush();
        } finally {
            out.close();
            out = null;
        }
    }

    /**
     * Parses a single reader into a stream the caller supplies; that stream is neither flushed nor
     * closed here, so the caller keeps ownership. getInDirectory returns null in this mode.
     */
    public void parse(BufferedReader in, PrintStream out) 
        throws IOException {
        fileNum = 1;
        inDirectory = null;
        this.out = out;
        
        startDocument();

        performParse(in, out);

        endDocument();
    }

    private void performParse(BufferedReader in, PrintStream out) 
	throws IOException {
        // A new handler per reader restarts its counters, so the feature and scanFeatures limits
        // apply to each input separately.
        super.parse(in, new ScanFeaturesHandler(this));
    }

    /**
     * Maps the schema's type attribute to a primitive class, or to String for "string", with a
     * case-sensitive match. Any other text gives null, which the handler rejects with a
     * SAXException.
     */
    private Class getClassForType(String type) {
        if (type.equals("double")) {
            return Double.TYPE;
        } else if (type.equals("float")) {
            return Float.TYPE;
        } else if (type.equals("integer")) {
            return Integer.TYPE;
        } else if (type.equals("long")) {
            return Long.TYPE;
        } else if (type.equals("short")) {
            return Short.TYPE;
        } else if (type.equals("string")) {
            return String.class;
        } else if (type.equals("boolean")) {
            return Boolean.TYPE;
        } else {
            return null;
        }
    }
    
    /**
     * Boxes one enumerated value for the given class. Number parsing throws NumberFormatException
     * on malformed text, and for boolean any text other than exactly "true" becomes false.
     */
    private Object parseValue(Class cl, String value) {
        if (cl == String.class) {
            return value;
        } else if (cl == Double.TYPE) {
            return new Double(value);
        } else if (cl == Float.TYPE) {
            return new Float(value);
        } else if (cl == Long.TYPE) {
            return new Long(value);
        } else if (cl == Integer.TYPE) {
            return new Integer(value);
        } else if (cl == Short.TYPE) {
            return new Short(value);
        } else if (cl == Boolean.TYPE) {
            return new Boolean(value.equals("true"));
        }
        return null;
    }
        

    /**
     * SAX callbacks for one input: collects the character data of each element and turns value
     * blocks into arrays on the owning parser.
     */
    private static class ScanFeaturesHandler 
        extends DefaultHandler {

        final ScanFeaturesAbstractParser owner;
        TranslationUtilities tUtil;
        

        /**
         * Text of the current element. characters can deliver it in several chunks, so it is
         * appended to and is cleared at each element start and end.
         */
        private StringBuffer charBuffer;
        /**
         * True between the attributes start and end tags; while it is set, every closing child
         * element is stored as a name-to-text entry.
         */
        private boolean inAttributes;
        
        private String type;
        private Class typeClass;
        /**
         * Declared size of the current value block; index must end equal to it.
         */
        private int count;
        /**
         * Features and scanFeatures elements closed so far in this input, compared against fixed
         * limits to set the error flag.
         */
        private int fscount;
        private int scanFCount;
        private int index; // position of the next enumerated value
        private ArrayList values;

        ScanFeaturesHandler(ScanFeaturesAbstractParser parser) {
            owner = parser;
            tUtil = new TranslationUtilities();
            charBuffer = new StringBuffer();
            inAttributes = false;
            fscount =0;
            scanFCount = 0;
        }

        public void startElement(String namespaceURI,
                                 String localName,
                                 String qName,
                                 Attributes atts)
            throws SAXException {

            // clear the buffer
            charBuffer.delete(0, charBuffer.length());
            
            // A new table per attributes element, so attributes from an earlier block are not
            // merged in.
            if (qName.equals("attributes")) {
                inAttributes = true;
                owner.attributes = new Hashtable();
            } else if (qName.equals("feature")) {
                owner.featureName = atts.getValue("name");
            } else if (qName.equals("base64") || qName.equals("enumeration")) {
                index = 0;
                // Integer.parseInt throws NumberFormatException if count is missing or not
                // numeric. Zero is allowed and yields an empty array.
                count = Integer.parseInt(atts.getValue("count"));
                if (count < 0) {
                    throw new SAXException("invalid value count: " + count);
                }
                type = atts.getValue("type");
                typeClass = owner.getClassForType(type);
                if (typeClass == null) {
                    throw new SAXException("unknown value type: " + type);
                }
                values = new ArrayList();
                owner.featureValues = null;
            }
        }

        public void characters(char buf[], int offset, int len)
            throws SAXException {
            charBuffer.append(buf, offset, len);
        }
             
        public void endElement(java.lang.String namespaceURI,
                               java.lang.String localName,
                               java.lang.String qName)
            throws org.xml.sax.SAXException {
            
            if (qName.equals("attributes")) {
                inAttributes = false;
                try {
                    owner.handleAttributes();
                } catch (IOException e) {
                    throw new SAXException(e);
                }
            } else if (inAttributes) {
                owner.attributes.put(qName, charBuffer.toString());
            } else if (qName.equals("value")) {
                // values is null when a value element appears before any base64 or enumeration
                // block in this input.
                if (values == null || index >= count) {
                    throw new SAXException("more values than the declared count of " + count);
                }
                values.add(owner.parseValue(typeClass, charBuffer.toString()));
                index++;
            } else if (qName.equals("enumeration")) {
                if (index != count) {
                    throw new SAXException("enumeration declares " + count
                                           + " values but contains " + index);
                }
                // Array.set unboxes each stored wrapper into the primitive array; for example,
                // type integer with count 2 and values 3 and 5 yields int[]{3, 5}.
                Object array = Array.newInstance(typeClass, count);
                for (int i = 0; i < count; i++) {
                    Array.set(array, i, values.get(i));
                }
                owner.featureValues = array;
            } else if (qName.equals("base64")) {
                // Each value needs at least one character, so text shorter than count cannot hold
                // the array. This is only a lower bound: ArrayUtils.parseArray then fills the
                // preallocated array of length count from the text.
                if (count > charBuffer.length()) {
                    throw new SAXException("base64 data too short for the declared count of " + count);
                }
                owner.featureValues = Array.newInstance(typeClass, count);
                try {
                    ArrayUtils.parseArray(owner.featureValues, 
                                          new int[] {count},
                                          charBuffer.toString());
                } catch (IOException e) {
                    throw new SAXException(e);
                }
            } else if (qName.equals("feature")) {
                // More than two features in one input sets the error flag on tUtil, but
                // handleFeatureSet is still called for every feature.
                fscount ++;
                try {
                    if(fscount > 2){
                        tUtil.setErrorFlag(true);
                    }
                    owner.handleFeatureSet();                    
                } catch (IOException e) {
                    throw new SAXException(e);
                }
            } else if(qName.equals("scanFeatures")) {
                scanFCount ++;
                if(scanFCount > 1) {
                    tUtil.setErrorFlag(true);
                    System.out.println("Error: Input file contains too many scan features! \n" +
                                             "\t Translations were placed in a single file!");
                }
            }
            // Clearing here keeps whitespace between closing tags out of the next element's text.
            charBuffer.delete(0, charBuffer.length());
        }

        /**
         * Forwards the SAX document events to the owner's hooks, wrapping IOException in
         * SAXException because these callbacks cannot throw it.
         */
        public void startDocument() throws SAXException {
            try {
                owner.startDocument();
            } catch (IOException e) {
                throw new SAXException(e);
            }
        }

        /**
         * The feature-count notice is printed once per input, after all its features have been
         * handled.
         */
        public void endDocument() throws SAXException {
            if(fscount > 2) {
                System.out.println("Error: Input file contains too many feature sets! \n" +
                                         "\t Translations were placed in a single file!");
            }
            try {
                owner.endDocument();
            } catch (IOException e) {
                throw new SAXException(e);
            }
        }
        
    }

    public Hashtable getAttributes() {
        return attributes;
    }

    public Object getFeatureValues() {
        return featureValues;
    }

    public String getFeatureName() {
        return featureName;
    }

    public int getFileNum() {
        return fileNum;
    }

    public File getInDirectory() {
        return inDirectory;
    }

    /**
     * Writes one feature element with a base64 child whose count is the array length. The type
     * attribute is float for float[] and double for any other component type, matching what the
     * handler's base64 branch reads back.
     */
    public static void printFeatureSet(PrintStream out,
                                       String label,
                                       Object array) 
        throws IOException {
        Class cl = array.getClass().getComponentType();
        String type = "double";
        if (cl.equals(float.class)) {
            type = "float";
        }
        out.println("<feature name=\"" + label + "\">");
        
        out.print("  <base64");
        out.print(" count=\"" + Array.getLength(array) + "\"");
        out.print(" type=\"" + type + "\"");
        out.println(">");
        out.print(ArrayUtils.toBase64(array));
        out.println("</base64>");

        out.println("</feature>");
    }

    /**
     * Writes the XML declaration, the opening scanFeatures root and a complete attributes block in
     * which only scanNumber, scanStartPos and scanStepSize vary. The root stays open, so callers
     * follow with printFeatureSet calls and then printFooter.
     */
    public static void printHeader(PrintStream out,
                                   int scanNumber,
                                   String scanStartPos,
                                   String scanStepSize){

        out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        out.println("<scanFeatures\n" +
          "            xmlns=\"rproteomics.cabig.duke.edu/1/scanFeatures\"\n " +
          "           xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
          ">");
        out.println("<lsid>urn:lsid:records.spectra.example:scanfeatures:1234</lsid>");
        out.println("<attributes>");
        out.println("\t<project>rproteomics test project</project>");
        out.println("\t<patientID>1234567890</patientID>");
        out.println("\t<fractionNumber>1</fractionNumber>");
        out.println("\t<biologicalReplicate>1</biologicalReplicate>");
        out.println("\t<technicalReplicate>1</technicalReplicate>");
        out.println("\t<date>2001-12-17T09:30:47.0Z</date>");
        out.println("\t<outcome>diseased</outcome>");
        out.println("\t<scanNumber>" + scanNumber + "</scanNumber>");
        out.println("\t<processingStep>translation</processingStep>");
        out.println("\t<lcRetentionTime>0</lcRetentionTime>"); // need to fix this
        out.println("\t<experimentalDataLSID></experimentalDataLSID>"); // need to fix this
        out.println("\t<scanStartPos>" + scanStartPos + "</scanStartPos>");
        out.println("\t<scanStepSize>" + scanStepSize + "</scanStepSize>");


        out.println("</attributes>");
    }

    /**
     * Closes the root element that printHeader opened.
     */
    public static void printFooter(PrintStream out) {
        out.println("</scanFeatures>");
    }
    
} // ScanFeaturesAbstractParser

/* [] END OF FILE */
