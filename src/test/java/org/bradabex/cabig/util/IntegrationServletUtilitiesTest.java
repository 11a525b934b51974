/*
 * Starts an HTTP server on a free local port for each test and points IntegrationServletUtilities
 * at it. The submit, status and results handlers share the temporary results folder, the base url
 * and the poll counter with the tests. submitPollAndDownload has to run submit, poll and download
 * in that order, because the job id and file urls come from the earlier answers.
 * sortsFolderOfOutputFiles uses the same folder without any HTTP.
 */
package org.bradabex.cabig.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The job client against a local endpoint that stands in for the analysis server: it hands out job 42, answers
 * the status form ("Processing" once, then "Finished" with the result urls) and serves the files of
 * jobResults/42.
 */
public class IntegrationServletUtilitiesTest {

	/**
	 * Names the settings that BradaBexConfig reads for the login. The status handler accepts only
	 * "tester"/"secret", so these settings must resolve to that pair, or polling gets a "bad
	 * login" error.
	 */
	private static final String SETTINGS = "bradabex-test";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File results;
	private HttpServer server;
	private String base;
	/**
	 * Counts only status requests that passed the login and job checks. JUnit makes a new instance
	 * for each test, so it starts at 0 every time.
	 */
	private int statusRequests;

	@Before
	public void setUp() throws IOException {
		results = tmp.newFolder("jobResults", "42");
		// Each file holds its own name, so a mixed-up download fails the byte comparison. Cluster
		// numbers 1, 2 and 12 set numeric order apart from text order, where 12 comes before 2.
		for (String name : new String[] {"foo.12.clu", "foo.2.clu", "foo.1.clu", "foo.srt.12.gct", "foo.srt.1.gct", "stderr.txt"}) {
			Files.write(new File(results, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
		}
		// Every byte value 0 to 255 is written, so any text or charset conversion on download
		// changes the content.
		byte[] bytes = new byte[256];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte)i;
		}
		Files.write(new File(results, "plot.png").toPath(), bytes);

		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		base = "http://localhost:" + server.getAddress().getPort();
		server.createContext("/submit", x -> answer(x, "job_id", "42", ""));
		server.createContext("/status", this::status);
		server.createContext("/jobResults/42/", x -> {
			// substring(14) keeps the slash after "/jobResults/42", for example "/plot.png".
			// File(parent, child) turns an absolute child into a relative one, so the file is
			// still looked up inside results.
			byte[] body = Files.readAllBytes(new File(results, x.getRequestURI().getPath().substring(14)).toPath());
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void status(HttpExchange x) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		// The counter is only reached after both checks pass. A failed login therefore leaves
		// statusRequests at 0, which errorHeaderEndsPolling asserts.
		if (!"tester".equals(form.get("username")) || !"secret".equals(form.get("password"))) {
			answer(x, "error", "bad login", "");
		} else if (!"42".equals(form.get("job_id"))) {
			answer(x, "error", "no such job", "");
		} else if (statusRequests++ == 0) {
			answer(x, "status", "Processing", "");
		} else {
			// The gct file is listed before plot.png, and submitPollAndDownload relies on that
			// order when it checks files.get(0).
			answer(x, "status", "Finished", "file1=" + base + "/jobResults/42/foo.srt.1.gct\nfile2=" + base + "/jobResults/42/plot.png\n");
		}
	}

	private static void answer(HttpExchange x, String header, String value, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().add(header, value);
		// With an empty body, -1 tells HttpServer to send no body, so only the header carries the
		// answer.
		x.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		x.getResponseBody().write(bytes);
		x.close();
	}

	@Test
	public void submitPollAndDownload() throws Exception {
		PostMethod submit = new PostMethod(base + "/submit");
		new HttpClient().executeMethod(submit);
		int jobId = IntegrationServletUtilities.parseJobId(submit);
		submit.releaseConnection();

		List<OutputFileHolder> files = IntegrationServletUtilities.retrieveStatus(jobId, base + "/status",
			BradaBexConfig.getBradaBexLoginName(SETTINGS), BradaBexConfig.getBradaBexPassword(SETTINGS));
		// Two requests means retrieveStatus polled again after "Processing" and stopped at the
		// first "Finished".
		assertEquals(2, statusRequests);
		assertEquals(2, files.size());
		assertTrue(files.get(0).isGctSrtFile());

		IntegrationServletUtilities.downloadFiles(files);
		for (OutputFileHolder file : files) {
			// downloadFiles saves each file at getTempName. The copy is deleted in finally even
			// when the comparison fails.
			File local = new File(file.getTempName());
			try {
				assertArrayEquals(file.getName(), Files.readAllBytes(new File(results, file.getName()).toPath()),
					Files.readAllBytes(local.toPath()));
			} finally {
				local.delete();
			}
		}
	}

	@Test
	public void errorHeaderEndsPolling() {
		assertThrows(IOException.class,
			() -> IntegrationServletUtilities.retrieveStatus(42, base + "/status", "tester", "wrong"));
		assertEquals(0, statusRequests);
	}

	@Test
	public void sortsFolderOfOutputFiles() {
		List<OutputFileHolder> all = new ArrayList<OutputFileHolder>();
		// stderr.txt and plot.png are passed in as well, so the sorter has to leave out files that
		// are neither clu nor gct.
		for (File f : results.listFiles()) {
			all.add(new OutputFileHolder(f.toURI().toString()));
		}
		ArrayList<OutputFileHolder> clu = new ArrayList<OutputFileHolder>();
		ArrayList<OutputFileHolder> gct = new ArrayList<OutputFileHolder>();
		OutputFileHolder.outputFileSorter(all, clu, gct);

		assertEquals("[foo.1.clu, foo.2.clu, foo.12.clu]", names(clu));
		assertEquals("[foo.srt.1.gct, foo.srt.12.gct]", names(gct));
		assertEquals(12, clu.get(2).getClusterNumber());
	}

	private static String names(List<OutputFileHolder> files) {
		List<String> names = new ArrayList<String>();
		for (OutputFileHolder f : files) {
			names.add(f.getName());
		}
		return names.toString();
	}
}
