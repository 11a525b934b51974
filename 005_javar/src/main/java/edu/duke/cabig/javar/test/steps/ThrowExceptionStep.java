/*
 * Test step that calls a named routine through the holder's client, expects it to throw, and
 * checks that the message is "java.lang.Exception: " followed by the string that was passed.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.util.ServiceHolder;

public class ThrowExceptionStep extends Step {

  private ServiceHolder serviceHolder;
  private String methodName;
  
  public ThrowExceptionStep(ServiceHolder serviceHolder, String methodName) {
    this.serviceHolder = serviceHolder;
    this.methodName = methodName;
  }

  public void runStep() throws Throwable {
    Object[] params = new Object[] {"this is my exception"};
    try {
      serviceHolder.client.runRoutine(methodName,params);
      fail("no exception thrown");
    } catch (Exception e) {
      assertEquals("java.lang.Exception: " + params[0],e.getMessage());
    }
  }
}
