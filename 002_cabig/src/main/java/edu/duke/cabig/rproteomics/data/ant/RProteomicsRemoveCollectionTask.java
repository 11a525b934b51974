package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This removes an exist data collection
 * 
 * Required attributes: collection
 * 
 * Other attributes hostName
 */

public class RProteomicsRemoveCollectionTask extends Task {

	// attributes
	private String hostName;

	private String collection;

	/**
	 * Any failure is printed and rethrown as a BuildException; the database is closed on every
	 * path, and close errors are ignored.
	 */
	public void execute() throws BuildException {
		// Opened with no collection; the target collection is named only in the calls below.
		RProteomicsDatabase db = new RProteomicsDatabase(null, hostName);

		try {
			db.open();
			String collectionArray[] = db.getCollections();
			for (int i = 0; i < collectionArray.length; i++) {
				// Listed names carry a leading slash; only a listed collection is removed.
				if (("/" + collection).equals(collectionArray[i])) {
					db.removeCollection(collection);
					System.out.println(new StringBuffer("Collection ").append(collection).append(
							" successfully removed").toString());
				}
			}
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
