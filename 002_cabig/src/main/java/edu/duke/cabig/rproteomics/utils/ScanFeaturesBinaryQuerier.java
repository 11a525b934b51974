/*
 * Command-line tool that resolves an LSID to a scan-features record and prints the binary data of
 * one named feature, as read through RProteomicsDatabase.readBinary. main parses the options,
 * opens the database unless in test mode, runs queryScanFeaturesBinary and closes the database. In
 * test mode the query is skipped entirely, because the query method itself does not check isTest
 * and needs a live database. Results and errors go to standard output, most of them only when
 * quiet is off.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class ScanFeaturesBinaryQuerier {
    /**
     * Null in test mode; main never calls the query then, so it is not used.
     */
    private RProteomicsDatabase db;
    /**
     * Static, so setQuiet changes the one value shared by main and all instances.
     */
    private static boolean isQuiet = false;
    private boolean isTest = false;

    public ScanFeaturesBinaryQuerier(RProteomicsDatabase db) {
        this.db = db;
    }

    /**
     * Handles only the exact datatype "scanfeatures". Any other value does nothing and prints
     * nothing, not even in verbose mode. feature names the feature whose binary data is read.
     */
    public void queryScanFeaturesBinary(String datatype, String inlsid, String feature) throws Exception {

        if(!isQuiet) {
            System.out.println("Inside: queryScanFeaturesBinary");
        }
        boolean marshalflg = false;
        Class cl = null;

        if(datatype.equals("scanfeatures")) {

            if(!isQuiet) {
                System.out.println("Inside: datatype.equals(\'scanFeatures\')\'");
            }

            if(!isQuiet) {
                System.out.println("Calling db.resolveLSID");
            }
            // Uses the single-argument resolveLSID; a null result leads to the "not found" branch
            // below instead of an exception.
            Object xmlobj = this.db.resolveLSID(new LSID(inlsid));

            if(xmlobj != null){
                // Printed whatever the quiet setting is.
                System.out.println(new StringBuffer("xmlobj: ").append(xmlobj).toString());
                // Throws ClassCastException if the LSID resolves to an object of another type.
                ScanFeatures scanFeatures = (ScanFeatures) xmlobj;
                if(!isQuiet) {
                    System.out.println(new StringBuffer("scanFeatures: ").append(scanFeatures.toString()).toString());
                }

                if(!isQuiet) {
                    System.out.println("Calling db.readBinary");
                }
                // readBinary is static and takes the record and the feature name. Its result is
                // wrapped in a one-element array, so encodeArr[0] is the value that was read.
                String encodeArr[] = {RProteomicsDatabase.readBinary(scanFeatures, feature)};

                if(!isQuiet) {
                    System.out.println("Back Inside: queryScanFeaturesBinary...");
                }

                // A null read result is reported as a read error. Otherwise only the first element is
                // printed, so a non-null array must have at least one entry.
                if(encodeArr[0] == null){
                    if(!isQuiet) {
                        System.out.println("\t\tError Occurred While Trying To Read Binary Data... ");
                    }
                }
                else{
                    if(!isQuiet) {
                            System.out.println(new StringBuffer("\t\tencodeString: ").append(encodeArr[0]).toString());
                    }
                }
            }
            else  {
                if(!isQuiet) {
                    // Missing LSIDs are reported only when quiet is off; the method returns
                    // normally in both cases.
                    System.out.println(new StringBuffer("LSID: '").append(inlsid).append("' was not found in DB...").toString());
                }
            }

        }
    }

    public void setQuiet(boolean isQuiet) {
        this.isQuiet = isQuiet;
    }

    public void setTest(boolean isTest) {
        this.isTest = isTest;
    }


    /**
     * Same static-builder pattern as the other tools: each option's calls must end in create
     * before the next one starts. feature is required here in addition to datatype and lsid; quiet
     * and test are flags.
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

        OptionBuilder.withArgName("feature");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired(true);
        OptionBuilder.withDescription("the data feature to read");
        Option feature = OptionBuilder.create("feature");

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
        options.addOption(feature);
        options.addOption(quiet);
        options.addOption(test);
        options.addOption(collection);
        options.addOption(hostName);

        return options;
    }

    public static void main(String[] args) throws Exception {

        Options options = getOptions();

        CommandLine cmd = null;
        try {
            cmd = new BasicParser().parse(options, args);
        }
        catch(ParseException e) {
            System.out.println("Error parsing arguments: " + e.getMessage());
            HelpFormatter formatter = new HelpFormatter();
            // Usage is printed under the name "XMLSubmitter", and the process exits with -1.
            formatter.printHelp("XMLSubmitter", options);
            System.exit(-1);
            return;
        }

        boolean isTest = cmd.hasOption("test");

        RProteomicsDatabase db = null;
        if(!isTest) {
            // Uses the two-argument constructor with no data directory. collection and hostName
            // may be null if they are not given.
            db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
        }

        isQuiet = cmd.hasOption("quiet");
        try {
            if(!isQuiet) {
                System.out.println("Opening DB...");
            }
            if(!isTest) {
                db.open();
            }
        }
        catch(Exception e) {
            System.out.println("Error connecting to database: " + e.getMessage());
            System.exit(-1);
        }

        ScanFeaturesBinaryQuerier xmlsubmitter = new ScanFeaturesBinaryQuerier(db);
        xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
        xmlsubmitter.setTest(isTest);
        // Only the query runs under this guard; in test mode db is null and the query would
        // dereference it.
        if(!isTest) xmlsubmitter.queryScanFeaturesBinary(cmd.getOptionValue("datatype"), cmd.getOptionValue("lsid"), cmd.getOptionValue("feature"));

        try {
            if(!isTest) {
                db.close();
            }
        }
        catch(Exception e) {
            System.out.println("Error closing connection to database: " + e.getMessage());
            // A close failure also ends the process with -1, after the query has already printed
            // its output.
            System.exit(-1);
        }
    }
}
