package org.gridforum.ogsi;

/**
 * Stand-in for the OGSI fault of Globus Toolkit 3 that says a grid service instance could not be
 * destroyed.
 */
public class ServiceNotDestroyedFaultType extends FaultType {
	public ServiceNotDestroyedFaultType(String message, Throwable cause) {
		super(message, cause);
	}
}
