package edu.duke.cabig.rproteomics.data;

import edu.duke.cabig.rproteomics.data.util.MySQLControl;

import java.io.File;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Listener of the surefire run of the first commit's tests: stops the MariaDB that MySQLControlTest starts (mysqlRoot:
 * system property; user root, empty password) when the run ends, also when a test failed before its own stop step.
 */
public class MySQLShutdownListener extends RunListener {
    public void testRunFinished(Result result) throws Exception {
        MySQLControl mysql = new MySQLControl(new File(System.getProperty("mysqlRoot")), "root", "");
        if (mysql.isMySQLRunning()) {
            mysql.stopMySQL();
        }
    }
}
