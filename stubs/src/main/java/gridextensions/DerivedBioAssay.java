/*
 * Stand-in for gridextensions.DerivedBioAssay of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class DerivedBioAssay extends Identifiable {

  private DerivedBioAssayData[] derivedBioAssayData;

  public DerivedBioAssayData[] getDerivedBioAssayData() { return derivedBioAssayData; }
  public void setDerivedBioAssayData(DerivedBioAssayData[] data) { this.derivedBioAssayData = data; }
}
