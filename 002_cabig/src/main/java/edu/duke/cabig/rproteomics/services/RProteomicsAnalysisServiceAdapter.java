/*
 * None of these bodies reads its arguments, so null, empty or any other input gets the same
 * exception, and a subclass that overrides only some routines still compiles but fails at call
 * time on the rest. The exception's message is exactly the method's name, so a caller or log can
 * tell which routine is missing. Renaming a routine means changing its message string too, or the
 * two will disagree.
 */
package edu.duke.cabig.rproteomics.services;

/**
 * An RProteomicsAnalysisService whose every routine throws UnsupportedOperationException naming the routine. A client
 * of the service extends it and overrides the routines that it offers.
 */
public class RProteomicsAnalysisServiceAdapter implements RProteomicsAnalysisService
{
	/**
	 * The declared throws Exception lets a subclass that overrides this routine throw checked
	 * exceptions. The body itself throws only the unchecked UnsupportedOperationException.
	 */
	public String[] normalize_log(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_log");
	}

	public String[] normalize_log10(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_log10");
	}

	public String[] normalize_log2(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_log2");
	}

	public String[] normalize_sqrt(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_sqrt");
	}

	public String[] normalize_square(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_square");
	}

	public String[] normalize_cubeRoot(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_cubeRoot");
	}

	/**
	 * The exponent is never read here. An override decides how a null exponent is handled.
	 */
	public String[] normalize_power(String[] lsids, Double exponent) throws Exception
	{
		throw new UnsupportedOperationException("normalize_power");
	}

	public String[] normalize_byMax(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_byMax");
	}

	public String[] normalize_usingMinAndMax(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_usingMinAndMax");
	}

	public String[] normalize_IOC(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("normalize_IOC");
	}

	/**
	 * This routine and normalize_quantileByValue take the same startQuantile parameter but are
	 * separate methods. Overriding one leaves the other throwing, and the same holds for every
	 * ByValue pair below.
	 */
	public String[] normalize_quantile(String[] lsids, Integer startQuantile) throws Exception
	{
		throw new UnsupportedOperationException("normalize_quantile");
	}

	/**
	 * denoise_MADNormalize has these same five parameters plus minNoise. Overriding one of the two
	 * does not supply the other.
	 */
	public String[] denoise_MAD(String[] lsids, Integer windowSize, Integer percentile,
			Double valuesNearCutoff, Double lambda) throws Exception
	{
		throw new UnsupportedOperationException("denoise_MAD");
	}

	public String[] denoise_MADNormalize(String[] lsids, Integer windowSize, Integer percentile,
			Double valuesNearCutoff, Double lambda, Double minNoise) throws Exception
	{
		throw new UnsupportedOperationException("denoise_MADNormalize");
	}

	public String[] denoise_waveletUDWT(String[] lsids, Integer windowSize, Double thresholdMultiplier) throws Exception
	{
		throw new UnsupportedOperationException("denoise_waveletUDWT");
	}

	public String[] denoise_waveletUDWTW(String[] lsids, Integer windowSize,
			Double thresholdMultiplier) throws Exception
	{
		throw new UnsupportedOperationException("denoise_waveletUDWTW");
	}

	public String[] denoise_highPass(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		throw new UnsupportedOperationException("denoise_highPass");
	}

	public String[] denoise_highPassW(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		throw new UnsupportedOperationException("denoise_highPassW");
	}

