/*
 * Stand-in for org.bradabex.io.IOUtil of the outside BradaBex I/O library (served by no registry): reads and
 * writes data sets as GCT 1.2 and class vectors as CLS.
 *
 * GCT 1.2, tab-separated: "#1.2", then "<rows>\t<columns>", then "Name\tDescription\t<column keys>", then one
 * line a row: "<key>\t<description>\t<values>".
 * CLS: "<samples> <classes> 1", then "# <class names>", then the class index of each sample.
 */
package org.bradabex.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bradabex.matrix.ClassVectorImpl;
import org.bradabex.matrix.DatasetImpl;

public class IOUtil {

  public static DatasetImpl readDataset(String path) throws IOException, ParseException {
    try (BufferedReader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
      if (!"#1.2".equals(trimEnd(in.readLine()))) {
        throw new ParseException(path + ": not a GCT 1.2 file (first line must be #1.2)");
      }
      String[] size = fields(in, path, 2, 2);
      int rows;
      int columns;
      try {
        rows = Integer.parseInt(size[0].trim());
        columns = Integer.parseInt(size[1].trim());
      } catch (NumberFormatException e) {
        throw new ParseException(path + ": line 2 must hold the row and column counts");
      }
      DatasetImpl ds = new DatasetImpl(rows, columns);
      String[] header = fields(in, path, 3, columns + 2);
      for (int c = 0; c < columns; c++) {
        ds.setColumnKey(c, header[c + 2]);
      }
      for (int r = 0; r < rows; r++) {
        String[] line = fields(in, path, r + 4, columns + 2);
        ds.setRowKey(r, line[0]);
        ds.setRowDescription(r, line[1]);
        for (int c = 0; c < columns; c++) {
          try {
            ds.set(r, c, Double.parseDouble(line[c + 2]));
          } catch (NumberFormatException e) {
            throw new ParseException(path + ", line " + (r + 4) + ": not a number: " + line[c + 2]);
          }
        }
      }
      return ds;
    }
  }

  /** Writes the data set in the given format (only "gct"); with checkExt the path gets that extension. */
  public static String writeDataset(DatasetImpl ds, String format, String path, boolean checkExt) throws IOException {
    if (!"gct".equalsIgnoreCase(format)) {
      throw new IOException("unsupported data set format: " + format);
    }
    path = withExtension(path, ".gct", checkExt);
    try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(Paths.get(path), StandardCharsets.UTF_8))) {
      out.print("#1.2\n" + ds.getRowCount() + "\t" + ds.getColumnCount() + "\nName\tDescription");
      for (String key : ds.getColumnKeys()) {
        out.print("\t" + key);
      }
      for (int r = 0; r < ds.getRowCount(); r++) {
        out.print("\n" + ds.getRowKey(r) + "\t" + ds.getRowDescription(r));
        for (int c = 0; c < ds.getColumnCount(); c++) {
          out.print("\t" + ds.getValue(r, c));
        }
      }
      out.print("\n");
      if (out.checkError()) {
        throw new IOException("could not write " + path);
      }
    }
    return path;
  }

  /** Writes the class vector as CLS; with checkExt the path gets the extension .cls. */
  public static String writeCls(ClassVectorImpl cv, String path, boolean checkExt) throws IOException {
    path = withExtension(path, ".cls", checkExt);
    int[] assignments = cv.getAssignments();
    StringBuilder text = new StringBuilder();
    text.append(assignments.length).append(' ').append(cv.getClassNames().length).append(" 1\n#");
    for (String name : cv.getClassNames()) {
      text.append(' ').append(name);
    }
    for (int i = 0; i < assignments.length; i++) {
      text.append(i == 0 ? "\n" : " ").append(assignments[i]);
    }
    Files.write(Paths.get(path), text.append('\n').toString().getBytes(StandardCharsets.UTF_8));
    return path;
  }

  private static String withExtension(String path, String ext, boolean checkExt) {
    return checkExt && !path.toLowerCase().endsWith(ext) ? path + ext : path;
  }

  private static String[] fields(BufferedReader in, String path, int lineNumber, int count)
      throws IOException, ParseException {
    String line = in.readLine();
    String[] fields = line == null ? new String[0] : trimEnd(line).split("\t", -1);
    if (fields.length != count) {
      throw new ParseException(path + ", line " + lineNumber + ": " + count + " tab-separated fields expected");
    }
    return fields;
  }

  private static String trimEnd(String line) {
    return line == null ? null : line.replaceAll("[\\r\\n ]+$", "");
  }
}
