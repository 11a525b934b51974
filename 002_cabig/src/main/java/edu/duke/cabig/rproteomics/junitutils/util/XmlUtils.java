package edu.duke.cabig.rproteomics.junitutils.util;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Static helpers to parse XML and evaluate XPath on it. Documents are parsed without namespace
 * processing, so paths name elements as written, without prefixes.
 */
public class XmlUtils {

  private XmlUtils(){
  }

  public static Document parse( String xml )
   throws SAXException, IOException, ParserConfigurationException, FactoryConfigurationError {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new InputSource( new StringReader( xml ) ) );
  }

  public static Document parse( File file )
   throws SAXException, IOException, ParserConfigurationException, FactoryConfigurationError {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( file );
  }

  /**
   * The nodes that xpath selects from ctx, in document order. A path that does not select nodes
   * throws an IllegalArgumentException.
   */
  public static Node[] processXpath( Node ctx, String xpath ){
    NodeList list;
    try {
      list = (NodeList)XPathFactory.newInstance().newXPath().evaluate( xpath, ctx, XPathConstants.NODESET );
    }
    catch( XPathExpressionException e ){
      throw new IllegalArgumentException( "bad xpath " + xpath, e );
    }
    Node[] nodes = new Node[list.getLength()];
    for( int i=0; i<nodes.length; i++ ){
      nodes[i] = list.item( i );
    }
    return nodes;
  }

  /**
   * The string value of each node that xpath selects: an attribute's value, or all the text
   * inside an element.
   */
  public static String[] processXpathValues( Node ctx, String xpath ){
    Node[] nodes = processXpath( ctx, xpath );
    String[] values = new String[nodes.length];
    for( int i=0; i<nodes.length; i++ ){
      values[i] = nodes[i].getTextContent();
    }
    return values;
  }

  /**
   * The date as yyyy-MM-ddTHH:mm:ss.SSSZ, from its fields in the default time zone.
   */
  public static String getDateTimeString( Date date ){
    return new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" ).format( date );
  }
}
