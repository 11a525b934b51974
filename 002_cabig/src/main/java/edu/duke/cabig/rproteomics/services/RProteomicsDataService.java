/*
 * Declares the storage and lookup calls of the RProteomics data service: inserting typed XML and
 * mzXML scans, resolving and fetching by LSID, reading tiles and slices of scanFeatures, and
 * finding by attributes or by XPath query. Every call declares RemoteException, so callers must
 * handle a failed remote call on each one.
 */
package edu.duke.cabig.rproteomics.services;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Access to a collection of RProteomics data: scanFeatures documents, AML runs and AML routines.
 */
public interface RProteomicsDataService extends RProteomicsService {
    public String insert(String type, String xml) throws RemoteException;

    public String[] insertMzXml(String mzXml, String project, String patientID, String fractionNumber,
        int biologicalReplicate, int technicalReplicate, Date date, String outcome, int scanNumber,
        String processingStep, double lcRetentionTime, String experimentalDataLSID, double scanStartPos,
        double scanStepSize) throws RemoteException;

    public String resolveLSID(String lsid) throws RemoteException;

    public String getMzXML(String lsid) throws RemoteException;

    public String[] getScanFeatureTile(String[] lsids, int startIndex, int endIndex) throws RemoteException;

    public String getSingleScanFeatureSlice(String lsid, int start, int count, String label) throws RemoteException;

    /**
     * These are the same descriptive fields that insertMzXml takes, without the mzXML document,
     * but boxed. A caller can therefore pass null for any numeric field; what a null means is up
     * to the implementation.
     */
    public String[] findScanFeatures(String project, String patientID, String fractionNumber,
        Integer biologicalReplicate, Integer technicalReplicate, Date date, String outcome,
        Integer scanNumber, String processingStep, Double lcRetentionTime,
        String experimentalDataLSID, Double scanStartPos, Double scanStepSize) throws RemoteException;

    public String[] query(String dataType, String xpath) throws RemoteException;

    public String getScanFeaturesAttributes(String lsid) throws RemoteException;

    public String[] getAttributeValues(String attributeName) throws RemoteException;
}
