package edu.duke.cabig.javar.io;

/**
 * Represents an exception during serialization.
 */
public class StatMLSerializationException extends Exception {

	public StatMLSerializationException() {
		super();
	}

	/**
	 * @param message  the detail message
	 */
	public StatMLSerializationException(String message) {
		super(message);
	}

	/**
	 * @param message  the detail message
	 * @param cause  the cause
	 */
	public StatMLSerializationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause  the cause
	 */
	public StatMLSerializationException(Throwable cause) {
		super(cause);
	}
}
