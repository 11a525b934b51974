package org.gridforum.ogsi;

import java.rmi.RemoteException;

/**
 * Stand-in for the OGSI GridService port of Globus Toolkit 3: destroying an instance undeploys
 * its Axis service (see OGSIServiceGridLocator).
 */
public class GridService {
	private final HandleType handle;

	GridService(HandleType handle) {
		this.handle = handle;
	}

	public void destroy() throws ServiceNotDestroyedFaultType, FaultType, RemoteException {
		try {
			OGSIServiceGridLocator.adminService(handle).undeployService(OGSIServiceGridLocator.serviceName(handle));
		} catch (Exception e) {
			throw new ServiceNotDestroyedFaultType("could not destroy the service " + handle, e);
		}
	}
}
