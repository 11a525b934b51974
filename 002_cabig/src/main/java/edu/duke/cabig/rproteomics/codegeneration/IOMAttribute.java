package edu.duke.cabig.rproteomics.codegeneration;

/**
 * An attribute (field) of an IOMClass; the exporters map its type name to their language.
 */
public class IOMAttribute {
	private String name;

	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
