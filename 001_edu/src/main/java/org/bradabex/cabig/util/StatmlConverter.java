/*
 * Converts between StatML Data objects and the GCT and CLS files that IOUtil reads and writes. A
 * Data object holds a flat array of Array entries: entry 0 has the serialized row keys, entry 1
 * the row descriptions, and each later entry one named column of Double values.
 * extractArrayInfoToFile decodes that layout through extractArrayInfo into a MicroArrayHolder,
 * then passes it to writeGctFile, which fills a DatasetImpl and writes it out. readGctFile and
 * createStatmlData go the other way, building the same layout from a dataset with
 * createStringArray and createDoubleArray. extractClsInfoToFile turns a ClassMembership into a
 * .cls file, and each file-writing method returns the absolute path of a new temporary file.
 */
package org.bradabex.cabig.util;

import edu.duke.cabig.javar.io.StatMLSerializationException;
import edu.duke.cabig.javar.io.StatMLSerializer;

import gridextensions.Array;
import gridextensions.ClassMembership;
import gridextensions.Data;

import java.io.File;
import java.io.IOException;

import org.bradabex.io.IOUtil;
import org.bradabex.io.ParseException;
import org.bradabex.matrix.ClassVectorImpl;
import org.bradabex.matrix.DatasetImpl;

/**
 * Converter utility methods around StatML File Formats
 * 
 */
public class StatmlConverter {

    /**
     * Each sample's class is stored as an index into the class-name list, and
     * getClassNames(getSampleClasses(i)) turns that index into a label. For example, sample
     * classes {0,1,0} with names {A,B} give the labels {A,B,A}. The labels and the full name list
     * build a ClassVectorImpl, which is written to a new temporary .cls file whose absolute path
     * is returned.
     */
    public static String extractClsInfoToFile(ClassMembership clsMembership) throws IOException {
        int numCols = clsMembership.getSampleClasses().length;
        String[] classNames = new String[numCols];
        for (int i = 0; i < numCols; i++) {
            classNames[i] = clsMembership.getClassNames(clsMembership.getSampleClasses(i));
        }
        ClassVectorImpl cls = new ClassVectorImpl(classNames, clsMembership.getClassNames());
        File tempFile = File.createTempFile("statmlToCls", ".cls");
        IOUtil.writeCls(cls, tempFile.getAbsolutePath(), false);
        String fileLoc = tempFile.getAbsolutePath();
        return fileLoc;
    }

    /**
     * Decodes the StatML entries into plain arrays, then writes them as a GCT file and returns
     * that file's path.
     */
    public static String extractArrayInfoToFile(Data statmlData) throws IOException, StatMLSerializationException {
        MicroArrayHolder maHolder = extractArrayInfo(statmlData);
        return writeGctFile(maHolder.getRowNames(), maHolder.getRowDescriptions(), maHolder.getColNames(), maHolder.getValues());
    }

    /**
     * rowDescriptions needs at least as many entries as rowNames, and maData must be at least
     * rowNames.length by colNames.length. Row i gets key and description i and column j gets key j
     * before the values are copied cell by cell.
     */
    private static String writeGctFile(String[] rowNames, String[] rowDescriptions, String[] colNames, Double[][] maData) throws IOException {
        DatasetImpl ds = new DatasetImpl(rowNames.length, colNames.length);
        System.out.println("rowNames.length=["+rowNames.length+"] colNames.length=["+colNames.length+"]");
        for (int i = 0; i < rowNames.length; i++) {
            System.out.println("writeGctFile i=["+i+"] rowName=["+rowNames[i]+"] + rowDescription=["+rowDescriptions[i]+"]");
            ds.setRowKey(i, rowNames[i]);
            ds.setRowDescription(i, rowDescriptions[i]);
        }
        for (int j = 0; j < colNames.length; j++) {
            System.out.println("writeGctFile j=["+j+"] colName=["+colNames[j]+"]");
            ds.setColumnKey(j, colNames[j]);
        }
        for (int i = 0; i < rowNames.length; i++) {
            for (int j = 0; j < colNames.length; j++) {
                System.out.println("i=["+i+"] j=["+j+"] value=["+maData[i][j]+"]");
                // A null cell (past the end of a shorter column) is written as a missing value.
                ds.set(i, j, maData[i][j] == null ? Double.NaN : maData[i][j]);
            }
        }
        // Each call writes to a new temporary .gct file, and nothing here deletes it afterwards.
        File outFile = File.createTempFile("dataset", ".gct");
        IOUtil.writeDataset(ds, "gct", outFile.getAbsolutePath(), true);
        return outFile.getAbsolutePath();

    }
    
