/*
 * Hooks that rename function names, data types and parameter names while generating code.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

public interface CodeGenerationHandler
{
  public String getFunctionName( String aName );

  public String getDataType( String aDataType );

  public String getParameterName( String aParameterName );
}
