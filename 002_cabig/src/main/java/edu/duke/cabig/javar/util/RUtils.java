/*
 * Builds an R-style data frame as an ArrayList whose first element is a ListAttributes object
 * carrying the optional row and column names and the data-frame flag, followed by one list per
 * column. The input may be an ArrayList of columns, a one-dimensional array of ArrayLists, a
 * one-dimensional array taken as a single column, or a two-dimensional array whose rows become
 * columns.
 */
package edu.duke.cabig.javar.util;

import edu.duke.cabig.javar.data.ListAttributes;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class RUtils{

	public static ArrayList createDataFrame(Object data, String[] rowNames, String[] colNames){
		ArrayList dataFrame = new ArrayList(2);
		ListAttributes atts= new ListAttributes(4); 
		if(rowNames != null) atts.setRowNames(rowNames);
		if(colNames != null) atts.setNames(colNames);
		atts.setDataFrame(true);
		dataFrame.add(atts);

		Class cl = data.getClass();
		// Elements of an ArrayList are appended as given, with no check that they are lists.
		if(data instanceof ArrayList){
			ArrayList list = ((ArrayList)data);
			int count = list.size();
			for(int i = 0; i < count; i++){
				dataFrame.add(list.get(i));
			}
			
			return dataFrame;
		}else if(!cl.isArray()){
			throw new IllegalArgumentException("data must be an ArrayList or an array (" + cl.getName() + ")");
		}else{
			int[] dims = ArrayUtils.getArrayDimensions(data);
			if(dims.length == 1){
				Class componentType = cl.getComponentType();
				if(componentType.equals(ArrayList.class)){
					int count = Array.getLength(data);
					for(int i = 0; i < count; i++) dataFrame.add(Array.get(data, i));
				}else{
					dataFrame.add(arrayToList(data));
				}
			}else if(dims.length == 2){
				int count = Array.getLength(data);
				for(int i = 0; i < count; i++){
					dataFrame.add(arrayToList(Array.get(data, i)));
				}
			}else{
				throw new IllegalArgumentException("invalid dimensions for array (" + dims.length + ")");
			}
			
			return dataFrame;
		}
	}
	
	/**
	 * Array.get boxes primitive elements, so an int[] becomes a list of Integer.
	 */
	public static ArrayList arrayToList(Object array){
		int count = Array.getLength(array);
		ArrayList list = new ArrayList(count);
		for(int i = 0; i < count; i++) list.add(Array.get(array, i));
		return list;
	}
	
}
