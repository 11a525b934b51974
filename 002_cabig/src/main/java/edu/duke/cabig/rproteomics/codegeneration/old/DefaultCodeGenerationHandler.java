/*
 * Identity handler: each method returns its argument unchanged; generators use it when passed a
 * null mapper.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

public class DefaultCodeGenerationHandler implements CodeGenerationHandler
{
  public String getFunctionName( String aName )
  {
    return aName;
  }

  public String getDataType( String aDataType )
  {
    return aDataType;
  }

  public String getParameterName( String aParameterName )
  {
    return aParameterName;
  }
}
