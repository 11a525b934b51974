package edu.duke.cabig.javar.data;

/**
 * A named value: a named argument or a named element of a list.  The serializer writes the
 * name as the element's name attribute and the value as the element itself.
 */
public class NamedObject {

	private String name;
	private Object value;

	public NamedObject() {
		super();
	}

	/**
	 * @param name  the name
	 * @param value  the value, which may be null
	 */
	public NamedObject(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Gets the name.
	 * @return  the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * @param name  the name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the value.
	 * @return  the value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * @param value  the value
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	public String toString() {
		return name + "=" + value;
	}
}
