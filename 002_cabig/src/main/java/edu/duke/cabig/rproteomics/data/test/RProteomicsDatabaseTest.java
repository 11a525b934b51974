package edu.duke.cabig.rproteomics.data.test;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.MalformedLSIDException;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.util.MakoControl;
import edu.duke.cabig.rproteomics.data.util.MySQLControl;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

import org.projectmobius.client.mako.InvalidXPATHQueryException;
import org.projectmobius.common.MobiusException;

/**
 * Test The RProteomicsDatabase class.
 *
 * THIS WILL ALSO TEST ALL AML DATA OBJECTS SINCE THESE ARE USED
 * WITHIN THE TEST CODE TO VERIFY THE RPROTEOMICSDATABASE WORKS.
 */

public class RProteomicsDatabaseTest extends BaseTestCase {


    /**
     * These fields carry state from one test method to the next, so the methods run as one ordered
     * sequence. rpd is only assigned in testCreateCollection, and every later test calls through
     * it.
     */
    protected File xmlDir;
    private File schemaDir;

    public static final boolean DEBUG = true;
    private RProteomicsDatabase rpd;
    public File inpFile ;
    public File schemaFile ;
    public String datatype ;
    /**
     * The counters and totals are static, so they add up across every test method and instance.
     * testcnt is bumped once per recStartTime call, not once per test method.
     */
    public static int testcnt = 0;
    public long endMS = (long) 0 ;
    public long startMS = (long) 0 ;
    public float MilliSecs = (float)0.0 ;
    public float Secs = (float)0.0 ;
    public float Mins = (float)0.0 ;
    public static float TotMilliSecs = (float)0.0 ;
    public static float TotSecs = (float)0.0 ;
    public static float TotMins = (float)0.0 ;
    /**
     * The for loops in testAddDocuments declare their own local "loops", which hides this field,
     * so this value stays at 40.
     */
    public static int loops = 40 ;
    /**
     * Each example document is inserted this many times. With 3 loops and 3 document types,
     * TotLoops ends at 9.0.
     */
    public static int MAXLOOPS = 3 ;
    public static float TotLoops = (float)0.0 ;

    private File mysqlRoot ;
    private String mysqlUserName ;
    private String mysqlUserPassword ;
    private File makoRoot ;
    private boolean restartMySQL = false ;
    private boolean restartMako = false ;
    private MySQLControl mysql ;
    private MakoControl mako ;
    private String collection ;
    private boolean performStartup = false ;

    // cached data object classes used for unmarshalling
    static Class analysisRoutineSetClass ;
    static Class analysisRunSetClass ;
    static Class scanFeaturesClass ;


    public RProteomicsDatabaseTest(String name)
            throws RProteomicsDatabaseException,
            MobiusException {
        super(name);
    }

    /**
     * Setup the test instance.
     *
     * @throws Exception There is the standard catch all for exceptions.
     *                   Something has failed if we get an exception here.
     *
     */
    protected void setUpOnce() throws Exception
    {
        super.setUpOnce();

        System.out.println("\tInside setUp()");
        System.out.println("\tInside Constructor: RProteomicsDatabaseTest");
        // The MySQLControl and MakoControl wrappers below are built from mysqlRoot, mysqlUserName,
        // mysqlUserPassword and makoRoot, so these values are initialised before the wrappers are
        // created.
        super.initTestValue("mysqlRoot", "C:\\mysql4.0.22");
        super.initTestValue("mysqlUserName", "root");
        super.initTestValue("mysqlUserPassword", "");

        // MAKO ROOT
        super.initTestValue("makoRoot", "mako");
        super.initTestValue("performStartup", "false");

        // create the mysql and mako control wrapper classes
        this.mysql =
                new MySQLControl (this.mysqlRoot,
                                  this.mysqlUserName,
                                  this.mysqlUserPassword);
        this.mako = new MakoControl(this.makoRoot);

        // the data directories are set regardless of whether or not
        // the startup is performed.
        super.initTestValue("xmlDir",
                    new File("data_model").toString());
        super.initTestValue("schemaDir",
                            new File("data_model").toString());

        // generate a random collection name
        this.collection = new StringBuffer ("DatabaseLoaderTest")
                    .append(new Random().nextInt()).toString();

    }

