/*
 * Stand-in for gridextensions.ReporterDimension of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class ReporterDimension extends DesignElementDimension {

  private Reporter[] reporters;

  public Reporter[] getReporters() { return reporters; }
  public void setReporters(Reporter[] reporters) { this.reporters = reporters; }
}