	public String[] denoise_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		throw new UnsupportedOperationException("denoise_PCAFilter");
	}

	public String[] denoise_q5_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		throw new UnsupportedOperationException("denoise_q5_PCAFilter");
	}

	public String[] denoise_loess(String[] lsids, Integer windowSize, Double span, Integer degree) throws Exception
	{
		throw new UnsupportedOperationException("denoise_loess");
	}

	/**
	 * The removeBackground routines differ in their extra parameters: the first two take one more
	 * value each, and the fit routines take only windowSize.
	 */
	public String[] removeBackground_runningQuantile(String[] lsids, Integer windowSize,
			Integer percentile) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_runningQuantile");
	}

	public String[] removeBackground_loess(String[] lsids, Integer windowSize, Double span) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_loess");
	}

	public String[] removeBackground_linearFit(String[] lsids, Integer windowSize) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_linearFit");
	}

	public String[] removeBackground_exponentialFit(String[] lsids, Integer windowSize) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_exponentialFit");
	}

	public String[] removeBackground_logistic(String[] lsids, Integer windowSize) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_logistic");
	}

	public String[] removeBackground_quadraticFit(String[] lsids, Integer windowSize) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_quadraticFit");
	}

	/**
	 * This routine takes two arrays, not one. An override must decide what unequal lengths or a
	 * null second array mean, since this default ignores both.
	 */
	public String[] removeBackground_minus(String[] lsids1, String[] lsids2) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_minus");
	}

	/**
	 * Both plot routines return byte[] where the other routines return String[], so an override's
	 * result type differs from the rest.
	 */
	public byte[] plot_2D(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("plot_2D");
	}

	/**
	 * The top and bottom arrays are separate parameters. The default throws before looking at
	 * either.
	 */
	public byte[] plot_2DStacked(String[] lsidsTop, String[] lsidsBottom) throws Exception
	{
		throw new UnsupportedOperationException("plot_2DStacked");
	}

	public String[] general_interpolate(String[] lsids) throws Exception
	{
		throw new UnsupportedOperationException("general_interpolate");
	}

	public String[] align_alignx(String[] lsids, Integer iterations, Integer tolerance,
			Double minFractionPeaksInCommon) throws Exception
	{
		throw new UnsupportedOperationException("align_alignx");
	}

	/**
	 * The ByValue routines below mirror earlier ones parameter for parameter, except that the
	 * first array is named scanFeaturesXml instead of lsids.
	 */
	public String[] normalize_quantileByValue(String[] scanFeaturesXml, Integer startQuantile) throws Exception
	{
		throw new UnsupportedOperationException("normalize_quantileByValue");
	}

	public String[] denoise_waveletUDWTWByValue(String[] scanFeaturesXml, Integer windowSize,
			Double thresholdMultiplier) throws Exception
	{
		throw new UnsupportedOperationException("denoise_waveletUDWTWByValue");
	}

	public String[] removeBackground_runningQuantileByValue(String[] scanFeaturesXml,
			Integer windowSize, Integer percentile) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_runningQuantileByValue");
	}

	/**
	 * This mirrors removeBackground_minus with two arrays. It throws under its own name, so the
	 * message says which of the pair was called.
	 */
	public String[] removeBackground_minusByValue(String[] scanFeaturesXml1, String[] scanFeaturesXml2) throws Exception
	{
		throw new UnsupportedOperationException("removeBackground_minusByValue");
	}

	/**
	 * Returns byte[] like plot_2D. The message names the ByValue variant, not plot_2D.
	 */
	public byte[] plot_2DByValue(String[] scanFeaturesXml) throws Exception
	{
		throw new UnsupportedOperationException("plot_2DByValue");
	}

	public byte[] plot_2DStackedByValue(String[] scanFeaturesXmlTop, String[] scanFeaturesXmlBottom) throws Exception
	{
		throw new UnsupportedOperationException("plot_2DStackedByValue");
	}

	public String[] general_interpolateByValue(String[] scanFeaturesXml) throws Exception
	{
		throw new UnsupportedOperationException("general_interpolateByValue");
	}

	public String[] align_alignxByValue(String[] scanFeaturesXml, Integer iterations,
			Integer tolerance, Double minFractionPeaksInCommon) throws Exception
	{
		throw new UnsupportedOperationException("align_alignxByValue");
	}

	/**
	 * Even the echo routines are left unimplemented, so a subclass must override echo for a
	 * round-trip check to succeed.
	 */
	public String[] echo(String[] echo) throws Exception
	{
		throw new UnsupportedOperationException("echo");
	}

	public String[] echoByValue(String[] scanFeatures) throws Exception
	{
		throw new UnsupportedOperationException("echoByValue");
	}

	/**
	 * This throws UnsupportedOperationException, not a checked exception. A caller that expects
	 * some other exception type from this routine gets this one until a subclass overrides it.
	 */
	public void throwException() throws Exception
	{
		throw new UnsupportedOperationException("throwException");
	}
}
