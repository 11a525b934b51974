package edu.duke.cabig.rproteomics.data.test;

import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet;
import edu.duke.cabig.rproteomics.data.mzxml.MzXML;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.statml.Statml;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlValidator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * <p>
 * Run Marshal/Unmarshal tests
 * </p>
 */
public class MarshallingTest extends BaseTestCase
{

    // Globals
    protected File schemaRoot;

    /**
     * <p>
     * Constructor
     * </p>
     * 
     * @param name 
     */
    public MarshallingTest(String name)
    {
        super(name);
    }

    /**
     * <p>
     * setup common values used by all tests
     * </p>
     */
    protected void setUpOnce() throws Exception
    {
        // Super
        super.setUpOnce();

        // Init
        this.schemaRoot = new File("data_model");
    }

    /**
     * <p>
     * Full AML run test. We will unmarshal, validate, marshal, and compare the instance.
     * </p>
     * 
     * @throws Exception
     *             unrecoverable error
     */
    public void testAmlRunMarshalling() throws Exception
    {
        System.out.println("");
        System.out.println("TESTING testAmlRunMarshalling...");

        // Init
        File testDir = new File(this.testRoot, "AmlRun");
        // The example and its schema are read from data_model, but the output goes under testRoot,
        // so the round trip never writes over its own input.
        File inFile = new File(this.schemaRoot, "aml-run-example.xml");
        // testDir is not created here. FileOutputStream throws FileNotFoundException if the AmlRun
        // directory under testRoot does not already exist.
        File outFile = new File(testDir, "aml-run-example-test.xml");
        File schemaFile = new File(this.schemaRoot, "aml-run.xsd");

        // Unmarshal and marshal
        System.out.println("\tUnmarshalling from: " + inFile);
        // The package string must name the package holding the generated classes for this schema.
        // The cast throws ClassCastException if the root element maps to another type.
        AnalysisRunSet obj = (AnalysisRunSet) this.unmarshal("edu.duke.cabig.rproteomics.data.aml.run", inFile);

        System.out.println("\tMarshalling to: " + outFile);
        // Marshalling uses the same package as unmarshalling, so the output holds only what those
        // generated classes read from the input.
        this.marshal("edu.duke.cabig.rproteomics.data.aml.run", outFile, obj);

        // Test: Is the instance we just created 'WellFormed'?
        System.out.println("\t\t'WellFormed' Testing: " + outFile);
        assertTrue(new XmlValidator().isWellFormed(outFile));
        System.out.println("\t\t'WellFormed' Passed!");

        // Test: Is the input example file 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + inFile + " against schema: " + schemaFile);
        // The input is validated only after the round trip. An invalid example is still marshalled
        // and written before this assertion fails.
        assertTrue(new XmlValidator().isValid(schemaFile, inFile));
        System.out.println("\t\t'Valid' Passed!");
        
        // Test: Is the new instance we output 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + outFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, outFile));
        System.out.println("\t\t'Valid' Passed!");        
        
        // Test... Is the input example file and new instance we just marshalled the same data.
        System.out.println("\t\t'Equal' Testing: " + inFile + " equals " + outFile);
        // Both files go in as one array, and the comparator gets the same schema used for
        // validation above.
        assertTrue(new XmlComparator(schemaFile).isEqual(new File[]
        {
                inFile, outFile
        }));
        System.out.println("\t\t'Equal' Passed!");

        System.out.println("FINISHED TESTING testAmlRunMarshalling...");
    }

    /**
     * <p>
     * Full AML Routine test. We will unmarshal, validate, marshal, and compare the instance.
     * </p>
     * 
     * @throws Exception
     *             unrecoverable error
     */
    public void testAmlRoutineMarshalling() throws Exception
    {
        System.out.println("");
        System.out.println("TESTING testAmlRoutineMarshalling...");

        // Init
        File testDir = new File(this.testRoot, "AmlRoutine");
        File inFile = new File(this.schemaRoot, "aml-routine-example.xml");
        File outFile = new File(testDir, "aml-routine-example-test.xml");
        File schemaFile = new File(this.schemaRoot, "aml-routine.xsd");

        // Unmarshal and marshal
        System.out.println("\tUnmarshalling from: " + inFile);
        // The routine package and the AnalysisRoutineSet cast must change together if the schema's
        // root type changes.
        AnalysisRoutineSet obj = (AnalysisRoutineSet) this.unmarshal("edu.duke.cabig.rproteomics.data.aml.routine", inFile);

        System.out.println("\tMarshalling to: " + outFile);
        this.marshal("edu.duke.cabig.rproteomics.data.aml.routine", outFile, obj);

        // Test: Is the instance we just created 'WellFormed'?
        System.out.println("\t\t'WellFormed' Testing: " + outFile);
        assertTrue(new XmlValidator().isWellFormed(outFile));
        System.out.println("\t\t'WellFormed' Passed!");

        // Test: Is the input example file 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + inFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, inFile));
        System.out.println("\t\t'Valid' Passed!");
        
        // Test: Is the new instance we output 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + outFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, outFile));
        System.out.println("\t\t'Valid' Passed!");        
        
        // Test... Is the input example file and new instance we just marshalled the same data.
        System.out.println("\t\t'Equal' Testing: " + inFile + " equals " + outFile);
        assertTrue(new XmlComparator(schemaFile).isEqual(new File[]
        {
                inFile, outFile
        }));
        System.out.println("\t\t'Equal' Passed!");

        System.out.println("FINISHED TESTING testAmlRoutineMarshalling...");
    }

