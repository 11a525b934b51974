package edu.duke.cabig.c3pr.grid.registrationservice.service.globus.resource;

import edu.duke.cabig.c3pr.grid.registrationservice.stubs.Registration;

/**
 * Base of the registration service's resource: one enrolled registration.
 */
public class RegistrationServiceResourceBase {

	private Registration registration;

	public Registration getRegistration() {
		return registration;
	}

	public void setRegistration(Registration registration) {
		this.registration = registration;
	}
}
