/*
 * Ant task that runs an XPath query against the database and prints the LSID of each match, one
 * per line, to outFile or to standard output. The query is either the xpath attribute taken as
 * written or one that buildXpath assembles from the filter attributes, calling
 * addScanFeaturesSearch once per filter to append an equality test to a shared buffer. The
 * database is opened before the output file, and both are released in finally. A count summary
 * always goes to standard output.
 */
package edu.duke.cabig.rproteomics.data.ant;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.junitutils.util.XmlUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.Date;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This queries the database and writes the LSIDs of the matching objects
 * 
 * Required attributes: dataType
 * 
 * Other attributes: projectValue, patient, replicate, fraction, date, outcome, scanNumber,
 * scanStartPos, scanStepSize outfile collection hostName
 * 
 * if xpath is set then all other attributes are ignored
 */

public class RProteomicsQueryTask extends Task {
	// attributes
	private String hostName;

	private String collection;

	/**
	 * When set, this replaces every filter attribute below.
	 */
	private String xpath;

	private String dataType;

	private File outFile;

	//ScanFeatures attributes

	private String projectValue;

	private String patient;

	/**
	 * Matched against the biologicalReplicate element only.
	 */
	private String replicate;

	private String fraction;

	private String date;

	private String outcome;

	private String scanNumber;

	/**
	 * Filters are compared as text, so a value must be spelled as it is stored: "1" does not match
	 * a stored "1.0".
	 */
	private String scanStartPos;

	private String scanStepSize;

	public void execute() throws BuildException {
		RProteomicsDatabase db = new RProteomicsDatabase(collection, hostName);
		PrintStream out = System.out;
		try {
			db.open();
			if (outFile != null) {
				// Opening the file truncates any earlier content. If this throws, out is still
				// System.out and the finally block leaves it open.
				out = new PrintStream(new BufferedOutputStream(new FileOutputStream(outFile)));
			}
			String myXpath = xpath;
			if (myXpath == null)
				myXpath = buildXpath();
			// dataType is passed to the database unchanged, and the returned XML strings are then
			// reduced to their LSID strings.
			String[] xml = db.query(dataType, myXpath);
			String[] lsids = RProteomicsDatabase.getLSIDStrings(xml);

			for (int i = 0; i < lsids.length; i++)
				out.println(lsids[i]);

			// The summary goes to standard output even when the LSIDs are written to a file, which
			// keeps the file to one LSID per line. One match prints "Found 1 lsid" and three print
			// "Found 3 lsids".
			System.out.println(new StringBuffer("Found ").append(lsids.length).append(" lsid").append(
					lsids.length != 1 ? "s" : "").toString());
		}catch (Exception e) {
			e.printStackTrace();
			throw new BuildException(e);
		}
		finally {
			// Only a stream this task opened is flushed and closed, so System.out stays open for
			// Ant.
			if (out != System.out) {
				out.flush();
				out.close();
			}
			try {
				// Close failures are ignored so they cannot replace an exception already thrown.
				db.close();
			}
			catch (Exception e) {
				//Ignore exception
			}
		}
	}

	/**
	 * Appends one test of the form attributes/name/text()="value" to the buffer, joined to earlier
	 * tests with " and ". A null value adds nothing, so an unset attribute never filters.
	 */
	private void addScanFeaturesSearch(Object value, String name, StringBuffer xpath) {
		if (value == null)
			return;
		if (xpath.length() > 0)
			xpath.append(" and ");
		xpath.append("attributes/");
		xpath.append(name);
		xpath.append("/text()=\"");
		//Dates are written as XML date-time strings
		if (value instanceof Date)
			value = XmlUtils.getDateTimeString((Date) value);
		xpath.append(value);
		xpath.append("\"");
	}

	/**
	 * With no filters the result is /scanFeatures/lsid. With projectValue P1 and patient 7 it is
	 * /scanFeatures[attributes/project/text()="P1" and attributes/patientID/text()="7"]/lsid. Tests
	 * appear in the order of the calls below.
	 */
	private String buildXpath() throws RemoteException {
		StringBuffer xpath = new StringBuffer();
		addScanFeaturesSearch(projectValue, "project", xpath);
		addScanFeaturesSearch(patient, "patientID", xpath);
		addScanFeaturesSearch(fraction, "fractionNumber", xpath);
		addScanFeaturesSearch(replicate, "biologicalReplicate", xpath);
		addScanFeaturesSearch(date, "date", xpath);
		addScanFeaturesSearch(outcome, "outcome", xpath);
		addScanFeaturesSearch(scanNumber, "scanNumber", xpath);
		addScanFeaturesSearch(scanStartPos, "scanStartPos", xpath);
		addScanFeaturesSearch(scanStepSize, "scanStepSize", xpath);

		// Tests are wrapped in a predicate only when at least one filter was set, because an empty
		// [] is not valid XPath.
		String xpathQuery = "/scanFeatures";
		if (xpath.length() > 0)
			xpathQuery = new StringBuffer(xpathQuery).append("[").append(xpath).append("]")
					.toString();

		// The query selects the lsid child rather than the whole scanFeatures element.
		xpathQuery = new StringBuffer(xpathQuery).append("/lsid").toString();

		return xpathQuery;

	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public File getOutFile() {
		return outFile;
	}

	public void setOutFile(File outFile) {
		this.outFile = outFile;
	}

	public String getXpath() {
		return xpath;
	}

	public void setXpath(String xpath) {
		this.xpath = xpath;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFraction() {
		return fraction;
	}

	public void setFraction(String fraction) {
		this.fraction = fraction;
	}

	public String getOutcome() {
		return outcome;
	}

	public void setOutcome(String outcome) {
		this.outcome = outcome;
	}

	public String getPatient() {
		return patient;
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public String getProjectValue() {
		return projectValue;
	}

	public void setProjectValue(String projectValue) {
		this.projectValue = projectValue;
	}

	public String getReplicate() {
		return replicate;
	}

	public void setReplicate(String replicate) {
		this.replicate = replicate;
	}

	public String getScanNumber() {
		return scanNumber;
	}

	public void setScanNumber(String scanNumber) {
		this.scanNumber = scanNumber;
	}

	public String getScanStartPos() {
		return scanStartPos;
	}

	public void setScanStartPos(String scanStartPos) {
		this.scanStartPos = scanStartPos;
	}

	public String getScanStepSize() {
		return scanStepSize;
	}

	public void setScanStepSize(String scanStepSize) {
		this.scanStepSize = scanStepSize;
	}
}
