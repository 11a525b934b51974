/*
 * Implements the contract by returning the text unchanged and summing the two ints.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.services;

public class AxisControlTestServiceImpl implements AxisControlTestService {
    public String echo(String text) {
        return text;
    }

    public int add(int val1, int val2) {
        return val1 + val2;
    }
}
