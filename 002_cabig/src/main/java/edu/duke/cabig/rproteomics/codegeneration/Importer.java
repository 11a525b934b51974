/*
 * Declares an importer that is started by start() and that builds each model element (class,
 * attribute, operation, parameter, association, role) from an untyped source object, and a
 * description from a string.
 */
package edu.duke.cabig.rproteomics.codegeneration;

public interface Importer {
	public void start() throws Exception;

	public IOMClass createClass(Object object) throws Exception;
	public IOMAttribute createAttribute(Object object) throws Exception;
	public IOMOperation createOperation(Object object) throws Exception;
	public IOMParameter createParameter(Object object) throws Exception;
	public IOMAssociation createAssociation(Object object) throws Exception;
	public IOMRole createRole(Object object) throws Exception;
	public IOMDescription createDescription(String string) throws Exception;

}
