package edu.duke.cabig.javar.services;

public interface RSOAPManagerService {
	/**
	 * Creates a new server
	 * 
	 * @return the server url
	 */
	public String newServer();

	/**
	 * Echos the message.
	 * 
	 * @param msg
	 *            the message to echo
	 * @return the echoed message
	 */
	public String echo(String msg);
}
