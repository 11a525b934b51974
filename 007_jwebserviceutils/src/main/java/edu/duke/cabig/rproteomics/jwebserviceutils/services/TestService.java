/*
 * Service contract exercising string, int and double operations, a thrown exception, and three
 * read-only property getters.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.services;

public interface TestService {
    String echo(String text);
    int addInt(int val1, int val2);
    double subtractDouble(double val1, double val2);
    String concat(String str1, String str2);
    void throwException(String name) throws Exception;
    double getDoubleProperty();
    int getIntProperty();
    String getStringProperty();
}
