/*
 * Shared slot through which steps pass a StatServiceClient; setService accepts only that type and
 * throws IllegalArgumentException for any other.
 */
package edu.duke.cabig.javar.util;

import edu.duke.cabig.javar.services.StatServiceClient;

public class ServiceHolder {

  public StatServiceClient client;
  
  public void setService(Object obj) {
    if(obj instanceof StatServiceClient)
      client = (StatServiceClient)obj;
    else
      throw new IllegalArgumentException("illegal service object for ServiceHolder " + obj.getClass());
  }
}
