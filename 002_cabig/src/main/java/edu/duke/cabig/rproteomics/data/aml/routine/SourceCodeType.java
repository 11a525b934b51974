/*
 * Source code snippet as its code text plus a SourceCodeLanguageType describing the language.
 */
package edu.duke.cabig.rproteomics.data.aml.routine;

/**
 * 
                Description of source code snippets.
            
 */
public interface SourceCodeType
{


    String getCodeText();

    void setCodeText( String value );

    SourceCodeLanguageType getLanguage();

    void setLanguage( SourceCodeLanguageType value );

}
