/*
 * Stand-in for gridextensions.Array of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class Array {

  private String dimensions;
  private String type;
  private String name;
  private String base64Value;

  public String getDimensions() { return dimensions; }
  public void setDimensions(String dimensions) { this.dimensions = dimensions; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  /** The value: StatML text, as StatmlConverter writes it. */
  public String getBase64Value() { return base64Value; }
  public void setBase64Value(String base64Value) { this.base64Value = base64Value; }
}
