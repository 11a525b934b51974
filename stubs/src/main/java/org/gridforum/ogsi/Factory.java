package org.gridforum.ogsi;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.UUID;

import org.apache.axis.client.AdminClient;
import org.apache.axis.deployment.wsdd.WSDDConstants;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the OGSI Factory port of Globus Toolkit 3: creates a grid service instance by
 * deploying a copy of the factory's Axis service, with all its parameters, under a new name
 * beside it (see OGSIServiceGridLocator). A factory deployed with scope Application gives each
 * instance its own service object.
 */
public class Factory {
	private final HandleType handle;

	Factory(HandleType handle) {
		this.handle = handle;
	}

	public LocatorType createService() throws RemoteException {
		String factoryName = OGSIServiceGridLocator.serviceName(handle);
		String instanceName = factoryName + "-" + UUID.randomUUID();
		try {
			AdminClient admin = OGSIServiceGridLocator.adminService(handle);
			NodeList services = XMLUtils.newDocument(new InputSource(new StringReader(admin.list())))
					.getElementsByTagNameNS(WSDDConstants.URI_WSDD, "service");
			for (int i = 0; i < services.getLength(); i++) {
				Element service = (Element) services.item(i);
				if (service.getAttribute("name").equals(factoryName)) {
					service.setAttribute("name", instanceName);
					String deployment = "<deployment xmlns=\"" + WSDDConstants.URI_WSDD + "\" xmlns:java=\""
							+ WSDDConstants.URI_WSDD_JAVA + "\">" + XMLUtils.ElementToString(service) + "</deployment>";
					admin.process(new ByteArrayInputStream(deployment.getBytes(StandardCharsets.UTF_8)));
					String url = handle.toString();
					return new LocatorType(new HandleType(url.substring(0, url.length() - factoryName.length()) + instanceName));
				}
			}
		} catch (Exception e) {
			throw new RemoteException("could not create a service at the factory " + handle, e);
		}
		throw new RemoteException("no factory service is deployed at " + handle);
	}
}
