package org.projectmobius.client.mako;

import org.projectmobius.common.mako.XMLRetrievalPolicy;

/**
 * Stand-in for the Mako XML data service's client library (Mobius): one result of a query, a
 * whole document or a part of one.
 */
public class XMLDocument {
	private final String content;

	XMLDocument(String content) {
		this.content = content;
	}

	/** The XML text of the result (or the text of a selected text node or attribute). */
	public String getContent(XMLRetrievalPolicy policy) {
		return content;
	}
}
