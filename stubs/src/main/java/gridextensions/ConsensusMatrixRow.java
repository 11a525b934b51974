/*
 * Stand-in for gridextensions.ConsensusMatrixRow of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class ConsensusMatrixRow {

  private String feature;
  private String description;
  private double[] scores;

  public String getFeature() { return feature; }
  public void setFeature(String feature) { this.feature = feature; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public double[] getScores() { return scores; }
  public void setScores(double[] scores) { this.scores = scores; }
}
