package org.bradabex.cabig.util;

import gridextensions.ConsensusMatrix;
import gridextensions.ConsensusMatrixRow;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bradabex.io.IOUtil;
import org.bradabex.io.ParseException;
import org.bradabex.matrix.DatasetImpl;

public class ClusterFileUtilities {

  /**
   * Pattern to parse out a cluster name.
   */
  private static Pattern clusterNamePattern = Pattern.compile("^(\\d+):");
 
  /**
   * Parses a cluster file: a line holding only "number:" starts a new cluster,
   * every other non-empty line is an item name of the current cluster.
   */
  public static Cluster[] parseClusterFile(final String filename) throws IOException {

    /* our buffer. */
    BufferedReader reader = null;

    /* our list */
    ArrayList<Cluster> clusters = new ArrayList<Cluster>();

    try {
      //open a reader to the cluster file.
      reader = new BufferedReader(new FileReader(filename));

      String line = null;
      String clusterName = null;
      // Stays null until the first header line, so item lines must not come before it.
      Cluster cluster = null;
      Matcher match = null;
      //read thru the entire file
      while ((line = reader.readLine()) != null) {
        // Trimming lets indented headers match and turns whitespace-only lines into empty ones,
        // which are skipped.
        line = line.trim();
        //if an new cluster is found.
        match = clusterNamePattern.matcher(line);
        // matches() must cover the whole trimmed line, so "3:" starts cluster "3" while "3: abc"
        // is read as an item name.
        if (match.matches()) {
          // extract the name and add the cluster
          // to the list id then create a new one.
          clusterName = match.group(1);
          cluster = new Cluster();
          cluster.setName(clusterName);
          clusters.add(cluster);
        } else if (0 != line.length()) {
          //not a new cluster then just add the item name to the current cluster.
          cluster.addItemName(line);
        }
      }

    } finally {
      if (null != reader) {
        try {
          // A failure on close is ignored so it cannot hide the result or an exception from the
          // read loop.
          reader.close();
        } catch (IOException ignore) {
          ;
        }
      }
    }

    // return the cluster array.
    return (Cluster[]) clusters.toArray(new Cluster[clusters.size()]);
  }

 /**
  * Parses a gct file to extract the consensus matrix of clustering in a file given a file name.
  * @param filename Name of the file to parse.
  * @return Parsed consensus matrix.
  * @throws IOException If there is a problem reading the file.
  * @throws ParseException If there is a problem parsing the gct file.
  */
  public static ConsensusMatrix parseGctFile(String filename) throws IOException, ParseException {

    /* extract data from gct */
    DatasetImpl modelData = IOUtil.readDataset(filename);

    // create the consensus matrix.

    int numrows = modelData.getRowCount();
    int numcols = modelData.getColumnCount();

    // One row per dataset row, in dataset order; each row's scores hold that row's value for every
    // column, in column order.
    ConsensusMatrixRow[] rows = new ConsensusMatrixRow[numrows];

    for (int i = 0; i < numrows; i++) {
      rows[i] = new ConsensusMatrixRow();
      rows[i].setDescription(modelData.getRowDescription(i));
      rows[i].setFeature(modelData.getRowKey(i));

      double[] scores = new double[numcols];
      for (int j = 0; j < numcols; j++) {
        scores[j] = modelData.getValue(i, j);
      }

      rows[i].setScores(scores);
    }

    ConsensusMatrix consensus = new ConsensusMatrix();
    consensus.setConsensusMatrixRow(rows);
    return consensus;
  }
}
