/*
 * Test step that builds a StatServiceClient from a WSDL URL and an endpoint and stores it in the
 * shared ServiceHolder, so later steps that share that holder can call routines through it.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.services.StatServiceClient;
import edu.duke.cabig.javar.util.ServiceHolder;

public class BindStatServiceClientStep extends Step {
  private ServiceHolder serviceHolder;
  private String wsdlUrl;
  private String endpoint;
  
  public BindStatServiceClientStep(ServiceHolder serviceHolder, String wsdlUrl, String endpoint) {
    this.serviceHolder = serviceHolder;
    this.wsdlUrl = wsdlUrl;
    this.endpoint = endpoint;
  }

  public void runStep() throws Throwable {
    StatServiceClient client = new StatServiceClient(wsdlUrl, endpoint);
    // Replaces any client that was set earlier.
    serviceHolder.setService(client);
  }
}
