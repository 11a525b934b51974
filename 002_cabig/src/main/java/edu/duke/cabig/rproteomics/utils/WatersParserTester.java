package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.services.impl.parsers.WatersParser;

import java.io.File;

/**
 * Test that runs the WatersParser on an exported raw file.
 */

public class WatersParserTester extends BaseTestCase 
{    
    /**
     * Constructor
     * 
     * @param testName name of test
     */
    public WatersParserTester(String testName)
    {
        super(testName);
    }
        
    /**
     * The export and the output directory are the settings inpFile and dataDir, by default paths on
     * a UNC share. It asserts nothing and passes unless parseRawFile throws.
     */
    public void testWatersParser() throws Exception
    {
        File inpFile = new File(getTestValue("inpFile", "\\\\fileserver.example\\cabig\\dataRich\\spikeIn\\exports\\1_10.TXT"));
        File dataDir = new File(getTestValue("dataDir", "\\\\fileserver.example\\cabig\\dataRich\\spikeIn\\exports\\MSP3"));
        WatersParser wp = new WatersParser();
        
        wp.parseRawFile(inpFile,dataDir);
    }

    public static void main(String[] args) throws Exception
    {
        BaseTestCase.main(args);
    }
}
