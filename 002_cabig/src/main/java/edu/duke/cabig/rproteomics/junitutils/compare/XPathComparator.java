package edu.duke.cabig.rproteomics.junitutils.compare;

import edu.duke.cabig.rproteomics.junitutils.util.XmlUtils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Holds one node per document and checks whether the same XPath yields identical results in each.
 */
public class XPathComparator {

	private Node[] nodes;

	public XPathComparator(Node[] xml) {
		nodes = xml;
	}

	public XPathComparator(File[] xml) throws SAXException, IOException, ParserConfigurationException, FactoryConfigurationError {
		this(parse(xml));
	}

	public XPathComparator(String[] xml) throws SAXException, IOException,
			ParserConfigurationException, FactoryConfigurationError {
		this(parse(xml));
	}

	/**
	 * Each String in xml is parsed as an XML document.
	 */
	private static Document[] parse(String[] xml) throws SAXException, IOException,
			ParserConfigurationException, FactoryConfigurationError {
		// Result order follows input order, so documents stay aligned with their sources.
		Document[] docs = new Document[xml.length];
		for (int i = 0; i < xml.length; i++) {
			docs[i] = XmlUtils.parse(xml[i]);
		}
		return docs;
	}

	/**
	 * Each File in xml is parsed as an XML document.
	 */
	private static Document[] parse(File[] xml) throws SAXException, IOException,
			ParserConfigurationException, FactoryConfigurationError {
		Document[] docs = new Document[xml.length];
		for (int i = 0; i < xml.length; i++) {
			docs[i] = XmlUtils.parse(xml[i]);
		}
		return docs;
	}

	/**
	 * Returns true if every node in nodes produces the
	 * same result for xpath - that is, if every possible pair of nodes
	 * produces values arrays of equal length, and if all of the values
	 * of those two array are equal.
	 */
	public boolean valuesEqual(String xpath) {
		// Values are compared in order, so the same values in a different order count as unequal.
		// With fewer than two nodes the result is true.
		String[][] values = new String[nodes.length][];

		for (int i = 0; i < nodes.length; i++) {
			values[i] = XmlUtils.processXpathValues(nodes[i], xpath);
		}
		
    for( int i=0; i<values.length; i++ ){
      String[] values1 = values[i];
	    for( int j=i+1; j<values.length; j++ ){
        String[] values2 = values[j];
		    if( values1.length != values2.length ){
          return false;
        }
		    for( int k=0; k<values1.length; k++ ){
          if( !values1[k].equals( values2[k] ) ){
            return false;
          }
        }
      }
    }
		return true;
	}

	/**
	 * Creates a new XPathComparator, restricted by the
	 * given xpath &amp; index. For each node in nodes, one
	 * node is selected by applying xpath to the node and
	 * taking the result at index. Then a new XPathComparator
	 * is constructed from all of the nodes thus selected.
	 */
	public XPathComparator newInstance(String xpath, int index) {
		// index is zero-based. Throws if any node yields fewer matches. New nodes keep the
		// original order so the documents stay paired.
		Node[] newNodes = new Node[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			Node[] xpathNodes = XmlUtils.processXpath(nodes[i], xpath);
			if (xpathNodes.length <= index) {
				throw new IllegalArgumentException("xpath did not produce enough nodes");
			}
			newNodes[i] = xpathNodes[index];
		}
		return new XPathComparator(newNodes);
	}
}
