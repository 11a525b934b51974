package edu.duke.cabig.c3pr.grid.registrationservice.service;

import edu.duke.cabig.c3pr.grid.registrationservice.service.globus.resource.RegistrationServiceResourceHome;

import java.rmi.RemoteException;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.axis.MessageContext;
import org.globus.wsrf.ResourceHome;

/**
 * Skeleton base class for the service implementation. Gives access to the service configuration
 * and to the resource homes registered in JNDI.
 */
public abstract class RegistrationServiceImplBase {

	public RegistrationServiceImplBase() throws RemoteException {

	}

	/**
	 * Get the service configuration
	 */
	public RegistrationServiceConfiguration getConfiguration() throws Exception {

		return RegistrationServiceConfiguration.getConfiguration();
	}

	/**
	 * Get the default resource manager for this service
	 */

	public RegistrationServiceResourceHome getResourceHome() throws Exception {

		ResourceHome resource = getResourceHome("home");
		return (RegistrationServiceResourceHome) resource;
	}

	/**
	 * Gets a specific resource home by looking it up in JNDI under the target service path
	 */
	protected ResourceHome getResourceHome(String resourceKey) throws Exception {
		// The path comes from the service targeted by the current Axis call, so this lookup only
		// works while a request is being handled on this thread.
		MessageContext ctx = MessageContext.getCurrentContext();
		ResourceHome resourceHome = null;
		String servicePath = ctx.getTargetService();

		// For target service S and key "home" this yields "java:comp/env//services/S/home".
		String jndiName = "java:comp/env//services/" + servicePath + "/" + resourceKey;

		try {
			Context initialContext = new InitialContext();
			resourceHome = (ResourceHome) initialContext.lookup(jndiName);
			return resourceHome;
		} catch (Exception e) {
			// Lookup failures and a bound object that is not a ResourceHome both surface here,
			// with the key named and the cause kept.
			throw new Exception("Unable to instantiate resource home. : " + resourceKey, e);
		}
	}
}
