package edu.duke.cabig.rproteomics.utils.test;

import edu.duke.cabig.rproteomics.data.MalformedLSIDException;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;
import edu.duke.cabig.rproteomics.utils.XMLRemover;
import edu.duke.cabig.rproteomics.utils.XMLUnLoader;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.xml.bind.JAXBException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.projectmobius.common.MobiusException;

/**
 * Exports one stored document to a file and removes it from the localhost RProteomicsDatabase,
 * timing each call. There are no assertions, so a test fails only if a loader throws.
 */
public class XMLUnLoaderTest extends TestCase {

    

    public static final boolean DEBUG = true;

    
    public static XMLUnLoaderTest rpdt = null;

    
    /**
     * Static, so each constructor call replaces it. It ends up holding the connection of the last
     * instance built.
     */
    public static RProteomicsDatabase rpd = null;
    
    
    public File inpFile;
    
    public File schemaFile;
    
    public String datatype;

    //get the total number of tests performed
    public static int testcnt = 0;
    
    //variables for recording start and end time.
    public long endMS = 0;
    public long startMS = 0;
    
    //for storing the diff, in msecs, secs and mins 
    public float MilliSecs = 0;
    public float Secs = 0;
    public float Mins = 0;
    
    //totals for getting the total time it took to process all tests
    public static float TotMilliSecs = 0;
    public static float TotSecs = 0;
    public static float TotMins = 0;
    
    //total times of loops
    public static float TotLoops = 0;
    
    
    
    
    /**
     * Opens the database connection.
     * 
     * @param name
     * @throws RProteomicsDatabaseException
     * @throws MobiusException
     */
    public XMLUnLoaderTest (String name) throws RProteomicsDatabaseException , MobiusException {
        super(name);
        
        System.out.println("\tInside Constructor: RProteomicsServices_DBUnloadRemoveTest");
        
        String dbcollection = "RProteomicsDatabase";
        String dbservice = "localhost";
        
        System.out.println("\t\tConstructing a new RProteomicsDatabase object");
        // JUnit builds one instance per test method, so this opens a new connection for every
        // test, plus one more when main builds rpdt. Only the host is passed; the collection
        // argument is null.
        rpd = new RProteomicsDatabase(null,dbservice);
        
        System.out.println("\t\tCalling: rpd.open()");
        rpd.open();
        
        System.out.println("\t\tDone...\n");
        
        
        
    }
    

    /**
     * This is called before each test.  While JUnit creates a new test object for each test,
     * the database connection has already been made.  
     * 
     * @throws RProteomicsDatabaseException
     * @throws MobiusException
     */
    protected void setUp() throws RProteomicsDatabaseException , MobiusException {
              
        System.out.println("\tInside setUp()");
        
    }
    
    
    /**
     * This is called after each test. 
     * 
     */
    protected void tearDown() throws MobiusException {
        
        System.out.println("\tInside tearDown()");
        
        System.out.println("\n");
        
    }
    
    
    
    /**
     * 
     * @throws RProteomicsDatabaseException
     * @throws MobiusException
     * @throws IOException 
     * @throws MalformedLSIDException 
     * @throws JAXBException 
     */
    public void testExportDocuments() throws RProteomicsDatabaseException , MobiusException , IOException, JAXBException, MalformedLSIDException {
        
        System.out.println("\t\tInside testExportDocuments()");
        
        recStartTime();
        
        // XMLUnLoader -collection <name> -lsid <lsid> -hostName <hostname> -datatype <datatype> -xmlfile <path to gen xml file>
        String[] args = { "-datatype" , "scanfeatures" , "-lsid" , "urn:lsid:rproteomics.cabig.duhs.duke.edu:scanfeatures:dba10993-11b4-4a35-945b-99e12c202618" , "-xmlfile" , "test\\DatabaseLoader\\xml\\xml_marshalled.xml" , "-collection" , "RProteomicsDatabase" , "-hostName" , "localhost" };
        
        
        System.out.println("\t\tCalling: XMLUnLoader.main");
        XMLUnLoader.main(args);
        
        System.out.println("\t\tDone...");
        
        recEndTime();
        
    }
    
    
    
    
    public void testRemoveDocuments() throws MalformedLSIDException, RProteomicsDatabaseException, MobiusException {
        
        System.out.println("\t\tInside testAddDocuments()");
        
        recStartTime();
        
        // Same datatype, LSID and collection as the export, without -xmlfile. After this runs, the
        // export finds nothing until the document is loaded again.
        String[] args = { "-datatype" , "scanfeatures" , "-lsid" , "urn:lsid:rproteomics.cabig.duhs.duke.edu:scanfeatures:dba10993-11b4-4a35-945b-99e12c202618" , "-collection" , "RProteomicsDatabase" , "-hostName" , "localhost" };

        System.out.println("\t\tCalling: XMLSubmitter.main");
        XMLRemover.main(args);

        System.out.println("\t\tDone...");
        
        recEndTime();
        
    }
    
    

    
    /**
     * needed for JUnit tests
     */
    public static Test suite() {
        
        System.out.println("\tInside suite()");
    
        System.out.println("\t\tConstructing a new TestSuit object");
        TestSuite suite= new TestSuite();
        
        // One instance per test method, added explicitly so export runs before removal.
        suite.addTest(TestSuite.createTest(XMLUnLoaderTest.class, "testExportDocuments"));
        suite.addTest(TestSuite.createTest(XMLUnLoaderTest.class, "testRemoveDocuments"));
        return suite;
        
    }
    
    
    
    /**
     * 
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {

        System.out.println("Inside main()");
        
        System.out.println("\tConstructing a new RProteomicsServices_DBUnloadRemoveTest object");
        rpdt = new XMLUnLoaderTest("ProteomicsDatabaseTest");        
 

        System.out.println("Testing RProteomicsDatabase...");
        System.out.println("");
        TestRunner.run(suite());

        System.out.println("Finished Testing RProteomicsDatabase...");
        System.out.println("");
        System.out.println("\tTotal Processing Time In Milliseconds: "+TotMilliSecs);
        System.out.println("\tTotal Processing Time In Seconds: "+TotSecs);
        // TotMins is derived once here from the summed seconds and is not accumulated per test.
        TotMins = TotSecs/60;
        System.out.println("\tTotal Processing Time In Mins: "+TotMins);
        
        
    }
    
    
    
    /**
     * Counts the test and records its start time.
     */
    public void recStartTime() {
        // Static, so the count runs across the separate instances JUnit creates.
        testcnt++;
        Calendar starttime = Calendar.getInstance();
        // startMS is per instance, so recEndTime must run on this same instance. If the call in
        // between throws, recEndTime is skipped and the time is missing from the totals.
        startMS = starttime.getTimeInMillis();

        System.out.println("\tTest#"+testcnt+") Starting Time In Milliseconds: "+startMS);
    }
    

    
    /**
     * Records the end time and adds the elapsed time to the totals.
     */
    public void recEndTime() {
        Calendar endtime = Calendar.getInstance();
        endMS = endtime.getTimeInMillis();
        System.out.println("\tEnding Time In Milliseconds: "+endMS);
        
        //calc the difference in time
        MilliSecs = (endMS - startMS);
        TotMilliSecs = TotMilliSecs + MilliSecs;
        
        Secs = (MilliSecs/1000);
        TotSecs = TotSecs + Secs;
        
        System.out.println("\tTime In Milliseconds: "+MilliSecs);
        System.out.println("\tTime In Seconds: "+Secs);
        
        Mins = Secs/60;
        System.out.println("\tTime In Mins: "+Mins);
        
        System.out.println("");
        
    }
    
    
    
    
    
}
