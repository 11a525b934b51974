/*
 * Reads m/z and intensity data out of a ScanFeatures object and turns it into primitive arrays,
 * text files and CSV. getFeature finds a feature by name, and getArrayValue decodes its base64
 * payload into a primitive array of the declared element type. coerceToDouble and coerceToFloat
 * then convert that array to double or float. tile trims both the mz and intensity features in
 * place and stores them back as base64 with updated counts. writeMzFile and writeTwoColCsv can
 * also read raw binary files of floats or doubles through DataInputStream, which reads big-endian
 * values.
 */
package edu.duke.cabig.rproteomics.data.util;

import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueBase64Type;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.List;

/**
 * utilities for reading mass spectrometry data contained in
 * {@link edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures}.
 */

public class ScanFeaturesUtils {

    /**
     * Only double and float targets are supported; any other component type, such as Integer.TYPE,
     * throws IllegalArgumentException.
     */
    public static Object coerce(Object array, Class componentType) {
        if (componentType.equals(Double.TYPE))
            return coerceToDouble(array);
        else if (componentType.equals(Float.TYPE))
            return coerceToFloat(array);
        else
            throw new IllegalArgumentException("don't know how to coerce " + componentType);
    }

    /**
     * A double[] argument is returned as is, not copied; the other accepted types are copied into
     * a new array. A non-array argument already fails in Array.getLength, and an Object[] fails at
     * the final else.
     */
    public static double[] coerceToDouble(Object array) {
        if (array instanceof double[]) {
            return (double[]) array;
        } else {
            double[] darray = new double[Array.getLength(array)];
            if (array instanceof float[]) {
                float[] myArray = (float[]) array;
                for (int i = 0; i < myArray.length; ++i) {
                    darray[i] = myArray[i];
                }
            } else if (array instanceof int[]) {
                int[] myArray = (int[]) array;
                for (int i = 0; i < myArray.length; ++i) {
                    darray[i] = myArray[i];
                }
            } else if (array instanceof long[]) {
                long[] myArray = (long[]) array;
                for (int i = 0; i < myArray.length; ++i) {
                    darray[i] = myArray[i];
                }
            } else {
                throw new IllegalArgumentException("needed array of primitives");
            }
            return darray;
        }
    }

    /**
     * Casting double to float rounds to the nearest float, and large int or long values can lose
     * precision when widened to float.
     */
    public static float[] coerceToFloat(Object array) {
        if (array instanceof float[]) {
            return (float[]) array;
        } else {
            float[] darray = new float[Array.getLength(array)];
            if (array instanceof double[]) {
                double[] myArray = (double[]) array;
                for (int i = 0; i < myArray.length; ++i) {
                    darray[i] = (float) myArray[i];
                }
            } else if (array instanceof int[]) {
                int[] myArray = (int[]) array;
                for (int i = 0; i < myArray.length; ++i) {
                    darray[i] = myArray[i];
                }
            } else if (array instanceof long[]) {
                long[] myArray = (long[]) array;
                for (int i = 0; i < myArray.length; ++i) {
                    darray[i] = myArray[i];
                }
            } else {
                throw new IllegalArgumentException("needed array of primitives");
            }
            return darray;
        }
    }

