package edu.duke.cabig.rproteomics.junitutils.compare;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;
import org.xml.sax.InputSource;

/**
 * Compares XML documents by content. Elements and attributes are matched by namespace URI and
 * local name, so prefixes do not matter; attribute order and namespace declarations are
 * ignored, and so is whitespace-only text between elements. Other text and the order of elements
 * count. Comments are ignored.
 *
 * With a schema, each document is parsed against it: defaults are filled in, whitespace is
 * normalised as each type says, and numbers and booleans are compared by value, so 1 and 1.0 are
 * equal for an xs:double.
 */
public class XmlComparator extends AbstractComparator {

  private File schemaFile = null;

  public XmlComparator(){
  }

  public XmlComparator( File schemaFile ){
    this.schemaFile = schemaFile;
  }

  public boolean isEqual( InputStream[] is ) throws Exception {
    InputSource[] sources = new InputSource[is.length];
    for( int i=0; i<is.length; i++ ){
      sources[i] = new InputSource( is[i] );
    }
    return isEqual( sources );
  }

  /**
   * Each string holds the text of one document.
   */
  public boolean isEqual( String[] xml ) throws Exception {
    InputSource[] sources = new InputSource[xml.length];
    for( int i=0; i<xml.length; i++ ){
      sources[i] = new InputSource( new StringReader( xml[i] ) );
    }
    return isEqual( sources );
  }

  private boolean isEqual( InputSource[] sources ) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware( true );
    factory.setCoalescing( true );
    factory.setIgnoringComments( true );
    if( schemaFile != null ){
      factory.setSchema( SchemaFactory.newInstance( XMLConstants.W3C_XML_SCHEMA_NS_URI ).newSchema( schemaFile ) );
    }
    Document[] docs = new Document[sources.length];
    for( int i=0; i<sources.length; i++ ){
      docs[i] = factory.newDocumentBuilder().parse( sources[i] );
      docs[i].getDocumentElement().normalize();
    }
    for( int i=1; i<docs.length; i++ ){
      if( !elementsEqual( docs[0].getDocumentElement(), docs[i].getDocumentElement() ) ){
        return false;
      }
    }
    return true;
  }

  private boolean elementsEqual( Element e1, Element e2 ){
    if( !namesEqual( e1, e2 ) ){
      return false;
    }

    List attrs1 = getAttributes( e1 );
    if( attrs1.size() != getAttributes( e2 ).size() ){
      return false;
    }
    for( int i=0; i<attrs1.size(); i++ ){
      Attr attr1 = (Attr)attrs1.get( i );
      Attr attr2 = e2.getAttributeNodeNS( attr1.getNamespaceURI(), attr1.getLocalName() );
      if( attr2 == null || !textEqual( attr1.getValue(), attr2.getValue(), attr1.getSchemaTypeInfo() ) ){
        return false;
      }
    }

    List children1 = getChildren( e1 );
    List children2 = getChildren( e2 );
    if( children1.size() != children2.size() ){
      return false;
    }
    for( int i=0; i<children1.size(); i++ ){
      Node child1 = (Node)children1.get( i );
      Node child2 = (Node)children2.get( i );
      if( child1.getNodeType() != child2.getNodeType() ){
        return false;
      }
      if( child1.getNodeType() == Node.ELEMENT_NODE ){
        if( !elementsEqual( (Element)child1, (Element)child2 ) ){
          return false;
        }
      }
      else if( !textEqual( child1.getNodeValue(), child2.getNodeValue(), e1.getSchemaTypeInfo() ) ){
        return false;
      }
    }
    return true;
  }

  private boolean namesEqual( Node n1, Node n2 ){
    return Objects.equals( n1.getNamespaceURI(), n2.getNamespaceURI() )
      && n1.getLocalName().equals( n2.getLocalName() );
  }

  /**
   * The attributes, less namespace declarations.
   */
  private List getAttributes( Element e ){
    List attrs = new ArrayList();
    NamedNodeMap map = e.getAttributes();
    for( int i=0; i<map.getLength(); i++ ){
      if( !XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals( map.item( i ).getNamespaceURI() ) ){
        attrs.add( map.item( i ) );
      }
    }
    return attrs;
  }

  /**
   * The child elements and the text that is not whitespace only, in document order.
   */
  private List getChildren( Element e ){
    List children = new ArrayList();
    for( Node n = e.getFirstChild(); n != null; n = n.getNextSibling() ){
      if( n.getNodeType() == Node.ELEMENT_NODE
          || ( n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() > 0 ) ){
        children.add( n );
      }
    }
    return children;
  }

  /**
   * Without a schema the texts must be the same. With one, numbers and booleans are compared by
   * value; a text that is not a valid value of its type is compared as it stands.
   */
  private boolean textEqual( String text1, String text2, TypeInfo type ){
    if( text1.equals( text2 ) ){
      return true;
    }
    if( schemaFile == null || type == null ){
      return false;
    }
    try {
      if( isDerivedFrom( type, "double" ) || isDerivedFrom( type, "float" ) ){
        return Double.valueOf( text1 ).equals( Double.valueOf( text2 ) );
      }
      if( isDerivedFrom( type, "decimal" ) ){
        return new BigDecimal( text1.trim() ).compareTo( new BigDecimal( text2.trim() ) ) == 0;
      }
    }
    catch( NumberFormatException e ){
      return false;
    }
    if( isDerivedFrom( type, "boolean" ) ){
      return booleanValue( text1 ).equals( booleanValue( text2 ) );
    }
    return false;
  }

  private boolean isDerivedFrom( TypeInfo type, String xsdTypeName ){
    return type.isDerivedFrom( XMLConstants.W3C_XML_SCHEMA_NS_URI, xsdTypeName, TypeInfo.DERIVATION_RESTRICTION );
  }

  private String booleanValue( String text ){
    text = text.trim();
    return text.equals( "1" ) ? "true" : text.equals( "0" ) ? "false" : text;
  }
}
