/*
 * Turns each statML array into scan-features output by splitting its peak pairs into one m/z array
 * and one intensity array, then printing them as two feature sets. When isMultiple() is false,
 * handleScan wraps each scan in its own header and footer. When it is true, startDocument and
 * endDocument write one shared header and footer, and each scan adds only its two feature sets.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xml.sax.SAXException;

/**
 * A parser to translate statML files to scan features format. Each scan is
 * written as an mz feature set and an intensity feature set.
 */
public class StatMLToScanFeaturesParser extends StatMLAbstractParser {

    protected String getFileSuffix() {
        return ".xml";
    }

    protected void handleScan() throws SAXException {
        int peaksCount = getPeaksCount();
        Object peaks = getPeaks();
        // peaks is a float[][] or double[][], so taking the component type twice gives the
        // primitive float or double class. The new arrays then match the input precision.
        Class type = peaks.getClass().getComponentType().getComponentType();
        Object mzArray = Array.newInstance(type, peaksCount);
        Object intensityArray = Array.newInstance(type, peaksCount);
        for (int i = 0; i < peaksCount; i ++) {
            Object pairArray = Array.get(peaks, i);
            Array.set(mzArray, i, Array.get(pairArray, 0));
            Array.set(intensityArray, i, Array.get(pairArray, 1));
        }
        try {
            if (!isMultiple()) {
                // A first m/z below 1 falls back to a start position of "2000".
                if (getLowMz() < 1) {
                    ScanFeaturesAbstractParser.printHeader(out, getArrayScanNumber(),
                            "2000", String.valueOf(guessScanStepSize()));
                } else {
                    // The start position is the first m/z cut to an int, so 412.7 gives "412". The
                    // step size is the second m/z minus the first.
                    ScanFeaturesAbstractParser.printHeader(out, getArrayScanNumber(),
                        String.valueOf((int) getLowMz()), String.valueOf(guessScanStepSize()));
                }

            }
            ScanFeaturesAbstractParser.printFeatureSet(out, "mz", mzArray);         
            ScanFeaturesAbstractParser.printFeatureSet(out, "intensity", intensityArray);
            if (!isMultiple()) {
                ScanFeaturesAbstractParser.printFooter(out);
            }
        } catch (IOException e) {
            // IOException is wrapped because this SAX callback can only throw SAXException.
            throw new SAXException(e);
        }
    }

    /**
     * This pairs with endDocument: in multiple mode they print the only header and footer, since
     * handleScan skips them there.
     */
    protected void startDocument() throws SAXException {
        if(isMultiple()){
            ScanFeaturesAbstractParser.printHeader(out, 1, "multiple", "multiple");
        }else{
            // do nothing
        }        
    }

    protected void endDocument() throws SAXException {
        if(isMultiple()){
            ScanFeaturesAbstractParser.printFooter(out);
        }else{
            // do nothing
        }
    }
}
