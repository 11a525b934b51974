/*
 * JAXB-bound reference list whose entries are journal or URL citation elements; URL entries carry
 * a settable string value.
 */
package edu.duke.cabig.rproteomics.data.aml.routine;

public interface ReferenceType
{

    /**
     * 
     * Alternative citation forms
     * 
     */
    java.util.List getJournalOrUrl();

    public interface Journal
        extends JournalType, javax.xml.bind.Element
    {


    }

    public interface Url
        extends javax.xml.bind.Element
    {


        String getValue();

        void setValue( String value );

    }

}
