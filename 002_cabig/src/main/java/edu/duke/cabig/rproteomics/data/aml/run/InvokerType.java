/*
 * Declares accessors for a user string and two Calendar values, the submit time and the complete
 * time.
 */
package edu.duke.cabig.rproteomics.data.aml.run;

public interface InvokerType {


    java.util.Calendar getCompleteTime();

    void setCompleteTime(java.util.Calendar value);

    java.lang.String getUser();

    void setUser(java.lang.String value);

    java.util.Calendar getSubmitTime();

    void setSubmitTime(java.util.Calendar value);

}
