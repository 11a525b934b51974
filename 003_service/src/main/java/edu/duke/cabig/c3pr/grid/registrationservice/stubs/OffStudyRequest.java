package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The boxed request of the offStudy operation.
 */
public class OffStudyRequest {

	private RegistrationMessage message;

	public RegistrationMessage getMessage() {
		return message;
	}

	public void setMessage(RegistrationMessage message) {
		this.message = message;
	}
}
