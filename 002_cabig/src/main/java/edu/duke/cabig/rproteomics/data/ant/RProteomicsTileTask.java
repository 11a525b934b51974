package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.util.ScanFeaturesUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * This loads ScanFeatures XML documents from the file system, tiles them and writes the results
 * to outDir
 * 
 * Nested Elements: See ant documentation
 */

public class RProteomicsTileTask extends Task {
	// attributes
	private File outDir;

	private ArrayList fileSets = new ArrayList();

	/**
	 * -1 means not set; unset values are passed to tile unchanged.
	 */
	private int startIndex = -1;

	private int endIndex = -1;

	private double startMz = -1;

	private double endMz = -1;

	public void execute() throws BuildException {
		try {
			// create the output directory
			outDir.mkdirs();
			int count = 0;
			// Iterate over filesets, and process selected files in each one
			final int fileSetCount = fileSets.size();
			for (int i = 0; i < fileSetCount; i++) {
				FileSet fs = (FileSet) fileSets.get(i);
				// Scan the directory looking for files
				final DirectoryScanner ds = fs.getDirectoryScanner(getProject());
				// Get base directory to prepend to file names in the input
				// document
				final File baseDir = ds.getBasedir();
				final String xmlFiles[] = ds.getIncludedFiles();
				// Load each xml file performs tiling
				for (int k = 0; k < xmlFiles.length; k++) {
					final File inFile = new File(baseDir, xmlFiles[k]);
					// The output keeps the input's path relative to its fileset base, placed under
					// outDir.
					final File outFile = new File(outDir, xmlFiles[k]);
					final RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
					final ScanFeatures scanFeatures = (ScanFeatures) marshaller.unmarshalFromXML(
							ScanFeatures.class, inFile);
					// When set, the m/z bounds replace startIndex and endIndex and are looked up
					// again for each file, because the same m/z can fall at a different index in
					// each document.
					if (startMz != -1)
						startIndex = ScanFeaturesUtils.findIndex(scanFeatures, startMz);
					if (endMz != -1)
						endIndex = ScanFeaturesUtils.findIndex(scanFeatures, endMz) + 1;
					ScanFeaturesUtils.tile(scanFeatures, startIndex, endIndex);
					marshaller.marshalToXML(scanFeatures, outFile);
					count++;
				}
			}
			// Prints "Tiled 1 ScanFeatures document" or "Tiled 4 ScanFeatures documents".
			System.out.println(new StringBuffer("Tiled ").append(count).append(" ScanFeatures document").append(
					count == 1 ? "" : "s").toString());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new BuildException(e);
		}
	}

	public void addFileset(FileSet set) {
		fileSets.add(set);
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public File getOutDir() {
		return outDir;
	}

	public void setOutDir(File outDir) {
		this.outDir = outDir;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public double getEndMz() {
		return endMz;
	}

	public void setEndMz(double endMz) {
		this.endMz = endMz;
	}

	public ArrayList getFileSets() {
		return fileSets;
	}

	public void setFileSets(ArrayList fileSets) {
		this.fileSets = fileSets;
	}

	public double getStartMz() {
		return startMz;
	}

	public void setStartMz(double startMz) {
		this.startMz = startMz;
	}
}
