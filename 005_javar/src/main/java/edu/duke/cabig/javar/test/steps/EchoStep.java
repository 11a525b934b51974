/*
 * Test step that sends one string to a named routine through the holder's client and checks that
 * the first returned value is the same string, unchanged.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.util.ServiceHolder;

public class EchoStep extends Step {

  private ServiceHolder serviceHolder;
  private String methodName;
  
  public EchoStep(ServiceHolder serviceHolder, String methodName) {
    this.serviceHolder = serviceHolder;
    this.methodName = methodName;
  }

  public void runStep() throws Throwable {
    Object[] params = new Object[] {"this is my echo"};
    Object[] ret = serviceHolder.client.runRoutine(methodName,params);
    // Throws ClassCastException if the result is not a String.
    assertEquals((String)params[0], (String)ret[0]); 
  }
}