    /*
     * The first two arrays hold the row names and row descriptions;
     * every following array is one data column.
     */
    private static MicroArrayHolder extractArrayInfo(Data statmlData) throws IOException, StatMLSerializationException {
        Array[] statmlArray = statmlData.getArray();
        // get the row keys and row descriptions
        String[] rowNames = null;
        String[] rowDescriptions = null;
        String[] colNames = null;
        Double[][] data = null;

        StatMLSerializer serializer = new StatMLSerializer();
        // Needs at least two entries, because with fewer of them statmlArray[1] throws
        // ArrayIndexOutOfBoundsException. numRows comes from the row-key entry and numCols counts
        // the entries left over, so 5 entries give 3 columns.
        Object[] rowNamesObj = serializer.deserialize(statmlArray[0].getBase64Value());
        int numRows = rowNamesObj.length;
        int numCols = statmlArray.length - 2;
        rowNames = new String[numRows];
        // arraycopy from an Object[] into a String[] throws ArrayStoreException if a decoded
        // element is not a String.
        System.arraycopy(rowNamesObj, 0, rowNames, 0, numRows);

        Object[] rowDescsObj = serializer.deserialize(statmlArray[1].getBase64Value());
        rowDescriptions = new String[numRows];
        // The description entry must decode to at least numRows values; any extra values are
        // dropped.
        System.arraycopy(rowDescsObj, 0, rowDescriptions, 0, numRows);

        for (int i = 0; i < numRows; i++) {
            System.out.println("i=["+i+"] rowName=["+rowNames[i]+"] rowDescription=["+rowDescriptions[i]+"]");
        }
        
        data = new Double[numRows][numCols];
        colNames = new String[numCols];

        // populate all columns
        for (int i = 2; i < statmlArray.length; i++) {
            // Entry i maps to column i - 2, so the entry at position 2 becomes column 0 and its
            // Array name becomes that column's key.
            Array column = statmlArray[i];
            int index = i - 2;
            colNames[index] = column.getName();

            System.out.println("i=["+i+"] index=["+index+"]");
            Object[] vector = serializer.deserialize(column.getBase64Value());
            // Each column must hold at most numRows values, or data[j] goes out of bounds. Cells
            // past a shorter column's end stay null, and writeGctFile writes them as NaN.
            for (int j = 0; j < vector.length; j++) {
                Double value = ((Double) vector[j]);
                System.out.println("row=["+j+"] index=["+index+"] value=["+value+"]");
                // Elements must be Double; any other type fails the cast with ClassCastException.
                data[j][index] = ((Double) vector[j]);
            }
        }
        MicroArrayHolder maHolder = new MicroArrayHolder(rowNames, rowDescriptions, colNames, data);

        return maHolder;
    }
    /**
     * read a gct file into a statml Data object
     */
    public static Data readGctFile(String gctFilePath) throws IOException, ParseException, StatMLSerializationException {
        // Loads the file with IOUtil.readDataset and hands it to the dataset overload. The result
        // therefore has the same layout that extractArrayInfo expects: two row arrays followed by
        // the columns.
        Data returnValue = new Data();
        DatasetImpl ds = IOUtil.readDataset(gctFilePath);
        returnValue = createStatmlData(ds);
        return returnValue;
    }

    public static Data createStatmlData(DatasetImpl dataset) throws StatMLSerializationException, IOException {
        return createStatmlData(dataset.getRowKeys(), dataset.getRowDescriptions(), dataset.getColumnKeys(), dataset.getArray());
    }

    public static Data createStatmlData(String[] rowKeys, String[] rowDescriptions, String[] columnKeys, final double[][] arr)
            throws StatMLSerializationException, IOException {
        Data result = new Data();
        final int rowCount = rowKeys.length;
        final int columnCount = columnKeys.length;
        // Two slots come before the columns, 0 for row keys and 1 for row descriptions, which is
        // the order extractArrayInfo reads back.
        Array[] statmlArrays = new Array[columnCount + 2];

        StatMLSerializer serializer = new StatMLSerializer();
        // handle rowsarrays
        Array rowKeysArray = createStringArray(rowKeys, serializer);
        Array rowDescriptionArray = createStringArray(rowDescriptions, serializer);

        statmlArrays[0] = rowKeysArray;
        statmlArrays[1] = rowDescriptionArray;

        for (int c = 0; c < columnCount; c++) {
            // arr is indexed [row][column], so each column is gathered down all rows and boxed.
            // For example, arr {{1,2},{3,4}} gives column 0 = {1,3} and column 1 = {2,4}. Every
            // row of arr needs at least columnCount entries.
            Double[] tempArray = new Double[rowCount];
            for (int r = 0; r < rowCount; r++) {
                tempArray[r] = arr[r][c];
            }
            Array columnArray = createDoubleArray(columnKeys[c], tempArray, serializer);
            statmlArrays[c + 2] = columnArray;
        }
        result.setArray(statmlArrays);
        return result;
    }

    public static Array createStringArray(String[] values, StatMLSerializer serializer) throws StatMLSerializationException, IOException {
        Array returnValue = new Array();
        // The length is stored as a decimal string and the element type as the Java class name;
        // unlike columns, string arrays get no name.
        returnValue.setDimensions(String.valueOf(values.length));
        returnValue.setType(String.class.getName());
        returnValue.setBase64Value(serializer.serialize(null, values));

        return returnValue;
    }

    public static Array createDoubleArray(String columnName, Double[] arr, StatMLSerializer serializer) throws StatMLSerializationException,
            IOException {
        Array returnValue = new Array();
        returnValue.setDimensions(String.valueOf(arr.length));
        // The column key is stored as the Array name, which extractArrayInfo reads back as the
        // column name.
        returnValue.setName(columnName);

        returnValue.setType(Double.class.getName());
        returnValue.setBase64Value(serializer.serialize(null, arr));
        return returnValue;
    }

    /**
     * Bundles the four decoded arrays. The constructor keeps the references it is passed, so the
     * getters return those same arrays without copying them.
     */
    static class MicroArrayHolder {
        private String[] rowNames;

        private String[] rowDescriptions;

        private String[] colNames;

        private Double[][] values;

        public MicroArrayHolder(String[] rowNames, String[] rowDescriptions, String[] colNames, Double[][] values) {
            super();
            this.rowNames = rowNames;
            this.rowDescriptions = rowDescriptions;
            this.colNames = colNames;
            this.values = values;
        }

        public String[] getColNames() {
            return colNames;
        }

        public String[] getRowNames() {
            return rowNames;
        }

        public String[] getRowDescriptions() {
            return rowDescriptions;
        }

        public Double[][] getValues() {
            return values;
        }

    }

}
