/*
 * Runs the shared paste and list checks through a client that calls Java methods. The routine
 * names point at this class's own paste and list methods, and their outputs are exactly what the
 * shared helpers expect.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.services.StatJavaCmdClient;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;

import java.util.ArrayList;

public class StatJavaCmdClientTest extends AbstractStatClientTest {
  public StatJavaCmdClientTest() {
    super("StatJavaCmdClientTest");
  }
  
  public StatJavaCmdClientTest(String name) {
    super(name);
  }
  
  public void testPaste() throws Exception {
    StatJavaCmdClient client = new StatJavaCmdClient();
    // The routine name is this class's fully qualified name followed by the method name, which
    // targets paste below.
    performPasteTest(client, "edu.duke.cabig.javar.test.StatJavaCmdClientTest.paste");
  }
  
  public void testList() throws Exception {
    StatJavaCmdClient client = new StatJavaCmdClient();
    performListTest(client, "edu.duke.cabig.javar.test.StatJavaCmdClientTest.list");
  }
  
  // Called via test case
  public String paste(String str1, String str2) {
    // Joining with one space turns "hi" and "there" into "hi there", the value performPasteTest
    // asserts.
    return str1 + " " + str2;
  }
  
  // Called via test case
  public ArrayList list(Object o1, Object o2) {
    // Capacity two fits the two arguments, which stay in call order as performListTest checks.
    ArrayList list = new ArrayList(2);
    list.add(o1);
    list.add(o2);
    return list;
  }
  
  public static void main(String[] args)
  throws Exception {
    BaseTestCase.main(args);
  }
}
