package edu.duke.cabig.javar.util;

import edu.duke.cabig.javar.data.ListAttributes;
import edu.duke.cabig.javar.data.NamedObject;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class contains general utility methods for the <code>statml</code>
 * package.  The methods may be of use to more general libraries as well.
 *
 */

public class StatMLUtils {
    
    /**
     * Converts from a java <code>Class</code> to a <code>StatML</code> data type.
     * @param cl java <code>Class</code>
     * @return string with data type
     * @throws IllegalArgumentException
     */
    
    public static String getDataType(Class cl) throws IllegalArgumentException {
        
        // Each primitive type and its wrapper class map to the same name. Any other class,
        // including arrays, throws, and a null class throws NullPointerException.
        if ((cl.equals(Double.TYPE)) || (cl.equals(Double.class)))
            return "double";
        
        else if ((cl.equals(Float.TYPE)) || (cl.equals(Float.class)))
            return "float";
        
        else if ((cl == Integer.TYPE) || (cl == Integer.class))
            return "integer";
        
        else if ((cl == Long.TYPE) || (cl == Long.class))
            return "long";
        
        else if ((cl == Short.TYPE) || (cl == Short.class))
            return "short";
        
        else if ((cl == Character.TYPE) || (cl == Character.class))
            return "character";
        
        else if ((cl == Boolean.TYPE) || (cl == Boolean.class))
            return "boolean";
        
        else if ((cl == Byte.TYPE) || (cl == Byte.class))
            return "byte";
        
        else if (cl == String.class)
            return "string";
        
        else
            throw new IllegalArgumentException("unrecognized StatML data type " + cl.getName());
        
    }
    
    
    
    /**
     * Parses array dimensions.
     * @param s string with array dimensions
     * @return array sizes
     */
    
    public static int[] parseArrayDimensions(String s) {
        
        // Commas and whitespace both separate numbers, and runs of separators give no empty
        // tokens, so "3, 4" and "3,4" both yield {3, 4}.
        StringTokenizer st = new StringTokenizer(s, ", \t\n\r");
        
        // An empty or separator-only string gives a zero-length array. A non-integer token throws
        // NumberFormatException.
        int[] dims = new int[st.countTokens()];
        
        for (int i = 0; i < dims.length; i++)
            dims[i] = Integer.parseInt(st.nextToken());
        
        return dims;
        
    }
    
    
    
    /**
     * Convenience method used to convert from a <code>StatML</code> data
     * type to a <code>java</code> <code>Class</code>.
     * @param type string with data type
     * @return java <code>Class</code>
     * @throws IllegalArgumentException
     */
    
    public static Class getJavaClass(String type) throws IllegalArgumentException {
        
        // Names are case-sensitive. Every name returns the primitive TYPE except "string", so
        // getDataType(getJavaClass(t)) gives back t for each accepted name.
        if (type.equals("double"))
            return Double.TYPE;
        
        else if (type.equals("float"))
            return Float.TYPE;
        
        else if (type.equals("integer"))
            return Integer.TYPE;
        
        else if (type.equals("long"))
            return Long.TYPE;
        
        else if (type.equals("short"))
            return Short.TYPE;
        
        else if (type.equals("character"))
            return Character.TYPE;
        
        else if (type.equals("boolean"))
            return Boolean.TYPE;
        
        else if (type.equals("string"))
            return String.class;
        
        else if (type.equals("byte"))
            return Byte.TYPE;
        
        else
            throw new IllegalArgumentException("unrecognized StatML data type " + type);
        
    }
    
    
    
    /**
     * Determines the <code>StatML</code> data type of an <code>ArrayList</code>
     * containing <code>NamedObject</code> obects.  The list must contain
     * <code>NamedObject</code> objects <b>all</b> of the same class, whose
     * values are java primitive types.
     * @param list <code>ArrayList</code>
     * @return string with StatML data type
     */
    
    public static String getListType(ArrayList list) {
        
        // NamedObject elements are judged by their value. A null element or value returns null,
        // and so does a mix of classes.
        Class cl = null;
        int count = list.size();
        
        for (int i = 0; i < count; i++) {
            
            Object obj = list.get(i);
            
            if (obj != null) {
                
                if (obj instanceof NamedObject)
                    obj = ((NamedObject)obj).getValue();
                
            }
            
            if (obj == null)
                return null;
            
            Class myCl = obj.getClass();
            
            // ListAttributes entries are skipped so they never conflict with the element class.
            if (!myCl.equals(ListAttributes.class)) {
                
                if (cl == null)
                    cl = myCl;
                
                else if (!myCl.equals(cl))
                    return null;
                
            }
            
        }
        
        // An empty list, or one holding only ListAttributes, has no type. A single class with no
        // StatML name makes getDataType throw.
        if (cl == null)
            return null;
        
        return StatMLUtils.getDataType(cl);
        
    }
    
    
    
    /**
     * Parses a scalar and returns it as an object, so a primitive type (i.e.
     * <code>int</code>) does not get returned, instead the corresponding
     * object wrapper type (i.e. <code>Integer</code>) object is returned.
     * @param type string with StatML data type
     * @param str string representing scalar value
     *
     * @return scalar value
     */
    
    public static Object parseScalar(String type, String str) {
        
        if (type.equals("double")) {
            
            // Double's parser rejects this spelling, so it is checked by prefix before parsing.
            if (str.startsWith("1.#QNAN")) // handles the way MS writes NaN
                return new Double(Double.NaN);
            else
                return new Double(str);
            
        } else if (type.equals("float")) {
            
            return new Float(str);
            
        } else if (type.equals("integer")) {
            
            return new Integer(str);
            
        } else if (type.equals("long")) {
            
            return new Long(str);
            
        } else if (type.equals("short")) {
            
            return new Short(str);
            
        } else if (type.equals("character")) {
            
            // Only the first character is kept, and an empty string throws
            // StringIndexOutOfBoundsException.
            return new Character(str.charAt(0));
            
        } else if (type.equals("boolean")) {
            
            // Only exact lowercase "true" gives true; "TRUE" or "1" give false.
            return new Boolean(str.equals("true"));
            
        } else if (type.equals("string")) {
            
            return str;
            
        } else if (type.equals("byte")) {
            
            return new Byte(str);
            
        } else
            
            throw new IllegalArgumentException("unrecognized StatML data type " + type);
        
    }
    
    
    
    /**
     * Only static methods, so instances are never needed.
     */
    private StatMLUtils() { }
    
}
