package edu.duke.cabig.javar.io;

import edu.duke.cabig.javar.data.ListAttributes;
import edu.duke.cabig.javar.data.Matrix;
import edu.duke.cabig.javar.data.NamedObject;
import edu.duke.cabig.javar.data.StringVector;
import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.javar.util.ReflectionUtils;
import edu.duke.cabig.javar.util.StatMLUtils;
import edu.duke.cabig.javar.util.XmlUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * The default implementation of StatMLSerializerHandler.
 */
public class DefaultStatMLSerializerHandler implements StatMLSerializerHandler {

	private XmlMapping xmlMapping = null;
	private NameMapping nameMapping = null;
	private boolean arbitraryClassesAllowed = true;

	/**
	 * The constructor.
	 */
	public DefaultStatMLSerializerHandler() {

		this(new DefaultXmlMapping(), new DefaultNameMapping());
	}

	/**
	 * @param xmlMapping
	 */
	public DefaultStatMLSerializerHandler(XmlMapping xmlMapping) {

		this(xmlMapping, new DefaultNameMapping());
	}

	/**
	 * @param nameMapping
	 */
	public DefaultStatMLSerializerHandler(NameMapping nameMapping) {

		this(new DefaultXmlMapping(), nameMapping);
	}

	/**
	 * @param xmlMapping
	 * @param nameMapping
	 */
	public DefaultStatMLSerializerHandler(XmlMapping xmlMapping, NameMapping nameMapping) {

		this.setXmlMapping(xmlMapping);
		this.setNameMapping(nameMapping);
	}

	/**
	 * Gets the XML mapping.
	 * @return  the XML mapping
	 */
	public XmlMapping getXmlMapping() {

		return xmlMapping;
	}

	/**
	 * Sets the XML mapping.
	 * @param xmlnameMapping  the XML mapping
	 */
	public void setXmlMapping(XmlMapping xmlnameMapping) {

		this.xmlMapping = xmlnameMapping;
	}

	/**
	 * Gets the name mapping.
	 * @return  the name mapping
	 */
	public NameMapping getNameMapping() {

		return nameMapping;
	}

	/**
	 * Sets the name mapping.
	 * @param nameMapping  the name mapping
	 */
	public void setNameMapping(NameMapping nameMapping) {

		this.nameMapping = nameMapping;
	}

	/**
	 * Determines whether arbitrary classes are allowed during serialization.
	 * @return  whether arbitrary classes are allowed
	 */
	public boolean isArbitraryClassesAllowed() {

		return arbitraryClassesAllowed;
	}

	/**
	 * Sets whether arbitrary classes are allowed during serialization.
	 * @param arbitraryClassesAllowed  whether arbitrary classes are allowed
	 */
	public void setArbitraryClassesAllowed(boolean arbitraryClassesAllowed) {

		this.arbitraryClassesAllowed = arbitraryClassesAllowed;
	}
	
	private void writeDimName(PrintWriter out, String dimName) {
		
		// commas and ~ need to be escaped. 
		out.print(XmlUtils.escapeXML(
			dimName.replaceAll("~", "~~").replaceAll("\\,", "~\\,"))
		);
	}

