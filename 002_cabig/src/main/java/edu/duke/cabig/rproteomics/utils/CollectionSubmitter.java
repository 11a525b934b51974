package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.projectmobius.common.MobiusException;

/**
 * Command line tool that opens the database and adds the collection named by -collection. With
 * -test, no connection is opened and nothing is created. With -quiet, status messages are
 * suppressed.
 */
public class CollectionSubmitter
{
	private RProteomicsDatabase db;

	/**
	 * This flag is static, so setQuiet on any instance changes it for the whole process, including
	 * the messages printed by main.
	 */
	private static boolean isQuiet = false;
	private boolean isTest = false;

	public CollectionSubmitter(RProteomicsDatabase db)
	{
		this.db = db;
	}

	/**
	 * If setQuiet is true information messages will be suppressed
	 * @param isQuiet Sets the quiet flag
	 */
	public void setQuiet(boolean isQuiet)
	{
		CollectionSubmitter.isQuiet = isQuiet;
	}

	/**
	 * If setTest is true no documents will actually be inserted
	 * @param isTest Sets the test flag
	 */
	public void setTest(boolean isTest)
	{
		this.isTest = isTest;
	}

	/**
	 * Get the command line options for the program
	 * @return The command line options for the program
	 */
	public static Options getOptions()
	{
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
		options.addOption(quiet);
		options.addOption(test);
		options.addOption(collection);
		options.addOption(hostName);

		return options;
	}

	/**
	 * Main method
	 * @param args Command line arguments
	 */
	public static void main(String[] args)
	{
		// define the command line arguments
		Options options = getOptions();

		// parse the command line arguments
		CommandLine cmd = null;
		try
		{
			cmd = new BasicParser().parse(options, args);
		}
		catch(ParseException e)
		{
			// print error and exit
			System.out.println("Error parsing arguments: " + e.getMessage());
			// print usage
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("DatabaseLoader", options);
			System.exit(-1);
			// System.exit never returns, but Java cannot tell that. The return lets cmd count as
			// assigned in the code below.
			return;
		}

		// apply the 'quiet' option before any status messages are printed
		isQuiet = cmd.hasOption("quiet");

		// check for the 'test' option, if true don't open database connection
		boolean isTest = cmd.hasOption("test");

		// open a connection to the database
		RProteomicsDatabase db = null;
		// In test mode db stays null, and every later use of db is guarded by !isTest.
		if (!isTest)
			db = new RProteomicsDatabase(cmd.getOptionValue("collection"), cmd.getOptionValue("hostName"));
		try
		{
			if(!isQuiet)
				System.out.println("Opening DB...");
			if (!isTest)
				db.open();
		}
		catch(Exception e)
		{
			System.out.println("Error connecting to database: " + e.getMessage());
			System.exit(-1);
		}

		if (!isTest)
		{
			// create the reference collection
			try
			{
				if(!isQuiet)
					System.out.println("Creating Collection: " + cmd.getOptionValue("collection"));
				// Any MobiusException here ends the process before the connection is closed.
				db.addCollection(cmd.getOptionValue("collection"));
				if(!isQuiet)
					System.out.println("Collection Created...");
			}
			catch(MobiusException e1)
			{
				System.out.println("Error creating a collection: " + e1.getMessage());
				System.exit(-1);
			}
		}

		CollectionSubmitter creater = new CollectionSubmitter(db);
		// This writes the same static flag that was already set from the command line.
		creater.setQuiet(cmd.hasOption("quiet"));
		creater.setTest(isTest);

		try
		{
			if (!isTest)
				db.close();
		}
		catch(Exception e)
		{
			System.out.println("Error closing connection to database: " + e.getMessage());
			System.exit(-1);
		}
	}
}
