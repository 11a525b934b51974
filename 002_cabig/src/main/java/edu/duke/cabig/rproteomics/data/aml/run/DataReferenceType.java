/*
 * Declares string getter and setter pairs for the six data reference properties: lsid, xpath,
 * collection, url, id and file. ObjectFactory.createDataReferenceType builds its implementation.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

public interface DataReferenceType {


    java.lang.String getLsid();

    void setLsid(java.lang.String value);


    java.lang.String getXpath();

    void setXpath(java.lang.String value);

    java.lang.String getCollection();

    void setCollection(java.lang.String value);

    java.lang.String getUrl();

    void setUrl(java.lang.String value);

    java.lang.String getId();

    void setId(java.lang.String value);

    java.lang.String getFile();

    void setFile(java.lang.String value);

}
