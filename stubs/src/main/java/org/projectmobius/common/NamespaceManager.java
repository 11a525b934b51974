package org.projectmobius.common;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): the namespaces of a query.
 * Unprefixed element names in an XPath query stand for names in the default namespace.
 */
public class NamespaceManager {
	private final Namespace defaultNamespace;

	/** @param defaultNamespace may be null: unprefixed names are then in no namespace */
	public NamespaceManager(Namespace defaultNamespace) {
		this.defaultNamespace = defaultNamespace;
	}

	/** The URI unprefixed names resolve to; "" for no namespace. */
	public String getDefaultNamespaceURI() {
		return defaultNamespace == null ? "" : defaultNamespace.toString();
	}
}
