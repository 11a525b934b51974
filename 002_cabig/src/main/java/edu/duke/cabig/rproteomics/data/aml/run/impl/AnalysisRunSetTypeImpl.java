/*
 * Holds an analysis-run set (an lsid string, an ordered list of analysis runs and optional user
 * comments) and converts it to and from XML in the aml-run namespace. serializeBody writes lsid,
 * then each run, then the comments if set. The inner Unmarshaller is a state machine driven by
 * SAX-style callbacks, and it fills the same fields the getters read. It spawns child handlers for
 * runs and comments and hands control back to the parent handler once the set ends. The run list
 * is created lazily, so getAnalysisRun never returns null.
 */
package edu.duke.cabig.rproteomics.data.aml.run.impl;

import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSetType;
import edu.duke.cabig.rproteomics.data.aml.run.UserCommentsType;
import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.Util;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnalysisRunSetTypeImpl implements AnalysisRunSetType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

	protected String _Lsid;
	/**
	 * Stays null until the first _getAnalysisRun call, so the serialize methods treat null as zero
	 * runs.
	 */
	protected ListImpl _AnalysisRun;
	protected UserCommentsType _UserComments;
	public final static Class version = (edu.duke.cabig.rproteomics.data.aml.run.impl.JAXBVersion.class);
	/**
	 * Shared by all instances: loaded on the first createRawValidator call and reused afterwards.
	 */
	private static com.sun.msv.grammar.Grammar schemaFragment;

	private final static Class PRIMARY_INTERFACE_CLASS() {

		return edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSetType.class;
	}

	public String getLsid() {

		return this._Lsid;
	}

	public void setLsid(String value) {

		this._Lsid = value;
	}

	/**
	 * Both the public getter and the Unmarshaller add runs through this method, so both reach the
	 * same list.
	 */
	protected ListImpl _getAnalysisRun() {

		if (_AnalysisRun == null) {
			_AnalysisRun = new ListImpl(new ArrayList());
		}
		return _AnalysisRun;
	}

	/**
	 * Returns the stored list itself, so elements added by a caller appear in later serialized
	 * output.
	 */
	public List getAnalysisRun() {

		return this._getAnalysisRun();
	}

	public UserCommentsType getUserComments() {

		return this._UserComments;
	}

	public void setUserComments(UserCommentsType value) {

		this._UserComments = value;
	}

	public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {

		return new AnalysisRunSetTypeImpl.Unmarshaller(context);
	}

	/**
	 * Writes lsid, runs and comments in the same order the Unmarshaller's states expect to read
	 * them back. The lsid element is emitted even when no runs or comments exist.
	 */
	public void serializeBody(XMLSerializer context) throws SAXException {

		int idx = 0;
		// Reads the size without calling _getAnalysisRun, so serializing does not allocate an
		// empty list.
		final int len1 = (_AnalysisRun == null) ? 0 : _AnalysisRun.size();
		context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "lsid");
		context.endNamespaceDecls();
		context.endAttributes();
		try {
			context.text(this._Lsid, "Lsid");
		} catch (Exception e) {
			Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		// Each run is visited three times: for URIs, attributes and body. idx_0 and idx_1 are
		// throwaway copies, so only childAsBody advances idx. With 2 runs, idx goes 0, 1, 2 and
		// the loop stops at len1.
		while (idx != len1) {
			context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "analysisRun");
			int idx_0 = idx;
			context.childAsURIs(((JAXBObject) _AnalysisRun.get(idx_0++)), "AnalysisRun");
			context.endNamespaceDecls();
			int idx_1 = idx;
			context.childAsAttributes(((JAXBObject) _AnalysisRun.get(idx_1++)), "AnalysisRun");
			context.endAttributes();
			context.childAsBody(((JAXBObject) _AnalysisRun.get(idx++)), "AnalysisRun");
			context.endElement();
		}
		// The userComments element is left out entirely when unset, matching the Unmarshaller,
		// where state 6 can fall through to state 9.
		if (_UserComments != null) {
			context.startElement("rproteomics.cabig.duke.edu/1/aml-run", "userComments");
			context.childAsURIs(((JAXBObject) _UserComments), "UserComments");
			context.endNamespaceDecls();
			context.childAsAttributes(((JAXBObject) _UserComments), "UserComments");
			context.endAttributes();
			context.childAsBody(((JAXBObject) _UserComments), "UserComments");
			context.endElement();
		}
	}

	/**
	 * The set writes no attributes of its own here; the loop only steps idx up to the run count.
	 */
	public void serializeAttributes(XMLSerializer context) throws SAXException {

		int idx = 0;
		final int len1 = (_AnalysisRun == null) ? 0 : _AnalysisRun.size();
		while (idx != len1) {
			idx += 1;
		}
	}

	public void serializeURIs(XMLSerializer context) throws SAXException {

		int idx = 0;
		final int len1 = (_AnalysisRun == null) ? 0 : _AnalysisRun.size();
		while (idx != len1) {
			idx += 1;
		}
	}

	public Class getPrimaryInterface() {

		return (edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSetType.class);
	}

	/**
	 * A new declaration is built on each call, but the grammar behind it is cached in
	 * schemaFragment.
	 */
	public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {

		if (schemaFragment == null) {
			schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
		}
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}

	/**
	 * States: 0 expects lsid start, 1 lsid text, 2 lsid end, 3 after lsid, 4 inside analysisRun, 5
	 * run child finished, 6 accepts another run or userComments, 7 inside userComments, 8 awaits
	 * userComments end, 9 set finished.
	 */
	public class Unmarshaller extends AbstractUnmarshallingEventHandlerImpl {

		public Unmarshaller(UnmarshallingContext context) {

			super(context, "----------");
		}

		protected Unmarshaller(UnmarshallingContext context, int startState) {

			this(context);
			// Assigned after this(context), so the start state overrides whatever the base
			// constructor set.
			state = startState;
		}

		public Object owner() {

			// Spawned children and the fields written below belong to this outer object.
			return AnalysisRunSetTypeImpl.this;
		}

		/**
		 * The loop with continue lets a state that does not match pass the same event on to the
		 * next state without consuming it. For example, in state 3 a userComments start moves to
		 * 6, loops, and then matches userComments, moving to 7. A break falls through to the base
		 * handler.
		 */
		public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts) throws SAXException {

			while (true) {
				switch (state) {
				case 0: {
					if (("lsid" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						context.pushAttributes(__atts, true);
						state = 1;
						return;
					}
					break;
				}
				case 3: {
					if (("analysisRun" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						context.pushAttributes(__atts, false);
						state = 4;
						return;
					}
					state = 6;
					continue;
				}
				case 4: {
					if (("analysisRoutine" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						// The run object is added to the list when its child handler is spawned on
						// the analysisRoutine start. Control returns here in state 5 to await the
						// analysisRun end tag.
						_getAnalysisRun().add(((AnalysisRunTypeImpl) spawnChildFromEnterElement(AnalysisRunTypeImpl.class, 5, ___uri, ___local, ___qname, __atts)));
						return;
					}
					break;
				}
				case 6: {
					if (("analysisRun" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						context.pushAttributes(__atts, false);
						state = 4;
						return;
					}
					if (("userComments" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						context.pushAttributes(__atts, false);
						state = 7;
						return;
					}
					// An element that is neither a run nor comments means the set is over, so
					// state 9 passes the element to the parent.
					state = 9;
					continue;
				}
				case 7: {
					if (("comment" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						_UserComments = ((UserCommentsTypeImpl) spawnChildFromEnterElement(UserCommentsTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
						return;
					}
					// In state 7, any element, not only comment, is handed to a new comments child
					// that resumes at state 8.
					_UserComments = ((UserCommentsTypeImpl) spawnChildFromEnterElement(UserCommentsTypeImpl.class, 8, ___uri, ___local, ___qname, __atts));
					return;
				}
				case 9: {
					revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
					return;
				}
				}
				super.enterElement(___uri, ___local, ___qname, __atts);
				return;
			}
		}

		/**
		 * States 3 and 6 pass straight through, so a closing tag right after lsid ends the set
		 * with no runs or comments.
		 */
		public void leaveElement(String ___uri, String ___local, String ___qname) throws SAXException {

			while (true) {
				switch (state) {
				case 2: {
					if (("lsid" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						context.popAttributes();
						state = 3;
						return;
					}
					break;
				}
				case 3: {
					state = 6;
					continue;
				}
				case 5: {
					if (("analysisRun" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						context.popAttributes();
						state = 6;
						return;
					}
					break;
				}
				case 6: {
					state = 9;
					continue;
				}
				case 7: {
					// An end event in state 7 still spawns the comments child, so an empty
					// userComments element yields a non-null _UserComments.
					_UserComments = ((UserCommentsTypeImpl) spawnChildFromLeaveElement(UserCommentsTypeImpl.class, 8, ___uri, ___local, ___qname));
					return;
				}
				case 8: {
					if (("userComments" == ___local) && ("rproteomics.cabig.duke.edu/1/aml-run" == ___uri)) {
						context.popAttributes();
						state = 9;
						return;
					}
					break;
				}
				case 9: {
					revertToParentFromLeaveElement(___uri, ___local, ___qname);
					return;
				}
				}
				super.leaveElement(___uri, ___local, ___qname);
				return;
			}
		}

		/**
		 * Attributes in states 3 and 6 end the current section and reach the parent via state 9;
		 * in state 7 they go to the comments child.
		 */
		public void enterAttribute(String ___uri, String ___local, String ___qname) throws SAXException {

			while (true) {
				switch (state) {
				case 3: {
					state = 6;
					continue;
				}
				case 6: {
					state = 9;
					continue;
				}
				case 7: {
					_UserComments = ((UserCommentsTypeImpl) spawnChildFromEnterAttribute(UserCommentsTypeImpl.class, 8, ___uri, ___local, ___qname));
					return;
				}
				case 9: {
					revertToParentFromEnterAttribute(___uri, ___local, ___qname);
					return;
				}
				}
				super.enterAttribute(___uri, ___local, ___qname);
				return;
			}
		}

		public void leaveAttribute(String ___uri, String ___local, String ___qname) throws SAXException {

			while (true) {
				switch (state) {
				case 3: {
					state = 6;
					continue;
				}
				case 6: {
					state = 9;
					continue;
				}
				case 7: {
					_UserComments = ((UserCommentsTypeImpl) spawnChildFromLeaveAttribute(UserCommentsTypeImpl.class, 8, ___uri, ___local, ___qname));
					return;
				}
				case 9: {
					revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
					return;
				}
				}
				super.leaveAttribute(___uri, ___local, ___qname);
				return;
			}
		}

		/**
		 * Only state 1 consumes text, as the lsid. Text in states 0, 2, 4, 5 and 8 hits default
		 * and is dropped.
		 */
		public void handleText(String value) throws SAXException {

			try {
				while (true) {
					switch (state) {
					case 1: {
						eatText1(value);
						state = 2;
						return;
					}
					case 3: {
						state = 6;
						continue;
					}
					case 6: {
						state = 9;
						continue;
					}
					case 7: {
						_UserComments = ((UserCommentsTypeImpl) spawnChildFromText(UserCommentsTypeImpl.class, 8, value));
						return;
					}
					case 9: {
						revertToParentFromText(value);
						return;
					}
					default: {
						return;
					}
					}
				}
			} catch (RuntimeException e) {
				// Any RuntimeException thrown while routing text goes to the base class's
				// unexpected-text handler.
				handleUnexpectedTextException(value, e);
			}
		}

		/**
		 * Stores the raw string without conversion; the catch routes any exception to
		 * handleParseConversionException.
		 */
		private void eatText1(String value) throws SAXException {

			try {
				_Lsid = value;
			} catch (Exception e) {
				handleParseConversionException(e);
			}
		}
	}
}
