package edu.duke.cabig.rproteomics.codegeneration;

/**
 * One entry of the documentation that an importer reads and the exporters write out.
 */
public class IOMDescription {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
