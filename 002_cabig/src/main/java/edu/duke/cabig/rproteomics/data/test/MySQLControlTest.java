package edu.duke.cabig.rproteomics.data.test;

import edu.duke.cabig.rproteomics.data.util.MySQLControl;
import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;

import java.io.File;

/**
 * <p>
 * Test the MySQLControl class
 * </p>
 */
public class MySQLControlTest extends BaseTestCase
{  

    // Globals
    private File mysqlRoot;
    /**
     * These fields are not assigned directly here. Each one shares its name with a key passed to
     * initTestValue below, so renaming one means changing both.
     */
    private String mysqlUserName;
    private String mysqlUserPassword;
    private MySQLControl mysql;
    
    /**
     * <p>
     * Constructor
     * </p>
     * 
     * @param name 
     */
    public MySQLControlTest(String name)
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
        
        // MySQL test values used for junit tests... we assume that the mysql root password is
        // blank. If you have changed yours feel free to modify these three values
        super.initTestValue("mysqlRoot","C:\\mysql4.0.22");
        super.initTestValue("mysqlUserName","root");
        super.initTestValue("mysqlUserPassword","");
        // This must follow the three initTestValue calls, since their fields are passed to the
        // constructor here.
        this.mysql = new MySQLControl(this.mysqlRoot, this.mysqlUserName, this.mysqlUserPassword);
    }
    
    /**
     * <p>
     * Test Start/Stop MySQL This particular test will always end withe your MySQL database returning to whatever state you started it
     * in. So if your MySQL database was running before you start these junit tests it will be running after you run them. If it wasn't
     * running it will not be running.
     * </p>
     */
    public void testMySQLControl() throws Exception
    {
        // Check to see if the database is running. If it is, stop it. This makes it easier to test starting, and after the
        // test is complete we'll start the database again.
        boolean isRunning = this.mysql.isMySQLRunning();
        // The starting state is saved first, because the final block relies on it. When the
        // database was running, the start below doubles as the restart.
        if (isRunning)
            this.mysql.stopMySQL();
        
        // Test that the database is not running (we just stopped it)
        this.assertFalse(this.mysql.isMySQLRunning());
        
        // Start the database
        this.mysql.startMySQL();
        
        // Test that the database is running (we just started it)
        this.assertTrue(this.mysql.isMySQLRunning());
        
        // If the database was not running when this test started we should stop it now. Keeps us from having
        // to rerun the junits to get internal state right.
        if (!isRunning)
        {
            // Only reached when the database was stopped at entry, so it ends in the state it
            // started in.
            this.mysql.stopMySQL();
            this.assertFalse(this.mysql.isMySQLRunning());
        }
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
