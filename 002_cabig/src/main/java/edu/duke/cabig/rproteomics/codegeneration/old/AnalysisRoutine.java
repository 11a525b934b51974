package edu.duke.cabig.rproteomics.codegeneration.old;

/**
 * Stub for the methods used by the code generation classes.
 */
public class AnalysisRoutine
{
  /**
   * Always returns null, as does getSignature.
   */
  public String getName()
  {
    return null;
  }

  public Object getSignature()
  {
    return null;
  }

}
