/*
 * Checks that the netsvc executable can stop and start the Tomcat Windows service, confirming each
 * change through TomcatControl. setUpOnce fills the configuration fields with defaults and builds
 * both helpers before the test runs. The test toggles the service twice, in an order chosen from
 * Tomcat's current state, so the server ends as it was found.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.tomcat.NetSvc;
import edu.duke.cabig.rproteomics.jwebserviceutils.tomcat.TomcatControl;

import java.io.File;

public class NetSvcTest extends BaseTestCase
{
	private File netSvcExec;
	private File tomcatRoot;
	private String host;
	private String tomcatService;
	private String serverName;
	private TomcatControl tomcat;
	private NetSvc netsvc;
	
	/////////////////////////////////////
	//
	// Constructor
	//
	/////////////////////////////////////
	public NetSvcTest(String name)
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

		super.initTestValue("netSvcExec", (new File("native", "netsvc.exe")).toString());
		super.initTestValue("tomcatRoot", (new File("C:\\Tomcat4.1.27")).toString());
		super.initTestValue("host", "localhost:27080");
		super.initTestValue("tomcatService", "Apache Tomcat 4.1.27");
		super.initTestValue("serverName", "buildhost.example");
		
		// Both helpers read fields filled just above, so they must be built after the
		// initTestValue calls.
		tomcat = new TomcatControl(tomcatRoot, host);
		netsvc = new NetSvc(netSvcExec);
	}

	/////////////////////////////////////
	//
	// Tests
	//
	/////////////////////////////////////
	public void testNetSvc()
		throws Exception
	{
		boolean isRunning = tomcat.isTomcatRunning();
		// If it is running, the test stops and then starts it; if it is stopped, it starts and
		// then stops it. Each command waits 8000 ms before the check, giving the service time to
		// change state.
		if (isRunning) {
			netsvc.run(tomcatService, serverName, "stop", true);
			tomcat.sleep(8000L);
			assertFalse(tomcat.isTomcatRunning(false));
			netsvc.run(tomcatService, serverName, "start", true);
			tomcat.sleep(8000L);
			assertTrue(tomcat.isTomcatRunning(true));
		} else {
			netsvc.run(tomcatService, serverName, "start", true);
			tomcat.sleep(8000L);
			assertTrue(tomcat.isTomcatRunning(true));
			netsvc.run(tomcatService, serverName, "stop", true);
			tomcat.sleep(8000L);
			assertFalse(tomcat.isTomcatRunning(false));

		}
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