    /**
     * <p>
     * Full StatML test. We will unmarshal, validate, marshal, and compare the instance.
     * </p>
     * 
     * @throws Exception
     *             unrecoverable error
     */
    public void testStatmlMarshalling() throws Exception
    {
        System.out.println("");
        System.out.println("TESTING testStatmlMarshalling...");

        // Init
        File testDir = new File(this.testRoot, "StatML");
        File inFile = new File(this.schemaRoot, "statml-example.xml");
        // Each test writes into its own subdirectory of testRoot, so AmlRun, AmlRoutine, StatML,
        // scanFeatures and MzXML must all exist before the suite runs.
        File outFile = new File(testDir, "statml-example-test.xml");
        File schemaFile = new File(this.schemaRoot, "statml.xsd");

        // Unmarshal and marshal
        System.out.println("\tUnmarshalling from: " + inFile);
        Statml obj = (Statml) this.unmarshal("edu.duke.cabig.rproteomics.data.statml", inFile);

        System.out.println("\tMarshalling to: " + outFile);
        this.marshal("edu.duke.cabig.rproteomics.data.statml", outFile, obj);

        // Test: Is the instance we just created 'WellFormed'?
        System.out.println("\t\t'WellFormed' Testing: " + outFile);
        assertTrue(new XmlValidator().isWellFormed(outFile));
        System.out.println("\t\t'WellFormed' Passed!");

        // Test: Is the input example file 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + inFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, inFile));
        System.out.println("\t\t'Valid' Passed!");
        
        // Test: Is the new instance we output 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + outFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, outFile));
        System.out.println("\t\t'Valid' Passed!");        
        
        // Test... Is the input example file and new instance we just marshalled the same data.
        System.out.println("\t\t'Equal' Testing: " + inFile + " equals " + outFile);
        assertTrue(new XmlComparator(schemaFile).isEqual(new File[]
        {
                inFile, outFile
        }));
        System.out.println("\t\t'Equal' Passed!");

        System.out.println("FINISHED TESTING testStatmlMarshalling...");
    }

    /**
     * <p>
     * Full scanFeatures test. We will unmarshal, validate, marshal, and compare the instance.
     * </p>
     * 
     * @throws Exception
     *             unrecoverable error
     */
    public void testscanFeaturesMarshalling() throws Exception
    {
        System.out.println("");
        System.out.println("TESTING testscanFeaturesMarshalling...");

        // Init
        File testDir = new File(this.testRoot, "scanFeatures");
        // The input is the third scanFeatures example, but the output name carries no number, so
        // switching examples leaves the output name unchanged.
        File inFile = new File(this.schemaRoot, "scanFeatures-example3.xml");
        File outFile = new File(testDir, "scanFeatures-example-test.xml");
        File schemaFile = new File(this.schemaRoot, "scanFeatures.xsd");

        // Unmarshal and marshal
        System.out.println("\tUnmarshalling from: " + inFile);
        ScanFeatures obj = (ScanFeatures) this.unmarshal("edu.duke.cabig.rproteomics.data.scanFeatures", inFile);

        System.out.println("\tMarshalling to: " + outFile);
        this.marshal("edu.duke.cabig.rproteomics.data.scanFeatures", outFile, obj);

        // Test: Is the instance we just created 'WellFormed'?
        System.out.println("\t\t'WellFormed' Testing: " + outFile);
        assertTrue(new XmlValidator().isWellFormed(outFile));
        System.out.println("\t\t'WellFormed' Passed!");

        // Test: Is the input example file 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + inFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, inFile));
        System.out.println("\t\t'Valid' Passed!");
        
        // Test: Is the new instance we output 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + outFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, outFile));
        System.out.println("\t\t'Valid' Passed!");        
        
        // Test... Is the input example file and new instance we just marshalled the same data.
        System.out.println("\t\t'Equal' Testing: " + inFile + " equals " + outFile);
        assertTrue(new XmlComparator(schemaFile).isEqual(new File[]
        {
                inFile, outFile
        }));
        System.out.println("\t\t'Equal' Passed!");

        System.out.println("FINISHED TESTING testscanFeaturesMarshalling...");
    }

