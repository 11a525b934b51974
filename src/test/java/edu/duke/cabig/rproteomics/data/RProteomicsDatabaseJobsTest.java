/*
 * Runs the database tools against a database that MakoForTests starts once for the whole class.
 * Before each test, the CollectionSubmitter and SchemaSubmitter mains create a new collection
 * (jobs1, jobs2, and so on) and add the data model's schemas, so no test sees another test's
 * documents. Most tools are called through their mains with command-line arguments. run swaps
 * System.out to capture what they print, and the LSIDs of inserted documents are parsed from that
 * text. Binary features go to a data folder for each test, which the tests count and read to check
 * what was stored outside the XML.
 */
package edu.duke.cabig.rproteomics.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet;
import edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.AttributesTypeImpl;
import edu.duke.cabig.rproteomics.data.util.AmlRoutineMap;
import edu.duke.cabig.rproteomics.data.util.MakoControl;
import edu.duke.cabig.rproteomics.utils.CollectionSubmitter;
import edu.duke.cabig.rproteomics.utils.DatabaseLoader;
import edu.duke.cabig.rproteomics.utils.ScanFeaturesBinaryLoader;
import edu.duke.cabig.rproteomics.utils.ScanFeaturesBinaryQuerier;
import edu.duke.cabig.rproteomics.utils.SchemaSubmitter;
import edu.duke.cabig.rproteomics.utils.XMLAttributeRetriever;
import edu.duke.cabig.rproteomics.utils.XMLAttributeUnLoader;
import edu.duke.cabig.rproteomics.utils.XMLCopier;
import edu.duke.cabig.rproteomics.utils.XMLRemover;
import edu.duke.cabig.rproteomics.utils.XMLSubmitter;
import edu.duke.cabig.rproteomics.utils.XMLUnLoader;
import edu.duke.cabig.rproteomics.utils.XPath2CVSQuerier;
import edu.duke.cabig.rproteomics.utils.XPathQuerier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.projectmobius.common.MobiusException;

/**
 * The database jobs run from their mains (or, where a main would write to the fixed default data
 * folder, through the classes the main joins) against the Mako stand-in, started by MakoControl
 * over a store in a temporary folder.
 */
public class RProteomicsDatabaseJobsTest {
	/**
	 * This folder holds the scanFeatures sample with its two base64 features.
	 */
	private static final String DATA = "src/test/resources/edu/duke/cabig/rproteomics/data/";
	private static MakoForTests mako;
	/**
	 * The counter is static so it keeps counting across the per-test instances and each collection
	 * gets a new name.
	 */
	private static int collections;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private String collection;
	private File dataDir;

	@BeforeClass
	public static void startMako() throws Exception {
		mako = new MakoForTests("mako");
	}

	@AfterClass
	public static void stopMako() throws Exception {
		mako.stop();
	}

	/** Each test gets a collection with the data model's schemas, added by their tools. */
	@Before
	public void createCollection() throws Exception {
		// The pre-increment makes the first collection jobs1.
		collection = "jobs" + ++collections;
		// Binary feature files land here, so the number of entries shows how many features were
		// stored as files.
		dataDir = tmp.newFolder("data");
		run(() -> CollectionSubmitter.main(args("-collection", collection, "-hostName", "localhost")));
		run(() -> SchemaSubmitter.main(args("-schemadir", "data_model", "-collection", collection, "-hostName", "localhost")));
	}

	@Test
	public void collectionAndSchemaSubmittersCreateTheCollectionWithItsSchemas() throws Exception {
		RProteomicsDatabase db = open();
		assertTrue(Arrays.asList(db.getCollections()).contains("/" + collection));
		// These are the schema names as registered, which differ from the sample file names.
		assertTrue(Arrays.asList(db.getSchemas()).containsAll(Arrays.asList("scanfeatures", "aml-run", "aml-routine")));
	}

