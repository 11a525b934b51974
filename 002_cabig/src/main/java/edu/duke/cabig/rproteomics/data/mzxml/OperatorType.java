/*
 * Contact properties as separate strings: first and last name, email, phone, URI and a text value.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface OperatorType {

    String getFirst();

    void setFirst(String value);

    String getValue();


    void setValue(String value);

   
    String getEmail();

   
    void setEmail(String value);

    String getLast();

    
    void setLast(String value);

    String getURI();

 
    void setURI(String value);

    String getPhone();

   
    void setPhone(String value);

}
