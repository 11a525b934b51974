/*
 * Declares string getter and setter pairs for an id and a value.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

public interface OntologyTermType {


    java.lang.String getValue();

    void setValue(java.lang.String value);

    java.lang.String getId();

    void setId(java.lang.String value);

}
