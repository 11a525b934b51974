package edu.duke.cabig.rproteomics.data.util;

import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.MalformedLSIDException;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabaseException;
import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.routine.RoutineType;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.bind.JAXBException;

import org.projectmobius.common.MobiusException;

/**
 * provides mapping between analysis routine names and their lsids.
 * 
 */
public class AmlRoutineMap {
	/**
	 * lsidTable maps routine name to LSID and nameTable maps LSID back to name; both are filled
	 * together, so each is the reverse of the other.
	 */
	private Hashtable lsidTable = new Hashtable();
	private Hashtable nameTable = new Hashtable();

	/**
	 * obtain the mapping from an opened database for analysis routines.
	 * 
	 * @param db
	 * @throws MobiusException
	 * @throws RProteomicsDatabaseException
	 * @throws IOException
	 * @throws JAXBException
	 * @throws MalformedLSIDException
	 */
	public void mapNamesToLsids(RProteomicsDatabase db) throws MobiusException,
			RProteomicsDatabaseException, IOException, JAXBException,
			MalformedLSIDException {
		// Each LSID returned here names a routine set, and one set may hold many routines.
		String[] lsids = RProteomicsDatabase.getLSIDStrings(db.query("amlroutine", "/analysisRoutineSet/lsid"));
		for (int i = 0; i < lsids.length; i++) {
			AnalysisRoutineSet routineSet = (AnalysisRoutineSet) db
					.resolveLSID(new LSID(lsids[i]));
			for (Iterator routines = routineSet.getAnalysisRoutine()
					.iterator(); routines.hasNext();) {
				RoutineType routine = (RoutineType) routines.next();
				String lsid = routine.getLsid();
				String name = routine.getName();
				// Hashtable rejects null keys and values, so a routine without a name or LSID
				// throws mid-load and keeps the entries added so far. A repeated name or LSID
				// overwrites the earlier entry, and a second call adds to the tables without
				// clearing them.
				lsidTable.put(name, lsid);
				nameTable.put(lsid, name);
			}
		}
	}

	/**
	 * obtain the lsid of a routine initialized from a database.
	 * 
	 * @param routineName
	 * @return
	 */
	public String getLsid(String routineName) {
		// Returns null for an unknown name or before mapNamesToLsids has run.
		return (String) lsidTable.get(routineName);
	}
	/**
	 * obtain the name of a routine initialized from a database.
	 * @param lsid
	 * @return
	 */
	public String getName(String lsid) {
		return (String) nameTable.get(lsid);
	}
}
