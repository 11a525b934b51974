/*
 * Holds the binding version string for this package's generated classes.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

public class JAXBVersion {


    public final static java.lang.String version = 
"1.0.4";

}
