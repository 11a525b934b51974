/*
 * Empty type that ColumnType extends; it declares no members.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

public interface SeparationTechniqueType {
}
