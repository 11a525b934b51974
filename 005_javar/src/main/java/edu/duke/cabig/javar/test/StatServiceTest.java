/*
 * Builds a story that runs a stat service under Axis, binds a client to it, and checks five calls
 * made through that binding. steps() reads the port and a startup switch, then lists the steps in
 * order: optionally start Axis, deploy the service from a WSDD file, bind the client, run the
 * calls, and optionally stop Axis. One ServiceHolder instance goes to the bind step and every call
 * step, so the bind must stay ahead of the calls.
 */
package edu.duke.cabig.javar.test;

import com.atomicobject.haste.framework.Story;

import edu.duke.cabig.javar.services.StatServiceClient;
import edu.duke.cabig.javar.test.steps.AddIntStep;
import edu.duke.cabig.javar.test.steps.BindStatServiceClientStep;
import edu.duke.cabig.javar.test.steps.ConcatStep;
import edu.duke.cabig.javar.test.steps.EchoStep;
import edu.duke.cabig.javar.test.steps.SubtractDoubleStep;
import edu.duke.cabig.javar.test.steps.ThrowExceptionStep;
import edu.duke.cabig.javar.util.ServiceHolder;
import edu.duke.cabig.rproteomics.jwebserviceutils.AxisHelper;
import edu.duke.cabig.rproteomics.jwebserviceutils.test.steps.DeployAxisServiceStep;
import edu.duke.cabig.rproteomics.jwebserviceutils.test.steps.StartAxisStep;
import edu.duke.cabig.rproteomics.jwebserviceutils.test.steps.StopAxisStep;

import java.io.File;
import java.util.Vector;

import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class StatServiceTest extends Story {

	private StatServiceClient client;
	public StatServiceTest() throws Exception {
	
	}

	protected boolean storySetUp() throws Throwable {
	
		return true;
	}

	protected void storyTearDown() throws Throwable {
		
	}

	protected Vector steps() {
		AxisHelper axis = new AxisHelper();
		// test.axis.port defaults to 8080, and a non-numeric value throws NumberFormatException
		// while the story is being built.
		final int axisPort = Integer.parseInt(System.getProperty(
		"test.axis.port", "8080"));
		File wsdd = new File(System.getProperty("basedir", "."), "wsdd" + File.separator + "deploy-oss-java.wsdd");
		ServiceHolder serviceHolder = new ServiceHolder();
		final String wsdl = "http://localhost:" + axisPort  + "/axis/services/StatService?WSDL";
		final String endpoint = "http://localhost:" + axisPort + "/axis/services/StatService";
		// Only the exact text true starts Axis. Values such as false or TRUE skip both start and
		// stop, so Axis must already be running on that port.
		final boolean startupAxis = "true".equals(System.getProperty(
		"test.axis.startup", "true"));
		Vector steps = new Vector();
		if (startupAxis) {
			steps.add(new StartAxisStep(axis, axisPort));
		}
		steps.add(new DeployAxisServiceStep(axis, wsdd, axisPort));
		steps.add( new BindStatServiceClientStep( serviceHolder, wsdl, endpoint ) );
		// Each call step names a TestServiceImpl method by its fully qualified class and method
		// name.
		steps.add( new EchoStep( serviceHolder, "edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.echo" ) );
		steps.add( new AddIntStep( serviceHolder, "edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.addInt" ) );
		steps.add( new SubtractDoubleStep( serviceHolder, "edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.subtractDouble" ) );
		steps.add( new ConcatStep( serviceHolder, "edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.concat" ) );
		steps.add( new ThrowExceptionStep( serviceHolder, "edu.duke.cabig.rproteomics.jwebserviceutils.services.TestServiceImpl.throwException" ) );
		// Stop is added only when this story started Axis, so a server that was already running is
		// left running.
		if (startupAxis) {
			steps.add(new StopAxisStep(axis));
		}
		return steps;
	}

	public String getDescription() {
		return "StatServiceTest";	
	}

	public void testDummy() throws Throwable {
		//dummy
	}
	
	public static void main( String[] args ) throws Exception {		
		TestRunner runner = new TestRunner();
		TestResult result = runner.doRun( new TestSuite( StatServiceTest.class ) );
		System.exit( result.errorCount() + result.failureCount() );			
	}	
}
