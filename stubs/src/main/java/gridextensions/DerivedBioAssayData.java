/*
 * Stand-in for gridextensions.DerivedBioAssayData of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class DerivedBioAssayData {

  private QuantitationTypeDimension quantitationTypeDimension;
  private DesignElementDimension designElementDimension;

  public QuantitationTypeDimension getQuantitationTypeDimension() { return quantitationTypeDimension; }
  public void setQuantitationTypeDimension(QuantitationTypeDimension d) { this.quantitationTypeDimension = d; }
  public DesignElementDimension getDesignElementDimension() { return designElementDimension; }
  public void setDesignElementDimension(DesignElementDimension d) { this.designElementDimension = d; }
}
