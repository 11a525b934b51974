package org.projectmobius.common.mako;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): how much of a stored document
 * a query hands back. The stand-in always hands back the whole matching element.
 */
public enum XMLRetrievalPolicy {
	FULL_MATERIALIZATION
}
