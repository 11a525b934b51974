package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

/**
 * This loads the XML objects into eXist performs some extra operations on ScanFeatures objects
 * 
 * Required attributes: dataClass
 * 
 * Other attributes collection date outcome projectValue patientID fractionNumber hostName
 * scanStepSize scanStartPos scanNumber experimentalDataLSID lcRetentionTime processingStep
 * technicalReplicate biologicalReplicate autoSetScanNumber autoSetDate outFile binaryStore
 * binaryDataDir
 * 
 * Nested Elements: See ant documentation
 * 
 * Note: This also sets the scan numbers and date if auto settings are true
 * 
 * @see RProteomicsDatabase#insert(Object)
 */

public class RProteomicsLoadTask extends Task {
	// attributes
	private String hostName;

	private String collection;

	private Class dataClass;

	private File outFile;

	private ArrayList fileSets = new ArrayList();

	// ScanFeatures attributes
	private String projectValue;

	private String patientID;

	private String fractionNumber;

	// Set a default values (dangerous numbers) so we know if the user set
	// them or not
	private int biologicalReplicate = -1;

	private int technicalReplicate = -1;

	private String date;

	private String outcome;

	private int scanNumber = -1;

	private String processingStep;

	/**
	 * Doubles are compared to -1 exactly, so a user value of exactly -1 is indistinguishable from
	 * unset and is never applied.
	 */
	private double lcRetentionTime = -1;

	private String experimentalDataLSID;

	private double scanStartPos = -1;

	private double scanStepSize = -1;

	// If autoSet*=true then the ScanFeatures attributes are overwritten
	// before each object is inserted

	// scan number is incremented with each added object
	private boolean autoSetScanNumber = true;

	// date is set to the current
	private boolean autoSetDate = true;

	/**
	 * Only used for ScanFeatures objects; other classes are inserted without it.
	 */
	private boolean binaryStore = true;

	private File binaryDataDir;

	public void execute() throws BuildException {
		// binaryDataDir stays null when the attribute is not given.
		RProteomicsDatabase db = new RProteomicsDatabase(collection, hostName, binaryDataDir);
		PrintStream out = System.out;
		try {
			db.open();
			if (outFile != null) {
				// Only the LSID lines go to outFile; the final count is still printed to
				// System.out.
				out = new PrintStream(new BufferedOutputStream(new FileOutputStream(outFile)));
			}
			final RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
			// Counter starts at 1 and is not reset between filesets, so two filesets with 3 and 2
			// files get scan numbers 1 to 5.
			int localScanNumber = 1;
			// Created once per run, so every object loaded in one execution gets the same date.
			GregorianCalendar myDate = new GregorianCalendar();
			int count = 0;
			// Iterate over filesets, and process selected files in each one
			final int count1 = fileSets.size();
			for (int i = 0; i < count1; i++) {
				FileSet fs = (FileSet) fileSets.get(i);
				// Scan the directory looking for files
				final DirectoryScanner ds = fs.getDirectoryScanner(getProject());
				// Get base directory to prepend to file names in the input
				// document
				final File baseDir = ds.getBasedir();
				final String xmlFiles[] = ds.getIncludedFiles();
				// Load each xml file into the database, writing its LSID to
				// the output
				for (int k = 0; k < xmlFiles.length; k++) {
					// Every included file is unmarshalled as dataClass, whatever its content.
					final Object obj = marshaller.unmarshalFromXML(dataClass, new File(baseDir,
							xmlFiles[k]));
					// do corse tuning of attributes if this is a ScanFeatures
					if (obj instanceof ScanFeatures) {
						ScanFeatures sf = (ScanFeatures) obj;
						AttributesType att = sf.getAttributes();
						if (projectValue != null)
							att.setProject(projectValue);
						if (patientID != null)
							att.setPatientID(patientID);
						if (fractionNumber != null)
							att.setFractionNumber(fractionNumber);
						// A value of -1 means the number was not set
						if (biologicalReplicate != -1)
							att.setBiologicalReplicate(biologicalReplicate);
						if (technicalReplicate != -1)
							att.setTechnicalReplicate(technicalReplicate);
						if (date != null) {
							GregorianCalendar cal = new GregorianCalendar();
							// Parsed with the default locale's date-time format; text that does
							// not match throws ParseException and fails the build.
							cal.setTime(DateFormat.getDateTimeInstance().parse(date));
							att.setDate(cal);
						}
						if (outcome != null)
							att.setOutcome(outcome);
						if (scanNumber != -1)
							att.setScanNumber(scanNumber);
						if (processingStep != null)
							att.setProcessingStep(processingStep);
						if (lcRetentionTime != -1)
							att.setLcRetentionTime(lcRetentionTime);
						if (experimentalDataLSID != null)
							att.setExperimentalDataLSID(experimentalDataLSID);
						if (scanNumber != -1)
							att.setScanNumber(scanNumber);
						if (scanStartPos != -1)
							att.setScanStartPos(scanStartPos);
						if (scanStepSize != -1)
							att.setScanStepSize(scanStepSize);

						// Auto settings run after the explicit values, so with the defaults (both
						// true) they replace any scanNumber or date attribute.
						if (autoSetScanNumber)
							att.setScanNumber(localScanNumber++);
						if (autoSetDate)
							att.setDate(myDate);
					}

					LSID lsid = null;
					// ScanFeatures use the insert overload that takes binaryStore; any other class
					// uses the plain insert.
					if (obj instanceof ScanFeatures)
						lsid = db.insert((ScanFeatures) obj, binaryStore);
					else
						lsid = db.insert(obj);

					// One LSID per line, in the order the files were processed.
					out.println(lsid);

					count++;
				}
			}
			// Prints "Loaded 1 object" or "Loaded 3 objects".
			System.out.println(new StringBuffer("Loaded ").append(count).append(" object").append(
					count != 1 ? "s" : "").toString());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new BuildException(e);
		}
		finally {
			// Only a stream this task opened is closed; closing System.out would silence later
			// build output.
			if (out != System.out) {
				out.flush();
				out.close();
			}
			try {
				db.close();
			}
			catch (Exception e) {
				//Ignore exception
			}
		}
	}

