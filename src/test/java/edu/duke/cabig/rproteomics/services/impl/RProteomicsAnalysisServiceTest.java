/*
 * Runs analysis routines through RProteomicsAnalysisServiceImpl against two spectra that are
 * stored once for the whole class, and checks each result numerically against the inputs.
 * storeSpectra creates the collection, adds every data_model schema and inserts both spectra. It
 * keeps their LSIDs and m/z-intensity arrays in static fields that every test reads, and stopMako
 * shuts the store down after the last test. settings builds the one argument array that both
 * service() and the mains are given. stored and printedDocuments turn a routine's output, whether
 * stored LSIDs or printed XML, back into arrays for the assertions.
 */
package edu.duke.cabig.rproteomics.services.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.rproteomics.data.MakoForTests;
import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.util.ScanFeaturesUtils;
import edu.duke.cabig.rproteomics.utils.RProteomicsAnalysisServiceDriver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The analysis routines, one of each family, through the service as its command lines join it, with real R running
 * the routines of stubs/R and two spectra stored in the Mako stand-in.
 */
public class RProteomicsAnalysisServiceTest {
	/**
	 * Folder holding spectrum1.xml and spectrum2.xml; the align test also hands it to main as the
	 * folder of input documents.
	 */
	private static final File SPECTRA = new File("src/test/resources/analysis");
	private static final String COLLECTION = "analysis";
	private static File root;
	private static MakoForTests mako;
	/**
	 * lsids[i] and input[i] describe the same spectrum, in file order.
	 */
	private static String[] lsids;
	/**
	 * input[i][0] is spectrum i's m/z axis and input[i][1] its intensities.
	 */
	private static double[][][] input;

	@BeforeClass
	public static void storeSpectra() throws Exception {
		mako = new MakoForTests("analysis");
		root = mako.root;
		new File(root, "data").mkdir();
		new File(root, "scratch").mkdir();
		RProteomicsDatabase db = open();
		try {
			db.addCollection(COLLECTION);
			// db is reopened after the collection is added, so the schemas and inserts go through
			// a connection opened on the new collection.
			db = open();
			for (File xsd : new File("data_model").listFiles((dir, name) -> name.endsWith(".xsd")))
				db.addSchema(xsd);
			lsids = new String[2];
			input = new double[2][][];
			for (int i = 0; i < 2; i++) {
				ScanFeatures sf = (ScanFeatures) new RProteomicsMarshaller().unmarshalFromXML(ScanFeatures.class,
						new File(SPECTRA, "spectrum" + (i + 1) + ".xml"));
				// The arrays are taken from the parsed document before the insert, so the
				// assertions compare against what was sent, not against what the database hands
				// back.
				input[i] = ScanFeaturesUtils.getMzIntensityValues(sf);
				lsids[i] = db.insert(sf).toString();
			}
		} finally {
			db.close();
		}
	}

	@AfterClass
	public static void stopMako() throws Exception {
		mako.stop();
	}

	private static RProteomicsDatabase open() throws Exception {
		RProteomicsDatabase db = new RProteomicsDatabase(COLLECTION, "localhost", new File(root, "data"));
		db.open();
		return db;
	}

	/**
	 * Order matters: 0 is the scratch folder, 1 and 2 the RBridge.R script, 3 the R command, 4 the
	 * stubs/R folder, 5 the collection, 6 the host and 7 the data folder. service() indexes into
	 * this array, and the mains receive it as their leading arguments.
	 */
	private static String[] settings() {
		File r = new File("stubs/R").getAbsoluteFile();
		return new String[] { new File(root, "scratch").getPath(), new File(r, "RBridge.R").getPath(),
				new File(r, "RBridge.R").getPath(), "R", r.getPath(), COLLECTION, "localhost", new File(root, "data").getPath() };
	}

	private static RProteomicsAnalysisServiceImpl service() {
		String[] s = settings();
		// Index 1 is passed as null and the rest mirror the command line, so direct calls and main
		// calls reach the same store and scripts.
		return new RProteomicsAnalysisServiceImpl(new File(s[0]), null, new File(s[2]), new File(s[3]), new File(s[4]), s[5], s[6], new File(s[7]));
	}

	/**
	 * The m/z and intensity values of the stored documents of new LSIDs; result i must carry the attributes of input
	 * spectrum i.
	 */
	private static double[][][] stored(String[] ret, String processingStep) throws Exception {
		assertEquals(2, ret.length);
		double[][][] values = new double[2][][];
		RProteomicsDatabase db = open();
		try {
			for (int i = 0; i < 2; i++) {
				// Each result must be a new document, so neither input LSID may come back.
				assertTrue(ret[i], !ret[i].equals(lsids[0]) && !ret[i].equals(lsids[1]));
				ScanFeatures sf = (ScanFeatures) db.resolveLSID(new LSID(ret[i]), true);
				assertEquals(processingStep, sf.getAttributes().getProcessingStep());
				// Patient IDs P-01 and P-02 tie result i to input i, so the service must return
				// its results in input order.
				assertEquals("P-0" + (i + 1), sf.getAttributes().getPatientID());
				values[i] = ScanFeaturesUtils.getMzIntensityValues(sf);
			}
		} finally {
			db.close();
		}
		return values;
	}

