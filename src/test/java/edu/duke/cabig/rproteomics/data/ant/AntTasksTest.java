/*
 * Runs the RProteomics Ant tasks end to end against one MakoForTests server that the whole class
 * shares. Each test gets a fresh collection name and a fresh binary data folder. A test drives a
 * task, either by executing a target of a newly built project or by calling perform on a task it
 * configured itself. It then opens the same collection through RProteomicsDatabase to check what
 * the task did, or reads back the text file the task wrote. The open and insert helpers seed the
 * collection before the load, query and unload tasks run.
 */
package edu.duke.cabig.rproteomics.data.ant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.rproteomics.data.MakoForTests;
import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.util.MakoControl;
import edu.duke.cabig.rproteomics.data.util.ScanFeaturesUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.types.FileSet;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tasks run inside Ant, declared by rproteomics-tasks.xml: through its targets, or created in its project through
 * Ant's Java API where a job needs attributes that the targets leave out. The database is the Mako stand-in, started
 * by MakoControl over a store in a temporary folder.
 */
public class AntTasksTest {
    /**
     * A relative path, so the tests must run from the project root; rproteomics-tasks.xml and
     * data_model are found the same way.
     */
    private static final File EXAMPLE = new File("src/test/resources/edu/duke/cabig/rproteomics/data/scanFeatures.xml");
    private static MakoForTests mako;
    /**
     * Because the server lives for the whole class, this counter gives each test its own
     * collection (ant1, ant2, ...), so leftovers from one test never meet another.
     */
    private static int collections;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String collection;
    private File dataDir;

    @BeforeClass
    public static void startMako() throws Exception {
        // Started once before any test and stopped once in stopMako, so every collection the tests
        // make stays on one server.
        mako = new MakoForTests("mako");
    }

    @AfterClass
    public static void stopMako() throws Exception {
        mako.stop();
    }

    @Before
    public void names() throws Exception {
        // The pre-increment makes the first name ant1; the folder is new for each test because
        // JUnit recreates the TemporaryFolder rule per test.
        collection = "ant" + ++collections;
        dataDir = tmp.newFolder("data");
    }

    /** The project of rproteomics-tasks.xml, with the given properties (name, value, name, value, ...). */
    private Project project(String... properties) {
        Project project = new Project();
        // Properties come in pairs, so an odd count fails on the last name. They are user
        // properties set before the build file is read, so the file's own property definitions
        // cannot override them.
        for (int i = 0; i < properties.length; i += 2)
            project.setUserProperty(properties[i], properties[i + 1]);
        // init must come before configureProject so Ant's built-in tasks and types exist when the
        // XML is parsed.
        project.init();
        ProjectHelper.configureProject(project, new File("rproteomics-tasks.xml"));
        return project;
    }

    private void run(String target, String... properties) {
        // Builds a new project for each call, so properties from one run never carry into the
        // next.
        project(properties).executeTarget(target);
    }

    private FileSet fileset(Project project, File dir) {
        FileSet fileset = new FileSet();
        // A FileSet made outside a build file needs its project to resolve files; with no includes
        // it selects every file under dir.
        fileset.setProject(project);
        fileset.setDir(dir);
        return fileset;
    }

    /**
     * Connects to the shared server for this test's collection, keeping binary data under dataDir.
     * With create true it also makes the collection and registers scanFeatures.xsd, which the
     * load, query and unload tests need before they store documents.
     */
    private RProteomicsDatabase open(boolean create) throws Exception {
        RProteomicsDatabase db = new RProteomicsDatabase(collection, "localhost", dataDir);
        db.open();
        if (create) {
            db.addCollection(collection);
            db.addSchema(new File("data_model/scanFeatures.xsd"));
        }
        return db;
    }

