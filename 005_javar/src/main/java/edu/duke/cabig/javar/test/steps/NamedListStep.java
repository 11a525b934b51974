/*
 * Round-trip test that loads an R source file into a StatRCmdClient, runs nm_hm_list, and
 * serializes the result to StatML. It then passes that StatML to loadStatMLString, serializes that
 * result too, and asserts that the two XML documents compare equal. The source file must be added
 * before either routine runs.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.javar.services.StatRCmdClient;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;

import java.io.File;

public class NamedListStep extends Step {

  private StatRCmdClient client;
  private File rTestFile;

  public NamedListStep(StatRCmdClient client, File rTestFile) {
    this.client = client;
    this.rTestFile = rTestFile;
  }

  public void runStep() throws Throwable {

    client.addSourceFile(rTestFile);
    StatMLSerializer sr = new StatMLSerializer();
    Object[] ret1 = client.runRoutine("nm_hm_list", new Object[0]);
    String statML1 = sr.serialize(new String[] { null }, ret1);

    Object[] ret2 = client.runRoutine("loadStatMLString",
        new Object[] { statML1 });
    String statML2 = sr.serialize(new String[] { null }, ret2);

    XmlComparator comparator = new XmlComparator();
    assertTrue(comparator.isEqual(new String[] { statML2, statML1 }));
  }

}
