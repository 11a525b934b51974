package org.bradabex.cabig.util;

import gridextensions.DerivedBioAssay;
import gridextensions.DerivedBioAssayData;
import gridextensions.DesignElementDimension;
import gridextensions.Identifiable;
import gridextensions.QuantitationType;
import gridextensions.Reporter;
import gridextensions.ReporterDimension;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.bradabex.io.IOUtil;
import org.bradabex.io.ParseException;

/**
 * Converts between gridextensions bioassay objects and gct data.
 */
public class MageConverter {

  /**
   * Reads the gct file; the bioassays are not built yet, so null is returned.
   * @param file Name of the gct file.
   * @return always <code>null</code>.
   * @throws IOException If the file cannot be read.
   * @throws ParseException If the file cannot be parsed.
   */
  public static DerivedBioAssay[] readGctFile(String file) throws IOException, ParseException {

    // The parsed dataset is discarded; only read and parse errors reach the caller.
    IOUtil.readDataset(file);

    DerivedBioAssay[] das = null;
    return das;
  }

  /**
   * Collects the quantitation types of the bioassays and writes them to a temporary gct file.
   * @param dbas The bioassays to write.
   * @return always <code>null</code>.
   * @throws IOException If the temporary file cannot be created.
   */
  public String extractMageToFile(final DerivedBioAssay[] dbas) throws IOException {

    // The set keeps each quantitation type once, as judged by its equals and hashCode.
    Set<QuantitationType> quantTypes = new HashSet<QuantitationType>();

    // get all of the quantitation types.
    for (int i = 0; i < dbas.length; i++) {
      DerivedBioAssayData[] datas = dbas[i].getDerivedBioAssayData();
      for (int j = 0; j < datas.length; j++) {
        QuantitationType[] types =
          datas[j].getQuantitationTypeDimension().getQuantitationTypes();
        for (int k = 0; k < types.length; k++) {
          quantTypes.add(types[k]);
        }
      }
    }

    // print out the quant types for debugging.
    for (QuantitationType q : quantTypes) {
      System.out.println("type: " + q);
    }

    File file = null;
    // create a temporary file in the default temporary directory.
    file = File.createTempFile("bioassay", ".gct");

    // Needs at least one quantitation type, since next() on an empty set throws
    // NoSuchElementException. Set order is unspecified, so which type is taken when there are
    // several is not fixed.
    saveToMageFile(dbas, quantTypes.iterator().next(), getDesignElementDimension(dbas), file.getAbsoluteFile());

    return null;
  }

  public static int getCount(DesignElementDimension d) {
    int count = 0;
    // The cast through Object lets the instanceof compile whatever the declared relation of the
    // two types; any dimension that is not a ReporterDimension counts as 0.
    if ((Object) d instanceof ReporterDimension) {
      count = ((ReporterDimension) (Object) d).getReporters().length;
    }

    return count;
  }

  public static Reporter[] getDesignElements(DesignElementDimension d) {

    // Dimensions that are not reporter dimensions yield an empty array, never null.
    Reporter[] elements = new Reporter[0];
    if ((Object) d instanceof ReporterDimension) {
      elements = ((ReporterDimension) (Object) d).getReporters();
    }

    return elements;
  }

  public static String getNameOrIdentifier(Identifiable i) {
    String s = i.getName();
    // A null or empty name falls back to the identifier.
    if (s != null && !s.equals("")) {
      return s;
    }

    return i.getIdentifier();
  }

  private void saveToMageFile(DerivedBioAssay[] dbas, QuantitationType t,
                              DesignElementDimension d, File mageFile) {

    // Rows are design elements and columns are bioassays, e.g. 500 reporters and 4 assays give a
    // 500 by 4 matrix. xdim and elements both come from d, so the loop below stays in range.
    int xdim = getCount(d);
    int ydim = dbas.length;

    // matrix: features x samples
    String[][] data = new String[xdim][ydim];

    String[][] attributes = null;

    String[] sampleNames = new String[ydim];
    String[] sampleIdentfiers = new String[ydim];

    String[] designElementNames = new String[xdim];
    String[] designElementIdentifiers = new String[xdim];

    Reporter[] elements = getDesignElements(d);

    // put all of the design elements into an array
    for (int i = 0; i < xdim; i++) {
      Reporter r = elements[i];
      designElementNames[i] = elements[i].getName();
      designElementIdentifiers[i] = elements[i].getIdentifier();
    }

    // parse all of the bioassay data to get matrix data out.
    for (int i = 0; i < dbas.length; i++) {
      sampleIdentfiers[i] = dbas[i].getIdentifier();
      sampleNames[i] = dbas[i].getName();

      parseData(dbas[i].getDerivedBioAssayData(), dbas[i], i, t, data, sampleNames);
    }
  }

  private void parseData(DerivedBioAssayData[] das, DerivedBioAssay dba, int index, QuantitationType type,
                         String[][] values, String[] names) {
  }

  public static DesignElementDimension getDesignElementDimension(final DerivedBioAssay[] dbas) {

    DesignElementDimension dimension = null;

    // TODO look into this if several design element dimensions where the same type how
    // to put them together.
    for (DerivedBioAssay dba : dbas) {
      DerivedBioAssayData[] dbads = dba.getDerivedBioAssayData();
      for (int i = 0, n = dbads.length; i < n; i++) {
        dimension = dbads[i].getDesignElementDimension();
        // Only the first data entry of each bioassay is looked at.
        break;
      }
    }

    // returns the dimension of the first data of the last bioassay.
    return dimension;
  }
}
