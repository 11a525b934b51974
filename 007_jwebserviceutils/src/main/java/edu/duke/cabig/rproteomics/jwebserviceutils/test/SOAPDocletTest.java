/*
 * Checks that SOAPDoclet.getOperationParameters reads each TestService operation's parameter names
 * in declaration order. The expected table maps operation names to arrays of parameter names, with
 * empty arrays for the getters. operationTablesEqual compares it with the table the doclet
 * returns.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.SOAPDoclet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class SOAPDocletTest extends BaseTestCase
{
	/**
	 * Cached TestService class object, loaded by name on first use.
	 */
	static Class cachedServiceClass;
	
	/////////////////////////////////////
	//
	// Constructor
	//
	/////////////////////////////////////
	public SOAPDocletTest(String name)
	{
		super(name);
	}
	
	/////////////////////////////////////
	//
	// Tests
	//
	/////////////////////////////////////	
	public void testTestService()
		throws IOException
	{
		Hashtable testTable = new Hashtable();
		
		testTable.put("echo", new String[] {"text"});
		testTable.put("addInt", new String[] {"val1", "val2"});
		testTable.put("subtractDouble", new String[] {"val1", "val2"});
		testTable.put("concat", new String[] {"str1", "str2"});
		testTable.put("throwException", new String[] {"name"});
		testTable.put("getDoubleProperty", new String[] {});
		testTable.put("getIntProperty", new String[] {});
		testTable.put("getStringProperty", new String[] {});

		Class clazz = cachedServiceClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("edu.duke.cabig.rproteomics.jwebserviceutils.services.TestService");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedServiceClass = clazz;
		}
		Hashtable opTable = SOAPDoclet.getOperationParameters(clazz);
		
		assertTrue(operationTablesEqual(testTable, opTable));
	}

	/**
	 * Equal sizes plus a match for every key of table1 make the two tables equal as a whole.
	 * Arrays are compared position by position, so order matters: {"val1","val2"} against
	 * {"val2","val1"} fails at index 0, and {"val1","val2"} against {"val1"} fails the length
	 * check.
	 */
	private boolean operationTablesEqual(Hashtable table1, Hashtable table2)
	{
		// Different operation counts end the comparison before any key lookup.
		if (table1.size() != table2.size()) 
			return false;
		
		Enumeration ops = table1.keys();
		while (ops.hasMoreElements()) {
			String op = (String)ops.nextElement();
			String[] params1 = (String[])table1.get(op);
			String[] params2 = (String[])table2.get(op);
			if (params1.length != params2.length) 
				return false;
			for (int i=0; i < params1.length; i++) {
				if (params1[i].equals(params2[i])) {
					continue;
				} else {
					return false;
				}
			}
		}
		
		return true;
	}
			
	/////////////////////////////////////
	//
	// Main Method
	//
	/////////////////////////////////////
	public static void main(String[] args)
		throws Exception
	{
		BaseTestCase.main(args);
	}
}
