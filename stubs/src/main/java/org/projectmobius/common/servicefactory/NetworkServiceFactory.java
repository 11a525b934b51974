package org.projectmobius.common.servicefactory;

import java.io.File;

import org.projectmobius.client.common.GridService;
import org.projectmobius.client.mako.XMLDataService;
import org.projectmobius.common.MobiusException;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): connects a
 * <code>MAKO://host</code> URI to the Mako service of that host. The stand-in's services keep
 * their data in the folder that the system property <code>mako.store</code> names, under
 * <code>&lt;store&gt;/&lt;host&gt;/</code>; the service of a host is up while the file
 * <code>&lt;store&gt;/&lt;host&gt;.running</code> exists, which the scripts startMako.sh and
 * stopMako.sh create and remove.
 */
public class NetworkServiceFactory {
	public static final String STORE_PROPERTY = "mako.store";

	public GridService getGridService(String uri) throws MobiusException {
		if (uri == null || !uri.toUpperCase().startsWith("MAKO://"))
			throw new MobiusException("no service known for " + uri);
		String host = uri.substring("MAKO://".length());
		String store = System.getProperty(STORE_PROPERTY);
		if (store == null)
			throw new MobiusException("can't reach " + uri + ": the setting " + STORE_PROPERTY
					+ " names no Mako store folder");
		return new XMLDataService(uri, new File(store, host), new File(store, host + ".running"));
	}
}
