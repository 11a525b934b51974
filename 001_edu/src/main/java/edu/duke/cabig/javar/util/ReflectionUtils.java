package edu.duke.cabig.javar.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Java reflection utility methods.
 */
public class ReflectionUtils {
	/**
	 * Pairs by index with PRIMITIVES: Integer with int, Short with short, and so on.
	 */
	public final static Class[] PRIMITIVE_WRAPPERS = {Integer.class, Short.class, Long.class,
	    Double.class, Float.class, Byte.class, Boolean.class, Character.class, };
	
	public final static Class[] PRIMITIVES = {int.class, short.class, long.class,
    	double.class, float.class, byte.class, boolean.class, char.class, };
	
	private ReflectionUtils() {}
	
	public static boolean isPrimitiveWrapper(Class c) {
		for (int i=0; i < PRIMITIVE_WRAPPERS.length; i++) {
			if (c.equals(PRIMITIVE_WRAPPERS[i])) return true;
		}
		return false;
	}
	
	public static boolean isPrimitive(Class c) {
		for (int i=0; i < PRIMITIVES.length; i++) {
			if (c.equals(PRIMITIVES[i])) return true;
		}
		return false;
	}
	
	/**
	 * A non-array class is checked as itself, so int.class also returns true.
	 */
	public static boolean isPrimitiveArray(Class c) {
		return isPrimitive(getArrayComponentTypeRecursive(c));
	}
	
	public static boolean isStringArray(Class c) {
		return getArrayComponentTypeRecursive(c).equals(String.class);
	}
	
	/**
	 * Returns component type of an array. If <code>c</code> is a multidimensional
	 * array, the component type will be an element of the most deeply nested array.
	 * @param c
	 */
	public static Class getArrayComponentTypeRecursive(Class c) {
		if (c.isArray()) {
			return getArrayComponentTypeRecursive(c.getComponentType());
		}
		return c;
	}
	
	/**
	 * Retrieves fields of a class. These include the fields declared in the class as well as
	 * the fields declared in any superclasses.
	 * @param c The class
	 * @return Class fields
	 */
	public static Field[] getDeclaredFieldsRecursive(Class c) {
		if (c == null) return new Field[]{};
		Field[] curSuperFields = c.getDeclaredFields();
		Field[] subSuperFields = getDeclaredFieldsRecursive(c.getSuperclass());
		Field[] declaredFields = new Field[curSuperFields.length + subSuperFields.length];
		System.arraycopy(curSuperFields, 0, declaredFields, 0, curSuperFields.length);
		System.arraycopy(subSuperFields, 0, declaredFields, curSuperFields.length, subSuperFields.length);
		return declaredFields;
	}
	
	private static Class findClassForField(Field field, Class classHint) {
		if (classHint == null) return null;
		Field[] fields = classHint.getDeclaredFields();
		for (int i=0; i < fields.length; i++) {
			if (field.equals(fields[i])) return field.getType();
		}
		return findClassForField(field, classHint.getSuperclass());
	}
	
	public static Class findClassForField(Field field) {
		return findClassForField(field, field.getDeclaringClass());
	}
	
	/**
	 * Returns the specified field, recursively searching parent classes.
	 * @param c
	 * @param fieldName
	 * @throws SecurityException
	 * @throws NoSuchFieldException
	 */
	public static Field getDeclaredFieldRecursive(Class c, String fieldName)
			throws SecurityException, NoSuchFieldException {
		if (c == null) return null;
		try {
			return c.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			return getDeclaredFieldRecursive(c.getSuperclass(), fieldName);
		}
	}
	
	/**
	 * Only public methods, inherited ones included, since getMethods is used.
	 */
	public static Method[] findMethodsByName(Class c, String name) {
		Method[] methods = c.getMethods();
		ArrayList<Method> m = new ArrayList<Method>(methods.length);
		for (int i=0; i < methods.length; i++) {
			if (methods[i].getName().equals(name)) {
				m.add(methods[i]);
			}
		}
		return (Method[])m.toArray(new Method[]{});
	}
	
	/**
	 * Returns a method, given its name and parameter types.
	 * @param c
	 * @param name
	 * @param parameterTypes
	 */
	public static Method findMethod(Class c, String name, Class[] parameterTypes) {
		Method[] methods = findMethodsByName(c, name);
		for (int i=0; i < methods.length; i++) {
			Class[] methodParameters = methods[i].getParameterTypes();
			if (methodParameters.length != parameterTypes.length) continue;
			boolean match = true;
			for (int j=0; j < parameterTypes.length; j++) {
				if (parameterTypes[j] == null) continue; // null matches any parameter type
				if (!parameterTypes[j].equals(methodParameters[j])) {
					match = false;
					break;
				}
			}
			if (!match) continue;
			return methods[i];
		}
		return null;
	}
}