	/**
	 * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#writeObject(java.io.PrintWriter, java.lang.String, java.lang.Object)
	 */
	public void writeObject(PrintWriter out, String name, Object obj) throws StatMLSerializationException {

		Object data = obj;
		NamedObject no = null;
		if (obj != null && obj instanceof NamedObject) {
			no = (NamedObject)obj;
			data = no.getValue();
		}

		// the name of the current field, in order up through hierarchy
		name = nameMapping.getName(obj, name);
		
		Matrix matrix = null;
		if (data != null && data instanceof Matrix) {
			matrix = (Matrix)data;
			data = matrix.getData();
		}
		
		Class dataClass = null;
		if (data != null) {
			dataClass = data.getClass();
		}

		if (data == null) {

			// write null
			out.println("<null/>");
		}
		else if (ReflectionUtils.isPrimitiveWrapper(dataClass) ||
			dataClass.equals(String.class)) {

			// write a scalar
			out.print("<scalar");
			if (name != null) {
				out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
			}
            try {
                out.print(" type=\"" + StatMLUtils.getDataType(data.getClass()) + "\"");
            }
            catch (IllegalArgumentException e) {
            	throw new StatMLSerializationException(e);
            }
			out.print(">");
			out.print(XmlUtils.escapeXML(data.toString()));
			out.print("</scalar>");
		}
		else if (dataClass.isArray() &&
				(ReflectionUtils.isPrimitiveArray(dataClass) || ReflectionUtils.isStringArray(dataClass)) ) {

			// write a primitive or string array
			
			String[] rowNames = null;
			String[] colNames = null;
			if (matrix != null) {
				rowNames = matrix.getRowNames();
				colNames = matrix.getColNames();
			}
			
			// write an array
			out.print("<array");
			if (name != null) {
				out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
			}
            try {
                out.print(" type=\"" + StatMLUtils.getDataType(ReflectionUtils.getArrayComponentTypeRecursive(dataClass)) + "\"");
            }
            catch (IllegalArgumentException e) {
            	throw new StatMLSerializationException(e);
            }
            out.print(" dimensions=\"");
			int[] dimensions = ArrayUtils.getArrayDimensions(data);
			for (int i = 0; i < dimensions.length; i++) {
				if (i > 0) {
				    out.print(",");
				}
			    out.print(dimensions[i]);
			}
			out.print("\"");
			if (rowNames != null && rowNames.length > 0) {
				out.print(" rowNames=\"");
				for (int i = 0; i < rowNames.length; i++) {
					if (i > 0) {
						out.print(",");
					}
					writeDimName(out, rowNames[i]);
				}
				out.print("\"");
			}
			if (colNames != null && colNames.length > 0) {
				out.print(" colNames=\"");
				for (int i = 0; i < colNames.length; i++) {
					if (i > 0) {
						out.print(",");
					}
					writeDimName(out, colNames[i]);
				}
				out.print("\"");
			}
			out.print(">");
			
			try {
				out.print(ArrayUtils.toBase64(data));
			}
			catch (Exception e) {
				throw new StatMLSerializationException("unable to convert to base64", e);	
			}
			out.print("</array>");
		}
		else if (dataClass.isArray()) {

			// write a non-primitive array
			int len = Array.getLength(data);
			out.print("<list");
			if (name != null) {
				out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
			}
			out.print(" length=\"" + len + "\"");
            try {
            	String listType = StatMLUtils.getDataType(ReflectionUtils.getArrayComponentTypeRecursive(dataClass));
	            if (listType != null) {
	                out.print(" type=\"" + listType + "\"");
	            }
            }
            catch (IllegalArgumentException e) {
            	// did not find a StatML type for Java class - just ignore.
            }
			out.print(">");
			for (int i = 0; i < len; i++) {
				this.writeObject(out, null, Array.get(data, i));
			}
			out.print("</list>");
		}
		else if (data instanceof ArrayList || data instanceof ListAttributes) {

			// write an ArrayList or ListAttributes
            int len = ((ArrayList)data).size();
            
            // a leading ListAttributes is not counted in the length
            int start = 0;
            if (len > 0 && ((ArrayList)data).get(0) instanceof ListAttributes) {;
            	start = 1;
            }
            
            if (data instanceof ListAttributes) {
    			out.print("<attributes");
            }
            else {
				out.print("<list");
            }
			if (name != null) {
				out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
			}
        	out.print(" length=\"" + (len - start) + "\"");
            try {
            	String listType = StatMLUtils.getListType((ArrayList)data);
	            if (listType != null && (!listType.equals("string") || data instanceof StringVector)) {
	                out.print(" type=\"" + listType + "\"");
	            }
            }
            catch (IllegalArgumentException e) {
            	// did not find a StatML type for Java class - just ignore.
            }
			out.print(">");
			for (int i = 0; i < len; i++) {
				this.writeObject(out, null, ((ArrayList)data).get(i));
			}
			if (data instanceof ListAttributes) {
    			out.print("</attributes>");
			}
			else {
				out.print("</list>");
			}
		}
		else {
			if (!this.isArbitraryClassesAllowed()) {
				throw new StatMLSerializationException("invalid object for serialization " + obj.getClass().getName());
			}
			
			// not scalar, array, or ArrayList - some arbitrary object to dump like a list
        	Field[] fields = ReflectionUtils.getDeclaredFieldsRecursive(dataClass);
        	ArrayList fieldsArrayList = new ArrayList(fields.length);
        	for (int i = 0; i < fields.length; i++) {
        		Field field = fields[i];
        		
        		// skip static, transient and volatile fields
    			int mod = field.getModifiers();
        		if (Modifier.isStatic(mod) || Modifier.isTransient(mod) ||
        			Modifier.isVolatile(mod)) {
        			continue;
        		}
        		
        		fieldsArrayList.add(field);
        	}
        	int len = fieldsArrayList.size();
			out.print("<list");
			if (name != null) {
				out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
			}
			out.print(" length=\"" + len + "\">");
			for (int i = 0; i < len; i++) {
				Field field = (Field)fieldsArrayList.get(i);
				field.setAccessible(true);
				try {
					this.writeObject(out, field.getName(), field.get(data));
				}
				catch (IllegalArgumentException e) {
					throw new StatMLSerializationException("unable to get field " + field.getName(), e);
				}
				catch (IllegalAccessException e) {
					throw new StatMLSerializationException("unable to get field " + field.getName(), e);
				}
			}
			out.print("</list>");
		}
	}

