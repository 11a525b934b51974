/*
 * Runs an R function on Java objects by launching R in batch mode. runRoutine creates a temporary
 * directory, writes the parameters as StatML, and generates an R script. The script sources the
 * configured files and ossSource, loads the bridge DLL, reads the parameters, calls the function,
 * and saves its result as StatML. The source file and optional DLL are copied into the directory,
 * R is run there with its output streams captured to files, and return.xml is read back. The
 * directory is then deleted recursively.
 */
package edu.duke.cabig.javar.services;

import edu.duke.cabig.javar.io.StatMLSerializer;
import edu.duke.cabig.javar.util.IOThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

public class StatRCmdClient implements StatClient {

	private File ossSource;
	private File rCmd;
	private File ossDll;
	/**
	 * Files added here are sourced in insertion order before ossSource. They are resolved against
	 * sourceDir when one is set.
	 */
	private ArrayList sourceFiles;
	private File sourceDir;

	public StatRCmdClient( File ossSource, File rCmd ) {
		this( ossSource, rCmd, null );
	}
	
	public StatRCmdClient( File ossSource, File rCmd, File ossDll ) {
		this.ossSource = ossSource;
		this.rCmd = rCmd;
		this.ossDll = ossDll;
		this.sourceFiles = new ArrayList();
	}
	
	public void addSourceFile( File sourceFile ) {
		sourceFiles.add( sourceFile );
	}
	
	public File[] getSourceFiles() {
		return (File[]) sourceFiles.toArray( new File[0] );
	}
	
	public void clearSourceFiles() {
		sourceFiles.clear();
	}
	
	public boolean removeSourceFile( File sourceFile ) {
		return sourceFiles.remove( sourceFile );
	}
	
	public void setSourceDir( File sourceDir ) {
		this.sourceDir = sourceDir;
	}
		
	public File getSourceDir() {
		return this.sourceDir;
	}
	
