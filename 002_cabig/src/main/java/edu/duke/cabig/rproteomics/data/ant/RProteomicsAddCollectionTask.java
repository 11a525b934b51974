/*
 * Ant task that connects to the database on hostName without a working collection and adds the
 * collection named by its collection attribute. Any failure is printed and rethrown as a
 * BuildException, and the database is closed on every path with close errors ignored.
 */
package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This adds an exist data collection
 * 
 * Required attributes: collection
 * 
 * Other attributes hostName
 */

public class RProteomicsAddCollectionTask extends Task {

	// attributes
	private String hostName;

	private String collection;

	public void execute() throws BuildException {
		// No existence check is made before adding, unlike in the initialization program.
		RProteomicsDatabase db = new RProteomicsDatabase(null, hostName);

		try {
			db.open();

			db.addCollection(collection);

			System.out.println(new StringBuffer("Added collection ").append(collection).toString());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new BuildException(e);
		}
		finally {
			try {
				db.close();
			}
			catch (Exception e) {
				//Ignore exception
			}
		}
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
}
