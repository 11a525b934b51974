package edu.duke.cabig.rproteomics.data.ant;

import static org.junit.Assert.assertArrayEquals;

import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.util.ScanFeaturesUtils;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tasks run inside Ant, through the targets of rproteomics-tasks.xml, on documents made from data_model/. */
public class AntTasksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs a target of rproteomics-tasks.xml with the given properties (name, value, name, value, ...). */
    private static void run(String target, String... properties) {
        Project project = new Project();
        for (int i = 0; i < properties.length; i += 2) {
            project.setUserProperty(properties[i], properties[i + 1]);
        }
        project.init();
        ProjectHelper.configureProject(project, new File("rproteomics-tasks.xml"));
        project.executeTarget(target);
    }

    @Test
    public void tileToAnMzWindow() throws Exception {
        File in = tmp.newFolder("in"), out = tmp.newFolder("out");
        Files.copy(new File("data_model/scanFeatures-example3.xml").toPath(), new File(in, "scan1.xml").toPath());
        // the document's m/z values are 1000.5, 1001, 1001.5 and 1002
        run("tile", "dir", in.getPath(), "outDir", out.getPath(), "startMz", "1001", "endMz", "1001.5");

        ScanFeatures tiled = (ScanFeatures) new RProteomicsMarshaller().unmarshalFromXML(ScanFeatures.class,
                new File(out, "scan1.xml"));
        double[][] values = ScanFeaturesUtils.getMzIntensityValues(tiled);
        assertArrayEquals(new double[] { 1001, 1001.5 }, values[0], 0);
        assertArrayEquals(new double[] { 250.5, 87.25 }, values[1], 0);
    }
}
