package edu.duke.cabig.rproteomics.jwebserviceutils;

import com.ibm.wsdl.ServiceImpl;
import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.utils.bytecode.ParamReader;

/**
 * Static helpers only, so the private constructor blocks instances.
 */
public class WsdlUtils {
    private WsdlUtils() {
    }

    public static String getEndpoint(Definition wsdlDefinition) throws ServiceException {
        // Uses the first service, its first port and that port's first extensibility element,
        // whichever the maps yield first. An empty map throws NoSuchElementException. An element
        // that is not a SOAP address throws ClassCastException.
        ServiceImpl service = (ServiceImpl) ((Map.Entry) wsdlDefinition.getServices().entrySet().iterator().next()).getValue();
        Port port = (Port) service.getPorts().values().iterator().next();
        SOAPAddressImpl endpoint = (SOAPAddressImpl) port.getExtensibilityElements().iterator().next();

        return endpoint.getLocationURI();
    }

    /**
     * Returns the appropriate QName for a given class.
     * 
     * Parameters:
     * @param cl the class (type)
     * 
     * Returns:
     * the QName of the XML type representing the class
     */
    public static QName getParameterType(Class cl) {
        // char maps to xsd:string like String. Any array becomes a SOAP array whatever its
        // component type. Any other class falls back to XSD_ANY.
        if (cl.equals(String.class))
            return Constants.XSD_STRING;
        if (cl.equals(int.class) || cl.equals(Integer.class))
            return Constants.XSD_INT;
        if (cl.equals(short.class) || cl.equals(Short.class))
            return Constants.XSD_SHORT;
        if (cl.equals(long.class) || cl.equals(Long.class))
            return Constants.XSD_LONG;
        if (cl.equals(double.class) || cl.equals(Double.class))
            return Constants.XSD_DOUBLE;
        if (cl.equals(float.class) || cl.equals(Float.class))
            return Constants.XSD_FLOAT;
        if (cl.equals(boolean.class) || cl.equals(Boolean.class))
            return Constants.XSD_BOOLEAN;
        if (cl.equals(char.class) || cl.equals(Character.class))
            return Constants.XSD_STRING;
        if (cl.isArray())
            return Constants.SOAP_ARRAY;
        return Constants.XSD_ANY;
    }
    
    /**
     * Wrapper for ParamReader.getParameterNames(java.lang.reflect.Method). 
     * 
     * Returns an array of parameter names for the specified method, returning an array of strings, one
     * for each parameter it encounters, in the lexical order they appear in the method declaration.
     * 
     * Parameters:
     * @param cl A Class that contains the method to be tested.
     * @param m The Method that is being tested. 
     * @return The following (array) elements: 
     * Method parameters array: An array of parameters for the method's signature.
     * 
     * @throws IOException Thrown if the class byte code cannot be read.
     */
    public static String[] getOperationParameters(Class cl, Method m) throws IOException {
        // A new reader is built on every call. The caller below skips a null result.
        ParamReader reader = new ParamReader(cl);
        return reader.getParameterNames(m);
    }
    
