/*
 * Converts arrays of primitives or Strings of any rank to and from a Base64 string of their raw
 * big-endian values, and offers reflective helpers for slicing arrays and measuring their
 * dimensions. printArray walks nested arrays depth-first in index order, and toBase64 encodes what
 * it writes. parseArray reads the same order back into a rectangular array. The encoding stores no
 * shape or type, so the caller must pass parseArray the leaf component type and the dimensions,
 * and they must match what was written.
 */
package edu.duke.cabig.javar.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

public class ArrayUtils{

	private ArrayUtils(){
		// prevent instantiation
	}
	
	/**
	 * Copies the elements from index start up to but not including end into a new array of the
	 * same component type; for example, start 2 and end 5 give a length-3 array holding elements
	 * 2, 3 and 4. An end below start gives a negative length, and Array.newInstance throws.
	 */
	public static Object tileArray(Object array, int start, int end) {
		Object myArray = Array.newInstance(array.getClass().getComponentType(), end-start);
		for(int i = start; i < end; i++) Array.set(myArray, i-start, Array.get(array, i));
		return myArray;
	}
	
	/**
	 * Reports the length of each nesting level by following element 0 at every level, so a jagged
	 * array reports only the lengths of its first row; a double[2][3] gives {2, 3}.
	 */
	public static int[] getArrayDimensions(Object array){
		ArrayList dimList = new ArrayList();
		
		Class cl = array.getClass();
		
		while(cl.isArray()){
			int length = Array.getLength(array);
			dimList.add(new Integer(length));
			
			cl = cl.getComponentType();
			// A zero-length level has no element to descend into, so array stays the same and
			// every deeper level reports that same zero length.
			if(cl.isArray() && length > 0) array = Array.get(array, 0);
		}
		
		int[] dims = new int[dimList.size()];
		for(int i = 0; i < dims.length; i++) dims[i] = ((Integer)dimList.get(i)).intValue();
		
		return dims;		
	}
	
	public static String toBase64(Object array) throws 
		ArrayIndexOutOfBoundsException, 
		IllegalArgumentException, IOException{
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(bos);
		printArray(array, os);
		os.flush();
		// The flag 8 is passed straight through to Base64.encodeBytes.
		return Base64.encodeBytes(bos.toByteArray(), 8);
	}
	
	public static void printArray(Object array, DataOutputStream os) throws 
		ArrayIndexOutOfBoundsException, 
		IllegalArgumentException, IOException{
		
		Class type = array.getClass().getComponentType();
		int length = Array.getLength(array);
		// Sub-arrays are written one after another with no length prefix, so the rows of a jagged
		// array simply run together.
		if(type.isArray()){
			for(int i = 0; i < length; i++){
				printArray(Array.get(array, i), os);
			}
		}else{
			for(int i = 0; i < length; i++){
				if(type == double.class) os.writeDouble(Array.getDouble(array, i));
				else if(type == float.class) os.writeFloat(Array.getFloat(array, i));
				else if(type == int.class) os.writeInt(Array.getInt(array, i));
				else if(type == long.class) os.writeLong(Array.getLong(array, i));
				else if(type == short.class) os.writeShort(Array.getShort(array, i));
				else if(type == char.class) os.writeChar(Array.getChar(array, i));
				else if(type == boolean.class) os.writeBoolean(Array.getBoolean(array, i));
				else if(type == byte.class) os.writeByte(Array.getByte(array, i));
				else if(type == String.class){
					// strings are written as chars followed by a null terminator
					// A null element is written as an empty string.
					String s = (String)Array.get(array, i);
					if(s != null) os.writeChars(s);
					os.writeChar(0);
				}else{
					// Values already written for earlier elements stay in the stream when this is
					// thrown.
					throw new IllegalArgumentException("invalid type for array base64 encoding " + type.getName());
				}
			}
		}
	}
	
	public static Object parseArray(Class componentType, int[] arrayDims, String base64) throws 
		ArrayIndexOutOfBoundsException, 
		IllegalArgumentException, IOException{
		
		// componentType is the leaf element type; with dims {2, 3} and double.class this creates a
		// double[2][3], which the stream then fills.
		Object array = Array.newInstance(componentType, arrayDims);
		
		byte[] data = Base64.decode(base64);
		DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));

		parseArray(array, arrayDims, is);
		
		return array;
	}
	
	public static void parseArray(Object array, int[] arrayDims, String base64) throws 
		ArrayIndexOutOfBoundsException, 
		IllegalArgumentException, IOException{
		
		byte[] data = Base64.decode(base64);
		DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));

		parseArray(array, arrayDims, is);
	}
	
	public static void parseArray(Object array, int[] arrayDims, DataInputStream is) throws 
		ArrayIndexOutOfBoundsException, 
		IllegalArgumentException, IOException{
		
		// Each level drops the first dimension and recurses into the existing sub-arrays, so
		// arrayDims[0] must not exceed the real length at any level, or Array.get throws.
		Class type = array.getClass().getComponentType();
		
		if(type.isArray()){
			int[] newArrayDims = new int[arrayDims.length-1];
			for(int i = 0; i < newArrayDims.length; i++) newArrayDims[i] = arrayDims[i+1];
						
			for(int i = 0; i < arrayDims[0]; i++){
				parseArray(Array.get(array, i), newArrayDims, is);
			}			
		}else{
			for(int i = 0; i < arrayDims[0]; i++){
				if(type == double.class) Array.setDouble(array, i, is.readDouble());
				else if(type == float.class) Array.setFloat(array, i, is.readFloat());
				else if(type == int.class) Array.setInt(array, i, is.readInt());
				else if(type == long.class) Array.setLong(array, i, is.readLong());
				else if(type == short.class) Array.setShort(array, i, is.readShort());
				else if(type == char.class) Array.setChar(array, i, is.readChar());
				else if(type == boolean.class) Array.setBoolean(array, i, is.readBoolean());
				else if(type == byte.class) Array.setByte(array, i, is.readByte());
				else if(type == String.class){
					// read chars up to the null terminator
					String result = "";
					// Characters collect in a 1024-char buffer that is added to result each time
					// it fills; a 1500-char string takes one full buffer plus 476 chars and the
					// terminator, which index-1 drops.
					char[] buffer = new char[1024];
					char current = 0;
					int index = 0;
					while(true){
						if(index == buffer.length){
							result += new String(buffer, 0, index);
							index = 0;
						}
						
						// A stream that ends before the terminator makes readChar throw
						// EOFException.
						current = is.readChar();
						buffer[index++] = current;
						if(current == 0){
							result += new String(buffer, 0, index-1);
							break;
						}
					}

					// Strings written as null come back as empty strings.
					Array.set(array, i, result);
				}else{
					throw new IllegalArgumentException("invalid type for array base64 encoding " + type.getName());
				}
			}
		}
		
	}
	
}
