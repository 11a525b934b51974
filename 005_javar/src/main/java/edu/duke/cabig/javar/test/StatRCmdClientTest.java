/*
 * Runs a story that drives a StatRCmdClient, built from three file paths given as required system
 * properties. The steps are an rnorm call, a list call and a named-list step that uses an R script
 * file. steps() checks the properties, builds one client and passes it to all three steps in that
 * order. No port or server step is involved.
 */
package edu.duke.cabig.javar.test;

import com.atomicobject.haste.framework.Story;

import edu.duke.cabig.javar.services.StatRCmdClient;
import edu.duke.cabig.javar.test.steps.ListStep;
import edu.duke.cabig.javar.test.steps.NamedListStep;
import edu.duke.cabig.javar.test.steps.RNormStep;

import java.io.File;
import java.util.Vector;

import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class StatRCmdClientTest extends Story {
	private File ossSource;
	private File rBinDir;
	private File rCmd;
	private File ossDll;
	private File nativeDir;
	private File tempDir;
	private boolean performInstall = false;
	private File testFile;
	/**
	 * The name is set through setName so that JUnit's TestSuite(Class) can create an instance from
	 * this String constructor.
	 */
	public StatRCmdClientTest( String name ) {
		setName( name );
	}

	protected boolean storySetUp() throws Throwable {
		return true;
	}

	protected void storyTearDown() throws Throwable {
		
	}

	protected Vector steps() {
		// Each missing property stops steps() with an IllegalArgumentException that names it,
		// before the client is built.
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
		// The constructor takes the R source file first, then the R command, then the library
		// file, which is a different order from the property checks above.
		StatRCmdClient client = new StatRCmdClient( new File( rOSS ), new File( rCmd ), new File( rOSSDll ) );
		File rTestFile = new File(System.getProperty("basedir", "."), "test" + File.separator + "StatRCmdClient" + File.separator + "test.R");
		// The path is made absolute now, so a relative basedir is resolved against the working
		// directory at the moment the story is built.
		rTestFile = rTestFile.getAbsoluteFile();
		Vector steps = new Vector();
		steps.add( new RNormStep( client, "rnorm" ) );
		steps.add( new ListStep( client, "list" ) );
		steps.add( new NamedListStep( client, rTestFile ) );
		return steps;
	}

	public String getDescription() {
		return "StatRCmdClientTest";	
	}

	/**
	 * Gives TestSuite(Class) a public test method to find, which avoids JUnit 3's failing warning
	 * for a class without one.
	 */
	public void testDummy() throws Throwable {
		//dummy
	}

	public static void main( String[] args ) throws Exception {		
		TestRunner runner = new TestRunner();
		TestResult result = runner.doRun( new TestSuite( StatRCmdClientTest.class ) );
		System.exit( result.errorCount() + result.failureCount() );			
	}
}
