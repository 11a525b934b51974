package edu.duke.cabig.rproteomics.junitutils.compare;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Base of the comparators that read their inputs as streams. All inputs must be equal to each
 * other; fewer than two are always equal.
 */
public abstract class AbstractComparator {

  /**
   * Opens the files and compares them through isEqual(InputStream[]), closing them afterwards.
   */
  public boolean isEqual( File[] files ) throws Exception {
    InputStream[] is = new InputStream[files.length];
    try {
      for( int i=0; i<files.length; i++ ){
        is[i] = new BufferedInputStream( new FileInputStream( files[i] ) );
      }
      return isEqual( is );
    }
    finally {
      for( int i=0; i<is.length; i++ ){
        if( is[i] != null ){
          is[i].close();
        }
      }
    }
  }

  public abstract boolean isEqual( InputStream[] is ) throws Exception;

  /**
   * True when every value equals the first.
   */
  protected boolean valuesEqual( int[] values ){
    for( int i=1; i<values.length; i++ ){
      if( values[i] != values[0] ){
        return false;
      }
    }
    return true;
  }

  /**
   * True when every value equals the first; null equals only null.
   */
  protected boolean valuesEqual( Object[] values ){
    for( int i=1; i<values.length; i++ ){
      if( values[0] == null ? values[i] != null : !values[0].equals( values[i] ) ){
        return false;
      }
    }
    return true;
  }
}
