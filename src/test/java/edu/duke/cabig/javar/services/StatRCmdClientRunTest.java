package edu.duke.cabig.javar.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.javar.data.Matrix;
import edu.duke.cabig.javar.data.NamedObject;
import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.javar.util.RUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;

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
	public void runsRFunctionOnVectorMatrixAndNamedList() throws Exception {
		Matrix m = new Matrix();
		m.setData(new double[][] {{1, 2, 3}, {4, 5, 6}});
		m.setRowNames(new String[] {"r,1", "r~2"});
		m.setColNames(new String[] {"a", "b", "c"});
		ArrayList named = new ArrayList();
		named.add(new NamedObject("n", Integer.valueOf(41)));
		named.add(new NamedObject("flag", Boolean.TRUE));
		named.add(new NamedObject("words", new String[] {"x<y", "\u00e9t\u00e9"}));
		named.add(new NamedObject("df", RUtils.createDataFrame(new double[][] {{1.5, 2.5}, {3, 4}},
			new String[] {"p", "q"}, new String[] {"u", "v"})));

		Object[] ret = client().runRoutine("sumAll", new Object[] {new double[] {0.5, 0.25}, m, named});

		assertEquals(1, ret.length);
		ArrayList list = (ArrayList)ret[0];
		assertEquals(7, list.size());
		assertEquals(new NamedObject("total", 21.75).toString(), list.get(0).toString());
		Matrix m2 = (Matrix)((NamedObject)list.get(1)).getValue();
		assertArrayEquals(new double[] {8, 10, 12}, ((double[][])m2.getData())[1], 0);
		assertArrayEquals(new String[] {"r,1", "r~2"}, m2.getRowNames());
		assertArrayEquals(new String[] {"a", "b", "c"}, m2.getColNames());
		assertEquals("[n, flag, words, df]", ((NamedObject)list.get(2)).getValue().toString());
		assertEquals(42, ((NamedObject)list.get(3)).getValue());
		assertEquals(Boolean.FALSE, ((NamedObject)list.get(4)).getValue());
		assertEquals("[X<Y, \u00c9T\u00c9]", ((NamedObject)list.get(5)).getValue().toString());
		// the data frame comes back as it went in
		StatMLSerializer s = new StatMLSerializer();
		assertEquals(s.serialize(new String[] {"df"}, new Object[] {((NamedObject)named.get(3)).getValue()}),
			s.serialize(new String[] {null}, new Object[] {list.get(6)}));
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
