package edu.duke.cabig.javar.services;

import edu.duke.cabig.javar.io.StatMLSerializer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.axis.MessageContext;

/**
 * This class implements a "routine" running class in the format of the {@link StatService}
 * interface.
 */

public class StatServiceImpl implements StatService
{

    public String runRoutine(String functionName, String statMLParams) throws Exception
    {
        try
        {
            // deserialize the StatML input parameters
            StatMLSerializer serializer = new StatMLSerializer();
            Object[] params = serializer.deserialize(statMLParams);

            Object[] ret = runRoutine(functionName, params);
            return serializer.serialize(new String[] { null }, ret);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (e instanceof InvocationTargetException)
            {
                Throwable t = ((InvocationTargetException) e).getCause();
                if (t instanceof Exception)
                {
                    throw (Exception) t;
                }

                throw new Exception(e.getMessage());
            }

            throw new Exception(e.getMessage());
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            throw new Exception(t.getMessage());
        }
    }

    public String runRoutineAttachment(String functionName) throws Exception
    {
        MessageContext context = MessageContext.getCurrentContext();
        context.getCurrentMessage();

        // attachments are not supported
        return null;
    }

    /**
     * Runs the given routine with the given parames. No namespace is defined.
     * 
     * @param functionName
     *            the name of the function to run
     * @param params
     *            an array of parameters to the function
     * @throws ClassNotFoundException
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws InstantiationException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @return the return object from the routine
     */
    protected Object[] runRoutine(String functionName, Object[] params) throws ClassNotFoundException,
            SecurityException, NoSuchMethodException, InstantiationException, IllegalArgumentException,
            IllegalAccessException, InvocationTargetException
    {
        // get parameter types
        Class[] paramTypes = getClasses(params);

        // parse function class
        Class cl = parseClass(functionName);

        // parse function method
        Method m = parseMethod(cl, functionName, paramTypes);

        // create a new instance then execute
        Object routine = cl.newInstance();
        Object ret = m.invoke(routine, params);

        return new Object[] { ret };
    }

    private Class[] getClasses(Object[] objs)
    {
        Class[] cl = new Class[objs.length];
        for (int i = 0; i < objs.length; i++)
        {
            if (objs[i] == null)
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

    private Method parseMethod(Class cl, String functionName, Class[] paramTypes) throws SecurityException,
            NoSuchMethodException
    {
        String methodName = functionName.substring(cl.getName().length() + 1);
        Method m = null;
        Method[] allMethods = cl.getMethods();
        for (int i = 0; i < allMethods.length; i++)
        {
            if (allMethods[i].getName().equals(methodName))
            {
                if (m != null)
                {
                    // method overload matches too many possibilities
                    m = null;
                    break;
                }
                m = allMethods[i];
            }
        }
        if (m != null)
        {
            return m;
        }

        // method overload matches too many, so get method explicitly
        return cl.getMethod(methodName, paramTypes);
    }

    private Class parseClass(String functionName) throws ClassNotFoundException
    {
        int index = functionName.lastIndexOf('.');
        if (index == -1)
        {
            throw new ClassNotFoundException("class name not fully defined - " + functionName);
        }
        String clName = functionName.substring(0, index);
        return Class.forName(clName);
    }
}
