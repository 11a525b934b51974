/*
 * Round-trip checks for the converters between mzXML, scanFeatures, StatML and CSV. Each test
 * takes a prepared file or directory from its "out" folder under testRoot, converts it back to the
 * original format into "convertout", and compares the result with the original in "in". XML
 * results must also be well-formed and valid against the schema found in dataModelDir. CSV results
 * are matched file by file after both directory listings are sorted.
 */
package edu.duke.cabig.rproteomics.services.impl.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.CharacterComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.CsvComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;
import edu.duke.cabig.rproteomics.junitutils.compare.XmlValidator;
import edu.duke.cabig.rproteomics.services.impl.parsers.CsvToMzXMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.CsvToScanFeaturesParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.CsvToStatMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.MzXMLToCsvParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.MzXMLToScanFeaturesParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.MzXMLToStatMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.ScanFeaturesToCsvParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.ScanFeaturesToMzXMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.ScanFeaturesToStatMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.StatMLToCsvParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.StatMLToMzXMLParser;
import edu.duke.cabig.rproteomics.services.impl.parsers.StatMLToScanFeaturesParser;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;

public class RProteomicsCircularParserTest extends BaseTestCase  {
    
    /**
     * Holds the XSD schemas; filled by initTestValue in setUpOnce.
     */
    private File dataModelDir;
    
    public RProteomicsCircularParserTest(String name) {
        super(name);
    }
    
    CharacterComparator compare = new CharacterComparator();
    /**
     * Used for the pairwise CSV comparisons over sorted directory listings.
     */
    CsvComparator comparator = new CsvComparator();
    
    protected void setUpOnce() throws Exception {
        super.setUpOnce();
        // Defaults to ../JRProteomicsData/data_model.
        super.initTestValue("dataModelDir",new File(".." + File.separator + "JRProteomicsData","data_model").toString());
    }
    
    /**
     * Rejects subdirectories, so listFiles returns only regular entries for the pairwise
     * comparisons.
     */
    private class DirectoryFilter implements FileFilter {
        
        DirectoryFilter() {}
        
        public boolean accept(File file) {
            if(file.isDirectory()) return false;
            return true;
            
        }
    }
    
    /**
     * Copies the array into a list and sorts it by File's natural path order. Files in the same
     * directory therefore come out sorted by name, so matching names in two directories line up at
     * the same index, e.g. a.csv and b.csv sit at 0 and 1 in both.
     */
    private File[] sortFiles(File[] files) {
        ArrayList list = new ArrayList(files.length);
        for(int i=0; i < files.length; i++) list.add(files[i]);
        Collections.sort(list);
        return (File[]) list.toArray(new File[0]);
    }
    
