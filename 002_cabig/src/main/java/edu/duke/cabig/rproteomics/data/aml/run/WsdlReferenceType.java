/*
 * Declares string getter and setter pairs for a value and an xpath.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

public interface WsdlReferenceType {


    java.lang.String getValue();

    void setValue(java.lang.String value);

    java.lang.String getXpath();

    void setXpath(java.lang.String value);

}
