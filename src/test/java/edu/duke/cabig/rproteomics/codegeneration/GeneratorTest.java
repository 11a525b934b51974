/*
 * Drives Generator.main on sample inputs found under /codegeneration on the classpath and checks
 * the files it writes to the folder named by the generator.outputDir system property. Importers
 * fill IOMController's static lists of classes, descriptions and associations, and exporters read
 * from them. For that reason setUp clears the lists before each test, and tests that generate
 * twice clear them between runs. Generated Java is compiled with the system Java compiler, and
 * generated R and Rd are checked by running Rscript. Usage errors are tested in a separate JVM
 * because they end with exit status 1.
 */
package edu.duke.cabig.rproteomics.codegeneration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.routine.ParameterType;
import edu.duke.cabig.rproteomics.data.aml.routine.RoutineType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generator on the sample AML routine file, Rd file and class model in src/test/resources/codegeneration:
 * each importer and exporter, the Rd parser and the usage errors.
 */
public class GeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * This is a fresh output folder for each test, and the same path is handed to Generator
	 * through the system property.
	 */
	private File out;

	@Before
	public void setUp() throws Exception {
		// Without this, classes imported by an earlier test would still be in the static model and
		// would be exported again.
		clearModel();
		out = tmp.newFolder("out");
		System.setProperty("generator.outputDir", out.getPath());
	}

	private static void clearModel() {
		IOMController.getClasses().clear();
		IOMController.getDescriptions().clear();
		IOMController.getAssociations().clear();
	}

	@After
	public void tearDown() {
		// The property is cleared because the temporary folder it names is removed after each
		// test.
		System.clearProperty("generator.outputDir");
	}

	@Test
	public void amlToJavaCompiles() throws Throwable {
		// Besides the class file named by the last argument, each routine gets its own Java file,
		// which is why both are compiled.
		generate("routines.xml", "aml", "java", "MatrixRoutines");
		compiles("MatrixRoutines.java", "countPeaks.java");
		assertTrue(read("countPeaks.java").contains("public int countPeaks(double[][] spectrum, double threshold, int window) {"));
		assertTrue(read("MatrixRoutines.java").contains("* @param b Right matrix, with as many rows as a has columns"));
	}

	@Test
	public void amlToRParses() throws Throwable {
		generate("routines.xml", "aml", "r", "MatrixRoutines");
		assertTrue(read("MatrixRoutines.r").contains("matrixMultiply <- function(a, b) {"));
		// R's parse stops with an error on invalid syntax, which gives Rscript a nonzero exit that
		// rscript turns into a failed assertion.
		rscript("parse(file='" + new File(out, "MatrixRoutines.r") + "'); parse(file='" + new File(out, "countPeaks.r") + "')");
	}

	@Test
	public void amlToAmlReadsBackToTheSameModel() throws Throwable {
		generate("routines.xml", "aml", "aml", "MatrixRoutines");
		// Takes a snapshot of the model imported from the sample, to compare with the model read
		// back from the exported AML.
		String model = model();
		clearModel();
		// The aml exporter writes a file with no extension, named after the class argument.
		new AMLImporter(new File(out, "MatrixRoutines").getPath(), "MatrixRoutines").start();
		assertEquals(model, model());
		assertTrue(model.contains("countPeaks integer count: spectrum matrix, threshold double, window integer."));
		// The project's AML routine classes read it too.
		AnalysisRoutineSet set = (AnalysisRoutineSet) new RProteomicsMarshaller().unmarshalFromXML(
			AnalysisRoutineSet.class, new File(out, "MatrixRoutines"));
		// Index 1 is the second routine in the set. Parameter index 2 is countPeaks's third input,
		// window, whose stored order is 3.
		RoutineType countPeaks = (RoutineType) set.getAnalysisRoutine().get(1);
		ParameterType window = (ParameterType) countPeaks.getSignature().getInputParameters().getParameter().get(2);
		assertEquals("window 3 integer", window.getName() + " " + window.getOrder() + " " + window.getType());
	}

	@Test
	public void amlToRdIsCleanRd() throws Throwable {
		// The rd exporter ignores the class name and writes one .Rd file per routine.
		generate("routines.xml", "aml", "rd", "ignored");
		String rd = read("matrixMultiply.Rd");
		assertTrue(rd.contains("\\value{\\item{result}{the product of a and b}}"));
		// The first and last positions of "\examples{" are equal, so the section appears exactly
		// once.
		assertEquals(rd.indexOf("\\examples{"), rd.lastIndexOf("\\examples{"));
		// Setting warn=2 turns R warnings into errors, so any parse warning or any message from
		// checkRd fails the Rscript run.
		rscript("options(warn=2); r <- tools::checkRd(tools::parse_Rd('" + new File(out, "matrixMultiply.Rd")
			+ "')); if (length(r)) stop(paste(r, collapse='; '))");
	}

	@Test
	public void rdToAmlAndJava() throws Throwable {
		// Rd to AML writes a file named after the routine, with no extension.
		generate("scaleRows.Rd", "rd", "aml", "x");
		String aml = read("scaleRows");
		assertTrue(aml.contains("<description>Divides each row of a matrix by the matching value of factor.</description>"));
		assertTrue(aml.contains("<name>factor</name>"));
		assertTrue(aml.contains("<name>scaled</name>"));
		// The model is cleared so the second import does not add scaleRows a second time.
		clearModel();
		generate("scaleRows.Rd", "rd", "java", "x");
		compiles("scaleRows.java");
		String java = read("scaleRows.java");
		assertTrue(java.contains("public double[][] scaleRows(double[][] x, double[][] factor) {"));
		assertTrue(java.contains("* @param factor a vector with one value per row of x"));
	}

	@Test
	public void classModelToJava() throws Throwable {
		generate("classmodel.xml", "xml", "java", "x");
		compiles("Spectrum.java", "Instrument.java");
		String spectrum = read("Spectrum.java");
		assertTrue(spectrum.contains("public double normalize(double scale, boolean inPlace) {"));
		assertTrue(spectrum.contains("public Instrument getInstrumentSource()"));
		assertTrue(read("Instrument.java").contains("public void reset() {"));

		// The role names a class that is declared only later in the file. The importer must reject
		// it because that class has not been read yet.
		File model = tmp.newFile("late.xml");
		Files.write(model.toPath(), "<model><association name=\"a\"><role type=\"start\" name=\"R\" multiplicity=\"1\" class=\"Later\"/></association><class name=\"Later\"/></model>".getBytes("UTF-8"));
		try {
			new XMLImporter(model.getPath()).start();
			throw new AssertionError("role of a class not yet read accepted");
		} catch (org.xml.sax.SAXException e) {
			// The SAXException wraps the importer's own exception, and that inner message is the
			// one checked.
			assertEquals("Class: Later not found!", e.getException().getMessage());
		}
	}

	@Test
	public void rdParserReportsEveryPart() throws Exception {
		// The Rd source holds a comment, a nested tag, an escaped percent sign and a bare brace
		// group. The non-verbose handler must print it back unchanged.
		String rd = "% head\n\\name{f}\n\\arguments{\n  \\item{a}{an \\code{x}, 50\\% {grouped}}\n}\n";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		RdImporter.parse(new StringReader(rd), new PrintingRdHandler(new PrintStream(bytes, true, "UTF-8"), false));
		assertEquals(rd, bytes.toString("UTF-8"));
		bytes.reset();
		// The verbose handler prints one event per line. The number after the tag counts that
		// tag's brace groups, so the bare {grouped} group shows an empty name and 0.
		RdImporter.parse(new StringReader(rd), new PrintingRdHandler(new PrintStream(bytes, true, "UTF-8"), true));
		assertTrue(bytes.toString("UTF-8").contains("startCurly: item 2\ntext: \nstartTag: code\nstartCurly: code 1\n"));
		assertTrue(bytes.toString("UTF-8").contains("startCurly:  0\n"));
		try {
			// The extra closing brace is reported with its line number.
			RdImporter.parse(new StringReader("\\name{f}}\n"), new DefaultRdHandler());
			throw new AssertionError("unbalanced brace accepted");
		} catch (java.io.IOException e) {
			assertEquals("Unbalanced } at line 1", e.getMessage());
		}
	}

	@Test
	public void unknownKindsGiveUsageError() throws Exception {
		File in = resource("routines.xml");
		// Each case runs in a child JVM because Generator exits with status 1 on a usage error,
		// which would otherwise end the test JVM.
		assertEquals("Importer foo not found!", generatorProcess(in.getPath(), "foo", "java", "X"));
		assertEquals("Exporter cobol not found!", generatorProcess(in.getPath(), "aml", "cobol", "X"));
		// With too few arguments, Generator prints the usage line.
		assertTrue(generatorProcess(in.getPath(), "aml").contains("Generator <input-file> <import type> <export type>"));
	}

	@Test
	public void amlWithoutOutputParameterOrParameterDescriptionToRd() throws Throwable {
		File aml = tmp.newFile("noOut.xml");
		Files.write(aml.toPath(), ("<analysisRoutineSet xmlns=\"rproteomics.cabig.duke.edu/1/aml-routine\"><lsid>l</lsid><analysisRoutine>"
			+ "<lsid>r</lsid><name>noOut</name><description>d</description><signature><inputParameters><parameter><name>a</name>"
			+ "<order>1</order><required>true</required><type>matrix</type></parameter></inputParameters></signature>"
			+ "</analysisRoutine></analysisRoutineSet>").getBytes("UTF-8"));
		// The routine has no output parameter, and its input has no description. The Rd exporter
		// must still write an item, left empty.
		Generator.main(new String[] {aml.getPath(), "aml", "rd", "x"});
		assertTrue(read("noOut.Rd").contains("\\item{a}{}"));
	}

	private void generate(String input, String importType, String exportType, String className) throws Throwable {
		Generator.main(new String[] {resource(input).getPath(), importType, exportType, className});
	}

	private File resource(String name) throws Exception {
		// new File(URI) accepts only file URIs, so the resources must lie on disk rather than
		// inside a jar.
		return new File(getClass().getResource("/codegeneration/" + name).toURI());
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(out, name).toPath()), "UTF-8");
	}

	private void compiles(String... names) throws Exception {
		// Two extra slots hold "-d" and a separate class folder, so the compiled classes stay out
		// of the output folder under test.
		String[] args = new String[names.length + 2];
		args[0] = "-d";
		args[1] = tmp.newFolder().getPath();
		for (int i = 0; i < names.length; i++) {
			args[i + 2] = new File(out, names[i]).getPath();
		}
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// The compiler's diagnostics are collected in err and become the failure message when its
		// exit code is nonzero.
		assertEquals(err.toString(), 0, ToolProvider.getSystemJavaCompiler().run(null, null, err, args));
	}

	private static void rscript(String expression) throws Exception {
		// Errors are merged into standard output so the assertion message shows R's messages. The
		// output is read to its end before waitFor.
		Process p = new ProcessBuilder("Rscript", "-e", expression).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(output, 0, p.waitFor());
	}

	/** Runs Generator in its own JVM, expects exit status 1 and returns the first line it printed. */
	private static String generatorProcess(String... args) throws Exception {
		String[] command = new String[args.length + 4];
		// The child uses the same Java installation and classpath as the running tests.
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = Generator.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(output, 1, p.waitFor());
		// Only the first printed line is returned, since the usage text may span several lines.
		return output.split("\n")[0];
	}

	/** Classes with their operations, then the descriptions. */
	private static String model() {
		// Writes one line per class and per operation, then one per description. Two equal strings
		// therefore mean the same classes, operation signatures, parameter order and descriptions.
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < IOMController.getClasses().size(); i++) {
			IOMClass cl = (IOMClass) IOMController.getClasses().get(i);
			b.append("class ").append(cl.getName()).append(":\n");
			for (int j = 0; j < cl.getOperations().size(); j++) {
				IOMOperation op = (IOMOperation) cl.getOperations().get(j);
				b.append(op.getName()).append(' ').append(op.getReturnType()).append(' ').append(op.getReturnParam()).append(':');
				for (int k = 0; k < op.getParameters().size(); k++) {
					IOMParameter param = (IOMParameter) op.getParameters().get(k);
					// A period follows the last parameter and a comma follows every other one, as
					// in "window integer.".
					b.append(' ').append(param.getName()).append(' ').append(param.getType()).append(param.isLast() ? "." : ",");
				}
				b.append('\n');
			}
		}
		for (int i = 0; i < IOMController.getDescriptions().size(); i++) {
			b.append(((IOMDescription) IOMController.getDescriptions().get(i)).getValue()).append('\n');
		}
		return b.toString();
	}
}
