/*
 * Implements every RdHandler callback as an empty method, so an instance accepts document, tag,
 * curly-brace and text events and ignores them all.
 */
package edu.duke.cabig.rproteomics.codegeneration;

/**
 * Note: The default implementation for the <code>RdHandler</code> interface.
 */
public class DefaultRdHandler implements RdHandler {
	
	public void startDocument(String comment)
	{
		return;
	}
	
	public void startTag(String data) 
	{
		return;
	}
	
	public void startCurly(String name, int number) 
	{
		return;
	}
	
	
	public void endCurly(String name, int number)
	{
		return;
	}
	
	public void text(String data)
	{
		return;
	}

}
