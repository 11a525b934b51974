package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The boxed response of the enroll operation: the registration as it now stands.
 */
public class EnrollResponse {

	private Registration message;

	public Registration getMessage() {
		return message;
	}

	public void setMessage(Registration message) {
		this.message = message;
	}
}
