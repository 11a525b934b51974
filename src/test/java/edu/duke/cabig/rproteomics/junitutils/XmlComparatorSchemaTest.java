package edu.duke.cabig.rproteomics.junitutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;

import java.io.File;

import org.junit.Test;

/**
 * The schema decides how values compare: test/XmlSchemaTypes/doc1.xml and doc2.xml write the same
 * values in different forms.
 */
public class XmlComparatorSchemaTest {

  private final File dir = new File( "test/XmlSchemaTypes" );
  private final File[] docs = { new File( dir, "doc1.xml" ), new File( dir, "doc2.xml" ) };

  @Test
  public void valuesCompareByTypeOnlyWithTheSchema() throws Exception {
    XmlComparator typed = new XmlComparator( new File( dir, "test.xsd" ) );
    assertTrue( typed.isEqual( docs ) );
    assertFalse( new XmlComparator().isEqual( docs ) );
    assertFalse( typed.isEqual( new String[]{
      "<values xmlns='urn:test:types'><double>1.0</double><int>7</int><flag>true</flag><word>hi</word></values>",
      "<values xmlns='urn:test:types'><double>1.5</double><int>7</int><flag>true</flag><word>hi</word></values>" } ) );
  }
}
