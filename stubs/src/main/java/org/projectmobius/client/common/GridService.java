package org.projectmobius.client.common;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): a service reached through a
 * URI.
 */
public interface GridService {
}
