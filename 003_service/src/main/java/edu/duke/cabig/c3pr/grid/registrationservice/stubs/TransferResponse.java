package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The boxed response of the transfer operation: the registration as it now stands.
 */
public class TransferResponse {

	private Registration message;

	public Registration getMessage() {
		return message;
	}

	public void setMessage(Registration message) {
		this.message = message;
	}
}
