/*
 * Holds the connection settings for an XML database and makes LSIDs, the identifiers for stored
 * objects. Each LSID is built from the fixed authority, one of the namespace constants for the
 * kind of data, and a random UUID, with no database access needed. The instance methods pair open
 * and close with insert, delete, resolve and XPath query by LSID.
 */
package edu.duke.cabig.rproteomics.data;

import java.io.File;

import org.doomdark.uuid.UUIDGenerator;

/** Wraps an XML database
 * 
 */
public class RProteomicsDatabase_org {
	
	/** The LSID authority. */
	public static final String RPROTEOMICS_AUTHORITY = "lsid-authority.example";
	/**
	 * Namespace names, one per kind of stored document; each can be passed to generateLSID as the
	 * middle part of an LSID.
	 */
	public static final String MZXML_NAMESPACE = "mzxml";
	public static final String SCAN_FEATURES_NAMESPACE = "scanfeatures";
	public static final String AML_ROUTINE_NAMESPACE = "amlroutine";
	public static final String AML_RUN_NAMESPACE = "amlrun";
	public static final String STATML_NAMESPACE = "statml";

	private String dbUrl;
    private String collection;
	
	public RProteomicsDatabase_org(String dbUrl, String collection) {
		this.dbUrl = dbUrl;
        this.collection = collection;
	}
	
	/**
	 * A fresh random UUID is made on each call, so two calls with the same namespace still give
	 * different LSIDs.
	 */
	public static LSID generateLSID(String namespace) {
		return new LSID(RPROTEOMICS_AUTHORITY, namespace,UUIDGenerator.getInstance().generateRandomBasedUUID().toString());
	}
	
	public void open() throws RProteomicsDatabaseException {
	}
	
	public void close() throws RProteomicsDatabaseException {
	}
	
	public LSID insert(Object obj) throws RProteomicsDatabaseException {
		return null;
	}
	
	private void insert(String uri, String xml) throws RProteomicsDatabaseException {
	}

	public String getUri(String lsidNamespace) {
		return null;
	}
	
	public void addSchema(File schema) {
		
	}
	
	public void addCollection(String uri) {
		
	}
	
	public void delete(LSID lsid) throws RProteomicsDatabaseException {
	}
	
	public Object resolveLSID(LSID lsid) throws RProteomicsDatabaseException {
		return null;
	}
	
	/**
	 * An empty array is returned rather than null, so callers can loop over the result without a
	 * null check.
	 */
	public LSID[] query(String xpath) throws RProteomicsDatabaseException {
		return new LSID[0];
	}
	
}
