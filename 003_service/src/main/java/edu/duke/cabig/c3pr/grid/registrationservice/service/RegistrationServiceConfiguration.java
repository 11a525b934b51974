package edu.duke.cabig.c3pr.grid.registrationservice.service;

/**
 * The configuration of the registration service. The service reads no settings, so it is one
 * empty instance.
 */
public class RegistrationServiceConfiguration {

	private static final RegistrationServiceConfiguration configuration = new RegistrationServiceConfiguration();

	public static RegistrationServiceConfiguration getConfiguration() throws Exception {
		return configuration;
	}
}
