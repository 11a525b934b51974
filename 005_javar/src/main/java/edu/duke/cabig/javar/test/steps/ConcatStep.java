/*
 * Test step that sends "this is" and " cool" to a named routine through the holder's client and
 * checks that the first result is the two strings joined.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.util.ServiceHolder;

public class ConcatStep extends Step{
  private ServiceHolder serviceHolder;
  private String methodName;
  
  public ConcatStep(ServiceHolder serviceHolder, String methodName) {
    this.serviceHolder = serviceHolder;
    this.methodName = methodName;
  }

  public void runStep() throws Throwable {
    Object[] params = new Object[] {"this is"," cool"};
    Object[] ret = serviceHolder.client.runRoutine(methodName,params);
    // The expected value is "this is cool".
    assertEquals(""+params[0] + params[1], (String)ret[0]);
  }


}
