package edu.duke.cabig.rproteomics.data.util;

import edu.duke.cabig.javar.util.IOThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Starts and stops a local MySQL server using the binaries under mysqlRoot/bin, and detects it by
 * connecting to the loopback port.
 */
public class MySQLControl {
    private File mysqlRoot;
    private String userName;
    private String userPassword;

    /**
     * <p>
     * Creates a new instance.
     * </p>
     * 
     * @param mysqlRoot
     *            the mysql root directory.
     * @param userName
     *            the user name of the MySQL user.
     * @param userPassword
     *            the user password of the MySQL user.
     */
    public MySQLControl(File mysqlRoot, String userName, String userPassword) {
        this.mysqlRoot = mysqlRoot;
        this.userName = userName;
        this.userPassword = userPassword;
    }

    /**
     * <p>
     * Returns the File pointing at the mysql bin directory.
     * </p>
     * 
     * @return mysql bin directory File.
     */
    public File getMySQLBin() {
        return new File(mysqlRoot, "bin");
    }

    /**
     * <p>
     * Returns true if a MySQL is available for a connection.
     * </p>
     * 
     * @return true if so.
     */
    public boolean isMySQLRunning() {
        try {
            // Only the default port is checked, so any server accepting connections there counts
            // as running.
            int port = 3306;
            Socket socket = new Socket("127.0.0.1", port);
            socket.close();
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * <p>
     * Starts MySQL.
     * </p>
     * 
     * @exception IOException
     */
    public void startMySQL() throws IOException, InterruptedException {
        String[] cmd = new String[] { new File(getMySQLBin(), "mysqld").toString(), "--console" };
        // The server's output is read and discarded, and the process is not waited for. Readiness
        // is detected only by the port probe, ten tries 250 ms apart.
        Process p = Runtime.getRuntime().exec(cmd);
        drain(p.getInputStream());
        drain(p.getErrorStream());
        for (int i = 0; i < 10; i++) {
            if (isMySQLRunning()) {
                return;
            }
            sleep(250);
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        throw new IOException("unable to start MySQL");
    }

    /**
     * <p>
     * Stops MySQL.
     * </p>
     * 
     * @exception IOException
     * @exception InterruptedException
     */
    public void stopMySQL() throws IOException, InterruptedException {
        // userName and userPassword are used only here, as mysqladmin arguments.
        String[] cmd = new String[] { new File(getMySQLBin(), "mysqladmin").toString(),
                "--user=" + userName, "--password=" + userPassword, "shutdown" };
        Process p = Runtime.getRuntime().exec(cmd);
        // Waits for mysqladmin to exit, then polls until the port stops accepting connections.
        p.waitFor();
        for (int i = 0; i < 10; i++) {
            if (!isMySQLRunning()) {
                return;
            }
            sleep(250);
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
        throw new IOException("unable to stop MySQL");
    }

    /**
     * <p>
     * Sleeps.
     * </p>
     * 
     * @param millisec
     *            the time in milliseconds to sleep.
     */
    public void sleep(long millisec) {
        synchronized (this) {
            try {
                wait(millisec);
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void drain(InputStream in) {
        IOThread t = new IOThread(in, OutputStream.nullOutputStream());
        t.setDaemon(true);
        t.start();
    }
}
