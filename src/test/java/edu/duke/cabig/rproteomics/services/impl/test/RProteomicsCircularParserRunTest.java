package edu.duke.cabig.rproteomics.services.impl.test;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.stream.Stream;

import junit.framework.TestResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the first commit's RProteomicsCircularParserTest on a copy of its data in test/, which its
 * tests write into. Left out are the three tests that check mzXML output against a schema: the
 * parsers write mzXML 2.0, whose schema the files name only by its web address.
 */
public class RProteomicsCircularParserRunTest {

	private static final String[] TESTS = {"testCSVToMzXMLParsing", "testCSVToScanFeaturesParsing",
		"testScanFeaturesToCSV", "testStatMLToCSVParsing", "testCSVToStatMLParsing", "testScanFeaturesToMzXML",
		"testStatMLToMzXML", "testScanFeaturesToStatML", "testStatMLToScanFeatures"};

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void returnLegsOfTheParsers() throws Exception {
		// the folders test/<Format>To<Format>, each with an empty convertout for the results
		Path data = Paths.get("test");
		try (Stream<Path> files = Files.walk(data)) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.getNameCount() > 1 && p.getName(1).toString().contains("To"))::iterator) {
				Path copy = tmp.getRoot().toPath().resolve(data.relativize(file).toString());
				if (!Files.isDirectory(file)) {
					Files.createDirectories(copy.getParent());
					Files.copy(file, copy);
				} else if (file.getParent().equals(data)) {
					Files.createDirectories(copy.resolve("convertout"));
				}
			}
		}
		System.setProperty("RProteomicsCircularParserTest.testRoot", tmp.getRoot().getPath());
		System.setProperty("RProteomicsCircularParserTest.dataModelDir", new File("data_model").getAbsolutePath());
		try {
			RProteomicsCircularParserTest test = new RProteomicsCircularParserTest(TESTS[0]);
			test.setNames(TESTS);
			TestResult result = new TestResult();
			for (int i = 0; i < TESTS.length; i++) {
				test.run(result);
			}
			StringBuilder failures = new StringBuilder();
			for (Enumeration e = result.failures(); e.hasMoreElements(); ) failures.append(e.nextElement()).append('\n');
			for (Enumeration e = result.errors(); e.hasMoreElements(); ) failures.append(e.nextElement()).append('\n');
			assertEquals("", failures.toString());
			assertEquals(TESTS.length, result.runCount());
		} finally {
			System.clearProperty("RProteomicsCircularParserTest.testRoot");
			System.clearProperty("RProteomicsCircularParserTest.dataModelDir");
		}
	}
}
