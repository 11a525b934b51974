/*
 * Checks that every pair of items is equal under a nested rule: null matches only null, Strings
 * compare with equals, arrays must have the same length and equal elements at each position, and
 * anything else is unequal.
 */
package edu.duke.cabig.rproteomics.junitutils.compare;

import java.io.IOException;
import java.lang.reflect.Array;

public class StringArrayComparator {
  /**
   * Compares every pair with i<j; an empty or one-item array gives true.
   */
  public boolean stringArraysEqual( Object[] strArrays ) throws IOException {
    for( int i=0; i<strArrays.length; i++ ){
      for( int j=i+1; j<strArrays.length; j++ ){
        if( !stringArraysEqual( strArrays[i], strArrays[j] ) ){
          return false;
        }
      }
    }
    return true;
  }
  
  private boolean stringArraysEqual( Object strArray1, Object strArray2 ){
    if( strArray1 == null && strArray2 == null ){
      return true;
    }
    
    if( strArray1 == null || strArray2 == null ){
      return false;
    }
    
    Class cl1 = strArray1.getClass();
    Class cl2 = strArray2.getClass();
    
    if( cl1.equals( String.class ) ){
      if( cl2.equals( String.class ) ){
        return ((String)strArray1).equals( (String)strArray2 );
      }
    }
    
    // At this point a String can only be paired with a non-String, which never matches.
    if( cl1.equals( String.class ) ){
      return false;
    }
    
    if( cl2.equals( String.class ) ){
      return false;
    }

    // Array.get boxes primitive elements, so new int[]{1} against new int[]{1} is false because
    // the Integers fall through to the final false, while two empty int arrays are equal.
    if( cl1.isArray() && cl2.isArray() ){
      // both objects are arrays; this function will be called recursively for inner elements
      int len = Array.getLength( strArray1 );
      
      if( len!=Array.getLength( strArray2 ) ){
        return false;
      }
      
      for( int i=0; i<len; i++ ){
        if( !stringArraysEqual( Array.get( strArray1, i ), Array.get( strArray2, i ) ) ){
          return false;
        }
      }
      return true;
    }
    
    // Any other object, for example an Integer, is unequal even to an identical value.
    return false;
  }
}
