/*
 * Calls a remote RProteomics analysis service through the RProteomicsClient stub, so callers can
 * use the RProteomicsAnalysisService interface without handling grid types. Every analysis method
 * follows one path. Its Java arguments go through the matching RProteomicsImpl wrap helper, and
 * the port operation of the same name is invoked. RProteomicsImpl.unwrap then turns the reply into
 * a String array of LSIDs or, for the two plot calls, a byte array. The constructor builds a
 * single port from the service address, and every call shares it, so an instance needs no setup
 * beyond construction.
 */
package edu.duke.cabig.rproteomics.services.client;

import edu.duke.cabig.rproteomics.services.RProteomicsAnalysisService;
import edu.duke.cabig.rproteomics.services.RProteomicsAnalysisServiceAdapter;

import java.net.URL;

import org.globus.cagrid.RProteomics.client.RProteomicsClient;
import org.globus.cagrid.RProteomics.service.RProteomicsImpl;

/**
 * A client for <cd>RProteomicsAnalysisGrid</cd> service.
 */
public class RProteomicsAnalysisGridClient extends 
    RProteomicsAnalysisServiceAdapter implements RProteomicsAnalysisService {
    
    /**
     * Stub bound to one service address at construction; every method below calls through it and
     * none reassigns it.
     */
    RProteomicsClient port;
        
    /**
     * The stub is built from a string address, so the URL is passed in its string form.
     */
    public RProteomicsAnalysisGridClient(URL gsh) {
        try {
            port = new RProteomicsClient(gsh.toString());
        } catch (Exception e) {
            // Any failure while building the stub is rethrown unchecked with its cause kept. The
            // constructor therefore declares no exceptions, and no half-built client is returned.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Sends the LSID list and returns raw image bytes; the byte[] return type selects the unwrap
     * overload that yields bytes rather than LSIDs.
     */
    public byte[] plot_2D(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.plot_2D( RProteomicsImpl.wrap(lsids) ));
    }
    /**
     * The window size and coefficient count each pass through their own wrap helper, in the order
     * the port operation takes them. Swapping them would wrap each value with the wrong helper.
     */
    public String[] denoise_highPassW(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_highPassW( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapNumCoeffsToDrop(numCoeffsToDrop) ));
    }
    public String[] echo(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.echo( RProteomicsImpl.wrap(lsids) ));
    }
    /**
     * Carries no data either way; whatever the remote call throws reaches the caller unchanged,
     * since nothing here catches it.
     */
    public void throwException() throws Exception {
        port.throwException();
    }
    public String[] normalize_sqrt(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_sqrt( RProteomicsImpl.wrap(lsids) ));
    }
    public String[] normalize_square(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_square( RProteomicsImpl.wrap(lsids) ));
    }
    public String[] normalize_cubeRoot(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_cubeRoot( RProteomicsImpl.wrap(lsids) ));
    }
    /**
     * Only the exponent is extra; it stays a boxed Double, so a null value reaches wrapExponent as
     * it is.
     */
    public String[] normalize_power(String[] lsids, Double exponent) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_power( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapExponent(exponent) ));
    }
    public String[] normalize_byMax(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_byMax( RProteomicsImpl.wrap(lsids) ));
    }
    public String[] normalize_usingMinAndMax(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_usingMinAndMax( RProteomicsImpl.wrap(lsids) ));
    }
    public String[] normalize_IOC(String[] lsids) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_IOC( RProteomicsImpl.wrap(lsids) ));
    }
    /**
     * startQuantile is sent after the LSIDs through wrapStartQuantile, and the reply is unwrapped
     * into the LSIDs the service returns.
     */
    public String[] normalize_quantile(String[] lsids, Integer startQuantile) throws Exception {
        return RProteomicsImpl.unwrap(port.normalize_quantile( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapStartQuantile(startQuantile) ));
    }
    /**
     * Four tuning values follow the LSIDs, each wrapped by its own helper in the fixed order
     * windowSize, percentile, valuesNearCutoff, lambda.
     */
    public String[] denoise_MAD(String[] lsids, Integer windowSize, Integer percentile, Double valuesNearCutoff, Double lambda) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_MAD( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapPercentile(percentile), RProteomicsImpl.wrapValuesNearCutoff(valuesNearCutoff), RProteomicsImpl.wrapLambda(lambda) ));
    }
    /**
     * Same call shape as denoise_MAD, with minNoise wrapped and appended as a sixth argument.
     */
    public String[] denoise_MADNormalize(String[] lsids, Integer windowSize, Integer percentile, Double valuesNearCutoff, Double lambda, Double minNoise) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_MADNormalize( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapPercentile(percentile), RProteomicsImpl.wrapValuesNearCutoff(valuesNearCutoff), RProteomicsImpl.wrapLambda(lambda), RProteomicsImpl.wrapMinNoise(minNoise) ));
    }
    public String[] denoise_waveletUDWT(String[] lsids, Integer windowSize, Double thresholdMultiplier) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_waveletUDWT( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapThresholdMultiplier(thresholdMultiplier) ));
    }
    public String[] denoise_waveletUDWTW(String[] lsids, Integer windowSize, Double thresholdMultiplier) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_waveletUDWTW( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapThresholdMultiplier(thresholdMultiplier) ));
    }
    public String[] denoise_highPass(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_highPass( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapNumCoeffsToDrop(numCoeffsToDrop) ));
    }
    public String[] denoise_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_PCAFilter( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapNumCoeffsToDrop(numCoeffsToDrop) ));
    }
    public String[] denoise_q5_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_q5_PCAFilter( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapNumCoeffsToDrop(numCoeffsToDrop) ));
    }
    /**
     * span is a Double and degree an Integer; both are wrapped after windowSize to match the
     * port's parameter order.
     */
    public String[] denoise_loess(String[] lsids, Integer windowSize, Double span, Integer degree) throws Exception {
        return RProteomicsImpl.unwrap(port.denoise_loess( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapSpan(span), RProteomicsImpl.wrapDegree(degree) ));
    }
    public String[] removeBackground_runningQuantile(String[] lsids, Integer windowSize, Integer percentile) throws Exception {
        return RProteomicsImpl.unwrap(port.removeBackground_runningQuantile( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize), RProteomicsImpl.wrapPercentile(percentile) ));
    }
    public String[] removeBackground_linearFit(String[] lsids, Integer windowSize) throws Exception {
        return RProteomicsImpl.unwrap(port.removeBackground_linearFit( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize) ));
    }
    public String[] removeBackground_exponentialFit(String[] lsids, Integer windowSize) throws Exception {
        return RProteomicsImpl.unwrap(port.removeBackground_exponentialFit( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize) ));
    }
    public String[] removeBackground_logistic(String[] lsids, Integer windowSize) throws Exception {
        return RProteomicsImpl.unwrap(port.removeBackground_logistic( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize) ));
    }
    public String[] removeBackground_quadraticFit(String[] lsids, Integer windowSize) throws Exception {
        return RProteomicsImpl.unwrap(port.removeBackground_quadraticFit( RProteomicsImpl.wrap(lsids), RProteomicsImpl.wrapWindowSize(windowSize) ));
    }
    /**
     * Takes two separate LSID lists. Each is wrapped on its own and sent as the first and second
     * argument, so swapping lsids1 and lsids2 changes what the service receives.
     */
    public String[] removeBackground_minus(String[] lsids1, String[] lsids2) throws Exception {
        return RProteomicsImpl.unwrap(port.removeBackground_minus( RProteomicsImpl.wrap(lsids1), RProteomicsImpl.wrap(lsids2) ));
    }
    /**
     * The top and bottom lists are wrapped separately and keep their positions; the reply is image
     * bytes, as in plot_2D.
     */
    public byte[] plot_2DStacked(String[] lsidsTop, String[] lsidsBottom) throws Exception {
        return RProteomicsImpl.unwrap(port.plot_2DStacked( RProteomicsImpl.wrap(lsidsTop), RProteomicsImpl.wrap(lsidsBottom) ));
    }
    
    /**
     * Smoke test against a service on localhost (or at the address given first). It sends two
     * strings through echo and prints whatever comes back, one per line.
     */
    public static void main(String[] args) throws Throwable {
        // The first command-line argument, when present, replaces the built-in localhost address.
        RProteomicsAnalysisGridClient client = new RProteomicsAnalysisGridClient(new URL(args.length > 0 ? args[0] : "http://localhost:8080/ogsa/services/cagrid/RProteomics"));
        
        String[] lsids = new String[] { "my", "test" };
        
        // echo returns a new array that replaces the input, so the loop prints what the service
        // sent back, not the local strings.
        lsids = client.echo(lsids);

        for (int i = 0; i < lsids.length; i++) {
            System.out.println(lsids[i]);  
        }
        
    }
    
}
