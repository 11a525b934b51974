package edu.duke.cabig.rproteomics.services.impl.parsers;

import org.xml.sax.SAXException;

/**
 * A parser to translate statML files to CSV format. The output format for
 * each scan file is a comma separated list of mz pairs, e.g.
 * <p/>
 * <pre>
 * M/Z,Intensity
 * M/Z data,Intensity data
 * </pre>
 */
public class StatMLToCsvParser extends StatMLAbstractParser {

    protected String getFileSuffix() {
        return ".csv";
    }

    protected void startDocument() throws SAXException {
        // Do nothing
    }

    protected void endDocument() throws SAXException {
        // Do nothing
    }

    protected void handleScan() throws SAXException {
        // The header row is printed once per scan. On a shared stream it repeats before each
        // array's rows.
        out.println("M/Z,Intensity");
        Object peaks = getPeaks();
        int peaksCount = getPeaksCount();
        int precision = getPrecision();
        for (int i = 0; i < peaksCount; i++) {
            // 32 matches the float[][] the handler allocates for non-double arrays. Anything else
            // is double[][].
            if (precision == 32) {
                out.print(((float[][]) peaks)[i][0]);
                out.print(", ");
                out.print(((float[][]) peaks)[i][1]);
            } else {
                out.print(((double[][]) peaks)[i][0]);
                out.print(", ");
                out.print(((double[][]) peaks)[i][1]);
            }
            out.println();
        }
    }
}
