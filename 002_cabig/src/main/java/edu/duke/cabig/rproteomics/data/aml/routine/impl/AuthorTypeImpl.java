/*
 * Holds one author record (a name, plus an optional institution, role and contact) and converts it
 * to and from XML elements in the aml-routine namespace. The accessors share four fields with
 * serializeBody and with the inner Unmarshaller. serializeBody writes name, institution, role and
 * contact in that order. The Unmarshaller is a state machine driven by SAX-style events that reads
 * the same elements in the same order. createUnmarshaller returns a handler bound to this
 * instance, so parsed values go straight into its fields.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.verifier.DocumentDeclaration;

import edu.duke.cabig.rproteomics.data.aml.routine.AuthorType;
import edu.duke.cabig.rproteomics.data.aml.routine.ContactType;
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

public class AuthorTypeImpl implements AuthorType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

	@SuppressWarnings({ "UnusedDeclaration" })
	public final static Class version = ((edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion.class));
	/**
	 * _Name is always serialized. The other three fields are written only when non-null, and the
	 * unmarshaller leaves each one untouched when its element is absent from the input.
	 */
	protected ContactType _Contact;
	protected String _Institution;
	protected String _Role;
	protected String _Name;
	/**
	 * Built on the first call to createRawValidator and reused after that; because it is static,
	 * all instances share one copy.
	 */
	private static com.sun.msv.grammar.Grammar schemaFragment;
	/**
	 * Returns the same interface class as getPrimaryInterface.
	 */
	private final static Class PRIMARY_INTERFACE_CLASS()
	{
		return (edu.duke.cabig.rproteomics.data.aml.routine.AuthorType.class);
	}

	public ContactType getContact()
	{
		return this._Contact;
	}

	public void setContact(ContactType value)
	{
		_Contact = value;
	}

	public String getInstitution()
	{
		return this._Institution;
	}

	public void setInstitution(String value)
	{
		_Institution = value;
	}

	public String getRole()
	{
		return this._Role;
	}

	public void setRole(String value)
	{
		_Role = value;
	}

	public String getName()
	{
		return this._Name;
	}

	public void setName(String value)
	{
		_Name = value;
	}

	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
	{
		return new AuthorTypeImpl.Unmarshaller(context);
	}

	public void serializeBody(XMLSerializer context) throws SAXException
	{
		// The name element is written unconditionally, even when _Name is null. A conversion
		// failure goes to Util.handlePrintConversionException, so unless that handler throws, the
		// element is still closed.
		context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "name");
		context.endNamespaceDecls();
		context.endAttributes();
		try
		{
			context.text(((String) _Name), "Name");
		}
		catch (Exception e)
		{
			Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		// Each optional element is written only when it is set. Their order matches the order the
		// Unmarshaller's states accept.
		if (((_Institution) != null))
		{
			context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "institution");
			context.endNamespaceDecls();
			context.endAttributes();
			try
			{
				context.text(((String) _Institution), "Institution");
			}
			catch (Exception e)
			{
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (((_Role) != null))
		{
			context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "role");
			context.endNamespaceDecls();
			context.endAttributes();
			try
			{
				context.text(((String) _Role), "Role");
			}
			catch (Exception e)
			{
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (((_Contact) != null))
		{
			// The serializer needs namespace URIs before endNamespaceDecls and attributes before
			// endAttributes, so the contact child is written in three passes around those calls.
			context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "contact");
			context.childAsURIs(((com.sun.xml.bind.JAXBObject) _Contact), "Contact");
			context.endNamespaceDecls();
			context.childAsAttributes(((com.sun.xml.bind.JAXBObject) _Contact), "Contact");
			context.endAttributes();
			context.childAsBody(((com.sun.xml.bind.JAXBObject) _Contact), "Contact");
			context.endElement();
		}
	}

	/**
	 * AuthorType contributes no attributes of its own, so this hook writes nothing.
	 */
	public void serializeAttributes(XMLSerializer context) throws SAXException
	{
	}

	/**
	 * AuthorType declares no namespace URIs of its own, so this hook writes nothing.
	 */
	public void serializeURIs(XMLSerializer context) throws SAXException
	{
	}

	public Class getPrimaryInterface()
	{
		return (edu.duke.cabig.rproteomics.data.aml.routine.AuthorType.class);
	}

	public DocumentDeclaration createRawValidator()
	{
		// Lazily created on first use; later calls reuse the cached grammar.
		if ((schemaFragment) == null)
		{
			schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
		}
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	/**
	 * The states run as follows: 0 is before name, 1–2 inside name, 3 after name, 4–5 inside
	 * institution, 6 after institution, 7–8 inside role, 9 after role, 10–11 inside contact, and
	 * 12 done. As a non-static inner class, it stores values directly in the enclosing
	 * AuthorTypeImpl.
	 */
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl
	{

		public Unmarshaller(UnmarshallingContext context)
		{
			super(context, "-------------");
		}

		/**
		 * Lets a caller start the machine at a chosen state instead of 0.
		 */
		protected Unmarshaller(UnmarshallingContext context, int startState)
		{
			this(context);
			this.state = startState;
		}

		public Object owner()
		{
			return AuthorTypeImpl.this;
		}

		/**
		 * Optional elements are skipped by falling through the states. At state 3, a start tag
		 * other than institution moves the machine to 6 and the loop retries, then to 9, then to
		 * 12. For example, a role tag right after name goes 3 → 6, matches role there, and stops
		 * at 7.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException
		{
			ContextScope:
			while (true)
			{
				switch (state)
				{
					case 0:
					{
						if (("name" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.pushAttributes(__atts, true);
							state = 1;
							return;
						}
						break;
					}
					case 3:
					{
						if (("institution" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.pushAttributes(__atts, true);
							state = 4;
							return;
						}
						state = 6;
						continue ContextScope;
					}
					case 6:
					{
						if (("role" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.pushAttributes(__atts, true);
							state = 7;
							return;
						}
						state = 9;
						continue ContextScope;
					}
					case 9:
					{
						if (("contact" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.pushAttributes(__atts, false);
							state = 10;
							return;
						}
						state = 12;
						continue ContextScope;
					}
					case 10:
					{
						// Inside contact, an email start tag hands the rest of the contact content
						// to a new ContactTypeImpl handler. That handler becomes _Contact, and
						// parsing resumes here in state 11 once it finishes.
						if (("email" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							_Contact = ((ContactTypeImpl) spawnChildFromEnterElement(ContactTypeImpl.class, 11, ___uri, ___local, ___qname, __atts));
							return;
						}
						break;
					}
					case 12:
					{
						// State 12 means this author's content is complete, so the event belongs
						// to the enclosing element and goes back to the parent handler.
						revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
						return;
					}
				}
				break;
			}
			// Events that no state matches reach the base class, for example a start tag other
			// than name at state 0.
			super.enterElement(___uri, ___local, ___qname, __atts);
		}

		/**
		 * An end tag closes the element opened in state 2, 5, 8 or 11. In states 3, 6 and 9 an end
		 * tag means the remaining optional elements are absent, so the machine skips ahead to 12
		 * and the parent receives the tag.
		 */
		public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException
		{
			ContextScope:
			while (true)
			{
				switch (state)
				{
					case 2:
					{
						if (("name" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.popAttributes();
							state = 3;
							return;
						}
						break;
					}
					case 3:
					{
						state = 6;
						continue ContextScope;
					}
					case 5:
					{
						if (("institution" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.popAttributes();
							state = 6;
							return;
						}
						break;
					}
					case 6:
					{
						state = 9;
						continue ContextScope;
					}
					case 8:
					{
						if (("role" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.popAttributes();
							state = 9;
							return;
						}
						break;
					}
					case 9:
					{
						state = 12;
						continue ContextScope;
					}
					case 11:
					{
						if (("contact" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri))
						{
							context.popAttributes();
							state = 12;
							return;
						}
						break;
					}
					case 12:
					{
						revertToParentFromLeaveElement(___uri, ___local, ___qname);
						return;
					}
				}
				break;
			}
			super.leaveElement(___uri, ___local, ___qname);
		}

		/**
		 * Author content carries no attributes, so in the between-element states the machine skips
		 * ahead to 12 and hands the attribute to the parent.
		 */
		public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException
		{
			ContextScope:
			while (true)
			{
				switch (state)
				{
					case 3:
					{
						state = 6;
						continue ContextScope;
					}
					case 6:
					{
						state = 9;
						continue ContextScope;
					}
					case 9:
					{
						state = 12;
						continue ContextScope;
					}
					case 12:
					{
						revertToParentFromEnterAttribute(___uri, ___local, ___qname);
						return;
					}
				}
				break;
			}
			super.enterAttribute(___uri, ___local, ___qname);
		}

		/**
		 * Mirrors enterAttribute, jumping from any between-element state to 12 before reverting.
		 */
		public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException
		{
			ContextScope:
			while (true)
			{
				switch (state)
				{
					case 3:
					{
						state = 6;
						continue ContextScope;
					}
					case 6:
					{
						state = 9;
						continue ContextScope;
					}
					case 9:
					{
						state = 12;
						continue ContextScope;
					}
					case 12:
					{
						revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
						return;
					}
				}
				break;
			}
			super.leaveAttribute(___uri, ___local, ___qname);
		}

		/**
		 * Text in states 1, 4 and 7 is the content of name, institution and role respectively.
		 * Each store moves the machine to the state that waits for that element's end tag.
		 * RuntimeExceptions raised here go to handleUnexpectedTextException.
		 */
		public void handleText(String value)
			throws SAXException
		{
			try
			{
				ContextScope:
				while (true)
				{
					switch (state)
					{
						case 1:
						{
							eatText1(value);
							state = 2;
							return;
						}
						case 3:
						{
							state = 6;
							continue ContextScope;
						}
						case 4:
						{
							eatText3(value);
							state = 5;
							return;
						}
						case 6:
						{
							state = 9;
							continue ContextScope;
						}
						case 7:
						{
							eatText2(value);
							state = 8;
							return;
						}
						case 9:
						{
							state = 12;
							continue ContextScope;
						}
						case 12:
						{
							revertToParentFromText(value);
							return;
						}
					}
					break;
				}
			}
			catch (RuntimeException e)
			{
				handleUnexpectedTextException(value, e);
			}
		}

		/**
		 * Called in state 1; the name text is stored exactly as received, with no trimming or
		 * conversion.
		 */
		private void eatText1(String value)
			throws SAXException
		{
			try
			{
				_Name = value;
			}
			catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * Called in state 7 for the role text, stored unchanged.
		 */
		private void eatText2(String value)
			throws SAXException
		{
			try
			{
				_Role = value;
			}
			catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

		/**
		 * Called in state 4 for the institution text, stored unchanged.
		 */
		private void eatText3(String value)
			throws SAXException
		{
			try
			{
				_Institution = value;
			}
			catch (Exception e)
			{
				handleParseConversionException(e);
			}
		}

	}

}
