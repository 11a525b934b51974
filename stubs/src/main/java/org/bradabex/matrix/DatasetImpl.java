/*
 * Stand-in for org.bradabex.matrix.DatasetImpl of the outside BradaBex matrix library (served by no registry):
 * a matrix of doubles with a key and a description for each row and a key for each column.
 */
package org.bradabex.matrix;

public class DatasetImpl {

  private final String[] rowKeys;
  private final String[] rowDescriptions;
  private final String[] columnKeys;
  private final double[][] values;

  public DatasetImpl(int rows, int columns) {
    rowKeys = new String[rows];
    rowDescriptions = new String[rows];
    columnKeys = new String[columns];
    values = new double[rows][columns];
  }

  public int getRowCount() { return rowKeys.length; }
  public int getColumnCount() { return columnKeys.length; }

  public String getRowKey(int row) { return rowKeys[row]; }
  public void setRowKey(int row, String key) { rowKeys[row] = key; }
  public String getRowDescription(int row) { return rowDescriptions[row]; }
  public void setRowDescription(int row, String description) { rowDescriptions[row] = description; }
  public String getColumnKey(int column) { return columnKeys[column]; }
  public void setColumnKey(int column, String key) { columnKeys[column] = key; }

  public double getValue(int row, int column) { return values[row][column]; }
  public void set(int row, int column, double value) { values[row][column] = value; }

  /** The arrays below are the dataset's own, not copies. */
  public String[] getRowKeys() { return rowKeys; }
  public String[] getRowDescriptions() { return rowDescriptions; }
  public String[] getColumnKeys() { return columnKeys; }
  /** Indexed [row][column]. */
  public double[][] getArray() { return values; }
}
