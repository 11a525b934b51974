package edu.duke.cabig.rproteomics.junitutils.compare;

import java.util.Objects;

/**
 * Compares objects by value: arrays element by element at any depth, other objects (lists
 * included) by equals. All objects must equal the first.
 */
public class ObjectComparator {
  public boolean objectsEqual( Object[] objects ){
    for( int i=1; i<objects.length; i++ ){
      if( !Objects.deepEquals( objects[0], objects[i] ) ){
        return false;
      }
    }
    return true;
  }
}
