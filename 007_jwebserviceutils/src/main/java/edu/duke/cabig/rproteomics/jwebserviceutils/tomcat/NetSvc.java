package edu.duke.cabig.rproteomics.jwebserviceutils.tomcat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetSvc {

	private File    netsvc;

	/**
	 * constructor
	 *
	 * @param netsvc	netsvc.exe
	 */
	public NetSvc (File netsvc) {
		this.netsvc = netsvc;
	}


	/**
	 * run netsvc
	 * @param serviceName	service name
	 * @param serverName	server name or ip address
	 * @param command		command to send to the service
	 * @param waitOnStatus	if true, wait for a result status
	 * @return	command results
	 * @throws IOException	if there's an error
	 */
	public String run (String serviceName, String serverName, String command, boolean waitOnStatus) throws IOException, InterruptedException {
		// The server name gets a leading double backslash and the command a leading slash, so
		// serverName "localhost" and command "stop" pass "\\localhost" and "/stop".
		String[] cmd = new String[] {netsvc.toString(), serviceName, "\\\\"+serverName, "/"+command};
		Process p = Runtime.getRuntime().exec(cmd);
		StringBuffer results = new StringBuffer();

		InputStream in  = p.getInputStream();
		InputStream err = p.getErrorStream();
		// Output and error streams are drained on separate threads into one shared buffer, so the
		// child process cannot stall on a full pipe; lines from the two streams may interleave.
		Thread inThread  = new ProcessThread (in, results);
		Thread errThread = new ProcessThread (err, results);
		inThread.start();
		errThread.start();

		p.waitFor();
		// The readers are joined so the results hold all of the output before they are read.
		inThread.join();
		errThread.join();
		in.close();
		err.close();
		p.getOutputStream().close();
		if (waitOnStatus && !command.equals("query")) {
			String serviceStatus = "";
			// Each poll is a nested run with "query" and waitOnStatus false, so the recursion is
			// only one level deep; polling ends once the trimmed query output is anything but
			// "pending".
			do	{
				serviceStatus = run (serviceName, serverName, "query", false);
				if (serviceStatus != null) {
					serviceStatus = serviceStatus.trim();
				}
			} while ("pending".equals(serviceStatus));
		}
		// Returns the output of the original command, not of the status queries.
		return results.toString();
	}


	private static class ProcessThread extends Thread {

		private BufferedReader in = null;
		private StringBuffer   results = null;

		public ProcessThread (InputStream in, StringBuffer results) throws IOException {
			this.in = new BufferedReader (new InputStreamReader (in));
			this.results = results;
		} 

		public void run () {
			try {
				String line = null;
				while ((line = in.readLine()) != null) {
					synchronized (results) {
						results.append(line);
						results.append(System.getProperty("line.separator", "\n"));
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