    /**
     * Row 0 holds mz and row 1 holds intensity. If either feature is absent, getFeature returns
     * null and getArrayValue fails on it. The two rows are not checked for equal length.
     */
    public static double[][] getMzIntensityValues(ScanFeatures scanFeatures)
            throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
        FeatureType mz = getFeature(scanFeatures, "mz");
        FeatureType intensity = getFeature(scanFeatures, "intensity");
        Object mzArray = getArrayValue(mz);
        Object intensityArray = getArrayValue(intensity);
        return new double[][] { coerceToDouble(mzArray), coerceToDouble(intensityArray) };
    }

    public static float[][] getMzIntensityValuesAsFloats(ScanFeatures scanFeatures)
            throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
        FeatureType mz = getFeature(scanFeatures, "mz");
        FeatureType intensity = getFeature(scanFeatures, "intensity");
        Object mzArray = getArrayValue(mz);
        Object intensityArray = getArrayValue(intensity);
        return new float[][] { coerceToFloat(mzArray), coerceToFloat(intensityArray) };
    }

    /**
     * Start and end are the first and last elements, not the minimum and maximum. Each boxed
     * element is parsed through its string form, so a Float 1.5f becomes "1.5" and then 1.5. An
     * empty array fails at index 0.
     */
    public static double[] getStartAndEnd(ScanFeatures scanFeatures, String featureName)
            throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {

        FeatureType feature = getFeature(scanFeatures, featureName);
        Object array = getArrayValue(feature);

        Object start = Array.get(array, 0);
        Object end = Array.get(array, Array.getLength(array) - 1);
        return new double[] { Double.parseDouble(start.toString()),
                Double.parseDouble(end.toString()) };
    }

    // drops a trailing ".0" so whole numbers print without a fraction
    private static String formatNumber(Object n) {
        // For example, a Double 100.0 prints as "100", 100.25 stays "100.25", and an Integer 7
        // stays "7".
        String s = String.valueOf(n);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }

    public static void writeMzFile(ScanFeatures scanFeatures, File outFile) throws IOException{
        PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
        try {
            FeatureType mzFeature = getFeature(scanFeatures, "mz");
            // Decoded mz values take precedence, and the binary file is used only when no "mz"
            // feature exists. If neither feature exists, mzFeature is null on the next branch.
            if (mzFeature != null) {
                Object mz = getArrayValue(mzFeature);
                int length = Array.getLength(mz);
                for (int i = 0; i < length; ++i) {
                    out.println(formatNumber(Array.get(mz, i)));
                }
            } else {
                // the enumeration holds the binary file path and its value type
                mzFeature = getFeature(scanFeatures, "mzBinaryFile");
                // Value 0 of the enumeration is the file path and value 1 is "float" or "double".
                File file = new File((String) mzFeature.getEnumeration().getValue().get(0));
                String type = (String) mzFeature.getEnumeration().getValue().get(1);
                DataInputStream is = new DataInputStream(new BufferedInputStream(
                        new FileInputStream(file)));
                try {
                // The loop counts down the file size in element-sized steps, so a 12-byte float
                // file yields 3 lines. These values skip formatNumber, so 100.0 prints as "100.0".
                // Any other type string writes nothing.
                long length = file.length();
                if (type.equals("float")) {
                    while (length > 0) {
                        out.println(is.readFloat());
                        length -= 4;
                    }
                } else if (type.equals("double")) {
                    while (length > 0) {
                        out.println(is.readDouble());
                        length -= 8;
                    }
                }
                } finally {
                    is.close();
                }
            }
        } finally {
            // The finally block flushes and closes the output even when reading fails, so a
            // partial file is left on disk.
            out.flush();
            out.close();
        }
    }

    /**
     * Linear scan in list order, so with duplicate names the first match wins. It returns null
     * when no feature has the name.
     */
    public static FeatureType getFeature(ScanFeatures scanFeatures, String featureName) {
        List list = scanFeatures.getFeature();
        int count = list.size();
        for (int i = 0; i < count; ++i) {
            FeatureType feature = (FeatureType) list.get(i);
            if (feature.getName().equals(featureName)) {
                return feature;
            }
        }
        return null;
    }

    public static Object getArrayValue(FeatureType feature) throws ArrayIndexOutOfBoundsException,
            IllegalArgumentException, IOException {
        // The declared type string selects the primitive element class, and base64.getCount()
        // supplies the length of the single array dimension. An unrecognised type leaves cl null.
        ValueBase64Type base64 = feature.getBase64();
        Class cl = null;
        String type = base64.getType();
        if (type.equals("double")) {
            cl = Double.TYPE;
        } else if (type.equals("float")) {
            cl = Float.TYPE;
        } else if (type.equals("integer")) {
            cl = Integer.TYPE;
        } else if (type.equals("long")) {
            cl = Long.TYPE;
        }
        return ArrayUtils.parseArray(cl, new int[] { base64.getCount() }, base64.getValue());
    }

    /**
     * Only the first exact match is returned, and -1 means no match. A Float element is widened to
     * double before comparing, so a float element 0.1f does not equal the double 0.1 passed in.
     */
    public static int findIndex(ScanFeatures scanFeatures, double mzValue)
            throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
        FeatureType feature = getFeature(scanFeatures, "mz");
        Object array = getArrayValue(feature);
        int length = Array.getLength(array);
        for (int i = 0; i < length; ++i) {
            Object obj = Array.get(array, i);
            double value = -1;
            if (obj instanceof Double) {
                value = ((Double) obj).doubleValue();
            } else if (obj instanceof Float) {
                value = ((Float) obj).floatValue();
            }
            if (value == mzValue) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Modifies scanFeatures in place. Each feature's count is reset to the new array length
     * together with its re-encoded value, so count and payload stay consistent.
     */
    public static void tile(ScanFeatures scanFeatures, int start, int end)
            throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
        FeatureType mz = getFeature(scanFeatures, "mz");
        FeatureType intensity = getFeature(scanFeatures, "intensity");
        Object mzArray = getArrayValue(mz);
        Object intensityArray = getArrayValue(intensity);
        mzArray = ArrayUtils.tileArray(mzArray, start, end);
        intensityArray = ArrayUtils.tileArray(intensityArray, start, end);
        ValueBase64Type mzBase64 = mz.getBase64();
        ValueBase64Type intensityBase64 = intensity.getBase64();
        mzBase64.setCount(Array.getLength(mzArray));
        intensityBase64.setCount(Array.getLength(intensityArray));
        mzBase64.setValue(ArrayUtils.toBase64(mzArray));
        intensityBase64.setValue(ArrayUtils.toBase64(intensityArray));
    }

    // parses the first run of digits in the file name, or returns -1
    public static int getScanNumberFromFile(File file) {
        // Only the first run of digits counts, because end is set only once. For example,
        // "scan0042_b7.xml" gives start 4 and end 8, and returns 42. A name without digits returns
        // -1, and a run too large for an int throws NumberFormatException.
        String name = file.getName();
        char[] ch = name.toCharArray();
        int start = -1;
        int end = -1;
        for (int i = 0; i < ch.length; ++i) {
            if (Character.isDigit(ch[i])) {
                if (start == -1) {
                    start = i;
                }
            } else {
                if (start != -1 && end == -1) {
                    end = i;
                }
            }
        }
        // A run that reaches the end of the name, as in "scan12", ends at the name length, which
        // is 6.
        if (start != -1 && end == -1) {
            end = name.length();
        }
        if (start != -1 && end != -1) {
            return Integer.parseInt(name.substring(start, end));
        }
        return -1;
    }

    public static void writeTwoColCsv(File mzFile, String mzType, File intensityFile,
            String intensityType, File targetCsvFile) throws IOException{
        PrintStream out = new PrintStream(
                new BufferedOutputStream(new FileOutputStream(targetCsvFile)));
        DataInputStream mzIs = null;
        DataInputStream intensityIs = null;
        try {
        mzIs = new DataInputStream(new BufferedInputStream(
                new FileInputStream(mzFile)));
        intensityIs = new DataInputStream(new BufferedInputStream(
                new FileInputStream(intensityFile)));
        // A header row is written, then one "mz,intensity" row per pair of values.
        out.println("MZ,Intensity");
        boolean mzFloat = mzType.equals("float");
        boolean intensityFloat = intensityType.equals("float");
        // Rows stop as soon as either stream reports no available bytes, so the shorter file
        // limits the number of rows and the extra values in the longer file are dropped.
        while (mzIs.available() > 0 && intensityIs.available() > 0) {
            if (mzFloat) {
                out.print(mzIs.readFloat());
            } else {
                out.print(mzIs.readDouble());
            }
            out.print(",");
            if (intensityFloat) {
                out.print(intensityIs.readFloat());
            } else {
                out.print(intensityIs.readDouble());
            }
            out.println();
        }
        out.flush();
        } finally {
        // The output is closed first. The mz close sits in its own try, so the intensity stream is
        // still closed if closing mz throws.
        out.close();
        try {
            if (mzIs != null) mzIs.close();
        } finally {
            if (intensityIs != null) intensityIs.close();
        }
        }
    }
}
