/*
 * Turns each pair of m/z and intensity features into a statml fragment holding one base64 double
 * array of 2 by peak count. The arrays are stored as the features arrive, combined once both exist
 * and cleared afterwards. Features left without a partner are not written.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;

import java.io.IOException;
import java.lang.reflect.Array;

public class ScanFeaturesToStatML
    extends ScanFeaturesAbstractParser {

    private Object mzArray;
    private Object intensityArray;

    protected void startDocument() throws IOException{
        mzArray = null;
        intensityArray = null;
    }

    protected void handleAttributes() throws IOException{
    }

    protected void handleFeatureSet() throws IOException {
        String featureName = getFeatureName();
        if (featureName.equals("mz")) {
            mzArray = getFeatureValues();
        } else if (featureName.equals("intensity")) {
            intensityArray = getFeatureValues();
        }
        if (mzArray == null || intensityArray == null) {
            return;
        }

        // write it out
        int peaksCount = Array.getLength(mzArray);
        int precision = getPrecision(mzArray);
        Object peaks = null;
        // Both branches allocate double rows, so float input is widened and the type attribute can
        // always say double.
        if (precision == 64) {
            peaks = new double[peaksCount][2];
        } else {
            peaks = new double[peaksCount][2];
        }
        for (int i=0;i<peaksCount;i++) {
            if (precision == 32) {
                ((double[][])peaks)[i][0] = ((float[])mzArray)[i];
                ((double[][])peaks)[i][1] = ((float[])intensityArray)[i];
            } else {
                ((double[][])peaks)[i][0] = ((double[])mzArray)[i];
                ((double[][])peaks)[i][1] = ((double[])intensityArray)[i];
                
            }
        }

        // do the output
        out.println("<statml>");
        out.println("  <data>");
        out.println("    <list name=\"data\" length=\"1\">");
        // The array name carries the file number, so file number 3 gives scan3. No XML declaration
        // is printed, so each pair yields a bare statml element.
        out.println("   <array name=\"scan" + getFileNum() + "\" type=\"double\" " +
                    " dimensions=\"2," + peaksCount + "\">");
        out.println(ArrayUtils.toBase64(peaks));
        out.println("   </array>");
        out.println("  </list> ");
        out.println("  </data>");
        out.println("</statml>");

        // now set the values to null to start over
        mzArray = null;
        intensityArray = null;
    }

    protected void endDocument() throws IOException{
    }

    /**
     * Only checks the component type; 32 just selects the float casts in the copy loop.
     */
    private int getPrecision(Object mzArray) throws IOException{
        Class type = mzArray.getClass().getComponentType();
        if (type == Double.TYPE) {
            return 64;
        } else if (type == Float.TYPE) {
            return 32;
        } else {
            throw new IOException("invalid data type for m/z-intensity values (" + type.getName() + ")");
        }
    }
    
} // ScanFeaturesToStatML

/* [] END OF FILE */
