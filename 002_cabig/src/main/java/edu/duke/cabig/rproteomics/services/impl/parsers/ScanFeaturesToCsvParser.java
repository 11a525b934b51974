/*
 * Writes one CSV row of m/z and intensity per point once both features of a pair have arrived;
 * attributes are ignored.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import java.lang.reflect.Array;

public class ScanFeaturesToCsvParser 
    extends ScanFeaturesAbstractParser {

    private Object mzArray;
    private Object intensityArray;

    protected String getFileSuffix() {
        return ".csv";
    }

    protected void startDocument(){
        mzArray = null;
        intensityArray = null;
    }
    
    protected void handleAttributes(){
    }
    
    /**
     * Drops a trailing ".0" so 400.0 prints as 400 while 400.5 is unchanged; only m/z values pass
     * through it.
     */
    protected String formatNumber(Object n) {
        String s = String.valueOf(n);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }
    
    protected void handleFeatureSet(){
        String featureName = getFeatureName();
        if (featureName.equals("mz")) {
            mzArray = getFeatureValues();
        } else if (featureName.equals("intensity")) {
            intensityArray = getFeatureValues();
        }
        // The row count comes from the m/z array, so the intensity array must be at least as long;
        // both arrays are reset for the next pair.
        if (mzArray == null || intensityArray == null) {
            return;
        }

        int count = Array.getLength(mzArray);
        for (int i=0;i<count;i++) {
            out.print(formatNumber(Array.get(mzArray, i)));
            out.print(",");
            out.print(Array.get(intensityArray, i));
            out.println();
        }
        mzArray = null;
        intensityArray = null;
    }

    protected void endDocument(){
    }
    
}// ScanFeaturesToCsvParser

/* [] END OF FILE */
