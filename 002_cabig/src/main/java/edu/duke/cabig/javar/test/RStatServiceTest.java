/*
 * Runs R routines through a web-service client. testBindService builds the client from the
 * StatService endpoint, and testRnorm and testPaste use that same field, so they depend on binding
 * having run first. main names a properties file before it starts the suite.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.services.StatServiceClient;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.WebServiceTestCase;

import java.util.ArrayList;

public class RStatServiceTest
  extends WebServiceTestCase
{
  private StatServiceClient m_client;
  
  public RStatServiceTest(String name) {
    super(name);
  }

  public void testBindService()
    throws Exception
  {
    m_client = new StatServiceClient(null, getEndpointUrl("StatService"));
  }

  public void testRnorm()
    throws Exception
  {
    // A single Integer argument of 10 must give one result: an ArrayList holding ten values.
    Object[] ret = m_client.runRoutine("rnorm", new Object[]{ new Integer(10)});
    assertNotNull(ret);
    assertEquals(1, ret.length);
    assertEquals(ArrayList.class, ret[0].getClass());
    assertEquals(10, ((ArrayList)ret[0]).size());
  }

  public void testPaste()
    throws Exception
  {
    ArrayList strList = new ArrayList();
    strList.add("hi");
    strList.add("there");
    strList.add("OSS");
    // The three strings go in as one list argument and must come back as a single String joined by
    // spaces, "hi there OSS".
    Object[] ret = m_client.runRoutine("paste", new Object[]{ strList });
    assertNotNull(ret);
    assertEquals(1, ret.length);
    assertEquals(String.class, ret[0].getClass());
    assertEquals("hi there OSS", (String)ret[0]);
  }

  public static void main(String[] args)
    throws Exception
  {
    // The property is set before BaseTestCase.main, so it is already in place when the suite
    // starts.
    System.setProperty("RStatServiceTest.propertyFile", "test-oss.properties");
    BaseTestCase.main(args);
  }
}
