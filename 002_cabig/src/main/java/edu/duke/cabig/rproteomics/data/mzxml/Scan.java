/*
 * Marks ScanType content as an XML element, adding no members.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface Scan extends javax.xml.bind.Element, ScanType {
}
