package edu.duke.cabig.rproteomics.services;

/**
 * The analysis routines run on stored spectra. The LSID forms take the LSIDs of scanFeatures documents and return the
 * LSIDs of the new documents; the ByValue forms take and return scanFeatures documents; the plots return a JPEG.
 */
public interface RProteomicsAnalysisService
{
	/** Natural logarithm of each intensity. */
	public String[] normalize_log(String[] lsids) throws Exception;

	/** Base-10 logarithm of each intensity. */
	public String[] normalize_log10(String[] lsids) throws Exception;

	/** Base-2 logarithm of each intensity. */
	public String[] normalize_log2(String[] lsids) throws Exception;

	/** Square root of each intensity. */
	public String[] normalize_sqrt(String[] lsids) throws Exception;

	/** Square of each intensity. */
	public String[] normalize_square(String[] lsids) throws Exception;

	/** Cube root of each intensity. */
	public String[] normalize_cubeRoot(String[] lsids) throws Exception;

	/** Each intensity to the given power. */
	public String[] normalize_power(String[] lsids, Double exponent) throws Exception;

	/** Intensities divided by the spectrum's maximum. */
	public String[] normalize_byMax(String[] lsids) throws Exception;

	/** Intensities scaled from the spectrum's minimum (0) to its maximum (1). */
	public String[] normalize_usingMinAndMax(String[] lsids) throws Exception;

	/** Intensities divided by the integrated ion current. */
	public String[] normalize_IOC(String[] lsids) throws Exception;

	/** Intensities divided by the spectrum's startQuantile-th percentile. */
	public String[] normalize_quantile(String[] lsids, Integer startQuantile) throws Exception;

	/** Removes the small deviations from a running median, measured by the running median absolute deviation. */
	public String[] denoise_MAD(String[] lsids, Integer windowSize, Integer percentile,
			Double valuesNearCutoff, Double lambda) throws Exception;

	/** denoise_MAD, then divided by the noise (at least minNoise). */
	public String[] denoise_MADNormalize(String[] lsids, Integer windowSize, Integer percentile,
			Double valuesNearCutoff, Double lambda, Double minNoise) throws Exception;

	/** Undecimated wavelet smoothing, thresholded on the noise of the whole spectrum. */
	public String[] denoise_waveletUDWT(String[] lsids, Integer windowSize,
			Double thresholdMultiplier) throws Exception;

	/** Undecimated wavelet smoothing, thresholded on the noise in windows. */
	public String[] denoise_waveletUDWTW(String[] lsids, Integer windowSize,
			Double thresholdMultiplier) throws Exception;

	/** Fourier high-pass filter in windows. */
	public String[] denoise_highPass(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception;

	/** Wavelet high-pass filter. */
	public String[] denoise_highPassW(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception;

	/** Principal component filter over windows of the spectrum. */
	public String[] denoise_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception;

	/** Principal component filter above the running 5% quantile. */
	public String[] denoise_q5_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception;

	/** Loess smoothing in windows. */
	public String[] denoise_loess(String[] lsids, Integer windowSize, Double span, Integer degree) throws Exception;

	/** Subtracts a running quantile. */
	public String[] removeBackground_runningQuantile(String[] lsids, Integer windowSize, Integer percentile) throws Exception;

	/** Subtracts a loess curve through the running minimum. */
	public String[] removeBackground_loess(String[] lsids, Integer windowSize, Double span) throws Exception;

	/** Subtracts a line fitted to the window minima. */
	public String[] removeBackground_linearFit(String[] lsids, Integer windowSize) throws Exception;

	/** Subtracts an exponential fitted to the window minima. */
	public String[] removeBackground_exponentialFit(String[] lsids, Integer windowSize) throws Exception;

	/** Subtracts a logistic curve fitted to the window minima. */
	public String[] removeBackground_logistic(String[] lsids, Integer windowSize) throws Exception;

	/** Subtracts a parabola fitted to the window minima. */
	public String[] removeBackground_quadraticFit(String[] lsids, Integer windowSize) throws Exception;

	/** Each spectrum of lsids1 minus the spectrum of lsids2 at the same place. */
	public String[] removeBackground_minus(String[] lsids1, String[] lsids2) throws Exception;

	/** Plots the spectra. */
	public byte[] plot_2D(String[] lsids) throws Exception;

	/** Plots two sets of spectra, one above the other. */
	public byte[] plot_2DStacked(String[] lsidsTop, String[] lsidsBottom) throws Exception;

	/** Interpolates the spectra onto one m/z axis. */
	public String[] general_interpolate(String[] lsids) throws Exception;

	/** Aligns the spectra by shifting them onto their common peaks. */
	public String[] align_alignx(String[] lsids, Integer iterations, Integer tolerance,
			Double minFractionPeaksInCommon) throws Exception;

	/** normalize_quantile on scanFeatures documents. */
	public String[] normalize_quantileByValue(String[] scanFeaturesXml, Integer startQuantile) throws Exception;

	/** denoise_waveletUDWTW on scanFeatures documents. */
	public String[] denoise_waveletUDWTWByValue(String[] scanFeaturesXml, Integer windowSize,
			Double thresholdMultiplier) throws Exception;

	/** removeBackground_runningQuantile on scanFeatures documents. */
	public String[] removeBackground_runningQuantileByValue(String[] scanFeaturesXml, Integer windowSize,
			Integer percentile) throws Exception;

	/** removeBackground_minus on scanFeatures documents. */
	public String[] removeBackground_minusByValue(String[] scanFeaturesXml1, String[] scanFeaturesXml2) throws Exception;

	/** plot_2D on scanFeatures documents. */
	public byte[] plot_2DByValue(String[] scanFeaturesXml) throws Exception;

	/** plot_2DStacked on scanFeatures documents. */
	public byte[] plot_2DStackedByValue(String[] scanFeaturesXmlTop, String[] scanFeaturesXmlBottom) throws Exception;

	/** general_interpolate on scanFeatures documents. */
	public String[] general_interpolateByValue(String[] scanFeaturesXml) throws Exception;

	/** align_alignx on scanFeatures documents. */
	public String[] align_alignxByValue(String[] scanFeaturesXml, Integer iterations, Integer tolerance,
			Double minFractionPeaksInCommon) throws Exception;

	/** Returns its input. */
	public String[] echo(String[] echo) throws Exception;

	/** Returns its input. */
	public String[] echoByValue(String[] scanFeatures) throws Exception;

	/** Throws an exception. */
	public void throwException() throws Exception;
}
