package edu.duke.cabig.javar.services;

/**
 * This interface is for any software that implements a "routine" running interface.
 */

public interface StatClient
{
    /**
     * Runs the given routine with the given parames. No namespace is defined.
     * 
     * @param functionName
     *            the name of the function to run
     * @param params
     *            an array of parameters to the function
     * @throws Exception
     *             any exception coming from the routine
     * @return the return object from the routine
     */
    public Object[] runRoutine(String functionName, Object[] params) throws Exception;
}
