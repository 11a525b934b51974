/*
 * Reads an mzXML document with SAX and, for every peaks element, decodes its text into a
 * [peaksCount][2] float or double array that a subclass then turns into output through handleScan.
 * The nested handler writes the scan attributes and the decoded array straight into this
 * instance's fields, so those fields describe only the scan currently being handled. There are two
 * modes. parse writes everything to one caller stream and lets the subclass add a document header
 * and footer. parseMultiple gives each scan its own file in an output directory and skips the
 * document-level hooks. isMultiple, which tests whether outDirectory is set, is how both the
 * handler and subclasses tell the modes apart.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;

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

public abstract class MzXMLAbstractParser extends RProteomicsAbstractParser {
    /**
     * Pair count from the scan element's peaksCount attribute; it is checked against the peak text
     * length before arrays are sized from it.
     */
    private int peaksCount;

    /**
     * The scan's num attribute, used in per-scan file names and by subclasses as the scan label.
     */
    private int scanNum;

    /**
     * Precision attribute of the latest peaks element; 32 selects float arrays and any other value
     * selects double.
     */
    private int precision;

    private int fileNum = 1;

    /**
     * Used as the num attribute by the no-argument printScanSet, which increments it after each
     * use.
     */
    private int scanCount = 1;

    /**
     * Counts peaks elements across every parse on this instance; nothing here resets it.
     */
    private int numPeaks;

    /**
     * lowMz attribute of the current scan, or -1 when the scan has none.
     */
    private double lowMz;

    private String filePrefix;

    /**
     * Raw text of the current peaks element; it is set just before handleScan and reset to an
     * empty string after every end tag.
     */
    protected String peakCharBuffer;

    private File outDirectory;

    /**
     * Decoded pairs of the current scan, as a float[][] or double[][] with one {m/z, intensity}
     * row per peak.
     */
    private Object peaks;

    private Object mzArray;

    /**
     * Declared again here, so this class and its subclasses read and write this field rather than
     * the one of the same name in RProteomicsAbstractParser. In multi-file mode it points at the
     * current scan's file.
     */
    protected PrintStream out;

    /**
     * Called once at document start, and only in single-stream mode.
     */
    protected abstract void startDocument() throws SAXException, IOException;

    /**
     * Called after each peaks element is decoded, when the scan fields and out are ready.
     */
    protected abstract void handleScan() throws SAXException;

    protected abstract void endDocument() throws SAXException;

    /**
     * Appended to each per-scan file name; null adds nothing.
     */
    protected abstract String getFileSuffix();

    public void parseMultiple(File inFile, File outDirectory)
                    throws IOException {
        parseMultiple(inFile, outDirectory, null);
    }

    public void parseMultiple(File inFile, File outDirectory, String filePrefix)
                    throws IOException {

        // Setting outDirectory switches the handler to per-scan files; out stays null until
        // openOutput runs for the first scan.
        this.filePrefix = filePrefix;
        this.outDirectory = outDirectory;
        this.out = null;

        BufferedReader in = new BufferedReader(new FileReader(inFile));
        try {
            MZXMLHandler handler = new MZXMLHandler(this);

            // Goes straight to the SAX helper, so no caller stream is involved; a parse error
            // surfaces as IOException, and the reader is still closed.
            super.parse(in, handler);
        } finally {
            in.close();
        }
    }

    /**
     * Clears the prefix and directory so that an instance used earlier by parseMultiple drops back
     * to single-stream mode.
     */
    public void parse(BufferedReader in, PrintStream out) throws IOException {
        filePrefix = null;
        outDirectory = null;
        fileNum = 0;

        // used by subclasses
        this.out = out;

        performParse(in, out);
    }

    private void performParse(BufferedReader in, PrintStream out)
                    throws IOException {
        super.parse(in, new MZXMLHandler(this));
    }

    protected boolean isMultiple() {
        if (outDirectory != null)
            return true;

        return false;
    }

    /**
     * Estimates the scan step size from the m/z difference of the first two
     * peaks.
     * 
     * @return the step size, or -1 if the peak type is unknown
     */
    protected double guessScanStepSize() {

        // Needs at least two peaks, or Array.get throws. Example: m/z 400.0 followed by 402.5
        // gives 2.5.
        Object arrayPair1 = Array.get(peaks, 0);
        Object arrayPair2 = Array.get(peaks, 1);

        // Rows are float[] or double[], so a row's component type is the primitive element type.
        Class cl = arrayPair1.getClass().getComponentType();

        if (cl.equals(Float.TYPE)) {
            return ((float[]) arrayPair2)[0] - ((float[]) arrayPair1)[0];
        } else if (cl.equals(Double.TYPE)) {
            return ((double[]) arrayPair2)[0] - ((double[]) arrayPair1)[0];
        } else {
            return -1;
        }
    }

    /*
     * opens the output file for the next scan
     */
    protected PrintStream openOutput() throws SAXException {
        try {
            // Stores the stream in the out field so that handleScan writes to it. A file of the
            // same name is overwritten, so two scans sharing a num attribute leave only the later
            // one.
            out = new PrintStream(new BufferedOutputStream(
                            new FileOutputStream(getNextFile()), 100 * 1024));
        } catch (FileNotFoundException e) {
            // Wrapped so it can leave the SAX callback; the SAX helper unwraps it into an
            // IOException.
            throw new SAXException(e);
        }
        return out;
    }

    protected void closeOutput(PrintStream out) {
        out.flush();
        out.close();
        out = null;
    }

    private File getNextFile() {
        String fileSuffix = getFileSuffix();
        // The name uses the scan's num attribute. For example, prefix "run1_", num 7 and suffix
        // ".csv" give "run1_scan_7.csv".
        String fileName = new StringBuffer("scan_").append(scanNum)
                        .toString();

        if (filePrefix != null)
            fileName = new StringBuffer(filePrefix).append(fileName)
                            .toString();

        if (fileSuffix != null)
            fileName = new StringBuffer(fileName).append(fileSuffix)
                            .toString();

        return new File(outDirectory, fileName);
    }

    public void printScanSet() throws IOException {
        // Uses the current scanCount and then increments it, so the first call after construction
        // labels the scan 1.
        printScanSet(out, String.valueOf(fileNum), peaks, scanCount++);
    }

    /***************************************************************************
     * Outputs set of scans to out. arguments are in scope, this is just a
     * convenience function
     * 
     * @throws IOException
     */
    public void printScanSet(PrintStream out, String fileNum, Object array,
                    int scanCount) throws IOException {

        // Only float element data is labelled precision 32; any other type is labelled 64.
        Class cl = array.getClass().getComponentType();
        // Strips array levels down to the primitive: float[][] becomes float[], then float, which
        // gives 32.
        while (cl.isArray())
            cl = cl.getComponentType();
        int type = 64;

        if (cl.equals(Float.TYPE))
            type = 32;

        // print out
        out.print("  <scan");
        out.print(new StringBuffer(" num=\"").append(scanCount).append("\"")
                        .toString());
        out.print(" msLevel=\"1\"");
        // Array.getLength on a [n][2] array counts rows, so peaksCount is the number of pairs, not
        // the number of values.
        out.print(new StringBuffer(" peaksCount=\"")
                        .append(Array.getLength(array)).append("\"")
                        .toString());
        out.println(">");
        out.print(new StringBuffer("    <peaks precision=\"").append(type)
                        .append("\"").toString());
        out.print(" byteOrder=\"network\" pairOrder=\"m/z-int\">");
        out.print(ArrayUtils.toBase64(array));
        out.println("</peaks>");
        out.println("  </scan>");
    }

    /***************************************************************************
     * Prints the header of an mzXML file to out.
     */
    public static void printHeader(PrintStream out, int scanNumber,
                    String scanStartPos, String scanStepSize) {        
        out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        out.println("<mzXML xmlns=\"http://sashimi.sourceforge.net/schema_revision/mzXML_2.0\"");
        out.println(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
        out.println("xsi:schemaLocation=\"http://sashimi.sourceforge.net/schema_revision/mzXML_2.0 http://sashimi.sourceforge.net/schema_revision/mzXML_2.0/mzXML_idx_2.0.xsd\">");
    }

    /**
     * Opens msRun and writes fixed placeholder parent-file and software entries; printFooter emits
     * the matching closing msRun tag.
     */
    public static void printUnknown(PrintStream out) {

        out.println("  <msRun>");
        out
                        .println("  <parentFile fileName=\"file://unknown\"");
        out.println("         fileType=\"RAWData\"");
        out
                        .println("         fileSha1=\"957f3baf650d4de3d87c04a9fc64baa13f6b363e\"/>");
        out.println("  <dataProcessing>");
        out.println("   <software type=\"conversion\"");
        out
                        .println("         name=\"edu.duke.cabig.rproteomics.utils.ProteomicsDataTranslator\"");
        out.println("         version=\"1\"/>");
        out.println("  </dataProcessing>");
    }

    public static void printFooter(PrintStream out) {
        out.println("  </msRun>");
        out.println("<indexOffset>0</indexOffset>");
        out.println("</mzXML>");
    }

    /**
     * A SAX Parser handler to parse MzXML files
     */
    private static class MZXMLHandler extends DefaultHandler {

        /**
         * Accumulates text between tags, because SAX may deliver one element's text across several
         * characters calls.
         */
        private StringBuffer charBuffer;

        /**
         * The handler writes scan state straight into this parser's private fields, which a nested
         * class may access.
         */
        final MzXMLAbstractParser owner;

        MZXMLHandler(MzXMLAbstractParser parser) {
            owner = parser;
            charBuffer = new StringBuffer();
        }

        public void startElement(String namespaceURI, String localName,
                        String qName, Attributes atts) throws SAXException {

            // clear buffer - might be filled by overlapping charachter - event
            // from, e.g. conatining white space line breaks
            charBuffer.delete(0, charBuffer.length());

            if (qName.equals("scan")) {
                // A missing peaksCount or num attribute makes parseInt throw
                // NumberFormatException.
                owner.peaksCount = Integer.parseInt(atts.getValue("peaksCount"));
                owner.scanNum = Integer.parseInt(atts.getValue("num"));
                
                if (atts.getValue("lowMz") != null)
                    owner.lowMz = Double.parseDouble(atts.getValue("lowMz"));
                else 
                    owner.lowMz = -1;
            }

            // remember the precision of the peak data
            if (qName.equals("peaks")) {
                owner.precision = Integer.valueOf(atts.getValue("precision"))
                                .intValue();
            }
        }

        public void characters(char[] buf, int offset, int len)
                        throws SAXException {
            charBuffer.append(buf, offset, len);
        }

        public void endElement(final String namespaceURI,
                        final String localName, final String qName)
                        throws SAXException {
            // start processing
            if (qName.equals("peaks")) {

                owner.numPeaks++;
                owner.peakCharBuffer = charBuffer.toString();

                // every peak takes at least one character of the peak data
                if (owner.peaksCount < 0
                                || owner.peaksCount > charBuffer.length()) {
                    throw new SAXException("invalid peaksCount: "
                                    + owner.peaksCount);
                }

                Class type = null;

                // 32 or 64 type. pick one.
                if (owner.precision == 32) {
                    type = float.class;
                    owner.peaks = new float[owner.peaksCount][2];
                } else {
                    type = double.class;
                    owner.peaks = new double[owner.peaksCount][2];
                }

                try {
                    // Fills the array row by row from the text. Its parsing errors become
                    // SAXException, so the parse stops.
                    ArrayUtils.parseArray(owner.peaks, new int[] {
                                    owner.peaksCount, 2 }, charBuffer.toString());
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw new SAXException(e);
                } catch (IllegalArgumentException e) {
                    throw new SAXException(e);
                } catch (IOException e) {
                    throw new SAXException(e);
                }

                // output in multi file mode. 
                if (owner.isMultiple())
                    owner.openOutput();
                
                // subclass handles everything it wants to do
                try {
                    owner.handleScan();
                } finally {
                    // clean up if in multi file mode
                    if (owner.isMultiple())
                        owner.closeOutput(owner.out);
                }
            }
            // Runs for every end tag, so text never carries from one element into the next, and
            // peakCharBuffer is non-empty only during handleScan.
            charBuffer.delete(0, charBuffer.length());
            owner.peakCharBuffer = "";
        }// endElement

        public void startDocument() throws SAXException {
            try {
                // In multi-file mode there is no shared stream, so the document-level hooks are
                // skipped.
                if (!owner.isMultiple())
                    owner.startDocument();
            } catch (SAXException e) {
                throw e;
            } catch (IOException e) {
                throw new SAXException(e);
            }
        }

        public void endDocument() throws SAXException {
            // Errors from the subclass are passed on to the caller. The reset makes a
            // later parse on this instance number scans from 0.
            try {
                if (!owner.isMultiple())
                    owner.endDocument();

                // reset
                owner.scanCount = 0;
            } catch (SAXException e) {
                throw e;
            }
        }
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public double getLowMz() {
        return lowMz;
    }

    public File getOutDirectory() {
        return outDirectory;
    }

    public Object getPeaks() {
        return peaks;
    }

    public int getPeaksCount() {
        return peaksCount;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScanNum() {
        return scanNum;
    }

    public int getFileNum() {
        return fileNum;
    }
}
