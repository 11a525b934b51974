/*
 * Checks CharacterComparator against two pairs of fixture files, expecting isEqual to be true for
 * the equals pair and false for the unequals pair.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.CharacterComparator;

import java.io.File;

public class CharacterComparatorTest extends BaseTestCase {

   /**
    * Never assigned in this class, so it must point at the fixture directory before the tests run.
    * If it is null, each file resolves against the working directory instead.
    */
   private File testDir;

   public CharacterComparatorTest(final String name) {
      super(name);
   }

   public void testCharacterComparatorEquals() throws Exception {
      assertTrue(new CharacterComparator().isEqual(new File[] {
         new File(testDir, "equals1.txt"), new File(testDir, "equals2.txt")
      }));
   }

   public void testCharacterComparatorUnequals() throws Exception {
      assertFalse(new CharacterComparator().isEqual(new File[] {
         new File(testDir, "unequals1.txt"), new File(testDir, "unequals2.txt")
      }));
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }
}