    /**
     * <p>
     * Full MzXML test. We will unmarshal, validate, marshal, and compare the instance.
     * </p>
     * 
     * @throws Exception
     *             unrecoverable error
     */
    public void testMzXMLMarshalling() throws Exception
    {
        System.out.println("");
        System.out.println("TESTING testMzXMLMarshalling...");

        // Init
        File testDir = new File(this.testRoot, "MzXML");
        File inFile = new File(this.schemaRoot, "mzXdata1.xml");
        File outFile = new File(testDir, "mzXdata1-test.xml");
        // The input mzXdata1.xml must validate against this indexed mzXML schema for the test to
        // pass.
        File schemaFile = new File(this.schemaRoot, "mzXML_idx_2.1.xsd");

        // Unmarshal and marshal
        System.out.println("\tUnmarshalling from: " + inFile);
        MzXML obj = (MzXML) this.unmarshal("edu.duke.cabig.rproteomics.data.mzxml", inFile);

        System.out.println("\tMarshalling to: " + outFile);
        this.marshal("edu.duke.cabig.rproteomics.data.mzxml", outFile, obj);

        // Test: Is the instance we just created 'WellFormed'?
        System.out.println("\t\t'WellFormed' Testing: " + outFile);
        assertTrue(new XmlValidator().isWellFormed(outFile));
        System.out.println("\t\t'WellFormed' Passed!");

        // Test: Is the input example file 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + inFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, inFile));
        System.out.println("\t\t'Valid' Passed!");
        
        // Test: Is the new instance we output 'valid' (according to schema)?
        System.out.println("\t\t'Valid' Testing: " + outFile + " against schema: " + schemaFile);
        assertTrue(new XmlValidator().isValid(schemaFile, outFile));
        System.out.println("\t\t'Valid' Passed!");        
        
        // Test... Is the input example file and new instance we just marshalled the same data.
        System.out.println("\t\t'Equal' Testing: " + inFile + " equals " + outFile);
        assertTrue(new XmlComparator(schemaFile).isEqual(new File[]
        {
                inFile, outFile
        }));
        System.out.println("\t\t'Equal' Passed!");

        System.out.println("FINISHED TESTING testMzXMLMarshalling...");
    }

    /**
     * <p>
     * Marshal passed in object to the passed in XML file.
     * </p>
     * 
     * @param packageName
     *            generated JAXB classes
     * @param xmlFile
     *            XML file we're marshalling objects to
     * @param obj
     *            object to Marshal to disk
     * @exception Exception
     *                Something unexpected happened
     */
    private void marshal(String packageName, File xmlFile, Object obj) throws Exception
    {
        System.out.println("");
        System.out.println("Inside marshal()...");

        // Marshal the passed in object to a file
        JAXBContext jc = JAXBContext.newInstance(packageName);
        Marshaller m = jc.createMarshaller();
        // The stream is opened before the try, so a missing directory throws here with nothing yet
        // to close. An existing file at xmlFile is truncated and overwritten.
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(xmlFile));
        try
        {
            m.marshal(obj, os);
        }
        catch (Exception e)
        {
            // The original exception is passed on unchanged, and the finally block still closes
            // the stream first.
            throw e;
        }
        finally
        {
            // Flushing and closing here puts the whole document on disk before the well-formed and
            // valid checks open the file.
            os.flush();
            os.close();
        }
    }
    
    /**
     * <p>
     * Unmarshal passed in file object to java object model
     * </p>
     * 
     * @param packageName
     *            generated JAXB classes
     * @param xmlFile
     *            XML file we're marshalling objects from
     * @exception Exception
     *                Something unexpected happened
     * @return unmarshalled Java Object
     */
    private Object unmarshal(String packageName, File xmlFile) throws Exception
    {
        System.out.println("");
        System.out.println("Inside unmarshal()...");

        // Unmarshal the XML file to java
        JAXBContext jc = JAXBContext.newInstance(packageName);
        Unmarshaller u = jc.createUnmarshaller();
        // As in marshal, a missing input file throws here before the try, so nothing is left open.
        BufferedInputStream is = new BufferedInputStream(new FileInputStream(xmlFile));
        try
        {
            // The return value is produced before finally runs, so the stream closes only after
            // unmarshal has read the document.
            return u.unmarshal(is);
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            // The stream is closed whether unmarshalling succeeds or fails, so the example file is
            // never held open.
            is.close();
        }
    }

    /**
     * <p>
     * Just calls the common main routine for all junit to process passed in arguments.
     * </p>
     * 
     * @param args
     *            arguments passed on the commandline
     */
    public static void main(String[] args) throws Exception
    {
        // Prints a marker, then hands the arguments to the shared BaseTestCase entry point.
        System.out.println("");
        System.out.println("Inside Main...");

        // Standard main used for all programs
        BaseTestCase.main(args);
    }

}
