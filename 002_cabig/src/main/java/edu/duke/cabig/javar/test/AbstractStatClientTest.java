/*
 * Shared assertions for clients that run a routine by name: a subclass builds a StatClient and
 * passes the routine name, and each helper sends the strings "hi" and "there" and checks the
 * single value that comes back.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.services.StatClient;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;

import java.util.ArrayList;

public abstract class AbstractStatClientTest extends BaseTestCase {
  public AbstractStatClientTest(String name) {
    super(name);
  }

  protected void performPasteTest(StatClient client,
                                  String functionName)
                            throws Exception {
    // Passes only when the routine joins its two arguments with one space, so "hi" and "there"
    // give the one result "hi there".
    Object[] ret = client.runRoutine(functionName, new String[]{"hi","there"});
    assertEquals(1,ret.length);
    assertEquals("hi there",ret[0]);
  }

  protected void performListTest(StatClient client,
                                 String functionName)
                           throws Exception {
    // The routine must return both arguments, in order, inside one ArrayList that is the sole
    // element of the result array.
    Object[] ret = client.runRoutine(functionName,
                                     new String[]{"hi","there"});
    assertEquals(1,ret.length);
    assertTrue(ret[0] instanceof ArrayList);
    ArrayList list = (ArrayList)ret[0];
    assertEquals(2,list.size());
    assertEquals("hi",list.get(0));
    assertEquals("there",list.get(1));
  }
}
