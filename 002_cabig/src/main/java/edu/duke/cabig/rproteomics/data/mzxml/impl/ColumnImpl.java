/*
 * Maps the mzXML "column" element to and from Java objects. On output, serializeBody writes only
 * the enclosing column tags and lets ColumnTypeImpl write the namespaces, attributes and content.
 * On input, the inner Unmarshaller state machine takes the column start tag and passes everything
 * inside it to a ColumnTypeImpl unmarshaller. It then matches the end tag and returns later events
 * to the parent handler. The validator grammar is built on first use and kept in a static field
 * that every instance shares.
 */
package edu.duke.cabig.rproteomics.data.mzxml.impl;

import edu.duke.cabig.rproteomics.data.mzxml.Column;

public class ColumnImpl extends ColumnTypeImpl implements Column, com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject, edu.duke.cabig.rproteomics.data.runtime.XMLSerializable, edu.duke.cabig.rproteomics.data.runtime.ValidatableObject
{

	/**
	 * Ties this class to JAXBVersion through a class reference that the code never reads.
	 */
	public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.mzxml.impl.JAXBVersion.class);

	public java.lang.String ____jaxb_ri____getNamespaceURI() {
		return "http://sashimi.sourceforge.net/schema_revision/mzXML_2.1";
	}

	public java.lang.String ____jaxb_ri____getLocalName() {
		return "column";
	}

	public edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler createUnmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
		return new edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.Unmarshaller(context);
	}

	public void serializeBody(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
		throws org.xml.sax.SAXException {
		// The order is required: namespaces are declared before endNamespaceDecls, attributes
		// before endAttributes, and the content after both.
		context.startElement("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1", "column");
		super.serializeURIs(context);
		context.endNamespaceDecls();
		super.serializeAttributes(context);
		context.endAttributes();
		super.serializeBody(context);
		context.endElement();
	}

	/**
	 * Left empty because the column wrapper adds no attributes of its own, and serializeBody calls
	 * the superclass versions directly.
	 */
	public void serializeAttributes(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
		throws org.xml.sax.SAXException {
	}

	public void serializeURIs(edu.duke.cabig.rproteomics.data.runtime.XMLSerializer context)
		throws org.xml.sax.SAXException {
	}

	public java.lang.Class getPrimaryInterface() {
		return (edu.duke.cabig.rproteomics.data.mzxml.Column.class);
	}

	public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
		// Built once and cached in the static field, so later calls from any instance reuse the
		// same grammar.
		if( schemaFragment == null )
			schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
				"" );
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	/**
	 * States: 0 before the "column" start tag, 1 inside its start tag,
	 * 2 after its content, 3 after its end tag.
	 */
	public class Unmarshaller extends edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl {

		public Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context) {
			super(context, "----");
		}

		/**
		 * Lets a caller resume partway through the element; for example, a startState of 3 treats
		 * the column as already closed.
		 */
		protected Unmarshaller(edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext context, int startState) {
			this(context);
			state = startState;
		}

		public java.lang.Object owner() {
			// The enclosing ColumnImpl is the object that this handler and its spawned
			// ColumnTypeImpl handler fill in.
			return edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.this;
		}

		public void enterElement(
			final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname, final org.xml.sax.Attributes __atts)
			throws org.xml.sax.SAXException {
			switch (state) {
				case 0 :
					// The strings are compared with ==, so a match needs the incoming strings to
					// be the same instances as these literals, for example interned names.
					if ((("column" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri))) {
						// The attributes stay on the context stack until the matching end tag pops
						// them in leaveElement.
						context.pushAttributes(__atts, false);
						state = 1;
						return;
					}
					break;
				case 1 :
					if ((("event" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri))) {
						// The content handler gets the same event, and 2 is the state this handler
						// takes once control comes back to it.
						spawnHandlerFromEnterElement((((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
						return ;
					}
					spawnHandlerFromEnterElement((((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
					return ;
				case 3 :
					// In state 3 the column is complete, so any further event belongs to the
					// parent and is handed back to it.
					revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
					return ;
			}
			super.enterElement(___uri, ___local, ___qname, __atts);
		}

		public void leaveElement(final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname)
			throws org.xml.sax.SAXException {
			switch (state) {
				case 1 :
					// Even an end tag straight after the start tag, as in an empty column, passes
					// through the ColumnTypeImpl handler before state 2 can match it.
					spawnHandlerFromLeaveElement((((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
					return ;
				case 2 :
					// Only the column end tag in this namespace closes the element; any other tag
					// falls through to super.leaveElement.
					if ((("column" == ___local)&&("http://sashimi.sourceforge.net/schema_revision/mzXML_2.1" == ___uri))) {
						context.popAttributes();
						state = 3;
						return;
					}
					break;
				case 3 :
					revertToParentFromLeaveElement(___uri, ___local, ___qname);
					return ;
			}
			super.leaveElement(___uri, ___local, ___qname);
		}

		public void enterAttribute(final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname)
			throws org.xml.sax.SAXException {
			switch (state) {
				case 1 :
					// Attributes of the column element are read by the ColumnTypeImpl handler
					// through the same hand-off.
					spawnHandlerFromEnterAttribute((((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
					return ;
				case 3 :
					revertToParentFromEnterAttribute(___uri, ___local, ___qname);
					return ;
			}
			super.enterAttribute(___uri, ___local, ___qname);
		}

		public void leaveAttribute(final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname)
			throws org.xml.sax.SAXException {
			switch (state) {
				case 1 :
					spawnHandlerFromLeaveAttribute((((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
					return ;
				case 3 :
					revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
					return ;
			}
			super.leaveAttribute(___uri, ___local, ___qname);
		}

		public void handleText(final java.lang.String value)
			throws org.xml.sax.SAXException {
			try {
				switch (state) {
					case 1 :
						// Text right after the start tag is content, so it also starts the
						// ColumnTypeImpl handler.
						spawnHandlerFromText((((edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnTypeImpl) edu.duke.cabig.rproteomics.data.mzxml.impl.ColumnImpl.this).new Unmarshaller(context)), 2, value);
						return ;
					case 3 :
						revertToParentFromText(value);
						return ;
				}
			} catch (java.lang.RuntimeException e) {
				// Runtime exceptions raised while handling text are passed to
				// handleUnexpectedTextException instead of escaping directly.
				handleUnexpectedTextException(value, e);
			}
		}

	}

	/**
	 * Returns the same interface as getPrimaryInterface, but without needing an instance.
	 */
	private static final java.lang.Class PRIMARY_INTERFACE_CLASS( ) {
		return (edu.duke.cabig.rproteomics.data.mzxml.Column.class);
	}

    private static com.sun.msv.grammar.Grammar schemaFragment;
}
