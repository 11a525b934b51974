/*
 * Stand-in for gridextensions.Reporter of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class Reporter extends Identifiable {
}
