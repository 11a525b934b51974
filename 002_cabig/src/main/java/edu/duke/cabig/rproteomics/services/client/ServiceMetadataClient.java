package edu.duke.cabig.rproteomics.services.client;

import gov.nih.nci.cagrid.common.servicedata.ResearchCenterInfoType;

/**
 * Extracts metadata from a caGrid grid service.
 */
public interface ServiceMetadataClient {

    public ResearchCenterInfoType getResearchCenterInfoType(String serviceUrl);
    
    /**
     * Both lookups take the service address as a plain string.
     */
    public String[] getServiceInterfaces(String serviceUrl);
    
}
