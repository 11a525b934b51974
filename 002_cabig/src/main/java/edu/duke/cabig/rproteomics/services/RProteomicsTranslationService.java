package edu.duke.cabig.rproteomics.services;

import java.rmi.RemoteException;

/**
 * Translates spectra between the csv, mzxml, statml and scanfeatures formats.
 */
public interface RProteomicsTranslationService extends RProteomicsService {
    public String translate(String input, String inFormat, String outFormat) throws RemoteException;
}
