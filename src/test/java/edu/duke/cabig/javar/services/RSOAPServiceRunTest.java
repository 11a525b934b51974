package edu.duke.cabig.javar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.duke.cabig.javar.test.RSOAPServiceTest;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The RSOAP interfaces against the RSOAP stand-in: the first commit's RSOAPServiceTest (echo, newServer, then
 * eval("0.1") and call("rnorm", 10) on the new R server, quit) runs against a manager started from stubs/R/RSOAP.R
 * on a free port of this machine.
 */
public class RSOAPServiceRunTest {

	@Test
	public void evalAndCallOnANewRServer() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Process manager = new ProcessBuilder("Rscript", "stubs/R/RSOAP.R", String.valueOf(port)).redirectErrorStream(true)
			.redirectOutput(new File("target/RSOAP-manager.log")).start();
		try {
			for (int i = 0; !listens(port); i++) {
				assertTrue("the RSOAP manager did not start, see target/RSOAP-manager.log", i < 100 && manager.isAlive());
				Thread.sleep(100);
			}
			System.setProperty("RSOAPServiceTest.managerUrl", "http://127.0.0.1:" + port);
			Result result = JUnitCore.runClasses(RSOAPServiceTest.class);
			assertEquals(result.getFailures().toString(), 0, result.getFailureCount());
			assertEquals(5, result.getRunCount());
		} finally {
			System.clearProperty("RSOAPServiceTest.managerUrl");
			manager.descendants().forEach(ProcessHandle::destroy);
			manager.destroy();
		}
	}

	private static boolean listens(int port) {
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
