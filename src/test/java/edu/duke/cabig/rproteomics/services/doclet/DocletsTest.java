/*
 * Checks the service doclets and ServiceMethodUtil against reflection on
 * RProteomicsAnalysisService and against each other. methodNames collects the names getMethods
 * reports, and sourceParameters turns ParametersDoclet's table into lists. inputs reads method and
 * input names back from a generated XML file. Comparing these maps requires every writer to cover
 * the same methods, with the same parameter names in the same order.
 */
package edu.duke.cabig.rproteomics.services.doclet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.routine.ParameterType;
import edu.duke.cabig.rproteomics.data.aml.routine.RoutineType;
import edu.duke.cabig.rproteomics.services.RProteomicsAnalysisService;
import edu.duke.cabig.rproteomics.utils.ServiceMethodUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The doclets of the services, run over RProteomicsAnalysisService's source on the classpath.
 */
public class DocletsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Set<String> methodNames() {
		// A TreeSet merges overloaded methods into one name and compares equal to any Set holding
		// the same names.
		Set<String> names = new TreeSet<>();
		for (Method m : RProteomicsAnalysisService.class.getMethods())
			names.add(m.getName());
		return names;
	}

	/** Method name to its input names, from the elements the XML names. */
	private static Map<String, List<String>> inputs(File xml, String methodTag, String inputTag) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getElementsByTagNameNS, where "*" then matches the tag
		// in any namespace.
		factory.setNamespaceAware(true);
		NodeList methods = factory.newDocumentBuilder().parse(xml).getElementsByTagNameNS("*", methodTag);
		Map<String, List<String>> table = new HashMap<>();
		for (int i = 0; i < methods.getLength(); i++) {
			// getElementsByTagNameNS searches all descendants in document order, so input elements
			// nested deeper than the method's direct children are counted too.
			NodeList inputs = ((Element) methods.item(i)).getElementsByTagNameNS("*", inputTag);
			String[] names = new String[inputs.getLength()];
			for (int j = 0; j < names.length; j++)
				names[j] = ((Element) inputs.item(j)).getAttribute("name");
			// A method name seen twice keeps only its last input list.
			table.put(((Element) methods.item(i)).getAttribute("name"), Arrays.asList(names));
		}
		return table;
	}

	private static Map<String, List<String>> sourceParameters() throws Exception {
		Map<String, List<String>> table = new HashMap<>();
		// The raw Hashtable maps each method name to a String[] of parameter names; the lists
		// compare element by element, in order.
		Hashtable params = ParametersDoclet.getParameters(RProteomicsAnalysisService.class);
		for (Object name : params.keySet())
			table.put((String) name, Arrays.asList((String[]) params.get(name)));
		return table;
	}

	@Test
	public void parametersDocletReadsTheNamesFromTheSource() throws Exception {
		Hashtable params = ParametersDoclet.getParameters(RProteomicsAnalysisService.class);
		// The doclet's keys must equal the reflected names exactly, with none extra and none
		// missing.
		assertEquals(methodNames(), new TreeSet<>(params.keySet()));
		assertArrayEquals(new String[] {"lsids", "windowSize", "percentile", "valuesNearCutoff", "lambda"},
			(String[]) params.get("denoise_MAD"));
		assertArrayEquals(new String[] {"lsidsTop", "lsidsBottom"}, (String[]) params.get("plot_2DStacked"));
		// A method without parameters maps to an empty array rather than having no entry.
		assertArrayEquals(new String[0], (String[]) params.get("throwException"));
	}

	@Test
	public void aClassWithoutItsSourceGivesAClearError() throws Exception {
		try {
			// String's source is not on the test classpath, so the doclet must throw
			// FileNotFoundException naming the resource path it looked for.
			ParametersDoclet.getParameters(String.class);
			fail();
		} catch (FileNotFoundException e) {
			assertEquals("the source java/lang/String.java is not on the classpath", e.getMessage());
		}
	}

	/** Through main in a new VM, as the README starts it, and read back with RProteomicsMarshaller. */
	@Test
	public void amlRoutineDocletWritesARoutinePerMethod() throws Exception {
		AnalysisRoutineSet set = AmlRoutineDoclet.getAnalysisRoutineSetSeparateVM(RProteomicsAnalysisService.class);
		Map<String, RoutineType> routines = new HashMap<>();
		// Routines are keyed by name, and the key set must still equal the reflected names.
		for (Object routine : set.getAnalysisRoutine())
			routines.put(((RoutineType) routine).getName(), (RoutineType) routine);
		assertEquals(methodNames(), routines.keySet());

		RoutineType loess = routines.get("denoise_loess");
		assertEquals("Loess smoothing in windows.", loess.getDescription());
		List inputs = loess.getSignature().getInputParameters().getParameter();
		// Name and type pairs: entry 2i is the name of input i and entry 2i+1 its type, so for i =
		// 1 the name is windowSize and the type Integer. The order attribute counts from 0.
		String[] expected = {"lsids", "java.lang.String[]", "windowSize", "Integer", "span", "Double", "degree", "Integer"};
		for (int i = 0; i < inputs.size(); i++) {
			ParameterType input = (ParameterType) inputs.get(i);
			assertEquals(expected[2 * i], input.getName());
			assertEquals(expected[2 * i + 1], input.getType());
			assertEquals(i, input.getOrder().intValue());
		}
		// Checked after the loop, which only visits the inputs present, so it catches fewer or
		// more than four.
		assertEquals(4, inputs.size());
		// The return value is the first output parameter, named return; its type is written
		// byte[].
		ParameterType output = (ParameterType) routines.get("plot_2D").getSignature().getOutputParameters()
			.getParameter().get(0);
		assertEquals("return", output.getName());
		assertEquals("byte[]", output.getType());
	}

	@Test
	public void gridServiceDocletWritesEveryMethodWithItsParameters() throws Exception {
		File out = new File(tmp.getRoot(), "introduce.xml");
		// The arguments are the type-mapping properties file and the output path; only Method
		// elements and their Input descendants are compared.
		GridServiceDoclet.main(new String[] {"src/main/resources/GridServiceDoclet/xmlTypes.properties", out.getPath()});
		assertEquals(sourceParameters(), inputs(out, "Method", "Input"));
	}

	@Test
	public void serviceMethodUtilWritesEveryMethodWithItsParameters() throws Throwable {
		File out = new File(tmp.getRoot(), "analyticalMethods.xml");
		ServiceMethodUtil.main(new String[] {out.getPath()});
		// These tags are lowercase, unlike GridServiceDoclet's capitalised Method and Input.
		assertEquals(sourceParameters(), inputs(out, "method", "input"));
		// a String[] parameter without its own entry is mapped by its type
		String xml = Files.readString(out.toPath());
		// The check is on raw text, so the attribute order here must match the order
		// ServiceMethodUtil writes.
		assertTrue(xml.contains("<input className=\"caBIG.RProteomics.bean.LsidType[]\" minOccurs=\"0\" "
			+ "maxOccurs=\"unbounded\" name=\"scanFeatures\""));
	}
}