    /**
     * First, test to see if MySQL and mako are running.  If not,
     * they will remember this and only start them if we are not
     * already running.
     *
     * @throws Exception The startup may throw exceptions, which
     *                    will raise a warning.
     */
    public void testStartMako() throws Exception {



        // Nothing is started or stopped unless performStartup is true.
        if (this.performStartup) {

            // restartMySQL and restartMako record whether each server was already running before
            // the test. testStopMako reads them so it only stops servers this class started.
            this.restartMySQL = this.mysql.isMySQLRunning();

            this.restartMako = this.mako.isMakoRunning();

            // start up MySQL if it's not running..
            if (! this.restartMySQL)
                this.mysql.startMySQL();

            // start up mako it it's not running.
            if (! this.restartMako)
                this.mako.startMako();
        }

    }

    /**
     * Test the creation of the database interface and of the
     * collection used by the following tests.
     *
     * @throws Exception The constructor is known to throw an exception,
     *                   so we pass it up.
     */
    public void testCreateCollection()
     throws Exception {

         System.out.println("\t\tInside testCreateCollection()");
         System.out.println("\t\tCalling: rpd.addCollection(\"RProteomicsDatabase\")");

         // The collection name is "DatabaseLoaderTest" followed by Random.nextInt(), which may be
         // negative, e.g. "DatabaseLoaderTest-1234567". Each run therefore works in a fresh
         // collection.
         this.recStartTime();
        // This is the only place rpd is assigned. Every test after this one depends on it having
        // run first on the same instance.
        this.rpd = new RProteomicsDatabase (this.collection,
                                            "localhost");
        this.rpd.open();
        this.rpd.addCollection (this.collection);
         System.out.println("\t\tDone...");

         this.recEndTime();
    }

    /**
     *   Test to see if we can add the schemas we need to test the
     * database.
     * @throws MobiusException There is a reasonable expectation that this
     *                         will throw a MobiusException.  If it doesn't
     *                         it'll be hard to determine the cause.  Simply
     *                         pass it and hope that the callee can handle it.
     * @throws IOException This will throw an IO exception if the schema file
     *                     doesn't exist.
     */
    public void testAddSchemas()
        throws MobiusException, IOException {

        System.out.println("\t\tInside testAddSchemas()");
        this.recStartTime();
        // The schemas are added through rpd, so this must run after testCreateCollection and
        // before the documents are inserted.
        this.schemaFile = new File(this.schemaDir, "aml-routine.xsd");
        System.out.println(new StringBuffer("\t\tAdding Schema: ")
                            .append(this.schemaFile).toString());
        this.rpd.addSchema (this.schemaFile);
        this.schemaFile = new File (this.schemaDir, "aml-run.xsd");
        System.out.println(new StringBuffer("\t\tAdding Schema: ")
                            .append(this.schemaFile).toString());
        this.rpd.addSchema (this.schemaFile);
        this.schemaFile = new File (this.schemaDir, "scanFeatures.xsd");
        System.out.println(new StringBuffer("\t\tAdding Schema: ")
                            .append(this.schemaFile).toString());
        this.rpd.addSchema (this.schemaFile);
        this.recEndTime();
    }

