package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.rproteomics.utils.TranslationUtilities;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Array;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An abstract parser for Bioconductor xcmsSet statMLfiles. A statML file holds
 * a collection of mz-intensity pair arrays. This implementation utilizes the
 * SAX XML parser.
 * 
 */
public abstract class StatMLAbstractParser extends RProteomicsAbstractParser {

    /**
     * Next number used by getNextFile for "scan_N" names. The handler's endDocument resets it to
     * 1.
     */
    private int scanNum = 1;

    private String filePrefix;

    private File outDirectory;

    private Object peaks;

    // The name of the statML array, e.g. A12
    private String arrayName;

    private int precision;

    // The number of peaks in the current array
    private int peaksCount;

    /**
     * Raw text of the last array element. StatMLToMzXMLParser copies it out without decoding.
     */
    protected String peakCharBuffer;

    /**
     * Used as the array name suffix in printDataSet. When reading a directory it counts only
     * regular files, starting at 1.
     */
    private int fileNum = 1;

    private File inFile;
    
    /**
     * Counts array elements seen. It is never reset in this class.
     */
    private int numPeaks;
    
    private double lowMz;

    /**
     * Parse an xcmsSet statML file into multiple files, one for each mz-intensity
     * array.
     * 
     * @param inFile
     *            the file to parse
     * @param outDirectory
     *            the output directory to write the multiple files to
     * @throws IOException
     *             if an input/output exception occurs
     * @throws SAXException
     *             if a parsing error occurs
     */
    public void parseMultiple(File inFile, File outDirectory) throws IOException,
            SAXException {
        parseMultiple(inFile, outDirectory, null);
    }
    
    /**
     * Parse an xcmsSet statML file into multiple files, one for each
     * mz-intensity array. If inFile is a directory, each file in it is parsed
     * and the output is written to the single file given as outDirectory.
     * 
     * @param inFile
     *            the file to parse
     * @param outDirectory
     *            the output directory to write the multiple files to
     * @param filePrefix
     *            the file prefix to use, may be null
     * @throws IOException
     *             if an input/output exception occurs
     * @throws SAXException
     *             if a parsing error occurs
     */
    public void parseMultiple(File inFile, File outDirectory, String filePrefix)
            throws IOException, SAXException {
        // outDirectory decides isMultiple(), so it must be set before any parsing starts.
        this.filePrefix = filePrefix;
        this.outDirectory = outDirectory;
        this.out = null;
        this.inFile = inFile;
        
        // In directory mode outDirectory names one output file, not a directory. All input files
        // share one stream and one header/footer pair. The handler skips its own document
        // callbacks because isMultipleIn() is true.
        if (inFile.isDirectory()) {
            fileNum = 1;
            out = new PrintStream(new BufferedOutputStream(
                    new FileOutputStream(this.outDirectory)));
            try {
            startDocument();
            File[] inFiles = inFile.listFiles();
            TranslationUtilities tUtil = new TranslationUtilities();
            // Files are processed in the order sortFiles returns. Subdirectories are skipped and
            // do not advance fileNum.
            inFiles = tUtil.sortFiles(inFiles);
            for (int i = 0; i < inFiles.length; i++) {
                if (inFiles[i].isFile()) {
                    BufferedReader in = new BufferedReader(new FileReader(
                            inFiles[i]));
                    // parse() clears filePrefix and outDirectory, so isMultiple() is false and
                    // every scan goes to the shared stream.
                    try {
                        parse(in, out);
                    } finally {
                        in.close();
                    }
                    fileNum++;
                }
            }
            endDocument();
            this.out.flush();
            } finally {
                this.out.close();
                this.out = null;
            }
        } else {
            // out stays null here. Scans are written only through openOutput, which needs
            // outDirectory to make a per-scan file.
            BufferedReader in = new BufferedReader(new FileReader(inFile));
            DefaultHandler handler = new STATMLHandler(this);
            try {
                super.parse(in, handler);
            } finally {
                in.close();
            }
        }
    }

    /**
     * Parse an xcmsSet statML file
     * 
     * @param in
     *            the source reader
     * @param out
     *            the output stream to write to
     * @throws IOException
     *             if an input/output exception occurs
     */
    public void parse(BufferedReader in, PrintStream out) throws IOException {
        // Clearing these makes isMultiple() false, so handleScan writes to the given stream
        // instead of opening per-scan files.
        filePrefix = null;
        outDirectory = null;
        this.out = out;
        DefaultHandler handler = new STATMLHandler(this);
        super.parse(in, handler);
    }
    