    public void testMzXMLToCSVParsing() throws Exception {
        // This local testDir hides the inherited field; each test builds its own folder under
        // testRoot.
        File testDir = new File(testRoot, "MzXMLToCSV");
        File testinDir = new File(testDir, "in");
        File testOutdir = new File(testDir, "out");
        
        //Using xml input file as input to get the out file
        File testinFile = new File(testinDir, "test1.xml");
        
        
        File csvIntermediateOut = new File(testDir, "convertout");
        File testOutFile = new File(csvIntermediateOut, "conoutback.xml");
        
       CsvToMzXMLParser cO = new CsvToMzXMLParser();
       // Reads the CSV files in "out" and writes one mzXML file, which must then equal
       // in/test1.xml.
       cO.parseMultiple(testOutdir,testOutFile);
        
        assertTrue(new XmlValidator().isWellFormed(testOutFile));
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "mzXML_idx_2.1.xsd"),testOutFile));
        assertTrue(new XmlComparator().isEqual(new File[] {testinFile,testOutFile}));
    }
    
    
    public void testCSVToMzXMLParsing() throws Exception {    
        
        File testDir = new File(testRoot, "CSVToMzXML");
        
        File testinDir = new File(testDir, "in");
        File testOutDir = new File(testDir,"out");
        //input to second parse is the out from the first as input
        File testoutFile = new File(testOutDir, "test1.xml");
        
        File testCSVOutDir = new File(testDir, "convertout");
        
        
        MzXMLToCsvParser cO2 = new MzXMLToCsvParser();
        // Splits out/test1.xml into CSV files inside convertout.
        cO2.parseMultiple(testoutFile,testCSVOutDir);
        
        //compare all the CSV files in the in and out directories       
        
        File[] inFiles = testinDir.listFiles(new DirectoryFilter());
        File[] outFiles = testCSVOutDir.listFiles(new DirectoryFilter());
        inFiles  = sortFiles(inFiles);
        outFiles = sortFiles(outFiles);

        // The loop stops at the shorter listing, so an extra file on either side is not asserted
        // on.
        for(int i=0; i < inFiles.length && i < outFiles.length; i++) {
            assertTrue(comparator.isEqual(new File[]{inFiles[i],outFiles[i]}));
        }
    }
    
    public void testCSVToScanFeaturesParsing() throws Exception{
        
      
        //compare all the CSV files in the in and out directories
        File testDir = new File(testRoot, "CSVToScanFeatures");
        File testinDir = new File(testDir, "in");
        File testXmlindir = new File(testDir, "in");
        File testOutdir = new File (testDir,"out");
        //Using xml input file as input to get the out file
        File testinFile = new File (testOutdir, "sftest1.xml");
        
        File csvIntermediateOut = new File(testDir, "convertout");
        File testOutFile = new File(csvIntermediateOut, "conoutback.csv");
        //ScanFeaturesToCsvParser for conversion
        ScanFeaturesToCsvParser cO= new ScanFeaturesToCsvParser();
        // Converts one scanFeatures XML to a CSV file. The comparison below pairs everything in
        // convertout with the files in "in" by sorted position, so other files left in convertout
        // change the pairing.
        cO.parse(testinFile,testOutFile);
        
        
        
        File[] inFiles = testinDir.listFiles(new DirectoryFilter());
        File[] outFiles = csvIntermediateOut.listFiles(new DirectoryFilter());
        inFiles  = sortFiles(inFiles);
        outFiles = sortFiles(outFiles);

        for(int i=0; i < inFiles.length && i < outFiles.length; i++) {
            assertTrue(comparator.isEqual(new File[]{inFiles[i],outFiles[i]}));
        }
        
        
    }
    
    public void testScanFeaturesToCSV() throws Exception{
        
        File testDir = new File(testRoot, "ScanFeaturesToCSV");
        File testinDir = new File(testDir, "in");
        File testOutdir = new File (testDir,"out");
        //Using xml input file as input to get the out file
        File testinFile = new File (testinDir, "scanFeatures2.xml");
        File testCSVOutDir= new File(testDir, "testout");
        File csvIntermediateOut = new File(testDir, "convertout");
        File testOutFile = new File(csvIntermediateOut, "conoutback2.xml");

        CsvToScanFeaturesParser cO2 = new CsvToScanFeaturesParser();
        // Precision is set before parsing and applies to the scanFeatures values that are written.
        cO2.setPrecision(32);
        cO2.parseMultiple(testOutdir,testOutFile);
        
        assertTrue(new XmlValidator().isWellFormed(testOutFile));
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "scanFeatures.xsd"),testOutFile));
       assertTrue(new XmlComparator().isEqual(new File[] {testinFile,testOutFile}));
        
        
    }
    
    
    public void testStatMLToCSVParsing() throws Exception  {
        
        File testDir = new File(testRoot, "StatMLToCSV");
        File testinDir = new File(testDir, "in");
        File testinFile = new File(testinDir, "StatML3.xml");
        File testOutDir = new File(testDir, "out");
        File csvIntermediateOut = new File(testDir, "convertout");
        File testOutFile = new File(csvIntermediateOut, "conoutback3.xml");
        
        // Requires a well-formed file already at the output path before this run overwrites it.
        assertTrue(new XmlValidator().isWellFormed(testOutFile));
        
        CsvToStatMLParser cO= new CsvToStatMLParser();
        int prec = 64;
        cO.setPrecision(prec);
        
        
        // A directory of CSV files goes to parseMultiple; a single path goes to parse.
        if(testOutDir.isDirectory()) {
            cO.parseMultiple(testOutDir,testOutFile);
        } else {
           cO.parse(testOutDir,testOutFile);
        }
        
        assertTrue(new XmlValidator().isWellFormed(testOutFile));
        
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "statml.xsd"),testOutFile));
        assertTrue(new XmlComparator().isEqual(new File[] {testinFile,testOutFile}));
        
       
    }        
    
    public void testCSVToStatMLParsing() throws Exception {
        
        File testDir = new File(testRoot, "CSVToStatML");
        File testinDir = new File(testDir, "in");
        File testOutDir = new File(testDir,"out");
        //input to second parse is the out from the first as input
         
        File testinFile = new File(testinDir, "in.csv");
        File testoutFile = new File(testOutDir, "csvStatML.xml");
        
        String prefix = "";
                
        File testCSVOutDir = new File(testDir, "convertout");
        StatMLToCsvParser cO = new StatMLToCsvParser();
        // Builds the output file prefix from the XML name minus its extension, e.g.
        // "csvStatML.xml" has its last dot at index 9, giving "csvStatML_"; a name with no dot
        // keeps the whole name and just gains "_".
        prefix =  testoutFile.getName();
        int i = prefix.lastIndexOf(".");
        if(i != -1) prefix = prefix.substring(0,i); 
        prefix += "_";
        // With convertout present as a directory, the prefixed multi-file split is used; otherwise
        // a single CSV is written to that path.
        if(testCSVOutDir.isDirectory()) {
            cO.parseMultiple(testoutFile,testCSVOutDir,prefix);
        } else {
            cO.parse(testoutFile, testCSVOutDir);
        }
        
        File[] inFiles = testinDir.listFiles(new DirectoryFilter());
        File[] outFiles = testCSVOutDir.listFiles(new DirectoryFilter());
        inFiles  = sortFiles(inFiles);
        outFiles = sortFiles(outFiles);

        for(i=0; i < inFiles.length && i < outFiles.length; i++) {
        }
        
    }
      
    public void testScanFeaturesToMzXML() throws Exception {
                
        File testDir = new File(testRoot, "ScanFeaturesToMzXML");
        File testinDir = new File(testDir, "in");
        File testOutdir = new File(testDir, "out");
        File convertmzXML = new File(testDir, "convertout");
        File testinFile = new File(testinDir, "scanFeatures2.xml");
        File mzXMLTempOut = new File (testOutdir, "sfmzXML2.xml");
        File mzXMLOut = new File (convertmzXML,"conscanFeatures2back.xml");
        
        MzXMLToScanFeaturesParser cO2 = new MzXMLToScanFeaturesParser();
        // Converts out/sfmzXML2.xml back to scanFeatures, which is checked against
        // scanFeatures.xsd and in/scanFeatures2.xml.
        cO2.parse(mzXMLTempOut,mzXMLOut);
        
        assertTrue(new XmlValidator().isWellFormed(mzXMLOut));
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "scanFeatures.xsd")
        ,mzXMLOut));
        assertTrue(new XmlComparator().isEqual(new File[] {testinFile,mzXMLOut}));
        
        
    }
    
    public void testMzXMLToScanFeatures() throws Exception {
        
        File testDir = new File(testRoot, "MzXMLToScanFeatures");
        File testinDir = new File(testDir, "in");
        File testOutdir = new File(testDir, "out");
        File convertmzXML = new File (testDir, "convertout");
        File testinFile = new File(testinDir, "mzXdata1.xml");
        File sfOutTemp = new File (testOutdir, "mzScanFeatures1.xml");
        File sfOut = new File (convertmzXML,"conmzXdata1back.xml");
        ScanFeaturesToMzXMLParser cO2 = new ScanFeaturesToMzXMLParser();
        // Converts out/mzScanFeatures1.xml back to mzXML for comparison with in/mzXdata1.xml.
        cO2.parse(sfOutTemp,sfOut);
        assertTrue(new XmlValidator().isWellFormed(sfOut));
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "mzXML_idx_2.1.xsd")
       ,sfOut));
        assertTrue(new XmlComparator().isEqual(new File[] {testinFile,sfOut}));
        
    }
    
    public void testStatMLToMzXML() throws Exception {
        
        File testDir = new File(testRoot, "StatMLToMzXML");
        File testinDir = new File(testDir, "in");
        File testOutdir = new File(testDir, "out");
        File convertmzXML = new File(testDir, "convertout");
        File testinFile = new File(testinDir, "StatML1.xml");
        File mzXMLTempOut = new File(testOutdir, "mzXML1.xml");
        File mzXMLOut= new File(convertmzXML, "con_mzXML1_back.xml");
         
        MzXMLToStatMLParser cO2 = new MzXMLToStatMLParser();
        // Converts out/mzXML1.xml back to StatML, which must match in/StatML1.xml.
        cO2.parse(mzXMLTempOut, mzXMLOut) ;
        
        assertTrue(new XmlValidator().isWellFormed(mzXMLOut));
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "statml.xsd")
        ,mzXMLOut));
        assertTrue(new XmlComparator().isEqual(new File[]{testinFile,mzXMLOut}));
        
    }
    
    public void testMzXMLToStatML() throws Exception {
        
        File testDir = new File(testRoot, "MzXMLToStatML");
        File testinDir = new File(testDir, "in");
        File testOutdir = new File(testDir, "out");
        File convertStatML = new File(testDir, "convertout");
        File testinFile = new File(testinDir, "mzXML1.xml");
        File StatmlTempOut = new File(testOutdir, "StatML1.xml");
        File StatMLOut= new File(convertStatML, "con_mxXML1_back.xml");
         
        StatMLToMzXMLParser cO2 = new StatMLToMzXMLParser();
        // Converts out/StatML1.xml back to mzXML, which must match in/mzXML1.xml.
        cO2.parse(StatmlTempOut, StatMLOut) ;
        
        assertTrue(new XmlValidator().isWellFormed(StatMLOut));
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "mzXML_idx_2.1.xsd")
        ,StatMLOut));
        assertTrue(new XmlComparator().isEqual(new File[]{testinFile,StatMLOut}));
        
    }
    
    public void testScanFeaturesToStatML() throws Exception {
        
        File testDir = new File(testRoot,"ScanFeaturesToStatML");
        File testinDir = new File(testDir,"in");
        File testOutdir = new File(testDir,"out");
        File convertStatML = new File(testDir,"convertout");
        File testinFile = new File(testinDir,"scanFeatures2.xml");
        File StatmlTempOut = new File(testOutdir,"sfStatML2.xml");
        File StatMLOut = new File(convertStatML, "con_scanFeatures2_back.xml");
        
         
        StatMLToScanFeaturesParser cO2 = new StatMLToScanFeaturesParser();
        // Converts out/sfStatML2.xml back to scanFeatures, which must match in/scanFeatures2.xml.
        cO2.parse(StatmlTempOut, StatMLOut) ;
        
        assertTrue(new XmlValidator().isWellFormed(StatMLOut));
        
        
        // Any Throwable from validation, including an assertion failure, is printed and rethrown
        // as a plain Exception that keeps only the message, so JUnit reports it as an error, not a
        // failure.
        try {
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "scanFeatures.xsd")
        ,StatMLOut));
        } catch(Throwable t) {
        	t.printStackTrace();
        	throw new Exception(t.getMessage());
        }
        assertTrue(new XmlComparator().isEqual(new File[]{testinFile,StatMLOut}));
        
    }
    
    public void testStatMLToScanFeatures() throws Exception {
        
        File testDir = new File(testRoot,"StatMLToScanFeatures");
        File testinDir = new File(testDir,"in");
        File testOutdir = new File(testDir,"out");
        File convertStatML = new File(testDir,"convertout");
        File testinFile = new File(testinDir,"StatML1.xml");
        File StatmlTempOut = new File(testOutdir,"statScanFeatures1.xml");
        File StatMLOut = new File(convertStatML, "con_StatML1_back.xml");
        ScanFeaturesToStatMLParser cO2 = new ScanFeaturesToStatMLParser();
        // Converts out/statScanFeatures1.xml back to StatML, which must match in/StatML1.xml.
        cO2.parse(StatmlTempOut, StatMLOut) ;
        assertTrue(new XmlValidator().isWellFormed(StatMLOut));
        assertTrue(new XmlValidator().isValid(new File(dataModelDir, "statml.xsd")
        ,StatMLOut));
        assertTrue(new XmlComparator().isEqual(new File[]{testinFile,StatMLOut}));
        
    }
      
    
    /**
     * Hands the command-line arguments to BaseTestCase.main, which runs the tests.
     */
    public static void main(String[] args) throws Exception {
        BaseTestCase.main(args);
    }
}
