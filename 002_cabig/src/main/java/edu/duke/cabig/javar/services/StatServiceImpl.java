/*
 * Runs a Java method named by a fully qualified string, such as pkg.Cls.method, on StatML
 * parameters. The string form of runRoutine deserializes the parameters and calls the protected
 * runRoutine. That method resolves the class and method by reflection, creates an instance with
 * the no-argument constructor, and invokes the method. The result is then serialized back as a
 * one-element StatML document.
 */
package edu.duke.cabig.javar.services;

import edu.duke.cabig.javar.io.StatMLSerializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.axis.MessageContext;

public class StatServiceImpl implements StatService {

	public String runRoutine(String functionName, String statMLParams) throws Exception {
		try {
			StatMLSerializer serializer = new StatMLSerializer();
			Object[] params = serializer.deserialize( statMLParams );
			Object[] ret = runRoutine( functionName, params );
			return serializer.serialize( new String[1], ret );
		} 
		catch (Exception e) {
			e.printStackTrace();
			// Reflection wraps exceptions thrown by the routine in InvocationTargetException. When
			// the cause is an Exception it is rethrown as is; otherwise only the message is kept.
			if ( e instanceof InvocationTargetException ) {
				Throwable t = ((InvocationTargetException)e).getCause();
				if ( t instanceof Exception ) {
					throw (Exception) t;
				}
				throw new Exception( e.getMessage() );
			} else {
				throw new Exception( e.getMessage() );
			}
	    }
		catch (Throwable t ) {
			// Errors thrown by the routine or by serialization are turned into a plain Exception
			// carrying just the message.
			t.printStackTrace();
			throw new Exception( t.getMessage() );
		}
	}
	
	public String runRoutineAttachment(String functionName) throws Exception {
			
		MessageContext context = MessageContext.getCurrentContext();
		context.getCurrentMessage();
		return null;
	}	

	/**
	 * For example, com.x.Stats.mean resolves to class com.x.Stats and method mean. A new instance
	 * is created per call, so the routine keeps no state between calls. The single return value is
	 * wrapped in a one-element array.
	 */
	protected Object[] runRoutine(String functionName, Object[] params) throws ClassNotFoundException, SecurityException, NoSuchMethodException, InstantiationException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Class[] paramTypes = getClasses( params );
		Class cl = parseClass( functionName );
		Method m = parseMethod( cl, functionName, paramTypes );
		
		//instantiate class
		Object routine = cl.newInstance();
		
		//run method
		Object ret = m.invoke( routine, params );
		
		return new Object[]{ ret };
	}
	
	private Class[] getClasses( Object[] objs )
	{
		Class[] cl = new Class[ objs.length ];
		for (int i = 0; i < objs.length; i++)
		{
			// A null parameter gives a null type, so its slot in the array still lines up with the
			// parameter.
			if ( objs[i] == null )
			{
				cl[i] = null;
			}
			else
			{
				cl[i] = objs[i].getClass();
			}
		}
		return cl;
	}
	
	//a public method whose name is unique is used whatever its parameter types; overloaded names need an exact type match
	private Method parseMethod(Class cl, String functionName, Class[] paramTypes) throws SecurityException, NoSuchMethodException {
		// Strips the class name and the following dot, for example com.x.Stats.mean minus
		// com.x.Stats. gives mean.
		String methodName = functionName.substring( cl.getName().length() + 1 );

		//first check if exactly one method has this name
		Method m = null;
		Method[] allMethods = cl.getMethods();
		for (int i = 0; i < allMethods.length; i++) {
			if ( allMethods[i].getName().equals( methodName ) ) {
				if  ( m != null ) {
					m = null;
					break;
				}
				else {
					m = allMethods[i];
				}
			}
		}
		
		if ( m != null ) { 
			return m;
		}
		
		// getMethod needs the exact declared types, so a runtime type such as Integer will not
		// match a method declared with int.
		return cl.getMethod(methodName, paramTypes);
	}

	private Class parseClass(String functionName) throws ClassNotFoundException {
		// The last dot separates the class name from the method name, so a name without any dot
		// cannot name a class.
		int index = functionName.lastIndexOf( '.' );
		if ( index == -1 ) {
			throw new ClassNotFoundException( "class name not fully defined - " + functionName );
		}
		
		String clName = functionName.substring( 0, index );
		return Class.forName( clName );
	}
	
}
