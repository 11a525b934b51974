/*
 * Moves samples.gct into StatML Data and back, writes a ClassMembership as CLS, and writes data
 * with one shortened column. The round-trip and CLS tests compare written text exactly with the
 * resources; the third reads its output back with IOUtil. Each test deletes its temporary file in
 * finally.
 */
package org.bradabex.cabig.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.duke.cabig.javar.io.StatMLSerializer;

import gridextensions.ClassMembership;
import gridextensions.Data;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bradabex.io.IOUtil;
import org.bradabex.matrix.DatasetImpl;
import org.junit.Test;

/**
 * GCT and class memberships to and from StatML data.
 */
public class StatmlConverterTest {

	/**
	 * Resolves the name against this class's package on the classpath and returns a file path.
	 * MageConverterTest uses it too.
	 */
	static String resource(String name) throws Exception {
		return new File(StatmlConverterTest.class.getResource(name).toURI()).getPath();
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void gctThroughStatmlDataAndBack() throws Exception {
		Data data = StatmlConverter.readGctFile(resource("samples.gct"));
		assertEquals("row keys, descriptions and three samples", 5, data.getArray().length);
		assertEquals("S3", data.getArray()[4].getName());

		String gct = StatmlConverter.extractArrayInfoToFile(data);
		try {
			assertEquals(read(resource("samples.gct")), read(gct));
		} finally {
			new File(gct).delete();
		}
	}

	@Test
	public void classMembershipToClsFile() throws Exception {
		ClassMembership membership = new ClassMembership();
		membership.setClassNames(new String[] {"tumor", "normal"});
		membership.setSampleClasses(new int[] {0, 1, 1});

		String cls = StatmlConverter.extractClsInfoToFile(membership);
		try {
			assertTrue(cls, cls.endsWith(".cls"));
			assertEquals(read(resource("samples.cls")), read(cls));
		} finally {
			new File(cls).delete();
		}
	}

	@Test
	public void shortColumnIsWrittenWithMissingValues() throws Exception {
		Data data = StatmlConverter.readGctFile(resource("samples.gct"));
		// Index 3 is S2, the second sample, which is column 1. Its one value 1.5 is shorter than
		// the other columns, which have more rows.
		data.getArray()[3] = StatmlConverter.createDoubleArray("S2", new Double[] {1.5}, new StatMLSerializer());

		String gct = StatmlConverter.extractArrayInfoToFile(data);
		try {
			DatasetImpl ds = IOUtil.readDataset(gct);
			assertEquals(1.5, ds.getValue(0, 1), 0);
			// Row 1 of the shortened column has no value, so it is written and read back as NaN.
			// Column 2 (S3) keeps its value 4.75 in that row.
			assertTrue(Double.isNaN(ds.getValue(1, 1)));
			assertEquals(4.75, ds.getValue(1, 2), 0);
		} finally {
			new File(gct).delete();
		}
	}
}
