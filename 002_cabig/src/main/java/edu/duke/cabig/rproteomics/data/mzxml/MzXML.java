/*
 * Marks MzXMLType content as an XML element, adding no members.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface MzXML extends javax.xml.bind.Element, MzXMLType {

}