	public Object[] runRoutine(String functionName, Object[] params) throws Exception {
		
		// The temporary file is used only for its unique name and is turned into a working
		// directory. That directory is also R's current directory while it runs.
		File dir = File.createTempFile( "StatRCmdClient", "dir" );
		System.out.println( dir );
		dir.delete();
		dir.mkdir();
		
		File scriptFile = new File( dir, "runRoutine.R" );
		File paramsFile = new File( dir, "params.xml" );
		File returnFile = new File( dir, "return.xml" );
		File rOutFile = new File( dir, "runRoutine.Rout" );
		File stdoutFile = new File( dir, "stdout.txt" );
		File stderrFile = new File( dir, "stderr.txt" );
		

		StatMLSerializer serializer = new StatMLSerializer();
		// With no parameters, no params.xml is written and the script skips loadStatML, so the
		// function is called with no arguments.
		if (params.length > 0) {
			String[] names = new String[ params.length ];
			for ( int i = 0; i < names.length; i++ ) {
				names[i]= null;
			}
			serializer.serialize( paramsFile, names, params );
		}
		

		PrintStream out = new PrintStream( new BufferedOutputStream( new FileOutputStream( scriptFile ) ) );

		int sourceCount = sourceFiles.size();

		// setwd comes first so that relative paths in sourceFiles resolve against sourceDir.
		// Without sourceFiles, sourceDir is ignored.
		if (sourceCount > 0 && sourceDir != null) {
			out.println( "setwd(\"" + escapeSlashes( sourceDir ) + "\")" );
		}
		
		for (int i = 0; i < sourceCount; i++ ) {
			out.println( "source(\"" + escapeSlashes( (File) sourceFiles.get(i) ) + "\");" );
		}

		// Switching to the working directory lets ossSource be sourced by bare name, since a copy
		// is placed there before R starts.
		out.println( "setwd(\"" + escapeSlashes( dir ) + "\")" );
		out.println( "source(\"" + ossSource.getName() + "\");" );
		out.println( "loadRBridgeDLL();");
		if (params.length > 0) {
			out.println( "params <- loadStatML(file='" + escapeSlashes( paramsFile ) + "');");
		}
		// R lists are indexed from 1, so three parameters become ret <- f(params[[1]],
		// params[[2]], params[[3]]);.
		out.print( "ret <- " + functionName + "(" );
		for (int i = 0; i < params.length; i++) {
			if ( i > 0 ) out.print( ", " );
			out.print( "params[[" + (i+1) + "]]" );
		}
		out.println( ");" );
		// Wrapping ret in list() makes the saved file hold one value, which deserializes to a
		// one-element array.
		out.println( "saveStatML(data=list(ret), file='" + escapeSlashes( returnFile ) + "');" );
		out.println( "quit(save=\"no\", status=0, runLast=FALSE);" );
		out.flush();
		out.close();
	
		if ( ossDll != null )
		{
			copy( ossDll, dir );
		}
		copy( ossSource, dir );
		
		String[] args = new String[] {
				rCmd.toString(),
				"CMD",
				"BATCH",
				scriptFile.toString()
				};
		
		//on windows, don't include argument of "CMD"
		if (System.getProperty( "os.name" ).toLowerCase().indexOf( "windows" ) != -1) {
			args = new String[] {
					rCmd.toString(),
					"BATCH",
					scriptFile.toString()
					};
		}
		// Both output streams are drained into files on separate threads so R does not block on a
		// full pipe before waitFor returns.
		Process p = Runtime.getRuntime().exec( args, null, dir );
		new IOThread( p.getInputStream(), stdoutFile ).start();
		new IOThread( p.getErrorStream(), stderrFile ).start();
		p.waitFor();

		try {
			// When R writes no return file, the batch log runRoutine.Rout is put into the
			// exception message so the R error is visible.
			if ( !returnFile.exists() )
				throw new FileNotFoundException( 
						returnFile + " not found" +
						System.getProperty( "line.separator" ) +
						readFile(rOutFile)
						);

			Object[] returnStatML = serializer.deserialize( returnFile );

			return returnStatML;
		} finally {
			recursiveDelete( dir );
		}
	}
	
	private String readFile( File file ) throws IOException {
		BufferedReader br = new BufferedReader( new FileReader( file ) );
		// The file length in bytes is only an initial capacity hint for the buffer.
		StringBuffer buf = new StringBuffer( (int) file.length() ); 
		try {
			 char[] ch = new char[ 10 * 1024 ];
			 int count = 0;
			 while ( (count = br.read(ch)) != -1 ) {
				 buf.append( ch, 0, count );
			 }
		} finally {
			br.close();
		} 
		return buf.toString();
	}
	
	private void copy( File inFile, File outFile ) throws IOException {
		// When the target is a directory, the copy keeps the source file's name inside it.
		if (outFile.isDirectory()) {
			outFile = new File( outFile, inFile.getName() );
		}
		
		BufferedInputStream in = new BufferedInputStream( new FileInputStream( inFile ) );
		BufferedOutputStream out = new BufferedOutputStream( new FileOutputStream( outFile ) );
		
		byte[] buf = new byte[ 10 * 1024 ];
		int count = 0;
		
		while ( (count = in.read( buf )) != -1 )
			out.write( buf, 0, count );
		
		out.flush();
		out.close();
		in.close();
	}
	
	/**
	 * Doubles every backslash so Windows paths survive inside R string literals, for example
	 * C:\tmp\x becomes C:\\tmp\\x. Both arguments are regular-expression and replacement strings,
	 * which is why the Java literals contain twice as many backslashes.
	 */
	private String escapeSlashes( File file ) {
		return file.toString().replaceAll( "\\\\", "\\\\\\\\" );
	}
	
	/**
	 * Children are deleted first because File.delete fails on a directory that is not empty.
	 */
	private void recursiveDelete( File file ) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				recursiveDelete( files[i] );
			}
		}
		file.delete();
	}
	
}
