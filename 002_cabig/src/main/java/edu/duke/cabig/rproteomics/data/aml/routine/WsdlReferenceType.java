package edu.duke.cabig.rproteomics.data.aml.routine;

/**
 * 
                An XPATH to anywhere in the description of a service
                contract.
            
 */
public interface WsdlReferenceType
    
{


    String getValue();

    void setValue( String value );

    String getXpath();

    void setXpath( String value );

}
