/*
 * Declares lookups that return Lists of grid services: all services, all analytical ones, or those
 * matched by operation name, search string, method class, input or output class, or concept code.
 * The element type is left untyped.
 */
package edu.duke.cabig.rproteomics.services.client;

import java.util.List;

/**
 * Provides method names for analytical service discovery.
 */
public interface ServiceDiscoveryClient {
	    
    public List getAllServices();
    public List getAllAnalyticalServices();
    public List discoverServicesByOperationName(String operationName);
    public List discoverServicesByAnalyticalSearchString(String searchString);
    public List discoverServicesByMethodClass(String methodClass);
    public List discoverServicesByMethodOutputClass(String methodClass);
    public List discoverServicesByMethodInputClass(String methodClass);
    public List discoverServicesByConceptCode(String methodClass);
    
}
