/*
 * Binds a proxy for the analysis service in the constructor, through AxisServiceClient, at the
 * given address with "?wsdl" appended. Each method then forwards its arguments unchanged to the
 * same-named method of that proxy and returns its result unchanged. A failed bind throws from the
 * constructor, so no client exists without a bound proxy.
 */
package org.globus.cagrid.RProteomics.client;

import edu.duke.cabig.rproteomics.jwebserviceutils.AxisServiceClient;
import edu.duke.cabig.rproteomics.services.RProteomicsAnalysisService;

/**
 * Stand-in for the generated Globus Toolkit 3 (caGrid) client of the RProteomics grid service, whose
 * container can't be had. The grid service's routines are those of the analysis service, so this
 * client calls the analysis service (RProteomicsAnalysisServiceImpl) that Axis serves at the given
 * address, through AxisServiceClient, with the plain values RProteomicsImpl hands it.
 */
public class RProteomicsClient {

	private final RProteomicsAnalysisService service;

	public RProteomicsClient(String url) throws Exception {
		service = (RProteomicsAnalysisService) AxisServiceClient.bindService(RProteomicsAnalysisService.class, url + "?wsdl");
	}

	public byte[] plot_2D(String[] lsids) throws Exception {
		return service.plot_2D(lsids);
	}

	public byte[] plot_2DStacked(String[] lsidsTop, String[] lsidsBottom) throws Exception {
		return service.plot_2DStacked(lsidsTop, lsidsBottom);
	}

	public String[] echo(String[] echo) throws Exception {
		return service.echo(echo);
	}

	public void throwException() throws Exception {
		service.throwException();
	}

	public String[] normalize_sqrt(String[] lsids) throws Exception {
		return service.normalize_sqrt(lsids);
	}

	public String[] normalize_square(String[] lsids) throws Exception {
		return service.normalize_square(lsids);
	}

	public String[] normalize_cubeRoot(String[] lsids) throws Exception {
		return service.normalize_cubeRoot(lsids);
	}

	public String[] normalize_byMax(String[] lsids) throws Exception {
		return service.normalize_byMax(lsids);
	}

	public String[] normalize_usingMinAndMax(String[] lsids) throws Exception {
		return service.normalize_usingMinAndMax(lsids);
	}

	public String[] normalize_IOC(String[] lsids) throws Exception {
		return service.normalize_IOC(lsids);
	}

	public String[] normalize_power(String[] lsids, Double exponent) throws Exception {
		return service.normalize_power(lsids, exponent);
	}

	public String[] normalize_quantile(String[] lsids, Integer startQuantile) throws Exception {
		return service.normalize_quantile(lsids, startQuantile);
	}

	public String[] denoise_MAD(String[] lsids, Integer windowSize, Integer percentile, Double valuesNearCutoff, Double lambda) throws Exception {
		return service.denoise_MAD(lsids, windowSize, percentile, valuesNearCutoff, lambda);
	}

	public String[] denoise_MADNormalize(String[] lsids, Integer windowSize, Integer percentile, Double valuesNearCutoff, Double lambda, Double minNoise) throws Exception {
		return service.denoise_MADNormalize(lsids, windowSize, percentile, valuesNearCutoff, lambda, minNoise);
	}

	public String[] denoise_waveletUDWT(String[] lsids, Integer windowSize, Double thresholdMultiplier) throws Exception {
		return service.denoise_waveletUDWT(lsids, windowSize, thresholdMultiplier);
	}

	public String[] denoise_waveletUDWTW(String[] lsids, Integer windowSize, Double thresholdMultiplier) throws Exception {
		return service.denoise_waveletUDWTW(lsids, windowSize, thresholdMultiplier);
	}

	public String[] denoise_highPass(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
		return service.denoise_highPass(lsids, windowSize, numCoeffsToDrop);
	}

	public String[] denoise_highPassW(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
		return service.denoise_highPassW(lsids, windowSize, numCoeffsToDrop);
	}

	public String[] denoise_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
		return service.denoise_PCAFilter(lsids, windowSize, numCoeffsToDrop);
	}

	public String[] denoise_q5_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
		return service.denoise_q5_PCAFilter(lsids, windowSize, numCoeffsToDrop);
	}

	public String[] denoise_loess(String[] lsids, Integer windowSize, Double span, Integer degree) throws Exception {
		return service.denoise_loess(lsids, windowSize, span, degree);
	}

	public String[] removeBackground_runningQuantile(String[] lsids, Integer windowSize, Integer percentile) throws Exception {
		return service.removeBackground_runningQuantile(lsids, windowSize, percentile);
	}

	public String[] removeBackground_linearFit(String[] lsids, Integer windowSize) throws Exception {
		return service.removeBackground_linearFit(lsids, windowSize);
	}

	public String[] removeBackground_exponentialFit(String[] lsids, Integer windowSize) throws Exception {
		return service.removeBackground_exponentialFit(lsids, windowSize);
	}

	public String[] removeBackground_logistic(String[] lsids, Integer windowSize) throws Exception {
		return service.removeBackground_logistic(lsids, windowSize);
	}

	public String[] removeBackground_quadraticFit(String[] lsids, Integer windowSize) throws Exception {
		return service.removeBackground_quadraticFit(lsids, windowSize);
	}

	public String[] removeBackground_minus(String[] lsids1, String[] lsids2) throws Exception {
		return service.removeBackground_minus(lsids1, lsids2);
	}
}
