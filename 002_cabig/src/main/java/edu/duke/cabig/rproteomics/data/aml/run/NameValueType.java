/*
 * Declares string getter and setter pairs for a name and a value.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

public interface NameValueType {


    java.lang.String getValue();

    void setValue(java.lang.String value);

    java.lang.String getName();

    void setName(java.lang.String value);

}
