package edu.duke.cabig.rproteomics.codegeneration;

import java.util.ArrayList;

/**
 * The model an importer fills and an exporter reads: classes, descriptions and associations in
 * the order they were added, shared through static lists.
 */
public class IOMController {
	private static ArrayList classes = new ArrayList();

	private static ArrayList descriptions = new ArrayList();

	private static ArrayList associations = new ArrayList();

	public static void addClass(IOMClass cl) {
		classes.add(cl);
	}

	public static void addDescription(IOMDescription description) {
		descriptions.add(description);
	}

	public static void addAssociation(IOMAssociation association) {
		associations.add(association);
	}

	/**
	 * The first class of that name, or null.
	 */
	public static IOMClass queryClass(String name) {
		for (int i = 0; i < classes.size(); i++) {
			IOMClass cl = (IOMClass) classes.get(i);
			if (cl.getName() != null && cl.getName().equals(name)) {
				return cl;
			}
		}
		return null;
	}

	public static ArrayList getClasses() {
		return classes;
	}

	public static ArrayList getDescriptions() {
		return descriptions;
	}

	public static ArrayList getAssociations() {
		return associations;
	}
}
