/*
 * Checks that AMLImporter.getTextContents returns only the text directly inside an element, not
 * its descendants' text, using small XML strings parsed with DOM and nodes picked with XPathAPI.
 * It also compares generated R and Java files in a live directory against expected copies with
 * CharacterComparator. setUp builds the directories before each test, and getDocRoot parses a
 * string into a Document. Two helpers build on getDocRoot to return either the document's children
 * or the root's text.
 */
package edu.duke.cabig.rproteomics.codegeneration.test;

import edu.duke.cabig.rproteomics.codegeneration.AMLImporter;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.CharacterComparator;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Makes sure the AMLImporter gets all of the data correctly
 * compares the results to the test file
 * 
 */
public class AMLImporterTest extends BaseTestCase
{
/**
 * Root of the expected files; a relative, backslash-separated path, so it resolves against the
 * working directory.
 */
private File baseTestDir;
	
	/**
	 * Parent of the directory holding generated files.
	 */
	private File baseLiveDir;

	private File testDir;
	
	private File liveDir;

	/**
	 * Instance used for getTextContents calls; the method is also reached statically in
	 * runXPathFindValueTest.
	 */
	AMLImporter amlImport = new AMLImporter();

	public AMLImporterTest( String name )
	{
		super( name );


	}

	protected void setUp()
	{
		baseTestDir = new File( "..\\JRProteomicsServices\\test\\CodeGeneration" );
		baseLiveDir = new File( "..\\JRProteomicsServices\\test\\CodeGeneration\\generatedfiles" );
		
		
		// Generated files are read from livedirectory and expected ones from testdirectory;
		// testComparatorFiles pairs files across the two.
		liveDir = new File( baseLiveDir, "livedirectory" );
		testDir = new File ( baseTestDir, "testdirectory" );
	}

