package edu.duke.cabig.rproteomics.data.mzxml;

/**
 * Makes MsRunType usable as a bindable XML element.
 */
public interface MsRun extends javax.xml.bind.Element, MsRunType {

}
