/*
 * Fetches one stored object by its LSID from an RProteomicsDatabase and writes it as XML to a
 * given file. main parses the options and opens the database unless -test is set. It then calls
 * unloadXML once with the datatype, lsid and xmlfile values and closes the database. In test mode
 * nothing is opened, unloaded or closed. Quiet output is a static flag, shared like the one in
 * XMLSubmitter.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.MalformedLSIDException;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.JAXBException;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.projectmobius.common.MobiusException;

public class XMLUnLoader {

  /**
   * main passes null here in test mode, and then never calls unloadXML.
   */
  private RProteomicsDatabase db;

  /**
   * Static, so every instance shares the quiet setting last passed to setQuiet.
   */
  private static boolean isQuiet = false;

  private boolean isTest = false;

  public XMLUnLoader(RProteomicsDatabase db) {

    this.db = db;

  }

  /**
   * Accepted datatype values are scanfeatures, amlrun and amlroutine, spelled without the hyphen
   * that XMLSubmitter uses. Any other value writes nothing and prints the "Did Not" message.
   * Exceptions from resolving or marshalling are not caught here and go straight to main.
   */
  public void unloadXML(String datatype,
                        String inlsid,
                        String xmlfile) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException, MalformedLSIDException {

    // Set only after a marshal call returns. It decides which of the two closing messages is
    // printed.
    boolean marshalflg = false;

    if (!isQuiet) {
      System.out.println(new StringBuffer("Creating File Object for: ").append(xmlfile).toString());
    }

    // Creating the File touches nothing on disk; the file is written only when a branch below
    // marshals into it.
    File xmlFile = new File(xmlfile);

    if (!isQuiet) {
      System.out.println(new StringBuffer("Creating Class Object for: ").append(xmlfile).toString());
    }

    Class cl = null;

    // resolve the lsid and marshal the object according to the datatype
    if (datatype.equals("scanfeatures")) {

      if (!isQuiet) {
        System.out.println("Inside: datatype.equals('scanFeatures')'");
      }

      // Only this branch uses the two-argument resolveLSID and checks for a null result. A null is
      // reported and leaves marshalflg false, so no file is written.
      Object xmlobj = db.resolveLSID(new LSID(inlsid), true);

      if (xmlobj == null) {
        System.out.println(new StringBuffer("No rec found for lsid: ").append(inlsid).toString());
      } else {
        ScanFeatures scanFeatures = (ScanFeatures) xmlobj;
        new RProteomicsMarshaller().marshalToXML(scanFeatures, xmlFile);
        marshalflg = true;
      }

    } else if (datatype.equals("amlrun")) {

      if (!isQuiet) {
        System.out.println("Inside: datatype.equals('amlrun')'");
      }

      // The result is cast without a null check. A stored object of another type raises
      // ClassCastException, which propagates out of main.
      AnalysisRunSet amlrun = (AnalysisRunSet) db.resolveLSID(new LSID(inlsid));
      new RProteomicsMarshaller().marshalToXML(amlrun, xmlFile);
      marshalflg = true;

    } else if (datatype.equals("amlroutine")) {

      if (!isQuiet) {
        System.out.println("Inside: datatype.equals('amlroutine')'");
      }

      AnalysisRoutineSet amlroutine = (AnalysisRoutineSet) db.resolveLSID(new LSID(inlsid));
      new RProteomicsMarshaller().marshalToXML(amlroutine, xmlFile);
      marshalflg = true;
    }

    if (marshalflg) {
      // These closing messages print even in quiet mode.
      System.out.println(new StringBuffer("Marshalled Data Object to: ").append(xmlfile).toString());
    } else {
      System.out.println(new StringBuffer("Did Not Marshalled Data Object to: ").append(xmlfile)
          .toString());
    }

  }

  public void setQuiet(boolean isQuiet) {
    XMLUnLoader.isQuiet = isQuiet;
  }

  public void setTest(boolean isTest) {
    this.isTest = isTest;
  }

  /**
   * The same OptionBuilder rule applies: each group must end in create before the next starts.
   * Unlike XMLSubmitter, collection and hostName are optional here. When absent, the constructor
   * receives null for them, and the -test flag skips the unload rather than an insert.
   */
  public static Options getOptions() {

    OptionBuilder.withArgName("datatype");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(true);
    OptionBuilder.withDescription("the data type to query");
    Option datatype = OptionBuilder.create("datatype");

    OptionBuilder.withArgName("lsid");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(true);
    OptionBuilder.withDescription("the lsid to query");
    Option lsid = OptionBuilder.create("lsid");

    OptionBuilder.withArgName("xmlfile");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(true);
    OptionBuilder.withDescription("the output file location");
    Option xmlfile = OptionBuilder.create("xmlfile");

    OptionBuilder.withArgName("quiet");
    OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("don't print out status messages");
    Option quiet = OptionBuilder.create("quiet");

    OptionBuilder.withArgName("test");
    OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("don't actually insert documents");
    Option test = OptionBuilder.create("test");

    OptionBuilder.withArgName("collection");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("database collection name");
    Option collection = OptionBuilder.create("collection");

    OptionBuilder.withArgName("hostName");
    OptionBuilder.hasArg();
    OptionBuilder.isRequired(false);
    OptionBuilder.withDescription("database host name");
    Option hostName = OptionBuilder.create("hostName");

    Options options = new Options();
    options.addOption(datatype);
    options.addOption(lsid);
    options.addOption(xmlfile);
    options.addOption(quiet);
    options.addOption(test);
    options.addOption(collection);
    options.addOption(hostName);

    return options;
  }

  /**
   * Checked exceptions from unloadXML leave main directly, so on such a failure db.close is never
   * reached.
   */
  public static void main(String[] args) throws RProteomicsDatabaseException, MobiusException,
      IOException, JAXBException, MalformedLSIDException {
    Options options = getOptions();
    CommandLine cmd = null;

    try {
      cmd = new BasicParser().parse(options, args);
    } catch (ParseException e) {
      System.out.println(new StringBuffer("Error parsing arguments: ").append(e.getMessage())
          .toString());
      HelpFormatter formatter = new HelpFormatter();
      formatter.printHelp("XMLSubmitter", options);
      System.exit(-1);
      return;
    }

    boolean isTest = cmd.hasOption("test");
    // database access object
    RProteomicsDatabase db = null;
    // In test mode db stays null, and open, unload and close are skipped.
    if (!isTest) {
      // This constructor takes only the collection and host; no binary data directory is passed.
      db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
    }

    try {
      // setQuiet runs only later, so this check reads the option directly.
      if (!cmd.hasOption("quiet")) {
        System.out.println("Opening DB...");
      }
      if (!isTest) {
        db.open();
      }
    } catch (Exception e) {
      System.out.println(new StringBuffer("Error connecting to database: ").append(e.getMessage())
          .toString());
      System.exit(-1);
    }

    XMLUnLoader xmlsubmitter = new XMLUnLoader(db);

    xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
    xmlsubmitter.setTest(isTest);

    // The unload is skipped in test mode because db is null there.
    if (!isTest) {
      xmlsubmitter.unloadXML(cmd.getOptionValue("datatype"),
          cmd.getOptionValue("lsid"),
          cmd.getOptionValue("xmlfile"));
    }

    try {
      if (!isTest) {
        db.close();
      }
    } catch (Exception e) {
      System.out.println(new StringBuffer("Error closing connection to database: ").append(e
          .getMessage()).toString());
      System.exit(-1);
    }

  }

}
