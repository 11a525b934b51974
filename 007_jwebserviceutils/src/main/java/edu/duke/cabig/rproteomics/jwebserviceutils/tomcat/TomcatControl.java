package edu.duke.cabig.rproteomics.jwebserviceutils.tomcat;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public class TomcatControl {

	private File tomcatRoot = null;
	private String host = null;
	/**
	 * Both this and serviceName stay null until setWindowsService; the service path is taken only
	 * when both are set.
	 */
	private NetSvc  netsvc = null;
	private String serviceName = null;

	public TomcatControl (File tomcatRoot, String host) {
		this.tomcatRoot = tomcatRoot;
		this.host = host;
	}

	public File getTomcatRoot() {
		return tomcatRoot;
	}

	public String getHost() {
		return host;
	}

	public void setWindowsService (File netsvc, String serviceName) {
		this.netsvc = new NetSvc(netsvc);
		this.serviceName = serviceName;
	}

	public boolean isWindowsOS () {
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1) {
			return true;
		}
		return false;
	}

	public void   startupTomcat  ()							throws IOException, InterruptedException {
		performTomcatAction(true);
	}

	public void   shutdownTomcat ()							throws IOException, InterruptedException {
		performTomcatAction(false);
	}

	private void performTomcatAction (boolean startup)		throws IOException, InterruptedException {
		String fileName = startup ? "startup" : "shutdown";

		if (netsvc == null || serviceName == null) {
			boolean shutdownError = false;
			if (!startup) {
				// On shutdown, the port command is tried first, and the script runs only when
				// writing to the port fails.
				try {
					performShutdown();
				} catch (IOException e) {
					shutdownError = true;
				}
			}

			if (startup || shutdownError) {
				File executable = null;

				if (isWindowsOS()) {
					executable   = new File(tomcatRoot, "bin" + File.separatorChar + fileName + ".bat");
				} else {
					executable   = new File(tomcatRoot, "bin" + File.separatorChar + fileName + ".sh");
				}
				
				String[] cmd = new String[] {executable.toString()};
				System.out.println(executable);
				// The script is not waited for; the polling below decides whether the action
				// worked.
				Runtime.getRuntime().exec(cmd);
			}

			// Worst case is 5 s plus twenty 1 s pauses, followed by up to ten 250 ms retries in
			// the check below.
			sleep (5000);
			for (int i = 0; i < 20; i++) {
				if ((startup && isTomcatRunning()) || (!startup && !isTomcatRunning())) {
					break;
				}
				sleep (1000);
				// sleep has restored the interrupt flag; Thread.interrupted clears it again and
				// turns it into an InterruptedException.
				if (Thread.interrupted()) {
					throw new InterruptedException();
				}
			}

			// --- make sure ---
			if ((startup && !isTomcatRunning(startup)) || (!startup && isTomcatRunning(startup))) {
				throw new IOException("could not " + fileName + " tomcat");
			}
		} else {
			// With waitOnStatus true, NetSvc keeps sending "query" until the reply is no longer
			// "pending".
			String results = netsvc.run (serviceName, "localhost", startup ? "start" : "stop", true);
			// Any occurrence of "error" in the output, in any letter case, counts as failure.
			if (results.toLowerCase().indexOf("error") != -1) {
				throw new IOException("unable to " + fileName + " tomcat (" + results + ")");
			}
		}
	}

	/**
	 * An interrupt ends the wait early and the interrupted status is restored for the caller.
	 */
	public void sleep(long millisec) {
		synchronized (this) {
			try {
				// wait needs this object's monitor, which the enclosing block holds; here it
				// serves as a timed pause.
				wait(millisec);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

	}

	public boolean isTomcatRunning(boolean expectation) throws IOException, InterruptedException {
		boolean actual = false;
		// Returns as soon as a probe matches the expectation; at most 11 probes and ten 250 ms
		// pauses.
		for (int count = 0; (actual = isTomcatRunning()) != expectation && count < 10; count++) {
			System.out.println("isTomcatRunning sleeping expect=" + expectation + " and actual=" + actual);
			sleep (250);
		}
		return actual;
	}

	public int getPort() {
		// "localhost:8080" gives 8080, a host without a colon gives 80, and a non-numeric part
		// after the colon throws NumberFormatException.
		int index = host.indexOf(':');
		if (index == -1) {
			return 80;
		}
		return Integer.parseInt(host.substring(index+1));
	}


	protected void performShutdown () throws IOException {
	int port = 8005;
	String    shutdown = "SHUTDOWN";
	Socket socket = new Socket ("127.0.0.1", port);// Tomcat's default shutdown port on localhost
	OutputStream out = socket.getOutputStream();
		for (int i = 0; i < shutdown.length(); i++) {
			// Each char is written as one byte, which works because the command is plain ASCII.
			out.write(shutdown.charAt(i));
		}
		out.flush();
		out.close();
		socket.close();
	}

	public boolean isTomcatRunning() throws IOException {
	try {
		int port = 8005;
		Socket socket = new Socket ("127.0.0.1", port);// Tomcat's default shutdown port on localhost
		// A successful connect means something is listening on the port; the socket is closed at
		// once.
		socket.close();
		return true;
	} catch (IOException e) {
		return false;
	}
	}
}
