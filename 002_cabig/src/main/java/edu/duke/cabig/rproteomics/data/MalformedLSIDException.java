package edu.duke.cabig.rproteomics.data;

/**
 * Thrown when a string is not an LSID of the form urn:lsid:authority:namespace:object.
 */
public class MalformedLSIDException extends Exception {
	public MalformedLSIDException(String message) {
		super(message);
	}
}
