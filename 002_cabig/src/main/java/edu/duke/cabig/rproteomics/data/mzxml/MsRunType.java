/*
 * Describes one run as a tree of property interfaces: a scan count, start and end times as
 * strings, a SHA-1 string and a scan list. Nested types cover data processing, instrument, parent
 * files, separation and spotting. Repeated children are exposed only as raw Lists without setters,
 * while single children have getter and setter pairs. The nested types reuse OntologyEntryType,
 * SoftwareType, OperatorType and NamevalueType from this package.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

import java.math.BigInteger;
import java.util.List;

public interface MsRunType {

    /**
     * BigInteger gives an unbounded count. It is separate from the scan list, and nothing here
     * keeps the two in agreement.
     */
    BigInteger getScanCount();

    void setScanCount(BigInteger value);

    /**
     * Times are plain strings, and this interface enforces no format.
     */
    String getEndTime();

    void setEndTime(String value);

    /**
     * There is no setter, so the returned list is the only way this interface offers to change the
     * scans. Its entries need casting.
     */
    List getScan();

    SpottingType getSpotting();

    void setSpotting(SpottingType value);

    SeparationType getSeparation();

    void setSeparation(SeparationType value);

    String getStartTime();

    void setStartTime(String value);

    List getDataProcessing();

    List getParentFile();

    MsInstrumentType getMsInstrument();

    void setMsInstrument(MsInstrumentType value);

    /**
     * Held as a string; this interface neither computes nor checks it.
     */
    String getSha1();

    void setSha1(String value);



    /**
     * The processing flags and the intensity cutoff are primitives, so this interface cannot
     * report them as missing.
     */
    public interface DataProcessingType {


        boolean isSpotIntegration();

        void setSpotIntegration(boolean value);

        boolean isCentroided();

        void setCentroided(boolean value);

        SoftwareType getSoftware();

        void setSoftware(SoftwareType value);

        boolean isDeisotoped();

        void setDeisotoped(boolean value);

        /**
         * The entries are untyped, so check each one's type before casting, for example against
         * the nested Comment or ProcessingOperation interfaces.
         */
        List getProcessingOperationAndComment();

        float getIntensityCutoff();

        void setIntensityCutoff(float value);

        boolean isChargeDeconvoluted();

        void setChargeDeconvoluted(boolean value);





        /**
         * Element form of a comment, holding only a string value.
         */
        public interface Comment extends javax.xml.bind.Element {

            String getValue();

            void setValue(String value);

        }





        /**
         * Element form of a NamevalueType, adding no members.
         */
        public interface ProcessingOperation extends javax.xml.bind.Element,NamevalueType{





        }




    }





    /**
     * Ionisation, detector, resolution and model are plain OntologyEntryType pairs. The mass
     * analyzer and manufacturer use subtypes of it, so they can be passed wherever an
     * OntologyEntryType is expected.
     */
    public interface MsInstrumentType {

        OntologyEntryType getMsIonisation();

        void setMsIonisation(OntologyEntryType value);

        OntologyEntryType getMsDetector();

        void setMsDetector(OntologyEntryType value);

        MsMassAnalyzerType getMsMassAnalyzer();

        void setMsMassAnalyzer(MsMassAnalyzerType value);

        MsManufacturerType getMsManufacturer();

        void setMsManufacturer(MsManufacturerType value);

        SoftwareType getSoftware();

        void setSoftware(SoftwareType value);

        /**
         * Untyped like the other list getters, so entries need casting.
         */
        List getNameValueAndComment();

        OperatorType getOperator();

        void setOperator(OperatorType value);

        OntologyEntryType getMsResolution();

        void setMsResolution(OntologyEntryType value);

        OntologyEntryType getMsModel();

        void setMsModel(OntologyEntryType value);



        public interface MsMassAnalyzerType

                extends

                OntologyEntryType {





        }



        public interface NameValue extends NamevalueType,

                javax.xml.bind.Element {





        }



        public interface Comment extends

                javax.xml.bind.Element {

            String getValue();

            void setValue(String value);

        }



        public interface MsManufacturerType

                extends

                OntologyEntryType {





        }



    }





    /**
     * Describes a source file by name, type and SHA-1 string, plus a separate text value.
     */
    public interface ParentFileType {

        String getValue();

        void setValue(String value);

        String getFileType();

        void setFileType(String value);

        String getFileName();

        void setFileName(String value);

        String getFileSha1();

        void setFileSha1(String value);



    }





    /**
     * Holds only a raw list of techniques, with no single-item setter.
     */
    public interface SeparationType {

        List getSeparationTechnique();

    }





    public interface SpottingType {

        List getPlate();

        RobotType getRobot();

        void setRobot(RobotType value);



        /**
         * Grid size comes from the X and Y spot counts, and nothing checks the spot list against
         * them. For example, spotXCount 10 and spotYCount 8 describe 80 positions, but getSpot may
         * return any number of entries.
         */
        public interface PlateType {

            OntologyEntryType getPlateManufacturer();

            void setPlateManufacturer(OntologyEntryType value);

            List getSpot();

            BigInteger getSpotYCount();

            void setSpotYCount(BigInteger value);

            BigInteger getSpotXCount();

            void setSpotXCount(BigInteger value);

            BigInteger getPlateID();

            void setPlateID(BigInteger value);

            OntologyEntryType getPlateModel();

            void setPlateModel(OntologyEntryType value);

            SpottingType.PlateType.PatternType getPattern();

            void setPattern(SpottingType.PlateType.PatternType value);





            public interface PatternType {

                OntologyEntryType getSpottingPattern();

                void setSpottingPattern(OntologyEntryType value);

                SpottingType.PlateType.PatternType.OrientationType getOrientation();

                void setOrientation(SpottingType.PlateType.PatternType.OrientationType value);



                /**
                 * Orientation is given by naming two spots by their string IDs.
                 */
                public interface OrientationType {

                    String getFirstSpotID();

                    void setFirstSpotID(String value);

                    String getSecondSpotID();

                    void setSecondSpotID(String value);



                }



            }





            /**
             * Positions are strings while diameter is a BigInteger, so positions need parsing
             * before any arithmetic.
             */
            public interface SpotType {

                OntologyEntryType getMaldiMatrix();

                void setMaldiMatrix(OntologyEntryType value);

                String getSpotID();

                void setSpotID(String value);

                String getSpotXPosition();

                void setSpotXPosition(String value);

                String getSpotYPosition();

                void setSpotYPosition(String value);

                BigInteger getSpotDiameter();

                void setSpotDiameter(BigInteger value);




            }



        }





        /**
         * Time per spot is a string and dead volume a BigInteger; no units are part of this
         * interface.
         */
        public interface RobotType {

            OntologyEntryType getRobotModel();

            void setRobotModel(OntologyEntryType value);

            String getTimePerSpot();

            void setTimePerSpot(String value);

            BigInteger getDeadVolume();

            void setDeadVolume(BigInteger value);

            OntologyEntryType getRobotManufacturer();

            void setRobotManufacturer(OntologyEntryType value);



        }



    }



}
