/*
 * Runs a two-step story that drives a StatJavaCmdClient against this class's own paste and list
 * methods, which the step strings name by fully qualified class and method name.
 */
package edu.duke.cabig.javar.test;

import com.atomicobject.haste.framework.Story;

import edu.duke.cabig.javar.services.StatClient;
import edu.duke.cabig.javar.services.StatJavaCmdClient;
import edu.duke.cabig.javar.test.steps.ListStep;
import edu.duke.cabig.javar.test.steps.PasteStep;

import java.util.ArrayList;
import java.util.Vector;

import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class StatJavaCmdClientTest extends Story {

	protected boolean storySetUp() throws Throwable {
		return true;
	}

	protected void storyTearDown() throws Throwable {
		
	}

	protected Vector steps() {
		StatClient client = new StatJavaCmdClient();
		Vector steps = new Vector();
		steps.add( new PasteStep( client, "edu.duke.cabig.javar.test.StatJavaCmdClientTest.paste" ) );
		steps.add( new ListStep( client, "edu.duke.cabig.javar.test.StatJavaCmdClientTest.list" ) );
		return steps;
	}

	public String getDescription() {
		return "StatJavaCmdClientTest";	
	}

	/**
	 * JUnit 3's TestSuite(Class) reports a failing warning when a class has no public test method,
	 * and this empty method prevents that.
	 */
	public void testDummy() throws Throwable {
		//dummy
	}

	public static void main( String[] args ) throws Exception {
		TestRunner runner = new TestRunner();
		TestResult result = runner.doRun( new TestSuite( StatJavaCmdClientTest.class ) );
		System.exit( result.errorCount() + result.failureCount() );			
	}
	
	/**
	 * Joins the two strings with one space, so ("a", "b") gives "a b". A null argument appears as
	 * the text null.
	 */
	public String paste( String one, String two ) {
		return one + " " + two;
	}
	
	/**
	 * Returns both arguments in call order in a list sized for two, and null arguments are kept as
	 * elements.
	 */
	public ArrayList list( Object one, Object two ) {
		ArrayList ret = new ArrayList(2);
		ret.add( one );
		ret.add( two );
		return ret;
	}
}
