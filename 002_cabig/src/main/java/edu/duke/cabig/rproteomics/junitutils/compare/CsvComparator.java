/*
 * Compares streams line by line after trimming and splits each line into tokens on commas and
 * whitespace, so only the token sequences must match. Blank lines left over after the first stream
 * ends are ignored. csvEquals passes both files to the inherited File-array isEqual.
 */
package edu.duke.cabig.rproteomics.junitutils.compare;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class CsvComparator extends AbstractComparator {
  public boolean csvEquals( File file1, File file2 ) throws Exception {
    return isEqual( new File[]{file1,file2} );
  }
  
  public boolean isEqual( InputStream[] is ) throws Exception {
    if( is.length == 0 ){
      return true;
    }
    
    BufferedReader[] br = new BufferedReader[ is.length ];
    for( int i=0; i<is.length; i++ ){
      br[i] = new BufferedReader( new InputStreamReader( is[i] ) );
    }

    String[] lines = new String[ is.length ];
    while(true){
      for( int i=0; i<br.length; i++ ){
        lines[i] = br[i].readLine();
      }
      // Becomes true as soon as any reader has ended; the other readers' lines from that round are
      // still kept in lines.
      boolean foundNull = false;
      for( int i=0; i<lines.length; i++ ){
        foundNull = ( lines[i] == null );
        if( foundNull ){
          break;
        }
      }
      if( foundNull ){
        for( int i=0; i<br.length; i++ ){
          // Any stream whose line was not blank, or that still has a non-blank line, is longer
          // than the one that ended, so "a,b\n\n" equals "a,b" but "a,b\nc" does not.
          if( ( lines[i] != null && !lines[i].trim().equals("") ) || readerHasContent( br[i] ) ){
            return false;
          }
        }
        return true;
      }
      for( int i=0; i<br.length; i++ ){
        lines[i] = lines[i].trim();
      }
      if( !linesEqual( lines ) ){
        return false;
      }
    }
  }
  
  /**
   * Empty tokens disappear, so "1,,2", "1, 2" and "1\t2" all give the tokens 1 and 2.
   */
  private boolean linesEqual( String[] lines ){
    StringTokenizer[] st = new StringTokenizer[ lines.length ];
    for( int i=0; i<lines.length; i++ ){
      st[i] = new StringTokenizer( lines[i], ",\t\n\r\f " );
    }
    
    String[] toks = new String[ lines.length ];
    while(true){
      boolean hasMoreTokens = true;
      for( int i=0; i<st.length; i++ ){
        // hasMoreTokens still holds the previous line's state, so any difference means one line
        // has more tokens than another.
        if( i!=0 && st[i].hasMoreTokens() != hasMoreTokens ){ 
          return false;          
        }
        hasMoreTokens = st[i].hasMoreTokens();
        if( hasMoreTokens ){
          toks[i] = st[i].nextToken();
        }
      }
      if( !hasMoreTokens ){
        return true;
      }
      if( !valuesEqual( toks ) ){
        return false;
      }
    }
  }
  
  /**
   * Reads the reader to its end, stopping early at the first non-blank line.
   */
  private boolean readerHasContent( BufferedReader br ) throws IOException {
    String line = null;
    while( ( line = br.readLine() ) != null ){
      if( !line.trim().equals("") ){
        return true;
      }
    }
    return false;
  }
}
