package edu.duke.cabig.rproteomics.data.aml.routine;

import java.util.List;

/**
 * getTerm returns a raw List, so element types are unchecked at compile time.
 */
public interface OntologyType {


    /**
     * <p>Get the "term" child.</p>
     * 
     */
    public List getTerm();

}
