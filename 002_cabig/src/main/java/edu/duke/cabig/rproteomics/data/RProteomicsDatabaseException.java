package edu.duke.cabig.rproteomics.data;

/**
 * Thrown by RProteomicsDatabase when a request can't be carried out, e.g. for an LSID of an
 * unknown namespace.
 */
public class RProteomicsDatabaseException extends Exception {
	public RProteomicsDatabaseException(String message) {
		super(message);
	}
}
