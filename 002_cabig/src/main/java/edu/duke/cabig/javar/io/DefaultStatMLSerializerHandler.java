/*
 * Converts Java values to StatML XML and back. writeObject walks a value recursively and emits
 * null, scalar, array (primitive or String data as base64, with optional Matrix row and column
 * names), list or attributes elements, or, when arbitrary classes are allowed, a list of an
 * object's instance fields. Reading is driven by SAX callbacks into startElement and endElement
 * with a SAXContext per element. startElement creates the empty container or array, wraps it in a
 * NamedObject when the NameMapping gives a name, and attaches it to the parent list or field.
 * endElement then fills arrays from base64 text and parses scalar text.
 */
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

public class DefaultStatMLSerializerHandler implements StatMLSerializerHandler {

    /**
     * Used only when reading, to find the parent field an element fills and the class a list
     * becomes; the constructors that take no XmlMapping install DefaultXmlMapping.
     */
    private XmlMapping xmlMapping = null;

    /**
     * Used in both directions; on reading, a null name means the new value is not wrapped in a
     * NamedObject.
     */
    private NameMapping nameMapping = null;

    /**
     * When false, writeObject throws for objects with no StatML form, and startElement never asks
     * the XmlMapping for a list class, so lists read back as ArrayList or StringVector.
     */
    private boolean arbitraryClassesAllowed = true;

    /**
     * Creates a default StatML serializer/deserializer.
     */
    public DefaultStatMLSerializerHandler() {
        this(new DefaultXmlMapping(), new DefaultNameMapping());
    }

    /**
     * Creates a StatML serializer/deserializer with a specific XML mapping
     * for this object.
     */
    public DefaultStatMLSerializerHandler(XmlMapping xmlMapping) {
        this(xmlMapping, new DefaultNameMapping());
    }

    /**
     * Creates a StatML serializer/deserializer with a specific name mapping
     * for this object.  The default XML mapping is used.
     */
    public DefaultStatMLSerializerHandler(NameMapping nameMapping) {
        this(new DefaultXmlMapping(), nameMapping);
    }