	public void testParseThrough() throws Exception
	{
		// The root element's text, matrixMultiply, has 14 characters.
		String xmlName = "<name>matrixMultiply</name>";
		String tempValue = runXPathFindValueTest(xmlName, "name");
		
		assertEquals(14, tempValue.length() );
		assertEquals("matrixMultiply", tempValue);

		String xmlTest = "<test>one</test>";
		// The returned child list is not asserted on; only the value and the root's name are
		// checked below.
		NodeList tempdoc = runXPathTest(xmlTest, "test/one");
		tempValue = runXPathFindValueTest(xmlTest, "test/one");
		
		Node node = null;
 		Document XML = getDocRoot(xmlTest, "test/one" );

		// Selecting "test" from the Document yields the root element itself.
		node = XPathAPI.selectSingleNode(XML, "test");
		
		String tempNodeName = node.getNodeName();
		
		assertEquals("test", tempNodeName);
		assertEquals(3, tempValue.length() );
		assertEquals("one", tempValue);

		
		// Mixed content: each element holds its own text before a child element, so the expected
		// text per level is here, here1, here2.
		String xml = "<test>here<one>here1<two>here2</two></one></test>";
		XML = getDocRoot(xml, "test/one/two" );       
       
 		node = XPathAPI.selectSingleNode(XML, "test");
		
		tempNodeName = node.getNodeName();
		assertEquals("test", tempNodeName);
		// Expected "here" alone, not "herehere1here2", so the text of nested elements must not be
		// concatenated.
		tempValue = amlImport.getTextContents(node);
		assertEquals("here", tempValue);
		assertEquals(4, amlImport.getTextContents(node).length() );
		
 		node = XPathAPI.selectSingleNode(XML, "test/one");

		tempNodeName = node.getNodeName();
        assertEquals("one", tempNodeName);
 		tempValue = amlImport.getTextContents(node);
 		assertEquals("here1", tempValue);
		assertEquals(5, amlImport.getTextContents(node).length() );
		
 		node = XPathAPI.selectSingleNode(XML, "test/one/two");
 		
		tempNodeName = node.getNodeName();
		assertEquals("two", tempNodeName);
		tempValue = amlImport.getTextContents(node);
		assertEquals("here2", tempValue);
		assertEquals(5, amlImport.getTextContents(node).length() );

/*
 * Here is a test with multiple sub-nodes
 * Parses through and tests to make sure it is correct
 */
        String xml2 = "<test>here" +
        			  "<one>here1" +
        			  "<two>here2" +
        			  "<three>here3" +
        			  "</three>" +
        			  "<four>here4" +
        			  "</four>" +
        			  "</two>" +
        			  "<two>here22" +
        			  "<three>here33" +
        			  "</three>" +
        			  "<four>here44" +
        			  "</four>" +
        			  "</two>" +
        			  "</one>" +
        			  "</test>";

        // Two sibling two elements sit under one; XPath steps without an index select the first
        // match, so test/one/two is the here2 element.
        XML = getDocRoot(xml2, "test" );       
       
 		node = XPathAPI.selectSingleNode(XML, "test");
		
		tempNodeName = node.getNodeName();
		assertEquals("test", tempNodeName);
		tempValue = amlImport.getTextContents(node);
		assertEquals("here", tempValue);
		assertEquals(4, amlImport.getTextContents(node).length() );

 		node = XPathAPI.selectSingleNode(XML, "test/one");

		tempNodeName = node.getNodeName();
        assertEquals("one", tempNodeName);
 		tempValue = amlImport.getTextContents(node);
 		assertEquals("here1", tempValue);
		assertEquals(5, amlImport.getTextContents(node).length() );

		
 		node = XPathAPI.selectSingleNode(XML, "test/one/two");

 		tempNodeName = node.getNodeName();
 		assertEquals("two", tempNodeName);
 		tempValue = amlImport.getTextContents(node);
 		assertEquals("here2", tempValue);
 		assertEquals(5, amlImport.getTextContents(node).length() );

 		// test the children of the first two
 		NodeList twoTestList = node.getChildNodes();
        
 		// Children of the first two are its text here2, then three and four; the name checks skip
 		// the text node. The length asserts inside read node, the two element, whose text here2
 		// has 5 characters.
 		for (int i=0; i<twoTestList.getLength(); i++){
 			Node childNode = twoTestList.item(i);
 			tempNodeName = childNode.getNodeName();
 			
 			if (tempNodeName.equals("three") ){ 	
 				assertEquals("three", tempNodeName);
 				tempValue = amlImport.getTextContents(childNode);
 				assertEquals("here3", tempValue);
 				assertEquals(5, amlImport.getTextContents(node).length() );
 			}
 			if (tempNodeName.equals("four") ){ 	
 				assertEquals("four", tempNodeName);
 				tempValue = amlImport.getTextContents(childNode);
 				assertEquals("here4", tempValue);
 				assertEquals(5, amlImport.getTextContents(node).length() );
 			} 
 			
 		}
 		
 		
 		
 		// test one/two/three
 		Node threeTestNode = XPathAPI.selectSingleNode(XML, "test/one/two/three");

 		tempNodeName = threeTestNode.getNodeName();
 		assertEquals("three", tempNodeName);
 		// Without an index the path follows the first two, giving here3 rather than here33.
 		tempValue = amlImport.getTextContents(threeTestNode);
 		assertEquals("here3", tempValue);
 		assertEquals(5, amlImport.getTextContents(threeTestNode).length() );

 		// test one/two/four
 		Node fourTestNode = XPathAPI.selectSingleNode(XML, "test/one/two/four");
 		tempNodeName = fourTestNode.getNodeName();
 		assertEquals("four", tempNodeName);
 		tempValue = amlImport.getTextContents(fourTestNode);
 		assertEquals("here4", tempValue);
 		assertEquals(5, amlImport.getTextContents(fourTestNode).length() );
        
 		// testing the second two
		node = XPathAPI.selectSingleNode(XML, "test/one");
		
		tempNodeName = node.getNodeName();
		assertEquals("one", tempNodeName);
		tempValue = amlImport.getTextContents(node);
		assertEquals("here1", tempValue);
		assertEquals(5, amlImport.getTextContents(node).length() );
		
 		// Children of one are the text here1 at index 0 and the two elements at indexes 1 and 2.
 		NodeList oneTestList = node.getChildNodes();
 		Node nodeThree;
 		Node nodeFour;

 		// Testing to see if the second two are correct
 		for (int i=0; i<oneTestList.getLength(); i++){
 			node = oneTestList.item(i);
 			// For the text node at index 0 there is no three child, so nodeThree is null, and
 			// neither index check dereferences it.
 			nodeThree = XPathAPI.selectSingleNode(node, "three");
 			
 			if(i==1) {
 	 			tempNodeName = nodeThree.getNodeName();
 				assertEquals("three", tempNodeName);
 				tempValue = amlImport.getTextContents(nodeThree);
 				assertEquals("here3", tempValue);
 				assertEquals(5, amlImport.getTextContents(nodeThree).length() );
 			}

 			// The second two holds here33 and here44, six characters each.
 			if(i==2) {
 	 			tempNodeName = nodeThree.getNodeName();
 				assertEquals("three", tempNodeName);
 				tempValue = amlImport.getTextContents(nodeThree);
 				assertEquals("here33", tempValue);
 				assertEquals(6, amlImport.getTextContents(nodeThree).length() );
 			}
 			
 			nodeFour = XPathAPI.selectSingleNode(node, "four");
 			
 			if(i==1) {
 	 			tempNodeName = nodeFour.getNodeName();
 				assertEquals("four", tempNodeName);
 				tempValue = amlImport.getTextContents(nodeFour);
 				assertEquals("here4", tempValue);
 				assertEquals(5, amlImport.getTextContents(nodeFour).length() );
 			}
 			

 			if(i==2) {
 	 			tempNodeName = nodeFour.getNodeName();
 				assertEquals("four", tempNodeName);
 				tempValue = amlImport.getTextContents(nodeFour);
 				assertEquals("here44", tempValue);
 				assertEquals(6, amlImport.getTextContents(nodeFour).length() );
 			}
 		}
	}

	
	
