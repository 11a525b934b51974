/*
 * Checks ObjectComparator.objectsEqual on pairs of Double values and pairs of string lists, each
 * pair passed as an Object array. The equal cases use distinct instances, so a pass shows the
 * values are compared rather than the references.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.ObjectComparator;

import java.util.ArrayList;

public class ObjectComparatorTest extends BaseTestCase {

   public ObjectComparatorTest(final String name) {
      super(name);
   }

   public void testEqualPrimitive() throws Exception {
      // Two separate Double instances with the same value, so equality here cannot come from
      // identity.
      final Object obj1 = new Double(1.23456789);
      final Object obj2 = new Double(1.23456789);
      assertTrue(new ObjectComparator().objectsEqual(new Object[] {
         obj1, obj2
      }));
   }

   public void testUnequalPrimitive() throws Exception {
      final Object obj1 = new Double(1.23456789);
      final Object obj2 = new Double(9.87654321);
      assertFalse(new ObjectComparator().objectsEqual(new Object[] {
         obj1, obj2
      }));
   }

   public void testEqualList() throws Exception {
      final ArrayList obj1 = new ArrayList();
      obj1.add("test");
      obj1.add("this");
      final ArrayList obj2 = new ArrayList();
      obj2.add("test");
      obj2.add("this");
      assertTrue(new ObjectComparator().objectsEqual(new Object[] {
         obj1, obj2
      }));
   }

   /**
    * The lists share their size and first element and differ only in the second, this versus that,
    * so every element has to be checked.
    */
   public void testUnequalList() throws Exception {
      final ArrayList obj1 = new ArrayList();
      obj1.add("test");
      obj1.add("this");
      final ArrayList obj2 = new ArrayList();
      obj2.add("test");
      obj2.add("that");
      assertFalse(new ObjectComparator().objectsEqual(new Object[] {
         obj1, obj2
      }));
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }
}
