package edu.duke.cabig.rproteomics.data.aml.run;

/**
 * There is no setter. Output items are added through the list getOutputData returns.
 */
public interface OutputType {


    /**
     * Gets the value of the outputData property.
     */
    java.util.List getOutputData();

}
