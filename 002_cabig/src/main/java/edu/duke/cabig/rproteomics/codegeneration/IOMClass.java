package edu.duke.cabig.rproteomics.codegeneration;

import java.util.ArrayList;

/**
 * A class of the internal object model (IOM): its attributes and operations. Its associations are
 * those of IOMController whose start or end role involves it.
 */
public class IOMClass {
	private String name;

	private ArrayList attributes = new ArrayList();

	private ArrayList operations = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addAttribute(IOMAttribute attribute) {
		attributes.add(attribute);
	}

	public ArrayList getAttributes() {
		return attributes;
	}

	/**
	 * The live list: importers add operations to it directly.
	 */
	public ArrayList getOperations() {
		return operations;
	}

	public ArrayList getMyAssociations() {
		ArrayList mine = new ArrayList();
		for (int i = 0; i < IOMController.getAssociations().size(); i++) {
			IOMAssociation ass = (IOMAssociation) IOMController.getAssociations().get(i);
			if (ass.getStartRole().getClassInvolved() == this || ass.getEndRole().getClassInvolved() == this) {
				mine.add(ass);
			}
		}
		return mine;
	}
}
