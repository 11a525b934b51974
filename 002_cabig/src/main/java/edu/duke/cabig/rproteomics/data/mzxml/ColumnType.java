/*
 * Extends the empty SeparationTechniqueType, so a column can be used wherever that type is
 * expected. It adds a list of events, each holding a percentage, a time string and flow and
 * temperature value objects.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

import java.util.List;

public interface ColumnType extends edu.duke.cabig.rproteomics.data.mzxml.SeparationTechniqueType{

    /**
     * Raw List with no setter, so callers must cast each entry.
     */
    List getEvent();

    public interface EventType {


        List getNameValue();

        /**
         * Primitive float, so an unset value cannot be reported as null.
         */
        float getPercentageB();

        void setPercentageB(float value);

        String getTime();

        void setTime(String value);

        FlowType getFlow();

        void setFlow(FlowType value);

        CelsiusDegreeType getCelsiusDegree();

        void setCelsiusDegree(CelsiusDegreeType value);



        public interface CelsiusDegreeType {

            float getValue();

            void setValue(float value);

        }



        /**
         * The numeric flow and its unit are kept as separate properties.
         */
        public interface FlowType {

            float getValue();

            void setValue(float value);

            String getUnit();

            void setUnit(String value);

        }}

}
