/*
 * Checks two kinds of XmlUtils helpers: date formatting, and XPath evaluation over documents
 * parsed from inline strings. runXpathTest and runXpathValuesTest parse the XML with
 * XmlUtils.parse and pass the result to processXpath or processXpathValues. Each case is therefore
 * just an XML string, a path and the expected results. The index checks rely on matches coming
 * back in document order.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.util.XmlUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XmlUtilsTest extends BaseTestCase {

   public XmlUtilsTest(final String name) {
      super(name);
   }

   public void testGetDateTimeString() {
      // Every field from year down to millisecond is set, so the current time in the new calendar
      // cannot leak into the result.
      final GregorianCalendar cal = new GregorianCalendar();
      cal.set(Calendar.YEAR, 1978);
      cal.set(Calendar.MONTH, Calendar.NOVEMBER);
      cal.set(Calendar.DATE, 16);
      cal.set(Calendar.HOUR_OF_DAY, 14);
      cal.set(Calendar.MINUTE, 30);
      cal.set(Calendar.SECOND, 40);
      cal.set(Calendar.MILLISECOND, 500);
      final Date date = cal.getTime();
      final String dateStr = XmlUtils.getDateTimeString(date);
      // The expected text shows the format: a T between date and time, three-digit milliseconds
      // (500 becomes .500) and a trailing Z.
      assertEquals(dateStr, "1978-11-16T14:30:40.500Z");
   }

   public void testProcessXpath() throws Exception {
      String xml = null;
      Node[] nodes = null;

      // Basic node
      xml = "<test><one/></test>";
      nodes = runXpathTest(xml, "/test/one");
      assertEquals(1, nodes.length);
      assertEquals("one", nodes[0].getNodeName());

      // Node with multiple children
      xml = "<test><one><two/><two/></one></test>";
      nodes = runXpathTest(xml, "/test/one/two");
      assertEquals(2, nodes.length);
      assertEquals("two", nodes[0].getNodeName());
      assertEquals("two", nodes[1].getNodeName());

      // Multiple nodes with children
      xml = "<test><one><two><three/></two><two><three/><three/></two></one></test>";
      // Matches are gathered across both two parents: one three under the first plus two under the
      // second gives 3.
      nodes = runXpathTest(xml, "/test/one/two/three");
      assertEquals(3, nodes.length);
      assertEquals("three", nodes[0].getNodeName());
      assertEquals("three", nodes[1].getNodeName());
      assertEquals("three", nodes[2].getNodeName());

      // Test using processXpath(Node) entry point
      xml = "<test><one><two><three/></two><two><three/><three/></two></one></test>";
      nodes = runXpathTest(xml, "/test/one/two");
      // A relative path evaluated against a context node searches only under that node. The first
      // two therefore yields 1 and the second yields 2, rather than the 3 found from the root.
      Node[] nodes1 = XmlUtils.processXpath(nodes[0], "three");
      assertEquals(1, nodes1.length);
      assertEquals("three", nodes1[0].getNodeName());
      Node[] nodes2 = XmlUtils.processXpath(nodes[1], "three");
      assertEquals(2, nodes2.length);
      assertEquals("three", nodes2[0].getNodeName());
      assertEquals("three", nodes2[1].getNodeName());

      // Test Xpath predicates using attributes
      xml = "<test><one><two att=\"hi\"></two><two/></one></test>";
      // The predicate keeps only the two that carries att='hi' and drops its sibling that has no
      // attribute.
      nodes = runXpathTest(xml, "/test/one/two[@att='hi']");
      assertEquals(1, nodes.length);
      assertEquals("two", nodes[0].getNodeName());
   }

   private Node[] runXpathTest(final String xml, final String xpath) throws SAXException,
      IOException, ParserConfigurationException, FactoryConfigurationError {
      return XmlUtils.processXpath(XmlUtils.parse(xml), xpath);
   }

   public void testProcessXpathValues() throws Exception {
      String xml = null;
      String[] values = null;

      // Basic element
      xml = "<test><one>hi</one></test>";
      values = runXpathValuesTest(xml, "/test/one");
      assertEquals(1, values.length);
      assertEquals("hi", values[0]);

      // Multiple elements
      xml = "<test><one>hi</one><one>there</one></test>";
      values = runXpathValuesTest(xml, "/test/one");
      assertEquals(2, values.length);
      assertEquals("hi", values[0]);
      assertEquals("there", values[1]);

      // Basic attribute
      xml = "<test><one att=\"hi\">there</one></test>";
      // For an attribute path the value is the attribute's own text, hi, not the element's content
      // there.
      values = runXpathValuesTest(xml, "/test/one/@att");
      assertEquals(1, values.length);
      assertEquals("hi", values[0]);

      // Element with predicate using attribute
      xml = "<test><one att=\"hi\">there</one><one>again</one></test>";
      // An element predicate returns the text of the element it keeps, there, while the unmatched
      // again is dropped.
      values = runXpathValuesTest(xml, "/test/one[@att='hi']");
      assertEquals(1, values.length);
      assertEquals("there", values[0]);

      // Attribute with predicate using attribute
      xml = "<test><one att=\"hi\" att2=\"there\">me</one><one>again</one></test>";
      // The predicate picks the element first, then @att2 selects that element's attribute, giving
      // there.
      values = runXpathValuesTest(xml, "/test/one[@att='hi']/@att2");
      assertEquals(1, values.length);
      assertEquals("there", values[0]);
   }

   private String[] runXpathValuesTest(final String xml, final String xpath) throws SAXException,
      IOException, ParserConfigurationException, FactoryConfigurationError {
      return XmlUtils.processXpathValues(XmlUtils.parse(xml), xpath);
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }
}
