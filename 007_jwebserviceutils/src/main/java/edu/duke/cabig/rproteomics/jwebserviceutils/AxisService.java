package edu.duke.cabig.rproteomics.jwebserviceutils;

import edu.duke.cabig.javar.util.ReflectionUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.server.ServiceLifecycle;

import org.apache.axis.MessageContext;

/**
 * Base class for Axis-compatible web services that want to pull init parameters from MessageContext.
 */
public class AxisService implements ServiceLifecycle {

    public void init(Object context) throws ServiceException {
        MessageContext.getCurrentContext();
        // look up all class fields and set those that have a value
        // among the MessageContext properties.
        Class cl=this.getClass();
        // Fields of superclasses are included, so subclasses can take init values for inherited
        // fields too.
        Field[] fields = ReflectionUtils.getDeclaredFieldsRecursive(cl);
        for (int i=0; i<fields.length; i++) {
            Field field = fields[i];
            String name = field.getName();
            
            // The property key is the field's simple name, so a field named port is filled from
            // the property port.
            String value = getInitProperty(name);
            System.out.println("prop " + name + "=" + value);
            // A field with no matching property keeps whatever value it already had.
            if (value!=null) {
                try {
                    setField(field,value);
                } catch (Exception e) {
                    e.printStackTrace();
                    // One field that cannot be converted, such as "abc" for an int, fails the
                    // whole init.
                    throw new ServiceException(e);
                }
            }
        }
         
        // launch a thread to do initialization -- this thread
        // will do long running operations required to initialize
        // the service
        new Thread() {
            public void run() {
                try {
                    threadedInit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns the value used to initialize the field with the given name.
     *
     * This implementation pulls the value from the properties of the current Axis MessageContext.
     * @param name The simple name of the field.
     * @return The property value, or null if none is set.
     */
    protected String getInitProperty(String name) {
        MessageContext myContext = MessageContext.getCurrentContext();
        String prop = (String) myContext.getProperty(name);
        return prop;
    }

    public void destroy() {
    }

    /**
     * Uses reflection to set the field with the given
     * name to the given string value.  int, double and boolean
     * fields are converted from the string; String, File and
     * Hashtable fields are supported as well.
     */
    private void setField(Field field, String value) throws IllegalArgumentException, IllegalAccessException {

        System.out.println("setting " + field.getName() + "=" + value);
        // Needed so private fields can be set.
        field.setAccessible(true);
        Class type = field.getType();
        if (type.equals(Integer.TYPE)) {
            field.setInt(this,Integer.parseInt(value));
        } else if (type.equals(Double.TYPE)) {
            field.setDouble(this,Double.parseDouble(value));
        } else if (type.equals(Boolean.TYPE)) {
            // Only the exact string "true" gives true; "TRUE", "yes" or "1" give false.
            field.setBoolean(this,value.equals("true"));
        } else if (type.equals(String.class)) {
            field.set(this,value);
        } else if (type.equals(File.class)) {
            field.set(this,new File(value));
        } else if (type.equals(Hashtable.class)) {
            field.set(this,parseHashtable(value));
        }
    }

    /**
     * Parses "a=1;b=x=y" into {a=1, b=x=y}: entries split on ';' and each at its first '='. Empty
     * entries like ";;" are skipped, and every entry must contain '='.
     */
    private Hashtable parseHashtable(String s) {
        Hashtable table = new Hashtable();
        StringTokenizer st = new StringTokenizer(s,";");
        while (st.hasMoreElements()) {
            String el = (String)st.nextElement();
            int index=el.indexOf('=');
            String key=el.substring(0,index);
            String value=el.substring(index+1);
            table.put(key,value);
        }
        return table;
    }

    /**
     * Called from a separate thread to perform initialization such
     * as reading in large data files.
     */
    protected void threadedInit() throws Exception {
    }
}
