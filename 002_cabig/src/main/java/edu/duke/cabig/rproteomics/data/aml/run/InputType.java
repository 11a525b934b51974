package edu.duke.cabig.rproteomics.data.aml.run;

/**
 * There is no setter. Input items are added through the list getInputData returns.
 */
public interface InputType {


    /**
     * Gets the value of the inputData property.
     */
    java.util.List getInputData();

}
