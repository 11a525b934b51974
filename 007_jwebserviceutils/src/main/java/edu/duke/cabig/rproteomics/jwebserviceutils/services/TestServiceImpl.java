/*
 * Implements the test contract on top of AxisService. The arithmetic and string methods keep no
 * state. Three getters expose fields whose defaults are null, -1 and -1.0.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.services;

import edu.duke.cabig.rproteomics.jwebserviceutils.AxisService;

public class TestServiceImpl extends AxisService implements TestService {
    protected String stringProperty = null;
    protected int intProperty = -1;
    protected double doubleProperty = -1.0;
    
    public String echo(String text) {
        return text;
    }

    public int addInt(int val1, int val2) {
        return val1 + val2;
    }

    public double subtractDouble(double val1, double val2) {
        return val1 - val2;
    }

    public String concat(String str1, String str2) {
        // String.valueOf turns a null str1 into "null", and append does the same for a null str2,
        // so concat(null, "x") gives "nullx".
        return new StringBuffer(String.valueOf(str1)).append(str2).toString();
    }

    public void throwException(String name) throws Exception {
        // Always throws, using the given name as the exception message.
        throw new Exception(name);
    }

    public double getDoubleProperty() {
        return this.doubleProperty;
    }

    public int getIntProperty() {
        return this.intProperty;
    }

    public String getStringProperty() {
        return this.stringProperty;
    }
}
