/*
 * Exports database objects to XML files. For each whitespace-separated LSID in a text file, it
 * resolves the object from an RProteomicsDatabase and marshals it into the output directory. Ant
 * fills the four fields through the setters before it calls execute.
 */
package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class RProteomicsUnloadTask extends Task {
	private String hostName;
	private String collection;
	private File lsidFile;
	private File outDir;

	/**
	 * Routine called by ant
	 */
	public void execute() throws BuildException {
		// Created outside the try so the finally block can close it. An exception from this
		// constructor is not wrapped in a BuildException.
		RProteomicsDatabase db = new RProteomicsDatabase(collection, hostName);
		BufferedReader br = null;
		try {
			db.open();
			br = new BufferedReader(new FileReader(lsidFile));
			RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
			String line = null;
			while ((line = br.readLine()) != null) {
				// Tokens are split on whitespace, so one line may hold several LSIDs and a blank
				// line yields none.
				StringTokenizer st = new StringTokenizer(line);
				while (st.hasMoreTokens()) {
					LSID lsid = new LSID(st.nextToken());
					Object obj = db.resolveLSID(lsid);
					// The file name uses only the LSID's object part, so two LSIDs with the same
					// object part both target one file.
					marshaller.marshalToXML(obj, new File(outDir, lsid.getObject() + ".xml"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure stops the loop and fails the build with its cause attached. Files
			// already written stay in outDir.
			throw new BuildException(e);
		} finally {
			// Close errors are ignored so they cannot replace an exception already thrown. db is
			// closed even when open failed.
			try {
				if (br != null)
					br.close();
			} catch (Exception e) {
				// do nothing. 
			}
			try {
				db.close();
			} catch (Exception e) {
				// do nothing. 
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
	public File getLsidFile() {
		return lsidFile;
	}
	public void setLsidFile(File lsidFile) {
		this.lsidFile = lsidFile;
	}
	public File getOutDir() {
		return outDir;
	}
	public void setOutDir(File outDir) {
		this.outDir = outDir;
	}
}
