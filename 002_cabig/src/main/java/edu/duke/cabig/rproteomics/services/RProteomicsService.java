package edu.duke.cabig.rproteomics.services;

import java.rmi.RemoteException;

/**
 * The operations every RProteomics web service offers.
 */
public interface RProteomicsService {
    public String getAmlRoutine(String routineId) throws RemoteException;
}
