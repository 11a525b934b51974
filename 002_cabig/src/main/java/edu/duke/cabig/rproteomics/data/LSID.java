package edu.duke.cabig.rproteomics.data;

/**
 * A Life Science Identifier, <code>urn:lsid:authority:namespace:object[:revision]</code>. The
 * namespace names the kind of document ("scanfeatures", "amlrun", "amlroutine") and the object is
 * its unique id.
 */
public class LSID {
	private String authority;
	private String namespace;
	private String object;
	private String revision;

	/**
	 * Parses an LSID string.
	 * @param lsid e.g. urn:lsid:rproteomics.cabig.duhs.duke.edu:scanfeatures:1234
	 * @throws MalformedLSIDException if the string is not of that form
	 */
	public LSID(String lsid) throws MalformedLSIDException {
		String[] parts = lsid == null ? new String[0] : lsid.split(":", -1);
		if (parts.length < 5 || parts.length > 6 || !parts[0].equalsIgnoreCase("urn")
				|| !parts[1].equalsIgnoreCase("lsid") || parts[2].length() == 0
				|| parts[3].length() == 0 || parts[4].length() == 0)
			throw new MalformedLSIDException("malformed LSID '" + lsid
					+ "': expected urn:lsid:authority:namespace:object");
		authority = parts[2];
		namespace = parts[3];
		object = parts[4];
		if (parts.length == 6)
			revision = parts[5];
	}

	public LSID(String authority, String namespace, String object) {
		this.authority = authority;
		this.namespace = namespace;
		this.object = object;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getObject() {
		return object;
	}

	public String toString() {
		return "urn:lsid:" + authority + ":" + namespace + ":" + object
				+ (revision == null ? "" : ":" + revision);
	}
}
