/*
 * Test step that calls a named routine directly on a StatClient with two strings and checks that
 * the single result is an ArrayList holding "hi" and "there" in that order.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.services.StatClient;

import java.util.ArrayList;

public class ListStep extends Step {
  
  private StatClient client;
  private String methodName;
  public ListStep(StatClient client, String methodName) {
    this.client = client;
    this.methodName = methodName;
  }
  
  public void runStep() throws Throwable {
    // The String[] serves as the Object[] parameter array, so each string is a separate parameter.
    Object[] ret = client.runRoutine(methodName, new String[] {"hi","there"});
    assertEquals(1,ret.length);
    
    //result should be a list with elements "hi" and
    //there
    assertTrue(ret[0] instanceof ArrayList);
    ArrayList list = (ArrayList)ret[0];
    assertEquals(2,list.size());
    assertEquals("hi",list.get(0));
    assertEquals("there",list.get(1));
  }

}
