/*
 * Holds one scan-features record and converts it to and from XML elements in the
 * rproteomics.cabig.duke.edu/1/scanFeatures namespace. Plain get/set methods fill the fields, and
 * serializeBody writes them as thirteen child elements in a fixed order. The inner Unmarshaller
 * reads the same thirteen elements back in that same order and writes each parsed value straight
 * into the fields of its enclosing instance. Five numeric fields carry a has_ flag that both
 * setters and the parser raise. The three serialize methods report any of these five whose flag is
 * still false; the optional lcRetentionTime is written only when its flag is set.
 */
package edu.duke.cabig.rproteomics.data.scanFeatures.impl;

import com.sun.msv.datatype.xsd.DateTimeType;
import com.sun.msv.verifier.DocumentDeclaration;

import edu.duke.cabig.rproteomics.data.runtime.AbstractUnmarshallingEventHandlerImpl;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallableObject;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingContext;
import edu.duke.cabig.rproteomics.data.runtime.UnmarshallingEventHandler;
import edu.duke.cabig.rproteomics.data.runtime.ValidatableObject;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializable;
import edu.duke.cabig.rproteomics.data.runtime.XMLSerializer;
import edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements the binding-runtime interfaces (unmarshallable, serializable, validatable) on top of
 * the AttributesType getters and setters, so one object serves both the data model and the XML
 * codec.
 */
