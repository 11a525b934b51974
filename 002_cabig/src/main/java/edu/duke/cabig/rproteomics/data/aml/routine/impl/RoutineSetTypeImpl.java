/*
 * Maps a routine set, made of one lsid string plus a list of analysis routines, to and from XML in
 * the aml-routine namespace. serializeBody writes an lsid element followed by one analysisRoutine
 * element per list entry, with each entry serialized by the entry itself. The inner Unmarshaller
 * is a state machine driven by SAX-style events; it fills the enclosing object's lsid field and
 * routine list as elements arrive. For each analysisRoutine it hands parsing to a RoutineTypeImpl
 * child, then hands control back to the parent handler once the set's content ends. Class objects
 * are loaded by name on first use and cached in static or per-unmarshaller fields.
 */
package edu.duke.cabig.rproteomics.data.aml.routine.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import edu.duke.cabig.rproteomics.data.aml.routine.RoutineSetType;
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

public class RoutineSetTypeImpl implements RoutineSetType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the text of the lsid element; eatText1 writes it during unmarshalling.
     */
    protected String _Lsid;
    /**
     * Stays null until _getAnalysisRoutine first runs; the serialize methods treat null as an
     * empty list.
     */
    protected ListImpl _AnalysisRoutine;
    public final static Class version;
    private static Grammar schemaFragment;
    static Class jaxbVersionClass; 
    static Class routineSetTypeClass; 

    static {
		try {
			Class versionClass;
			if(jaxbVersionClass == null) {
				versionClass = RoutineSetTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.JAXBVersion");
				jaxbVersionClass = versionClass;
			} else {
				versionClass = jaxbVersionClass;
			}
			version = (versionClass);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
    }
 
   
	static Class loadClass(String s) throws ClassNotFoundException {
        return Class.forName(s);
    }

    /**
     * Loads the RoutineSetType interface on the first call and caches it in routineSetTypeClass,
     * so later calls skip Class.forName.
     */
    private static final Class PRIMARY_INTERFACE_CLASS()  {
       try{
    		Class obj = routineSetTypeClass;
           
	       	if(obj == null)  {
		       obj =  RoutineSetTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.RoutineSetType");
			   routineSetTypeClass = obj;
	       	}
	       	
	       	return  obj;
       }catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
       }
       
    }
    
    public String getLsid() {
    	return this._Lsid;
    }


	public void setLsid(String value) {
		_Lsid = value;
	}


	/**
	 * Creates the backing list lazily, so the list returned to callers is the same live object
	 * that serializeBody walks and the unmarshaller appends to.
	 */
	protected ListImpl _getAnalysisRoutine() {
		if(this._AnalysisRoutine == null) {
			this._AnalysisRoutine = new ListImpl(new ArrayList());
		}
		return this._AnalysisRoutine;
	}

	public List getAnalysisRoutine()  {
		return _getAnalysisRoutine();
	}   

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Element order matters here: startElement, endNamespaceDecls and endAttributes must all
     * precede text or child content, and each endElement closes the most recently started element.
     */
    public void serializeBody(XMLSerializer context) throws SAXException {
        int length = 0;
        int len0 = ((this._AnalysisRoutine == null)?0:this._AnalysisRoutine.size());
        context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "lsid");
        context.endNamespaceDecls();
		context.endAttributes();
        try {
            
            // A conversion failure is passed to Util.handlePrintConversionException instead of
            // escaping, so the lsid element is still closed.
            context.text(_Lsid, "Lsid");
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
		// For each entry, the URI, attribute and body passes all read the same index; uriIndex and
		// attributeIndex are throwaway copies, and only length++ moves on. With two entries, index
		// 0 is written three ways, length becomes 1, then index 1 is written and length reaches 2,
		// which ends the loop.
		while (length != len0) {
			context.startElement("rproteomics.cabig.duke.edu/1/aml-routine", "analysisRoutine");
			int uriIndex = length;
			context.childAsURIs(((JAXBObject) this._AnalysisRoutine.get(uriIndex++)), "AnalysisRoutine");
			context.endNamespaceDecls();
			int attributeIndex = length;
			context.childAsAttributes(((JAXBObject) this._AnalysisRoutine.get(attributeIndex++)), "AnalysisRoutine");
			context.endAttributes();
			context.childAsBody(((JAXBObject) this._AnalysisRoutine.get(length++)), "AnalysisRoutine");
			context.endElement();
		}
    }

    /**
     * Writes nothing to the context; all of this type's output, including the children, is
     * produced in serializeBody.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int length = 0;
        int len0 = ((this._AnalysisRoutine == null)?0:this._AnalysisRoutine.size());
		while (length != len0) {
			length += 1;
		}
    }

    public void serializeURIs(XMLSerializer context) throws SAXException {
        int length = 0;
        int len0 = ((this._AnalysisRoutine == null)?0:this._AnalysisRoutine.size());
		while (length != len0) {
			length += 1;
		}
    }

    public Class getPrimaryInterface() {
        return  PRIMARY_INTERFACE_CLASS();
    }

    public DocumentDeclaration createRawValidator() {
        // Deserializes the grammar only on the first call and shares it statically; each call
        // still wraps it in a new REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize(
                ""
            );
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 expects lsid; 1 is inside lsid awaiting text; 2 awaits the end of lsid; 3 follows
     * lsid; 4 is inside analysisRoutine before its child; 5 waits for analysisRoutine to close; 6
     * allows another analysisRoutine or hands back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {

        Class routineTypeImplClass;

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        /**
         * Lets a caller begin the machine at a state other than 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object that every parsed value is written
         * into.
         */
        public Object owner() {
            return RoutineSetTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
            switch (state) {
            case  0 :
                if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return ;
                }
                break;
            // Any event other than an analysisRoutine start moves to state 6 and loops, so state 6
            // decides whether to hand back to the parent.
            case  3:
            	if(("analysisRoutine"==___local) &&("rproteomics.cabig.duke.edu/1/aml-routine"==___uri)) {
                    context.pushAttributes(__atts, false);
                    state = 4;
                    return;
                }
                state = 6;
                continue;

            // Seeing lsid here means the routine's own content has started, so it spawns a
            // RoutineTypeImpl child to parse it with return state 5, then appends that child to
            // the list before it is filled.
            case  4:
            	if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
            		ListImpl l0 = ((ListImpl) _getAnalysisRoutine());
            		Class routineTypeClass;
            		try {
            			if(routineTypeImplClass == null) {
            				routineTypeClass = RoutineSetTypeImpl.loadClass("edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl");
            				routineTypeImplClass = routineTypeClass;
            			} else {
            				routineTypeClass = routineTypeImplClass;
            			}
            		} catch(ClassNotFoundException e) {
            			throw new NoClassDefFoundError(e.getMessage());
            		}
            		l0.add(((RoutineTypeImpl) spawnChildFromEnterElement(routineTypeClass, 5, ___uri, ___local, ___qname, __atts)));
            		return;
				}
				break;
			case  6:
				if(("analysisRoutine"==___local) &&("rproteomics.cabig.duke.edu/1/aml-routine"==___uri)) {
					context.pushAttributes(__atts, false);
					state = 4;
				    return;
				} else {
					// An element that is not analysisRoutine ends this set, and the event is
					// replayed to the parent handler.
					revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
				    return;
				}
			}
            // Events that no case returns on, such as an unexpected element in state 0, go to the
            // base handler.
            super.enterElement(___uri, ___local, ___qname, __atts);
            return;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
            switch (state) {

            case  2 :
            	if (("lsid" == ___local)&&("rproteomics.cabig.duke.edu/1/aml-routine" == ___uri)) {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;
            // With zero routines, the parent's end tag arrives in state 3; going through state 6
            // passes it to the parent.
            case  3:
                state = 6;
                continue;

            case  5 :
                if(("analysisRoutine"==___local) &&("rproteomics.cabig.duke.edu/1/aml-routine"==___uri)) {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case  6:
            	revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;
            }
            super.leaveElement(___uri, ___local, ___qname);
            return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
            switch (state) {
            case  3:
                state = 6;
                continue;
            case  6:
            	revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
            return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
            switch (state) {
            case  3:
                state = 6;
                continue;
            case  6:
            	revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
            return;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                switch (state) {

                // Stores the lsid text and moves to state 2, so a further text event before the
                // end tag is ignored by the default branch.
                case  1 :
                    eatText1(value);
                    state = 2;
                    return;
                case  3:
                    state = 6;
                    continue;

                case  6:
                	revertToParentFromText(value);
                    return;
                }
                // Text in states with no case is dropped.
                return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void eatText1(String value)
            throws SAXException
        {
            try {
                // Stores the text unchanged as the lsid, with no trimming or conversion; any
                // exception goes to handleParseConversionException.
                RoutineSetTypeImpl.this._Lsid = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
