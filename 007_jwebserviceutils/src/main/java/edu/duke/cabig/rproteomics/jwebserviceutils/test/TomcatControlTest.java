/*
 * Checks TomcatControl's OS detection and its startup and shutdown of a local Tomcat, with
 * tomcatRoot, host and the expected OS flag given defaults in setUpOnce.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.tomcat.TomcatControl;

import java.io.File;

public class TomcatControlTest
	extends BaseTestCase
{
	private File tomcatRoot;
	private String host;
	private boolean isWindows;

	/////////////////////////////////////
	//
	// Constructor
	//
	/////////////////////////////////////
	public TomcatControlTest(String name)
	{
		super(name);
	}

	/////////////////////////////////////
	//
	// Test Fixture Setup
	//
	/////////////////////////////////////
	public void setUpOnce()
		throws Exception
	{
		super.setUpOnce();

		initTestValue("tomcatRoot", "C:\\Tomcat4.1.27");
		initTestValue("host", "localhost:27080");
		// The expected OS flag defaults to true, matching the Windows install path above.
		initTestValue("isWindows", "true");
	}

	/////////////////////////////////////
	//
	// Tests
	//
	/////////////////////////////////////
	public void testTomcatControl()
		throws Exception
	{
		TomcatControl ctl = new TomcatControl(tomcatRoot, host);
		assertEquals(isWindows, ctl.isWindowsOS());
		// The starting state is kept so the server is left as found. If it was running, it is
		// stopped, restarted and left up; if not, it is started and then shut down again.
		boolean isTomcatRunning = ctl.isTomcatRunning();
		if (isTomcatRunning)
			ctl.shutdownTomcat();
		assertFalse(ctl.isTomcatRunning());
		ctl.startupTomcat();
		assertTrue(ctl.isTomcatRunning());
		if (!isTomcatRunning) {
			ctl.shutdownTomcat();
			assertFalse(ctl.isTomcatRunning());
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
