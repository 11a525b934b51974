package edu.duke.cabig.javar.services;

/**
 * The RSOAP service definition.
 */

public interface RSOAPService {
	/**
	 * Evaluates the given expression.
	 * 
	 * @param expr
	 *            the expression to evaluate.
	 * @return the result of the evaluation
	 */
	public Object eval(String expr);

	/**
	 * Calls the given method.
	 * 
	 * @param method
	 *            the name of the method to call
	 * @param params
	 *            the parameters to the method
	 * @return the result of the method call
	 */
	public Object call(String method, Object params);

	/**
	 * Quits the server.
	 */
	public void quit();
}
