/*
 * Runs the shared paste and list checks, plus a named-list round trip, against a client that
 * drives R from the command line with a bridge source file and library. setUpOnce resolves the R
 * and bridge paths and creates a scratch directory. When performInstall is set, setUpOnce also
 * copies the bridge files into the R bin directory and backs up any files they replace.
 * tearDownOnce then puts those backups back before the scratch directory is deleted.
 */
package edu.duke.cabig.javar.test;

import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.javar.services.StatRCmdClient;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class StatRCmdClientTest extends AbstractStatClientTest {
  private File ossSource;
  private File rBinDir;
  private File rCmd;
  private File ossDll;
  private File nativeDir;
  private File tempDir;
  private boolean performInstall = false;
  private File testFile;

  public StatRCmdClientTest(String name) {
    super(name);
  }
  
  public void setUpOnce() throws Exception {
    super.setUpOnce();
    // Later defaults are built from fields set by earlier calls: rCmd from rBinDir, and ossDll and
    // ossSource from nativeDir. Keep these calls in this order.
    super.initTestValue("rBinDir","C:\\Program Files\\R\\r-2.2.0\\bin");
    super.initTestValue("rCmd",new File(rBinDir,"Rcmd.exe").toString());
    super.initTestValue("nativeDir",new File("native_R").toString());
    super.initTestValue("ossDll",new File(nativeDir,"RBridge.dll").toString());
    super.initTestValue("ossSource",new File(nativeDir,"RBridge.R").toString());
    super.initTestValue("tempDir",File.createTempFile("StatRCmdClientTest","dir").toString());
    // createTempFile yields a unique path as a file. Deleting it and making a directory of the
    // same name turns that path into a scratch directory.
    tempDir.delete();
    tempDir.mkdir();
    super.initTestValue("testFile",new File(testDir,"test.R").getAbsoluteFile().toString());
    
    if (performInstall) {
      copyNativeFiles();
    }
  }
  
  public void tearDownOnce() throws Exception {
    if (performInstall) {
      uncopyNativeFiles();
    }
    // Runs after the restore step, so the backups are copied back before the scratch directory and
    // its contents are removed.
    FileUtils.deleteRecursive(tempDir);
  }
  
  private void copyNativeFiles() throws IOException {
    File[] files = nativeDir.listFiles();
    for (int i=0; i < files.length; i++) {
      if (files[i].isFile()) {
        File binFile = new File(rBinDir,files[i].getName());
        // An existing bin file with the same name is saved to tempDir first, so uncopyNativeFiles
        // can restore it afterwards.
        if (binFile.exists()) {
          FileUtils.copy(binFile,new File(tempDir,binFile.getName()));
        }
        FileUtils.copy(files[i],binFile);
      }
    }
  }
  
  private void uncopyNativeFiles() throws IOException {
    File[] delFiles = nativeDir.listFiles();
    for (int i=0; i < delFiles.length; i++) {
      // Deletes each bin file named like a file in nativeDir, then copies the saved originals back
      // from tempDir.
      new File(rBinDir,delFiles[i].getName()).delete();
    }
    File[] cpFiles = tempDir.listFiles();
    for (int i=0; i < cpFiles.length; i++) {
      FileUtils.copy(cpFiles[i],new File(rBinDir,cpFiles[i].getName()));
    }
  }
  
  public void testPaste() throws Exception {
    StatRCmdClient client = new StatRCmdClient(ossSource, rCmd, ossDll);
    performPasteTest(client,"paste");
  }

  public void testList() throws Exception {
    StatRCmdClient client = new StatRCmdClient(ossSource, rCmd, ossDll);
    performListTest(client,"list");
  }

  public void testNamedList() throws Exception {
    StatRCmdClient client = new StatRCmdClient(ossSource, rCmd, ossDll);
    client.addSourceFile(testFile);
    StatMLSerializer sr = new StatMLSerializer();
    Object[] ret1 = client.runRoutine("nm_hm_list", new Object[]{});
    // The first result set is serialized with a one-entry names array whose entry is null.
    String statML1 = sr.serialize(new String[1],ret1);
    // The first StatML text is fed back into R and the returned value is serialized again. The two
    // texts must compare equal as XML.
    Object[] ret2 = client.runRoutine("loadStatMLString", new Object[]{statML1});
    String statML2 = sr.serialize(new String[1], ret2);
    super.assertXmlEquals(statML2,statML1);
  }
  
  public static void main(String[] args)
    throws Exception
  {
    BaseTestCase.main(args);
  }
}
