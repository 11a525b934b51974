/*
 * Compares two fixture documents with an XmlComparator built from the test.xsd schema in testDir,
 * expecting them to be judged equal once that schema is supplied.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;

import java.io.File;

public class XmlSchemaTypesTest extends BaseTestCase {

   private File testDir;

   public XmlSchemaTypesTest(final String name) {
      super(name);
   }

   public void testSchemaTypes() throws Exception {
      assertTrue(new XmlComparator(new File(testDir, "test.xsd")).isEqual(new File[] {
         new File(testDir, "doc1.xml"), new File(testDir, "doc2.xml")
      }));
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }
}
