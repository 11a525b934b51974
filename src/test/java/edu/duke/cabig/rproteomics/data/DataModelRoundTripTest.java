/*
 * Reads each sample document in data_model/ into its JAXB type through RProteomicsMarshaller and
 * writes it back out. The result is compared with the sample as DOM trees, ignoring
 * whitespace-only text, comments and namespace declarations. A further read and write must then
 * yield identical XML. For three of the types, the RoundTripper main classes are also run through
 * reflection with an input and an output path. Other tests marshal a single feature, read a whole
 * document as its type, and check that a mismatched root element throws UnmarshalException.
 */
package edu.duke.cabig.rproteomics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.routine.RoundTripper4amlroutine;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet;
import edu.duke.cabig.rproteomics.data.aml.run.RoundTripper4amlrun;
import edu.duke.cabig.rproteomics.data.mzxml.MzXML;
import edu.duke.cabig.rproteomics.data.mzxml.ScanType;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeaturesType;
import edu.duke.cabig.rproteomics.data.statml.RoundTripper4statml;
import edu.duke.cabig.rproteomics.data.statml.Statml;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;

import javax.xml.bind.UnmarshalException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/** The sample documents in data_model/ through the five JAXB packages, the marshaller and the RoundTripper mains. */
public class DataModelRoundTripTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit creates a new instance for each test, so each test gets its own marshaller.
     */
    private final RProteomicsMarshaller marshaller = new RProteomicsMarshaller();

    @Test
    public void statml() throws Exception {
        Statml statml = (Statml) roundTrip(Statml.class, "statml-example.xml");
        // The statml sample holds four top-level items.
        assertEquals(4, statml.getListOrArrayOrScalar().size());
        roundTripMain(RoundTripper4statml.class, "statml-example.xml");
    }

    @Test
    public void amlRun() throws Exception {
        roundTrip(AnalysisRunSet.class, "aml-run-example.xml");
        roundTripMain(RoundTripper4amlrun.class, "aml-run-example.xml");
    }

    @Test
    public void amlRoutine() throws Exception {
        roundTrip(AnalysisRoutineSet.class, "aml-routine-example.xml");
        roundTripMain(RoundTripper4amlroutine.class, "aml-routine-example.xml");
    }

    @Test
    public void scanFeatures() throws Exception {
        ScanFeatures scanFeatures = (ScanFeatures) roundTrip(ScanFeatures.class, "scanFeatures-example3.xml");
        assertEquals(17, scanFeatures.getAttributes().getScanNumber());

        // a feature on its own, as the data service reads and writes the features a query returns
        FeatureType mz = (FeatureType) scanFeatures.getFeature().get(0);
        // A FeatureType marshalled on its own must unmarshal back and marshal again to the
        // identical string.
        String xml = marshaller.marshalToXML(mz);
        FeatureType again = (FeatureType) marshaller.unmarshalFromXML(FeatureType.class, xml);
        assertEquals("mz", again.getName());
        assertEquals(mz.getBase64().getValue(), again.getBase64().getValue());
        assertEquals(xml, marshaller.marshalToXML(again));

        // a whole document read as its type, as DatabaseLoader does
        ScanFeaturesType type = (ScanFeaturesType) marshaller.unmarshalFromXML(ScanFeaturesType.class,
                marshaller.marshalToXML(scanFeatures));
        assertEquals(scanFeatures.getLsid(), type.getLsid());
    }

    @Test
    public void mzXML() throws Exception {
        MzXML mzXML = (MzXML) roundTrip(MzXML.class, "mzXdata1.xml");
        ScanType scan = (ScanType) mzXML.getMsRun().getScan().get(0);
        // The first scan's peaks value holds 16 entries, and one further scan is nested inside it.
        assertEquals(16, scan.getPeaks().getValue().length);
        assertEquals(1, scan.getScan().size());
    }

    @Test
    public void unknownRootElementIsAJaxbError() throws Exception {
        // Each row gives the class to unmarshal as, followed by XML whose root element does not
        // fit that class.
        String[][] cases = {
                { ScanFeatures.class.getName(), "<foo xmlns='rproteomics.cabig.duke.edu/1/scanFeatures'/>" },
                { FeatureType.class.getName(), "<foo xmlns='rproteomics.cabig.duke.edu/1/scanFeatures'/>" },
                { AnalysisRunSet.class.getName(), "<statml/>" },
                { MzXML.class.getName(), "<operator xmlns='http://sashimi.sourceforge.net/schema_revision/mzXML_2.1' first='a' last='b'/>" } };
        for (int i = 0; i < cases.length; i++) {
            try {
                // The class is loaded by name so that the whole case table can be a String array.
                marshaller.unmarshalFromXML(Class.forName(cases[i][0]), cases[i][1]);
                fail("no error for " + cases[i][1] + " as " + cases[i][0]);
            } catch (UnmarshalException expected) {
            }
        }
    }

    /** File to object to XML to object to XML: the XML holds the sample's content, and the second pass changes nothing. */
    private Object roundTrip(Class root, String sample) throws Exception {
        // The path is relative, so the tests must run from the project root.
        File in = new File("data_model", sample);
        Object obj = marshaller.unmarshalFromXML(root, in);
        File out = tmp.newFile();
        marshaller.marshalToXML(obj, out);
        // The first comparison checks the file written from the object read out of the sample.
        assertSameContent(in, new InputSource(out.toURI().toString()));
        Object again = marshaller.unmarshalFromXML(root, out);
        String xml = marshaller.marshalToXML(again);
        assertSameContent(in, new InputSource(new StringReader(xml)));
        // The last check requires exact string equality: one more read and write of the reread
        // object's XML changes nothing.
        assertEquals(xml, marshaller.marshalToXML(marshaller.unmarshalFromXML(root, xml)));
        return again;
    }

    /** The main as the README runs it: input and output file on the command line. */
    private void roundTripMain(Class main, String sample) throws Exception {
        File in = new File("data_model", sample);
        File out = new File(tmp.getRoot(), "out-" + sample);
        // main is found through reflection so that one helper serves every RoundTripper class.
        Method m = main.getMethod("main", new Class[] { String[].class });
        m.invoke(null, new Object[] { new String[] { in.getPath(), out.getPath() } });
        // Checking for non-empty output first gives a clearer message than a later parse failure
        // would.
        assertTrue(out + " not written", out.length() > 0);
        assertSameContent(in, new InputSource(out.toURI().toString()));
    }

    /** Same elements, attributes and text, leaving out whitespace between elements and namespace declarations. */
    private static void assertSameContent(File expected, InputSource actual) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets elements compare by URI and local name, and lets xmlns
        // attributes be recognised by the xmlns namespace.
        f.setNamespaceAware(true);
        Element a = f.newDocumentBuilder().parse(expected).getDocumentElement();
        Element b = f.newDocumentBuilder().parse(actual).getDocumentElement();
        strip(a);
        strip(b);
        // isEqualNode compares names, attributes and children, in child order.
        assertTrue(expected + " changed in the round trip", a.isEqualNode(b));
    }

    private static void strip(Node node) {
        if (node instanceof Element) {
            NamedNodeMap atts = node.getAttributes();
            // The loop runs backwards because removing an attribute shifts the later indices of
            // the NamedNodeMap.
            for (int i = atts.getLength() - 1; i >= 0; i--)
                if ("http://www.w3.org/2000/xmlns/".equals(atts.item(i).getNamespaceURI()))
                    ((Element) node).removeAttributeNode((org.w3c.dom.Attr) atts.item(i));
        }
        for (Node child = node.getFirstChild(); child != null;) {
            // The next sibling is saved before any removal, because a removed child no longer
            // links to the rest of the tree.
            Node next = child.getNextSibling();
            // Only whitespace-only text nodes and comments are dropped. Text with content, such as
            // base64 data, is kept and compared.
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
                node.removeChild(child);
            else if (child.getNodeType() == Node.COMMENT_NODE)
                node.removeChild(child);
            else
                strip(child);
            child = next;
        }
    }
}
