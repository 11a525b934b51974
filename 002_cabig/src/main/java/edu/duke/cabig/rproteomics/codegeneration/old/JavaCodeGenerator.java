/*
 * Java generator whose generateCode only resolves the mapper, substituting
 * DefaultCodeGenerationHandler for null, and writes nothing to either file.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

import java.io.File;
import java.io.IOException;

public class JavaCodeGenerator implements AMLCodeGenerator
{
  public JavaCodeGenerator()
  {
  }

  public void generateCode( AnalysisRoutine[] someRoutines,
      CodeGenerationHandler aMapper, File aInterfaceOut, File aImplOut )
      throws IOException
  {
    CodeGenerationHandler mapper = aMapper;

    if ( mapper == null )
      mapper = new DefaultCodeGenerationHandler();
  }

}
