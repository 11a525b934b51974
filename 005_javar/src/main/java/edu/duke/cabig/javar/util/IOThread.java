/*
 * Thread that copies an input stream to an output stream in chunks, 1024 bytes by default, until
 * end of stream. When given a File, it opens a buffered stream on it and flushes and closes that
 * stream when done; a stream passed in by the caller is left open. An IOException is stored rather
 * than thrown, and the caller reads it through getError once run has finished.
 */
package edu.duke.cabig.javar.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOThread extends Thread {

  private InputStream is;

  private OutputStream os;

  private File outFile;

  private IOException error;

  private int bufferSize = 1024;

  public IOThread(InputStream is, OutputStream os) {
    this.is = is;
    this.os = os;
  }

  public IOThread(InputStream is, File outFile) throws IOException {
    this.is = is;
    this.outFile = outFile;
    this.os = new BufferedOutputStream(new FileOutputStream(outFile));
  }

  public void run() {
    try {
      byte[] buf = new byte[getBufferSize()];
      int count = 0;
      while ((count = is.read(buf)) != -1) {
        os.write(buf, 0, count);
      }
    } catch (IOException e) {
      setError(e);
    } finally {
      if (outFile != null) {
        try {
          os.flush();
          os.close();
        } catch (IOException e) {
          if (error == null) {
            setError(e);
          }
        }
      }
    }
  }

  public IOException getError() {
    return error;
  }

  public void setError(IOException exception) {
    this.error = exception;
  }
  
  public int getBufferSize() {
    return bufferSize;
  }
  
  /**
   * Has effect only if called before the thread starts, because run reads the size once.
   */
  public void setBufferSize(int bufferSize) {
    this.bufferSize = bufferSize;
  }
}
