package edu.duke.cabig.rproteomics.codegeneration;

/**
 * One end of an IOMAssociation: the class it involves, its name and its multiplicity (such as "1").
 */
public class IOMRole {
	private String name;

	private String multiplicity;

	private IOMClass classInvolved;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(String multiplicity) {
		this.multiplicity = multiplicity;
	}

	public IOMClass getClassInvolved() {
		return classInvolved;
	}

	public void setClassInvolved(IOMClass classInvolved) {
		this.classInvolved = classInvolved;
	}
}
