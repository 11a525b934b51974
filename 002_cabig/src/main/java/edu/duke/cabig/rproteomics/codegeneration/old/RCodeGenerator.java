/*
 * Writes each analysis routine as an empty R function into the implementation file, naming it
 * through the mapper, or through the identity handler when none is given. A main method reads one
 * routine from XML, gets Java and R generators from the factory and runs both on it. The routine
 * class reference is cached in a static field, so the lookup by name happens only once.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RCodeGenerator implements AMLCodeGenerator
{
  public RCodeGenerator()
  {
  }

  public void generateCode( AnalysisRoutine[] someRoutines,
      CodeGenerationHandler aMapper, File aInterfaceOut, File aImplOut )
      throws IOException
  {
    CodeGenerationHandler mapper = aMapper;

    if ( mapper == null )
      mapper = new DefaultCodeGenerationHandler();

    // R has no interfaces: the functions go into the implementation file.
    PrintStream out = new PrintStream( new FileOutputStream( aImplOut ) );

    // Each routine yields three lines; e.g. a routine named matrixMultiply with the default
    // handler gives "matrixMultiply <- function()", "{" and "}". A null array throws
    // NullPointerException.
    for ( int i = 0; i < someRoutines.length; i++ )
    {
      AnalysisRoutine routine = someRoutines[ i ];
      
      String name = routine.getName();
      
      name = mapper.getFunctionName( name );
      
      out.print( name );
      out.print( " <- function(" );
      
      int size = 0;

      out.println( ")" );
      out.println( "{" );
      
      out.println( "}" );
    }
    out.close();
  }
  
  /*
   * for testing
   */
  static Class routineClassRef;
  
  /**
   * Needs five arguments: the routine XML file, then the Java interface and implementation
   * outputs, then the R interface and implementation outputs.
   */
  public static void main(String[] args) throws Exception {
    RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
    
    Class routineClass = routineClassRef;
    if( routineClass == null )
    {
      try { 
        routineClass = Class.forName( "edu.duke.cabig.rproteomics.codegeneration.old.AnalysisRoutine" );
      } catch ( ClassNotFoundException exc) {
        throw new NoClassDefFoundError( exc.getMessage() );
      }
      routineClassRef = routineClass;
    }
    
    AnalysisRoutine routine = (AnalysisRoutine)
    		marshaller.unmarshalFromXML( routineClass, new File( args[ 0 ] ) );

    AMLCodeGeneratorFactory factory = 
    	AMLCodeGeneratorFactory.newInstance();
    
    AMLCodeGenerator javaGenerator = factory
    		.newCodeGenerator( "java" );
    
    AMLCodeGenerator rGenerator = factory.newCodeGenerator( "r" );
    
    javaGenerator.generateCode( new AnalysisRoutine[] { routine },
    		new DefaultCodeGenerationHandler(), 
    			new File( args[ 1 ] ), 
    			new File( args[ 2] ) );

    rGenerator.generateCode( new AnalysisRoutine[] { routine },
    		new DefaultCodeGenerationHandler(), 
    			new File( args[ 3 ] ), 
    			new File( args[ 4] ) );
		
  }
}
