/*
 * Joins the run-set content type with the JAXB Element marker interface.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

public interface AnalysisRunSet
    extends javax.xml.bind.Element, edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSetType {

}
