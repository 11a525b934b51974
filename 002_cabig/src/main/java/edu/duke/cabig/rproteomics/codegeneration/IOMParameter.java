/*
 * Holds one operation parameter's name and type, plus a flag the exporters read to decide whether
 * a separator follows it.
 */
package edu.duke.cabig.rproteomics.codegeneration;

/**
 * A parameter of an IOMOperation. IOMOperation.addParameter keeps the last flag.
 */
public class IOMParameter {
	private String name;

	private String type;

	/**
	 * True only for the newest parameter added to its operation.
	 */
	private boolean last;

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

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}
}
