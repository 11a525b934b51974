/*
 * Base generator that keeps a CodeGenerationHandler through a getter and setter; the field stays
 * null until setDataTypeMapper is called.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

public abstract class AbstractCodeGenerator implements AMLCodeGenerator
{
  private CodeGenerationHandler dataTypeMapper = null;

  public AbstractCodeGenerator()
  {
  }

  public CodeGenerationHandler getDataTypeMapper()
  {
    return dataTypeMapper;
  }

  public void setDataTypeMapper( CodeGenerationHandler aDataTypeMapper )
  {
    dataTypeMapper = aDataTypeMapper;
  }
}
