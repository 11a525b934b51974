/*
 * Runs TranslateXML and ProteomicsDataTranslator in child JVMs built from this JVM's java.home and
 * class path, so their System.exit ends the child and not the test runner. run returns the child's
 * exit code and sends its combined output to a log file. The success case parses the written file
 * as scanFeatures and checks the start position and step size taken from the CSV. The failure
 * cases check for nonzero exit codes, and that a failed run leaves an existing output file as it
 * was.
 */
package edu.duke.cabig.rproteomics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeaturesType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TranslateXML, which translates through RProteomicsTranslationServiceImpl, and the exit codes of
 * both translation command lines. Each runs in its own JVM, since they end with System.exit.
 */
public class TranslateXMLTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private int run(Class main, File in, String inFormat, String outFormat) throws Exception {
		// Every run writes to the same out file in the temporary folder, so a later run in a test
		// may replace an earlier one's output.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), main.getName(), "-infile", in.getPath(),
			"-outfile", new File(tmp.getRoot(), "out").getPath(), "-informat", inFormat, "-outformat", outFormat);
		pb.redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "log"));
		// waitFor blocks until the child exits and returns its exit status.
		return pb.start().waitFor();
	}

	/** csv to scanFeatures that the data model reads. */
	@Test
	public void translatesCsvToScanFeatures() throws Exception {
		File csv = tmp.newFile("spectrum.csv");
		Files.write(csv.toPath(), "2000.0,10.5\n2002.5,12.25\n2005.0,7.75\n".getBytes());
		assertEquals(0, run(TranslateXML.class, csv, "csv", "scanfeatures"));
		ScanFeaturesType sf = (ScanFeaturesType) new RProteomicsMarshaller()
			.unmarshalFromXML(ScanFeaturesType.class, new File(tmp.getRoot(), "out"));
		assertEquals(2000.0, sf.getAttributes().getScanStartPos(), 0);
		// The step is the spacing of the CSV m/z values, 2002.5 - 2000.0 = 2.5, and the start is
		// the first value, 2000.0.
		assertEquals(2.5, sf.getAttributes().getScanStepSize(), 0);
	}

	@Test
	public void failuresExitWithAnError() throws Exception {
		File csv = tmp.newFile("spectrum.csv");
		Files.write(csv.toPath(), "2000.0,10.5\n".getBytes());
		// An unknown output format and an unknown input format must each end with an error code.
		assertNotEquals(0, run(TranslateXML.class, csv, "csv", "pdf"));
		assertNotEquals(0, run(ProteomicsDataTranslator.class, csv, "pdf", "csv"));
		// not StatML: the service answers null
		assertNotEquals(0, run(TranslateXML.class, csv, "statml", "csv"));
		// out is written first, so the failing run on a missing input can be checked for leaving
		// it untouched.
		Files.write(new File(tmp.getRoot(), "out").toPath(), "kept".getBytes());
		assertNotEquals(0, run(TranslateXML.class, new File(tmp.getRoot(), "missing.csv"), "csv", "statml"));
		assertEquals("kept", new String(Files.readAllBytes(new File(tmp.getRoot(), "out").toPath())));
	}
}
