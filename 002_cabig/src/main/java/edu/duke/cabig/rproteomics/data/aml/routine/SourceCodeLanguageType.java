/*
 * Language description for a source code snippet: name, version and build, each a settable string.
 */
package edu.duke.cabig.rproteomics.data.aml.routine;

/**
 * 
                Specifications for source code snippets.
            
 */
public interface SourceCodeLanguageType
{


    String getVersion();

    void setVersion( String value );

    String getBuild();

    void setBuild( String value );

    String getName();

    void setName( String value );

}
