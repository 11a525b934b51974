package edu.duke.cabig.rproteomics.services.impl;

import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeaturesType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueBase64Type;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.AttributesTypeImpl;
import edu.duke.cabig.rproteomics.junitutils.util.XmlUtils;
import edu.duke.cabig.rproteomics.services.RProteomicsDataService;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.xml.rpc.ServiceException;

import org.projectmobius.common.MobiusException;

/**
 * Implementation of RProteomicsDataService interface
 *  
 */
public class RProteomicsDataServiceImpl extends RProteomicsServiceImpl implements
        RProteomicsDataService {

	private RProteomicsDatabase db;
	private String hostName, dbUrl, collection;
	private File dataDir;
	
	public RProteomicsDataServiceImpl() {
		this(null, null, null);
	}
	
	public RProteomicsDataServiceImpl(String dbUrl, String collection, File dataDir) {
		this.collection = collection;
		this.dbUrl = dbUrl;
		this.dataDir = dataDir;
	}
	
	public void init(Object context) throws ServiceException {
		super.init(context);
        try {
        	startup();
        }
        catch ( Exception e ) {
        	e.printStackTrace();
            throw new ServiceException(e);
        }
	}
	
	public void startup() throws Exception {
		System.out.println("Starting up RProteomicsDataService");
		System.out.println("  collection=" + collection);
		System.out.println("  dbUrl=" + dbUrl);
		this.db = new RProteomicsDatabase(collection, dbUrl, dataDir);
		db.open();
		System.out.println("  successfully opened");
	}

	public void shutdown() throws Exception {
		db.close();
		this.db = null;
	}
	
	/** Inserts a wrapped object into the database
	 * @param type word indicating object type
	 * @param xml xml string representing the object
	 * @return LSID of the inserted object
	 * @throws RemoteException
	 */
	public String insert(String type, String xml) throws RemoteException {
		try {
			Class cl = null;
			
			if (type.equalsIgnoreCase("scanfeatures")) {
				cl = ScanFeatures.class;
			}
			else if (type.equalsIgnoreCase("aml_run") 
					|| type.equalsIgnoreCase("amlrun")) {
				cl = AnalysisRunSet.class;
			}
			else if (type.equalsIgnoreCase("aml_routine") 
					|| type.equalsIgnoreCase("amlroutine")) {
				cl = AnalysisRoutineSet.class;
			}
			
			Object dataObj = new RProteomicsMarshaller().unmarshalFromXML(cl, xml);
			
			return db.insert(dataObj, true).toString();
		}
		catch (Exception e) { throw new RemoteException(e.getMessage()); }
	}
	
	/** Stores MzXML plus attibutes.  Translates the MzXML doc into ScanFeatures format, 
	 * adds in the attributes, and saves the ScanFeatures.
	 * @param xml
	 * @param project
	 * @param patientID
	 * @param fractionNumber
	 * @param biologicalReplicate
	 * @param technicalReplicate
	 * @param date
	 * @param outcome
	 * @param scanNumber
	 * @param processingStep
	 * @param lcRetentionTime
	 * @param experimentalDataLSID
	 * @param scanStartPos
	 * @param scanStepSize
	 * @return LSID of the stored ScanFeatures
	 * @throws RemoteException
	 */
	public String[] insertMzXml(
			// from mzXML
			String xml, 
			// from attributes
			String project, String patientID, String fractionNumber,
			int biologicalReplicate, int technicalReplicate, 
			Date date, String outcome, int scanNumber, 
			String processingStep, double lcRetentionTime, String experimentalDataLSID,
			double scanStartPos, double scanStepSize) throws RemoteException {
		// convert the xml to a ScanFeatures object and store it in the db
		RProteomicsTranslationServiceImpl translator = new RProteomicsTranslationServiceImpl();
		try {
			String scanFeaturesXML = translator.translate(xml, "mzxml", "scanfeatures");
			RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
			ScanFeatures scanFeaturesObj = (ScanFeatures)marshaller.unmarshalFromXML(ScanFeatures.class, scanFeaturesXML);
			AttributesTypeImpl atts = new AttributesTypeImpl();
			atts.setProject(project);
			atts.setPatientID(patientID);
			atts.setFractionNumber(fractionNumber);
			atts.setBiologicalReplicate(biologicalReplicate);
			atts.setTechnicalReplicate(technicalReplicate);
			GregorianCalendar cal = new GregorianCalendar(); cal.setTime(date);
			atts.setDate(cal);
			atts.setOutcome(outcome);
			atts.setScanNumber(scanNumber);
			atts.setProcessingStep(processingStep);
			atts.setLcRetentionTime(lcRetentionTime);
			atts.setExperimentalDataLSID(experimentalDataLSID);
			atts.setScanStartPos(scanStartPos);
			atts.setScanStepSize(scanStepSize);
			scanFeaturesObj.setAttributes(atts);
			LSID lsid = db.insert(scanFeaturesObj);
			return new String[] { lsid.toString() };
		}
		catch (Exception e) { throw new RemoteException(e.getMessage()); }
	}

	public String resolveLSID(String lsidStr) throws RemoteException {
		try {
			Object obj = db.resolveLSID(new LSID(lsidStr), true);
			if (obj == null) return null;
			return new RProteomicsMarshaller().marshalToXML(obj);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.getMessage());
		}
	}

	public String getMzXML(String lsid) throws RemoteException {
		try {
			String xpath = new StringBuffer("/scanFeatures[lsid/text()=").append(toXPathLiteral(String.valueOf(lsid))).append("]").toString();
			String[] xmldoc = db.query("scanFeatures", xpath);
			if (xmldoc.length == 0) throw new RemoteException("no scanFeatures found for lsid " + lsid);
			RProteomicsTranslationServiceImpl translator = new RProteomicsTranslationServiceImpl();
			return translator.translate(xmldoc[0], "scanfeatures", "mzxml");
		} catch (MobiusException e) { throw new RemoteException(e.getMessage()); 
		}
	}

    public String[] getScanFeatureTile(String[] lsids, int tileStart, int tileStop) throws RemoteException {
        try {
            String[] xml = new String[lsids.length];
            
            for ( int i=0 ; i<lsids.length ; ++i ) {
                ScanFeatures scanFeatures = (ScanFeatures)db.resolveLSID(new LSID(lsids[i]), true);
                tileScanFeatures(scanFeatures, tileStart, tileStop);
                xml[i] = new RProteomicsMarshaller().marshalToXML(scanFeatures);
            }
            return xml;
            
        }
        catch ( Exception e ) {
            throw new RemoteException(e.getMessage());
        }
    }
    
    private Class getScanFeaturesType(String type) {
        if ( type.equals("integer") ) {
            return Integer.TYPE;
        }
        if ( type.equals("double") ) {
            return Double.TYPE;
        }
        if ( type.equals("short") ) {
            return Short.TYPE;
        }
        if ( type.equals("long") ) {
            return Long.TYPE;
        }
        if ( type.equals("float") ) {
            return Float.TYPE;
        }
        throw new IllegalArgumentException(
        	"cannot determine class for ScanFeatures type '"+type+"'"
        );
    }
    
    private void tileScanFeatures(ScanFeatures scanFeatures, int tileStart, int tileStop)
    throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException {
        scanFeatures.setLsid(null);
        Iterator featureSets = scanFeatures.getFeature().iterator();
        while ( featureSets.hasNext() ) {
            FeatureType featureSet = (FeatureType)featureSets.next();
            ScanFeaturesType featureValues = (ScanFeaturesType)featureSet.getFeature();
            ValueBase64Type base64 = featureSet.getBase64();
            String type = base64.getType();
        	int length = base64.getCount();
            Object array = ArrayUtils.parseArray(getScanFeaturesType(type),new int[]{length},base64.getValue());
            array = ArrayUtils.tileArray(array,tileStart,tileStop);
            base64.setValue(ArrayUtils.toBase64(array));
           base64.setCount(tileStop-tileStart);
        }
    }
    
    public String getSingleScanFeatureSlice(String lsid, int startIndex, int stopIndex, String featureLabel) throws RemoteException {
    	return null;
    }
    
    /** Quotes a string as an XPath string literal, using concat() when it holds both quote kinds
     * @param s
     * @return the XPath literal
     */
    private static String toXPathLiteral(String s) {
    		if (s.indexOf('"') < 0) return "\"" + s + "\"";
    		if (s.indexOf('\'') < 0) return "'" + s + "'";
    		StringBuffer sb = new StringBuffer("concat(\"");
    		for (int i = 0; i < s.length(); i++) {
    			char c = s.charAt(i);
    			if (c == '"') sb.append("\", '\"', \"");
    			else sb.append(c);
    		}
    		sb.append("\")");
    		return sb.toString();
    }
    
    /** Utility function for findScanFeatures
     * @param value
     * @param name
     * @param xpath
     */
    private void addScanFeaturesSearch(Object value, String name, StringBuffer xpath) {
    		if (value == null) return;
    		if (xpath.length()>0) xpath.append(" and ");
    		xpath.append("attributes/").append(name).append("/text()=");
    		if (value instanceof Date) value = XmlUtils.getDateTimeString((Date)value); 
    		xpath.append(toXPathLiteral(String.valueOf(value)));
    }
    
    /** Finds scan features with provided attributes.  Any attributes left null are not counted in the search
     * @param project
     * @param patientID
     * @param fractionNumber
     * @param biologicalReplicate
     * @param technicalReplicate
     * @param date
     * @param outcome
     * @param scanNumber
     * @param processingStep
     * @param lcRetentionTime
     * @param experimentalDataLSID
     * @param scanStartPos
     * @param scanStepSize
     * @return LSID of scan features matching the provided attributes
     * @throws RemoteException
     */
	public String[] findScanFeatures(
			String project, String patientID, String fractionNumber, Integer biologicalReplicate, 
			Integer technicalReplicate, Date date, String outcome, Integer scanNumber, 
			String processingStep, Double lcRetentionTime, String experimentalDataLSID, 
			Double scanStartPos, Double scanStepSize) throws RemoteException {
		// create the xpath query
        StringBuffer xpath = new StringBuffer();
        addScanFeaturesSearch(project,"project",xpath);
        addScanFeaturesSearch(patientID,"patientID",xpath);
        addScanFeaturesSearch(fractionNumber,"fractionNumber",xpath);
        addScanFeaturesSearch(biologicalReplicate,"biologicalReplicate",xpath);
        addScanFeaturesSearch(technicalReplicate,"technicalReplicate",xpath);
        addScanFeaturesSearch(date,"date",xpath);
        addScanFeaturesSearch(outcome,"outcome",xpath);
        addScanFeaturesSearch(scanNumber,"scanNumber",xpath);
        addScanFeaturesSearch(processingStep,"processingStep",xpath);
        addScanFeaturesSearch(lcRetentionTime,"lcRetentionTime",xpath);
        addScanFeaturesSearch(experimentalDataLSID,"experimentalDataLSID",xpath);
        addScanFeaturesSearch(scanStartPos,"scanStartPos",xpath);
        addScanFeaturesSearch(scanStepSize,"scanStepSize",xpath);
        String xpathQuery = "/scanFeatures";
        if (xpath.length() > 0)
        	xpathQuery += "[" + xpath + "]";
        // restrict to LSID
        xpathQuery += "/lsid";
        
        System.out.println("findScanFeatures: "+xpathQuery);
        
        String[] lsids;
        try {
        	String[] xml = db.query("scanFeatures", xpathQuery);
        	System.out.println("  got "+xml.length+" document(s)");
        	lsids = RProteomicsDatabase.getLSIDStrings(xml);
        	System.out.println("  got "+xml.length+" lsid(s)");
        	return (lsids);
        } catch (Exception e) {
        	e.printStackTrace();
        	throw new RemoteException(e.getMessage());
        }
	}
    
	/** Generic query method.  
	 * @param collection collection to query
	 * @param xpath XPath query
	 * @return documents in the collection that satisfy the query
	 */
	public String[] query(String collection, String xpath) throws RemoteException {
		try {
			return db.query(collection,xpath);
		} catch (MobiusException e) {
			throw new RemoteException(e.getMessage());
		}
	}

	/** Retrieves the attributes of the scanFeatures stored in the database under the given LSID
	 * @param lsid
	 * @return String representing xml attributes for the scanFeatures 
	 * @throws RemoteException
	 */
    public String getScanFeaturesAttributes(String lsid) throws RemoteException {
        try  {
            String xmlstr = db.getScanFeaturesAttributes(new LSID(lsid));
            if ( xmlstr == null ) {
                return null;
            }
            return xmlstr;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new RemoteException(e.getMessage());
        }
    }
	
	/** Retrieves the values of a particular attribute present in scanFeatures stored in the database 
	 * @param attributeName
	 * @return Array of attribute values present in the database for this attribute key  
	 * @throws RemoteException
	 */
	   public String[] getAttributeValues(String attributeName) throws RemoteException {
           try  {
               String[] rsltvals = db.getAttributeValues(attributeName);
               if ( rsltvals == null ) {
                   return null;
               }
               return rsltvals;
           }
           catch (Exception e) {
               e.printStackTrace();
               throw new RemoteException(e.getMessage());
           }
       }
    
}
