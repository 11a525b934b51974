/*
 * Converts Java arrays, including multidimensional ones, to and from a flat binary stream carried
 * as Base64 text. printArray walks nested arrays depth-first with DataOutputStream, so elements
 * come out row by row with no shape information. The reading side therefore needs the dimensions
 * separately, for example from getArrayDimensions on the writing side. parseArray(Class, int[],
 * String) checks those dimensions against the decoded byte count before it allocates anything,
 * then fills the new array in the same order it was written.
 */
package edu.duke.cabig.javar.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Array utility methods.
 */
public class ArrayUtils {
	private ArrayUtils() {}
	
	/**
	 * Cuts a slice in a dimension.
	 * 
	 * @param array Input array
	 * @param start Index of beginning
	 * @param end Index of end
	 * @return Array containing of dimensionality <i>n</i>-1. The number of elements in this
	 * array is <i>end</i>-<i>start</i>.
	 */
	public static Object tileArray(Object array, int start, int end) {
		// The result keeps the input's component type, so slicing an int[][] gives an int[][]. The
		// inner rows are shared by reference, not copied. For example, start=2 and end=5 copies
		// indices 2, 3 and 4 into slots 0 to 2.
		Object newArray = Array.newInstance(array.getClass().getComponentType(), end - start);
		for (int i=start; i < end; i++) {
			Array.set(newArray, i-start, Array.get(array, i));
		}
		return newArray;
	}
	
	/**
	 * Returns the multidimensional size of a Java array.
	 * 
	 * @param array Array to measure dimensions of
	 * @return Array containing dimension sizes
	 */
	public static int[] getArrayDimensions(Object array) {
		ArrayList arrayDimList = new ArrayList();
		Class c = array.getClass();
		// Only the first element of each level is followed, so a jagged array is measured by its
		// first row. For an int[2][3] the result is [2,3]. For an int[0][5] the loop cannot
		// descend, measures the same empty array again and returns [0,0].
		while (c.isArray()) {
			int length = Array.getLength(array);
			arrayDimList.add(new Integer(length));
			c = c.getComponentType();
			if (c.isArray() && length > 0) {
				array = Array.get(array, 0);
			}
		}
		int[] arrayDim = new int[arrayDimList.size()];
		for (int i=0; i < arrayDim.length; i++) {
			arrayDim[i] = ((Integer)arrayDimList.get(i)).intValue();
		}
		return arrayDim;
	}
	
	public static String toBase64(Object array)
			throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(bos);
		
		printArray(array, ds);
		
		ds.flush();
		
