/*
 * Checks XmlComparator.isEqual on arrays of inline XML strings, each case isolating one rule. Text
 * and element names must match, attribute order is ignored but attribute count and values are not,
 * all documents in the array must agree, and whitespace-only text between elements is ignored.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;

public class XmlComparatorTest extends BaseTestCase {

   public XmlComparatorTest(final String name) {
      super(name);
   }

   public void testEqualChars() throws Exception {
      assertTrue(new XmlComparator().isEqual(new String[] {
         "<test><this>hi</this><that>there</that></test>",
         "<test><this>hi</this><that>there</that></test>"
      }));
   }

   public void testUnequalChars() throws Exception {
      // Both documents hold the words hi there, but the second keeps them inside one element, so
      // splitting text across different nodes must count as a difference.
      assertFalse(new XmlComparator().isEqual(new String[] {
         "<test><this>hi</this>there</test>", "<test><this>hi there</this></test>"
      }));
   }

   public void testEqualAttributes() throws Exception {
      assertTrue(new XmlComparator().isEqual(new String[] {
         "<test><this att1=\"hi\" att2=\"there\">hi</this></test>",
         "<test><this att2=\"there\" att1=\"hi\">hi</this></test>"
      }));
   }

   // Assert that failure occurs when number of attributes not equal
   public void testMissingAttributes() throws Exception {
      assertFalse(new XmlComparator().isEqual(new String[] {
         "<test><this att1=\"hi\">hi</this></test>",
         "<test><this att2=\"there\" att1=\"hi\">hi</this></test>"
      }));
   }

   // Assert that failure occur when attributes have different values
   public void testUnequalAttributes() throws Exception {
      // Both documents use the same attribute names with their values swapped, so each attribute
      // must be matched by name and then compared by value.
      assertFalse(new XmlComparator().isEqual(new String[] {
         "<test><this att1=\"there\" att2=\"hi\">hi</this></test>",
         "<test><this att2=\"there\" att1=\"hi\">hi</this></test>"
      }));
   }

   public void testUnequalElements() throws Exception {
      assertFalse(new XmlComparator().isEqual(new String[] {
         "<test><this>hi there</this></test>", "<test><that>hi there</that></test>"
      }));
   }

   public void testEqualMultipleDocs() throws Exception {
      assertTrue(new XmlComparator().isEqual(new String[] {
         "<test><this>hi there</this></test>", "<test><this>hi there</this></test>",
         "<test><this>hi there</this></test>"
      }));
   }

   public void testUnequalMultipleDocs() throws Exception {
      // The first two documents agree and only the third differs, so every document in the array
      // must be compared, not just the first pair.
      assertFalse(new XmlComparator().isEqual(new String[] {
         "<test><this>hi there</this></test>", "<test><this>hi there</this></test>",
         "<test><that>h there</that></test>"
      }));
   }

   public void testDiferentSizes() throws Exception {
      // The second document has text directly under test where the first has a this child, so a
      // different child structure must fail.
      assertFalse(new XmlComparator().isEqual(new String[] {
         "<test><this>hi there</this></test>", "<test>hi there</test>"
      }));
   }
   
   public void testWhiteSpace() throws Exception {
      assertTrue(new XmlComparator().isEqual(new String[] {
         "<test><this>hi there</this></test>", 
         "<test>\n  <this>hi there</this>\n</test>\n"
      }));
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }

}
