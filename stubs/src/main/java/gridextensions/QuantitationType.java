/*
 * Stand-in for gridextensions.QuantitationType of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class QuantitationType extends Identifiable {

  /** Types with the same name and identifier are the same type. */
  @Override
  public boolean equals(Object o) {
    if (o == null || o.getClass() != getClass()) { return false; }
    QuantitationType t = (QuantitationType) o;
    return java.util.Objects.equals(getName(), t.getName()) && java.util.Objects.equals(getIdentifier(), t.getIdentifier());
  }

  @Override
  public int hashCode() { return java.util.Objects.hash(getName(), getIdentifier()); }
}
