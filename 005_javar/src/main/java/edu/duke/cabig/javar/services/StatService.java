package edu.duke.cabig.javar.services;

/**
 * This interface is to be implemented by web service "routine" classes.
 */

public interface StatService
{
    /**
     * Runs the given routine with the given parames. No namespace is defined.
     * 
     * @param functionName
     *            the name of the function to run
     * @param statMLParams
     *            a StatML representation of the routine parameter object
     * @throws Exception
     *             any exception coming from the routine
     * @return the return object from the routine
     */
    public String runRoutine(String functionName, String statMLParams) throws Exception;

}