    /**
     *   Test to see if we can unmarshal the example documents and
     * insert them into the database, several times each.
     *
     * @throws Exception Standard handler for all possible exceptions.
     */
    public void testAddDocuments()
        throws Exception {

        System.out.println("\t\tInside testAddDocuments()");
        // This method times three sections separately, so it uses three Test# numbers and adds
        // three entries to the totals.
        this.recStartTime();
        //
        // AML_ROUTINE XML
        this.inpFile = new File(this.xmlDir, "aml-routine-example.xml");
        System.out.println(new StringBuffer("\t\tLooping To Adding "
                            + "XML: ").append(this.inpFile).append(" ").
                            append(this.MAXLOOPS).append(" Times").toString());
        // A new marshaller is made on every pass, so the same file is unmarshalled and inserted
        // MAXLOOPS times. This leaves MAXLOOPS copies in the database.
        for (int loops=0; loops < MAXLOOPS; loops++) {

            RProteomicsMarshaller marshaller =
                    new RProteomicsMarshaller();
            // The class is cached in the static field on first use. Later passes and later
            // instances reuse it.
            Object dataObj =
                    marshaller.unmarshalFromXML (
                       analysisRoutineSetClass !=  null ?
                            analysisRoutineSetClass :
                            (analysisRoutineSetClass =
                             edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet
                              .class), this.inpFile);

            System.out.println(new StringBuffer("\t\tAdding XML: ")
                                .append(this.inpFile).toString());
            // add the object to the database
            this.rpd.insert (dataObj);
            System.out.println("\t\tAdded XML");
        }
        this.recEndTime();
        // Adds the number of inserts just done, which is reported in tearDownOnce.
        this.TotLoops += (float)this.MAXLOOPS ;
        this.recStartTime();
        //
        // AML_RUN XML
        this.inpFile = new File (this.xmlDir, "aml-run-example.xml");
        System.out.println(new StringBuffer("\t\tLooping To Adding "
                            + "XML: ").append(this.inpFile).append(" ").
                            append(this.MAXLOOPS).append(" Times").toString());
        for (int loops=0; loops < MAXLOOPS; loops++) {

            RProteomicsMarshaller marshaller =
                    new RProteomicsMarshaller();
            Object dataObj =
                    marshaller.unmarshalFromXML (
                       analysisRunSetClass !=  null ?
                            analysisRunSetClass :
                            (analysisRunSetClass =
                             edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet
                              .class), this.inpFile);

            System.out.println(new StringBuffer("\t\tAdding XML: ")
                                .append(this.inpFile).toString());
            // add the object to the database
            this.rpd.insert (dataObj);
            System.out.println("\t\tAdded XML");
        }
        this.recEndTime();
        this.TotLoops += (float)this.MAXLOOPS ;
        this.recStartTime();
        //
        // SCANFEATURES_A XML
        this.inpFile = new File(this.xmlDir, "scanFeatures-example3.xml");
        System.out.println(new StringBuffer("\t\tLooping To Adding "
                            + "XML: ").append(this.inpFile).append(" ").
                            append(this.MAXLOOPS).append(" Times").toString());
        for (int loops=0; loops < MAXLOOPS; loops++) {

            RProteomicsMarshaller marshaller =
                    new RProteomicsMarshaller();
            Object dataObj =
                    marshaller.unmarshalFromXML (
                       scanFeaturesClass !=  null ?
                            scanFeaturesClass :
                            (scanFeaturesClass =
                             edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures
                              .class), this.inpFile);
            // add the object to the database
            this.rpd.insert (dataObj);
        }
        this.recEndTime();
        this.TotLoops += (float)this.MAXLOOPS ;
    }

