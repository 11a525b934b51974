/*
 * A set of analysis routines held in a list, identified by an LSID string.
 */
package edu.duke.cabig.rproteomics.data.aml.routine;

/**
 * 
                AML Routine Base type
            
 */
public interface RoutineSetType
{


    String getLsid();

    void setLsid( String value );

    java.util.List getAnalysisRoutine();

}
