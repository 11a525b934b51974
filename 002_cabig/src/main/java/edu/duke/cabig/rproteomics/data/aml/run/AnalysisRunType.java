package edu.duke.cabig.rproteomics.data.aml.run;

/**
 * One recorded run: who invoked it and when, which routine ran, its input and output data, and
 * free-text comments. Each property is a single object reference set and read through its pair of
 * methods. The interface places no rule on which of them may be null.
 */
public interface AnalysisRunType {

    /**
     * Gets the value of the invoker property.
     *
     * @return
     *          possible object is
     * {@link edu.duke.cabig.rproteomics.data.aml.run.InvokerType}
     */
    edu.duke.cabig.rproteomics.data.aml.run.InvokerType getInvoker();

    /**
     * Sets the value of the invoker property.
     *
     */
    void setInvoker(edu.duke.cabig.rproteomics.data.aml.run.InvokerType value);

    /**
     * Gets the value of the analysisRoutine property.
     *
     * @return
     *          possible object is
     * {@link edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType}
     */
    edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType getAnalysisRoutine();

    /**
     * Sets the value of the analysisRoutine property.
     *
     */
    void setAnalysisRoutine(edu.duke.cabig.rproteomics.data.aml.run.AnalysisRoutineType value);

    /**
     * Gets the value of the output property.
     *
     * @return
     *          possible object is
     * {@link edu.duke.cabig.rproteomics.data.aml.run.OutputType}
     */
    edu.duke.cabig.rproteomics.data.aml.run.OutputType getOutput();

    /**
     * Sets the value of the output property.
     *
     */
    void setOutput(edu.duke.cabig.rproteomics.data.aml.run.OutputType value);

    /**
     * Gets the value of the userComments property.
     *
     * @return
     *          possible object is
     * {@link edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType}
     */
    edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType getUserComments();

    /**
     * Sets the value of the userComments property.
     *
     */
    void setUserComments(edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType value);

    /**
     * Gets the value of the input property.
     *
     * @return
     *          possible object is
     * {@link edu.duke.cabig.rproteomics.data.aml.run.InputType}
     */
    edu.duke.cabig.rproteomics.data.aml.run.InputType getInput();

    /**
     * Sets the value of the input property.
     *
     */
    void setInput(edu.duke.cabig.rproteomics.data.aml.run.InputType value);

}
