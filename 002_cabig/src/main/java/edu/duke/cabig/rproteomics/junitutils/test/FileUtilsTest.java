package edu.duke.cabig.rproteomics.junitutils.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;

import java.io.File;

public class FileUtilsTest extends BaseTestCase {
   
   public FileUtilsTest(final String name) {
      super(name);      
   }
   
   /**
    * The first file is expressed relative to the second. Example: this/is/my/dir against
    * this/is/another/dir share this/is. The base has two more segments, so the result is two ".."
    * steps, then my/dir.
    */
   public void testMakeFileRelative() {
      final char sc = File.separatorChar;
      
      // Simple test of ../ usage
      assertEquals(
         this.fixFilename("../../my/dir"),
         FileUtils.makeFileRelative(
            new File(this.fixFilename("this/is/my/dir")), 
            new File(this.fixFilename("this/is/another/dir"))
         ).toString()
      );
      
      // More complex test mixing ../ and normal file names
      assertEquals(
         this.fixFilename("../../../JUnitUtils/ProteomicsCommon/JUnitUtils/bin"),
         FileUtils.makeFileRelative(
            new File(this.fixFilename("test/DashboardClient/build/JUnitUtils/ProteomicsCommon/JUnitUtils/bin")), 
            new File(this.fixFilename("test/DashboardClient/build/JWebServiceUtils/ProteomicsCommon/JWebServiceUtils"))
         ).toString()
      );
   }
   
   /**
    * Fix up an example filename, so that it uses '\' instead of '/' for 
    * dir separators, if run on Windows.
    */
   private String fixFilename(String fileName) {
      // File.toString uses the platform separator, so expected strings are converted the same way
      // before they are compared.
      if(File.separatorChar == '\\') {
         fileName = fileName.replace('/','\\');
      }
      return fileName;
   }
   
   public static void main(final String[] args) throws Exception {
      BaseTestCase.main(args);
   }
}
