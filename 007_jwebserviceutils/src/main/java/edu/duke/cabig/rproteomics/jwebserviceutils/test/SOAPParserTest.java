/*
 * Parses two sample WSDL files from testDir with SOAPParser and checks the SOAP action recorded
 * for each operation, plus the binding style. The action table maps operation name to soapAction
 * string, and the size checks make sure no extra operations were picked up. The Calculator file is
 * expected to use rpc style and the Globus weather file document style, so both style values are
 * covered.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.SOAPParser;

import java.io.File;
import java.util.Hashtable;

public class SOAPParserTest extends BaseTestCase
{
	/////////////////////////////////////
	//
	// Constructors
	//
	/////////////////////////////////////
	public SOAPParserTest(String name)
	{
		super(name);
	}

	/////////////////////////////////////
	//
	// Tests
	//
	/////////////////////////////////////
	public void testCalculatorWSDL()
		throws Exception
	{
		SOAPParser parser = new SOAPParser();
		parser.parse(new File(testDir, "Calculator.wsdl"));
		// Reads the results of the parse call above, so it must come after it.
		Hashtable actionTable = parser.getActionTable();
		assertEquals("Calculator#add", (String)actionTable.get("add"));
		assertEquals("Calculator#sub", (String)actionTable.get("sub"));
		assertEquals("Calculator#mul", (String)actionTable.get("mul"));
		assertEquals("Calculator#div", (String)actionTable.get("div"));
		assertEquals(4, actionTable.size());
		String style = parser.getStyle();
		assertNotNull(style);
		assertEquals("rpc", style);
	}

	public void testWeatherWSDL()
		throws Exception
	{
		SOAPParser parser = new SOAPParser();
		parser.parse(new File(testDir, "weather_service.wsdl"));
		Hashtable actionTable = parser.getActionTable();
		assertEquals("http://ogsa.globus.org/samples/weather#setZipCode", (String)actionTable.get("setZipCode"));
		assertEquals("http://ogsa.globus.org/samples/weather#getTemp", (String)actionTable.get("getTemp"));
		assertEquals(2, actionTable.size());
		String style = parser.getStyle();
		assertNotNull(style);
		assertEquals("document", style);
	}

	/////////////////////////////////////
	//
	// Main Method
	//
	/////////////////////////////////////
	public static void main(String args[])
		throws Exception
	{
		BaseTestCase.main(args);
	}
}
