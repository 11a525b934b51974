/*
 * Test step that calls a named routine on a StatClient with the integer 10 and checks that it
 * returns a single value, an ArrayList of exactly 10 elements.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.services.StatClient;

import java.util.ArrayList;

public class RNormStep extends Step {
 
  private StatClient client;
  private String methodName;
  public RNormStep(StatClient client, String methodName) {
    this.client = client;
    this.methodName = methodName;
  }

  public void runStep() throws Throwable {
    Object[] ret = client.runRoutine(methodName,new Object[] {new Integer(10)});
    assertNotNull(ret);
    assertEquals(1,ret.length);
    // The class must match exactly, so a subclass of ArrayList would fail.
    assertEquals(ArrayList.class,ret[0].getClass());
    assertEquals(10,((ArrayList)ret[0]).size());
  }
}
