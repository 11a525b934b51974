/*
 * Stand-in for gridextensions.QuantitationTypeDimension of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class QuantitationTypeDimension {

  private QuantitationType[] quantitationTypes;

  public QuantitationType[] getQuantitationTypes() { return quantitationTypes; }
  public void setQuantitationTypes(QuantitationType[] quantitationTypes) { this.quantitationTypes = quantitationTypes; }
}
