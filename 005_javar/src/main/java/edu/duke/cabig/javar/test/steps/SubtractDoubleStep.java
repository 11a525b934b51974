/*
 * Test step that calls a named routine through the holder's client with 15.17 and 14.15 and checks
 * the first result.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.util.ServiceHolder;

public class SubtractDoubleStep extends Step {

  private ServiceHolder serviceHolder;
  private String methodName;
  
  public SubtractDoubleStep(ServiceHolder serviceHolder, String methodName) {
    this.serviceHolder = serviceHolder;
    this.methodName = methodName;
  }

  public void runStep() throws Throwable {
    Object[] params = new Object[] {new Double(15.17), new Double(14.15)};
    Object[] ret = serviceHolder.client.runRoutine(methodName,params);
    // The delta is zero, and the expected value carries the rounding error of double subtraction,
    // so the result must match it bit for bit.
    assertEquals(1.0199999999999996,((Double)ret[0]).doubleValue(),0);
  }
}
