package org.globus.cagrid.RProteomics.service;

/**
 * Stand-in for the helpers of the generated Globus Toolkit 3 (caGrid) RProteomics grid service that
 * box the analysis routines' arguments and results into its wire types. The stand-in client
 * (RProteomicsClient) sends the plain values, so boxing and unboxing hand each value on as it is.
 */
public class RProteomicsImpl {

	public static String[] wrap(String[] lsids) {
		return lsids;
	}

	public static Integer wrapWindowSize(Integer windowSize) {
		return windowSize;
	}

	public static Integer wrapNumCoeffsToDrop(Integer numCoeffsToDrop) {
		return numCoeffsToDrop;
	}

	public static Integer wrapStartQuantile(Integer startQuantile) {
		return startQuantile;
	}

	public static Integer wrapPercentile(Integer percentile) {
		return percentile;
	}

	public static Integer wrapDegree(Integer degree) {
		return degree;
	}

	public static Double wrapExponent(Double exponent) {
		return exponent;
	}

	public static Double wrapValuesNearCutoff(Double valuesNearCutoff) {
		return valuesNearCutoff;
	}

	public static Double wrapLambda(Double lambda) {
		return lambda;
	}

	public static Double wrapMinNoise(Double minNoise) {
		return minNoise;
	}

	public static Double wrapThresholdMultiplier(Double thresholdMultiplier) {
		return thresholdMultiplier;
	}

	public static Double wrapSpan(Double span) {
		return span;
	}

	/** a routine's result: LSIDs, or the bytes of a plot */
	public static <T> T unwrap(T result) {
		return result;
	}
}
