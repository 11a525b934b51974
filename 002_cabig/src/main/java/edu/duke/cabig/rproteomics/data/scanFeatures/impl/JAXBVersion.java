/*
 * Marker class carrying the binding version string, loaded by name from DataReferenceTypeImpl.
 */
package edu.duke.cabig.rproteomics.data.scanFeatures.impl;

public class JAXBVersion {

    public static final java.lang.String version = "1.0.4";
}
