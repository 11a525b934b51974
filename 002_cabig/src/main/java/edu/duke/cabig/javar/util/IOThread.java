/*
 * Copies an input stream to an output stream or a file on its own thread until the input ends. run
 * cannot throw checked exceptions, so the first IOException is stored and the caller reads it with
 * getError after the thread finishes. Only a file target opened by the constructor is flushed and
 * closed, and the input stream is never closed here.
 */
package edu.duke.cabig.javar.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOThread extends Thread{
	
	private InputStream is;
	private OutputStream os;
	private File outFile;
	private IOException error;
	private int bufferSize = 1024;

	public IOThread(InputStream is, OutputStream os){
		this.is = is;
		this.os = os;
	}
	
	public IOThread(InputStream is, File outFile) throws IOException{
		this.is = is;
		this.outFile = outFile;
		// The file is opened at construction, so a bad path fails here before the thread starts.
		os = new BufferedOutputStream(new FileOutputStream(outFile));
	}
	
	public void run(){
		try{
			// The buffer size is read once when run begins, so setBufferSize must be called before
			// start.
			byte[] buf = new byte[getBufferSize()];
			int count = 0;
			while((count = is.read(buf)) != -1) os.write(buf, 0, count);
		}catch(IOException e){
			setError(e);
		}finally{
			// only close streams this thread opened itself
			if(outFile != null){
				try{
					os.flush();
					os.close();
				}catch(IOException e){
					// A close failure is kept only when the copy itself succeeded, so the first
					// error wins.
					if(getError() == null) setError(e);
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

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

}
