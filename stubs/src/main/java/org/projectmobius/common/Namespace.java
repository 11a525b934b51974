package org.projectmobius.common;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): a Mobius style namespace URI,
 * <code>authority/version/name</code>, e.g. <code>rproteomics.cabig.duke.edu/1/scanFeatures</code>.
 */
public class Namespace {
	private final String uri;

	public Namespace(String uri) throws MobiusException {
		String[] parts = uri == null ? new String[0] : uri.split("/", -1);
		if (parts.length != 3 || parts[0].length() == 0 || parts[2].length() == 0
				|| !parts[1].matches("\\d+"))
			throw new MobiusException("'" + uri + "' is not a Mobius namespace (authority/version/name)");
		this.uri = uri;
	}

	public String toString() {
		return uri;
	}
}
