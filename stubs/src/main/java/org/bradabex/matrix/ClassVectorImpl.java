/*
 * Stand-in for org.bradabex.matrix.ClassVectorImpl of the outside BradaBex matrix library (served by no
 * registry): the class of each sample, as an index into a list of class names.
 */
package org.bradabex.matrix;

import java.util.Arrays;

public class ClassVectorImpl {

  private final String[] classNames;
  private final int[] assignments;

  /**
   * @param sampleClassNames the class name of each sample, in sample order; each must be one of classNames.
   * @param classNames the classes, in the order of their indices.
   */
  public ClassVectorImpl(String[] sampleClassNames, String[] classNames) {
    this.classNames = classNames;
    assignments = new int[sampleClassNames.length];
    for (int i = 0; i < assignments.length; i++) {
      assignments[i] = Arrays.asList(classNames).indexOf(sampleClassNames[i]);
      if (assignments[i] < 0) {
        throw new IllegalArgumentException("sample " + i + ": unknown class " + sampleClassNames[i]);
      }
    }
  }

  public String[] getClassNames() { return classNames; }

  /** The class index of each sample. */
  public int[] getAssignments() { return assignments; }
}
