/*
 * Hosts the web services in-process and drives them over HTTP as remote clients would.
 * deployServices creates the rproteomics collection with every data_model schema and the target
 * folders that deploy.wsdd names. It then starts a SimpleAxisServer on a system-chosen port and
 * deploys through AdminClient. stopServer undeploys and stops the server, and stops mako in a
 * finally block so the store is released even if undeploying fails. Tests that need stored data
 * insert their own, and values decodes base64 features so spectra can be compared exactly.
 */
package edu.duke.cabig.rproteomics.services.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.duke.cabig.rproteomics.data.MakoForTests;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;
import edu.duke.cabig.rproteomics.services.RProteomicsAnalysisService;
import edu.duke.cabig.rproteomics.services.RProteomicsDataService;
import edu.duke.cabig.rproteomics.services.client.RProteomicsAnalysisGridClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;

import org.apache.axis.client.AdminClient;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web services as Axis hosts them: the deploy.wsdd that ships with the code, sent by AdminClient to a
 * SimpleAxisServer on a free local port, called through RProteomicsServicesProxy, through the interfaces that
 * AxisServiceClient binds, and with a plain SOAP request. The database is the Mako stand-in over a temporary store.
 */
public class RProteomicsServicesTest {
	/** a spectrum as CSV: m/z and intensity, all exact as 32-bit floats */
	private static final String SPECTRUM = "2000.0,10.5\n2000.5,12.25\n2001.0,9.0\n2001.5,7.5\n";
	/**
	 * A scanFeatures document for patient P1; tests replace P1 where they need finds to match only
	 * their own insert.
	 */
	private static final String DATA = "src/test/resources/edu/duke/cabig/rproteomics/data/scanFeatures.xml";
	private static File work;
	private static MakoForTests mako;
	private static SimpleAxisServer server;
	/**
	 * Base URL ending in /axis/services/; each service is reached by appending its name, plus
	 * ?wsdl for its WSDL.
	 */
	private static String services;
	private final RProteomicsServicesProxy proxy = new RProteomicsServicesProxy();
	private final RProteomicsMarshaller marshaller = new RProteomicsMarshaller();

	@BeforeClass
	public static void deployServices() throws Exception {
		mako = new MakoForTests("services");
		work = mako.root;
		// the collection, data folder and scratch folder that deploy.wsdd names
		RProteomicsDatabase db = new RProteomicsDatabase(null, "localhost");
		db.open();
		db.addCollection("rproteomics");
		for (File xsd : new File("data_model").listFiles((dir, name) -> name.endsWith(".xsd")))
			db.addSchema(xsd);
		new File("target/rproteomics-data").mkdirs();
		new File("target/rproteomics-scratch").mkdirs();

		server = new SimpleAxisServer();
		// The server's configuration lives in server-config.wsdd under mako's root, not in the
		// working directory.
		server.setMyConfig(new FileProvider(work.getPath(), "server-config.wsdd"));
		// Port 0 lets the system pick a free port, which is read back to build the URLs.
		server.setServerSocket(new ServerSocket(0));
		server.start(true);
		services = "http://localhost:" + server.getServerSocket().getLocalPort() + "/axis/services/";
		// Deployment goes through the running AdminService, so the server must be started before
		// this call.
		new AdminClient().process(new String[] { "-l", services + "AdminService", wsdd("deploy.wsdd") });
	}

	@AfterClass
	public static void stopServer() throws Exception {
		try {
			// server and mako are null when setup failed before creating them, so each is checked
			// before it is stopped.
			if (server != null) {
				new AdminClient().process(new String[] { "-l", services + "AdminService", wsdd("undeploy.wsdd") });
				server.stop();
			}
		} finally {
			if (mako != null)
				mako.stop();
		}
	}

