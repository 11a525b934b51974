/*
 * Drives ProteomicsDataTranslator's main with -infile, -outfile, -informat, -outformat and -quiet,
 * chaining conversions through files in a temporary folder. One test takes a CSV spectrum to mzXML
 * and back and compares every number. The other turns a folder of two CSV files into one mzXML
 * run, then checks scan numbers, start positions and StatML dimensions after further conversions.
 * numbers and all pull values out of the output files by pattern, so the checks do not depend on
 * layout.
 */
package edu.duke.cabig.rproteomics.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ProteomicsDataTranslator's command line on CSV spectra written here.
 */
public class ProteomicsDataTranslatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void translate(File in, File out, String inFormat, String outFormat) throws Throwable {
		ProteomicsDataTranslator.main(new String[] {"-infile", in.getPath(), "-outfile", out.getPath(),
			"-informat", inFormat, "-outformat", outFormat, "-quiet"});
	}

	/** The numbers of a CSV file, header lines left out. */
	private static double[] numbers(File csv) throws Exception {
		ArrayList<Double> values = new ArrayList<>();
		for (String line : Files.readAllLines(csv.toPath())) {
			// Header lines start with M/Z and are skipped. The rest split on commas or whitespace
			// with empty pieces dropped, so "1.5, 2.5" and "1.5,2.5" give the same numbers.
			if (!line.startsWith("M/Z")) {
				for (String value : line.split("[,\\s]+")) {
					if (!value.isEmpty()) values.add(Double.valueOf(value));
				}
			}
		}
		return values.stream().mapToDouble(Double::doubleValue).toArray();
	}

	private static ArrayList<String> all(String regex, File file) throws Exception {
		ArrayList<String> found = new ArrayList<>();
		// Collects capture group 1 of each match in file order, so the regex must have one group.
		Matcher m = Pattern.compile(regex).matcher(new String(Files.readAllBytes(file.toPath())));
		while (m.find()) found.add(m.group(1));
		return found;
	}

	/** csv to mzXML and back to csv keeps the spectrum. */
	@Test
	public void spectrumSurvivesCsvToMzXmlAndBack() throws Throwable {
		File csv = tmp.newFile("spectrum.csv");
		Files.write(csv.toPath(), "M/Z,Intensity\n2000.0,10.5\n2002.5,12.25\n2005.0,7.75\n2007.5,3.0\n".getBytes());
		File mzxml = new File(tmp.getRoot(), "spectrum.mzxml");
		translate(csv, mzxml, "csv", "mzxml");
		File back = new File(tmp.getRoot(), "back.csv");
		translate(mzxml, back, "mzxml", "csv");
		// Tolerance 0: the values are exact in binary, so the trip through mzXML must not change
		// any of them.
		assertArrayEquals(numbers(csv), numbers(back), 0);
	}

	/** A folder of CSV files becomes one mzXML run; its scans keep their numbers and start in scanFeatures files and in StatML. */
	@Test
	public void scansKeepTheirNumbersAndStart() throws Throwable {
		File csvDir = tmp.newFolder("csv");
		Files.write(new File(csvDir, "a.csv").toPath(), "1500.0,1.5\n1501.0,2.5\n".getBytes());
		Files.write(new File(csvDir, "b.csv").toPath(), "1600.0,4.5\n1601.0,5.5\n".getBytes());
		File mzxml = new File(tmp.getRoot(), "run.mzxml");
		// A folder as input becomes one run with a scan per file.
		translate(csvDir, mzxml, "csv", "mzxml");

		File sfDir = tmp.newFolder("scanfeatures");
		translate(mzxml, sfDir, "mzxml", "scanfeatures");
		// Writing to a folder gives a file per scan named after the mzXML file, and the second
		// file must carry scan number 2.
		assertEquals("[2]", all("<scanNumber>(\\d+)<", new File(sfDir, "run_scan_2.xml")).toString());

		File statml = new File(tmp.getRoot(), "run.statml");
		translate(mzxml, statml, "mzxml", "statml");
		File sf = new File(tmp.getRoot(), "run.scanfeatures");
		translate(statml, sf, "statml", "scanfeatures");
		assertEquals("[1, 2]", all("<scanNumber>(\\d+)<", sf).toString());
		// scanStartPos is each scan's first m/z, so 1500 and 1600.
		assertEquals("[1500, 1600]", all("<scanStartPos>([^<]+)<", sf).toString());

		// one CSV file holds both scans, each under its own header
		File csv = new File(tmp.getRoot(), "run.csv");
		translate(mzxml, csv, "mzxml", "csv");
		translate(csv, statml, "csv", "statml");
		// The regex captures every dimensions attribute, and exactly one, reading 2,4, must come
		// out of the combined CSV.
		assertEquals("[2,4]", all("dimensions=\"([^\"]+)\"", statml).toString());
	}
}
