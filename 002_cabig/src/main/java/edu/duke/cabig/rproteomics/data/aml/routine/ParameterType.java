package edu.duke.cabig.rproteomics.data.aml.routine;

import java.math.BigInteger;

/**
 * "required" is a primitive boolean, so it has no absent state and reads false unless set. "order"
 * is a BigInteger, so it has no fixed upper bound and may be null when unset. "wsdlReference" is
 * the only child element; the other members are attributes.
 */
public interface ParameterType {


    /**
     * <p>Get the "type" attribute</p>
     * 
     */
    public String getType();

    /**
     * <p>Set the "type" attribute.</p>
     * 
     * @param type
     */
    public void setType(String type);

    /**
     * <p>Get the "required" attribute</p>
     * 
     */
    public boolean isRequired();

    /**
     * <p>Set the "required" attribute.</p>
     * 
     * @param required
     */
    public void setRequired(boolean required);

    /**
     * <p>Get the "description" attribute</p>
     * 
     */
    public String getDescription();

    /**
     * <p>Set the "description" attribute.</p>
     * 
     * @param description
     */
    public void setDescription(String description);

    /**
     * <p>Get the "order" attribute</p>
     * 
     */
    public BigInteger getOrder();

    /**
     * <p>Set the "order" attribute.</p>
     * 
     * @param order
     */
    public void setOrder(BigInteger order);

    /**
     * <p>Get the "wsdlReference" child.</p>
     * 
     * @see #setWsdlReference
     */
    public WsdlReferenceType getWsdlReference();

    /**
     * <p>Set the "wsdlReference" child.</p>
     * 
     * @param wsdlReference
     */
    public void setWsdlReference(WsdlReferenceType wsdlReference);

    /**
     * <p>Get the "name" attribute</p>
     * 
     */
    public String getName();

    /**
     * <p>Set the "name" attribute.</p>
     * 
     * @param name
     */
    public void setName(String name);

}
