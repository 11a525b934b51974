/*
 * Maps an element with a required name child, followed in that order by optional version and build
 * children, onto three string fields, and maps them back. serializeBody writes the children from
 * the fields. The inner Unmarshaller consumes SAX events through a numbered state machine, stores
 * text directly in the enclosing object's fields, and hands any event it cannot place back to its
 * parent handler. Class objects are looked up by name and cached in static fields.
 * createRawValidator builds a validator from a grammar that is loaded once and shared by all
 * instances.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.CompilerType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CompilerTypeImpl implements CompilerType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

	/**
	 * _Version and _Build may stay null because their elements are optional; serializeBody skips a
	 * null one, while _Name is written regardless.
	 */
	protected String _Version;
	protected String _Build;
	protected String _Name;
	/**
	 * Set once by the static initializer to the resolved JAXBVersion class.
	 */
	public static final Class version;
	/**
	 * Shared by all instances and loaded on the first createRawValidator call.
	 */
	private static com.sun.msv.grammar.Grammar schemaFragment;

	public String getVersion() {
		return this._Version;
	}

	public void setVersion(String value) {
		this._Version = value;
	}

	public String getBuild() {
		return this._Build;
	}

	public void setBuild(String value) {
		this._Build = value;
	}

	public String getName() {
		return this._Name;
	}

	public void setName(String value) {
		this._Name = value;
	}

	/**
	 * Uses the same lookup and the same compilerTypeClass cache as getPrimaryInterface, so
	 * whichever runs first fills the cache for the other.
	 */
	private static final Class PRIMARY_INTERFACE_CLASS() {
		Class c = CompilerTypeImpl.compilerTypeClass;
		if (c == null) {
			try {
				c = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.CompilerType");
			} catch (final ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			CompilerTypeImpl.compilerTypeClass = c;
		}
		return c;
	}

	public UnmarshallingEventHandler createUnmarshaller(final UnmarshallingContext context) {
		return new Unmarshaller(context);
	}

	/**
	 * Children are emitted as name, version, build, the same order the Unmarshaller accepts, so
	 * serialized output can be read back.
	 */
	public void serializeBody(final XMLSerializer context) throws SAXException {
		context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "name");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(this._Name, "Name");
		} catch (final Exception e) {
			// Conversion failures are passed to Util rather than rethrown, so the element is still
			// closed below.
			Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		// A null version produces no element at all rather than an empty one.
		if (null != this._Version) {
			context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "version");
			context.endNamespaceDecls();
			context.endAttributes();
			try {
				context.text(this._Version, "Version");
			} catch (final Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (null != this._Build) {
			context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "build");
			context.endNamespaceDecls();
			context.endAttributes();
			try {
				context.text(this._Build, "Build");
			} catch (final Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
	}

	/**
	 * There are no attributes or extra namespace declarations to emit, so both hooks are empty.
	 */
	public void serializeAttributes(final XMLSerializer context) throws SAXException {
	}

	public void serializeURIs(final XMLSerializer context) throws SAXException {
	}

	public Class getPrimaryInterface() {
		Class c = CompilerTypeImpl.compilerTypeClass;
		if (c == null) {
			try {
				c = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.CompilerType");
			} catch (final ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			CompilerTypeImpl.compilerTypeClass = c;
		}
		return c;
	}

	/**
	 * Each call returns a new REDocumentDeclaration, but all of them wrap the single cached
	 * grammar.
	 */
	public DocumentDeclaration createRawValidator() {
		if (schemaFragment == null) {
			schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
		}
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	static {
		// Runs at class initialization, when jaxbVersionClass has no value yet, so the JAXBVersion
		// class is loaded by name; if it is absent, class loading fails with NoClassDefFoundError.
		Class c;
		if ((CompilerTypeImpl.jaxbVersionClass == null)) {
			try {
				c = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion");
			} catch (final ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			CompilerTypeImpl.jaxbVersionClass = c;
		} else {
			c = CompilerTypeImpl.jaxbVersionClass;
		}
		version = c;
	}

	static Class jaxbVersionClass;

	static Class compilerTypeClass;

	/**
	 * States: 0 expects name; 1 and 2 are inside name before and after its text; 3 allows version;
	 * 4 and 5 are inside version; 6 allows build; 7 and 8 are inside build; 9 means the content is
	 * done and events go back to the parent.
	 */
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

		public Unmarshaller(final UnmarshallingContext context) {
			super(context, "----------");
		}

		/**
		 * Lets a caller resume parsing at a given state instead of 0.
		 */
		protected Unmarshaller(final UnmarshallingContext context, final int startState) {
			this(context);
			this.state = startState;
		}

		public Object owner() {
			return CompilerTypeImpl.this;
		}

		/**
		 * The loop with continue re-examines the same event after an optional child is skipped.
		 * For example, a build element seen in state 3 moves to 6 and is then accepted there.
		 */
		public void enterElement(final String ___uri, final String ___local, final String ___qname, final Attributes __atts) throws SAXException {
			while (true) {
				switch (this.state) {
				case 0:
					if ("name" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
						this.context.pushAttributes(__atts, true);
						this.state = 1;
						return;
					}
					break;
				case 3:
					if ("version" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
						this.context.pushAttributes(__atts, true);
						this.state = 4;
						return;
					}
					// Any element other than version means version was omitted, so the same
					// element is tried against build.
					this.state = 6;
					continue;
				case 6:
					if ("build" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
						this.context.pushAttributes(__atts, true);
						this.state = 7;
						return;
					}
					this.state = 9;
					continue;
				case 9:
					// Anything after build, or in place of it, belongs to the parent, which takes
					// over the event.
					this.revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
					return;
				default:
					break;
				}
				// Reached when state 0 sees something other than name, or when an end tag does not
				// match the open child; the base class decides how to report it.
				super.enterElement(___uri, ___local, ___qname, __atts);
				return;
			}
		}

		/**
		 * An end tag in state 3 or 6 means the optional children were absent. The state advances
		 * to 9 and the parent receives the closing tag.
		 */
		public void leaveElement(final String ___uri, final String ___local, final String ___qname) throws SAXException {
			while (true) {
				switch (this.state) {
				case 2:
					if ("name" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
						this.context.popAttributes();
						this.state = 3;
						return;
					}
					break;
				case 3:
					this.state = 6;
					continue;
				case 5:
					if ("version" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
						this.context.popAttributes();
						this.state = 6;
						return;
					}
					break;
				case 6:
					this.state = 9;
					continue;
				case 8:
					if ("build" == ___local && "rproteomics.cabig.duke.edu/1/aml-routine" == ___uri) {
						this.context.popAttributes();
						this.state = 9;
						return;
					}
					break;
				case 9:
					this.revertToParentFromLeaveElement(___uri, ___local, ___qname);
					return;
				default:
					break;
				}
				super.leaveElement(___uri, ___local, ___qname);
				return;
			}
		}

		/**
		 * Attribute events only skip past the optional children, since this content defines no
		 * attributes.
		 */
		public void enterAttribute(final String ___uri, final String ___local, final String ___qname) throws SAXException {
			while (true) {
				switch (this.state) {
				case 3:
					this.state = 6;
					continue;
				case 6:
					this.state = 9;
					continue;
				case 9:
					this.revertToParentFromEnterAttribute(___uri, ___local, ___qname);
					return;
				default:
					super.enterAttribute(___uri, ___local, ___qname);
					return;
				}
			}
		}

		public void leaveAttribute(final String ___uri, final String ___local, final String ___qname) throws SAXException {
			while (true) {
				switch (this.state) {
				case 3:
					this.state = 6;
					continue;
				case 6:
					this.state = 9;
					continue;
				case 9:
					this.revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
					return;
				default:
					super.leaveAttribute(___uri, ___local, ___qname);
					return;
				}
			}
		}

		/**
		 * Text in states 1, 4 and 7 fills name, version and build in turn; text in 3 or 6 skips
		 * the remaining optional children before reaching the parent.
		 */
		public void handleText(final String value) throws SAXException {
			try {
				while (true) {
					switch (this.state) {
					case 1:
						this.eatText1(value);
						this.state = 2;
						return;
					case 3:
						this.state = 6;
						continue;
					case 4:
						this.eatText2(value);
						this.state = 5;
						return;
					case 6:
						this.state = 9;
						continue;
					case 7:
						this.eatText3(value);
						this.state = 8;
						return;
					case 9:
						this.revertToParentFromText(value);
						return;
					// Text in states 0, 2, 5 and 8, such as whitespace between tags, is dropped
					// silently.
					default:
						return;
					}
				}
			} catch (final RuntimeException e) {
				// Runtime failures during dispatch are routed to the base class handler instead of
				// escaping the SAX callback.
				this.handleUnexpectedTextException(value, e);
			}
		}

		/**
		 * eatText1 to eatText3 each store the raw text unconverted, and each is called exactly
		 * once per matching child.
		 */
		private void eatText1(final String value) throws SAXException {
			try {
				CompilerTypeImpl.this._Name = value;
			} catch (final Exception e) {
				this.handleParseConversionException(e);
			}
		}

		private void eatText2(final String value) throws SAXException {
			try {
				CompilerTypeImpl.this._Version = value;
			} catch (final Exception e) {
				this.handleParseConversionException(e);
			}
		}

		private void eatText3(final String value) throws SAXException {
			try {
				CompilerTypeImpl.this._Build = value;
			} catch (final Exception e) {
				this.handleParseConversionException(e);
			}
		}

	}

}
