package edu.duke.cabig.javar.data;

/**
 * A two-dimensional primitive or string array, row-major (data[row][col]), with optional row
 * and column names.
 */
public class Matrix {

	private Object data;
	private String[] rowNames;
	private String[] colNames;

	public Matrix() {
		super();
	}

	/**
	 * Gets the data.
	 * @return  the array of values
	 */
	public Object getData() {
		return data;
	}

	/**
	 * Sets the data.
	 * @param data  the array of values
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * Gets the row names.
	 * @return  the row names, or null
	 */
	public String[] getRowNames() {
		return rowNames;
	}

	/**
	 * Sets the row names.
	 * @param rowNames  the row names
	 */
	public void setRowNames(String[] rowNames) {
		this.rowNames = rowNames;
	}

	/**
	 * Gets the column names.
	 * @return  the column names, or null
	 */
	public String[] getColNames() {
		return colNames;
	}

	/**
	 * Sets the column names.
	 * @param colNames  the column names
	 */
	public void setColNames(String[] colNames) {
		this.colNames = colNames;
	}
}
