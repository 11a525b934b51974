/*
 * Drives R over SOAP in two stages. setUpOnce binds a manager service, and testNewServer asks it
 * for a new server endpoint and binds a second service there. The eval, call and quit tests all
 * run against that second binding. m_service is assigned only in testNewServer, so the later tests
 * rely on it having run first on the same object. testQuit shuts the server down and so has to
 * come last.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.services.RSOAPManagerService;
import edu.duke.cabig.javar.services.RSOAPService;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;

public class RSOAPServiceTest
  extends BaseTestCase
{
  private RSOAPManagerService m_manager;
  private RSOAPService m_service;
  
  public RSOAPServiceTest(String name) {
    super(name);
  }
  
  public void setUpOnce()
    throws Exception
  {
    super.setUpOnce();
    // The manager address comes from the managerUrl test value and falls back to a local port when
    // that value is unset.
    m_manager = (RSOAPManagerService) AxisServiceClient.bindService(RSOAPManagerService.class,
                                                                    null,
                                                                    getTestValue("managerUrl", "http://127.0.0.1:1212"),
                                                                    false);
  }

  private String fixEndpoint(String endpoint)
  {
    // Replaces every occurrence of "90", anywhere in the endpoint string, with "190" before the
    // endpoint is bound.
    return endpoint.replaceAll("90", "190");
  }
  
  private void sleep(long millisec)
  {
    // wait must hold this object's monitor, which is why the block is synchronized. An interrupt
    // ends the pause early and only prints its stack trace.
    synchronized (this) {
      try {
        this.wait(millisec);
      }
      catch (InterruptedException ie) {
        ie.printStackTrace();
      }
    }
  }

  public void testEcho()
  {
    assertEquals("my echo", m_manager.echo("my echo"));
  }
  
  public void testNewServer()
    throws Exception
  {
    String endpoint = m_manager.newServer();
    endpoint = fixEndpoint(endpoint);
    assertNotNull(endpoint);
    
    // Binds with the rewritten endpoint, then pauses three seconds before the server is used.
    m_service = (RSOAPService) AxisServiceClient.bindService(RSOAPService.class,
                                                             null, endpoint, false);
    // wait before using the new server
    sleep(3000);
    
    assertNotNull(m_service);
  }

  public void testEval()
    throws Exception
  {
    // wait before using the server
    sleep(2000);
    // Evaluating the text "0.1" must return a Double equal to 0.1 with zero tolerance.
    Object ret = m_service.eval("0.1");
    assertNotNull(ret);
    assertEquals(Double.class, ret.getClass());
    assertEquals(0.1, ((Double)ret).doubleValue(), 0.0);
  }

  public void testCall()
    throws Exception
  {
    // rnorm with the Integer 10 must return a primitive double array of exactly ten values.
    Object ret = m_service.call("rnorm", new Integer(10));
    assertNotNull(ret);
    assertEquals(double[].class, ret.getClass());
    assertEquals(10, ((double[])ret).length);
  }

  public void testQuit()
    throws Exception
  {
    m_service.quit();
  }

  public static void main(String[] args)
    throws Exception
  {
    BaseTestCase.main(args);
  }
}
