package edu.duke.cabig.javar.io;

import java.lang.reflect.Field;

import org.xml.sax.Attributes;

/**
 * The SAXContext defines a context for the handler that is generally the SAX
 * parsing process.  Typically, an implementation will hold onto an object and
 * attributes in this context because they are available when another piece of
 * that same object is ready.
 */
public class SAXContext {
		
	private SAXContext parent = null;
	private Object object;
	private Attributes attributes;
	private Field field = null;
	private int index = 0;

	/**
	 * Constructor for SAXContext.
	 */
	public SAXContext(SAXContext parent, Object object, Attributes attributes) {
		this.parent = parent;
		this.object = object;
		this.attributes = attributes;
	}

	/**
	 * Gets the parent.
	 * @return Returns the parent.
	 */
	public SAXContext getParent() {
		return parent;
	}

	/**
	 * Gets the object.
	 * @return Returns the object.
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * Gets the parent object.
	 * @return Returns the parent object.
	 */
	public Object getParentObject() {
		SAXContext parent = getParent();
		if (parent == null) {
			return null;
		}
		else {
			return parent.getObject();
		}
	}

	/**
	 * Gets the attributes.
	 * @return Returns the attributes.
	 */
	public Attributes getAttributes() {
		return attributes;
	}

	/**
	 * Gets the field.
	 * @return Returns the field.
	 */
	public Field getField() {
		return field;
	}

	/**
	 * Sets the field.
	 * @param field The field to set.
	 */
	public void setField(Field field) {
		this.field = field;
	}

	/**
	 * Gets the index.
	 * @return Returns the index.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Sets the index.
	 * @param index The index to set.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	
	/**
	 * Convenience method to get the index of the parent.
	 * @return  the index of the parent
	 */
	public int getParentIndex() {
		SAXContext parent = getParent();
		if (parent == null) {
			return 0;
		}
		else {
			return parent.getIndex();
		}
	}
	
	/**
	 * Convenience method to set the index on the parent
	 * @param index  the index to set
	 */
	public void setParentIndex(int index) {
		SAXContext parent = getParent();
		if (parent != null) {
			parent.setIndex(index);
		}
	}
}
