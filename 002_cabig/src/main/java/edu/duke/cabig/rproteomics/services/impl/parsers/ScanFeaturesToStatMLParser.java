/*
 * Writes each pair of m/z and intensity features as a standalone statml document holding one
 * base64 array whose element type follows the input, float or double. handleFeatureSet keeps
 * whichever array arrives first, writes the pair once both are present and then clears them.
 * endDocument writes a feature still lacking its partner as its own document, widened to double.
 * startDocument clears leftovers, so nothing carries over between runs.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import edu.duke.cabig.javar.util.ArrayUtils;

import java.io.IOException;
import java.lang.reflect.Array;

public class ScanFeaturesToStatMLParser 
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
        // type is written into the array element and matches the element type of peaks, so the
        // declared type agrees with the encoded values.
        String type = null;
        Object peaks = null;
        if (precision == 64) {
            peaks = new double[peaksCount][2];
            type = "double";
        } else {
            peaks = new float[peaksCount][2];
            type = "float";
        }
        for (int i=0;i<peaksCount;i++) {
            // Casting intensityArray to the m/z array's type requires both arrays to share a
            // component type, otherwise a ClassCastException ends the parse.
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
        out.println("<statml\n" +
          "      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
          "      xsi:noNamespaceSchemaLocation=\"statml.xsd\"\n" +
                "" +
          ">");
        out.println("  <list name=\"data\" length=\"1\">");
        // dimensions 2,N describes N rows of [m/z, intensity]; for example, 3 peaks from file 1
        // give the name scan1 and dimensions 2,3.
        out.print("    <array name=\"scan" + getFileNum() + "\"" +
                    " type=\"" + type + "\" " +
                    " dimensions=\"2," + peaksCount + "\">");
        out.print(ArrayUtils.toBase64(peaks));
        out.println("</array>");
        out.println("  </list> ");

        out.println("</statml>");

        // now set the values to null to start over
        mzArray = null;
        intensityArray = null;
    }

    protected void endDocument() throws IOException{
        // write out a feature that was left without its partner
        Object myArray = null;
        String label = null;
        // When mzArray is null, the intensity array is picked even if it is also null, and the
        // null check below then returns without output. Both arrays cannot be non-null here,
        // because handleFeatureSet clears them after writing a pair.
        if (mzArray == null) {
            myArray = intensityArray;
            label = "intensity";
        } else if (intensityArray == null) {
            myArray = mzArray;
            label = "mz";
        }
        if (myArray == null) {
            return;
        }

        String type = "double";
        int precision = getPrecision(myArray);
        // A float array is copied element by element into a double[], so the single array is
        // always written as double; float {1.5f} becomes double {1.5}.
        if (precision == 32) {
            int length = Array.getLength(myArray);
            double[] newArray = new double[length];
            for (int i=0;i<length;i++) {
                newArray[i] = (double)((float[])myArray)[i];
            }
            myArray = newArray;
        }

        // do the header
        out.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        out.println("<statml\n" +
          "      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
          "      xsi:noNamespaceSchemaLocation=\"statml.xsd\"\n" +
                "" +
          ">");
        // The list is named after the leftover feature, and dimensions holds only its length,
        // since there is no second column.
        out.println("  <list name=\"" + label + "\" length=\"1\">");
        out.print("    <array name=\"scan" + getFileNum() + "\"" +
                    " type=\"" + type + "\" " +
                    " dimensions=\"" + Array.getLength(myArray) + "\">");
        out.print(ArrayUtils.toBase64(myArray));
        out.println("</array>");
        out.println("  </list> ");

        out.println("</statml>");
    }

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
    
} // ScanFeaturesToStatMLParser

/* [] END OF FILE */
