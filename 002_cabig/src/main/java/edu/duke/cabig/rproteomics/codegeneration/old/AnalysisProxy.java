/*
 * Empty class that declares no fields or methods of its own.
 */
package edu.duke.cabig.rproteomics.codegeneration.old;

public class AnalysisProxy
{
}
