/*
 * Parses the text export 1_10.TXT with WatersParser into a temporary folder. It checks the set of
 * files written, sorted by name, and the contents of three of them with their lines joined by |.
 * Each numbered column group gets an mz and an intensity file, and retention_time.csv holds index
 * and time separated by a tab.
 */
package edu.duke.cabig.rproteomics.services.impl.parsers;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * WatersParser on the small MassLynx text export in test/WatersParser.
 */
public class WatersParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String lines(String name) throws Exception {
		return String.join("|", Files.readAllLines(new File(tmp.getRoot(), name).toPath()));
	}

	@Test
	public void writesColumnAndRetentionTimeFiles() throws Exception {
		new WatersParser().parseRawFile(new File("test/WatersParser/1_10.TXT"), tmp.getRoot());
		assertEquals("[columns1_intensity.dat, columns1_mz.dat, columns2_intensity.dat, columns2_mz.dat, retention_time.csv]",
			Arrays.toString(Arrays.stream(tmp.getRoot().list()).sorted().toArray()));
		assertEquals("1000.1234|1000.5678", lines("columns1_mz.dat"));
		assertEquals("7|9|3", lines("columns2_intensity.dat"));
		assertEquals("1\t0.017|2\t0.034", lines("retention_time.csv"));
	}
}