    /**
     * Returns the messages and operations of a WSDL definition with their associated (ordered) parameters,
     * plus the methods of the given class that the WSDL does not describe.
     * NOTE: If the class byte code cannot be read, this will result in an IOException.
     * 
     * Parameters:
     * @param wsdlDefinition A WSDL file that contains a service definition.
     * @param cl A Class that contains the methods to be tested.
     * 
     * @return (array) elements are:
     * Method name: The name of the method.
     * Parameters array: The ordered set of parameters for each method.
     * 
     * @throws WSDLException A WSDLException indicating a problem
     * 
     * @throws IOException Thrown if the class byte code cannot be read.
     * 
     */
    public static Hashtable getOperationParameters(Definition wsdlDefinition, Class cl) throws WSDLException, IOException {
        // Keys are local names, and a later put replaces an earlier one. Operations therefore
        // override same-named messages, and class methods only fill names still missing.
        Hashtable opTable = new Hashtable();
        
            Map msgs = wsdlDefinition.getMessages();
            Iterator msgNames = msgs.keySet().iterator();
            while(msgNames.hasNext()) {
                QName msgName = (QName) msgNames.next();
                Message msg = (Message) msgs.get(msgName);
                // A null argument asks for all parts in their declared order.
                Part[] parts = (Part[])msg.getOrderedParts(null).toArray(new Part[0]);
                String[] params = new String[parts.length];
                for (int i = 0; i < parts.length; i++)
                    params[i] = parts[i].getName();
                opTable.put(msgName.getLocalPart(), params);
            }

            Iterator portTypes = wsdlDefinition.getPortTypes().values().iterator();
            // Only the first port type is read. Any others are ignored.
            if (portTypes.hasNext()) {
                PortType portType = (PortType) portTypes.next();
                Iterator operations = portType.getOperations().iterator();
                while (operations.hasNext()) {
                    Operation operation = (Operation) operations.next();
                    String name = operation.getName();
                    List parameterOrdering = operation.getParameterOrdering();
                    String[] params = (String[]) null;
                    // An operation without parameterOrdering still gets an empty array, which
                    // replaces a same-named message entry.
                    if (parameterOrdering == null)
                        params = new String[0];
                    else
                        params = (String[]) parameterOrdering.toArray(new String[0]);
                    opTable.put(name, params);
                }
            }
            
            // Now, put in methods the WSDL doesn't describe
            if (cl != null) {
                // getMethods also returns inherited public methods, including those from Object.
                Method[] m = cl.getMethods();
                for (int i = 0; i < m.length; i++) {
                    String name = m[i].getName();
                    // NOTE: class byte code that cannot be read
                    // results in an IOException here.
                    if (opTable.get(name) == null) {
                        String[] params = getOperationParameters(cl, m[i]);
                        if (params != null)
                            opTable.put(name, params);
                    }
                }                    
            }
        
            return opTable;

    }

    /**
     * Returns the SOAP Call object to be set up to invoke a method.
     * 
     * Parameters:
     * 
     * @param service AXIS service
     * @param endpoint The endpoint string to Axis
     * @param operation The name of the operation to invoke
     * 
     * @return A SOAP Call object setup to invoke the desired method.
     * 
     * @throws ServiceException
     * @throws MalformedURLException
     */
    public static Call createCall(Service service, String endpoint, String operation) throws ServiceException, MalformedURLException {
        // Uses the endpoint URL as the operation namespace.
        return createCall(service, endpoint, operation, true);
    }

    public static Call createCall(Service service, String endpoint, String operation, boolean useEndpointForQName) throws ServiceException, MalformedURLException {
        Call call = (Call) service.createCall();
        // The timeout is in milliseconds: 600000 is ten minutes.
        call.setTimeout(new Integer(600000));
        // A malformed endpoint throws here, after the call has been created.
        call.setTargetEndpointAddress(new URL(endpoint));
        // When true, the endpoint string becomes the QName namespace. When false, the name has no
        // namespace.
        if (useEndpointForQName)
            call.setOperationName(new QName(endpoint, operation));
        else
            call.setOperationName(new QName(operation));
        return call;
    }

    /**
     * Adds an input parameter (ParameterMode "in") to the call.
     * 
     * @param call The call to add the parameter to
     * @param name The name of the parameter
     * @param cl The type of the parameter
     **/    
    public static void addInput(Call call, String name, Class cl) {
        // The XML type is derived from cl through getParameterType.
        call.addParameter(name, getParameterType(cl), cl, ParameterMode.IN);
    }

    /**
     * Adds an output parameter (ParameterMode "out") to the call.
     * 
     * @param call The call to add the parameter to
     * @param name The name of the parameter
     * @param cl The type of the parameter
     **/    
    public static void addOutput(Call call, String name, Class cl) {
        call.addParameter(name, getParameterType(cl), cl, ParameterMode.OUT);
    }

    public static void setReturn(Call call, Class cl) {
        // An unmapped return class is declared as XSD_ANY.
        call.setReturnType(getParameterType(cl), cl);
    }
}
