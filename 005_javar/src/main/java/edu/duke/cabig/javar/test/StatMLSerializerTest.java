/*
 * Checks StatMLSerializer against golden XML files and in-memory fixtures for scalars, lists,
 * string vectors, nested lists, numeric and string arrays, matrices, a data frame, nulls and NaN.
 * The constructor builds every fixture once per test instance. Serialize tests write a fixture to
 * the out folder and compare it with the golden file through XmlComparator. Most Deserialize tests
 * read the golden file and write its value back so that the two XML files can be compared. The NaN
 * tests work on strings only.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.data.Matrix;
import edu.duke.cabig.javar.data.StringVector;
import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.javar.util.RUtils;
import edu.duke.cabig.rproteomics.junitutils.compare.ObjectComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.StringArrayComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;

import java.io.File;
import java.util.ArrayList;

import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class StatMLSerializerTest extends TestCase  {
	private File testDir, outputDir;
	private Double testScalar;
	private ArrayList testList;
	private StringVector testStringVector;	
	private ArrayList testMultiList;
	private double[][] testArray;
	private Matrix testMatrix;
	private ArrayList testDataFrame;	
	private Object[] testNull;
	private String[][] testStringArray;
	private Matrix testMatrixSpecial;
	
	public StatMLSerializerTest( String name ) {
		super(name);
		// Golden files live under <basedir>/test/StatMLSerializer, with basedir defaulting to the
		// working directory, and written output goes to its out subfolder.
		testDir = new File(System.getProperty("basedir", "."), "test" + File.separator + "StatMLSerializer");
		outputDir = new File(testDir, "out");
		testScalar = new java.lang.Double(1.23456789);
		testList = new ArrayList();
		testList.add("hi");
		testList.add("there");
		testStringVector = new StringVector();
		testStringVector.add("hi");
		testStringVector.add("there");		
		testMultiList = new ArrayList();
		testMultiList.add("hi");
		testMultiList.add( "there" );
		ArrayList testMultiList2 = new ArrayList();
		testMultiList2.add( new Integer(12) );
		testMultiList2.add( new Double(12.21) );		
		// Nesting testMultiList2 makes the third element a list holding an Integer and a Double,
		// so this fixture mixes strings with a nested numeric list.
		testMultiList.add( testMultiList2 );
		
		testArray = new double[][]{
				{1.1, 2.23, 3.345, 4.456},
				{6.544, 5.433, 3.32, 1.1}
		};
		testMatrix = new Matrix();
		testMatrix.setData( new int[][]{
				{1, 2},
				{3, 4}
		});
		testMatrix.setRowNames( new String[]{"firstrow", "secondrow"});
		testMatrix.setColNames( new String[]{"firstcol", "secondcol"});
		
		testMatrixSpecial = new Matrix();
		testMatrixSpecial.setData( new int[][]{
				{1, 2},
				{3, 4}
		});
		// These names contain '~' and ',' characters, and both column names are the same string,
		// so the special-matrix tests carry such names exactly as written.
		testMatrixSpecial.setRowNames( new String[]{"row~1", "row~2"});
		testMatrixSpecial.setColNames( new String[]{"col,1", "col,1"});		
		// data holds two inner lists, and each one is passed to RUtils.createDataFrame as a single
		// element. The values follow a row-and-column digit pattern: 11 and 21 are in the first
		// list, 12 and 22 in the second.
		ArrayList data = new ArrayList(2);
		ArrayList col1 = new ArrayList(2);
		col1.add( new Integer(11) );
		col1.add( new Integer(21) );
		data.add( col1 );
		ArrayList col2 = new ArrayList(2);
		col2.add( new Integer(12) );
		col2.add( new Integer(22) );
		data.add( col2 );
		testDataFrame = RUtils.createDataFrame( data, new String[]{"row1", "row2"}, new String[]{"col1", "col2"} );
			
		
		// The null sits between two strings, so the list keeps three elements with an empty middle
		// slot. testNull then pairs this list with a top-level null, which gives two values.
		ArrayList list = new ArrayList( 3 );
		list.add( "hi" );
		list.add( null );
		list.add( "there" );
		testNull = new Object[] {
				list,
				null			
		};
		
		// Each cell holds its own row,column index as text, commas included.
		testStringArray = new String[][] {
				{"0,0", "0,1" },
				{"1,0", "1,1" }
		};
		
	}
	
	public void testScalarSerialize() throws Exception {
		File outFile = new File(outputDir, "scalar.xml");
		File testFile = new File(testDir, "scalar_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( outFile, null,  testScalar );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}

	public void testScalarDeserialize() throws Exception {
		File inFile = new File(testDir, "scalar_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( inFile );
		assertEquals( objs.length, 1 );
		// Scalar and string-array reads are checked against the in-memory fixture instead of being
		// written back as XML.
		assertTrue( new ObjectComparator().objectsEqual( new Object[]{ objs[0], testScalar }) );
	}
	public void testListSerialize() throws Exception {
		File outFile = new File(outputDir,  "list.xml");
		File testFile = new File(testDir,  "list_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( outFile, (String) null, testList );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}	
	
	public void testListDeserialize() throws Exception {
		File outFile = new File(outputDir, "list.xml");
		File testFile = new File(testDir, "list_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		// Round trip: the golden file is read, its single value is written back to out, and the
		// two XML files must match. Each Serialize/Deserialize pair writes the same out file
		// before comparing, so each test stands on its own output.
		Object[] objs = serializer.deserialize( testFile );
		assertEquals( objs.length, 1 );
		serializer.serialize( outFile, (String)null, objs[0] );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}
	
	public void testStringVectorSerialize() throws Exception {
		File outFile = new File(outputDir, "stringVector.xml");
		File testFile = new File(testDir, "stringVector_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( outFile, null, testStringVector );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}
	
	public void testStringVectorDeserialize() throws Exception {
		File outFile = new File(outputDir, "stringVector.xml");
		File testFile = new File(testDir, "stringVector_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( testFile );
		assertEquals( objs.length, 1 );
		serializer.serialize( outFile, null, objs[0] );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}

	
	public void testMultiListSerialize() throws Exception {
		File outFile = new File(outputDir,  "multi_list.xml");
		File testFile = new File(testDir, "multi_list_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( outFile, null, testMultiList );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}	
	
	public void testMultiListDeserialize() throws Exception {
		File outFile = new File(outputDir,  "multi_list.xml");
		File testFile = new File(testDir, "multi_list_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( testFile );
		assertEquals( objs.length, 1 );
		serializer.serialize( outFile, null, objs[0] );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}

	public void testArraySerialize() throws Exception {
		File outFile = new File(outputDir, "array.xml");
		File testFile = new File( testDir, "array_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		// Both casts fix the argument types, so the call binds to the single-name, single-value
		// form with the whole double[][] passed as one value.
		serializer.serialize( outFile, (String)null, (Object)testArray );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}
	
	public void testArrayDeserialize() throws Exception {
		File outFile = new File(outputDir,  "array.xml");
		File testFile = new File( testDir, "array_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( testFile );
		assertEquals( objs.length, 1 );
		serializer.serialize( outFile, null, objs[0] );
		assertTrue( new  XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}
	
	
	public void testStringArraySerialize() throws Exception {
		File outFile = new File(outputDir, "stringArray.xml");
		File testFile = new File( testDir, "stringArray_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( outFile, (String)null, testStringArray );
		// The cast throws ClassCastException unless reading the written file yields a String[][].
		String[][] ret = (String[][]) serializer.deserialize( outFile )[0];
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}	
	
	public void testStringArrayDeserialize() throws Exception {
		File inFile = new File( testDir, "stringArray_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( inFile );
		assertEquals( objs.length, 1 );
		// The cells contain commas, so this comparison shows those commas survive reading as part
		// of the values.
		assertTrue( new StringArrayComparator().stringArraysEqual( new Object[]{ objs[0], testStringArray } ) );
	}	

	public void testMatrixSpecialSerialize() throws Exception {
		File outFile = new File(outputDir, "matrixSpecial.xml");
		File testFile = new File(testDir, "matrixSpecial_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( outFile, null, testMatrixSpecial );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );		
	}
	
	public void testMatrixSpecialDeserialize() throws Exception {
		File outFile = new File(outputDir, "matrixSpecial.xml");
		File testFile = new File(testDir, "matrixSpecial_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( testFile );
		assertEquals( objs.length, 1 );
		serializer.serialize( outFile, null, objs[0] );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}	
	
	public void testDataFrameSerialize() throws Exception {
		File outFile = new File(outputDir, "dataFrame.xml");
		File testFile = new File(testDir, "dataFrame_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		serializer.serialize( outFile, null, testDataFrame );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );		
	}
	
	public void testDataFrameDeserialize() throws Exception {
		File outFile = new File(outputDir, "dataFrame.xml");
		File testFile = new File(testDir, "dataFrame_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( testFile );
		assertEquals( objs.length, 1 );
		serializer.serialize( outFile, null, objs[0] );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}	
	
	public void testNullSerialize() throws Exception {
		File outFile = new File(outputDir, "null.xml");
		File testFile = new File(testDir, "null_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		// The name array has one entry per value, both null, matching the two top-level values in
		// testNull.
		serializer.serialize( outFile, new String[]{null, null}, testNull );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );		
	}
	
	public void testNullDeserialize() throws Exception {
		File outFile = new File(outputDir, "null.xml");
		File testFile = new File(testDir, "null_test.xml");
		StatMLSerializer serializer = new StatMLSerializer();
		Object[] objs = serializer.deserialize( testFile );
		// Exactly two top-level values must come back, and the whole array is written again with
		// two null names.
		assertEquals( 2, objs.length );
		serializer.serialize( outFile, new String[]{null, null}, objs );
		assertTrue( new XmlComparator().isEqual( new File[]{ testFile, outFile } ) );
	}

	
	public void testNAN() throws Exception {
		StatMLSerializer serializer = new StatMLSerializer();
		// Goes through strings with no files. A primitive NaN never equals itself, so the check
		// uses isNaN, and the cast fails unless a Double comes back.
		String statML = serializer.serialize( new String[]{null}, new Object[]{ new Double( Double.NaN ) } );
		Object[] ret = serializer.deserialize( statML );		
		assertTrue( Double.isNaN( ((Double)ret[0]).doubleValue() ) );
	}
	
	public void testRNAN() throws Exception {
		StatMLSerializer serializer = new StatMLSerializer();
		// The deserializer must turn this spelling into a NaN Double, as the assertion requires.
		String statML = "<statml><scalar type=\"double\">1.#QNAN000000000</scalar></statml>"; 
		Object[] ret = serializer.deserialize( statML );
		assertTrue( Double.isNaN( ((Double)ret[0]).doubleValue() ) );	
	}

	public void testRNAN2() throws Exception {
		StatMLSerializer serializer = new StatMLSerializer();
		// NaN is the spelling that Double.toString produces and Double.parseDouble accepts.
		String statML = "<statml><scalar type=\"double\">NaN</scalar></statml>"; 
		Object[] ret = serializer.deserialize( statML );
		assertTrue( Double.isNaN( ((Double)ret[0]).doubleValue() ) );	
	}
	
	
	public static void main( String[] args ) throws Exception {		
		TestRunner runner = new TestRunner();
		TestResult result = runner.doRun( new TestSuite( StatMLSerializerTest.class ) );
		// The exit status is errors plus failures, so a non-zero status means at least one test
		// did not pass.
		System.exit( result.errorCount() + result.failureCount() );			
	}	

}
