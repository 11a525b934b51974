package org.projectmobius.client.common;

import org.projectmobius.common.MobiusException;
import org.projectmobius.common.servicefactory.NetworkServiceFactory;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): resolves service URIs through
 * its default factory.
 */
public class GridServiceResolver {
	private static final GridServiceResolver instance = new GridServiceResolver();
	private NetworkServiceFactory defaultFactory;

	public static GridServiceResolver getInstance() {
		return instance;
	}

	public void setDefaultFactory(NetworkServiceFactory factory) {
		this.defaultFactory = factory;
	}

	public GridService getGridService(String uri) throws MobiusException {
		if (defaultFactory == null)
			throw new MobiusException("no service factory to resolve " + uri);
		return defaultFactory.getGridService(uri);
	}
}
