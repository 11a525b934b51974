/*
 * Exercises a deployed web service through StatServiceClient by calling remote routines named by
 * their fully qualified method name and checking the results. testDeployService can optionally
 * build a webapp, add this project and deploy the WSDD descriptor through the inherited axis
 * helper, and it then creates the client. testUndeployService reverses that deployment. The other
 * tests use the client field, which only testDeployService assigns. Each remote call passes an
 * Object array of arguments and receives an Object array whose first element is the result.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.services.StatServiceClient;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.WebServiceTestCase;

import java.io.File;

public class StatServiceTest extends WebServiceTestCase {
	
	private StatServiceClient client;
	
	public StatServiceTest(String name) throws Exception {
		super(name);
	}
	
	public void testDeployService() throws Exception {
		if(performDeploy) {
			axis.createWebapp(webappDir);
			axis.addProject(classesDir, sourceDir, libDir);
			
			if(addDependentProjects) {
				// Sibling project directories are given as relative paths, such as ../JUnitUtils
				// on Unix, so they resolve against the working directory.
				this.addDependentProject(new File(new StringBuffer("..").append(File.separator).append("JUnitUtils").toString()));
				this.addDependentProject(new File(new StringBuffer("..").append(File.separator).append("JWebServiceUtils").toString()));
			}
			
			axis.deployService(deployWsddFile);
		}

		// The client is created even when performDeploy is false, so the tests can run against a
		// service that was deployed beforehand.
		client = new StatServiceClient(getWsdlUrl("StatService"), getEndpointUrl("StatService"));
	}
	
	public void testEcho() throws Exception{
		Object[] params = { "this is my echo" };
		Object[] ret = client.runRoutine("edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.echo", params);
		
		assertEquals((String)params[0], (String)ret[0]);
	}
	
	public void testAddInt() throws Exception{
		Object[] params = { new Integer(5), new Integer(7) };
		Object[] ret = client.runRoutine("edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.addInt", params);
		
		assertEquals(12, ((Integer)ret[0]).intValue());
	}
	
	public void testSubtractDouble() throws Exception{
		Object[] params = { new Double(15.17), new Double(14.15) };
		Object[] ret = client.runRoutine("edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.subtractDouble", params);
		
		// A tolerance of zero demands the exact double that 15.17 - 14.15 yields in binary
		// floating point, not 1.02.
		assertEquals(1.0199999999999996, ((Double)ret[0]).doubleValue(), 0);
	}
	
	public void testConcat() throws Exception{
		Object[] params = { "this is", " cool" };
		Object[] ret = client.runRoutine("edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.concat", params);
		
		assertEquals(new StringBuffer().append(params[0]).append(params[1]).toString(), (String)ret[0]);
	}
	
	public void testThrowException() throws Exception{
		Object[] params = { "this is my exception" };
		
		try{
			client.runRoutine("edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.throwException", params);
			// fail throws an error rather than an Exception, so the catch below does not swallow
			// it.
			fail("Expected an exception from throwException");
		}catch(Exception e){
			// The message of the remote exception is expected to carry the exception class name as
			// a prefix before the original text.
			assertEquals(new StringBuffer("java.lang.Exception: ").append(params[0]).toString(), e.getMessage());
		}
	}
	
	public void testUndeployService() throws Exception {
		if(performDeploy) {
			axis.undeployService(undeployWsddFile);
			axis.removeWebapp();
		}
	}

    public static void main(String[] args) throws Exception {
		BaseTestCase.main(args);
    }
}
