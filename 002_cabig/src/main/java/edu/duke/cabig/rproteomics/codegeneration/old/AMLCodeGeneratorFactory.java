/*
 * Hands out one shared factory that maps a language name to a new generator on each call: "java"
 * gives JavaCodeGenerator and "r" gives RCodeGenerator.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

public class AMLCodeGeneratorFactory
{
  public static final String JAVA_LANGUAGE = "java";

  public static final String R_LANGUAGE = "r";

  private static final AMLCodeGeneratorFactory theFactory = new AMLCodeGeneratorFactory();

  private AMLCodeGeneratorFactory()
  {
  }

  public static AMLCodeGeneratorFactory newInstance()
  {
    return theFactory;
  }

  public AMLCodeGenerator newCodeGenerator( String aLanguage )
  {
    // Lowercasing first lets "Java" or "R" match; a null language throws NullPointerException
    // here.
    aLanguage = aLanguage.toLowerCase();

    if ( aLanguage.equals( JAVA_LANGUAGE ) )
    { return new JavaCodeGenerator(); }
    else if ( aLanguage.equals( R_LANGUAGE ) )
    { return new RCodeGenerator(); }

    // Any other name, such as "python", ends here.
    throw new UnsupportedOperationException(
        new StringBuffer( "could not find AMLCodeGenerator for " ).append(
            aLanguage ).toString() );
  }
}
