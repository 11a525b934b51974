/*
 * Marks SeparationTechniqueType as an XML element, adding no members.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface SeparationTechnique extends javax.xml.bind.Element,edu.duke.cabig.rproteomics.data.mzxml.SeparationTechniqueType {
}