    /** Inserts the example document with another patient and outcome. */
    private String insert(RProteomicsDatabase db, String patientID, String outcome) throws Exception {
        // Unmarshalled afresh on each call, so changing the patient and outcome never touches
        // EXAMPLE or an earlier insert; the returned string is parsed later as an LSID.
        ScanFeatures sf = (ScanFeatures) new RProteomicsMarshaller().unmarshalFromXML(ScanFeatures.class, EXAMPLE);
        sf.getAttributes().setPatientID(patientID);
        sf.getAttributes().setOutcome(outcome);
        return db.insert(sf).toString();
    }

    private static List<String> lines(File file) throws Exception {
        return Files.readAllLines(file.toPath());
    }

    @Test
    public void addCollection() throws Exception {
        run("addCollection", "collection", collection);
        // getCollections names collections with a leading slash, hence "/" + collection.
        assertTrue(Arrays.asList(open(false).getCollections()).contains("/" + collection));
    }

    @Test
    public void removeCollection() throws Exception {
        // Creates the collection first, so the target has something to remove.
        open(true);
        run("removeCollection", "collection", collection);
        assertFalse(Arrays.asList(open(false).getCollections()).contains("/" + collection));
    }

    @Test
    public void addSchemasFromAFileset() throws Exception {
        open(false).addCollection(collection);
        // dir names a directory, so the target adds each schema file found in data_model; the
        // check expects the lowercase names scanfeatures, aml-run and aml-routine.
        run("addSchema", "collection", collection, "dir", "data_model");
        assertTrue(Arrays.asList(open(false).getSchemas()).containsAll(Arrays.asList("scanfeatures", "aml-run", "aml-routine")));
    }