public class AttributesTypeImpl implements AttributesType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

        /**
         * String and Calendar fields have no presence flag; null means "not set". For
         * processingStep and experimentalDataLSID, null also makes serializeBody leave the element
         * out.
         */
        protected String _PatientID;
        /**
         * Each primitive field is paired with a has_ flag because an int or double cannot be null;
         * the flag starts false and is raised by the setter or by a successful parse, and nothing
         * shown here ever lowers it again.
         */
        protected boolean has_BiologicalReplicate;
        protected int _BiologicalReplicate;
        protected String _Outcome;
        protected boolean has_TechnicalReplicate;
        protected int _TechnicalReplicate;
        protected boolean has_ScanStepSize;
        protected double _ScanStepSize;
        protected Calendar _Date;
        protected boolean has_ScanNumber;
        protected int _ScanNumber;
        protected boolean has_LcRetentionTime;
        protected double _LcRetentionTime;
        protected String _Project;
        protected boolean has_ScanStartPos;
        protected double _ScanStartPos;
        protected String _ProcessingStep;
        protected String _FractionNumber;
        protected String _ExperimentalDataLSID;
        /** Version marker class of the generated bindings. */
        public final static java.lang.Class version = (edu.duke.cabig.rproteomics.data.scanFeatures.impl.JAXBVersion.class);
        /**
         * Grammar shared by every instance, built on the first call to createRawValidator and
         * reused afterwards.
         */
        private static com.sun.msv.grammar.Grammar schemaFragment;
        /**
         * Returns the public interface type that getPrimaryInterface reports for this
         * implementation.
         */
        private final static Class PRIMARY_INTERFACE_CLASS() {
            return (edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType.class);
        }

        public String getPatientID() {
            return _PatientID;
        }

        public void setPatientID(String value) {
            _PatientID = value;
        }

        /**
         * Returns 0 when the value was never set; only has_BiologicalReplicate tells an explicit 0
         * from an unset field.
         */
        public int getBiologicalReplicate() {
            return _BiologicalReplicate;
        }

        /**
         * Setting any value, including 0, marks the field present, so serializeBody stops
         * reporting it as missing.
         */
        public void setBiologicalReplicate(int value) {
            _BiologicalReplicate = value;
            has_BiologicalReplicate = true;
        }

        public String getOutcome() {
            return _Outcome;
        }

        /**
         * No presence flag is kept, so passing null makes the field unset again.
         */
        public void setOutcome(String value) {
            _Outcome = value;
        }

        public int getTechnicalReplicate() {
            return _TechnicalReplicate;
        }

        public void setTechnicalReplicate(int value) {
            _TechnicalReplicate = value;
            has_TechnicalReplicate = true;
        }

        /**
         * Reads 0.0 until a value is set or parsed; has_ScanStepSize records whether that
         * happened.
         */
        public double getScanStepSize() {
            return _ScanStepSize;
        }

        public void setScanStepSize(double value) {
            _ScanStepSize = value;
            has_ScanStepSize = true;
        }

        public Calendar getDate() {
            return _Date;
        }

        /**
         * Stores the caller's Calendar object itself, so later changes the caller makes to it also
         * show through getDate and in serialized output.
         */
        public void setDate(Calendar value) {
            _Date = value;
        }

        public int getScanNumber() {
            return _ScanNumber;
        }

        /**
         * Marks scanNumber as present, which clears one of the five missing-value reports made
         * during serialization.
         */
        public void setScanNumber(int value) {
            _ScanNumber = value;
            has_ScanNumber = true;
        }

        public double getLcRetentionTime() {
            return _LcRetentionTime;
        }

        /**
         * lcRetentionTime is optional in the output: serializeBody writes its element only after
         * this setter or the parser has raised has_LcRetentionTime.
         */
        public void setLcRetentionTime(double value) {
            _LcRetentionTime = value;
            has_LcRetentionTime = true;
        }

        public String getProject() {
            return _Project;
        }

        public void setProject(String value) {
            _Project = value;
        }

        public double getScanStartPos() {
            return _ScanStartPos;
        }

        /**
         * Raising has_ScanStartPos here is what lets serialization pass the missing-value check
         * for scanStartPos.
         */
        public void setScanStartPos(double value) {
            _ScanStartPos = value;
            has_ScanStartPos = true;
        }

        public String getProcessingStep() {
            return _ProcessingStep;
        }

        /**
         * A null value here makes serializeBody skip the processingStep element.
         */
        public void setProcessingStep(String value) {
            _ProcessingStep = value;
        }

        public String getFractionNumber() {
            return _FractionNumber;
        }

        public void setFractionNumber(String value) {
            _FractionNumber = value;
        }

        public String getExperimentalDataLSID() {
            return _ExperimentalDataLSID;
        }

        /**
         * A null value here makes serializeBody skip the experimentalDataLSID element.
         */
        public void setExperimentalDataLSID(String value) {
            _ExperimentalDataLSID = value;
        }

        /**
         * Creates a new unmarshaller that can handle this element.
         */
        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
            // Each call returns a new state-machine handler bound to this object, so parsed values
            // land in this instance's fields rather than in a copy.
            return new Unmarshaller(context);
        }

        /**
         * Writes the thirteen child elements in the exact order the Unmarshaller expects;
         * reordering them here without changing the state machine would produce XML that this
         * class cannot read back.
         */
        public void serializeBody(XMLSerializer context)
            throws org.xml.sax.SAXException {
            // Missing required numbers are reported to the serializer but do not stop the method:
            // the element is still written below using the field's default value of 0 or 0.0.
            if (!has_BiologicalReplicate) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "BiologicalReplicate"));
            }
            if (!has_TechnicalReplicate) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "TechnicalReplicate"));
            }
            if (!has_ScanStepSize) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanStepSize"));
            }
            if (!has_ScanNumber) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanNumber"));
            }
            if (!has_ScanStartPos) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanStartPos"));
            }
            // Each element follows the same sequence: start the element, close the namespace
            // declarations and the attribute list (no attributes are written), emit the text, then
            // end the element.
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "project");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // A failure while turning a value into text is passed to
                // handlePrintConversionException together with the serializer, and the element is
                // still closed on the next step.
                context.text(_Project, "Project");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "patientID");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_PatientID, "PatientID");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "fractionNumber");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_FractionNumber, "FractionNumber");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "biologicalReplicate");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // Integers are printed through the standard JAXB DatatypeConverter, so the text
                // follows the XML Schema int lexical form that parseInt reads back in eatText7.
                context.text(DatatypeConverter.printInt(_BiologicalReplicate), "BiologicalReplicate");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "technicalReplicate");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_TechnicalReplicate), "TechnicalReplicate");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "date");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // The Calendar is rendered through the MSV dateTime type; eatText3 parses with the
                // same type, so both directions share one format.
                context.text(DateTimeType.theInstance.serializeJavaObject(_Date, null), "Date");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "outcome");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Outcome, "Outcome");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "scanNumber");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_ScanNumber), "ScanNumber");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            // processingStep is the first of three optional elements; it is written only when the
            // string is non-null, matching the skip state 24 in the Unmarshaller.
            if (_ProcessingStep!= null) {
                context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "processingStep");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_ProcessingStep, "ProcessingStep");
                } catch (Exception e) {
                    edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // The presence flag, not the value, decides output here: a retention time of 0.0 that
            // was set explicitly is still written.
            if (has_LcRetentionTime) {
                context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "lcRetentionTime");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(DatatypeConverter.printDouble(_LcRetentionTime), "LcRetentionTime");
                } catch (Exception e) {
                    edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // experimentalDataLSID is optional and is left out when null, matching skip state 30
            // in the Unmarshaller.
            if (_ExperimentalDataLSID != null) {
                context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "experimentalDataLSID");
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(_ExperimentalDataLSID, "ExperimentalDataLSID");
                } catch (Exception e) {
                    edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // scanStartPos and scanStepSize close the sequence and are always written, like the
            // other required elements.
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "scanStartPos");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printDouble(_ScanStartPos), "ScanStartPos");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("rproteomics.cabig.duke.edu/1/scanFeatures", "scanStepSize");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printDouble(_ScanStepSize), "ScanStepSize");
            } catch (Exception e) {
                edu.duke.cabig.rproteomics.data.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        /**
         * The type has no XML attributes, so this pass writes nothing and only repeats the same
         * five missing-value checks as serializeBody.
         */
        public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException {
            if (!has_BiologicalReplicate) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "BiologicalReplicate"));
            }
            if (!has_TechnicalReplicate) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "TechnicalReplicate"));
            }
            if (!has_ScanStepSize) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanStepSize"));
            }
            if (!has_ScanNumber) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanNumber"));
            }
            if (!has_ScanStartPos) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanStartPos"));
            }
        }

        /**
         * No namespace URIs are declared by this type; the method only repeats the five
         * missing-value checks.
         */
        public void serializeURIs(XMLSerializer context)
            throws org.xml.sax.SAXException {
            if (!has_BiologicalReplicate) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "BiologicalReplicate"));
            }
            if (!has_TechnicalReplicate) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "TechnicalReplicate"));
            }
            if (!has_ScanStepSize) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanStepSize"));
            }
            if (!has_ScanNumber) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanNumber"));
            }
            if (!has_ScanStartPos) {
                context.reportError(com.sun.xml.bind.serializer.Util.createMissingObjectError(this, "ScanStartPos"));
            }
        }

        /**
         * Reports the AttributesType interface rather than this implementation class.
         */
        public Class getPrimaryInterface() {
            return PRIMARY_INTERFACE_CLASS();
        }

        /**
         * Builds the grammar lazily and caches it in the static field, then wraps it in a fresh
         * regular-expression-based document declaration on every call, so each validator gets its
         * own declaration over the shared grammar.
         */
        public DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
        }

        // State machine walking the child elements in schema order;
        // states 24, 27 and 30 cover the optional elements and fall through when absent.
        public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl
        {


            /**
             * All handler state lives in the inherited state field, which the event methods below
             * advance.
             */
            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----------------------------------------");
            }

            /**
             * Lets a caller resume parsing from a chosen point in the element sequence instead of
             * from the first element.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState) {
                this(context);
                this.state = startState;
            }

            /**
             * Returns the enclosing record, the object whose fields the eatText methods fill.
             */
            public Object owner() {
                return AttributesTypeImpl.this;
            }

            /**
             * Each element uses three consecutive states: n waits for its start tag, n+1 waits for
             * its text, and n+2 waits for its end tag. The state then moves on to n+3, the next
             * element's start state. Thirteen elements give states 0 through 38, and 39 means the
             * sequence is finished.
             */
            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // The loop exists for the optional-element states: when they skip ahead they use
                // continue, so the same start tag is tested again against the next expected
                // element.
                while (true) {
                    switch (this.state) {
                        // A match saves the element's attributes on the context and moves to the
                        // text state; returning right away keeps the event from reaching the base
                        // handler.
                        case  0 :
                            if (("project" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return ;
                            }
                            // A start tag that is not the expected one breaks out of the switch
                            // and is handed to the base class's enterElement below.
                            break;
                        case  3 :
                            if (("patientID" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 4;
                                return ;
                            }
                            break;
                        case  6 :
                            if (("fractionNumber" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 7;
                                return ;
                            }
                            break;
                        case  9 :
                            if (("biologicalReplicate" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 10;
                                return ;
                            }
                            break;
                        case  12 :
                            if (("technicalReplicate" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 13;
                                return ;
                            }
                            break;
                        case  15 :
                            if (("date" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 16;
                                return ;
                            }
                            break;
                        case  18 :
                            if (("outcome" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 19;
                                return ;
                            }
                            break;
                        case  21 :
                            if (("scanNumber" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 22;
                                return ;
                            }
                            break;
                        // Worked example: after scanNumber the state is 24. If the next start tag
                        // is scanStartPos, it fails the test here and moves to 27, fails again and
                        // moves to 30, fails again and moves to 33, where it matches and the state
                        // becomes 34.
                        case  24 :
                            if (("processingStep" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 25;
                                return ;
                            }
                            // Without this skip a document that leaves out processingStep would
                            // fall through to the base handler instead of reaching the later
                            // elements.
                            state = 27;
                            continue;
                        case  27 :
                            if (("lcRetentionTime" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 28;
                                return ;
                            }
                            state = 30;
                            continue;
                        case  30 :
                            if (("experimentalDataLSID" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 31;
                                return ;
                            }
                            state = 33;
                            continue;
                        case  33 :
                            if (("scanStartPos" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 34;
                                return ;
                            }
                            // scanStartPos is required, so a mismatch here is not skipped but
                            // passed to the base handler.
                            break;
                        case  36 :
                            if (("scanStepSize" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.pushAttributes(__atts, true);
                                state = 37;
                                return ;
                            }
                            break;
                        // After scanStepSize closes, any further start tag belongs to the parent,
                        // so control is handed back to it together with the event.
                        case  39 :
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return ;
                    }
                    // Reached for every state without a case and for every failed required match;
                    // the event is left to the base class.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                    return ;
                }
            }

            /**
             * End tags close the element opened three states earlier: the saved attributes are
             * popped, and the state advances to the next element's start state.
             */
            public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (this.state) {
                        // State 2 is reached only after project's text has been consumed, so an
                        // end tag for project arriving directly in state 1 goes to the base
                        // handler instead.
                        case  2 :
                            if (("project" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                            break;
                        case  5 :
                            if (("patientID" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 6;
                                return ;
                            }
                            break;
                        case  8 :
                            if (("fractionNumber" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 9;
                                return ;
                            }
                            break;
                        case  11 :
                            if (("biologicalReplicate" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 12;
                                return ;
                            }
                            break;
                        case  14 :
                            if (("technicalReplicate" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 15;
                                return ;
                            }
                            break;
                        case  17 :
                            if (("date" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 18;
                                return ;
                            }
                            break;
                        case  20 :
                            if (("outcome" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 21;
                                return ;
                            }
                            break;
                        case  23 :
                            if (("scanNumber" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 24;
                                return ;
                            }
                            break;
                        // An end tag seen while still waiting for an optional element means that
                        // element is absent, so the state skips on through 27 and 30 to 33, where
                        // the base handler receives the event.
                        case  24 :
                            state = 27;
                            continue;
                        case  26 :
                            if (("processingStep" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 27;
                                return ;
                            }
                            break;
                        case  27 :
                            state = 30;
                            continue;
                        case  29 :
                            if (("lcRetentionTime" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 30;
                                return ;
                            }
                            break;
                        case  30 :
                            state = 33;
                            continue;
                        case  32 :
                            if (("experimentalDataLSID" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 33;
                                return ;
                            }
                            break;
                        case  35 :
                            if (("scanStartPos" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 36;
                                return ;
                            }
                            break;
                        case  38 :
                            if (("scanStepSize" == ___local)&&("rproteomics.cabig.duke.edu/1/scanFeatures" == ___uri)) {
                                context.popAttributes();
                                state = 39;
                                return ;
                            }
                            break;
                        // Once the sequence is complete, the end tag belongs to the enclosing
                        // element and is passed up to the parent handler.
                        case  39 :
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return ;
                        default:
                    }
                    // Any state not matched above, including required states whose tag differs, is
                    // delegated to the base implementation.
                    super.leaveElement(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Attribute events in the optional states also mean those elements are absent, so they
             * skip forward in the same way; state 39 gives the attribute to the parent.
             */
            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (this.state) {
                        case  24 :
                            state = 27;
                            continue;
                        case  27 :
                            state = 30;
                            continue;
                        case  30 :
                            state = 33;
                            continue;
                        case  39 :
                            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Mirrors enterAttribute: optional states are skipped, the finished state returns
             * control to the parent, and all else goes to the base class.
             */
            public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                while (true) {
                    switch (this.state) {
                        case  24 :
                            state = 27;
                            continue;
                        case  27 :
                            state = 30;
                            continue;
                        case  30 :
                            state = 33;
                            continue;
                        case  39 :
                            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                            return ;
                    }
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
                }
            }

            /**
             * Text is accepted only in each element's n+1 state; the matching eatText method
             * stores the value and the state advances to the end-tag state.
             */
            public void handleText(String value)
                throws SAXException
            {
                try {
                    while (true) {
                        switch (this.state) {
                            // The eatText numbers do not follow document order; for example
                            // project uses eatText6 and scanStepSize uses eatText1, so check this
                            // table when changing a mapping.
                            case  1 :
                                eatText6(value);
                                state = 2;
                                return ;
                            case  4 :
                                eatText5(value);
                                state = 5;
                                return ;
                            case  7 :
                                eatText9(value);
                                state = 8;
                                return ;
                            case  10 :
                                eatText7(value);
                                state = 11;
                                return ;
                            case  13 :
                                eatText11(value);
                                state = 14;
                                return ;
                            case  16 :
                                eatText3(value);
                                state = 17;
                                return ;
                            case  19 :
                                eatText13(value);
                                state = 20;
                                return ;
                            case  22 :
                                eatText2(value);
                                state = 23;
                                return ;
                            // Text arriving where processingStep might start means the optional
                            // elements are absent; the state skips forward until 33, which has no
                            // text case.
                            case  24 :
                                state = 27;
                                continue;
                            case  25 :
                                eatText4(value);
                                state = 26;
                                return ;
                            case  27 :
                                state = 30;
                                continue;
                            case  28 :
                                eatText10(value);
                                state = 29;
                                return ;
                            case  30 :
                                state = 33;
                                continue;
                            case  31 :
                                eatText12(value);
                                state = 32;
                                return ;
                            case  34 :
                                eatText8(value);
                                state = 35;
                                return ;
                            case  37 :
                                eatText1(value);
                                state = 38;
                                return ;
                            // After the sequence ends, text is passed to the parent handler.
                            case  39 :
                                revertToParentFromText(value);
                                return ;
                            default:
                        }
                        // Text in any other state, such as state 3 between the project and
                        // patientID elements, leaves the loop here and is dropped without an
                        // error.
                        break;
                    }
                } catch (RuntimeException e) {
                    // A runtime failure raised while handling text is turned into the handler's
                    // unexpected-text report rather than escaping.
                    handleUnexpectedTextException(value, e);
                }
            }

            /**
             * Collapses whitespace before parsing so that surrounding spaces or line breaks do not
             * break the double conversion.
             */
            private void eatText1(String value)
                throws SAXException
            {
                try {
                    _ScanStepSize = DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    // The flag is raised only after parsing succeeds; if parsing throws, it stays
                    // false, and later serialization reports the field as missing.
                    has_ScanStepSize = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText2(String value)
                throws SAXException
            {
                try {
                    // The parsed int replaces any earlier value; a failed parse leaves both the
                    // old value and has_ScanNumber unchanged.
                    _ScanNumber = DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_ScanNumber = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText3(String value)
                throws SAXException
            {
                try {
                    // No presence flag is set for the date; on a parse failure _Date keeps its
                    // earlier value, which may be null.
                    _Date = ((Calendar) DateTimeType.theInstance.createJavaObject(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value), null));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText4(String value)
                throws SAXException
            {
                try {
                    // String elements are stored exactly as received, with no whitespace
                    // collapsing, unlike the numeric fields.
                    _ProcessingStep = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText5(String value)
                throws SAXException
            {
                try {
                    // The patient ID text is kept verbatim, leading and trailing whitespace
                    // included.
                    _PatientID = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText6(String value)
                throws SAXException
            {
                try {
                    // Stores project text as is; a plain assignment cannot fail, so the catch here
                    // never runs.
                    _Project = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText7(String value)
                throws SAXException
            {
                try {
                    // Whitespace is collapsed before parseInt, so text such as " 3 " yields 3 and
                    // raises has_BiologicalReplicate.
                    _BiologicalReplicate = DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_BiologicalReplicate = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText8(String value)
                throws SAXException
            {
                try {
                    // The start position is parsed like the other doubles; on failure the error is
                    // reported and has_ScanStartPos stays as it was.
                    _ScanStartPos = DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_ScanStartPos = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText9(String value)
                throws SAXException
            {
                try {
                    // fractionNumber is a string in this model, so no numeric parse is done and
                    // its text is kept verbatim.
                    _FractionNumber = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText10(String value)
                throws SAXException
            {
                try {
                    // Setting has_LcRetentionTime here is what makes serializeBody write the
                    // optional lcRetentionTime element back out.
                    _LcRetentionTime = DatatypeConverter.parseDouble(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_LcRetentionTime = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText11(String value)
                throws SAXException
            {
                try {
                    // The technical replicate value replaces any earlier one and is marked present
                    // only when the int parse succeeds.
                    _TechnicalReplicate = DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                    has_TechnicalReplicate = true;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText12(String value)
                throws SAXException
            {
                try {
                    // A stored value makes serializeBody write experimentalDataLSID back out,
                    // since the output check is only for non-null.
                    _ExperimentalDataLSID = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

            private void eatText13(String value)
                throws SAXException
            {
                try {
                    // The outcome text is stored unchanged; like the other strings, it has no
                    // presence flag.
                    _Outcome = value;
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
            }

        }

}
