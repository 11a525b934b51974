/*
 * Contract for turning analysis routines into generated code, written to interface and
 * implementation files.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

import java.io.File;
import java.io.IOException;

public interface AMLCodeGenerator
{
  void generateCode( AnalysisRoutine[] someRoutines,
      CodeGenerationHandler aMapper, File aInterfaceOut, File aImplOut )
      throws IOException;
}