    @Test
    public void aCollectionThatDoesNotExistFailsTheBuild() {
        try {
            // No collection called nothere was made, so the build must fail. fail() throws an
            // AssertionError, not a BuildException, so a build that wrongly succeeds is not
            // swallowed by the catch.
            run("addSchema", "collection", "nothere", "dir", "data_model");
            fail();
        } catch (BuildException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("collection /nothere does not exist"));
        }
    }

    @Test
    public void loadScanFeaturesWithAttributeOverrides() throws Exception {
        RProteomicsDatabase db = open(true);
        File in = tmp.newFolder("in"), lsids = new File(tmp.getRoot(), "lsids.txt");
        Files.copy(EXAMPLE.toPath(), new File(in, "scan1.xml").toPath());
        Files.copy(EXAMPLE.toPath(), new File(in, "scan2.xml").toPath());
        Project project = project();
        // The cast holds only if rproteomics-tasks.xml defines rproteomicsLoad as
        // RProteomicsLoadTask.
        RProteomicsLoadTask load = (RProteomicsLoadTask) project.createTask("rproteomicsLoad");
        load.setHostName("localhost");
        load.setCollection(collection);
        load.setDataClass(ScanFeatures.class);
        load.setBinaryDataDir(dataDir);
        load.setOutFile(lsids);
        // The patient ID and biological replicate replace the values in every loaded document. The
        // outcome is not set, so it keeps the example's value, control.
        load.setPatientID("P7");
        load.setBiologicalReplicate(4);
        load.addFileset(fileset(project, in));
        // perform runs just this task, with no target or dependencies, and writes one LSID per
        // loaded file to lsids.
        load.perform();

        List<String> loaded = lines(lsids);
        assertEquals(2, loaded.size());
        for (int i = 0; i < 2; i++) {
            AttributesType attributes = ((ScanFeatures) db.resolveLSID(new LSID(loaded.get(i)))).getAttributes();
            assertEquals("P7", attributes.getPatientID());
            assertEquals(4, attributes.getBiologicalReplicate());
            assertEquals("control", attributes.getOutcome());
            // Both files copy the same example, yet the scan numbers come out as 1 and 2 in the
            // order the LSIDs were written.
            assertEquals(i + 1, attributes.getScanNumber());
        }
    }

    @Test
    public void queryByAttributeFiltersAndByXpath() throws Exception {
        RProteomicsDatabase db = open(true);
        // The three documents differ only in patient and outcome: only P1 is control, and only P2
        // matches the patient filter below.
        String first = insert(db, "P1", "control"), second = insert(db, "P2", "cancer");
        insert(db, "P3", "cancer");
        File found = new File(tmp.getRoot(), "found.txt");
        RProteomicsQueryTask query = (RProteomicsQueryTask) project().createTask("rproteomicsQuery");
        query.setHostName("localhost");
        query.setCollection(collection);
        query.setDataType("scanfeatures");
        query.setOutFile(found);
        query.setPatient("P2");
        // All three documents come from the same example, so fraction 3 and replicate 2 match them
        // all and the patient filter alone selects the P2 document.
        query.setFraction("3");
        query.setReplicate("2");
        query.perform();
        assertEquals(Arrays.asList(second), lines(found));

        // Here the target writes whatever the XPath selects, which is the lsid of the one control
        // document. found now holds only first, so the file is overwritten rather than appended
        // to.
        run("query", "collection", collection, "xpath", "/scanFeatures[attributes/outcome/text()=\"control\"]/lsid",
                "outFile", found.getPath());
        assertEquals(Arrays.asList(first), lines(found));
    }

    @Test
    public void unloadLsidsToFiles() throws Exception {
        String lsid = insert(open(true), "P1", "control");
        File lsids = tmp.newFile("lsids.txt"), out = tmp.newFolder("out");
        // Files.write puts one LSID per line, the form the unload target reads from lsidFile.
        Files.write(lsids.toPath(), Arrays.asList(lsid));
        run("unload", "collection", collection, "lsidFile", lsids.getPath(), "outDir", out.getPath());

        ScanFeatures unloaded = (ScanFeatures) new RProteomicsMarshaller().unmarshalFromXML(ScanFeatures.class,
                new File(out, new LSID(lsid).getObject() + ".xml"));
        assertEquals(lsid, unloaded.getLsid());
        assertEquals("P1", unloaded.getAttributes().getPatientID());
    }

    @Test
    public void tileToAnMzWindow() throws Exception {
        File in = tmp.newFolder("in"), out = tmp.newFolder("out");
        Files.copy(EXAMPLE.toPath(), new File(in, "scan1.xml").toPath());
        // the document's m/z values are 1000.5, 1001, 1001.5 and 1002
        run("tile", "dir", in.getPath(), "outDir", out.getPath(), "startMz", "1001", "endMz", "1001.5");

        ScanFeatures tiled = (ScanFeatures) new RProteomicsMarshaller().unmarshalFromXML(ScanFeatures.class,
                new File(out, "scan1.xml"));
        // values[0] holds the m/z values and values[1] their intensities; a delta of 0 demands
        // exact equality.
        double[][] values = ScanFeaturesUtils.getMzIntensityValues(tiled);
        assertArrayEquals(new double[] { 1001, 1001.5 }, values[0], 0);
        assertArrayEquals(new double[] { 250.5, 87.25 }, values[1], 0);
    }

    /** The collection is created once; each schema file given is added unless a schema of its name is there. */
    @Test
    public void initialisationCreatesTheCollectionAndAddsTheSchemaGiven() throws Exception {
        // main takes the host, collection, data directory and schema file, in that order. The
        // second call finds the collection already there and only adds aml-run.
        RProteomcisDatabaseInitialization.main(new String[] { "localhost", collection, dataDir.getPath(),
                "data_model/scanFeatures.xsd" });
        RProteomcisDatabaseInitialization.main(new String[] { "localhost", collection, dataDir.getPath(),
                "data_model/aml-run.xsd" });
        RProteomicsDatabase db = open(false);
        assertTrue(Arrays.asList(db.getCollections()).contains("/" + collection));
        // The exact list shows scanfeatures was not added twice; getSchemas lists aml-run before
        // scanfeatures, not in the order they were added.
        assertEquals(Arrays.asList("aml-run", "scanfeatures"), Arrays.asList(db.getSchemas()));
    }
}
