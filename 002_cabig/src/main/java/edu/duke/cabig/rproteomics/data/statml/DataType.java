/*
 * Describes a data container whose content is one untyped list. Its four nested interfaces pair
 * the array, scalar and list shapes with javax.xml.bind.Element, and Null carries only a string
 * value.
 */
package edu.duke.cabig.rproteomics.data.statml;

public interface DataType
{


    public java.util.List getListOrArrayOrScalar();



    public interface Array
        extends ArrayType, javax.xml.bind.Element
    { }

    public interface Scalar
        extends ScalarType, javax.xml.bind.Element
    { }

    public interface Null
        extends javax.xml.bind.Element
    {

        public String getValue();

        public void setValue(String value);


    }

    public interface List
        extends ListType, javax.xml.bind.Element
    { }

}