	private String[] parseDimNames(String value) {
		
		if (value == null || value.length() == 0) {
			return null;
		}
		
		boolean escaped = false;
		char[] input = value.toCharArray();
		ArrayList list = new ArrayList();
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < input.length; i++) {
			if (escaped) {
				s.append(input[i]);
				escaped = false;
			}
			else if (input[i] == '~') {
				escaped = true;
			}
			else if (input[i] == ',') {
				list.add(s.toString());
				s = new StringBuffer();
			}
			else {
				s.append(input[i]);
			}
		}
		list.add(s.toString());
		
		return (String[])list.toArray(new String[0]);
	}

	/**
	 * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#startElement(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
	 */
	public Object startElement(String elementName, Attributes elementAttributes, SAXContext context) throws StatMLSerializationException {

		Object parentValue = null;
		if (context != null) {
			parentValue = context.getObject();
		}
		
		Object value = null;
		Field field = null;

		// determine if we need to use a field
		if (parentValue != null && !(parentValue instanceof NamedObject)) {
			field = xmlMapping.getFieldForElement(elementName, elementAttributes, context);
		}

		if (context != null) {
			context.setField(field);
		}

		// get the name for the current element
		String name = this.nameMapping.getName(elementName, elementAttributes, context, xmlMapping);
		
		// create an empty object
		if (elementName.equals("null")) {
			value = null;
		}
		else if (elementName.equals("attributes")) {
			value = new ListAttributes();
		}
		else if (elementName.equals("list")) {
			
			Class listClass = null;
			if (xmlMapping != null && this.isArbitraryClassesAllowed()) {
				// mapping from field name to class name
				listClass = xmlMapping.getClassForList(elementName, elementAttributes, context);
			}

			if (listClass == null) {
				// the default case using the 'type' attribute
				// the list grows as its elements are read, so the declared length
				// is not used to size it in advance
				if ("string".equals(elementAttributes.getValue("type"))) {
					value = new StringVector();
				}
				else {
					value = new ArrayList();
				}
			}
			else {
				// use the class found with the mapping
				try {
					value = listClass.newInstance();
				} catch (InstantiationException e) {
					throw new StatMLSerializationException("unable to create instance of " + listClass.getName(), e);	
				} catch (IllegalAccessException e) {
					throw new StatMLSerializationException("unable to create instance of " + listClass.getName(), e);	
				}
			}
		}
		else if (elementName.equals("array")) {
			String dimStr = elementAttributes.getValue("dimensions");
			int[] dims = StatMLUtils.parseArrayDimensions(dimStr);
			try {
				value = Array.newInstance(StatMLUtils.getJavaClass(elementAttributes.getValue("type")), dims);
    			String rowNamesStr = elementAttributes.getValue("rowNames");
    			String colNamesStr = elementAttributes.getValue("colNames");
    			if (rowNamesStr != null || colNamesStr != null) {
    				// we have an matrix with dimension names - create a matrix object
    				// instead of a simple array
    				Matrix matrix = new Matrix();
    				matrix.setData(value);
    				matrix.setRowNames(parseDimNames(rowNamesStr));
    				matrix.setColNames(parseDimNames(colNamesStr));
    				value = matrix;
    			}
			}
            catch (IllegalArgumentException e) {
            	throw new StatMLSerializationException(e);
            }
            catch (NegativeArraySizeException e) {
            	throw new StatMLSerializationException("invalid array dimensions " + dimStr, e);
            }
		}
		else if (elementName.equals("scalar")) {
			// do nothing - handled in endElement()
		}
		else {
			StatMLSerializationException e = 
				new StatMLSerializationException("invalid StatML element " + elementName);
			e.printStackTrace();
			throw e;
		}
		
		if (name != null) {
			value = new NamedObject(name, value);
		};
		
		// add the object to the parent
		if (parentValue != null) {
			if (parentValue instanceof NamedObject) {
				parentValue = ((NamedObject)parentValue).getValue();
			}
			if (parentValue != null && parentValue instanceof ArrayList) {
				// add the object as a list item to the parent list
				((ArrayList)parentValue).add(value);
			}
			else if (parentValue != null && field != null) {
				// add the object as a field of the parent object
				if (value != null) {
					field.setAccessible(true);
					try {
						field.set(parentValue, value);
					}
					catch (IllegalArgumentException e) {
						throw new StatMLSerializationException("unable to set field " + field.getName(), e);	
					}
					catch (IllegalAccessException e) {
						throw new StatMLSerializationException("unable to set field " + field.getName(), e);	
					}
				}
			}
		}
		
		return value;
	}

	public Object endElement(String elementName, String chars, SAXContext context) throws StatMLSerializationException {

		Object obj = context.getObject();
		Object value = obj;
		if (obj != null && obj instanceof NamedObject) {
			value = ((NamedObject)obj).getValue();
		}
		Attributes elementAttributes = context.getAttributes();
		
		Object parentObj = context.getParentObject();
		Object parentValue = parentObj;
		if (parentObj != null && parentObj instanceof NamedObject) {
			parentValue = ((NamedObject)parentValue).getValue();
		}
		
		// fill in the values in the array
		if (elementName.equals("array")) {
			String dimStr = elementAttributes.getValue("dimensions");
			int[] dims = StatMLUtils.parseArrayDimensions(dimStr);
			try {
				// handle matrices
				Object arrayData = value;
				if (arrayData instanceof Matrix) {
					arrayData = ((Matrix)value).getData();
				}
			    ArrayUtils.parseArray(arrayData, dims, chars);
			}
			catch (ArrayIndexOutOfBoundsException e) {
				throw new StatMLSerializationException("unable to parse base64", e);	
			} catch (IllegalArgumentException e) {
				throw new StatMLSerializationException("unable to parse base64", e);	
			} catch (IOException e) {
				throw new StatMLSerializationException("unable to parse base64", e);	
			}
		}
		else if (elementName.equals("scalar")) {
			
			// parse the string and create a real object
			Object realObj = null;
			try {
				realObj = StatMLUtils.parseScalar(elementAttributes.getValue("type"), chars);
			}
            catch (IllegalArgumentException e) {
            	throw new StatMLSerializationException(e);
            }
			
			// determine if we need to use a field (stored on the parent's context at the start)
			Field field = context.getParent() == null ? null : context.getParent().getField();
			
			if (obj == null && field != null) {
				// add the object as a field of the parent object
				field.setAccessible(true);
				try {
					field.set(parentValue, realObj);
				}
				catch (IllegalArgumentException e) {
					throw new StatMLSerializationException("unable to set field " + field.getName(), e);	
				}
				catch (IllegalAccessException e) {
					throw new StatMLSerializationException("unable to set field " + field.getName(), e);	
				}
			}
			else if (obj == null) {
				// just set as the object directly
				obj = realObj;
				if (parentValue != null && parentValue instanceof ArrayList) {
					((ArrayList)parentValue).set(context.getParentIndex(), obj);
				}
			}
			else if (obj instanceof NamedObject) {
				((NamedObject)obj).setValue(realObj);
			}
		}
		
		if (parentValue != null) {
			// increase the index for the parent
			context.setParentIndex(context.getParentIndex() + 1);
		}
		
		return obj;
	}
}
