package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;

import java.io.File;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * This adds a sequence of schemas to eXist
 * 
 * Required attributes: collection
 * 
 * Other attributes hostName
 * 
 * @see RProteomicsDatabase#addSchema(File)
 */

public class RProteomicsAddSchemaTask extends Task {

	// attributes
	private String hostName;

	private String collection;

	/**
	 * Holds the nested fileset elements in the order Ant supplies them through addFileset.
	 */
	private ArrayList fileSets = new ArrayList();

	public void execute() throws BuildException {
		RProteomicsDatabase db = new RProteomicsDatabase(collection, hostName);

		try {
			db.open();
			// Iterate over filesets, and process selected files in each one
			final int count = fileSets.size();
			for (int i = 0; i < count; i++) {
				FileSet fs = (FileSet) fileSets.get(i);
				// Scan the directory looking for files
				final DirectoryScanner ds = fs.getDirectoryScanner(getProject());
				// Get base directory to prepend to file names in the input
				// document
				final File baseDir = ds.getBasedir();
				// Included file names are relative to baseDir, so each is joined with it below.
				final String xmlFiles[] = ds.getIncludedFiles();
				// Add each file as a schema
				for (int k = 0; k < xmlFiles.length; k++) {
					final File xmlFile = new File(baseDir, xmlFiles[k]);
					// A failure stops the task at this file; files after it are not attempted, and
					// schemas added before it are not undone here.
					db.addSchema(xmlFile);
					System.out.println(new StringBuffer("Added schema ").append(xmlFile).toString());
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

	/**
	 * Ant calls this once for each nested fileset element.
	 */
	public void addFileset(FileSet set) {
		fileSets.add(set);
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
