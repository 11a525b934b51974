package edu.duke.cabig.rproteomics.services.impl;

import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;
import edu.duke.cabig.rproteomics.services.RProteomicsDataService;
import edu.duke.cabig.rproteomics.services.RProteomicsTranslationService;

import java.util.Date;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Generic client for RProteomics service
 */
public class RProteomicsServicesProxy {

	/**
	 * the time in milliseconds that the client cache gets completely cleared
	 */
	public static final long CACHE_CLEAR_TIME = 10 * 60 * 1000;

	// the client cache
	private static Hashtable clientCache = new Hashtable();

	// whether the shared cache clearing timer has been started
	private static boolean timerStarted = false;

	/**
	 * default constructor
	 */
	public RProteomicsServicesProxy() {
		synchronized (clientCache) {
			if (timerStarted) {
				return;
			}
			timerStarted = true;
		}
		Timer timer = new Timer(true);

		timer.schedule(new TimerTask() {
			public void run() {
				clearClientCache();
			}
		}, CACHE_CLEAR_TIME, CACHE_CLEAR_TIME);
	}

	/**
	 * Removes all cached service clients.
	 */
	final void clearClientCache() {
		synchronized (clientCache) {
			clientCache.clear();
		}
	}

	/**
	 * Get a client for the service specified by the wsdl URL.
	 * @param serviceClass the class of the service
	 * @param wsdlUrl
	 * @return an object of the service class
	 * @throws Exception
	 */
	private Object getClient(Class serviceClass, String wsdlUrl)
			throws Exception {
		synchronized (clientCache) {
			// look up service
			Object service = clientCache.get(wsdlUrl);

			// bind a service
			if (service == null) {
				service = AxisServiceClient.bindService(serviceClass, wsdlUrl);

				clientCache.put(wsdlUrl, service);
			}

			return service;
		}
	}

	/**
	 * Call the translate method on the translation service.
	 * @param translationServiceWsdl wsdl location of the service
	 * @param input xml
	 * @param inFormat input format
	 * @param outFormat output format
	 * @return output format
	 * @throws Exception
	 */
	public String translate(String translationServiceWsdl, String input,
			String inFormat,
			String outFormat) throws Exception {
		System.out.println("translate start: " + input.length());

		RProteomicsTranslationService client = (RProteomicsTranslationService) getClient(RProteomicsTranslationService.class,
				translationServiceWsdl);

		String results = client.translate(input, inFormat, outFormat);
		System.out.println("translate results: " + results.length());

		return results;
	}

	/**
	 * Insert an object into the database.
	 * @param dataServiceWsdl wsdl location of the data service
	 * @param type the type of object
	 * @param xml the xml containing the object
	 * @return the LSID of the object
	 * @throws Exception
	 */
	public String insert(String dataServiceWsdl, String type, String xml)
			throws Exception {
		RProteomicsDataService client = (RProteomicsDataService) getClient(RProteomicsDataService.class,
				dataServiceWsdl);

		return client.insert(type, xml);
	}

	/**
	 * Resolve the LSID.
	 * @param dataServiceWsdl wsdl location of the service
	 * @param lsid of the object
	 * @return xml representation of the object or null
	 * @throws Exception
	 */
	public String resolveLSID(String dataServiceWsdl, String lsid)
			throws Exception {
		RProteomicsDataService client = (RProteomicsDataService) getClient(RProteomicsDataService.class,
				dataServiceWsdl);

		return client.resolveLSID(lsid);
	}

	/**
	 * Returns a set of LSIDs of scanFeatures where the attributes for the scanFeatures object fulfill
	 * the specified constraints.  A <code>null</code> parameter is ignored and not added to the
	 * xpath statement.
	 *
	 * @param dataServiceWsdl    the wsdl argument
	 * @param project            String - the project
	 * @param patientID          String - the ID value of a patient.
	 * @param fractionNumber     String - the fraction number
	 * @param biologicalReplicate Integer - the biological replicate
	 * @param technicalReplicate Integer - the technical replicate
	 * @param date               Date - the date which an object was created.
	 * @param outcome            String - the result of the technical replicate
	 * @param scanNumber         Integer - the scan number of the replicate
	 * @param processingStep     String - specifies the current processing step
	 * @param lcRetentionTime    Double - the LC retention time
	 * @param experimentalDataLSID String - the LSID of the experimental data
	 * @param scanStartPos       Double - the scan start position
	 * @param scanStepSize       Double - the scan step size
	 * @return String [] - an array of the LSIDs found from the generated xpath statement
	 * @throws Exception General Exception
	 */

	public String[] findScanFeatures(
			String dataServiceWsdl, String project, String patientID, String fractionNumber,
			Integer biologicalReplicate, Integer technicalReplicate, Date date, String outcome,
			Integer scanNumber, String processingStep, Double lcRetentionTime,
			String experimentalDataLSID, Double scanStartPos, Double scanStepSize)
			throws Exception
	{
		RProteomicsDataService client = (RProteomicsDataService) getClient(RProteomicsDataService.class,
				dataServiceWsdl);

		return client.findScanFeatures(project, patientID, fractionNumber,
				biologicalReplicate, technicalReplicate, date, outcome,
				scanNumber, processingStep, lcRetentionTime,
				experimentalDataLSID, scanStartPos, scanStepSize);
	}
}
