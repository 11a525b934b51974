/*
 * Test step that launches R in batch mode to host a stat service for later steps. It writes a
 * temporary R script that sources the rOSS file, moves to the folder holding rOSSDll, loads the
 * bridge DLL and calls startStatService listenCount times on the port. It then runs R on that
 * script from the same folder. Two threads echo the process's error and output streams to standard
 * out, and the step waits two seconds before returning, giving the service time to start.
 */
package edu.duke.cabig.javar.test.steps;

import com.atomicobject.haste.framework.Step;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class StartRStatServiceStep extends Step {

  private File rCmd;
  private File rOSS;
  private File rOSSDll;
  private int port;
  private int listenCount;
  
  public StartRStatServiceStep(File rCmd, File rOSS, File rOSSDll, int port, int listenCount) {
    this.rCmd = rCmd;
    this.rOSS = rOSS;
    this.rOSSDll = rOSSDll;
    this.port = port;
    this.listenCount = listenCount;
  }

  public void runStep() throws Throwable {

    //create .r file that calls startStatService(port,FALSE)
    //listenCount times
    File rScript = File.createTempFile("StartRStatServiceStep",".r");
    rScript.deleteOnExit();
    PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(rScript)));

    // Backslashes become forward slashes so that Windows paths stay valid inside an R string
    // literal.
    out.print("source(\"" + escapeSlashes(rOSS) +"\");\r\n");
    
    out.print("setwd(\"" + escapeSlashes(rOSSDll.getParentFile()) + "\");\r\n");
    out.print("loadRBridgeDLL();\r\n");
    for(int i = 0;i < listenCount;i++) {
      out.print("startStatService(port="+port+",listenForever=FALSE);\r\n");
    }
    out.flush();
    out.close();
    
    String[] args = new String[] { rCmd.toString(), "CMD", "BATCH", rScript.toString()  };
    // On Windows the CMD word is dropped from the command.
    if(System.getProperty("os.name").toLowerCase().indexOf("windows") != -1) {
      args = new String[] { rCmd.toString(), "BATCH", rScript.toString()  };
    }
    
    Process p = Runtime.getRuntime().exec(args, null, rOSSDll.getParentFile());
    new IOThread(p.getErrorStream()).start();
    new IOThread(p.getInputStream()).start();

    Object sleep = new Object();
    synchronized (sleep) {
      try {
        sleep.wait(2000);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private class IOThread extends Thread {

    private InputStream is;

    public IOThread(InputStream is) {
      this.is = is;
    }

    public void run() {
      try {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = null;
        while ((line = br.readLine()) != null) {
          System.out.println(line);
        }
        br.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private String escapeSlashes(File file) {
    return file.toString().replace('\\','/');
  }
}