		return Base64.encodeBytes(bos.toByteArray(), 8);
	}

	public static void printArray(Object array, DataOutputStream ds)
			throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
		Class c = array.getClass().getComponentType();
		int length = Array.getLength(array);

		// Recursion writes rows in order. For example, an int[2][3] writes 6 ints, which is 24
		// bytes.
		if (c.isArray()) {
			for (int i=0; i < length; i++) {
				printArray(Array.get(array, i), ds);
			}
		} else {
			for (int i=0; i < length; i++) {
				if (c == double.class) {
					ds.writeDouble(Array.getDouble(array, i));	
				} else if (c == float.class) {
					ds.writeFloat(Array.getFloat(array, i));
				} else if (c == int.class) {
					ds.writeInt(Array.getInt(array, i));
				} else if (c == long.class) {
					ds.writeLong(Array.getLong(array, i));
				} else if (c == short.class) {
					ds.writeShort(Array.getShort(array, i));
				} else if (c == char.class) {
					ds.writeChar(Array.getChar(array, i));
				} else if (c == boolean.class) {
					ds.writeBoolean(Array.getBoolean(array, i));
				} else if (c == byte.class) {
					ds.writeByte(Array.getByte(array, i));
				} else if (c == String.class) {
					// strings are written null-terminated
					// A null element is written as an empty string.
					String s = (String)Array.get(array, i);
					// writeChars emits two bytes per char and the zero char ends the string, so
					// "ab" takes 6 bytes. The reader stops at the first zero char it meets.
					if (s != null) ds.writeChars(s);
					ds.writeChar(0);
				} else {
					throw new IllegalArgumentException("invalid type for array base64 encoding " + c.getName());
				}
			}
		}
	}
	
	public static Object parseArray(Class c, int[] arrayDim, String base64)
			throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
		byte[] bytes = Base64.decode(base64);
		// Rejects dimension lists that the data cannot fill before Array.newInstance allocates
		// them. Failure raises IllegalArgumentException.
		checkDataLength(c, arrayDim, bytes.length);
		Object result = Array.newInstance(c, arrayDim);
		parseArray(result, arrayDim, new DataInputStream(new ByteArrayInputStream(bytes)));
		return result;
	}
	
	private static void checkDataLength(Class c, int[] arrayDim, int byteCount) {
		for (int i=0; i < arrayDim.length; i++) {
			if (arrayDim[i] < 0) throw new IllegalArgumentException("negative array dimension " + arrayDim[i]);
			// Any zero dimension means the array holds no elements, so no bytes are required.
			if (arrayDim[i] == 0) return;
		}
		// boolean and byte stay at 1 byte. A String needs at least its 2-byte terminator.
		long elementSize = 1;
		if (c == double.class || c == long.class) {
			elementSize = 8;
		} else if (c == float.class || c == int.class) {
			elementSize = 4;
		} else if (c == short.class || c == char.class || c == String.class) {
			elementSize = 2;
		}
		// Checking after each multiplication keeps the long product at or below byteCount before
		// the next factor is applied, so it cannot overflow. For example, double [3,4] gives
		// 8*3=24, then 24*4=96, which must not exceed byteCount.
		long required = elementSize;
		for (int i=0; i < arrayDim.length; i++) {
			required *= arrayDim[i];
			if (required > byteCount) {
				throw new IllegalArgumentException("array dimensions exceed the length of the encoded data");
			}
		}
	}
	
	/**
	 * The array must already be allocated with at least arrayDim's sizes. Unlike the Class
	 * overload, nothing is checked here before reading.
	 */
	public static void parseArray(Object array, int[] arrayDim, String base64)
			throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
		byte[] bytes = Base64.decode(base64);
		parseArray(array, arrayDim, new DataInputStream(new ByteArrayInputStream(bytes)));
	}
	
	public static void parseArray(Object array, int[] arrayDim, DataInputStream ds)
			throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
		Class c = array.getClass().getComponentType();
		if (c.isArray()) {
			int[] nextArrayDim = new int[arrayDim.length-1];
			for (int i=0; i < nextArrayDim.length; i++) {
				nextArrayDim[i] = arrayDim[i+1];
			}
			// The loop count comes from arrayDim[0], not from the array's own length.
			for (int i=0; i < arrayDim[0]; i++) {
				parseArray(Array.get(array, i), nextArrayDim, ds);
			}
		} else {
			for (int i=0; i < arrayDim[0]; i++) {
				if (c == double.class) {
					Array.setDouble(array, i, ds.readDouble());	
				} else if (c == float.class) {
					Array.setFloat(array, i, ds.readFloat());
				} else if (c == int.class) {
					Array.setInt(array, i, ds.readInt());
				} else if (c == long.class) {
					Array.setLong(array, i, ds.readLong());
				} else if (c == short.class) {
					Array.setShort(array, i, ds.readShort());
				} else if (c == char.class) {
					Array.setChar(array, i, ds.readChar());
				} else if (c == boolean.class) {
					Array.setBoolean(array, i, ds.readBoolean());
				} else if (c == byte.class) {
					Array.setByte(array, i, ds.readByte());
				} else if (c == String.class) {
					// DataInputStream has no method for reading a null-terminated string
					String str = "";
					// Chars are gathered in a 1024-char buffer, which is appended to str whenever
					// it fills. The terminator also lands in the buffer, so p-1 drops it: "ab"
					// ends with p=3 and keeps 2 chars. A stream that ends early makes readChar
					// throw EOFException.
					char[] buf = new char[1024];
					int p = 0;
					while (true) {
						if (p == buf.length) {
							str += new String(buf, 0, p);
							p = 0;
						}
						char ch = ds.readChar();
						buf[p++] = ch;
						if (ch == 0) break;
					}
					Array.set(array, i, str + new String(buf, 0, p-1));
				} else {
					throw new IllegalArgumentException("invalid type for array base64 encoding " + c.getName());
				}
			}
		}
	}
}
