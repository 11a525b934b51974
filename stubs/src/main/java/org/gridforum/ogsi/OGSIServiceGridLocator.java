package org.gridforum.ogsi;

import java.net.URL;

import org.apache.axis.client.AdminClient;

/**
 * Stand-in for the OGSI port locator of Globus Toolkit 3, whose grid container can't be had. Here
 * the container is an Axis engine (Tomcat's AxisServlet or Axis's SimpleAxisServer): a factory is
 * an Axis service, and its instances are copies of that service deployed beside it through the
 * engine's AdminService.
 */
public class OGSIServiceGridLocator {

	public Factory getFactoryPort(HandleType handle) {
		return new Factory(handle);
	}

	public GridService getGridServicePort(HandleType handle) {
		return new GridService(handle);
	}

	/** the Axis service name of a handle: the last segment of its URL */
	static String serviceName(HandleType handle) {
		String url = handle.toString();
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** an AdminClient talking to the AdminService of the engine that serves the handle */
	static AdminClient adminService(HandleType handle) throws Exception {
		AdminClient admin = new AdminClient();
		admin.setTargetEndpointAddress(new URL(new URL(handle.toString()), "AdminService"));
		return admin;
	}
}
