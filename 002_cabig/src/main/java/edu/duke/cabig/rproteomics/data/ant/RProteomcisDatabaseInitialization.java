/*
 * Command-line setup for the rproteomics database that makes sure one collection and one schema
 * exist, creating each only when it is missing. It reads four positional arguments (server,
 * collection, binary data directory, schema file), opens the database, checks the collection list
 * and then the schema list, and closes the database in a finally block whatever happens. Running
 * it twice does no harm, because the second run only reports that both already exist.
 */
package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;

import java.io.File;
import java.io.IOException;

import org.projectmobius.common.MobiusException;

/**
 * Initialize the rproteomics database. Arguments: [server] [data collection] [binary data
 * directory] [schema]
 */

public class RProteomcisDatabaseInitialization {

	/**
	 * With fewer than four arguments this ends in an ArrayIndexOutOfBoundsException before any
	 * connection is made.
	 */
	public static void main(String args[]) throws MobiusException, IOException, RProteomicsDatabaseException {
		String server = args[0];
		String collection = args[1];
		String dataDir = args[2];
		String scanFeatures = args[3];

		RProteomicsDatabase db = new RProteomicsDatabase(collection, server, new File(dataDir));

		db.open();
		try {
			boolean collectionExists = false;
            String[] collections = db.getCollections();
            
            for (int i = 0; i<collections.length; i++) {
            	// Listed collection names carry a leading slash, so a collection argument of data
            	// is matched against /data.
            	if(collections[i].equals(new StringBuffer("/").append(collection).toString())) {
            		collectionExists = true;
            		break;
            	}
            }
            if(!collectionExists) {
            	System.out.println(new StringBuffer("Creating collection ").append(collection).toString());
				db.addCollection(collection);
				System.out.println("  done");
            }
            else 
            	System.out.println(new StringBuffer("Collection ").append(collection)
    					.append(" already exists").toString());
            
            boolean schemaExists = false;
            String[] schemas = db.getSchemas();
            // A schema is listed by the last part of its namespace in lower case, which names its
            // file, e.g. scanfeatures for scanFeatures.xsd.
            String schemaName = new File(scanFeatures).getName().replaceFirst("\\.xsd$", "").toLowerCase();
            
            for (int i = 0; i<schemas.length; i++) {
            	if(schemas[i].equals(schemaName)) {
            		schemaExists = true;
            		break;
            	}
            }
            if(!schemaExists) {
            	System.out.println(new StringBuffer("Creating schema ").append(scanFeatures).toString());
				// The schema is added from the file path as given, while the check above used only
				// the lowercased base name of that file.
				db.addSchema(new File(scanFeatures));
				System.out.println("  done");
            }
            else 
            	System.out.println(new StringBuffer("Schema ").append(schemaName).append(" already exists").toString());
		}
		finally {
			try {
				// Close failures are swallowed so they cannot replace an exception thrown in the
				// try block.
				db.close();
			}
			catch (Exception e) {
				//Ignore exception
			}
		}
	}

}
