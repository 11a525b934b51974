/*
 * Name, type, value and value-attribute strings; getValue and getValueAttribute are two separate
 * properties.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface NamevalueType {

    String getType();

    void setType(String value);

    String getValue();

    void setValue(String value);

    String getValueAttribute();

    void setValueAttribute(String value);

    String getName();

    void setName(String value);

}