    /**
     * Are we writing out multiple files?
     * @return boolean
     */
    protected boolean isMultiple(){
        if(outDirectory != null){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Are we reading in multiple files?
     * @return boolean
     */    
    protected boolean isMultipleIn(){
        if(inFile != null && inFile.isDirectory()){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Guess the step size of the scans by subtracting first and second mz values
     * @return step size
     */
    protected double guessScanStepSize(){
        // Requires at least two rows. Only the m/z column (index 0) of rows 0 and 1 is used. For
        // example, 100.0 then 100.5 gives 0.5.
        final Object arrayPair1 =  Array.get(peaks, 0);
        final Object arrayPair2 =  Array.get(peaks, 1);
        final Class componentType = arrayPair1.getClass().getComponentType();
        if(componentType.equals(float.class)){
            return ((float[]) arrayPair2)[0] - ((float[]) arrayPair1)[0];
        }else if (componentType.equals(double.class)){
            return ((double[]) arrayPair2)[0] - ((double[]) arrayPair1)[0];
        }else{
            // cannot find mz step size
            return -1.0;
        }  
    }

    private void openOutput() throws SAXException {
        try {
            // A 100 KB buffer per scan file. A missing directory surfaces as a SAXException so the
            // SAX parse stops.
            this.out = new PrintStream(new BufferedOutputStream(
                    new FileOutputStream(getNextFile()), 100 * 1024));
        } catch (FileNotFoundException e) {
            throw new SAXException(e);
        }
    }

    /**
     * Must follow each openOutput. It leaves out null so no later scan writes to a closed stream.
     */
    private void closeOutput() {
        this.out.flush();
        this.out.close();
        this.out = null;
    }

    private File getNextFile() {
        String fileSuffix = getFileSuffix();

        // The post-increment means each call takes a new number. With prefix "run1_", suffix
        // ".csv" and scanNum 3 the name is "run1_scan_3.csv", and scanNum becomes 4.
        String fileName = new StringBuffer("scan_").append(scanNum ++).toString();

        if (filePrefix != null) {
            fileName = new StringBuffer(filePrefix).append(fileName).toString();
        }

        if (fileSuffix != null) {
            fileName = new StringBuffer(fileName).append(fileSuffix)
                    .toString();
        }

        return new File(outDirectory, fileName);
    }
    
    
    /**
     * Print a data set in the format of: <pre>
     *    &lt;list name=&quot;data&quot; length=&quot;1&quot;&gt;
     *      &lt;array name=&quot;scanXXX&quot; type=&quot;&#064;dataType&#064;&quot; dimensions=&quot;2,#data.length#&quot;&gt;
     *          &#064;data in base 64&#064;
     *      &lt;/array&gt;
     *      &lt;/list&gt; 
     * </pre>
     * 
     * @param out
     *            the output stream
     * @param label
     *            a label for the data set
     * @param data
     *            the data to print
     * @throws IOException if an i/o exception is thrown
     */
    public void printDataSet(PrintStream out, String label, Object data)
            throws IOException {        
        // Any element type other than float is labelled "double".
        Class componentType = data.getClass().getComponentType();
        if(componentType.isArray()){
            componentType = componentType.getComponentType();
        }
        String type = "double";
        if(componentType.equals(float.class)){
            type = "float";
        }
        out.print("  <list name=\"data\" length=\"1\">");
        // Indent the data set
        out.print(new StringBuffer("    <array name=\"scan").append(getFileNum()).append("\"")
                .append(" type=\"").append(type).append("\" dimensions=\"2,")
                .append(Array.getLength(data)).append("\">").toString());
        out.print(ArrayUtils.toBase64(data));
        out.println("</array>");
        out.println("  </list> ");
    }
    
    /**
     * Prints the xml header for statML files.
     * @param out
     *            the output stream to print to
     * @param scanNumber
     *            the scan number for the file
     * @param scanStartPos
     *            the start position of the scan
     * @param scanStepSize
     *            the step size of the scan
     */
    public static void printHeader(PrintStream out, int scanNumber,
            String scanStartPos, String scanStepSize) {
        // The scan arguments are not written. The header is the same for every call.
        out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        out.println("<statml\n      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n      xsi:noNamespaceSchemaLocation=\"statml.xsd\"\n>");
    }

    /**
     * Print the footer statML files
     * 
     * @param out
     *            the output stream to print to
     */
    public static void printFooter(PrintStream out) {
        out.print("</statml>");
    }


    /*
     * The statML handler
     */
    private static class STATMLHandler extends DefaultHandler {
        private final StatMLAbstractParser outer;
        private StringBuffer charBuffer;

        STATMLHandler(StatMLAbstractParser outer) {
            this.outer = outer;
            charBuffer = new StringBuffer();
        }

        public void startElement(String namespaceURI, String localName,
                String qName, Attributes atts) throws SAXException {

            // Clean out stringbuffer at start of each element to hold new
            // element's data
            charBuffer.delete(0, charBuffer.length());

            if (qName.equals("array")) {
                // Retrieve output element attributes
                outer.arrayName = atts.getValue("name");
                // Any type other than "double", including "float", is read as 32-bit.
                if (atts.getValue("type").equals("double")) {
                    outer.precision = 64;
                } else {
                    outer.precision = 32;
                }

                // The dimension attribute has the form "2,count" because the
                // array only has two columns (m/z and intensity); skip the
                // leading "2," to get the count
                outer.peaksCount = Integer.valueOf(atts.getValue("dimensions")
                        .substring(2));

            }

        }

        public void characters(char[] buf, int offset, int len)
                throws SAXException {
            // Append all data to the charBuffer
            charBuffer.append(buf, offset, len);
        }

        public void endElement(String namespaceURI, String localName,
                String qName) throws SAXException {
            if (qName.equals("array")) {
                outer.numPeaks ++;
                outer.peakCharBuffer = charBuffer.toString();
                // precision picks the array class: float[][] for 32, double[][] for 64. Subclasses
                // cast getPeaks() on the same rule.
                Class type = null;
                if (outer.precision == 32) {
                    type = float.class;
                    outer.peaks = new float[outer.peaksCount][2];
                } else {
                    type = double.class;
                    outer.peaks = new double[outer.peaksCount][2];
                }
                // Decode failures become SAXException so the whole parse aborts rather than
                // emitting a partial scan.
                try {
                    ArrayUtils.parseArray(outer.peaks,
                            new int[] { outer.peaksCount, 2 }, charBuffer
                                    .toString());
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw new SAXException(e);
                } catch (IllegalArgumentException e) {
                    throw new SAXException(e);
                } catch (IOException e) {
                    throw new SAXException(e);
                }
                outer.lowMz = outer.peaksCount > 0 ? Array.getDouble(Array.get(outer.peaks, 0), 0) : 0;
                // The per-scan file is opened before handleScan writes and closed right after, one
                // file per array.
                if(outer.isMultiple()){
                    outer.openOutput();
                }
                try {
                    outer.handleScan();
                } finally {
                    if(outer.isMultiple()){
                        outer.closeOutput();
                    }
                }
            }

            // Clean out stringbuffer at end of each element so that no
            // data characters are left over from this element
            charBuffer.delete(0, charBuffer.length());
        }

        public void startDocument() throws SAXException {
            if(outer.isMultipleIn()){
                return;
            }
            outer.startDocument();
        }

        public void endDocument() throws SAXException {
            if(outer.isMultipleIn()){
                return;
            }
            outer.endDocument();
            // Reset so the next document's scan files start again at scan_1.
            outer.scanNum = 1;
            outer.peakCharBuffer = null;
        }
    }

    
    protected abstract void startDocument() throws SAXException;

    protected abstract void handleScan() throws SAXException;

    protected abstract void endDocument() throws SAXException;

    protected abstract String getFileSuffix();

    /**
     * @return filePrefix
     */
    public String getFilePrefix() {
        return this.filePrefix;
    }

    /**
     * @return lowMz
     */
    public double getLowMz() {
        return this.lowMz;
    }

    /**
     * @return outDirectory
     */
    public File getOutDirectory() {
        return this.outDirectory;
    }

    /**
     * @return peaks
     */
    public Object getPeaks() {
        return this.peaks;
    }

    /**
     * @return peaksCount
     */
    public int getPeaksCount() {
        return this.peaksCount;
    }

    /**
     * @return precision
     */
    public int getPrecision() {
        return this.precision;
    }

    /**
     * @return scanNum
     */
    public int getScanNum() {
        return this.scanNum;
    }

    /**
     * @return arrayName
     */
    public String getArrayName() {
        return arrayName;
    }
    /**
     * @return the scan number the current array stands for: the first run of digits in its name
     *         ("scan3" and "3" give 3), else its position among the arrays read
     */
    public int getArrayScanNumber() {
        String digits = arrayName == null ? "" : arrayName.replaceFirst("^\\D*(\\d*)[\\s\\S]*$", "$1");
        return digits.length() > 0 ? Integer.parseInt(digits) : numPeaks;
    }

    /**
     * @return fileNum
     */
    public int getFileNum() {
        return fileNum;
    }
}
