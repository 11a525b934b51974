/*
 * Checks StatMLSerializer against reference XML files. setUpOnce builds one fixture for each kind
 * of value. Each serialize test writes a fixture into outputDir and compares it with its reference
 * file in testDir. Most deserialize tests read the reference file, write it straight back to the
 * same output name and compare again, so a value must survive the full round trip. The scalar and
 * string-array read tests compare the read value with the fixture directly, and the NaN tests work
 * on StatML strings held in memory.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.data.Matrix;
import edu.duke.cabig.javar.data.StringVector;
import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.javar.util.RUtils;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.ObjectComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.StringArrayComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;

import java.io.File;
import java.util.ArrayList;

public class StatMLSerializerTest
  extends BaseTestCase
{
  /**
   * Holds the outputDir test value set in setUpOnce, which defaults to the out directory under
   * testDir.
   */
  private File outputDir;

  private Double testScalar;
  private ArrayList testList;
  private StringVector testStringVector;
  private ArrayList testMultiList;
  private double[][] testArray;
  private Matrix testMatrix;
  private ArrayList testDataFrame;
  /**
   * Two entries for the two-name form of serialize: a list with a null middle element, and a bare
   * null.
   */
  private Object[] testNull;
  private String[][] testStringArray;
  private Matrix testMatrixSpecial;
  
  public StatMLSerializerTest(String name) {
    super(name);
  }
  
  protected void setUpOnce()
    throws Exception
  {
    super.setUpOnce();
    // This must be in place before any test writes output, because every output file path is built
    // from outputDir.
    super.initTestValue("outputDir", new File(testDir, "out").toString());

    testScalar = new Double(1.23456789);

    testList = new ArrayList();
    testList.add("hi");
    testList.add("there");

    // Holds the same two strings as testList but in a StringVector, which has its own reference
    // file.
    testStringVector = new StringVector();
    testStringVector.add("hi");
    testStringVector.add("there");

    testMultiList = new ArrayList();
    testMultiList.add("hi");
    testMultiList.add("there");
    // The inner list mixes an Integer and a Double, giving the shape ["hi", "there", [12, 12.21]]
    // once it is added as the third element.
    ArrayList testMultiList2 = new ArrayList();
    testMultiList2.add(new Integer(12));
    testMultiList2.add(new Double(12.21));
    testMultiList.add(testMultiList2);

    // Two rows of four doubles, serialized as a plain array with no row or column names.
    testArray = new double[][]{ {1.1, 2.23, 3.345, 4.456},
                                {6.544, 5.433, 3.32, 1.1} };

    testMatrix = new Matrix();
    testMatrix.setData(new int[][]{{1,2},{3,4}});
    testMatrix.setRowNames(new String[]{"firstrow", "secondrow"});
    testMatrix.setColNames(new String[]{"firstcol", "secondcol"});
    
    // Matrix with special characters in text
    testMatrixSpecial = new Matrix();
    testMatrixSpecial.setData(new int[][]{{1,2},{3,4}});
    // The tilde and comma in the names must be written and read back unchanged, as the matching
    // round-trip test checks.
    testMatrixSpecial.setRowNames(new String[]{"row~1", "row~2"});
    testMatrixSpecial.setColNames(new String[]{"col,1", "col,1"});

    // Two inner lists, {11, 21} and {12, 22}, are passed to RUtils.createDataFrame together with
    // the row names row1, row2 and the column names col1, col2.
    ArrayList data = new ArrayList(2);
    ArrayList col1 = new ArrayList(2);
    col1.add(new Integer(11));
    col1.add(new Integer(21));
    data.add(col1);
    ArrayList col2 = new ArrayList(2);
    col2.add(new Integer(12));
    col2.add(new Integer(22));
    data.add(col2);
    testDataFrame = RUtils.createDataFrame(data, new String[]{"row1","row2"},
                                           new String[]{"col1","col2"});

    ArrayList list = new ArrayList(3);
    list.add("hi");
    list.add(null);
    list.add("there");
    // testNull becomes a two-element array: the three-element list with null in the middle,
    // followed by a null.
    testNull = new Object[]{list,null};
    
    // Every cell contains a comma, so commas inside string cells must not split or merge values.
    testStringArray = new String[][] { {"0,0","0,1"},{"1,0","1,1"} };
  }
  
  public void testScalarSerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "scalar.xml");
    File testFile = new File(testDir, "scalar_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    // A null name with one non-array object selects the single-object form of serialize.
    serializer.serialize(outFile, null, testScalar);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  public void testScalarDeserialize()
    throws Exception
  {
    File inFile = new File(testDir, "scalar_test.xml");
    StatMLSerializer serializer = new StatMLSerializer();
    Object[] objs = serializer.deserialize(inFile);
    assertEquals(objs.length, 1);
    // The read value must equal the scalar 1.23456789 under ObjectComparator. The file must hold
    // exactly one value.
    assertTrue(new ObjectComparator().objectsEqual(new Object[]{objs[0], testScalar}));
  }
  
  public void testListSerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "list.xml");
    File testFile = new File(testDir, "list_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    serializer.serialize(outFile, null, testList);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  // Round-trip consistency test
  public void testListDeserialize()
    throws Exception
  {
    File outFile = new File(outputDir, "list.xml");
    File testFile = new File(testDir, "list_test.xml");
    
    StatMLSerializer serializer = new StatMLSerializer();

    // Reading the reference and writing it back must give XML equal to the reference, so any part
    // lost or changed on read makes the comparison fail.
    Object[] objs = serializer.deserialize(testFile);
    assertEquals(objs.length, 1);
    // Writes to the same list.xml as testListSerialize, so whichever of the two runs later leaves
    // its output there.
    serializer.serialize(outFile, null, objs[0]);

    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  public void testStringVectorSerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "stringVector.xml");
    File testFile = new File(testDir, "stringVector_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    serializer.serialize(outFile, null, testStringVector);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  // Round-trip consistency test
  public void testStringVectorDeserialize()
    throws Exception
  {
    File outFile = new File(outputDir, "stringVector.xml");
    File testFile = new File(testDir, "stringVector_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    
    // The StringVector read from the reference file must serialize again to the same XML, not to
    // the form of a plain list.
    Object[] objs = serializer.deserialize(testFile);
    assertEquals(objs.length, 1);
    serializer.serialize(outFile, null, objs[0]);
    
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  public void testMultiListSerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "multi_list.xml");
    File testFile = new File(testDir, "multi_list_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    serializer.serialize(outFile, null, testMultiList);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  // Round-trip consistency test
  public void testMultiListDeserialize()
    throws Exception
  {
    File outFile = new File(outputDir, "multi_list.xml");
    File testFile = new File(testDir, "multi_list_test.xml");
    
    StatMLSerializer serializer = new StatMLSerializer();

    // The nested inner list must be rebuilt on read so that writing it again gives the same XML.
    Object[] objs = serializer.deserialize(testFile);
    assertEquals(objs.length, 1);
    serializer.serialize(outFile, null, objs[0]);

    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }
  
  public void testArraySerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "array.xml");
    File testFile = new File(testDir, "array_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    // A double[][] is also an Object[], so without these casts a null name would fit the
    // String[]/Object[] form of serialize; the casts keep the single-object form.
    serializer.serialize(outFile, (String) null, (Object) testArray);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  // Round-trip consistency test
  public void testArrayDeserialize()
    throws Exception
  {
    File outFile = new File(outputDir, "array.xml");
    File testFile = new File(testDir, "array_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();

    // The array read back must reproduce the reference XML when written again.
    Object[] objs = serializer.deserialize(testFile);
    assertEquals(objs.length, 1);
    serializer.serialize(outFile, null, objs[0]);

    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }
  
  public void testStringArraySerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "stringArray.xml");
    File testFile = new File(testDir, "stringArray_test.xml");
    
    StatMLSerializer serializer = new StatMLSerializer();
    // Needs the same casts as testArraySerialize, because a String[][] is also an Object[].
    serializer.serialize(outFile, (String) null, (Object) testStringArray);
    String[][] ret = (String[][]) serializer.deserialize(outFile)[0];
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }
  
  public void testStringArrayDeserialize()
    throws Exception
  {
    File inFile = new File(testDir, "stringArray_test.xml");
    StatMLSerializer serializer = new StatMLSerializer();
    Object[] objs = serializer.deserialize(inFile);
    assertEquals(objs.length, 1);
    // Two-dimensional string arrays have to be compared cell by cell, which StringArrayComparator
    // does for the read value and the fixture.
    assertTrue(new StringArrayComparator().stringArraysEqual(new Object[]{objs[0], testStringArray}));
  }
  
  public void testMatrixSpecialSerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "matrixSpecial.xml");
    File testFile = new File(testDir, "matrixSpecial_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    serializer.serialize(outFile, null, testMatrixSpecial);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  // Round-trip consistency test
  public void testMatrixSpecialDeserialize()
    throws Exception
  {
    File outFile = new File(outputDir, "matrixSpecial.xml");
    File testFile = new File(testDir, "matrixSpecial_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();

    // The tilde and comma names read from the file must be written back unchanged for the XML to
    // match.
    Object[] objs = serializer.deserialize(testFile);
    assertEquals(objs.length, 1);
    serializer.serialize(outFile, null, objs[0]);

    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  public void testDataFrameSerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "dataFrame.xml");
    File testFile = new File(testDir, "dataFrame_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    serializer.serialize(outFile, null, testDataFrame);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  // Round-trip consistency test
  public void testDataFrameDeserialize()
    throws Exception
  {
    File outFile = new File(outputDir, "dataFrame.xml");
    File testFile = new File(testDir, "dataFrame_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();

    // The data frame read from the reference must serialize to the same XML, including its row and
    // column names.
    Object[] objs = serializer.deserialize(testFile);
    assertEquals(objs.length, 1);
    serializer.serialize(outFile, null, objs[0]);

    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }
  
  public void testNullSerialize()
    throws Exception
  {
    File outFile = new File(outputDir, "null.xml");
    File testFile = new File(testDir, "null_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    // new String[2] supplies one null name for each of the two entries in testNull, which is
    // passed whole to the array form of serialize.
    serializer.serialize(outFile, new String[2], testNull);
    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }

  public void testNullDeserialize()
    throws Exception
  {
    File outFile = new File(outputDir, "null.xml");
    File testFile = new File(testDir, "null_test.xml");

    StatMLSerializer serializer = new StatMLSerializer();
    Object[] objs = serializer.deserialize(testFile);
    // The reference holds two top-level values, and they are written back as the whole array
    // rather than as one object.
    assertEquals(2,objs.length);
    serializer.serialize(outFile, new String[2], objs);

    assertTrue(new XmlComparator().isEqual(new File[]{ testFile, outFile }));
  }
  
  public void testNAN()
    throws Exception {
    StatMLSerializer serializer = new StatMLSerializer();
    // The value is serialized to an in-memory String. The check uses Double.isNaN because NaN ==
    // NaN is false for primitive doubles.
    String statML = serializer.serialize(new String[1], new Object[]{new Double(Double.NaN)});
    Object[] ret = serializer.deserialize(statML);
    assertTrue(Double.isNaN(((Double)ret[0]).doubleValue()));
  }
  
  public void testRNAN()
    throws Exception {
    StatMLSerializer serializer = new StatMLSerializer();
    // The deserializer must read this spelling as NaN, just as it reads the plain NaN text in
    // testRNAN2.
    String statML = "<statml><scalar type=\"double\">1.#QNAN000000000</scalar></statml>";
    Object[] ret = serializer.deserialize(statML);
    assertTrue(Double.isNaN(((Double)ret[0]).doubleValue()));
  }
  
  public void testRNAN2()
    throws Exception {
    StatMLSerializer serializer = new StatMLSerializer();
    // Plain NaN text inside a double scalar must deserialize to a NaN Double.
    String statML = "<statml><scalar type=\"double\">NaN</scalar></statml>";
    Object[] ret = serializer.deserialize(statML);
    assertTrue(Double.isNaN(((Double)ret[0]).doubleValue()));
  }
  
  public static void main(String[] args)
    throws Exception
  {
    BaseTestCase.main(args);
  }
}
