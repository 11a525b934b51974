/*
 * Holds the JAXB runtime version string referenced by this package's classes.
 */
package edu.duke.cabig.rproteomics.data.statml.impl;

public class JAXBVersion {

    public final static String version = "1.0.4";

}
