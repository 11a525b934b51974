package org.projectmobius.client.mako;

import org.projectmobius.common.MobiusException;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): an XPath query that can't be
 * compiled.
 */
public class InvalidXPATHQueryException extends MobiusException {
	public InvalidXPATHQueryException(String message, Throwable cause) {
		super(message, cause);
	}
}