	/**
	 * Pairs each live file with its expected copy; the generated Java file rRoutine.java is
	 * matched against rRoutine.j.
	 */
	public void testComparatorFiles() throws Exception{

		assertTrue(new CharacterComparator().isEqual(new File[]{
				new File(liveDir, "rRoutine.r"),
				new File(testDir, "rRoutine.r")}));
				
		assertTrue(new CharacterComparator().isEqual(new File[]{
				new File(liveDir, "rRoutine.java"),
				new File(testDir, "rRoutine.j")}));
		
	}
	
	/**
	 * Parses the string into a fresh DOM Document with a default, non-namespace-aware builder;
	 * malformed XML throws from parse. An AMLImporter is built with the route but not kept, and
	 * the route does not feed the parse.
	 */
	private Document getDocRoot(String xml, String route) 
	throws FactoryConfigurationError, Exception{
		
		InputSource    sIS = new InputSource(new StringReader(xml));
 		new AMLImporter(route);
 		Document XML = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
    	XML = db.parse(sIS);
        Element docEle = XML.getDocumentElement();
		
	return XML;

	}
//	Returns the child nodes of the parsed document
	private NodeList runXPathTest(String xml, String route) 
	throws FactoryConfigurationError, Exception{
		
		// Returns the Document's direct children, for these single-root strings just the root
		// element.
		Document XML = getDocRoot(xml, route);
        
        NodeList NodeArray = XML.getChildNodes();
		
	return NodeArray;

	}
// returns the value of the parsed node
	private String runXPathFindValueTest(String xml, String route) 
	throws FactoryConfigurationError, Exception{
		
		Document XML = getDocRoot(xml, route);
 		
 		AMLImporter amlImport = new AMLImporter(route);
        // value
        Element docEle2 = XML.getDocumentElement();
        
        // Reads the text of the document element via the static getTextContents; e.g.
        // "<test>one</test>" gives one.
        String info = AMLImporter.getTextContents(docEle2);
		
	return info;

	}


	/**
	 * Main for running the tests
	 */
	public static void main( String[] args ) throws Exception
	{
		// Delegates running to BaseTestCase.main with the same arguments.
		BaseTestCase.main( args );
	}
}
