/*
 * Reflection helpers that classify primitive and wrapper types, find the leaf type of an array
 * class, and locate fields and methods across a class hierarchy. Field lookups walk from the given
 * class up through getSuperclass until it returns null. Method lookups use getMethods, so they see
 * only public methods, inherited ones included.
 */
package edu.duke.cabig.javar.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReflectionUtils {
	
	/**
	 * Listed in the same order as PRIMITIVES, so index i pairs each wrapper with its primitive;
	 * Void is in neither list.
	 */
	public static final Class[] PRIMITIVE_WRAPPERS = {
		Integer.class,
		Short.class,
		Long.class,
		Double.class,
		Float.class,
		Byte.class,
		Boolean.class,
		Character.class,
	};
	
	public static final Class[] PRIMITIVES = {
		Integer.TYPE,
		Short.TYPE,
		Long.TYPE,
		Double.TYPE,
		Float.TYPE,
		Byte.TYPE,
		Boolean.TYPE,
		Character.TYPE,
	};

	private ReflectionUtils(){
		// prevent instantiation
	}
	
	public static boolean isPrimitiveWrapper(Class cl){
		for(int i = 0; i < PRIMITIVE_WRAPPERS.length; i++) if(cl.equals(PRIMITIVE_WRAPPERS[i])) return true;
		return false;
	}
	
	public static boolean isPrimitive(Class cl){
		for(int i = 0; i < PRIMITIVES.length; i++) if(cl.equals(PRIMITIVES[i])) return true;
		return false;
	}
	
	public static boolean isPrimitiveArray(Class cl){
		// A non-array class is its own leaf type, so int.class counts as a primitive array here,
		// as does int[][].class.
		return isPrimitive(getArrayComponentTypeRecursive(cl));
	}
		
	public static boolean isStringArray(Class cl){
		return getArrayComponentTypeRecursive(cl).equals(String.class);
	}
	
	public static Class getArrayComponentTypeRecursive(Class cl){
		if(cl.isArray()) return getArrayComponentTypeRecursive(cl.getComponentType());
		return cl;
	}
	
	/**
	 * Returns the class's own fields, private ones included, followed by the fields of each
	 * superclass in turn up to Object.
	 */
	public static Field[] getDeclaredFieldsRecursive(Class cl){
		if(cl == null) return new Field[0];
		
		Field[] myFields = cl.getDeclaredFields();
		Field[] superFields = getDeclaredFieldsRecursive(cl.getSuperclass());
		
		Field[] allFields = new Field[myFields.length + superFields.length];
		System.arraycopy(myFields, 0, allFields, 0, myFields.length);
		System.arraycopy(superFields, 0, allFields, myFields.length, superFields.length);
		
		return allFields;
	}
	
	/**
	 * Returns the field's declared type once the field is found in searchClass or one of its
	 * superclasses, or null if the chain ends without a match.
	 */
	private static Class findClassForField(Field field, Class searchClass){
		if(searchClass == null) return null;

		Field[] myFields = searchClass.getDeclaredFields();
		for(int i = 0; i < myFields.length; i++){
			if(field.equals(myFields[i])) return field.getType();
		}
		
		return findClassForField(field, searchClass.getSuperclass());
	}
	
	public static Class findClassForField(Field field){
		return findClassForField(field, field.getDeclaringClass());
	}
	
	/**
	 * The most derived declaration wins, so a field that hides a superclass field of the same name
	 * is returned instead of it; if no class declares the name, the result is null rather than an
	 * exception.
	 */
	public static Field getDeclaredFieldRecursive(Class cl, String name) throws SecurityException, NoSuchFieldException{
		if(cl == null) return null;
		
		Field field;
		
		try{
			field = cl.getDeclaredField(name);
		}catch(NoSuchFieldException e){
			field = null;
		}
		if(field != null) return field;
		
		field = getDeclaredFieldRecursive(cl.getSuperclass(), name);
		
		return field;
	}

	public static Method[] findMethodsByName(Class cl, String name){
		Method[] methods = cl.getMethods();
		ArrayList matches = new ArrayList(methods.length);
		for(int i = 0; i < methods.length; i++){
			if(methods[i].getName().equals(name)) matches.add(methods[i]);
		}
		
		return (Method[])matches.toArray(new Method[0]);
	}
	
	/**
	 * A method matches only when the parameter count is equal and each non-null entry equals the
	 * candidate's type exactly, with no widening or boxing. For example, {null, int.class} matches
	 * foo(String, int), but {Integer.class} does not match foo(int). The first match in getMethods
	 * order is returned, or null if there is none.
	 */
	public static Method findMethod(Class cl, String name, Class[] paramTypes){
		Method[] methods = findMethodsByName(cl, name);
		
		for(int i = 0; i < methods.length; i++){
			Class[] candidateParamTypes = methods[i].getParameterTypes();
			if(candidateParamTypes.length != paramTypes.length) continue;
			
			// a null parameter type matches any type
			boolean foundDifference = false;
			for(int j = 0; j < paramTypes.length; j++){
				if(paramTypes[j] != null && !paramTypes[j].equals(candidateParamTypes[j])){
					foundDifference = true;
					break;
				}
			}
			
			if(!foundDifference) return methods[i];
		}
		
		return null;
	}
		
}
