package edu.duke.cabig.javar.data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An R character vector corresponds to a string vector.
 */
public class StringVector extends ArrayList {

	public StringVector() {
		super();
	}

	/**
	 * @param collection  the initial elements
	 */
	public StringVector(Collection collection) {
		super(collection);
	}

	/**
	 * @param initialCapacity  the initial capacity
	 */
	public StringVector(int initialCapacity) {
		super(initialCapacity);
	}

}
