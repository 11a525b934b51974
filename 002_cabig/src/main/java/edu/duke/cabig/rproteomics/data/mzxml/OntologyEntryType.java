/*
 * A category and value-attribute pair, both plain strings.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface OntologyEntryType {

  
    String getValueAttribute();

    void setValueAttribute(String value);

    String getCategory();

    void setCategory(String value);

}
