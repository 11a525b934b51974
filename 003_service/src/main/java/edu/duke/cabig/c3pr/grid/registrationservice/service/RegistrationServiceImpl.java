package edu.duke.cabig.c3pr.grid.registrationservice.service;

import edu.duke.cabig.c3pr.grid.registrationservice.service.globus.resource.RegistrationServiceResourceHome;
import edu.duke.cabig.c3pr.grid.registrationservice.stubs.Registration;

import java.rmi.RemoteException;

/**
 * The registration service: each enrolled registration is a resource of the service's resource
 * home until it is taken off study.
 */
public class RegistrationServiceImpl extends RegistrationServiceImplBase {

	public RegistrationServiceImpl() throws RemoteException {
		super();
	}

	/** Enrolls the registration and returns it with the identifier it is enrolled under. */
	public Registration enroll(Registration registration) throws RemoteException {
		registration.setIdentifier(home().create(registration));
		return registration;
	}

	/** Moves the enrolled registration with the message's identifier to the message's study site. */
	public Registration transfer(Registration registration) throws RemoteException {
		Registration enrolled = home().find(registration.getIdentifier()).getRegistration();
		enrolled.setStudySite(registration.getStudySite());
		return enrolled;
	}

	/** Takes the registration with the message's identifier off study: it leaves the home. */
	public void offStudy(Registration registration) throws RemoteException {
		home().remove(registration.getIdentifier());
	}

	private RegistrationServiceResourceHome home() throws RemoteException {
		try {
			return getResourceHome();
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
}
