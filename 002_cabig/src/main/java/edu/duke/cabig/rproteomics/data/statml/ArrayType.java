/*
 * Describes an array entry as four string properties, type, value, dimensions and name, each with
 * a getter and setter.
 */
package edu.duke.cabig.rproteomics.data.statml;

public interface ArrayType
{


    public String getType();


    public void setType(String value);

    public String getValue();

    public void setValue(String value);

    public String getDimensions();

    public void setDimensions(String value);

    public String getName();

    public void setName(String value);


}
