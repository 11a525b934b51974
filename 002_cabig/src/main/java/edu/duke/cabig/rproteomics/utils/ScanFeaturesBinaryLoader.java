/*
 * Command-line tool that looks up a scan-features record by LSID in an RProteomicsDatabase and
 * asks the database to write out the binary data of every feature that has base64 content. main
 * parses the options from getOptions, opens the database, configures a loader with the quiet and
 * test flags, runs loadScanFeaturesBinary and then closes the database. In test mode no database
 * object is built, so nothing is opened, resolved, written or closed. The quiet flag is static and
 * is shared by main and every instance.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;

import java.io.File;
import java.util.Iterator;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Class required to load scanfeatures binary data
 *
 */

public class ScanFeaturesBinaryLoader {
    /**
     * Null when main runs in test mode; loadScanFeaturesBinary only uses it when isTest is false.
     */
    private RProteomicsDatabase db;
    /**
     * Static, so setQuiet writes through an instance reference but changes the single value that
     * main and every loader read.
     */
    private static boolean isQuiet = false;
    private boolean isTest = false;


    /**
     * Constructor to load a scanfeatures data profile binaries
     * @param db
     */
    public ScanFeaturesBinaryLoader(RProteomicsDatabase db) {
        this.db = db;
    }


    /**
     * Only the exact, case-sensitive datatype "scanfeatures" is handled. Any other value prints an
     * error and returns normally, so main still closes the database and the process exits with
     * status zero.
     */
    public void loadScanFeaturesBinary(String datatype, String inlsid) throws Exception {

        if(!isQuiet) {
            System.out.println("Inside: loadScanFeaturesBinary");
        }
        boolean marshalflg = false;

        if(datatype.equals("scanfeatures")) {

            if(!isQuiet) {
                System.out.println("Calling db.writeBinary(String inlsid)");
            }
            if(!isTest) {
                // The cast throws ClassCastException if the LSID resolves to another type. A null
                // result makes the getFeature call below throw. Either exception propagates out of
                // main before the close step runs.
                ScanFeatures scanFeatures = (ScanFeatures)db.resolveLSID(new LSID(inlsid), true);
                for (Iterator i = scanFeatures.getFeature().iterator(); i.hasNext();) {
                    FeatureType feature = (FeatureType)i.next();
                    // Features without base64 content are skipped. For example, with three
                    // features of which only one has base64 set, writeBinary is called once, with
                    // that feature's name.
                    if (feature.getBase64() != null) {
                        db.writeBinary(scanFeatures, feature.getName());
                    }
                }
            }

        }
        else{
            // Printed even in quiet mode.
            System.out.println("Error - Expecting a scanfeatures type");
        }

         if(!isQuiet) {
            System.out.println("Back Inside: loadScanFeaturesBinary");
        }


    }

    public void setQuiet(boolean isQuiet) {
        this.isQuiet = isQuiet;
    }

    public void setTest(boolean isTest) {
        this.isTest = isTest;
    }

    /**
     * OptionBuilder holds static state that each create call uses up, so each run of calls from
     * withArgName to create must finish before the next option begins. quiet and test take no
     * argument and act as flags. datatype, lsid and datadir are required, so parsing fails without
     * them even in test mode.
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

        OptionBuilder.withArgName("datadir");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired(true);
        OptionBuilder.withDescription("dir to output file");
        Option datadir = OptionBuilder.create("datadir");


        Options options = new Options();
        options.addOption(datatype);
        options.addOption(lsid);
        options.addOption(quiet);
        options.addOption(test);
        options.addOption(collection);
        options.addOption(hostName);
        options.addOption(datadir);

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
            formatter.printHelp("XMLSubmitter", options);
            System.exit(-1);
            return;
        }

        boolean isTest = cmd.hasOption("test");

        RProteomicsDatabase db = null;
        if(!isTest) {
            // collection and hostName are optional and may be null here. datadir is required, so
            // the File always gets a path.
            db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"), new File(cmd.getOptionValue("datadir")));
        }

        // Set before the open step so that the "Opening DB..." message already follows the flag.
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
            // A failure to open ends the process with -1 before any loading starts.
            System.out.println("Error connecting to database: " + e.getMessage());
            System.exit(-1);
        }

        ScanFeaturesBinaryLoader xmlsubmitter = new ScanFeaturesBinaryLoader(db);
        xmlsubmitter.setQuiet(cmd.hasOption("quiet"));
        xmlsubmitter.setTest(isTest);
        xmlsubmitter.loadScanFeaturesBinary(cmd.getOptionValue("datatype"), cmd.getOptionValue("lsid"));


        try {
            if(!isTest) {
                db.close();
            }
        }
        catch(Exception e) {
            System.out.println("Error closing connection to database: " + e.getMessage());
            System.exit(-1);
        }
    }

}
