/*
 * Looks up the class named edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures and uses one
 * RProteomicsMarshaller to unmarshal every entry of a fixed relative data directory from XML into
 * that class, one entry at a time; the first exception ends the run.
 */
package edu.duke.cabig.rproteomics.services.impl.test;

import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;

import java.io.File;

public class AxisSerializationTest {

    static Class scanFeaturesClass;

    public static void main(String[] args) throws Exception {

        RProteomicsMarshaller ob = new RProteomicsMarshaller();

        File testdir = new File("..\\JRProteomicsGridSkeletonValue-1.0\\data\\data_axis");

        //unmarshal every file in the directory
        File[] files = testdir.listFiles();

        for(int i=0; i < files.length; i++) {
            // The class is resolved by name only on the first pass and cached in the static field,
            // so later iterations reuse it; a ClassNotFoundException is rethrown as
            // NoClassDefFoundError with the same message.
            Class c = scanFeaturesClass;

            if(c == null) {
                try {
                    c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                scanFeaturesClass = c;
            }

            ob.unmarshalFromXML(c,files[i]);

        }
    }
}