	/** The lines a main prints. */
	private static List<String> printed(String prefix, ThrowingRunnable main) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The buffer stands in for System.out while main runs, and the finally restores it even
		// when main throws, so later tests still print to the console.
		System.setOut(new PrintStream(buf, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		List<String> lines = new ArrayList<>();
		// \R splits on any line break. Lines without the prefix are dropped and the prefix is cut
		// from the rest; for example, "retLSID[0] = urn:..." with prefix "retLSID[" becomes "0] =
		// urn:...".
		for (String line : buf.toString().split("\\R"))
			if (line.startsWith(prefix))
				lines.add(line.substring(prefix.length()));
		return lines;
	}

	/** The scanFeatures documents that the service's main prints for a ByValue routine. */
	private static List<ScanFeatures> printedDocuments(String... routineAndArgs) throws Throwable {
		List<ScanFeatures> docs = new ArrayList<>();
		for (String line : printed("", () -> RProteomicsAnalysisServiceImpl.main(concat(settings(), routineAndArgs))))
			if (line.startsWith("<?xml"))
				docs.add((ScanFeatures) new RProteomicsMarshaller().unmarshalFromXML(ScanFeatures.class, line));
		return docs;
	}

	interface ThrowingRunnable {
		void run() throws Throwable;
	}

	private static String[] concat(String[] a, String... b) {
		// copyOf pads the tail with nulls, which arraycopy then fills, giving a followed by b.
		String[] all = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	@Test
	public void normalizeLogFromTheDriverStoresTheLogOfEachIntensity() throws Throwable {
		// The driver takes the routine name first, then the settings, then the LSIDs.
		List<String> ret = printed("retLSID[", () -> RProteomicsAnalysisServiceDriver.main(concat(concat(new String[] { "normalize_log" }, settings()), lsids)));
		// Strips the "0] = " left over after the prefix, leaving the bare LSID.
		ret.replaceAll(line -> line.replaceFirst("^\\d+\\] = ", ""));
		for (String lsid : ret) // the driver's data directory holds the new binary files
			assertTrue(new File(root, "data/" + new LSID(lsid).getObject() + "_intensity.dat").isFile());
		double[][][] out = stored(ret.toArray(new String[0]), "normalize_log");
		for (int i = 0; i < 2; i++) {
			// Every result is compared with spectrum 1's m/z axis, so the two inputs are expected
			// to share one axis.
			assertArrayEquals(input[0][0], out[i][0], 0);
			for (int k = 0; k < input[i][1].length; k++)
				assertEquals(Math.log(input[i][1][k]), out[i][1][k], 1e-12);
		}
	}

	@Test
	public void anLsidThatIsNotStoredFailsClearly() throws Exception {
		// Swapping the final character for x gives an LSID that differs from a stored one only at
		// its end. Since lsids[0] is valid, the call must fail as a whole because of the one
		// missing entry.
		String missing = lsids[0].replaceFirst(".$", "x");
		try {
			service().normalize_sqrt(new String[] { lsids[0], missing });
			fail("an LSID that is not stored was analysed");
		} catch (Exception e) {
			assertEquals("no scanFeatures document with LSID " + missing, e.getMessage());
		}
	}

	@Test
	public void denoiseWaveletSmoothsEachSpectrum() throws Exception {
		double[][][] ret = stored(service().denoise_waveletUDWT(lsids, 8, 3.0), "denoise_waveletUDWT");
		for (int i = 0; i < 2; i++) {
			double[] in = input[i][1], out = ret[i][1];
			// Smoothing must cut the roughness to under 60% of the input's, while no point moves
			// by more than 8 intensity units.
			assertTrue(roughness(out) < 0.6 * roughness(in));
			for (int k = 0; k < in.length; k++)
				assertEquals(in[k], out[k], 8);
		}
	}

	private static double roughness(double[] y) {
		// Sums the squared second differences over the interior points; for example, y = {1, 3, 2}
		// gives (1 - 6 + 2)^2 = 9, and arrays shorter than 3 give 0.
		double sum = 0;
		for (int k = 1; k < y.length - 1; k++)
			sum += Math.pow(y[k - 1] - 2 * y[k] + y[k + 1], 2);
		return sum;
	}

	@Test
	public void removeBackgroundMinusSubtractsTheSecondSetFromTheFirst() throws Exception {
		// The background set is the input set reversed, so result i is spectrum i minus spectrum 1
		// - i.
		double[][][] ret = stored(service().removeBackground_minus(lsids, new String[] { lsids[1], lsids[0] }), "removeBackground_minus");
		for (int i = 0; i < 2; i++) {
			assertArrayEquals(input[0][0], ret[i][0], 0); // the first set's m/z axis
			double[] out = ret[i][1];
			for (int k = 0; k < out.length; k++)
				assertEquals(input[i][1][k] - input[1 - i][1][k], out[k], 1e-12);
		}
	}

	@Test
	public void alignByValueFromTheMainShiftsThePeaksTogether() throws Throwable {
		// The arguments after the routine name reach the routine as strings, with SPECTRA as the
		// input folder; the results come back as printed XML, not as LSIDs.
		List<ScanFeatures> docs = printedDocuments("align_alignxByValue", "2", "5", "0.5", SPECTRA.getPath());
		assertEquals(2, docs.size());
		int[] peak = new int[2];
		for (int i = 0; i < 2; i++) {
			ScanFeatures sf = docs.get(i);
			double[] out = ScanFeaturesUtils.getMzIntensityValues(sf)[1];
			peak[i] = argmax(out);
			// shifting keeps the values
			assertEquals(max(input[Integer.parseInt(sf.getAttributes().getPatientID().substring(2)) - 1][1]), max(out), 0);
		}
		// After alignment both maxima sit at one index, and that index must be one of the two
		// inputs' peak positions.
		assertEquals(peak[0], peak[1]);
		assertTrue(peak[0] == argmax(input[0][1]) || peak[0] == argmax(input[1][1]));
	}

	@Test
	public void quantileByValueFromTheMainReadsAFolderOfCsvSpectra() throws Throwable {
		File csv = new File(root, "csv");
		csv.mkdir();
		for (int i = 0; i < 2; i++)
			try (PrintWriter w = new PrintWriter(new File(csv, "spectrum" + (i + 1) + ".csv"))) {
				for (int k = 0; k < input[i][0].length; k++)
					w.println(input[i][0][k] + "," + input[i][1][k]);
			}
		List<ScanFeatures> docs = printedDocuments("normalize_quantileByValue", "50", csv.getPath());
		assertEquals(2, docs.size());
		for (ScanFeatures sf : docs) {
			// the scan number comes from the CSV file's name
			double[] in = input[sf.getAttributes().getScanNumber() - 1][1], sorted = in.clone();
			Arrays.sort(sorted);
			// The mean of the two middle sorted values; for example, sorted {1, 2, 4, 8} gives (2
			// + 4) / 2 = 3, and every output point must equal its input divided by this value.
			double median = (sorted[in.length / 2 - 1] + sorted[in.length / 2]) / 2;
			double[] out = ScanFeaturesUtils.getMzIntensityValues(sf)[1];
			for (int k = 0; k < in.length; k++)
				assertEquals(in[k] / median, out[k], 1e-6);
		}
	}

	private static int argmax(double[] y) {
		int best = 0;
		// Strict > keeps the first index on ties, and an empty array gives 0.
		for (int k = 1; k < y.length; k++)
			if (y[k] > y[best])
				best = k;
		return best;
	}

	private static double max(double[] y) {
		return y[argmax(y)];
	}

	@Test
	public void interpolateResamplesBothSpectraOnTheSharedAxis() throws Exception {
		double[][][] ret = stored(service().general_interpolate(lsids), "general_interpolate");
		double[][] first = ret[0], second = ret[1];
		// spectrum 2 lies 0.25 above spectrum 1: the shared axis is spectrum 1's, from its second point
		assertEquals(input[0][0].length - 1, first[0].length);
		assertArrayEquals(first[0], second[0], 0);
		for (int k = 0; k < first[0].length; k++) {
			// Each shared m/z is spectrum 1's next point less 0.25, halfway between two of its
			// points, so spectrum 1's resampled intensity is the mean of those two neighbours.
			assertEquals(input[0][0][k + 1] - 0.25, first[0][k], 1e-9);
			assertEquals((input[0][1][k] + input[0][1][k + 1]) / 2, first[1][k], 1e-6);
			assertEquals(input[1][1][k], second[1][k], 1e-6);
		}
	}

	@Test
	public void plotStackedReturnsAJpeg() throws Exception {
		// The second set holds one spectrum. Only the JPEG framing is checked: the FF D8 start
		// marker, D9 as the last byte and a size over 1000 bytes.
		byte[] jpeg = service().plot_2DStacked(lsids, new String[] { lsids[1] });
		assertTrue(jpeg.length > 1000);
		assertEquals(0xFF, jpeg[0] & 0xFF);
		assertEquals(0xD8, jpeg[1] & 0xFF);
		assertEquals(0xD9, jpeg[jpeg.length - 1] & 0xFF);
	}
}
