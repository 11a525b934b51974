/*
 * Tests round trips through StatMLSerializer and how gridextensions Array and Data objects carry
 * typed, dimensioned values. One test serializes and deserializes a Double array. Another rebuilds
 * an array shape from an Array's type and dimensions via reflection. A third assembles a small
 * Data object with one row-name Array and three Double columns.
 */
package org.bradabex.cabig.util.test;

import edu.duke.cabig.javar.io.StatMLSerializationException;
import edu.duke.cabig.javar.io.StatMLSerializer;

import gridextensions.Array;
import gridextensions.Data;

import java.io.IOException;
import java.util.StringTokenizer;

import junit.framework.TestCase;

public class StatMLTest extends TestCase {
    /**
     * Shared fixture; JUnit 3 creates a new test-class instance for each test method, so every
     * test starts with fresh fields.
     */
    private Double[] doubles = { 1.2, 2.2 };

    StatMLSerializer serializer = new StatMLSerializer();

    public void testSerialization() throws StatMLSerializationException, IOException {
        String base64Value = serializer.serialize(null, doubles);

        // The round trip must keep both the length and each value, and assertEquals on Double
        // objects compares them with equals.
        Object[] values = serializer.deserialize(base64Value);
        assertEquals(2, values.length);
        Double value1 = (Double) values[0];
        Double value2 = (Double) values[1];
        assertEquals(doubles[0], value1);
        assertEquals(doubles[1], value2);
    }

    public void testData() throws StatMLSerializationException, IOException, ClassNotFoundException {
        String base64Value = serializer.serialize(null, doubles);
        Array array1 = new Array();
        array1.setDimensions("2");
        array1.setType(doubles[0].getClass().getName());
        array1.setName("test");
        array1.setBase64Value(base64Value);
        Array[] arrays = new Array[1];
        arrays[0] = array1;

        Data data = new Data();
        data.setArray(arrays);
        for (Array a : data.getArray()) {
            String dimensions = a.getDimensions();
            // dimensions holds comma-separated sizes such as "2" or "2,3". dims always has three
            // slots, so a string with more than three parts would index past its end.
            StringTokenizer st = new StringTokenizer(dimensions, ",");
            int[] dims = new int[3];
            int i = 0;
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                dims[i] = Integer.parseInt(token);
                ++i;
            }
            // Because dims always has length three, newInstance builds a three-level array; for
            // "2" that is Double[2][0][0]. Only its outer length is checked, and no serialized
            // values are decoded here.
            Object values = java.lang.reflect.Array.newInstance(Class.forName(a.getType()), dims);
            Object[] deserialized = (Object[]) values;
            assertEquals(2, deserialized.length);
        }
    }

    public void testMicroArray() throws StatMLSerializationException, IOException {
        String rowSize = "2";

        StatMLSerializer serializer = new StatMLSerializer();

        Array row1 = new Array();
        row1.setDimensions(rowSize);
        row1.setName("Name");
        row1.setType(String.class.getName());

        Array column1 = new Array();
        column1.setDimensions(rowSize);
        column1.setName("Sample 1");
        column1.setType(Double.class.getName());
        Double[] column1Doubles = { 1.1, 1.2 };

        // Each column's values are serialized and decoded again only to confirm the length; the
        // decoded values are not stored on the Array objects.
        Object[] statmlObj = serializer.deserialize(serializer.serialize(null, column1Doubles));
        assertEquals(2, statmlObj.length);

        Array column2 = new Array();
        column2.setDimensions(rowSize);
        column2.setName("Sample 2");
        column2.setType(Double.class.getName());
        Double[] column2Doubles = { 2.1, 2.2 };
        statmlObj = serializer.deserialize(serializer.serialize(null, column2Doubles));
        assertEquals(2, statmlObj.length);

        Array column3 = new Array();
        column3.setDimensions(rowSize);
        column3.setName("Sample 3");
        column3.setType(Double.class.getName());
        Double[] column3Doubles = { 3.1, 3.2 };
        statmlObj = serializer.deserialize(serializer.serialize(null, column3Doubles));
        assertEquals(2, statmlObj.length);

        // The row-name Array is placed first, followed by the three columns in sample order.
        Array[] dataArr = { row1, column1, column2, column3 };
        Data data = new Data();
        data.setArray(dataArr);
    }
}
