package edu.duke.cabig.rproteomics.data.aml.run;

/**
 * A value held as a string, together with a type name given as a string.
 */
public interface ValueType {


    java.lang.String getType();

    void setType(java.lang.String value);

    java.lang.String getValue();

    void setValue(java.lang.String value);

}
