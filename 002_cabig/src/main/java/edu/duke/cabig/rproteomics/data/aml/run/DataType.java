package edu.duke.cabig.rproteomics.data.aml.run;

/**
 * One named parameter value of a run. It pairs a typed ValueType with the parameter name and an
 * LSID.
 */
public interface DataType {


    /**
     * Gets the value of the value property.
     *
     * @return
     *          possible object is
     * {@link edu.duke.cabig.rproteomics.data.aml.run.ValueType}
     */
    edu.duke.cabig.rproteomics.data.aml.run.ValueType getValue();

    /**
     * Sets the value of the value property.
     *
     */
    void setValue(edu.duke.cabig.rproteomics.data.aml.run.ValueType value);

    java.lang.String getLsid();

    void setLsid(java.lang.String value);

    java.lang.String getParameterName();

    void setParameterName(java.lang.String value);

}
