package org.gridforum.ogsi;

import java.rmi.RemoteException;

/**
 * Stand-in for the base OGSI fault of Globus Toolkit 3.
 */
public class FaultType extends RemoteException {
	public FaultType(String message, Throwable cause) {
		super(message, cause);
	}
}
