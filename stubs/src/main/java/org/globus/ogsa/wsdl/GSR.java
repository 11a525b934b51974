package org.globus.ogsa.wsdl;

import org.gridforum.ogsi.HandleType;
import org.gridforum.ogsi.LocatorType;

/**
 * Stand-in for the grid service reference of Globus Toolkit 3, read from a factory's locator.
 */
public class GSR {
	private final HandleType handle;

	private GSR(HandleType handle) {
		this.handle = handle;
	}

	public static GSR newInstance(LocatorType locator) {
		return new GSR(locator.getHandle());
	}

	public HandleType getHandle() {
		return handle;
	}
}