	@Test
	public void dataServiceStoresFindsAndReturnsSpectra() throws Exception {
		String wsdl = services + "RProteomicsDataService?wsdl";
		// nanoTime makes a patient ID unique to this run, so the find returns only this insert
		// even if the store already holds documents.
		String patient = "P" + System.nanoTime();
		String document = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8).replace("P1", patient);
		String lsid = proxy.insert(wsdl, "scanfeatures", document);
		// Only the first two criteria are set; null leaves every other criterion open.
		assertArrayEquals(new String[] { lsid }, proxy.findScanFeatures(wsdl, "serum", patient, null, null, null, null,
				null, null, null, null, null, null, null));
		ScanFeatures sent = (ScanFeatures) marshaller.unmarshalFromXML(ScanFeatures.class, document);
		sent.setLsid(lsid);
		// The service must return exactly the marshalled input with its LSID filled in, compared
		// as strings.
		assertEquals(marshaller.marshalToXML(sent), proxy.resolveLSID(wsdl, lsid));

		RProteomicsDataService data = (RProteomicsDataService) AxisServiceClient.bindService(RProteomicsDataService.class, wsdl);
		// Bounds 1 and 3 yield indices 1 and 2 of the four stored intensities 12, 250.5, 87.25 and
		// 3, so the end bound is exclusive.
		ScanFeatures tile = scanFeatures(data.getScanFeatureTile(new String[] { lsid }, 1, 3)[0]);
		assertArrayEquals(new double[] { 1001.0, 1001.5 }, values(tile, "mz"), 0);
		assertArrayEquals(new double[] { 250.5, 87.25 }, values(tile, "intensity"), 0);

