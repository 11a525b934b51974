package edu.duke.cabig.rproteomics.data.aml.routine;

/**
 * Input and output parameters are two separate children of the same ParameterSetType, so each can
 * be set, replaced or left unset on its own.
 */
public interface ParametersType {


    /**
     * <p>Get the "outputParameters" child.</p>
     * 
     * @see #setOutputParameters
     */
    public ParameterSetType getOutputParameters();

    /**
     * <p>Set the "outputParameters" child.</p>
     * 
     * @param outputParameters
     */
    public void setOutputParameters(ParameterSetType outputParameters);

    /**
     * <p>Get the "inputParameters" child.</p>
     * 
     * @see #setInputParameters
     */
    public ParameterSetType getInputParameters();

    /**
     * <p>Set the "inputParameters" child.</p>
     * 
     * @param inputParameters
     */
    public void setInputParameters(ParameterSetType inputParameters);

}
