/*
 * Builds three derived bioassays by hand and has MageConverter write them out. The bioassays share
 * one three-reporter dimension and one "signal" quantitation type. The readGctFile call on the
 * sample must only finish without an exception. The written file is found by comparing listings of
 * the system temp folder taken before and after the call.
 */
package org.bradabex.cabig.util;

import static org.junit.Assert.assertEquals;

import gridextensions.DerivedBioAssay;
import gridextensions.DerivedBioAssayData;
import gridextensions.QuantitationType;
import gridextensions.QuantitationTypeDimension;
import gridextensions.Reporter;
import gridextensions.ReporterDimension;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * MageConverter as the first commit left it: it reads a GCT and walks bioassays into a new temporary GCT file.
 */
public class MageConverterTest {

	@Test
	public void bioassaysToTemporaryGctFile() throws Exception {
		MageConverter.readGctFile(StatmlConverterTest.resource("samples.gct"));

		ReporterDimension reporters = new ReporterDimension();
		reporters.setReporters(new Reporter[] {new Reporter(), new Reporter(), new Reporter()});
		DerivedBioAssay[] assays = new DerivedBioAssay[3];
		for (int i = 0; i < assays.length; i++) {
			QuantitationType signal = new QuantitationType();
			signal.setName("signal");
			QuantitationTypeDimension types = new QuantitationTypeDimension();
			types.setQuantitationTypes(new QuantitationType[] {signal});
			DerivedBioAssayData data = new DerivedBioAssayData();
			data.setQuantitationTypeDimension(types);
			data.setDesignElementDimension(reporters);
			assays[i] = new DerivedBioAssay();
			assays[i].setName("S" + (i + 1));
			assays[i].setDerivedBioAssayData(new DerivedBioAssayData[] {data});
		}
		// The three reporters of the shared ReporterDimension give a count of 3.
		assertEquals(3, MageConverter.getCount(MageConverter.getDesignElementDimension(assays)));

		Set<File> before = bioassayFiles();
		new MageConverter().extractMageToFile(assays);
		Set<File> made = bioassayFiles();
		// Removing the earlier listing leaves only files made by this call, even if earlier runs
		// left bioassay*.gct files behind.
		made.removeAll(before);
		for (File f : made) {
			// Deletion runs before the assertion, so the new files are removed even when the count
			// is wrong.
			f.delete();
		}
		assertEquals(1, made.size());
	}

	private static Set<File> bioassayFiles() {
		File[] files = new File(System.getProperty("java.io.tmpdir"))
			.listFiles((dir, name) -> name.startsWith("bioassay") && name.endsWith(".gct"));
		return new HashSet<File>(Arrays.asList(files));
	}
}
