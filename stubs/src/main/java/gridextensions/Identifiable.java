/*
 * Stand-in for gridextensions.Identifiable of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class Identifiable {

  private String name;
  private String identifier;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getIdentifier() { return identifier; }
  public void setIdentifier(String identifier) { this.identifier = identifier; }
}
