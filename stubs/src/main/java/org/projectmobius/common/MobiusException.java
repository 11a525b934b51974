package org.projectmobius.common;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): the checked exception of every
 * Mako call.
 */
public class MobiusException extends Exception {
	public MobiusException(String message) {
		super(message);
	}

	public MobiusException(String message, Throwable cause) {
		super(message, cause);
	}
}