	@Test
	public void insertedDocumentsComeBackEqualThroughXMLUnLoader() throws Exception {
		String[] sf = submit("scanfeatures", scanFeatures("P1", "control"), scanFeatures("P2", "cancer"));
		// Two documents with two base64 features each give four files.
		assertEquals(4, dataDir.list().length); // mz and intensity of each, as binary files
		// In the stored XML, the base64 content is replaced by a reference to its binary file.
		assertFalse(stored(sf[0]).contains("<base64"));
		String[] runs = submit("aml-run", example("aml-run"), example("aml-run").replace("jdoe", "rroe"));
		String[] routines = submit("aml-routine", example("aml-routine"),
				example("aml-routine").replace(">normalize<", ">smooth<"));

		// The unloader's datatype names are written without the hyphen, as in amlrun and
		// amlroutine.
		assertUnloadedEquals("scanfeatures", sf[1], scanFeatures("P2", "cancer"), ScanFeatures.class);
		assertUnloadedEquals("amlrun", runs[1], example("aml-run").replace("jdoe", "rroe"), AnalysisRunSet.class);
		assertUnloadedEquals("amlroutine", routines[0], example("aml-routine"), AnalysisRoutineSet.class);
	}

	@Test
	public void enumerationFeatureIsStoredAsItIs() throws Exception {
		// An enumeration feature stays inside the XML, so only the two base64 features become
		// files.
		String doc = scanFeatures("P1", "control").replace("</scanFeatures>",
				"<feature name=\"peaks\"><enumeration count=\"1\" type=\"String\"><value>b1</value></enumeration></feature></scanFeatures>");
		String[] sf = submit("scanfeatures", doc);
		assertEquals(2, dataDir.list().length);
		assertUnloadedEquals("scanfeatures", sf[0], doc, ScanFeatures.class);
	}

	@Test
	public void queriesReturnExactlyTheMatchingRecords() throws Exception {
		String[] lsids = submit("scanfeatures", scanFeatures("P1", "control"), scanFeatures("P2", "cancer"),
				scanFeatures("P3", "cancer"));
		String out = run(() -> XPathQuerier.main(args("-datatype", "scanfeatures", "-xpath",
				"/scanFeatures[attributes/outcome/text()=\"cancer\"]/lsid", "-collection", collection, "-hostName", "localhost")));
		// Only P2 and P3 have the outcome cancer, and their LSIDs come back in submit order.
		assertEquals(Arrays.asList(lsids[1], lsids[2]), lsids(out));

		// xpath1 picks the LSID and xpath2 the attributes for each CSV row. Rows end with CRLF.
		String rows = csv(() -> XPath2CVSQuerier.main(args("-datatype", "scanfeatures", "-xpath1",
				"/scanFeatures[attributes/patientID='P2']/lsid", "-xpath2", "/scanFeatures[attributes/patientID='P2']/attributes",
				"-collection", collection, "-hostName", "localhost")));
		assertEquals("Project,Patient,Fraction,Replicate,Date,Outcome,ScanNumber,ScanStartPos,ScanStepSize,LSID\r\n"
				+ "serum,P2,3,2,2005-05-30T14:30:00Z,cancer,17,1000.5,0.5," + lsids[1] + "\r\n", rows);
		// When nothing matches, the file holds only the header row.
		assertEquals("Project,Patient,Fraction,Replicate,Date,Outcome,ScanNumber,ScanStartPos,ScanStepSize,LSID\r\n",
				csv(() -> XPath2CVSQuerier.main(args("-datatype", "scanfeatures", "-xpath1", "/scanFeatures[attributes/patientID='P9']/lsid",
				"-xpath2", "/scanFeatures[attributes/patientID='P9']/attributes", "-collection", collection, "-hostName", "localhost"))));
	}

	@Test
	public void removedDocumentIsGoneAndCopyHasANewLSID() throws Exception {
		String[] lsids = submit("scanfeatures", scanFeatures("P1", "control"), scanFeatures("P2", "cancer"));
		run(() -> XMLRemover.main(args("-datatype", "scanfeatures", "-lsid", lsids[0], "-collection", collection, "-hostName", "localhost")));
		RProteomicsDatabase db = open();
		assertArrayEquals(new String[] { lsids[1] },
				RProteomicsDatabase.getLSIDStrings(db.query("scanfeatures", "/scanFeatures/lsid")));

		// The copy gets a new LSID and its own binary files.
		run(() -> new XMLCopier(db).copyXML(lsids[1]));
		String[] copies = RProteomicsDatabase.getLSIDStrings(db.query("scanfeatures", "/scanFeatures[attributes/patientID='P2']/lsid"));
		assertEquals(2, copies.length);
		assertNotEquals(copies[0], copies[1]);
		// getObject gives the LSID's object part, which names the binary files as
		// object_feature.dat.
		String copy = new LSID(copies[1]).getObject();
		assertTrue(stored(copies[1]).contains(new File(dataDir, copy + "_intensity.dat").toString()));
		// The copy's intensity must read back as the same base64 text as the original's.
		assertEquals(base64(scanFeatures("P2", "cancer"), "intensity"),
				RProteomicsDatabase.readBinary((ScanFeatures) db.resolveLSID(new LSID(copies[1])), "intensity"));
	}