    /**
     * Creates a StatML serializer/deserializer with a specific XML
     * and a specific name mapping for this object.
     */
    public DefaultStatMLSerializerHandler(XmlMapping xmlMapping, NameMapping nameMapping) {
        setXmlMapping(xmlMapping);
        setNameMapping(nameMapping);
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#getXmlMapping()
     */
    public XmlMapping getXmlMapping() {
        return xmlMapping;
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#setXmlMapping(edu.duke.cabig.javar.io.XmlMapping)
     */
    public void setXmlMapping(XmlMapping xmlMapping) {
        this.xmlMapping = xmlMapping;
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#getNameMapping()
     */
    public NameMapping getNameMapping() {
        return nameMapping;
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#setNameMapping(edu.duke.cabig.javar.io.NameMapping)
     */
    public void setNameMapping(NameMapping nameMapping) {
        this.nameMapping = nameMapping;
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#isArbitraryClassesAllowed()
     */
    public boolean isArbitraryClassesAllowed() {
        return arbitraryClassesAllowed;
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#setArbitraryClassesAllowed(boolean)
     */
    public void setArbitraryClassesAllowed(boolean arbitraryClassesAllowed) {
        this.arbitraryClassesAllowed = arbitraryClassesAllowed;
    }

    /**
     * Tildes are escaped before commas so that the tildes added for commas are not doubled:
     * "a,b~c" becomes "a,b~~c" and then "a~,b~~c", which parseDimNames splits back into one name.
     * The regex "\\," matches a literal comma, and the replacement "~\\," yields "~,".
     */
    private void writeDimName(PrintWriter out, String dimName) {
        dimName = dimName.replaceAll("~", "~~");
        dimName = dimName.replaceAll("\\,", "~\\,");
        out.print(XmlUtils.escapeXML(dimName));
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#writeObject(java.io.PrintWriter, java.lang.String, java.lang.Object)
     */
    public void writeObject(PrintWriter out, String name, Object obj) throws StatMLSerializationException {
        // A NamedObject is written as its inner value, while nameMapping still receives obj
        // itself.
        Object value = obj;

        if (obj != null && obj instanceof NamedObject) {
            value = ((NamedObject) obj).getValue();
        }

        name = nameMapping.getName(obj, name);

        Matrix matrix = null;
        // A Matrix is written as its data array, and its row and column names are used only if
        // that data takes the primitive or String array branch.
        if (value != null && value instanceof Matrix) {
            matrix = (Matrix)value;
            value = matrix.getData();
        }

        Class cl = null;
        if (value != null) {
            cl = value.getClass();
        }

        if (value == null) {
            out.println("<null/>");
        } else if (ReflectionUtils.isPrimitiveWrapper(cl) || cl.equals(java.lang.String.class)) {
            // Wrapper types and String become a single scalar whose text is value.toString(),
            // escaped; a class that StatMLUtils.getDataType rejects is rethrown as
            // StatMLSerializationException.
            out.print("<scalar");
            if (name != null) {
                out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
            }
            try {
                out.print(" type=\"" + StatMLUtils.getDataType(value.getClass()) + "\"");
            } catch (IllegalArgumentException e) {
                throw new StatMLSerializationException(e);
            }
            out.print(">");
            out.print(XmlUtils.escapeXML(value.toString()));
            out.print("</scalar>");
        } else if (cl.isArray() &&
            (ReflectionUtils.isPrimitiveArray(cl) || ReflectionUtils.isStringArray(cl))) {
            // array

            String[] rowNames = null;
            String[] colNames = null;
            if (matrix != null) {
                rowNames = matrix.getRowNames();
                colNames = matrix.getColNames();
            }

            out.print("<array");
            if (name != null) {
                out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
            }
            try {
                out.print(" type=\"" + StatMLUtils.getDataType(ReflectionUtils.getArrayComponentTypeRecursive(cl)) + "\"");
            } catch (IllegalArgumentException e) {
                throw new StatMLSerializationException(e);
            }
            out.print(" dimensions=\"");
            // Dimensions are joined with commas, e.g. {2, 3} prints dimensions="2,3"; both
            // startElement and endElement parse this attribute, to allocate the array and to
            // decode into it.
            int[] dims = ArrayUtils.getArrayDimensions(value);
            for (int i = 0; i < dims.length; i++) {
                if (i > 0) {
                    out.print(",");
                }
                out.print(dims[i]);
            }
            out.print("\"");

            // row names
            if (rowNames != null && rowNames.length > 0) {
                // Names are written only when the array is non-empty, comma-separated after
                // writeDimName escaping, so an empty name array reads back as null for that side.
                out.print(" rowNames=\"");
                for (int i = 0; i < rowNames.length; i++) {
                    if (i > 0) {
                        out.print(",");
                    }
                    writeDimName(out, rowNames[i]);
                }
                out.print("\"");
            }
            // col names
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
                // All elements go into one base64 text body; by the time a conversion failure is
                // wrapped and thrown, the opening tag has already been written.
                out.print(ArrayUtils.toBase64(value));
            } catch (Exception e) {
                throw new StatMLSerializationException("unable to convert to base64", e);
            }
            out.print("</array>");

        } else if (cl.isArray()) {
            // array of non-primitives
            int length = Array.getLength(value);

            // Object arrays become a list whose children are written recursively without names;
            // the type attribute is dropped when getDataType throws, because that exception is
            // swallowed here.
            out.print("<list");
            if (name != null) {
                out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
            }
            out.print(" length=\"" + length + "\"");
            try {
                String type = StatMLUtils.getDataType(ReflectionUtils.getArrayComponentTypeRecursive(cl));
                if (type != null) {
                    out.print(" type=\"" + type + "\"");
                }
            } catch (IllegalArgumentException e) {
            }
            out.print(">");
            for (int i = 0; i < length; i++) {
                writeObject(out, null, Array.get(value, i));
            }
            out.print("</list>");

        } else if (value instanceof ArrayList || value instanceof ListAttributes) {
            // list

            int length = ((ArrayList) value).size();

            // A ListAttributes as first element is written like any child but not counted: [attrs,
            // x, y] gives length="2" with three children, which is why startElement sizes lists at
            // length + 1.
            boolean hasAttributes = false;
            if (length > 0) {
                hasAttributes = (((ArrayList)value).get(0) instanceof ListAttributes);
            }

            if (value instanceof ListAttributes) {
                out.print("<attributes");
            } else {
                out.print("<list");
            }
            if (name != null) {
                out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
            }
            out.print(" length=\"" + (hasAttributes ? length - 1 : length) + "\"");
            try {
                String type = StatMLUtils.getListType((ArrayList) value);
                // A plain ArrayList of strings gets no type attribute, while a StringVector keeps
                // type="string"; because startElement builds a StringVector only for
                // type="string", each comes back as the class it started as.
                if (type != null && (!type.equals("string") || value instanceof StringVector)) {
                    out.print(" type=\"" + type + "\"");
                }
            } catch (IllegalArgumentException e) {
            }
            out.print(">");
            for (int i = 0; i < length; i++) {
                Object child = ((ArrayList) value).get(i);
                writeObject(out, null, child);
            }
            if (value instanceof ListAttributes) {
                out.print("</attributes>");
            } else {
                out.print("</list>");
            }

        } else if (isArbitraryClassesAllowed()) {
            // unknown class -> represent as list of values

            Field[] fields = ReflectionUtils.getDeclaredFieldsRecursive(cl);

            // static, transient and volatile fields excluded
            ArrayList fieldList = new ArrayList(fields.length);
            // Only instance fields that are neither transient nor volatile are kept, in the order
            // getDeclaredFieldsRecursive returns them; each becomes a child named by its field,
            // which is the name the XmlMapping matches on reading.
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !Modifier.isVolatile(mod)) {
                    fieldList.add(field);
                }
            }

            int fieldCount = fieldList.size();

            out.print("<list");
            if (name != null) {
                out.print(" name=\"" + XmlUtils.escapeXML(name) + "\"");
            }
            out.print(" length=\"" + fieldCount + "\">");
            for (int i = 0; i < fieldCount; i++ ) {
                Field field = (Field) fieldList.get(i);
                // setAccessible allows private fields to be read, and each value goes through
                // writeObject again, so nested objects become nested lists.
                field.setAccessible(true);
                try {
                    writeObject(out, field.getName(), field.get(value));
                } catch (IllegalArgumentException e) {
                    throw new StatMLSerializationException("unable to get field " + field.getName(), e);
                } catch (IllegalAccessException e) {
                    throw new StatMLSerializationException("unable to get field " + field.getName(), e);
                }
            }
            out.print("</list>");

        } else {
            // invalid object for serialization
            throw new StatMLSerializationException("invalid object for serialization " + obj.getClass().getName());
        }

    }

    /**
     * Splits at unescaped commas and takes the character after each "~" literally: "a~,b~~c,d"
     * gives ["a,b~c", "d"]. A trailing lone "~" is kept, "a," gives ["a", ""], and null or empty
     * input gives null, which leaves that side of the Matrix unnamed.
     */
    private String[] parseDimNames(String names) {
        if (names == null || names.length() == 0) {
            return null;
        }

        char[] ch = names.toCharArray();
        ArrayList nameList = new ArrayList();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < ch.length; i++) {
            if (ch[i] == '~' && i + 1 < ch.length) {
                i++;
                buf.append(ch[i]);
            } else if (ch[i] == ',') {
                nameList.add(buf.toString());
                buf = new StringBuffer();
            } else {
                buf.append(ch[i]);
            }
        }
        nameList.add(buf.toString());
        return (String[]) nameList.toArray(new String[0]);
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#startElement(java.lang.String, org.xml.sax.Attributes, edu.duke.cabig.javar.io.SAXContext)
     */
    public Object startElement(String elementName, Attributes attributes, SAXContext context) throws StatMLSerializationException {

        // create object

        Object parentObject = null;
        // A null context (the outermost element) leaves no parent to attach to and no field to
        // look up.
        if ( context != null ) {
            parentObject = context.getObject();
        }
        Object value = null;
        Field field = null;
        if ( parentObject != null && !(parentObject instanceof NamedObject)) {
            // no need for field if parent is a NamedObject
            field = xmlMapping.getFieldForElement(elementName, attributes, context);
        }
        // The name is resolved before the element kind is checked, so null and scalar elements can
        // be wrapped too.
        String name = nameMapping.getName(elementName, attributes, context, xmlMapping);

        if (elementName.equals("null")) {
            value = null;
        } else if (elementName.equals("attributes")) {
            value = new ListAttributes();
        } else if (elementName.equals("list")) {
            Class cl = null;
            // A class from the mapping is created through its no-argument constructor. Otherwise
            // the type attribute picks StringVector or ArrayList, with capacity one past length to
            // hold a possible attributes child. A missing or non-numeric length makes
            // Integer.parseInt throw NumberFormatException, which is not wrapped.
            if (xmlMapping != null && isArbitraryClassesAllowed()) {
                cl = xmlMapping.getClassForList(elementName, attributes, context);
            }
            if (cl == null) {
                if ("string".equals(attributes.getValue("type"))) {
                    value = new StringVector(Integer.parseInt(attributes.getValue("length")) + 1);
                } else {
                    value = new ArrayList(Integer.parseInt(attributes.getValue("length")) + 1);
                }
            } else {
                try {
                    value = cl.newInstance();
                } catch (InstantiationException e) {
                    throw new StatMLSerializationException("unable to create instance of " + cl.getName(), e);
                } catch (IllegalAccessException e) {
                    throw new StatMLSerializationException("unable to create instance of " + cl.getName(), e);
                }
            }
        } else if (elementName.equals("array")) {
            // The array is allocated at full size here and filled from the base64 text in
            // endElement; an unknown type surfaces as IllegalArgumentException and is rethrown
            // wrapped.
            int[] dimensions = StatMLUtils.parseArrayDimensions(attributes.getValue("dimensions"));
            try {
                value = Array.newInstance(StatMLUtils.getJavaClass(attributes.getValue("type")), dimensions);
                String rowNames = attributes.getValue("rowNames");
                String colNames = attributes.getValue("colNames");
                // Either names attribute alone wraps the array in a Matrix, and the absent side is
                // set to null.
                if (rowNames != null || colNames != null) {
                    Matrix matrix = new Matrix();
                    matrix.setData(value);
                    matrix.setRowNames(parseDimNames(rowNames));
                    matrix.setColNames(parseDimNames(colNames));
                    value = matrix;
                }
            } catch (IllegalArgumentException e) {
                throw new StatMLSerializationException(e);
            }
        } else if (elementName.equals("scalar")) {
            // will be given value at end of element
        } else {
            // invalid StatML element
            StatMLSerializationException e = new StatMLSerializationException("invalid StatML element " + elementName);
            e.printStackTrace();
            throw e;
        }

        // add object to XML context
        if (name != null) {
            // add wrapper for containing name
            value = new NamedObject(name, value);
        }

        // Children are attached as soon as they start. A list parent gets the value appended; for
        // an unnamed scalar this is a null placeholder that endElement replaces at the parent
        // index.
        if (parentObject != null) {
            if (parentObject instanceof NamedObject) {
                // unwrap parent
                parentObject = ((NamedObject) parentObject).getValue();
            }
            if (parentObject != null && parentObject instanceof ArrayList) {
                // parent is list
                ((ArrayList) parentObject).add(value);
            } else if (parentObject != null && field != null) {
                // parent has field
                context.setField(field);
                // The field is recorded on the context even when value is null, and endElement
                // reads it back through context.getField().
                if (value != null) {
                    // unnamed scalars are still null here and are set at end of element
                    field.setAccessible(true);
                    try {
                        field.set(parentObject, value);
                    } catch (IllegalArgumentException e) {
                        throw new StatMLSerializationException("unable to set field " + field.getName(), e);
                    } catch (IllegalAccessException e) {
                        throw new StatMLSerializationException("unable to set field " + field.getName(), e);
                    }
                }
            }
        }

        return value;
    }

    /* (non-Javadoc)
     * @see edu.duke.cabig.javar.io.StatMLSerializerHandler#endElement(java.lang.String, java.lang.String, edu.duke.cabig.javar.io.SAXContext)
     */
    public Object endElement(String elementName, String value, SAXContext context) throws StatMLSerializationException {

        // currentObject may be a NamedObject wrapper, and valueObject is what it wraps.
        Object currentObject = context.getObject();
        Object valueObject = currentObject;
        if (currentObject != null && currentObject instanceof NamedObject) {
            valueObject = ((NamedObject) currentObject).getValue();
        }
        Attributes attributes = context.getAttributes();

        Object parentObject = context.getParentObject();
        Object parentValue = parentObject;
        if (parentObject != null && parentObject instanceof NamedObject) {
            // unwrap parent
            parentValue = ((NamedObject) parentValue).getValue();
        }

        // fill with deserialization value

        if (elementName.equals("array")) {
            // The dimensions are parsed again so the base64 text decodes into the array allocated
            // at start, or into a Matrix's data; decoding and index errors all become
            // StatMLSerializationException.
            int[] dimensions = StatMLUtils.parseArrayDimensions(attributes.getValue("dimensions"));
            try {
                Object array = valueObject;
                if (array instanceof Matrix) {
                    array = ((Matrix) valueObject).getData();
                }
                ArrayUtils.parseArray(array, dimensions, value);
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new StatMLSerializationException("unable to parse base64", e);
            } catch (IllegalArgumentException e) {
                throw new StatMLSerializationException("unable to parse base64", e);
            } catch (IOException e) {
                throw new StatMLSerializationException("unable to parse base64", e);
            }
        } else if (elementName.equals("scalar")) {
            try {
                // The scalar text is converted by its type attribute. Which branch below applies
                // depends on where startElement put the scalar: in a field, as a list placeholder,
                // or inside a NamedObject.
                valueObject = StatMLUtils.parseScalar(attributes.getValue("type"), value);
            } catch (IllegalArgumentException e) {
                throw new StatMLSerializationException(e);
            }
            Field field = context.getField();
            if (currentObject == null && field != null) {
                // parent has field
                // set scalar, which was not set at beginning of scalar element
                field.setAccessible(true);
                try {
                    field.set(parentValue, valueObject);
                } catch (IllegalArgumentException e) {
                    throw new StatMLSerializationException("unable to set field " + field.getName(), e);
                } catch (IllegalAccessException e) {
                    throw new StatMLSerializationException("unable to set field " + field.getName(), e);
                }
            } else if (currentObject == null) {
                // parent object is list
                // set to current object (indirectly) to be copied into correct
                // spot in parent array
                currentObject = valueObject;
                // Replaces the null placeholder at the parent index; the parsed value also becomes
                // the return value.
                if (parentValue != null && parentValue instanceof ArrayList) {
                    ((ArrayList) parentValue).set(context.getParentIndex(), currentObject);
                }
            } else if (currentObject instanceof NamedObject) {
                // scalar was wrapped
                // set inner value object
                ((NamedObject) currentObject).setValue(valueObject);
            }
        }

        // Each element with a non-null parent moves the parent index by one, keeping it in step
        // with the slots startElement appended, so the next unnamed scalar replaces its own
        // placeholder.
        if (parentValue != null) {
            // advance index within parent
            context.setParentIndex(context.getParentIndex() + 1);
        }

        // Returns the wrapper for named elements, the parsed value for unnamed scalars, and
        // otherwise the object created at start.
        return currentObject;
    }

}
