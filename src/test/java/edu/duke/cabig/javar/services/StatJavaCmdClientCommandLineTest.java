/*
 * Runs StatJavaCmdClient's main from start to finish. Each test writes a StatML params file,
 * points main at this class's static collect routine by its qualified name, and reads the return
 * file back with StatMLSerializer. The first test checks that every parameter kind reaches the
 * routine and returns as the expected Java type: a double scalar, a string list, a named integer
 * matrix and a nested named list. The second test checks that a params file that is not StatML
 * raises an exception naming the bad content and leaves no return file behind.
 */
package edu.duke.cabig.javar.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.javar.data.Matrix;
import edu.duke.cabig.javar.data.NamedObject;
import edu.duke.cabig.javar.data.StringVector;
import edu.duke.cabig.javar.io.StatMLSerializer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * StatJavaCmdClient's command line on a hand-written StatML params file.
 */
public class StatJavaCmdClientCommandLineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The routine the command line runs: returns its four arguments as one list. */
	public static ArrayList collect(Object number, Object strings, Object matrix, Object namedList) {
		// The list keeps the parameter order of the params file, which the test's indices 0 to 3
		// rely on.
		ArrayList ret = new ArrayList();
		ret.add(number);
		ret.add(strings);
		ret.add(matrix);
		ret.add(namedList);
		return ret;
	}

	@Test
	public void runsRoutineOnParamsFileAndWritesStatML() throws Exception {
		File params = tmp.newFile("params.xml");
		// This is only a path and the file is not created here, so main must create it.
		File ret = new File(tmp.getRoot(), "return.xml");
		// The matrix names use tilde escapes. The asserts below expect "r~~2" to come back as
		// "r~2", and "c~,1" as the single name "c,1", so "~," keeps a comma inside a name instead
		// of splitting there.
		Files.write(params.toPath(), ("<statml>"
			+ "<scalar type=\"double\">2.5</scalar>"
			+ "<list length=\"2\" type=\"string\"><scalar type=\"string\">a</scalar><scalar type=\"string\">b</scalar></list>"
			+ "<array type=\"integer\" dimensions=\"2,2\" rowNames=\"r1,r~~2\" colNames=\"c~,1,c2\">AAAAAQAAAAIAAAADAAAABA==</array>"
			+ "<list name=\"outer\" length=\"2\"><scalar type=\"integer\">1</scalar>"
			+ "<list length=\"1\"><scalar type=\"byte\">7</scalar></list></list>"
			+ "</statml>").getBytes("UTF-8"));

		// The function name is the fully qualified class name plus the method name, so main must
		// find the static collect method on this class.
		StatJavaCmdClient.main(new String[] {"-functionName", getClass().getName() + ".collect",
			"-paramsFile", params.getPath(), "-returnFile", ret.getPath()});

		// There is a single top-level result: the ArrayList that collect returned.
		Object[] result = new StatMLSerializer().deserialize(ret);
		assertEquals(1, result.length);
		ArrayList list = (ArrayList)result[0];
		assertEquals(4, list.size());
		assertEquals(2.5, list.get(0));
		// The string list returns as a StringVector that the next lines also cast to ArrayList, so
		// both types must apply.
		assertTrue(list.get(1) instanceof StringVector);
		assertEquals(2, ((ArrayList)list.get(1)).size());
		assertEquals("b", ((ArrayList)list.get(1)).get(1));
		Matrix m = (Matrix)list.get(2);
		assertArrayEquals(new int[] {3, 4}, ((int[][])m.getData())[1]);
		assertArrayEquals(new String[] {"r1", "r~2"}, m.getRowNames());
		assertArrayEquals(new String[] {"c,1", "c2"}, m.getColNames());
		// A named list returns wrapped in a NamedObject that pairs the name with the inner list.
		NamedObject outer = (NamedObject)list.get(3);
		assertEquals("outer", outer.getName());
		ArrayList inner = (ArrayList)outer.getValue();
		assertEquals(1, inner.get(0));
		// A byte scalar must keep its Byte type through the round trip.
		assertEquals(Byte.valueOf((byte)7), ((ArrayList)inner.get(1)).get(0));
	}

	@Test
	public void paramsFileThatIsNotStatMLFails() throws Exception {
		File params = tmp.newFile("params.xml");
		Files.write(params.toPath(), "<html><body>not statml</body></html>".getBytes("UTF-8"));
		File ret = new File(tmp.getRoot(), "return.xml");
		try {
			StatJavaCmdClient.main(new String[] {"-functionName", getClass().getName() + ".collect",
				"-paramsFile", params.getPath(), "-returnFile", ret.getPath()});
			fail("a params file that is not StatML was accepted");
		}
		catch (Exception e) {
			// The message must quote the offending content, here the html root.
			assertTrue(e.getMessage(), e.getMessage().contains("html"));
		}
		// The failure must happen before any return file is written.
		assertTrue(!ret.exists());
	}
}