    /**
     *   Query the documents we've put in the database, yadda yadda.
     *
     * @throws MobiusException There is a reasonable expectation that this
     *                         will throw a MobiusException.  If it doesn't
     *                         it'll be hard to determine the cause.  Simply
     *                         pass it and hope that the callee can handle it.
     */
    public void testQueryDocuments()
        throws InvalidXPATHQueryException,
               RProteomicsDatabaseException,
               MobiusException,
               MalformedLSIDException {

        this.recStartTime();

        String fndlsid = null ;
        String xpath = null ;

        System.out.println("\t\tInside testQueryDocuments()");
        xpath = "/analysisRoutineSet/lsid" ;
        System.out.println(new StringBuffer("\t\tQuerying with xpath: ")
                    .append(xpath).toString());
        // Each query runs against a named data type and returns one string per matching lsid
        // element.
        String[] xmls = this.rpd.query ("amlroutine",
                                        xpath);
        int i=0;
        for (i=0;i<xmls.length;i++) {

            // Only the second result (index 1) is kept. If fewer than two results come back,
            // fndlsid is left unchanged, here still null.
            if (i == 1) {fndlsid = xmls[i];}
        }
        System.out.println(new StringBuffer("\t\tRetrieved:: ")
                            .append(fndlsid).toString());

        xpath = "/analysisRunSet/lsid" ;
        System.out.println(new StringBuffer("\t\tQuerying with xpath: ")
                    .append(xpath).toString());
        String[] xmls2 = this.rpd.query ("amlrun",
                                         xpath);
        i=0;
        for (i=0;i<xmls2.length;i++) {

            // If this query returns fewer than two results, fndlsid keeps the value from the
            // previous query, and that value is printed again.
            if (i == 1) {fndlsid = xmls2[i];}
        }
        System.out.println(new StringBuffer("\t\tRetrieved:: ")
                            .append(fndlsid).toString());

        xpath = "/scanFeatures/lsid" ;
        System.out.println(new StringBuffer("\t\tQuerying with xpath: ")
                    .append(xpath).toString());
        String[] xmls3 = this.rpd.query ("scanfeatures",
                                         xpath);
        i=0;
        for (i=0;i<xmls3.length;i++) {

            if (i == 1) {fndlsid = xmls3[i];}
        }

        System.out.println(new StringBuffer("\t\tRetrieved: ")
                            .append(fndlsid).toString());

        System.out.println ("\tFinished Querying");
        this.recEndTime();
    }

    /**
     *   Test the removal of a set of documents in the database.  This
     * also tests the addition of documents in general, as well as
     * the query.
     *
     * @throws MalformedLSIDException If a retrieved LSID is malformed.
     * @throws RProteomicsDatabaseException If the query or deletion fails.
     * @throws MobiusException If the query or deletion fails.
     */
    public void testRemoveDocuments()
        throws  MalformedLSIDException,
                RProteomicsDatabaseException,
                MobiusException {

        String fndlsid = null ;
        String xpath = null ;
        this.recStartTime();

        System.out.println(new StringBuffer("\tTest#").append(this.testcnt)
                        .append(") Processing: testDeleteLSID").toString());
        xpath = "/analysisRoutineSet/lsid" ;
        System.out.println(new StringBuffer("\t\tQuerying with xpath: ")
                    .append(xpath).toString());
        String[] xmls = this.rpd.query ("amlroutine",
                                        xpath);
        int i=0;
        for (i=0;i<xmls.length;i++) {

            if (i == 1) {fndlsid = xmls[i];}
        }
        // The lsid text is pulled out of the second query result. If the query returned fewer than
        // two results, fndlsid still holds the previous query's value; on the first query that is
        // null.
        LSID lsid = new LSID(RProteomicsDatabase.getLSIDString(fndlsid));
        System.out.println(new StringBuffer("\t\tDeleting RProteomics data object"
            +" for LSID: ").append(lsid).toString());
        // One of the MAXLOOPS copies inserted earlier is removed; the other copies stay in the
        // collection.
        this.rpd.delete(lsid);

        xpath = "/analysisRunSet/lsid" ;
        System.out.println(new StringBuffer("\t\tQuerying with xpath: ")
                    .append(xpath).toString());
        String[] xmls2 = this.rpd.query ("amlrun",
                                         xpath);
        i=0;
        for (i=0;i<xmls2.length;i++) {

            if (i == 1) {fndlsid = xmls2[i];}
        }
        LSID lsid2 = new LSID(RProteomicsDatabase.getLSIDString(fndlsid));
        System.out.println(new StringBuffer("\t\tDeleting RProteomics data object"
            +" for LSID: ").append(lsid2).toString());
        this.rpd.delete(lsid2);

        xpath = "/scanFeatures/lsid" ;
        System.out.println(new StringBuffer("\t\tQuerying with xpath: ")
                    .append(xpath).toString());
        String[] xmls3 = this.rpd.query ("scanfeatures",
                                         xpath);
        i=0;
        for (i=0;i<xmls3.length;i++) {

            if (i == 1) {fndlsid = xmls3[i];}
        }
        LSID lsid3 = new LSID(RProteomicsDatabase.getLSIDString(fndlsid));
        System.out.println(new StringBuffer("\t\tDeleting RProteomics data object"
            +" for LSID: ").append(lsid3).toString());
        this.rpd.delete(lsid3);

        this.recEndTime();
    }

