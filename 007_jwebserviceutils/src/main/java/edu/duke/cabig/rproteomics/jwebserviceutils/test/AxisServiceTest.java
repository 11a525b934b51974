/*
 * Runs a deploy, call and undeploy cycle against a local Axis web service, using the axis
 * controller and the directory and WSDD fields inherited from WebServiceTestCase. testDeploy
 * builds the web application, adds the project classes, deploys the service and binds a
 * TestService proxy from its WSDL. The call tests invoke that proxy and check fixed results, and
 * testUndeployService removes both the deployment and the web application. The call tests go
 * through the service field, which only testDeploy assigns, so they need it to run first and the
 * undeploy test to run last.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;
import edu.duke.cabig.rproteomics.jwebserviceutils.WebServiceTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.services.TestService;

public class AxisServiceTest
	extends WebServiceTestCase
{
	private TestService service;
	/**
	 * Class object for TestService, looked up by name on first use and reused afterwards.
	 */
	static Class cachedServiceClass;

	/////////////////////////////////////
	//
	// Constructor
	//
	/////////////////////////////////////
	public AxisServiceTest(String name)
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
	}

	/////////////////////////////////////
	//
	// Tests
	//
	/////////////////////////////////////
	public void testDeploy()
		throws Exception
	{
		axis.createWebapp(webappDir);
		axis.addProject(classesDir, sourceDir, libDir);
		axis.deployService(deployWsddFile);
		Class clazz = cachedServiceClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("edu.duke.cabig.rproteomics.jwebserviceutils.services.TestService");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedServiceClass = clazz;
		}
		// Pairs the interface with the WSDL URL of the service just deployed and stores the proxy
		// the other tests call.
		service = (TestService)AxisServiceClient.bindService(clazz, getWsdlUrl("TestService"));
	}

	public void testEcho()
	{
		assertEquals("this is cool", service.echo("this is cool"));
	}

	public void testAddInt()
	{
		assertEquals(12, service.addInt(5, 7));
	}

	public void testSubtractDouble()
	{
		// Zero tolerance means the result must match exactly, and the expected value carries the
		// floating-point rounding of 15.17 minus 14.15 rather than 1.02.
		assertEquals(1.0199999999999996, service.subtractDouble(15.17, 14.15), 0);
	}

	public void testConcat()
	{
		assertEquals("this is cool", service.concat("this is", " cool"));
	}

	public void testThrowException()
	{
		String message = "this is my exception";
		// The client is expected to see the exception class name, a colon and a space, then the
		// original text.
		String axisMessage = new StringBuffer("java.lang.Exception: ").append(message).toString();
		try {
			service.throwException(message);
			fail("no exception was thrown");
		} catch (Exception e) {
			assertEquals(axisMessage, e.getMessage());
		}
	}

	public void testGetStringProperty()
	{
		assertEquals("this is my string property", service.getStringProperty());
	}

	public void testGetIntProperty()
	{
		assertEquals(121212, service.getIntProperty());
	}

	public void testGetDoubleProperty()
	{
		assertEquals(12.1212, service.getDoubleProperty(), 0);
	}

	public void testUndeployService()
		throws Exception
	{
		axis.undeployService(undeployWsddFile);
		axis.removeWebapp();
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
