package edu.duke.cabig.rproteomics.data.aml.run;

/**
 * A set of analysis runs under one LSID, with optional comments. There is no setter for
 * analysisRun, so runs are added through the list it returns.
 */
public interface AnalysisRunSetType {


    java.lang.String getLsid();

    void setLsid(java.lang.String value);


    /**
     * Gets the value of the analysisRun property.
     */
    java.util.List getAnalysisRun();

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

}
