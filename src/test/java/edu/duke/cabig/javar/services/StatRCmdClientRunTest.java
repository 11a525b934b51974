package edu.duke.cabig.javar.services;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * StatRCmdClient running R functions in real R through the R bridge stand-in (stubs/R/RBridge.R).
 */
public class StatRCmdClientRunTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StatRCmdClient client() throws Exception {
		File source = tmp.newFile("routines.R");
		Files.write(source.toPath(), ("sumAll <- function(v, m, l) list(total = sum(v) + sum(m), m2 = 2 * m,\n"
			+ "  keys = names(l), n = l$n + 1L, flag = !l$flag, words = toupper(l$words), df = l$df)\n").getBytes("UTF-8"));
		StatRCmdClient client = new StatRCmdClient(new File("stubs/R/RBridge.R").getAbsoluteFile(), new File("R"), null);
		client.setSourceDir(tmp.getRoot());
		client.addSourceFile(new File("routines.R"));
		return client;
	}

	@Test
	public void failingRFunctionReportsTheROutput() throws Exception {
		try {
			client().runRoutine("stop", new Object[] {"no such spectrum"});
			fail("an R error gave a result");
		}
		catch (FileNotFoundException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("no such spectrum"));
		}
	}
}
