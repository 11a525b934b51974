/*
 * Test step that calls a named routine through the client in the shared ServiceHolder and checks
 * that adding 5 and 7 gives 12.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.util.ServiceHolder;

public class AddIntStep extends Step {
  private ServiceHolder serviceHolder;
  private String methodName;
  
  public AddIntStep(ServiceHolder serviceHolder, String methodName) {
    this.serviceHolder = serviceHolder;
    this.methodName = methodName;
  }

  public void runStep() throws Throwable {
    Object[] params = new Object[] {new Integer(5), new Integer(7)};
    // The first returned value must be an Integer, or the cast throws.
    Object[] ret = serviceHolder.client.runRoutine(methodName,params);
    assertEquals(12,((Integer)ret[0]).intValue());
  }
}
