/*
 * Exercises CsvComparator.isEqual on fixture files in testDir and on temporary files the test
 * writes itself. Whitespace differences and identical content must compare equal; differing values
 * or an extra row must not.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.CsvComparator;

import java.io.File;

public class CsvComparatorTest extends BaseTestCase {

   private File testDir;

   public CsvComparatorTest(final String name) {
      super(name);
   }

   /**
    * The whitespace fixtures are expected to match, so the comparator must tolerate whitespace
    * that differs between the two files.
    */
   public void testCsvComparatorWhitespace() throws Exception {
      assertTrue(new CsvComparator().isEqual(new File[] {
         new File(testDir, "whitespace1.csv"), new File(testDir, "whitespace2.csv")
      }));
   }

   public void testCsvComparatorEquals() throws Exception {
      assertTrue(new CsvComparator().isEqual(new File[] {
         new File(testDir, "equals1.csv"), new File(testDir, "equals2.csv")
      }));
   }

   public void testCsvComparatorUnequals() throws Exception {
      assertFalse(new CsvComparator().isEqual(new File[] {
         new File(testDir, "unequals1.csv"), new File(testDir, "unequals2.csv")
      }));
   }

   public void testCsvComparatorExtraLine() throws Exception {
      // The first file holds only the a,b row and the second adds a 1,2 row, so stopping at the
      // end of the shorter file would wrongly report equality.
      final File one = File.createTempFile("csv", ".csv"), two = File.createTempFile("csv", ".csv");
      java.nio.file.Files.write(one.toPath(), "a,b\n".getBytes());
      java.nio.file.Files.write(two.toPath(), "a,b\n1,2\n".getBytes());
      assertFalse(new CsvComparator().isEqual(new File[] { one, two }));
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }
}