	@Test
	public void attributeToolsPrintTheStoredAttributes() throws Exception {
		String[] lsids = submit("scanfeatures", scanFeatures("P2", "cancer"), scanFeatures("P1", "control"),
				scanFeatures("P2", "control"));
		String values = run(() -> XMLAttributeRetriever.main(args("-attribute", "patientID", "-collection", collection, "-hostName", "localhost")));
		// Each value found is printed once. P2 appears twice, yet the list holds P1 then P2, so
		// the values are distinct and sorted.
		Matcher found = Pattern.compile("Found: <patientID[^>]*>(\\w+)</patientID> in list").matcher(values);
		List<String> patients = new ArrayList<String>();
		while (found.find())
			patients.add(found.group(1));
		assertEquals(Arrays.asList("P1", "P2"), patients);

		String out = run(() -> XMLAttributeUnLoader.main(args("-datatype", "scanfeatures", "-lsid", lsids[1],
				"-collection", collection, "-hostName", "localhost")));
		// The unloader prints the document among other text. The added 15 is the length of
		// "</scanFeatures>", so the end tag is kept.
		String xml = out.substring(out.indexOf("<scanFeatures "), out.indexOf("</scanFeatures>") + 15);
		ScanFeatures attributes = (ScanFeatures) new RProteomicsMarshaller().unmarshalFromXML(ScanFeatures.class, xml);
		assertEquals(lsids[1], attributes.getLsid());
		assertEquals("P1", attributes.getAttributes().getPatientID());
		assertEquals("control", attributes.getAttributes().getOutcome());
	}

	@Test
	public void binaryToolsReadTheStoredFeature() throws Exception {
		String[] lsids = submit("scanfeatures", scanFeatures("P1", "control"), scanFeatures("P2", "cancer"));
		String out = run(() -> ScanFeaturesBinaryQuerier.main(args("-datatype", "scanfeatures", "-lsid", lsids[1],
				"-feature", "intensity", "-collection", collection, "-hostName", "localhost")));
		// The querier prints the feature's base64 text after "encodeString: ".
		assertTrue(out, out.contains("encodeString: " + base64(scanFeatures("P2", "cancer"), "intensity") + "\n"));

		File loaded = tmp.newFolder("loaded");
		run(() -> ScanFeaturesBinaryLoader.main(args("-datatype", "scanfeatures", "-lsid", lsids[1],
				"-datadir", loaded.toString(), "-collection", collection, "-hostName", "localhost")));
		String uuid = new LSID(lsids[1]).getObject();
		// There is one file per base64 feature, mz and intensity, named by the LSID's object part.
		assertEquals(2, loaded.list().length);
		for (String feature : new String[] { "mz", "intensity" })
			assertEquals(base64(scanFeatures("P2", "cancer"), feature), Base64.getEncoder().encodeToString(
					Files.readAllBytes(new File(loaded, uuid + "_" + feature + ".dat").toPath())));
	}

