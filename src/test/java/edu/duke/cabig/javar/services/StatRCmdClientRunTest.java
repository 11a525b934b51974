/*
 * Calls R's stop through StatRCmdClient and the RBridge.R script so that the R call fails, and
 * expects a FileNotFoundException whose message carries R's own error text.
 */
package edu.duke.cabig.javar.services;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;

/**
 * StatRCmdClient running R functions in real R through the R bridge stand-in (stubs/R/RBridge.R).
 */
public class StatRCmdClientRunTest {

	@Test
	public void failingRFunctionReportsTheROutput() throws Exception {
		try {
			new StatRCmdClient(new File("stubs/R/RBridge.R").getAbsoluteFile(), new File("R"), null)
				.runRoutine("stop", new Object[] {"no such spectrum"});
			fail("an R error gave a result");
		}
		catch (FileNotFoundException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("no such spectrum"));
		}
	}
}
