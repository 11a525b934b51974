/*
 * Builds an XPathComparator from two inline XML strings that share the att value but differ in
 * their second two element, then asks valuesEqual about single XPath expressions. newInstance
 * roots the comparator at /test, after which relative paths give the same answers as the absolute
 * ones.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.XPathComparator;

public class XPathComparatorTest extends BaseTestCase {

   public XPathComparatorTest(final String name) {
      super(name);
   }

   public void testValuesEqual() throws Exception {
      XPathComparator comparator = new XPathComparator(new String[] {
         "<test><one att=\"hi\"><two>there</two><two>again</two></one></test>",
         "<test><one att=\"hi\"><two>there</two><two>not</two></one></test>"
      });
      assertTrue(comparator.valuesEqual("/test/one/@att"));
      // The first two elements match (there and there), so a false result shows that every matched
      // node is compared, not only the first.
      assertFalse(comparator.valuesEqual("/test/one/two"));
   }

   public void testNewInstance() throws Exception {
      XPathComparator comparator = new XPathComparator(new String[] {
         "<test><one att=\"hi\"><two>there</two><two>again</two></one></test>",
         "<test><one att=\"hi\"><two>there</two><two>not</two></one></test>"
      });
      comparator = comparator.newInstance("/test", 0);
      assertTrue(comparator.valuesEqual("one/@att"));
      assertFalse(comparator.valuesEqual("one/two"));
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }

}