	@Test
	public void databaseLoaderStoresEachCSVSpectrumWithItsAttributes() throws Exception {
		File csv = tmp.newFolder("csv");
		// The file names carry the scan numbers 3 and 12, which the query below expects in place
		// of the -1 set in the attributes.
		Files.write(new File(csv, "scan3.csv").toPath(), "2000.0,10.5\n2000.5,12.25\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(csv, "scan12.csv").toPath(), "2000.0,1.5\n2000.5,2.25\n".getBytes(StandardCharsets.UTF_8));
		AttributesType atts = new AttributesTypeImpl(); // as DatabaseLoader's main fills it for -project serum -replicate 3
		atts.setProject("serum");
		atts.setFractionNumber("1");
		atts.setBiologicalReplicate(3);
		atts.setDate(new GregorianCalendar());
		atts.setOutcome("none");
		atts.setScanNumber(-1);
		atts.setScanStartPos(-1);
		atts.setScanStepSize(-1);
		RProteomicsDatabase db = open();
		run(() -> new DatabaseLoader(db).loadCSVDirectory(csv, atts));
		String[] scans = db.query("scanfeatures", "/scanFeatures[attributes/project='serum' and attributes/biologicalReplicate=3]/attributes/scanNumber/text()");
		// The values are sorted as strings, so "12" comes before "3".
		Arrays.sort(scans);
		assertArrayEquals(new String[] { "12", "3" }, scans);
		// Two spectra with two features each give four files.
		assertEquals(4, dataDir.list().length);
	}

	@Test
	public void amlRoutineMapMapsRoutineNamesToLSIDs() throws Exception {
		// Both the LSID's object part and the name element are changed, so the second document is
		// a separate routine named smooth.
		submit("aml-routine", example("aml-routine"), example("aml-routine").replace(":normalize<", ":smooth<")
				.replace(">normalize<", ">smooth<"));
		AmlRoutineMap map = new AmlRoutineMap();
		map.mapNamesToLsids(open());
		assertEquals("urn:lsid:rproteomics.cabig.duhs.duke.edu:amlroutine:smooth", map.getLsid("smooth"));
		assertEquals("normalize", map.getName("urn:lsid:rproteomics.cabig.duhs.duke.edu:amlroutine:normalize"));
	}

	@Test
	public void makoControlStopMakesTheDatabaseUnreachableAndStartReachable() throws Exception {
		assertTrue(mako.control.isMakoRunning());
		mako.control.stopMako();
		try {
			assertFalse(mako.control.isMakoRunning());
			open();
			fail("opened a stopped database");
		} catch (MobiusException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("not running"));
		} finally {
			// The database is restarted in finally so that later tests in the class still find it
			// running.
			mako.control.startMako();
		}
		assertTrue(Arrays.asList(open().getCollections()).contains("/" + collection));
	}

