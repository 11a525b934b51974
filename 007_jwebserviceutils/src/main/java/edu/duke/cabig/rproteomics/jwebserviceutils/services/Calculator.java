/*
 * Contract for four integer arithmetic operations on two operands each.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.services;

public interface Calculator {
    int add(int val1, int val2);
    int sub(int val1, int val2);
    int mul(int val1, int val2);
    int div(int val1, int val2);
}
