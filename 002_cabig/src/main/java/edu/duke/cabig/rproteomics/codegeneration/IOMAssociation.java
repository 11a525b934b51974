package edu.duke.cabig.rproteomics.codegeneration;

/**
 * A named association between two classes; its start and end roles exist from the start and are
 * filled in by the importer.
 */
public class IOMAssociation {
	private String name;

	private IOMRole startRole = new IOMRole();

	private IOMRole endRole = new IOMRole();

	public void setName(String name) {
		this.name = name;
	}

	public IOMRole getStartRole() {
		return startRole;
	}

	public IOMRole getEndRole() {
		return endRole;
	}
}
