package edu.duke.cabig.c3pr.grid.registrationservice.service.globus.resource;

/**
 * Resource of the registration service; all behaviour comes from the base class.
 */
public class RegistrationServiceResource extends RegistrationServiceResourceBase {

}
