/*
 * Serves as the Axis-based RProteomics service that the data service extends, adding only
 * getAmlRoutine to what AxisService provides.
 */
package edu.duke.cabig.rproteomics.services.impl;

import edu.duke.cabig.rproteomics.jwebserviceutils.AxisService;
import edu.duke.cabig.rproteomics.services.RProteomicsService;

import java.rmi.RemoteException;

/**
 * The basic Axis service for RProteomics.
 */
public class RProteomicsServiceImpl extends AxisService
    implements RProteomicsService
{
    // ========================================================================
    // RProteomicsService BASE METHODS
    // ========================================================================
    public String getAmlRoutine(String routineId) throws RemoteException
    {


        // No lookup happens here, so every routineId, including null, yields null.
        return null;
    }
}
