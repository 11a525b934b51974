package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The boxed message part of a request: it holds the registration the operation works on.
 */
public class RegistrationMessage {

	private Registration message;

	public Registration getMessage() {
		return message;
	}

	public void setMessage(Registration message) {
		this.message = message;
	}
}
