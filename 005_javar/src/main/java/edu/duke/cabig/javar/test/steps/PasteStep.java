/*
 * Test step that passes "hi" and "there" as two parameters to a named routine on a StatClient and
 * checks that it returns exactly one String, "hi there".
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.services.StatClient;

import java.util.ArrayList;

public class PasteStep extends Step {

  private StatClient client;
  private String methodName;
  public PasteStep(StatClient client, String methodName) {
    this.client = client;
    this.methodName = methodName;
  }
  
  public void runStep() throws Throwable {
    ArrayList strList = new ArrayList();
    strList.add("hi");
    strList.add("there");
    
    // toArray yields an Object[] of the two strings, which becomes the parameter array.
    Object[] ret = client.runRoutine(methodName,strList.toArray());
    assertNotNull(ret);
    assertEquals(1,ret.length);
    assertEquals(String.class,ret[0].getClass());
    assertEquals("hi there", (String)ret[0]);
  }
}
