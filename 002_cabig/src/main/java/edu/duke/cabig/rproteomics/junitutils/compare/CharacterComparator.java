/*
 * Reads all streams in parallel in 1024-character chunks and reports equality only while every
 * read returns the same count and the same text. The File overload opens the files, delegates, and
 * closes them.
 */
package edu.duke.cabig.rproteomics.junitutils.compare;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CharacterComparator extends AbstractComparator {
  public boolean isEqual( File[] files ) throws IOException {
    InputStream[] is = new InputStream[files.length];
    boolean equal;
    // Opening the files happens inside the try, so if a later file fails to open, finally still
    // closes those already opened.
    try {
      for( int i=0; i<files.length; i++ ){
        is[i] = new BufferedInputStream( new FileInputStream( files[i] ) );
      }
      equal = isEqual( is );
    }
    finally {
      for( int i=0; i<is.length; i++ ){
        if( is[i] != null ){
          is[i].close();
        }
      }
    }

    return equal;
  }

  public boolean isEqual( InputStream[] is ) throws IOException {
    // An empty set of streams counts as equal, and a single stream always matches itself.
    if( is.length == 0 ){
      return true;
    }
    
    BufferedReader[] br = new BufferedReader[is.length];
    for( int i=0; i<is.length; i++ ){
      // Bytes are decoded with the platform default charset.
      br[i] = new BufferedReader( new InputStreamReader( is[i] ) );
    }

    char[][] ch = new char[ is.length ][1024];
    int[] count = new int[is.length];
    String[] values = new String[ is.length ];
    while(true){
      for( int i=0; i<br.length; i++ ){
        count[i] = br[i].read( ch[i] );
      }
      if( !valuesEqual( count ) ){
        return false;
      }
      // The counts are already known to be equal, so -1 here means every stream ended together.
      if( count[0] == -1 ){
        return true;
      }
      for( int i=0; i<ch.length; i++ ){
        values[i] = new String( ch[i], 0, count[i] );
      }
      if( !valuesEqual( values ) ){
        return false;
      }
    }
  }
}
