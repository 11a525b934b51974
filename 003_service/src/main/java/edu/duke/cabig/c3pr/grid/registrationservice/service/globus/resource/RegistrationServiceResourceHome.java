package edu.duke.cabig.c3pr.grid.registrationservice.service.globus.resource;

import edu.duke.cabig.c3pr.grid.registrationservice.stubs.Registration;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.globus.wsrf.ResourceHome;

/**
 * The home of the registration service's resources, one per enrolled registration, each under its
 * own key. The container binds one home per service in JNDI (java:comp/env/services/<service>/home),
 * so that every call to the service finds the same resources.
 */
public class RegistrationServiceResourceHome implements ResourceHome {

	private final Map<String, RegistrationServiceResource> resources = new HashMap<String, RegistrationServiceResource>();

	/** Makes a resource holding the registration and returns its new key. */
	public synchronized String create(Registration registration) {
		String key = UUID.randomUUID().toString();
		RegistrationServiceResource resource = new RegistrationServiceResource();
		resource.setRegistration(registration);
		resources.put(key, resource);
		return key;
	}

	public synchronized RegistrationServiceResource find(String key) throws RemoteException {
		RegistrationServiceResource resource = resources.get(key);
		if (resource == null) {
			throw new RemoteException("No registration " + key + " is enrolled");
		}
		return resource;
	}

	public synchronized void remove(String key) throws RemoteException {
		find(key);
		resources.remove(key);
	}
}
