/*
 * Marks OperatorType content as an XML element, adding no members.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface Operator extends javax.xml.bind.Element,edu.duke.cabig.rproteomics.data.mzxml.OperatorType{

}
