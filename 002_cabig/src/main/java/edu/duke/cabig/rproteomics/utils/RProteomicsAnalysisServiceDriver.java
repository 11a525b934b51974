/*
 * Runs one named analysis routine of RProteomicsAnalysisServiceImpl from the command line. main
 * configures the service from nine positional arguments and collects any further arguments as LSID
 * strings. It then looks up a public method of that name taking a String[], calls it by
 * reflection, and prints the LSIDs it returns.
 */
package edu.duke.cabig.rproteomics.utils;

import edu.duke.cabig.rproteomics.services.impl.RProteomicsAnalysisServiceImpl;

import java.io.File;
import java.lang.reflect.Method;

public class RProteomicsAnalysisServiceDriver {
        public static void main (String [] args)
                      throws Exception {

                String routineName    = null;
                String dbServer       = null;
                String dbCollection   = null;
                String dataProperties = null;
                String [] sLSID = (String []) null; 
                String [] retLSID;
                int      sizeofArray = 0;
                RProteomicsAnalysisServiceImpl server = new RProteomicsAnalysisServiceImpl();
                int size = args.length;
                // Positional arguments: routine name, base dir, oss dll, oss source, R command,
                // source dir, db collection, db server, data directory. LSIDs follow from index 9
                // onward. For example, 11 arguments give an LSID array of length 2.
                if(size > 8){
                        routineName    = args[0];
                        String baseDir = args[1];
                        String ossDll  = args[2];
                        String ossSource = args[3];
                        String rCmd    = args[4];
                        String sourceDir = args[5];
                        dbCollection   = args[6];
                        dbServer       = args[7];
                        dataProperties = args[8];

                        server.setBaseDir(new File(baseDir));
                        server.setOssDll(new File(ossDll));
                        server.setOssSource(new File(ossSource));
                        server.setRCmd(new File(rCmd));
                        server.setSourceDir(new File(sourceDir));
                        server.setDbCollection(dbCollection);
                        server.setDbServer(dbServer);
                        server.setDataDir(new File(dataProperties));
                        sLSID = new String  [size-9];
                        System.out.println("LSIDs to be extracted from database:");
                        for(int i=9; i<size; i++)
  					{ 
						sLSID [i-9] = args[i];
						System.out.println("sLSID["+(i-9)+"] = " + sLSID [i-9]);
					}
                }
                else{
                        System.out.println("Please enter all arguments, R routine name followed by LSID(s)!");
                        System.out.println("Please refer to accompanying documentation!");
                        return;
                }
                // invoke the named routine by reflection, passing the LSID array

                Class serverClass = (Class) server.getClass();
                // getMethod finds only public methods with exactly one String[] parameter and
                // throws NoSuchMethodException otherwise; the array is wrapped in an Object[] so
                // it arrives as that single argument rather than being spread.
                Method m = serverClass.getMethod( routineName, new Class[] {String[].class});
                // Exceptions from the routine arrive wrapped in InvocationTargetException and
                // leave main; a return value that is not a String[] fails the cast. A null or
                // empty result prints no LSID list.
                retLSID = (String []) m.invoke( server, new Object[] { sLSID });                
   			if(retLSID != null){
				sizeofArray = retLSID.length;
				if(sizeofArray > 0) {
					System.out.println("\nLSIDs entered into database:");
					for(int j =0; j<sizeofArray;j++)
						System.out.println("retLSID["+j+"] = "+retLSID[j]);
				}
			}
                // Reached whenever the routine returns without throwing, whether or not it
                // returned any LSIDs.
                System.out.println("\nAll tasks completed successfully!\n");
        }  	
}
