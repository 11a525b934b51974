/*
 * The callbacks for walking an Rd document: its start with a comment, tags, curly groups given by
 * name and number, and plain text.
 */
package edu.duke.cabig.rproteomics.codegeneration;

public interface RdHandler {
	public void startDocument(String comment);
	public void startTag(String name);
	public void startCurly(String name, int num);
	public void endCurly(String name, int num);
	public void text(String text);
}
