package edu.duke.cabig.rproteomics.services.impl;

import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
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

/**
 * A service that provides access to a collection of RProteomics data (scan features,
 * AML runs and routines).
 */
public class RProteomicsDataServiceImpl extends RProteomicsServiceImpl
    implements RProteomicsDataService
{
    // ========================================================================
    // FIELD MEMBERS
    // ========================================================================
    //


    private RProteomicsDatabase db;
    private String hostName;
    private String dbUrl;
    private String collection;
    private File dataDir;

    // ========================================================================
    // CONSTRUCTORS
    // ========================================================================
    public RProteomicsDataServiceImpl()
    {
        this(null, null, null);
    }

    /**
     * Creates the service for the given database url, collection and data directory.
     */
    public RProteomicsDataServiceImpl(String dbUrl, String collection, File dataDir)
    {
        this.collection = collection;
        this.dbUrl = dbUrl;
        this.dataDir = dataDir;
    }


    // ========================================================================
    // RProteomicsService BASE METHODS
    // ========================================================================
    /**
     * Overridden as defined by the AxisService class.  This class will start up the database
     * by calling the startup() function.
     */
    public void init(Object context)
        throws ServiceException
    {
        super.init(context);

        try
        {
            startup();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new ServiceException(e);
        }
    }

    /**
     * This method does the following: <ul> <li>Starts up the database</li> </ul> <p/>
     *
     * @throws Exception Thrown if the database is not configured correctly.
     */
    public void startup()
        throws Exception
    {
        System.out.println("Starting up RProteomicsDataService");

        System.out.println("  collection=" + collection);
        System.out.println("  dbUrl=" + dbUrl);

        db = new RProteomicsDatabase(collection, dbUrl, dataDir);
        db.open();


        System.out.println("  successfully opened");
    }


    // ========================================================================
    // AxisService BASED METHODS
    // ========================================================================

    /**
     * Shutdown the service
     *
     * @throws Exception if an error occurs
     */
    public void shutdown()
        throws Exception
    {
        db.close();
        db = null;
    }


    // ========================================================================
    // PUBLIC METHODS
    // ========================================================================
    //

    /**
     * Insert an XML document into the database.
     */
    public String insert(String type, String xml)
        throws RemoteException
    {
        try
        {
            Class cl = null;

            if (type.equalsIgnoreCase("scanfeatures"))
            {
                cl = ScanFeatures.class;
            }
            else if (type.equalsIgnoreCase("aml_run") || type.equalsIgnoreCase("amlrun"))
            {
                cl = AnalysisRunSet.class;
            }
            else if (type.equalsIgnoreCase("aml_routine") || type.equalsIgnoreCase("amlroutine"))
            {
                cl = AnalysisRoutineSet.class;
            }

            // convert the xml to a Java object
            RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
            Object dataObj = marshaller.unmarshalFromXML(cl, xml);

            return db.insert(dataObj, true).toString();
        }
        catch (Exception e)
        {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Insert mzXML into the database.
     */
    public String[] insertMzXml(
        String mzXml,
        String project,
        String patientID,
        String fractionNumber,
        int biologicalReplicate,
        int technicalReplicate,
        Date date,
        String outcome,
        int scanNumber,
        String processingStep,
        double lcRetentionTime,
        String experimentalDataLSID,
        double scanStartPos,
        double scanStepSize)
        throws RemoteException
    {
        RProteomicsTranslationServiceImpl translator = new RProteomicsTranslationServiceImpl();

        try
        {
            // convert from mzXML to ScanFeatures
            String scanFeaturesXML = translator.translate(mzXml, "mzxml", "scanfeatures");

            // convert the scan features to objects
            RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
            ScanFeatures scanFeaturesObj = (ScanFeatures) marshaller.unmarshalFromXML(ScanFeatures.class, scanFeaturesXML);

            // make the attributes
            AttributesTypeImpl atts = new AttributesTypeImpl();

            atts.setProject(project);
            atts.setPatientID(patientID);
            atts.setFractionNumber(fractionNumber);
            atts.setBiologicalReplicate(biologicalReplicate);
            atts.setTechnicalReplicate(technicalReplicate);

            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(date);
            atts.setDate(cal);

            atts.setOutcome(outcome);
            atts.setScanNumber(scanNumber);
            atts.setProcessingStep(processingStep);
            atts.setLcRetentionTime(lcRetentionTime);
            atts.setExperimentalDataLSID(experimentalDataLSID);
            atts.setScanStartPos(scanStartPos);
            atts.setScanStepSize(scanStepSize);

            // set the attributes of the scan features object
            scanFeaturesObj.setAttributes(atts);

            // insert into the database
            LSID lsid = db.insert(scanFeaturesObj);

            return new String[]{
                lsid.toString()
            };
        }
        catch (Exception e)
        {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Resolves the LSID given by the string.
     *
     * @param lsid String representing the LSID.  Must not be null.
     * @return The database object found with the LSID, marshalled to XML.  Null if no object found.
     */
    public String resolveLSID(String lsid)
        throws RemoteException
    {
        try
        {
            Object obj = db.resolveLSID(new LSID(lsid), true);

            if (obj == null)
            {
                return null;
            }
            else
            {
                RProteomicsMarshaller marshaller = new RProteomicsMarshaller();

                return marshaller.marshalToXML(obj);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Looks up the ScanFeatures document with the given lsid and translates it to mzXML.
     *
     * @param lsid the lsid of the object we are interested in
     * @return the mzXML string
     * @throws java.rmi.RemoteException if there is a problem with the database query.
     */
    public String getMzXML(String lsid)
        throws java.rmi.RemoteException
    {
        String xpath = "/scanFeatures[lsid/text()=" + xpathLiteral(lsid) + "]";
        // the document with its binary data filled in, which the translation reads
        String[] xmldoc = query("scanFeatures", xpath);
        if (xmldoc.length == 0) throw new RemoteException("no scanFeatures document with LSID " + lsid);
        RProteomicsTranslationServiceImpl translator = new RProteomicsTranslationServiceImpl();

        return translator.translate(xmldoc[0], "scanfeatures", "mzxml");
    }

    /**
     * Resolve the LSID and then take a tile of ScanFeatures.
     *
     * @param lsids      the lsids of the scan features objects
     * @param startIndex the index to start the tiling
     * @param endIndex   the index at which to end the tiling
     * @return a tiled scan features object marshalled into an XML string
     * @throws RemoteException thrown if an error with the DB or marshalling the data
     */
    public String[] getScanFeatureTile(String[] lsids, int startIndex, int endIndex)
        throws RemoteException
    {
        try
        {
            String[] xml = new String[lsids.length];

            for (int i = 0; i < lsids.length; i++)
            {
                ScanFeatures scanFeatures = (ScanFeatures) db.resolveLSID(new LSID(lsids[i]), true);

                tileScanFeatures(scanFeatures, startIndex, endIndex);

                // marshal into XML
                xml[i] = new RProteomicsMarshaller().marshalToXML(scanFeatures);
            }

            return xml;
        }
        catch (Exception e)
        {
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Returns a data slice of a feature dataset.  Not implemented; always returns null.
     *
     * @param lsid obtain from findScanFeatures
     * @param start index to start copying values
     * @param count number of values to copy
     * @param label label of the feature to slice
     * @return null
     */
    public String getSingleScanFeatureSlice(String lsid, int start, int count, String label)
        throws RemoteException
    {
        return null;
    }

    /**
     * This is a utility method which simply adds constraint to an xpath statement.  This particular
     * method will take a name of the attribute and its value.  It checks for null on the value.  If
     * it is null then the constraint will not be added to the xpath.
     *
     * @param val      Object - a value of an attribute
     * @param name     String - the name of the attribute
     * @param xpathSrc StringBuffer - the xpath string builder.
     */
    private void addScanFeaturesSearch(Object val, String name, StringBuffer xpathSrc)
    {
        if (val == null) return;
        if (xpathSrc.length() > 0) xpathSrc.append(" and ");
        String attStr = "attributes/";

        xpathSrc.append(attStr).append(name);
        xpathSrc.append("/text()=");

        if (val instanceof Date)
        {
            val = XmlUtils.getDateTimeString((Date) val);
        }

        xpathSrc.append(xpathLiteral(String.valueOf(val)));
    }

    /**
     * Returns the given value as an XPath 1.0 string literal.
     *
     * @param s the value
     * @return the XPath expression evaluating to the value
     */
    private static String xpathLiteral(String s)
    {
        if (s.indexOf('"') < 0) return "\"" + s + "\"";
        if (s.indexOf('\'') < 0) return "'" + s + "'";

        String[] parts = s.split("\"", -1);
        StringBuffer sb = new StringBuffer("concat(");
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0) sb.append(", '\"', ");
            sb.append("\"").append(parts[i]).append("\"");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Query the database for all of the scanFeatures objects that have the given properties.
     * Null arguments are not used as constraints.
     */
    public String[] findScanFeatures(String project, String patientID, String fractionNumber,
        Integer biologicalReplicate, Integer technicalReplicate, Date date, String outcome,
        Integer scanNumber, String processingStep, Double lcRetentionTime,
        String experimentalDataLSID, Double scanStartPos, Double scanStepSize)
        throws RemoteException
    {
        
        StringBuffer xpathSrc = new StringBuffer();

        addScanFeaturesSearch(project, "project", xpathSrc);
        addScanFeaturesSearch(patientID, "patientID", xpathSrc);
        addScanFeaturesSearch(fractionNumber, "fractionNumber", xpathSrc);
        addScanFeaturesSearch(biologicalReplicate, "biologicalReplicate", xpathSrc);
        addScanFeaturesSearch(technicalReplicate, "technicalReplicate", xpathSrc);
        addScanFeaturesSearch(date, "date", xpathSrc);
        addScanFeaturesSearch(outcome, "outcome", xpathSrc);
        addScanFeaturesSearch(scanNumber, "scanNumber", xpathSrc);
        addScanFeaturesSearch(processingStep, "processingStep", xpathSrc);
        addScanFeaturesSearch(lcRetentionTime, "lcRetentionTime", xpathSrc);
        addScanFeaturesSearch(experimentalDataLSID, "experimentalDataLSID", xpathSrc);
        addScanFeaturesSearch(scanStartPos, "scanStartPos", xpathSrc);
        addScanFeaturesSearch(scanStepSize, "scanStepSize", xpathSrc);

        String xpath = "/scanFeatures";

        if (xpathSrc.length() > 0)
        {
            xpath += "[" + xpathSrc + "]";
        }

        xpath += "/lsid";

        System.out.println("findScanFeatures: " + xpath);

        try
        {
            String[] xml = db.query("scanFeatures", xpath);

            System.out.println("  got " + xml.length + " document(s)");

            String[] lsids = RProteomicsDatabase.getLSIDStrings(xml);

            System.out.println("  got " + xml.length + " lsid(s)");
            return lsids;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RemoteException(e.getMessage());
        }
    }
    
    public String[] query(String dataType, String xpath)
			throws RemoteException {
    	String[] xml;
		try {
			xml = db.query(dataType, xpath);
			
			// name of the element selected by the xpath, without predicates
			int idx = xpath.indexOf("[");
			if (idx == -1) idx = xpath.length();
			String elName = xpath.substring(0, idx);
			idx = elName.lastIndexOf("/");
			elName = elName.substring(idx + 1);

			RProteomicsMarshaller marshaller = new RProteomicsMarshaller();

			// fill up the binary data
			if (elName.equals("scanFeatures")) {
				for (int i = 0; i < xml.length; i++) {
					ScanFeatures scanFeatures = (ScanFeatures) marshaller
							.unmarshalFromXML(ScanFeatures.class, xml[i]);
					db.fillBinaryData(scanFeatures);
					xml[i] = marshaller.marshalToXML(scanFeatures);
				}
			}
			else if (elName.equals("feature")) {
				for (int i = 0; i < xml.length; i++) {
					FeatureType feature = (FeatureType) marshaller.unmarshalFromXML(FeatureType.class, xml[i]);
					db.fillBinaryData(feature);
					xml[i] = marshaller.marshalToXML(feature);
				}
			}
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		}
		
		return xml;
	}
    
   /**
   * Returns the attributes for a given ScanFeatures object specified by lsid.
   * @param lsid
   * @return an xml String of a ScanFeatures attributes object
   * @throws RemoteException
   */
   public String getScanFeaturesAttributes(String lsid)
    throws RemoteException
   {
            try
            {
                String xmlstr = db.getScanFeaturesAttributes(new LSID(lsid));

                if (xmlstr == null)
                {
                    return null;
                }
                else
                {
                    return xmlstr;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                throw new RemoteException(e.getMessage());
            }
   }

	/**
	 * Returns an array of possible attribute values for a given attributeName
	 * The attributeName must be one of the ScanFeature attribute names.
	 * @param attributeName the attribute name
	 * @return an array of Strings corresponding to all possible values of the attribute.
	 * @throws RemoteException
	 */
	public String[] getAttributeValues(String attributeName) throws RemoteException {
		try
		{
			String[] rsltvals = db.getAttributeValues(attributeName);

			if (rsltvals == null) 
				return null;
			else
				return rsltvals;

		}catch (Exception e)
		{
			e.printStackTrace();
			throw new RemoteException(e.getMessage());
		}
	}


    // ========================================================================
    // Private METHODS
    // ========================================================================
    //
    private Class getScanFeaturesType(String xmlType)
    {
        if (xmlType.equals("integer"))
        {
             return int.class;
        } else if (xmlType.equals("double"))
        {
            return double.class;
        } else if (xmlType.equals("short"))
        {
            return short.class;
        } else if (xmlType.equals("long"))
        {
            return long.class;
        } else if (xmlType.equals("float"))
        {
            return float.class;
        }

        throw new IllegalArgumentException(
                "cannot determine class for ScanFeatures type '" + xmlType + "'");
    }


    private void tileScanFeatures(ScanFeatures scanFeatures, int startIndex, int endIndex)
        throws ArrayIndexOutOfBoundsException, IllegalArgumentException, IOException
    {
        Iterator it = scanFeatures.getFeature().iterator();

        while (it.hasNext())
        {
            FeatureType ft = (FeatureType) it.next();
            ValueBase64Type v64 = ft.getBase64();
            if (v64 == null) continue; // an enumeration feature has no values to tile

            String t = v64.getType();
            int count = v64.getCount();

            Object vals = ArrayUtils.parseArray(getScanFeaturesType(t), new int[]{count}, v64.getValue());

            vals = ArrayUtils.tileArray(vals, startIndex, endIndex);

            v64.setValue(ArrayUtils.toBase64(vals));
            v64.setCount(endIndex - startIndex);
        }
    }
}
