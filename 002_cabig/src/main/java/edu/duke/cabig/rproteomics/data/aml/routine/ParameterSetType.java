package edu.duke.cabig.rproteomics.data.aml.routine;

import java.util.List;

/**
 * getParameter returns a raw List, so element types are unchecked at compile time.
 */
public interface ParameterSetType {


    /**
     * <p>Get the "parameter" child.</p>
     * 
     */
    public List getParameter();

}
