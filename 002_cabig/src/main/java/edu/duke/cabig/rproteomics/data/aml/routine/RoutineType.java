/*
 * Property contract for one analysis routine, with a getter and setter for each piece of metadata.
 * These run from names and descriptive text through source code, references and the parameter
 * signature to its contract and ontology. Plain strings and nested typed objects are mixed.
 * Aliases and examples are wrapper types that expose only a list.
 */
package edu.duke.cabig.rproteomics.data.aml.routine;

/**
 * 
                Base type for an AML analysis routine.
            
 */
public interface RoutineType
{


    AliasesType getAliases();

    void setAliases( AliasesType value );

    String getLongDescription();

    void setLongDescription( String value );

    String getLsid();

    void setLsid( String value );

    AuthorsType getAuthors();

    void setAuthors( AuthorsType value );

    SourceCodeType getSourceCode();

    void setSourceCode( SourceCodeType value );

    BenchmarkType getBenchmark();

    void setBenchmark( BenchmarkType value );

    CaveatsType getCaveats();

    void setCaveats( CaveatsType value );

    String getUsage();

    void setUsage( String value );

    String getPseudoCode();

    void setPseudoCode( String value );

    ImplementationType getImplementation();

    void setImplementation( ImplementationType value );

    ExamplesType getExamples();

    void setExamples( ExamplesType value );

    ReferenceType getReferences();

    void setReferences( ReferenceType value );

    /**
     * The signature is typed as ParametersType; no separate signature type exists here.
     */
    ParametersType getSignature();

    void setSignature( ParametersType value );

    String getDescription();

    void setDescription( String value );

    ContractType getContract();

    void setContract( ContractType value );

    String getTitle();

    void setTitle( String value );

    String getName();

    void setName( String value );

    OntologyType getOntology();

    void setOntology( OntologyType value );

    /**
     * Wrapper exposing only the alias list, with no setter for it.
     */
    public interface AliasesType
    {


        java.util.List getAlias();

    }

    /**
     * Wrapper exposing only the example list, with no setter for it.
     */
    public interface ExamplesType
    {


        java.util.List getExample();

    }

}
