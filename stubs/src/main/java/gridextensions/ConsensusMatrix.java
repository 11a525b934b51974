/*
 * Stand-in for gridextensions.ConsensusMatrix of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class ConsensusMatrix {

  private ConsensusMatrixRow[] consensusMatrixRow;

  public ConsensusMatrixRow[] getConsensusMatrixRow() { return consensusMatrixRow; }
  public void setConsensusMatrixRow(ConsensusMatrixRow[] rows) { this.consensusMatrixRow = rows; }
}
