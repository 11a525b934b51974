package org.gridforum.ogsi;

/**
 * Stand-in for the OGSI grid service handle of Globus Toolkit 3: the address of a grid service
 * instance, here the URL of the Axis service that is the instance.
 */
public class HandleType {
	private final String value;

	public HandleType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
