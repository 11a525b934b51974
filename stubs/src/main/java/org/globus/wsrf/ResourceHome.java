package org.globus.wsrf;

/**
 * Stand-in for the resource home type of the Globus Toolkit 4 WSRF core, whose container can't be
 * had: the type under which a service's resource home is bound in JNDI. The project's code calls
 * none of its members.
 */
public interface ResourceHome {

}
