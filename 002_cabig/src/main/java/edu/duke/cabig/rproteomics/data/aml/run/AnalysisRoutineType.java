/*
 * Declares string getter and setter pairs for the routine LSID and the service link.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

public interface AnalysisRoutineType {


    java.lang.String getRoutineLsid();

    void setRoutineLsid(java.lang.String value);

    java.lang.String getServiceLink();

    void setServiceLink(java.lang.String value);

}
