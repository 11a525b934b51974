/*
 * Contract for fetching a temperature string and setting the zip code.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.services;

public interface Weather {
    public String getTemp();
    public void setZipCode(String zipCode);
}
