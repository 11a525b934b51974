package gov.nih.nci.cagrid.common.servicedata;

/**
 * Stand-in for caGrid's service metadata bean that describes the research center hosting a grid
 * service. The project only names the type (ServiceMetadataClient, which nothing implements), so it
 * has no members.
 */
public class ResearchCenterInfoType {

}
