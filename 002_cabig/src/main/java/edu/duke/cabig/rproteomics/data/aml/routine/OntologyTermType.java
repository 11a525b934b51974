package edu.duke.cabig.rproteomics.data.aml.routine;

/**
 * An ontology term with string "id" and "value" attributes; this interface enforces no format on
 * either.
 */
public interface OntologyTermType {


    /**
     * <p>Get the "value" attribute</p>
     * 
     */
    public String getValue();

    /**
     * <p>Set the "value" attribute.</p>
     * 
     * @param value
     */
    public void setValue(String value);

    /**
     * <p>Get the "id" attribute</p>
     * 
     */
    public String getId();

    /**
     * <p>Set the "id" attribute.</p>
     * 
     * @param id
     */
    public void setId(String id);

}
