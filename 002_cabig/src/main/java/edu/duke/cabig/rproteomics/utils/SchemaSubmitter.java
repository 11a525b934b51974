/*
 * Command-line tool that inserts every .xsd file in one directory into an RProteomicsDatabase
 * through addSchema. main parses the options, opens the database unless in test mode, calls
 * loadSchema on the given directory, closes the database and exits with -1 if any insert failed.
 * loadSchema stops at the first failure and records it in the failed field, which main reads after
 * closing. Test mode lists and reports the files but does not touch the database.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class SchemaSubmitter {
    private RProteomicsDatabase db;
    /**
     * Static, so setQuiet changes the value used by main and all instances.
     */
    private static boolean isQuiet = false;
    private boolean isTest = false;
    /**
     * Set by loadSchema on the first failed insert; main reads it after closing the database to
     * choose exit status -1.
     */
    private boolean failed = false;

    public SchemaSubmitter(RProteomicsDatabase db) {
        this.db = db;
    }

    /**
     * Only names ending in ".xsd" directly inside schemadir are taken. The match is
     * case-sensitive, so ".XSD" files are skipped. Needs a non-null db whenever such files exist,
     * unless test is set.
     */
    public void loadSchema(File schemadir) {
        // File.list returns the names in no guaranteed order, so schemas are inserted in an order
        // the filesystem decides.
        String[] fileNames = schemadir.list(new FilenameFilter() {
            public boolean accept(File schemadir, String name) {
                return name.toString().endsWith(".xsd");
            }
        });

        // list returns null if schemadir is not a directory or cannot be read; that case and an
        // empty match both print this warning, even when quiet, and leave failed false.
        if(fileNames == null || fileNames.length == 0) {
            System.out.println("Warning: no files found");
            return;
        }

        if(!isQuiet) {
            System.out.println("Loading " + fileNames.length + " file(s)");
        }

        int insertCount = 0;
        for(int i = 0; i < fileNames.length; i++) {
            String fileName = fileNames[i];
            try {
                File schemaFile = new File(schemadir, fileNames[i]);
                if(!isQuiet) {
                    System.out.println("Inserting Schema: " + schemaFile);
                }
                if(!isTest) {
                    db.addSchema(schemaFile);
                }
            }
            catch(Throwable t) {
                System.out.println("Error loading schema: " + fileName + ": " + t.getMessage());
                System.out.println("Quitting");
                failed = true;
                t.printStackTrace();
                return;
            }
        }
        if(!isQuiet) {
            System.out.println("Successfully inserted schema...");
        }
    }

    public void setQuiet(boolean isQuiet) {
        this.isQuiet = isQuiet;
    }

    public void setTest(boolean isTest) {
        this.isTest = isTest;
    }

    /**
     * Only schemadir is required; quiet and test are flags, and collection and hostName take
     * values.
     */
    public static Options getOptions() {
        OptionBuilder.withArgName("schemadir");
        OptionBuilder.hasArg();
        OptionBuilder.isRequired(true);
        OptionBuilder.withDescription("the input directory with schema files");
        Option schemadir = OptionBuilder.create("schemadir");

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
        options.addOption(schemadir);
        options.addOption(quiet);
        options.addOption(test);
        options.addOption(collection);
        options.addOption(hostName);

        return options;
    }

    public static void main(String[] args) {
        Options options = getOptions();

        CommandLine cmd = null;
        try {
            cmd = new BasicParser().parse(options, args);
        }
        catch(ParseException e) {
            System.out.println("Error parsing arguments: " + e.getMessage());
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("SchemaSubmitter", options);
            System.exit(-1);
            return;
        }

        boolean isTest = cmd.hasOption("test");
        isQuiet = cmd.hasOption("quiet");

        RProteomicsDatabase db = null;
        if(!isTest) {
            // collection and hostName may be null when they are not given.
            db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
        }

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
            // Failing to open ends the process with -1 before any schema is read.
            System.exit(-1);
        }

        SchemaSubmitter xsdsubmitter = new SchemaSubmitter(db);
        xsdsubmitter.setQuiet(cmd.hasOption("quiet"));
        xsdsubmitter.setTest(isTest);
        xsdsubmitter.loadSchema(new File(cmd.getOptionValue("schemadir")));

        try {
            if(!isTest) {
                db.close();
            }
        }
        catch(Exception e) {
            System.out.println("Error closing connection to database: " + e.getMessage());
            System.exit(-1);
        }
        // Checked after the close step, so the database is closed before a failed load gives exit
        // status -1.
        if(xsdsubmitter.failed) {
            System.exit(-1);
        }
    }
}
