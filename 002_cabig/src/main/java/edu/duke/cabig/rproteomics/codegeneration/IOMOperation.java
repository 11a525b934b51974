package edu.duke.cabig.rproteomics.codegeneration;

import java.util.ArrayList;

/**
 * An operation of an IOMClass: its parameters in order, the return type and the name of the
 * variable that holds the returned value.
 */
public class IOMOperation {
	private String name;

	private String returnType;

	private String returnParam;

	private ArrayList parameters = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public String getReturnParam() {
		return returnParam;
	}

	public void setReturnParam(String returnParam) {
		this.returnParam = returnParam;
	}

	/**
	 * The exporters separate parameters unless isLast(), so the newest parameter is marked last
	 * and the one before it no longer is.
	 */
	public void addParameter(IOMParameter parameter) {
		if (!parameters.isEmpty()) {
			((IOMParameter) parameters.get(parameters.size() - 1)).setLast(false);
		}
		parameter.setLast(true);
		parameters.add(parameter);
	}

	public ArrayList getParameters() {
		return parameters;
	}
}
