package edu.duke.cabig.c3pr.grid.registrationservice.stubs;

/**
 * The boxed request of the transfer operation.
 */
public class TransferRequest {

	private RegistrationMessage message;

	public RegistrationMessage getMessage() {
		return message;
	}

	public void setMessage(RegistrationMessage message) {
		this.message = message;
	}
}
