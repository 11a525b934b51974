/*
 * Splits the Axis deployment life cycle into one test per step, using the axis controller and the
 * directory and WSDD fields inherited from WebServiceTestCase. The steps build on each other:
 * create the web application, add the project classes, deploy from the WSDD file, call the
 * service, undeploy it, then remove the application. The tests therefore need to run in that
 * order.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;
import edu.duke.cabig.rproteomics.jwebserviceutils.WebServiceTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.services.AxisControlTestService;

public class SimpleAxisControlTest
	extends WebServiceTestCase
{
	static Class cachedServiceClass;
	
	/////////////////////////////////////
	//
	// Constructor
	//
	/////////////////////////////////////
	public SimpleAxisControlTest(String name)
	{
		super(name);
	}
	
	/////////////////////////////////////
	//
	// Tests
	//
	/////////////////////////////////////
	public void testCreateWebapp()
		throws Exception
	{
		axis.createWebapp(webappDir);
	}
	
	public void testAddProject()
		throws Exception
	{
		axis.addProject(classesDir, sourceDir, libDir);
	}
	
	public void testDeployService()
		throws Exception
	{
		axis.deployService(deployWsddFile);
	}
	
	public void testInvokeService()
		throws Exception
	{
		Class clazz = cachedServiceClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("edu.duke.cabig.rproteomics.jwebserviceutils.services.AxisControlTestService");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedServiceClass = clazz;
		}
		// The proxy is bound and used within this test, so it depends on the service being
		// deployed but not on any field set by another test.
		AxisControlTestService service = (AxisControlTestService)AxisServiceClient.bindService(clazz, getWsdlUrl("AxisControlTestService"));
		assertEquals("my echo", service.echo("my echo"));
		assertEquals(12, service.add(5, 7));
	}
	
	public void testUndeployService()
		throws Exception
	{
		axis.undeployService(undeployWsddFile);
	}
	
	public void testRemoveWebapp()
		throws Exception
	{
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
