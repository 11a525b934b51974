/*
 * Stand-in for gridextensions.Data of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class Data {

  private Array[] array;

  public Array[] getArray() { return array; }
  public void setArray(Array[] array) { this.array = array; }
}
