/*
 * Binds a Calculator proxy to an already running Axis service at a configurable WSDL URL and
 * checks its four integer operations with fixed operands. Nothing here starts or deploys the
 * service, so it must already be reachable. testBind assigns the service field that the arithmetic
 * tests call, so it has to run before them.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;
import edu.duke.cabig.rproteomics.jwebserviceutils.services.Calculator;

public class CalculatorTest extends BaseTestCase
{
	private String serviceWsdl;
	private Calculator service;
	static Class cachedServiceClass;
	
	/////////////////////////////////////
	//
	// Constructor
	//
	/////////////////////////////////////
	public CalculatorTest(String name)
	{
		super(name);
	}
	
	/////////////////////////////////////
	//
	// Test Fixture Setup
	//
	/////////////////////////////////////
	protected void setUpOnce()
		throws Exception
	{
		super.setUpOnce();

		// serviceWsdl gets no other assignment in this class; this names it and supplies the local
		// default URL.
		this.initTestValue("serviceWsdl", "http://localhost:8080/axis/services/Calculator?wsdl");
	}
	
	/////////////////////////////////////
	//
	// Tests
	//
	/////////////////////////////////////	
	public void testBind()
		throws Exception
	{
		Class clazz = cachedServiceClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("edu.duke.cabig.rproteomics.jwebserviceutils.services.Calculator");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedServiceClass = clazz;
		}
		this.service = (Calculator)AxisServiceClient.bindService(clazz, serviceWsdl); 
	}

	public void testAdd()
	{
		assertEquals(12, service.add(5, 7));
	}

	public void testSub()
	{
		// 2319 minus 9876 is -7557, so this checks that a negative result comes back intact.
		assertEquals(-7557, service.sub(2319, 9876));
	}

	public void testMul()
	{
		assertEquals(276206, service.mul(763, 362));
	}

	public void testDiv()
	{
		assertEquals(5, service.div(60, 12));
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
