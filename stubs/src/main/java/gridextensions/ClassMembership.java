/*
 * Stand-in for gridextensions.ClassMembership of the grid data model (MAGE-style objects, served by no registry):
 * a plain bean with the members this project calls.
 */
package gridextensions;

public class ClassMembership {

  /** One entry a sample: the index of its class in classNames. */
  private int[] sampleClasses;
  private String[] classNames;

  public int[] getSampleClasses() { return sampleClasses; }
  public int getSampleClasses(int i) { return sampleClasses[i]; }
  public void setSampleClasses(int[] sampleClasses) { this.sampleClasses = sampleClasses; }
  public String[] getClassNames() { return classNames; }
  public String getClassNames(int i) { return classNames[i]; }
  public void setClassNames(String[] classNames) { this.classNames = classNames; }
}
