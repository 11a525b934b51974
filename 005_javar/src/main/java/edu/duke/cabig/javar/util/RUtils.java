package edu.duke.cabig.javar.util;

import edu.duke.cabig.javar.data.ListAttributes;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Collection of static utilities for working with R
 * objects
 */
public class RUtils {

  /**
   * Construct an R data.frame, see 
   * class ListAttributes
   * 
   * @param data - an ArrayList or array (single or multi) 
   * @param rowNames - array of row names, may be null
   * @param colNames - array of column names, may be null
   * 
   * @return ArrayList formatted as a data.frame
   */
  public static ArrayList createDataFrame(Object data, String[] rowNames, String[] colNames) {
    // make an arraylist 
    ArrayList dataFrame = new ArrayList(2);
    
    // add list attributes first
    ListAttributes atts = new ListAttributes(4);
    if(rowNames != null)
      atts.setRowNames(rowNames);
    if(colNames != null)
      atts.setNames(colNames);
    atts.setDataFrame(true);
    // The ListAttributes always sit at index 0, and the data columns follow from index 1.
    dataFrame.add(atts);
    
    // Add data
    Class cl = data.getClass();
    if(data instanceof ArrayList) {
      ArrayList list = (ArrayList)data;
      int count = list.size();
      for(int i = 0;i < count;i++)
        dataFrame.add(list.get(i));
    } else if(!cl.isArray()){
      throw new IllegalArgumentException("data must be an ArrayList or an " +
          "array (" + cl.getName() + ")");
    } else {
      // A 1-D array of ArrayLists supplies ready-made columns, and any other 1-D array becomes a
      // single column. In a 2-D array each inner array is one column, so int[2][3] gives two
      // columns of three values.
      int[] dims = ArrayUtils.getArrayDimensions(data);
      if(dims.length == 1) {
        if(cl.getComponentType().equals(ArrayList.class)) {
          int count = Array.getLength(data);
          for(int i = 0;i < count;i++)
            dataFrame.add(Array.get(data,i));
        } else {
          dataFrame.add(arrayToList(data));
        }
      } else if(dims.length == 2) {
        int count = Array.getLength(data);
        for(int i = 0;i < count;i++)
          dataFrame.add(arrayToList(Array.get(data,i)));
      } else {
        throw new IllegalArgumentException("invalid dimensions for array " +
            "(" +dims.length +")");
      }
    }

    return dataFrame;
  }

  /**
   * Array.get boxes primitives, so int[]{1, 2} becomes a list of Integer 1 and Integer 2.
   */
  public static ArrayList arrayToList(Object array) {
    int count = Array.getLength(array);
    ArrayList list = new ArrayList(count);
    for(int i = 0;i < count;i++)
      list.add(Array.get(array,i));
    return list;
  }
}
