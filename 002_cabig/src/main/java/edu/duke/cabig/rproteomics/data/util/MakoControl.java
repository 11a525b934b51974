package edu.duke.cabig.rproteomics.data.util;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.projectmobius.common.MobiusException;

/**
 * <p>
 * Utility class to help with the execution of MAKO scripts on windows and UNIX.
 * </p>
 */

public class MakoControl {
	private File makoRoot;

	/**
	 * <p>
	 * Creates a new instance.
	 * </p>
	 * 
	 * @param makoRoot
	 *            the mako root directory.
	 */
	public MakoControl(File makoRoot) {
		this.makoRoot = makoRoot;
	}

	/**
	 * <p>
	 * Returns true if a MAKO is available for a connection.
	 * </p>
	 * 
	 * @return true if MAKO is running
	 */
	public boolean isMakoRunning() {
		// Probes with a fresh connection to localhost. Any database or Mobius failure counts as
		// "not running"; runtime exceptions still propagate.
		RProteomicsDatabase db = new RProteomicsDatabase(null, "localhost");
		try{
			db.open();
			db.getCollections();
			db.close();
		}catch (RProteomicsDatabaseException e) {
			return false;
		}catch(MobiusException e){
			return false;
		}
		return true;
	}

	/**
	 * <p>
	 * Starts MAKO.
	 * </p>
	 * 
	 * @exception IOException
	 * @exception InterruptedException
	 */
	public void startMako() throws IOException, InterruptedException {
		processMako(true);
	}

	/**
	 * <p>
	 * Stops MAKO.
	 * </p>
	 * 
	 * @exception IOException
	 * @exception InterruptedException
	 */
	public void stopMako() throws IOException, InterruptedException {
		processMako(false);
	}

	protected void processMako(boolean start) throws IOException,
			InterruptedException {
		// A relative makoRoot is resolved under the working directory.
		File scriptsDir = new File(makoRoot,"scripts").getAbsoluteFile();
		File confDir = new File(makoRoot,"conf").getAbsoluteFile();
		// For example, startMako.bat on Windows and stopMako.sh elsewhere.
		String cmdExec = new File(scriptsDir, (start ? "start" : "stop")
				+ "Mako" + (isWindowsOS() ? ".bat" : ".sh")).toString();
		String[] cmd = (String[])null;
		if (start) {
			cmd = new String[] { cmdExec,new File(confDir,"localhost-mako-config.xml").toString() };
		} else {
			cmd = new String[] { cmdExec, "-services", "MAKO://localhost" };
		}
		Process p = Runtime.getRuntime().exec(cmd, null, scriptsDir);
		// Both output streams are drained on their own threads so the child cannot stall on a full
		// pipe.
		new ProcessThread(p.getInputStream()).start();
		new ProcessThread(p.getErrorStream()).start();
		// Only stop waits for its script to exit. For start, readiness is found by the polling
		// below instead.
		if (!start) {
			p.waitFor();
		}
		// poll until MAKO reaches the requested state
		for (int i = 0; i < 10; i++) {
			if (start == isMakoRunning()) {
				return;
			}
			sleep(250);
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
		}
		throw new IOException("unable to " + (start ? "start" : "stop")
				+ " Mako");
	}

	/**
	 * <p>
	 * Sleeps.
	 * </p>
	 * 
	 * @param millisec
	 *            sleep time in milliseconds.
	 */
	public void sleep(long millisec) {
		// Waits on this object's monitor, so a notify on this instance ends the sleep early. An
		// interrupt ends the sleep early and the interrupted status is restored for the caller.
		synchronized (this) {
			try {
				wait(millisec);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * <p>
	 * Returns true if the underlying OS is Windows.
	 * </p>
	 * 
	 * @return true if the underlying OS is Windows.
	 */
	public boolean isWindowsOS() {
		// Case-insensitive substring match on os.name.
		if (System.getProperty("os.name").toLowerCase().indexOf("windows") != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Drains a process output stream so the process does not block.
	 */
	private class ProcessThread extends Thread {
		private InputStream is;

		/**
		 * <p>
		 * Creates a new instance.
		 * </p>
		 * 
		 * @param is
		 *            input stream.
		 */
		public ProcessThread(InputStream is) {
			this.is = is;
		}

		/**
		 * run.
		 */
		public void run() {
			byte[] buf = new byte[1024];
			int count = 0;
			try {
				// Bytes are discarded. The loop ends when the process closes the stream.
				while ((count = is.read(buf)) != -1) {

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
