package edu.duke.cabig.rproteomics.services;

import java.rmi.RemoteException;

/**
 * The operations every rProteomics service offers.
 */
public interface RProteomicsService
{
	/**
	 * Returns the AML description of an analysis routine.
	 * 
	 * @param routineId
	 *            the routine
	 * @return the AML routine document
	 */
	public String getAmlRoutine(String routineId) throws RemoteException;
}
