package edu.duke.cabig.rproteomics.data.test;

import edu.duke.cabig.rproteomics.data.util.MakoControl;
import edu.duke.cabig.rproteomics.data.util.MySQLControl;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;

import java.io.File;

/**
 * <p>
 * Test the MakoControl class
 * </p>
 */
public class MakoControlTest extends BaseTestCase
{  

    // Globals
    private File mysqlRoot;
    /**
     * None of these fields is assigned directly in this class. Each one shares its name with a key
     * passed to initTestValue in setUpOnce, so renaming one means changing both.
     */
    private String mysqlUserName;
    private String mysqlUserPassword;
    private MySQLControl mysql;    
    private File makoRoot;
    private MakoControl mako;
    
    /**
     * <p>
     * Constructor
     * </p>
     * 
     * @param name 
     */
    public MakoControlTest(String name)
    {
        super(name);   
    }

    /**
     * <p>
     * Init values we use for our tests
     * </p>
     */
    public void setUpOnce() throws Exception
    {
        // Init
        super.setUpOnce();
        
        // MySQL test values used for junit tests
        super.initTestValue("mysqlRoot","C:\\mysql4.0.22");
        super.initTestValue("mysqlUserName","root");
        super.initTestValue("mysqlUserPassword","");
        // This must come after the three initTestValue calls, because their fields are passed to
        // the constructor at this point.
        this.mysql = new MySQLControl(this.mysqlRoot, this.mysqlUserName, this.mysqlUserPassword);
        
        // Mako test values used for junit tests
        super.initTestValue("makoRoot","mako");
        // Likewise, makoRoot must be initialised before MakoControl is built from it.
        this.mako = new MakoControl(this.makoRoot);        
    }
    
    /**
     * <p>
     * Test Starting MySQL
     * </p>
     */
    public void testStartMySQL() throws Exception
    {
        // Start MySQL
        this.mysql.startMySQL();
    }
    
    /**
     * <p>
     * Test Start/Stop Mako This particular test will always end with Mako returning to whatever state you started it
     * in. So if Mako was running before you start these junit tests it will be running after you run them. If it
     * wasn't running it will not be running.
     * </p>
     */
    public void testMakoControl() throws Exception
    {
        // Check to see if Mako is running. If it is, stop it. This makes it easier to test starting, and after the
        // test is complete we'll start it again.
        boolean isRunning = this.mako.isMakoRunning();
        // The starting state is saved before anything changes, because the end of the test uses it
        // to decide whether to stop Mako again. When Mako was running, the start below also serves
        // as the restart.
        if (isRunning)
            this.mako.stopMako();
        
        // Test that Mako is not running (we just stopped it)
        this.assertFalse(this.mako.isMakoRunning());
        
        // Start Mako
        this.mako.startMako();
        
        // Test that Mako is running (we just started it)
        this.assertTrue(this.mako.isMakoRunning());
        
        // If Mako was not running when this test started we should stop it now. Keeps us from having
        // to rerun the junits to get internal state right.
        if (!isRunning)
        {
            // Only reached when Mako was stopped at entry, so the test leaves Mako as it found it.
            this.mako.stopMako();
            this.assertFalse(this.mako.isMakoRunning());
        }
    }
    
    /**
     * <p>
     * Test Stoping MySQL
     * </p>
     */
    public void testStopMySQL() throws Exception
    {
        // Stop MySQL
        this.mysql.stopMySQL();
    }
    
    /**
     * <p>
     * Just calls the common main routine for all junit to process passed in arguments.
     * </p>
     * 
     * @param args arguments passed on the commandline
     */
    public static void main(String[] args) throws Exception
    {
        // Standard main used for all programs
        BaseTestCase.main(args);
    }

}
