/*
 * A scalar entry: three string properties, type, value and name, with getters and setters.
 */
package edu.duke.cabig.rproteomics.data.statml;

public interface ScalarType
{

    public String getType();

    public void setType(String value);

    public String getValue();

    public void setValue(String value);


    public String getName();

    public void setName(String value);



}
