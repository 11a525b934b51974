/*
 * Turns each mzXML scan into scanFeature output. The scan's [n][2] peak array is split into
 * separate m/z and intensity arrays of the same primitive type. These are written between a header
 * built from the scan number, the truncated lowMz and an estimated step size, and a footer.
 * Reflection keeps one loop for both float and double data.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xml.sax.SAXException;

/**
 * <b>MzXML to ScanFeature Parser</b>
 * 
 * <p>
 * Convenience class to transform an mzXML file to a scanFeature file.
 */
public class MzXMLToScanFeaturesParser extends MzXMLAbstractParser {

    protected String getFileSuffix() {
        return ".xml";
    }

    protected void handleScan() throws SAXException {

        int peaksCount = getPeaksCount();
        Object peaks = getPeaks();

        // Two getComponentType calls go from float[][] or double[][] down to the primitive element
        // type.
        Class type = peaks.getClass().getComponentType().getComponentType();
        Object mzArray = Array.newInstance(type, peaksCount);
        Object intensityArray = Array.newInstance(type, peaksCount);

        // split peak pairs into m/z and intensity arrays
        for (int i = 0; i < peaksCount; i++) {
            Object pairArray = Array.get(peaks, i);
            Array.set(mzArray, i, Array.get(pairArray, 0));
            Array.set(intensityArray, i, Array.get(pairArray, 1));
        }

        ScanFeaturesAbstractParser.printHeader(out, getScanNum(), String
                        .valueOf((int) getLowMz()), String.valueOf(guessScanStepSize()));

        try {
            ScanFeaturesAbstractParser.printFeatureSet(out, "mz", mzArray);
            ScanFeaturesAbstractParser.printFeatureSet(out, "intensity",
                            intensityArray);
        } catch (IOException e) {
            // Wrapped because handleScan may only throw SAXException; the SAX helper turns it back
            // into an IOException.
            throw new SAXException(e);
        }
        ScanFeaturesAbstractParser.printFooter(out);
    }

    protected void startDocument() throws SAXException {
        if (isMultiple())
            ScanFeaturesAbstractParser.printHeader(out, 1, "2000", "2.7778999999999883");
    }

    protected void endDocument() throws SAXException {
        if (isMultiple())
            ScanFeaturesAbstractParser.printFooter(out);
    }
}
