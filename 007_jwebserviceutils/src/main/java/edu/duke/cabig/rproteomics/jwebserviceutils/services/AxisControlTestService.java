/*
 * Service contract offering a string echo and integer addition.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.services;

public interface AxisControlTestService {
    String echo(String text);
    int add(int val1, int val2);
}
