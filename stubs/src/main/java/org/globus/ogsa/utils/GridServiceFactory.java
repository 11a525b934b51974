package org.globus.ogsa.utils;

import java.rmi.RemoteException;

import org.gridforum.ogsi.Factory;
import org.gridforum.ogsi.LocatorType;

/**
 * Stand-in for the Globus Toolkit 3 helper that creates grid service instances through a
 * factory port.
 */
public class GridServiceFactory {
	private final Factory factory;

	public GridServiceFactory(Factory factory) {
		this.factory = factory;
	}

	public LocatorType createService() throws RemoteException {
		return factory.createService();
	}
}
