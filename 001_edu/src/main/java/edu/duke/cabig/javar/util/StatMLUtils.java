package edu.duke.cabig.javar.util;

import edu.duke.cabig.javar.data.ListAttributes;
import edu.duke.cabig.javar.data.NamedObject;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * StatML utility methods.
 */
public class StatMLUtils {
	private StatMLUtils() {
		
	}
	
	/**
	 * Maps a Java class to a StatML data type.
	 * @param c The Java class
	 * @return The corresponding StatML data type
	 * @throws IllegalArgumentException
	 */
	public static String getDataType(Class c) throws IllegalArgumentException {
		if (c.equals(double.class) || c.equals(Double.class)) {
			return "double";
		} else if (c.equals(float.class) || c.equals(Float.class)) {
			return "float";
		} else if (c.equals(int.class) || c.equals(Integer.class)) {
			return "integer";
		} else if (c.equals(long.class) || c.equals(Long.class)) {
			return "long";
		} else if (c.equals(short.class) || c.equals(Short.class)) {
			return "short";
		} else if (c.equals(char.class) || c.equals(Character.class)) {
			return "character";
		} else if (c.equals(boolean.class) || c.equals(Boolean.class)) {
			return "boolean";
		} else if (c.equals(byte.class) || c.equals(Byte.class)) {
			return "byte";
		} else if (c.equals(String.class)) {
			return "string";
		} else {
			throw new IllegalArgumentException("unrecognized StatML data type " + c.getName());
		}
	}
	
	/**
	 * Parses a StatML list of dimensions (as defined by the <code>dim</code> StatML attribute)
	 * into a Java array.
	 * @param dimensions The string of dimension sizes
	 * @return Array dimensions as a Java array
	 */
	public static int[] parseArrayDimensions(String dimensions) {
		StringTokenizer st = new StringTokenizer(dimensions, ", \t\n\r");
		int[] dim = new int[st.countTokens()];
		for (int i=0; i < dim.length; i++) {
			dim[i] = Integer.parseInt(st.nextToken());
		}
		return dim;
	}
	
	/**
	 * Returns Java class for a StatML data type.
	 * @param type The StatML data type
	 * @return The Java class
	 * @throws IllegalArgumentException
	 */
	public static Class getJavaClass(String type) throws IllegalArgumentException {
		if (type.equals("double")) {
			return double.class;
		} else if (type.equals("float")) {
			return float.class;
		} else if (type.equals("integer")) {
			return int.class;
		} else if (type.equals("long")) {
			return long.class;
		} else if (type.equals("short")) {
			return short.class;
		} else if (type.equals("character")) {
			return char.class;
		} else if (type.equals("boolean")) {
			return boolean.class;
		} else if (type.equals("string")) {
			return String.class;
		} else if (type.equals("byte")) {
			return byte.class;
		} else {
			throw new IllegalArgumentException("unrecognized StatML data type " + type);
		}
	}
	
	/**
	 * Returns the intersection of data types for items in a list. If all items in a list
	 * are of the same type, that type is returned. Otherwise, returns <code>null</code>.
	 * @param list A list of scalars
	 * @return The intersection of the list item types
	 */
	public static String getListType(ArrayList list) {
		Class type = null;

		for (int j=0, numElements = list.size(); j < numElements; j++) {
			Object o = list.get(j);

			if (o != null && o instanceof NamedObject) {
				o = ((NamedObject)o).getValue();
			}
			if (o == null) {
				return null;
			} else {
				Class c = o.getClass();
				if (!c.equals(ListAttributes.class)) {
					if (type == null) {
						type = c;
					} else if (!c.equals(type)) {
						return null;
					}
				}
			}
		}
		if (type == null) return null;
		return StatMLUtils.getDataType(type);
	}
	
	/**
	 * Parses scalar values.
	 * @param dataType The scalar data type, as declared by StatML <code>datatype</code> attribute
	 * @param value The scalar value, as the text represented by the value of the StatML
	 * <code>value</code> attribute
	 * @return Parsed scalar value
	 */
	public static Object parseScalar(String dataType, String value) {
		if (dataType.equals("double")) {
			// Double parsing rejects this text, so values with this prefix are mapped to NaN
			// before parsing.
			if (value.startsWith("1.#QNAN")) {
				return new Double(Double.NaN);
			} else {
				return new Double(value);
			}
		} else if (dataType.equals("float")) {
			return new Float(value);
		} else if (dataType.equals("integer")) {
			return new Integer(value);
		} else if (dataType.equals("long")) {
			return new Long(value);
		} else if (dataType.equals("short")) {
			return new Short(value);
		} else if (dataType.equals("character")) {
			// Only the first character is kept. An empty value throws
			// StringIndexOutOfBoundsException.
			return new Character(value.charAt(0));
		} else if (dataType.equals("boolean")) {
			// Only the exact, case-sensitive text "true" gives true. Any other value gives false.
			return new Boolean(value.equals("true"));
		} else if (dataType.equals("byte")) {
			return new Byte(value);
		} else if (dataType.equals("string")) {
			return value;
		} else {
			throw new IllegalArgumentException("unrecognized StatML data type " + dataType);
		}
	}
}