	public void addFileset(FileSet set) {
		fileSets.add(set);
	}

	public boolean isAutoSetDate() {
		return autoSetDate;
	}

	public void setAutoSetDate(boolean autoSetDate) {
		this.autoSetDate = autoSetDate;
	}

	public boolean isAutoSetScanNumber() {
		return autoSetScanNumber;
	}

	public void setAutoSetScanNumber(boolean autoSetScanNumber) {
		this.autoSetScanNumber = autoSetScanNumber;
	}

	public int getBiologicalReplicate() {
		return biologicalReplicate;
	}

	public void setBiologicalReplicate(int biologicalReplicate) {
		this.biologicalReplicate = biologicalReplicate;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public Class getDataClass() {
		return dataClass;
	}

	public void setDataClass(Class dataClass) {
		this.dataClass = dataClass;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getExperimentalDataLSID() {
		return experimentalDataLSID;
	}

	public void setExperimentalDataLSID(String experimentalDataLSID) {
		this.experimentalDataLSID = experimentalDataLSID;
	}

	public String getFractionNumber() {
		return fractionNumber;
	}

	public void setFractionNumber(String fractionNumber) {
		this.fractionNumber = fractionNumber;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public double getLcRetentionTime() {
		return lcRetentionTime;
	}

	public void setLcRetentionTime(double lcRetentionTime) {
		this.lcRetentionTime = lcRetentionTime;
	}

	public String getOutcome() {
		return outcome;
	}

	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}

	public File getOutFile() {
		return outFile;
	}

	public void setOutFile(File outFile) {
		this.outFile = outFile;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getProcessingStep() {
		return processingStep;
	}

	public void setProcessingStep(String processingStep) {
		this.processingStep = processingStep;
	}

	public String getProjectValue() {
		return projectValue;
	}

	public void setProjectValue(String projectValue) {
		this.projectValue = projectValue;
	}

	public int getScanNumber() {
		return scanNumber;
	}

	public void setScanNumber(int scanNumber) {
		this.scanNumber = scanNumber;
	}

	public double getScanStartPos() {
		return scanStartPos;
	}

	public void setScanStartPos(double scanStartPos) {
		this.scanStartPos = scanStartPos;
	}

	public double getScanStepSize() {
		return scanStepSize;
	}

	public void setScanStepSize(double scanStepSize) {
		this.scanStepSize = scanStepSize;
	}

	public int getTechnicalReplicate() {
		return technicalReplicate;
	}

	public void setTechnicalReplicate(int technicalReplicate) {
		this.technicalReplicate = technicalReplicate;
	}

	public boolean isBinaryStore() {
		return binaryStore;
	}

	public void setBinaryStore(boolean binaryStore) {
		this.binaryStore = binaryStore;
	}

	public File getBinaryDataDir() {
		return binaryDataDir;
	}

	public void setBinaryDataDir(File binaryDataDir) {
		this.binaryDataDir = binaryDataDir;
	}
}
