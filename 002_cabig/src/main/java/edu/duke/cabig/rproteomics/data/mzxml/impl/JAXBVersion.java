/*
 * Holds a version string in a class that ColumnImpl references through its static version field.
 */
package edu.duke.cabig.rproteomics.data.mzxml.impl;

public class JAXBVersion {
    public static final String version = "1.0.4";
}
