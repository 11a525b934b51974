/*
 * Covers XmlValidator's schema validation (isValid), well-formedness (isWellFormed) and DTD
 * validation (isValidByDTD). Most fixtures come from the XmlValidator folder under testRoot. The
 * include case uses testDir and schemaDir, and the DTD case writes its own temporary files.
 */
package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlValidator;

import java.io.File;

public class XmlValidatorTest extends BaseTestCase {

   private File testDir;
   private File schemaDir;

   public XmlValidatorTest(final String name) {
      super(name);
   }

   public void setUpOnce() throws Exception {
      super.setUpOnce();
      // The value is registered under the name schemaDir, matching the field. It is built from
      // testDir, so testDir must already be set; if it is null, the path becomes a bare
      // schemaInclude relative to the working directory.
      super.initTestValue("schemaDir", new File(testDir, "schemaInclude").toString());
   }

   public void testValidIncludeXml() throws Exception {
      assertTrue(new XmlValidator().isValid(new File(schemaDir, "shiporder.xsd"), new File(testDir,
         "validInclude.xml")));
   }

   public void testValidXml() throws Exception {
      // This local variable shadows the testDir field, so these cases read their files from under
      // testRoot rather than from the field's directory.
      final File testDir = new File(testRoot, "XmlValidator");
      assertTrue(new XmlValidator().isValid(new File(testDir, "shiporder.xsd"), new File(testDir,
         "valid.xml")));
   }

   public void testInvalidXml() throws Exception {
      final File testDir = new File(testRoot, "XmlValidator");
      assertFalse(new XmlValidator().isValid(new File(testDir, "shiporder.xsd"), new File(testDir,
         "invalid.xml")));
   }

   public void testWellFormedXml() throws Exception {
      final File testDir = new File(testRoot, "XmlValidator");
      assertTrue(new XmlValidator().isWellFormed(new File(testDir, "wellFormed.xml")));
   }

   public void testNotWellFormed() throws Exception {
      final File testDir = new File(testRoot, "XmlValidator");
      assertFalse(new XmlValidator().isWellFormed(new File(testDir, "notWellFormed.xml")));
   }

   public void testValidByGivenDTD() throws Exception {
      final File dtd = File.createTempFile("note", ".dtd"), xml = File.createTempFile("note", ".xml");
      java.nio.file.Files.write(dtd.toPath(), "<!ELEMENT note (to)><!ELEMENT to (#PCDATA)>".getBytes());
      java.nio.file.Files.write(xml.toPath(), "<note><to>Tove</to></note>".getBytes());
      assertTrue(new XmlValidator().isValidByDTD(dtd, xml));
      // Overwriting the same file leaves a note holding from, an element the DTD never declares,
      // in place of the required to, so validation must now fail.
      java.nio.file.Files.write(xml.toPath(), "<note><from>Jani</from></note>".getBytes());
      assertFalse(new XmlValidator().isValidByDTD(dtd, xml));
   }

   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }
}
