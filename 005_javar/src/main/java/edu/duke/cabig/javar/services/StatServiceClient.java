/*
 * Connects the local StatClient call style to a remote StatService. The constructors bind a proxy
 * from a WSDL and an optional endpoint through AxisServiceClient, and both runRoutine overloads
 * forward to that proxy. The Object[] overload turns the arguments into a StatML string, sends it,
 * and parses the StatML reply back into an array.
 */
package edu.duke.cabig.javar.services;

import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;

import javax.wsdl.WSDLException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.xml.sax.SAXException;

/**
 * This class is to run a web service that follows the StatService interface. Use this class to call
 * the script agnostically. In other words, the stats code can be written in R or Java and local or
 * possibly remote?
 */

public class StatServiceClient implements StatClient, StatService
{

    private boolean useAttachments = false;

    private StatService service = null;

    public StatServiceClient(String serviceWsdl) throws IllegalArgumentException, SecurityException,
            MalformedURLException, InstantiationException, IllegalAccessException, InvocationTargetException,
            NoSuchMethodException, WSDLException, ServiceException, ParserConfigurationException, SAXException,
            IOException
    {
        // Passes a null endpoint, so binding relies on the WSDL alone.
        this(serviceWsdl, null);
    }

    public StatServiceClient(String serviceWsdl, String endpoint) throws IllegalArgumentException, SecurityException,
            MalformedURLException, InstantiationException, IllegalAccessException, InvocationTargetException,
            NoSuchMethodException, WSDLException, ServiceException, ParserConfigurationException, SAXException,
            IOException
    {
        // This is the only place the proxy is assigned, and both runRoutine overloads depend on
        // it.
        service = (StatService) AxisServiceClient.bindService(StatService.class, serviceWsdl, endpoint);
    }

    /*
     * (non-Javadoc)
     * 
     * @see edu.duke.cabig.javar.services.StatService#runRoutine(java.lang.String, java.lang.String)
     */
    public String runRoutine(String functionName, String statMLParams) throws Exception
    {
        return service.runRoutine(functionName, statMLParams);
    }

    /*
     * (non-Javadoc)
     * 
     * @see edu.duke.cabig.javar.services.StatClient#runRoutine(java.lang.String, java.lang.Object[])
     */
    public Object[] runRoutine(String functionName, Object[] params) throws Exception
    {
        StatMLSerializer serializer = new StatMLSerializer();
        // Holds one name slot per parameter, so params of length 2 give the names {null, null},
        // which leaves the values unnamed in the StatML.
        String[] paramNames = new String[params.length];
        for (int i = 0; i < paramNames.length; i++)
        {
            paramNames[i] = null;
        }

        String statMLParams = serializer.serialize(paramNames, params);

        // Any exception from the remote call reaches the caller unchanged.
        String statMLRet = service.runRoutine(functionName, statMLParams);

        // The same serializer instance parses the reply.
        return serializer.deserialize(statMLRet);
    }
}