    /**
     *   Test the removal of a collection in general.
     *
     * @throws Exception  Standard handler for all possible exceptions.
     */
    public void testRemoveCollection()
     throws Exception {

        this.recStartTime();
        // The collection is removed through the still-open rpd, so this runs before testClose.
        this.rpd.removeCollection (this.collection);
        this.recEndTime();
    }

    /**
     *   Testing shutdown of the database interface,
     *
     * @throws Exception Standard handler
     */
    public void testClose()
        throws Exception {

        this.recStartTime();
        this.rpd.close();
        this.recEndTime();
    }

    /**
     *   Stop the MySQL and Mako servers on which culdcept
     *   is dependent.
     *
     * @throws Exception Standard handler.
     */
    public void testStopMako()
        throws Exception {

        // This only stops a server whose flag from testStartMako is false, i.e. one that was not
        // running before.
        if (this.performStartup) {

            // stop mySQL if it's not supposed to be running
            if (! this.restartMySQL)
                this.mysql.stopMySQL();

            // stop mako if it's not supposed to be running
            if (! this.restartMako)
                this.mako.stopMako();
        }

    }

    protected void tearDownOnce () throws Exception {
        super.tearDownOnce();
        System.out.println("Finished Testing RProteomicsDatabase...");
        System.out.println("");
        System.out.println(new StringBuffer("PROCESSED (")
            .append(this.TotLoops)
            .append(" Loops)").toString());
        System.out.println(new StringBuffer("\tTotal Processing Time In Milliseconds: ")
            .append(this.TotMilliSecs).toString());
        System.out.println(new StringBuffer("\tTotal Processing Time In Seconds: ")
            .append(this.TotSecs).toString());
        // TotMins is only derived here, from the accumulated seconds. For example, 90.0 s gives
        // 1.5 min.
        this.TotMins = (this.TotSecs / 60);
        System.out.println(new StringBuffer("\tTotal Processing Time In Mins: ")
            .append(this.TotMins).toString());
    }

    public static void main (String[] a) throws Exception {
        System.out.println("Inside main()");
        System.out.println("Testing RProteomicsDatabase...");
        System.out.println("");
        // The test run is handed to BaseTestCase.main with the same arguments.
        BaseTestCase.main(a);
    }


    protected void recStartTime () {

        // testcnt is incremented before it is printed, so the first timed section reports Test#1.
        this.testcnt++;
        Calendar starttime = Calendar.getInstance() ;
        this.startMS = starttime.getTimeInMillis() ;
        System.out.println(new StringBuffer("\tTest#").append(this.testcnt)
                       .append(") Starting Time In Milliseconds: ")
                       .append(this.startMS).toString());

    }

    protected void recEndTime () {

        Calendar endtime = Calendar.getInstance() ;
        this.endMS = endtime.getTimeInMillis() ;
        System.out.println(new StringBuffer("\tEnding Time In Milliseconds: ")
                            .append(this.endMS).toString());

        // The elapsed time is converted from long milliseconds to float. For example, start 1000
        // and end 2500 give 1500.0 ms, 1.5 s and 0.025 min. Only the ms and s values are added to
        // the totals.
        this.MilliSecs = this.endMS - this.startMS ;
        this.TotMilliSecs += (float)this.MilliSecs ;
        this.Secs = (float)this.MilliSecs / 1000 ;
        this.TotSecs += (float)this.Secs ;

        System.out.println(new StringBuffer("\tTime In Milliseconds: ")
                            .append(this.MilliSecs).toString());
        System.out.println(new StringBuffer("\tTime In Seconds: ")
                            .append(this.Secs).toString());
        this.Mins = (this.Secs / 60);
        System.out.println(new StringBuffer("\tTime In Mins: ")
                            .append(this.Mins).toString());
        System.out.println("");
    }

}
