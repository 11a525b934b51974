/*
 * Turns each pair of m/z and intensity features into its own complete mzXML document with a single
 * scan, written to the shared output. handleFeatureSet stores whichever array arrives first. Once
 * both exist it interleaves them into peak pairs, encodes them with ArrayUtils.toBase64, prints
 * the surrounding markup and clears both arrays for the next pair. A feature still missing its
 * partner at the end is not written.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;

import java.io.IOException;
import java.lang.reflect.Array;

public class ScanFeaturesToMzXMLParser 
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
        // Precision follows the component type of the m/z array: 64 for double and 32 for float.
        // The intensity array is cast to the same type, so both arrays must share it.
        int precision = getPrecision(mzArray);
        Object peaks = null;
        if (precision == 64) {
            // Each row is [m/z, intensity]. For example, m/z {100.0, 200.0} and intensity {5.0,
            // 7.0} give {{100.0, 5.0}, {200.0, 7.0}}, matching pairOrder m/z-int.
            peaks = new double[peaksCount][2];
        } else {
            peaks = new float[peaksCount][2];
        }
        for (int i=0;i<peaksCount;i++) {
            if (precision == 32) {
                ((float[][])peaks)[i][0] = ((float[])mzArray)[i];
                ((float[][])peaks)[i][1] = ((float[])intensityArray)[i];
            } else {
                ((double[][])peaks)[i][0] = ((double[])mzArray)[i];
                ((double[][])peaks)[i][1] = ((double[])intensityArray)[i];
                
            }
        }

        // do the header
        out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        // note the hard coded uri!
        out.println("<mzXML xmlns=\"http://sashimi.sourceforge.net/schema_revision/mzXML_2.0\"");
        out.println(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " );
        out.println("xsi:schemaLocation=\"http://sashimi.sourceforge.net/schema_revision/mzXML_2.0 " + "http://sashimi.sourceforge.net/schema_revision/mzXML_2.0/mzXML_idx_2.0.xsd\">");
        out.println("  <msRun>");
        out.println("  <parentFile fileName=\"file://unknown\"");
        out.println("         fileType=\"RAWData\"");
        out.println("         fileSha1=\"957f3baf650d4de3d87c04a9fc64baa13f6b363e\"/>");
        out.println("  <dataProcessing>");
        out.println("   <software type=\"conversion\"");
        out.println("         name=\"edu.duke.cabig.rproteomics.utils.ProteomicsDataTranslator\"");
        out.println("         version=\"1\"/>");
        out.println("  </dataProcessing>");
        out.print("  <scan");
        // The scan number is the owner's file number, so in a directory run the first file gets 0.
        out.print(" num=\"" + getFileNum() + "\"");
        out.print(" msLevel=\"1\"");
        out.print(" peaksCount=\"" + peaksCount + "\"");
        // lowMz is the first m/z value as stored, so the array must not be empty, and the value is
        // the lowest only if the input is sorted ascending.
        out.print(" lowMz=\"" + Array.get(mzArray, 0) + "\"");
        out.println(">");
        out.print("    <peaks precision =\"" + precision +"\"");
        out.print(" byteOrder=\"network\" pairOrder=\"m/z-int\">");
        out.print(ArrayUtils.toBase64(peaks));
        out.println("</peaks>");
        out.println("  </scan>");
        out.println("  </msRun>");
        out.println("<indexOffset>0</indexOffset>");
        out.println("</mzXML>");

        // now set the values to null to start over
        mzArray = null;
        intensityArray = null;
    }

    protected void endDocument() throws IOException{
    }

    /**
     * Any component type other than double or float is rejected with an IOException before any
     * output for the pair is written.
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
    
}// ScanFeaturesToMzXMLParser

/* [] END OF FILE */
