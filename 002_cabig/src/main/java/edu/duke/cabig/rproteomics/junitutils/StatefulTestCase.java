/*
 * Runs many test methods on one instance and calls setUpOnce before the first and tearDownOnce
 * after the last of each cycle. run renames the instance from names and then advances nameIndex,
 * so setNames must come first.
 */
package edu.duke.cabig.rproteomics.junitutils;

import java.lang.reflect.Method;

import junit.framework.TestCase;
import junit.framework.TestResult;

import org.junit.runner.RunWith;

/**
 * Runs setUpOnce and tearDownOnce once per cycle of testCount tests on a single instance.
 * JUnit 4 runners run it through StatefulTestSuite, which sets the names.
 */
@RunWith( StatefulTestSuite.Runner.class )
public class StatefulTestCase extends TestCase {
  
  /**
   * Counts every public method, inherited ones included, whose name starts with "test".
   */
  protected int testCount = 0;
  protected int setUpCount = 0;
  protected int tearDownCount = 0;
  protected String[] names = null;
  protected int nameIndex = 0;

  public StatefulTestCase( String name ){
    super( name );
    
    testCount = getActualTestCount();
  }

  public void setNames( String[] names ) {
    this.names = names;
  }

  public void run( TestResult result ){
    setName( names[nameIndex] );
    super.run( result );
  	nameIndex ++;
  }

  public int getActualTestCount(){
    int count=0;
    Method[] methods = getClass().getMethods();
    for( int i=0; i<methods.length; i++ ){
      if( methods[i].getName().startsWith("test") ){
        count ++;
      }
    }
    return count;
  }
  
  protected void setUpOnce() throws Exception {
  }

  protected void tearDownOnce() throws Exception {
  }

  /**
   * With testCount 3, setUpOnce runs on the first call, and the third call resets the counter, so
   * the fourth call starts a new cycle.
   */
  protected void setUp() throws Exception{
    if( setUpCount == 0 ){
      setUpOnce();
    }
    
    setUpCount ++;
    if( setUpCount == testCount ){
      setUpCount = 0;
    }
  }

  /**
   * Final, so subclasses cannot skip the counting that triggers tearDownOnce.
   */
  protected final void tearDown() throws Exception {
    tearDownCount ++;
    if( tearDownCount == testCount ){
      tearDownOnce();
      tearDownCount = 0;
    }
  }
}
