package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The boxed request of the enroll operation.
 */
public class EnrollRequest {

	private RegistrationMessage message;

	public RegistrationMessage getMessage() {
		return message;
	}

	public void setMessage(RegistrationMessage message) {
		this.message = message;
	}
}
