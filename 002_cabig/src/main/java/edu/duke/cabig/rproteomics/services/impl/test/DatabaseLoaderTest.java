/*
 * Integration test for DatabaseLoader against a local MySQL and Mako setup. The test methods are
 * written to run in sequence: start the servers, create a uniquely named collection with a schema,
 * load CSV records and query them back, remove the collection, then stop the servers. The steps
 * share state through the fields set in setUpOnce and testStartMako.
 */
package edu.duke.cabig.rproteomics.services.impl.test;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.util.MakoControl;
import edu.duke.cabig.rproteomics.data.util.MySQLControl;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.utils.DatabaseLoader;

import java.io.File;
import java.util.Random;

public class DatabaseLoaderTest extends BaseTestCase {

    /**
     * The names passed to initTestValue in setUpOnce match these fields, which are not assigned
     * anywhere else in this class.
     */
    private File mysqlRoot;
    private String mysqlUserName;
    private String mysqlUserPassword;
    private File makoRoot;
    /**
     * True when the server was already running in testStartMako; in that case this test neither
     * starts it nor stops it.
     */
    private boolean restartMySQL = false;
    private boolean restartMako = false;
    private MySQLControl mysql;
    private MakoControl mako;
    private File schemaDir;
    private String collection;
    
    public DatabaseLoaderTest(String name) {
        super(name);
    }

    
    public void setUpOnce() throws Exception {
        super.setUpOnce();
        super.initTestValue("mysqlRoot","C:\\mysql4.0.22");
        super.initTestValue("mysqlUserName","root");
        super.initTestValue("mysqlUserPassword","");
        super.initTestValue("makoRoot","mako");
        // Built only after the initTestValue calls, since the constructors read the root, user and
        // password fields.
        mysql = new MySQLControl(mysqlRoot, mysqlUserName, mysqlUserPassword);
        mako = new MakoControl(makoRoot);
        super.initTestValue("schemaDir", new File(".." + File.separator + "JRProteomicsData" + File.separator + "data_model").toString());
        // A random suffix gives each run its own collection, e.g. "DatabaseLoaderTest-1534" when
        // nextInt is negative.
        collection = "DatabaseLoaderTest" + new Random().nextInt();
    }



    public void testStartMako() throws Exception {
        restartMySQL = mysql.isMySQLRunning();
        restartMako = mako.isMakoRunning();
        if(!restartMySQL) mysql.startMySQL();
        if(!restartMako) mako.startMako();
    }

    public void testCreateCollection() throws Exception {
        // Opened without a collection name, since the collection does not exist until
        // addCollection runs.
        RProteomicsDatabase localDB = new RProteomicsDatabase(null,"localhost");
        localDB.open();
        localDB.addCollection(collection);
        //seed the new collection with a schema
        localDB.addSchema(new File(schemaDir, "scanFeatures.xsd"));

    }





    public void testCSVLoading() throws Exception {
        File csvDir = new File(testDir, "csv");
        String hostName = "localhost";
        String project = "DatabaseLoaderTest";

        String[] args = {
            "-noExit",
            "-indir",csvDir.toString(),
            "-collection",collection,
            "-hostName",hostName,
            "-project",project
        };

        // The loader receives the CSV directory, the fresh collection, the host and a project tag,
        // which the query below matches on.
        DatabaseLoader.main(args);

        RProteomicsDatabase localDB = new RProteomicsDatabase(collection,hostName);
        localDB.open();  //make a connection to the collection
        try {
            // The XPath picks the lsid of every scanFeatures record whose attributes/project text
            // equals the project tag, e.g.
            // /scanFeatures[attributes/project/text()="DatabaseLoaderTest"]/lsid.
            String query = "/scanFeatures[attributes/project/text()=\"" + project + "\"]/lsid";

            String[] lsids = localDB.query("scanFeatures",query);
            // Exactly 10 records must come back; the CSV data under testDir/csv must load to that
            // many records.
            assertEquals(10, lsids.length);
            lsids = RProteomicsDatabase.getLSIDStrings(lsids);
            //delete the loaded records
            for(int i=0; i < lsids.length; i++) {
                // Each loaded record is deleted by LSID so that later runs and
                // testRemoveCollection start clean.
                localDB.delete(new LSID(lsids[i]));
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // The connection is closed on success and failure alike.
            localDB.close();
        }
    }


    public void testRemoveCollection() throws Exception {
        RProteomicsDatabase localDB = new RProteomicsDatabase(collection,"localhost");
        localDB.open();
        localDB.removeCollection(collection);
    }


    public void testStopMako() throws Exception {
        // Stops only the servers this test started itself, leaving the ones that were already
        // running.
        if(!restartMySQL) mysql.stopMySQL();
        if(!restartMako) mako.stopMako();
    }

    public static void main(String[] args) throws Exception {
        BaseTestCase.main(args);
    }
}
