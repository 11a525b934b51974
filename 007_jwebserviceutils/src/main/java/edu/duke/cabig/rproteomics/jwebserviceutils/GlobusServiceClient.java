package edu.duke.cabig.rproteomics.jwebserviceutils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.globus.ogsa.utils.GridServiceFactory;
import org.globus.ogsa.wsdl.GSR;
import org.gridforum.ogsi.Factory;
import org.gridforum.ogsi.FaultType;
import org.gridforum.ogsi.GridService;
import org.gridforum.ogsi.HandleType;
import org.gridforum.ogsi.LocatorType;
import org.gridforum.ogsi.OGSIServiceGridLocator;
import org.gridforum.ogsi.ServiceNotDestroyedFaultType;
import org.xml.sax.SAXException;

/**
 * Defines factory method to create client stubs
 * for web services using Globus OGSA without
 * having to worry about using Call objects.
 */

public class GlobusServiceClient {

    /**
     * Maps each stub to the handle URL of the grid service instance it talks to. Entries leave
     * only through destroyService. Stubs are told apart by identity: equals on a stub is a remote call.
     */
    private static Map clientTable = Collections.synchronizedMap(new IdentityHashMap());

    /**
     * Creates a remote stub for serviceInterface by creating a
     * stateful instance of OGSIServiceGridLocator.
     * @param serviceInterface Interface to be implemented by the stub --
     * remote instance of the OGSA service class.
     * @param wsdlUrl URL of the WSDL describing the Factory
     * @see #bindService(Class, String, String)
     */
    static public Object bindService(Class serviceInterface, String wsdlUrl)
                    throws
                    IllegalArgumentException,
                    SecurityException ,
                    MalformedURLException , InstantiationException ,
                    IllegalAccessException ,
                    InvocationTargetException ,
                    NoSuchMethodException,
                    WSDLException , ServiceException,
                    ParserConfigurationException, SAXException, IOException {
        return bindService(serviceInterface,wsdlUrl,(String)null);
    }

    /**
     * Creates a remote stub for serviceInterface by creating a
     * stateful instance of OGSIServiceGridLocator.
     * @param serviceInterface This must be an interface that is also
     * implemented by the remote versions of the instances.
     * @param wsdlUrl URL of the WSDL describing the Factory
     * @param endpointUrl Endpoint where the Factory resides, or
     * null to read it from the WSDL
     */
    static public Object bindService(Class serviceInterface, String wsdlUrl, String endpointUrl)
                    throws
                    IllegalArgumentException,
                    SecurityException ,
                    MalformedURLException , InstantiationException ,
                    IllegalAccessException ,
                    InvocationTargetException ,
                    NoSuchMethodException,
                    WSDLException , ServiceException,
                    ParserConfigurationException, SAXException, IOException {
        if (endpointUrl==null) {
            // With no endpoint given, the Factory address is read from the WSDL.
            Definition wsdlDefinition = WSDLFactory.newInstance().newWSDLReader().readWSDL(wsdlUrl);
            endpointUrl = WsdlUtils.getEndpoint(wsdlDefinition);
        }
        // call the factory to create a service
        OGSIServiceGridLocator factoryService = new OGSIServiceGridLocator();
        Factory factory = factoryService.getFactoryPort(new HandleType(endpointUrl));

        // create a gridservicefactory and create a service
        GridServiceFactory gridFactory = new GridServiceFactory (factory);
        // Each bindService call creates a new, separate service instance on the Factory.
        LocatorType locator = gridFactory.createService();
        GSR reference = GSR.newInstance(locator);
        String handleUrl=reference.getHandle().toString();
        // The stub is bound to the new instance's own WSDL at handle + "?wsdl", not to the Factory
        // WSDL. Its endpoint is taken from that WSDL.
        Object client = AxisServiceClient.bindService(serviceInterface,handleUrl + "?wsdl",(String)null);
        clientTable.put(client, handleUrl);
        return client;
    }

    /**
     * Destroys the given stub.
     * @throws ServiceNotDestroyedFaultType
     * @throws FaultType
     * @throws RemoteException
     */
    public static void destroyService(Object obj) throws ServiceNotDestroyedFaultType, FaultType, RemoteException {
        // The entry is removed before the remote destroy. If destroy fails, the stub can no longer
        // be looked up.
        String handleUrl = (String)clientTable.remove(obj);
        OGSIServiceGridLocator destructionService = new OGSIServiceGridLocator();
        GridService destruction = destructionService.getGridServicePort(new HandleType(handleUrl));
        destruction.destroy();
    }
}