		String translation = services + "RProteomicsTranslationService?wsdl";
		String mzXml = proxy.translate(translation, SPECTRUM, "csv", "mzxml");
		// The attributes come in as arguments; the following find on the patient and on the values
		// 2 and 5 given here must return exactly the stored LSIDs.
		String[] stored = data.insertMzXml(mzXml, "urine", patient, "2", 1, 2, new Date(0), "cancer", 5, "raw", 3.5,
				"urn:lsid:rproteomics.cabig.duhs.duke.edu:mzxml:run1", 2000.0, 0.5);
		assertArrayEquals(stored, data.findScanFeatures(null, patient, null, null, 2, null, null, 5, null, null, null, null, null));
		ScanFeatures spectrum = scanFeatures(data.resolveLSID(stored[0]));
		assertEquals("cancer", spectrum.getAttributes().getOutcome());
		// Every value is exact as a 32-bit float, so the tolerance is 0.
		assertArrayEquals(new double[] { 10.5, 12.25, 9.0, 7.5 }, values(spectrum, "intensity"), 0);
		assertEquals("M/Z,Intensity\n" + SPECTRUM,
				proxy.translate(translation, data.getMzXML(stored[0]), "mzxml", "csv").replace(", ", ",").replace("\r", ""));
	}

	@Test
	public void translationServiceTurnsCsvIntoScanFeatures() throws Exception {
		ScanFeatures spectrum = scanFeatures(proxy.translate(services + "RProteomicsTranslationService?wsdl", SPECTRUM, "csv", "scanfeatures"));
		assertArrayEquals(new double[] { 2000.0, 2000.5, 2001.0, 2001.5 }, values(spectrum, "mz"), 0);
		assertArrayEquals(new double[] { 10.5, 12.25, 9.0, 7.5 }, values(spectrum, "intensity"), 0);
	}

	@Test
	public void analysisServiceEchoesAndRunsARoutineInR() throws Exception {
		RProteomicsAnalysisService analysis = (RProteomicsAnalysisService) AxisServiceClient.bindService(
				RProteomicsAnalysisService.class, services + "RProteomicsAnalysisService?wsdl");
		// echo checks the binding before any routine runs.
		assertArrayEquals(new String[] { "a", "b" }, analysis.echo(new String[] { "a", "b" }));
		String wsdl = services + "RProteomicsDataService?wsdl";
		String lsid = proxy.insert(wsdl, "scanfeatures", new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		// normalize_log returns the LSID of a new document, which is read back through the data
		// service.
		ScanFeatures logged = scanFeatures(proxy.resolveLSID(wsdl, analysis.normalize_log(new String[] { lsid })[0]));
		assertEquals("normalize_log", logged.getAttributes().getProcessingStep());
		// The log values show the stored intensities 12, 250.5, 87.25 and 3; the 1e-12 tolerance
		// allows for rounding in R.
		assertArrayEquals(new double[] { Math.log(12.0), Math.log(250.5), Math.log(87.25), Math.log(3.0) },
				values(logged, "intensity"), 1e-12);
	}

	/** The grid client's calls go through the grid stand-in (RProteomicsClient) to the analysis service: main's echo, a routine. */
	@Test
	public void gridClientEchoesAndRunsARoutine() throws Throwable {
		String url = services + "RProteomicsAnalysisService";
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// main takes the service URL and must print "my" and then "test" as its last two
			// lines.
			RProteomicsAnalysisGridClient.main(new String[] { url });
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().endsWith("my" + System.lineSeparator() + "test" + System.lineSeparator()));

		String wsdl = services + "RProteomicsDataService?wsdl";
		String lsid = proxy.insert(wsdl, "scanfeatures", new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		// A client built on the same URL runs normalize_sqrt, so routine calls go through the grid
		// client as well as echo.
		String[] rooted = new RProteomicsAnalysisGridClient(new URL(url)).normalize_sqrt(new String[] { lsid });
		ScanFeatures spectrum = scanFeatures(proxy.resolveLSID(wsdl, rooted[0]));
		assertEquals("normalize_sqrt", spectrum.getAttributes().getProcessingStep());
		assertArrayEquals(new double[] { Math.sqrt(12.0), Math.sqrt(250.5), Math.sqrt(87.25), Math.sqrt(3.0) },
				values(spectrum, "intensity"), 1e-12);
	}

	/** A plain SOAP request for a spectrum that is not stored gets a fault that names the LSID. */
	@Test
	public void missingLSIDGivesASOAPFault() throws Exception {
		String lsid = "urn:lsid:rproteomics.cabig.duhs.duke.edu:scanfeatures:absent";
		HttpURLConnection http = (HttpURLConnection) new URL(services + "RProteomicsDataService").openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// An empty quoted SOAPAction; the body element getMzXML in namespace urn:data names the
		// operation.
		http.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = http.getOutputStream()) {
			out.write(("<Envelope xmlns='http://schemas.xmlsoap.org/soap/envelope/'><Body><getMzXML xmlns='urn:data'><lsid>"
					+ lsid + "</lsid></getMzXML></Body></Envelope>").getBytes(StandardCharsets.UTF_8));
		}
		// A SOAP fault arrives with HTTP 500, so its body has to be read from getErrorStream.
		assertEquals(500, http.getResponseCode());
		try (InputStream in = http.getErrorStream()) {
			String fault = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The service's RemoteException message must reach the client inside faultstring, LSID
			// included.
			assertTrue(fault, fault.contains("<faultstring>java.rmi.RemoteException: no scanFeatures document with LSID " + lsid + "</faultstring>"));
		}
	}

	private static String wsdd(String name) throws Exception {
		// Resolves the wsdd resource on the test classpath to a file path, which is what
		// AdminClient's argument list takes.
		return new File(RProteomicsServicesTest.class.getResource("/wsdd/" + name).toURI()).getPath();
	}

	private ScanFeatures scanFeatures(String xml) throws Exception {
		return (ScanFeatures) marshaller.unmarshalFromXML(ScanFeatures.class, xml);
	}

	/** the values of a base64 float or double feature */
	private static double[] values(ScanFeatures scanFeatures, String name) {
		// Features are matched by name, and the first match is returned.
		for (Iterator it = scanFeatures.getFeature().iterator(); it.hasNext();) {
			FeatureType feature = (FeatureType) it.next();
			if (feature.getName().equals(name)) {
				// The MIME decoder tolerates line breaks in the base64 text, and ByteBuffer reads
				// big-endian by default, so the values must be encoded big-endian.
				ByteBuffer bytes = ByteBuffer.wrap(Base64.getMimeDecoder().decode(feature.getBase64().getValue()));
				double[] values = new double[feature.getBase64().getCount()];
				for (int i = 0; i < values.length; i++)
					values[i] = feature.getBase64().getType().equals("double") ? bytes.getDouble() : bytes.getFloat();
				return values;
			}
		}
		// A missing feature fails the test with the feature's name.
		throw new AssertionError("no feature " + name);
	}
}
