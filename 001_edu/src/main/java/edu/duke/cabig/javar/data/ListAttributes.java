package edu.duke.cabig.javar.data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of attributes.
 */
public class ListAttributes extends ArrayList {
	
	/**
	 * The dimension names attribute symbol.
	 */
	public final static String DIM_NAMES_SYMBOL = "dimNames";
	
	/**
	 * The row names attribute symbol.
	 */
	public final static String ROW_NAMES_SYMBOL = "rowNames";
	
	/**
	 * The data frame attribute symbol.
	 */
	public final static String IS_DATA_FRAME_SYMBOL = "isDataFrame";
	
	/**
	 * The names attribute symbol.
	 */
	public final static String NAMES_SYMBOL = "names";

	public ListAttributes() {
		super();
	}

	/**
	 * @param collection  the initial elements
	 */
	public ListAttributes(Collection collection) {
		super(collection);
	}

	/**
	 * @param initialCapacity  the initial capacity
	 */
	public ListAttributes(int initialCapacity) {
		super(initialCapacity);
	}
	
	/*
	 * An attribute is a NamedObject in the list.  We'll search for one with a matching name.
	 */
	/**
	 * Gets the index of an attribute.
	 * @param name  the name
	 * @return  the index
	 */
	public int indexOfAttribute(String name) {

		for (int i = 0, n = size(); i < n; i++) {
			
			Object o = this.get(i);
			if (o instanceof NamedObject &&
					name.equals(((NamedObject)o).getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sets an attribute.
	 * @param name  the name
	 * @param value  the value
	 */
	public void setAttribute(String name, Object value) {

		int index = this.indexOfAttribute(name);
		if (index == -1) {
			// add the object
			if (value != null) {
				// note that we can't use null values for NamedObjects, since then we
				// wouldn't be able to distinguish between names and dimNames, for
				// example.
				
				this.add(new NamedObject(name, value));
			}
		}
		else {
			// remove the object, if value is null
			if (value == null) {
				this.remove(index);
			}
			else {
				((NamedObject)this.get(index)).setValue(value);
			}
		}
	}

	/**
	 * Sets the names attribute.
	 * @param value  the value
	 */
	public void setNames(String[] value) {

		this.setAttribute(NAMES_SYMBOL, value);
	}

	/**
	 * Sets the dimension names attribute.
	 * @param value  the value
	 */
	public void setDimNames(String[] value) {

		this.setAttribute(DIM_NAMES_SYMBOL, value);
	}

	/**
	 * Sets the row names attribute.
	 * @param value  the value
	 */
	public void setRowNames(String[] value) {

		this.setAttribute(ROW_NAMES_SYMBOL, value);
	}

	/**
	 * Sets the is data frame attribute.
	 * @param value  the value
	 */
	public void setDataFrame(boolean value) {

		this.setAttribute(IS_DATA_FRAME_SYMBOL, new Boolean(value));
	}

}
