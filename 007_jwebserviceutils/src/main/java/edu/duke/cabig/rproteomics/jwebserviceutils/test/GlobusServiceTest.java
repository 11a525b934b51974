/*
 * Standalone program, not a test case, that binds a Weather proxy through the local Globus factory
 * WSDL, sets a zip code, prints the returned temperature and then destroys the service instance
 * the binding produced.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.test;

import edu.duke.cabig.rproteomics.jwebserviceutils.GlobusServiceClient;
import edu.duke.cabig.rproteomics.jwebserviceutils.services.Weather;

public class GlobusServiceTest
{
	/**
	 * Weather class object, loaded by name once.
	 */
	static Class cachedServiceClass;
	
	public GlobusServiceTest()
	{
	}
	
	public static void main(String[] args)
		throws Exception
	{
		Class clazz = cachedServiceClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("edu.duke.cabig.rproteomics.jwebserviceutils.services.Weather");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedServiceClass = clazz;
		}
		Weather client = (Weather)GlobusServiceClient.bindService(clazz, "http://localhost:8080/ogsa/services/samples/weather/WeatherFactoryService?wsdl"); 
		client.setZipCode("30345");
		System.out.println(client.getTemp());
		GlobusServiceClient.destroyService(client);

		return;
	}
}
