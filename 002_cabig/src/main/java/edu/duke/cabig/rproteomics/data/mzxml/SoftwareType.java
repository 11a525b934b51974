/*
 * Name, type, version and value are strings, and the completion time is a Calendar rather than a
 * string like other times.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

import java.util.Calendar;

public interface SoftwareType {

    String getType();

    void setType(String value);

    String getValue();

    void setValue(String value);

    String getVersion();

    void setVersion(String value);
   
    String getName();

    void setName(String value);

    Calendar getCompletionTime();

    void setCompletionTime(Calendar value);

}
