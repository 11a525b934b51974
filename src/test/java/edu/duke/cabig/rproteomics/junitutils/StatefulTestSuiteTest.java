/*
 * Runs Steps, a BaseTestCase with three test methods, through JUnitCore. A shared log and instance
 * set then show that setUpOnce ran before all three, tearDownOnce ran after them, and every test
 * ran on the same object.
 */
package edu.duke.cabig.rproteomics.junitutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * A JUnit 4 runner (Maven's) runs a StatefulTestCase through StatefulTestSuite: one instance,
 * the tests in the order the class lists them, setUpOnce and tearDownOnce once around them all.
 */
public class StatefulTestSuiteTest {

  /**
   * Static so that Steps, which JUnitCore instantiates, can write to it and this test can read it
   * afterwards; nothing resets it, so the assertions assume one run per VM.
   */
  static StringBuffer log = new StringBuffer();
  static java.util.Set instances = new java.util.HashSet();

  public static class Steps extends BaseTestCase {
    public Steps( String name ){
      super( name );
    }
    protected void setUpOnce() throws Exception {
      super.setUpOnce();
      log.append( "up " );
    }
    protected void tearDownOnce() throws Exception {
      log.append( "down " );
    }
    public void testFirst(){
      log.append( "first " );
      instances.add( this );
    }
    public void testSecond(){
      log.append( "second " );
      instances.add( this );
    }
    public void testThird(){
      log.append( "third " );
      instances.add( this );
      // This failure must be reported against testThird alone and must not stop tearDownOnce from
      // running.
      fail( "third fails" );
    }
  }

  @Test
  public void runsAllTestsOnOneInstanceBetweenOneSetUpAndTearDown(){
    Result result = JUnitCore.runClasses( Steps.class );
    assertEquals( 3, result.getRunCount() );
    assertEquals( 1, result.getFailureCount() );
    assertEquals( "testThird", result.getFailures().get( 0 ).getDescription().getMethodName() );
    assertEquals( "up first second third down ", log.toString() );
    // A single element means all three tests added the same instance.
    assertEquals( 1, instances.size() );
  }
}
