/*
 * Describes a list node with a type, a name, a BigInteger length and an untyped content list, plus
 * the same four element interfaces that DataType declares. Its context is itself a ListType, so
 * one list can refer to another.
 */
package edu.duke.cabig.rproteomics.data.statml;

import java.math.BigInteger;

public interface ListType
{

    public edu.duke.cabig.rproteomics.data.statml.ListType getContext();

    public void setContext(edu.duke.cabig.rproteomics.data.statml.ListType context);

    public String getType();

    public void setType(String value);

    /**
     * The interface has no setter for the content, so the returned List is the only way this type
     * offers to change it.
     */
    public java.util.List getListOrArrayOrScalar();

    public BigInteger getLength();

    public void setLength(BigInteger value);

    public String getName();

    public void setName(String value);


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
