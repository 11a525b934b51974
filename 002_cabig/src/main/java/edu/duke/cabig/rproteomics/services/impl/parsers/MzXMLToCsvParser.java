/*
 * Writes each scan handed over by the mzXML handler as CSV: an "M/Z,Intensity" header row, then
 * one row per peak. Casts follow the same precision test that chose the array type. In
 * single-stream mode the scans follow one another in one stream, each with its own header row.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import org.xml.sax.SAXException;

public class MzXMLToCsvParser extends MzXMLAbstractParser {

    protected String getFileSuffix() {
        return ".csv";
    }

    protected void startDocument() throws SAXException {

    };

    protected void endDocument() throws SAXException {
    };

    protected void handleScan() throws SAXException {

        out.println("M/Z,Intensity");
        Object peaks = getPeaks();
        int peaksCount = getPeaksCount();
        int precision = getPrecision();

        // peaksCount equals the row count of the peaks array, as the handler sizes it from the
        // same value.
        for (int i = 0; i < peaksCount; i++) {
            if (precision == 32) {
                out.print(((float[][]) peaks)[i][0]);
                out.print(",");
                out.print(((float[][]) peaks)[i][1]);
            } else {
                out.print(((double[][]) peaks)[i][0]);
                out.print(",");
                out.print(((double[][]) peaks)[i][1]);
            }

            out.println();
        }
    };
}
