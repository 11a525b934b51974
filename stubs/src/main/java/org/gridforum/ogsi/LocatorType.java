package org.gridforum.ogsi;

/**
 * Stand-in for the OGSI locator of Globus Toolkit 3 that a factory answers with: it holds the
 * handle of the grid service instance just created.
 */
public class LocatorType {
	private final HandleType handle;

	public LocatorType(HandleType handle) {
		this.handle = handle;
	}

	public HandleType getHandle() {
		return handle;
	}
}