	@Test
	public void malformedLSIDAndMissingCollectionGiveClearErrors() throws Exception {
		try {
			// This LSID has only three parts. The message must show the expected five-part form.
			new XMLUnLoader(open()).unloadXML("scanfeatures", "urn:lsid:scanfeatures:1", "out.xml");
			fail();
		} catch (MalformedLSIDException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("urn:lsid:authority:namespace:object"));
		}
		// open succeeds for a missing collection; the error only appears on the first query.
		RProteomicsDatabase db = new RProteomicsDatabase("absent", "localhost", dataDir);
		db.open();
		try {
			db.query("scanfeatures", "/scanFeatures/lsid");
			fail();
		} catch (MobiusException e) {
			assertEquals("collection /absent does not exist", e.getMessage());
		}
	}

	@Test
	public void testOptionRunsTheJobsWithoutTouchingTheDatabase() throws Exception {
		File dir = tmp.newFolder();
		Files.write(new File(dir, "doc.xml").toPath(), scanFeatures("P1", "control").getBytes(StandardCharsets.UTF_8));
		// With -test, the tools run without writing to the database: no "Error loading" is
		// printed, and the query below finds no documents.
		String out = run(() -> SchemaSubmitter.main(args("-test", "-schemadir", "data_model")))
				+ run(() -> XMLSubmitter.main(args("-test", "-xmldir", dir.toString(), "-datatype", "scanfeatures",
						"-collection", collection, "-hostName", "localhost", "-binaryDataDir", dataDir.toString())));
		assertFalse(out, out.contains("Error loading"));
		run(() -> XPathQuerier.main(args("-test", "-datatype", "scanfeatures", "-xpath", "/scanFeatures/lsid")));
		run(() -> XMLRemover.main(args("-test", "-datatype", "scanfeatures", "-lsid", "urn:lsid:a:scanfeatures:b")));
		assertEquals(0, open().query("scanfeatures", "/scanFeatures/lsid").length);
	}

	private RProteomicsDatabase open() throws Exception {
		RProteomicsDatabase db = new RProteomicsDatabase(collection, "localhost", dataDir);
		db.open();
		return db;
	}

	/** Inserts the documents through XMLSubmitter (one at a time, to keep their order) and gives their LSIDs. */
	private String[] submit(String datatype, String... documents) throws Exception {
		String[] lsids = new String[documents.length];
		for (int i = 0; i < documents.length; i++) {
			// XMLSubmitter loads a whole folder, so each document gets its own folder and its own
			// call. This keeps the LSIDs in submit order.
			File dir = tmp.newFolder();
			Files.write(new File(dir, "doc.xml").toPath(), documents[i].getBytes(StandardCharsets.UTF_8));
			String out = run(() -> XMLSubmitter.main(args("-xmldir", dir.toString(), "-datatype", datatype,
					"-collection", collection, "-hostName", "localhost", "-binaryDataDir", dataDir.toString())));
			// The submitter prints the new LSID. The first one found belongs to this document.
			lsids[i] = lsids(out).get(0);
		}
		return lsids;
	}

	private void assertUnloadedEquals(String datatype, String lsid, String document, Class type) throws Exception {
		File file = new File(tmp.getRoot(), "unloaded.xml");
		run(() -> XMLUnLoader.main(args("-datatype", datatype, "-lsid", lsid, "-xmlfile", file.toString(),
				"-collection", collection, "-hostName", "localhost")));
		RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
		Object expected = marshaller.unmarshalFromXML(type, document);
		// The stored document carries the LSID it was given on insert, so the expected object
		// takes that LSID before the comparison. setLsid is called through reflection because the
		// type varies.
		expected.getClass().getMethod("setLsid", String.class).invoke(expected, lsid);
		// Both sides go through the same marshaller, so only content differences can fail the
		// comparison.
		assertEquals(marshaller.marshalToXML(expected), marshaller.marshalToXML(marshaller.unmarshalFromXML(type, file)));
	}

	private String stored(String lsid) throws Exception {
		// Returns the stored XML of the document with this LSID; the first match is used.
		return open().query("scanfeatures", "/scanFeatures[lsid='" + lsid + "']")[0];
	}

	private static String base64(String scanFeatures, String feature) {
		// The feature must be present in the document, or group(1) throws IllegalStateException.
		Matcher m = Pattern.compile("name=\"" + feature + "\">\\s*<base64[^>]*>([^<]*)<").matcher(scanFeatures);
		m.find();
		return m.group(1);
	}

	private static String scanFeatures(String patient, String outcome) throws Exception {
		// The sample uses P1 and control, and replace changes every occurrence of each.
		return example("scanFeatures").replace("P1", patient).replace("control", outcome);
	}

	/** The data model's examples, and a scanFeatures document with two base64 features. */
	private static String example(String name) throws Exception {
		File file = name.equals("scanFeatures") ? new File(DATA, "scanFeatures.xml") : new File("data_model", name + "-example.xml");
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static List<String> lsids(String out) {
		// An LSID counts only if "Added XML: " (11 characters) comes right before it or "</lsid>"
		// follows it. Other printed LSIDs are skipped.
		Matcher m = Pattern.compile("(urn:lsid:[^<\\s]*)(</lsid>)?").matcher(out);
		List<String> lsids = new ArrayList<String>();
		while (m.find())
			if (out.startsWith("Added XML: ", m.start() - 11) || m.group(2) != null)
				lsids.add(m.group(1));
		return lsids;
	}

	private static String[] args(String... args) {
		return args;
	}

	private interface Job {
		void run() throws Exception;
	}

	/** Runs a job and gives what it printed. */
	private static String run(Job job) throws Exception {
		// The original System.out is restored in finally, even when the job throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stream flushes automatically and uses UTF-8, matching the decoding below.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	/** Runs XPath2CVSQuerier and gives the CSV file it wrote in the working folder. */
	private static String csv(Job job) throws Exception {
		// Listing the working folder first means only a newly written xpath_rslt_ file counts.
		List<File> before = Arrays.asList(new File(".").listFiles());
		run(job);
		for (File file : new File(".").listFiles())
			if (!before.contains(file) && file.getName().startsWith("xpath_rslt_")) {
				String rows = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				// The CSV file is deleted once read, so it does not stay in the working folder.
				file.delete();
				return rows;
			}
		throw new AssertionError("no CSV written");
	}
}
