/*
 * Builds an integration story that starts an R-backed stat service and then calls it over a
 * web-service endpoint. steps() reads four required system properties and makes one
 * StatServiceClient for the localhost port. It returns the start step first, followed by two call
 * steps that share that client.
 */
package edu.duke.cabig.javar.test;

import com.atomicobject.haste.framework.Story;

import edu.duke.cabig.javar.services.StatServiceClient;
import edu.duke.cabig.javar.test.steps.PasteStep;
import edu.duke.cabig.javar.test.steps.RNormStep;
import edu.duke.cabig.javar.test.steps.StartRStatServiceStep;

import java.io.File;
import java.util.Vector;

import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class RStatServiceTest extends Story {

	protected boolean storySetUp() throws Throwable {
		return true;
	}

	protected void storyTearDown() throws Throwable {
		
	}

	protected Vector steps() {
		// Each missing property stops steps() with an IllegalArgumentException that names it,
		// before any client or step is built.
		final String rCmd = System.getProperty("test.oss.rcmd");
		if ( rCmd == null ) {
			throw new IllegalArgumentException("test.oss.rcmd property missing");
		}			
		final String rOSS = System.getProperty("test.oss.r");
		if ( rOSS == null ) {
			throw new IllegalArgumentException("test.oss.r property missing");
		}
		final String rOSSDll = System.getProperty("test.oss.rdll");
		if ( rOSSDll == null ) {
			throw new IllegalArgumentException("test.oss.rdll property missing");
		}
		final String rPort = System.getProperty("test.oss.rport");
		if ( rPort == null ) {
			throw new IllegalArgumentException("test.oss.rport property missing");
		}
		int listenCount = 2;
		//create the client
		StatServiceClient client = null;
		try {
			client = new StatServiceClient( null, "http://localhost:" + rPort + "/axis/services/StatService" );
		} catch( Exception e ) {
			e.printStackTrace();
			// Construction errors are printed and then rethrown unchecked, because steps()
			// declares no checked exceptions.
			throw new IllegalArgumentException( e.getMessage() );
		}
		Vector steps = new Vector();
		steps.add( new StartRStatServiceStep( new File( rCmd ), new File( rOSS ), new File( rOSSDll ), Integer.parseInt( rPort ), listenCount ) );
		steps.add( new RNormStep( client, "rnorm" ) );
		steps.add( new PasteStep( client, "paste" ) );
		return steps;
	}

	public String getDescription() {
		return "RStatServiceTest";	
	}

	public void testDummy() throws Throwable {
		//dummy
	}

	public static void main( String[] args ) throws Exception {		
		TestRunner runner = new TestRunner();
		TestResult result = runner.doRun( new TestSuite( RStatServiceTest.class ) );
		// The exit status is errors plus failures, so it is 0 only when every test passed.
		System.exit( result.errorCount() + result.failureCount() );			
	}
}
