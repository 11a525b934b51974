/*
 * Exercises OutputFileHolder on job result paths in three ways. It sorts holders by the cluster
 * number taken from the file name, and splits a mixed list into sorted GCT and CLU lists with
 * outputFileSorter. It also classifies single paths as clu, sorted gct or other files.
 */
package org.bradabex.cabig.util.test;

import java.util.ArrayList;
import java.util.Collections;

import junit.framework.TestCase;

import org.bradabex.cabig.util.OutputFileHolder;

public class OutputFileHolderTest extends TestCase {
	
	public void testSort(){
        // The first holder is built from a full URL and the others from relative paths; the
        // assertions expect the cluster number to be read from the file name in both cases.
        OutputFileHolder outputFile1 = new OutputFileHolder("http://gp-server.example:8080/gp/jobResults/3/foo.1.clu");
		OutputFileHolder outputFile2 = new OutputFileHolder("jobResults/3/foo.2.clu");
		OutputFileHolder outputFile3 = new OutputFileHolder("jobResults/3/foo.3.clu");


		ArrayList<OutputFileHolder> al = new ArrayList<OutputFileHolder>();
		// Added in the order 2, 1, 3, so the assertions show whether Collections.sort puts the
		// holders in cluster-number order.
		al.add(outputFile2);
		al.add(outputFile1);
		al.add(outputFile3);
		
		Collections.sort(al);
		
		assertEquals(1, al.get(0).getClusterNumber());
		assertEquals(2, al.get(1).getClusterNumber());
		assertEquals(3, al.get(2).getClusterNumber());

	}
    public void testClusterFileSorter() {
        OutputFileHolder outputFile1 = new OutputFileHolder("jobResults/3/foo.1.clu");
        assertEquals(1, outputFile1.getClusterNumber());
        
        OutputFileHolder outputFile2 = new OutputFileHolder("jobResults/3/foo.2.clu");
        
        OutputFileHolder outputFile3 = new OutputFileHolder("jobResults/3/foo.3.clu");
        
        OutputFileHolder outputFile4 = new OutputFileHolder("jobResults/3/foo.srt.1.gct");
        
        OutputFileHolder outputFile5 = new OutputFileHolder("jobResults/3/foo.srt.2.gct");
        
        OutputFileHolder outputFile6 = new OutputFileHolder("jobResults/3/foo.srt.3.gct");

        // This name has no srt segment; seven inputs giving three GCT and three CLU entries means
        // it ends up in neither output list.
        OutputFileHolder outputFile7 = new OutputFileHolder("jobResults/3/foo.1.gct");
        
        ArrayList<OutputFileHolder> al = new ArrayList<OutputFileHolder>();
        al.add(outputFile2);
        al.add(outputFile6);
        al.add(outputFile4);
        al.add(outputFile1);
        al.add(outputFile5);
        al.add(outputFile3);
        al.add(outputFile7);
        
        ArrayList<OutputFileHolder> outputGctFiles = new ArrayList<OutputFileHolder>();
        ArrayList<OutputFileHolder> cluFiles = new ArrayList<OutputFileHolder>();
        // outputFileSorter fills the two lists passed in rather than returning new ones, and is
        // expected to sort each list by cluster number.
        OutputFileHolder.outputFileSorter(al, outputGctFiles, cluFiles);
        
        assertEquals(3, outputGctFiles.size());
        assertEquals(3, cluFiles.size());
        
        assertEquals(1, outputGctFiles.get(0).getClusterNumber());        
        assertEquals(2, outputGctFiles.get(1).getClusterNumber());        
        assertEquals(3, outputGctFiles.get(2).getClusterNumber());
        
        assertEquals(1, cluFiles.get(0).getClusterNumber());
        assertEquals(2, cluFiles.get(1).getClusterNumber());
        assertEquals(3, cluFiles.get(2).getClusterNumber());

        assertEquals("foo.1.clu", outputGctFiles.get(0).getName());

    }

    public void testClusterFileSorterNullArg() {
        // Only checks that a null input list goes through without throwing; the assertion after it
        // always passes.
        OutputFileHolder.outputFileSorter(null, new ArrayList<OutputFileHolder>(), new ArrayList<OutputFileHolder>());
        assertTrue(true);
    }

    public void testIsCluFile() {
        // A trailing extension such as .bar is still expected to be classified by the .clu or
        // .srt.N.gct part of the name.
        OutputFileHolder ofh = new OutputFileHolder("jobResults/3/foo.1.clu.bar");
        assertTrue(ofh.isCluFile());
    }

    public void testIsGctFile() {
        OutputFileHolder ofh = new OutputFileHolder("jobResults/3/foo.srt.1.gct.bar");
        assertTrue(ofh.isGctSrtFile());
    }

    public void testIsOtherFile() {
        OutputFileHolder ofh = new OutputFileHolder("jobResults/3/stderr.txt");
        assertTrue(ofh.isOtherFile());
    }

}
