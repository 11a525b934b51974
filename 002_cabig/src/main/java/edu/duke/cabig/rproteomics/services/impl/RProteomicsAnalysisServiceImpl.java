package edu.duke.cabig.rproteomics.services.impl;

import edu.duke.cabig.javar.data.NamedObject;
import edu.duke.cabig.javar.services.StatRCmdClient;
import edu.duke.cabig.javar.util.ArrayUtils;
import edu.duke.cabig.javar.util.ReflectionUtils;
import edu.duke.cabig.rproteomics.data.LSID;
import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRoutineTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunSetImpl;
import edu.duke.cabig.rproteomics.data.aml.run.impl.AnalysisRunTypeImpl;
import edu.duke.cabig.rproteomics.data.scanFeatures.AttributesType;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueBase64Type;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.FeatureTypeImpl;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.ScanFeaturesImpl;
import edu.duke.cabig.rproteomics.data.util.ScanFeaturesUtils;
import edu.duke.cabig.rproteomics.services.RProteomicsAnalysisService;
import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;
import edu.duke.cabig.rproteomics.utils.ProteomicsDataTranslator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

/**
 * This class handles the mechanics of running analysis routines.
 */
public class RProteomicsAnalysisServiceImpl extends RProteomicsServiceImpl
		implements RProteomicsAnalysisService
{
	private boolean isWindows = false;

	public static final boolean DEBUG = true;
	
	// bean properties

	/** the base scratch directory */
	private File baseDir;

	/** the ossDll method parameter extracted from configuration */
	private File ossDll;

	/** the ossSource method parameter extracted from configuration */
	private File ossSource;

	/** the rCmd method parameter extracted from configuration */
	private File rCmd;

	/** the sourceDir method parameter extracted from configuration */
	private File sourceDir;

	/** the dbCollection method parameter extracted from configuration */
	private String dbCollection;

	/** the dbServer method parameter extracted from configuration */
	private String dbServer;

	/** the data directory where the binary files are stored */
	private File dataDir;

	private RProteomicsDatabase db;

	/**
	 * Constructor for the RProteomicsAnalysisServiceImpl
	 */
	public RProteomicsAnalysisServiceImpl()
	{
		super();

		isWindows =
			(System.getProperty("os.name").toLowerCase().indexOf("windows") != -1);
	}

	/**
	 * Constructor for the RProteomicsAnalysisServiceImpl
	 */
	public RProteomicsAnalysisServiceImpl(File baseDir, File ossDll,
			File ossSource, File rCmd, File sourceDir, String dbCollection,
			String dbServer, File dataDir)
	{
		this();

		this.baseDir = baseDir;
		this.ossDll = ossDll;
		this.ossSource = ossSource;
		this.rCmd = rCmd;
		this.sourceDir = sourceDir;
		this.dbCollection = dbCollection;
		this.dbServer = dbServer;
		this.dataDir = dataDir;
	}

	/**
	 * File filter class that finds and returns only non-directory files.
	 */
	private class DirectoryFilter implements FileFilter
	{
		/**
		 * Constructor for the DirectoryFilter
		 */
		DirectoryFilter()
		{
			// do nothing
		}

		/**
		 * Returns <code>true</code> if the specified file is not a directory,
		 * <code>false</code> otherwise.
		 * 
		 * @param file
		 *            a file to be filtered
		 * @return <code>true</code> if the specified file is not a directory,
		 *         <code>false</code> otherwise
		 */
		public boolean accept(File file)
		{
			if (file.isDirectory())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
	}
	
	//
	// file-based methods
	//

	public String[] normalize_log(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_log", "normalize_log", lsids, new NamedObject[] {});
	}

	public String[] normalize_log10(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_log10", "normalize_log10", lsids, new NamedObject[] {});
	}

	public String[] normalize_log2(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_log2", "normalize_log2", lsids, new NamedObject[] {});
	}

	public String[] normalize_sqrt(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_sqrt", "normalize_sqrt", lsids, new NamedObject[] {});
	}

	public String[] normalize_square(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_square", "normalize_square", lsids, new NamedObject[] {});
	}

	public String[] normalize_cubeRoot(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_cubeRoot", "normalize_cubeRoot", lsids, new NamedObject[] {});
	}

	public String[] normalize_power(String[] lsids, Double exponent) throws Exception
	{
		return runAnalysis("normalize_power", "normalize_power", lsids,
				new NamedObject[] {
					new NamedObject("exponent", exponent)
				});
	}

	public String[] normalize_byMax(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_byMax", "normalize_byMax", lsids, new NamedObject[] {});
	}

	public String[] normalize_usingMinAndMax(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_usingMinAndMax", "normalize_usingMinAndMax", lsids, new NamedObject[] {});
	}

	public String[] normalize_IOC(String[] lsids) throws Exception
	{
		return runAnalysis("normalize_IOC", "normalize_IOC", lsids, new NamedObject[] {});
	}

	public String[] normalize_quantile(String[] lsids, Integer startQuantile) throws Exception
	{
		return runAnalysis("normalize_quantile", "normalize_quantile", lsids,
				new NamedObject[] {
					new NamedObject("startQuantile", startQuantile)
				});
	}

	public String[] denoise_MAD(String[] lsids, Integer windowSize, Integer percentile,
			Double valuesNearCutoff, Double lambda) throws Exception
	{
		return runAnalysis("denoise_MAD", "denoise_MAD", lsids,	new NamedObject[] { 
					new NamedObject("windowSize", windowSize), 
					new NamedObject("percentile", percentile),
					new NamedObject("valuesNearCutoff", valuesNearCutoff),
					new NamedObject("lambda", lambda) 
				});
	}

	public String[] denoise_MADNormalize(String[] lsids, Integer windowSize, Integer percentile,
			Double valuesNearCutoff, Double lambda, Double minNoise) throws Exception
	{
		return runAnalysis("denoise_MADNormalize", "denoise_MADNormalize", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize), 
					new NamedObject("percentile", percentile),
					new NamedObject("valuesNearCutoff", valuesNearCutoff),
					new NamedObject("lambda", lambda),
					new NamedObject("minNoise", minNoise)  
				});
	}

	public String[] denoise_waveletUDWT(String[] lsids, Integer windowSize,
			Double thresholdMultiplier) throws Exception
	{
		return runAnalysis("denoise_waveletUDWT", "denoise_waveletUDWT", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("thresholdMultiplier", thresholdMultiplier) 
				});
	}

	public String[] denoise_waveletUDWTW(String[] lsids, Integer windowSize,
			Double thresholdMultiplier) throws Exception
	{
		return runAnalysis("denoise_waveletUDWTW", "denoise_waveletUDWTW", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("thresholdMultiplier", thresholdMultiplier) 
				});
	}

	public String[] denoise_highPass(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		return runAnalysis("denoise_highPass", "denoise_highPass", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("numCoeffsToDrop", numCoeffsToDrop) 
				});
	}
	
	public String[] denoise_highPassW(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		return runAnalysis("denoise_highPassW", "denoise_highPassW", lsids, new NamedObject[] {
					new NamedObject("windowSize", windowSize),
					new NamedObject("numCoeffsToDrop", numCoeffsToDrop)
				});
	}

	public String[] denoise_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		return runAnalysis("denoise_PCAFilter", "denoise_PCAFilter", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("numCoeffsToDrop", numCoeffsToDrop) 
				});
	}
	
	public String[] denoise_q5_PCAFilter(String[] lsids, Integer windowSize, Integer numCoeffsToDrop) throws Exception
	{
		return runAnalysis("denoise_q5_PCAFilter", "denoise_q5_PCAFilter", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("numCoeffsToDrop", numCoeffsToDrop) 
				});
	}

	public String[] denoise_loess(String[] lsids, Integer windowSize, Double span, Integer degree) throws Exception
	{
		return runAnalysis("denoise_loess", "denoise_loess", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("span", span),
					new NamedObject("degree", degree)
				});
	}

	public String[] removeBackground_runningQuantile(String[] lsids, Integer windowSize, Integer percentile) throws Exception
	{
		return runAnalysis("removeBackground_runningQuantile", "removeBackground_runningQuantile", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("percentile", percentile) 
				});
	}

	public String[] removeBackground_loess(String[] lsids, Integer windowSize, Double span) throws Exception
	{
		return runAnalysis("removeBackground_loess", "removeBackground_loess", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("span", span) 
				});
	}

	public String[] removeBackground_linearFit(String[] lsids, Integer windowSize) throws Exception
	{
		return runAnalysis("removeBackground_linearFit", "removeBackground_linearFit", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize) 
				});
	}
	
	public String[] removeBackground_exponentialFit(String[] lsids, Integer windowSize) throws Exception
	{
		return runAnalysis("removeBackground_exponentialFit", "removeBackground_exponentialFit", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize) 
				});
	}
	
	public String[] removeBackground_logistic(String[] lsids, Integer windowSize) throws Exception
	{
		return runAnalysis("removeBackground_logistic", "removeBackground_logistic", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize) 
				});
	}
	
	public String[] removeBackground_quadraticFit(String[] lsids, Integer windowSize) throws Exception
	{
		return runAnalysis("removeBackground_quadraticFit", "removeBackground_quadraticFit", lsids, new NamedObject[] { 
					new NamedObject("windowSize", windowSize) 
				});
	}
	
	public String[] removeBackground_minus(String[] lsids1, String[] lsids2) throws Exception
	{
		return runAnalysis("removeBackground_minus", "removeBackground_minus", 
				new String[][] {
					lsids1,
					lsids2
				}, 
				new NamedObject[] { });
	}

	public byte[] plot_2D(String[] lsids) throws Exception
	{
		return runPlot("plot_2d", "plot_2d", new String[][] { lsids }, new NamedObject[] {});
	}

	public byte[] plot_2DStacked(String[] lsidsTop, String[] lsidsBottom) throws Exception
	{
		return runPlot("plot_2dStacked", "plot_2dStacked", 
				new String[][] {
					lsidsTop,
					lsidsBottom
				}, 
				new NamedObject[] { });
	}
	
	public String[] general_interpolate(String[] lsids) throws Exception
	{
		return runAnalysis("general_interpolate", "general_interpolate", 
				new String[][] {
					lsids
				}, 
				new NamedObject[] { }, true);
	}

	public String[] align_alignx(String[] lsids, Integer iterations, Integer tolerance,
			Double minFractionPeaksInCommon) throws Exception
	{
		return runAnalysis("align_alignx", "align_alignx", lsids, new NamedObject[] { 
					new NamedObject("iterations", iterations),
					new NamedObject("tolerance", tolerance),
					new NamedObject("minFractionPeaksInCommon", minFractionPeaksInCommon) 
				});
	}

	//
	// value-based methods
	//

	public String[] normalize_quantileByValue(String[] scanFeaturesXml, Integer startQuantile) throws Exception
	{
		return runAnalysisByValue("normalize_quantile", "normalize_quantile", scanFeaturesXml,
				new NamedObject[] {
						new NamedObject("startQuantile", startQuantile)
				});
	}

	public String[] denoise_waveletUDWTWByValue(String[] scanFeaturesXml, Integer windowSize,
			Double thresholdMultiplier) throws Exception
	{
		return runAnalysisByValue("denoise_waveletUDWTW", "denoise_waveletUDWTW", scanFeaturesXml, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("thresholdMultiplier", thresholdMultiplier) 
				});
	}

	public String[] removeBackground_runningQuantileByValue(String[] scanFeaturesXml, Integer windowSize, Integer percentile) throws Exception
	{
		return runAnalysisByValue("removeBackground_runningQuantile", "removeBackground_runningQuantile", scanFeaturesXml, new NamedObject[] { 
					new NamedObject("windowSize", windowSize),
					new NamedObject("percentile", percentile) 
				});
	}

	public String[] removeBackground_minusByValue(String[] scanFeaturesXml1, String[] scanFeaturesXml2) throws Exception
	{
		return runAnalysisByValue("removeBackground_minus", "removeBackground_minus", 
				new String[][] {
					scanFeaturesXml1,
					scanFeaturesXml2
				}, 
				new NamedObject[] { });
	}

	public byte[] plot_2DByValue(String[] scanFeaturesXml) throws Exception
	{
		return runPlotByValue("plot_2d", "plot_2d", new String[][] { scanFeaturesXml }, new NamedObject[] {});
	}

	public byte[] plot_2DStackedByValue(String[] scanFeaturesXmlTop, String[] scanFeaturesXmlBottom) throws Exception
	{
		return runPlotByValue("plot_2dStacked", "plot_2dStacked", 
				new String[][] {
					scanFeaturesXmlTop,
					scanFeaturesXmlBottom
				}, 
				new NamedObject[] { });
	}

	public String[] general_interpolateByValue(String[] scanFeaturesXml) throws Exception
	{
		return runAnalysisByValue("general_interpolate", "general_interpolate", 
				new String[][] {
					scanFeaturesXml
				}, 
				new NamedObject[] { }, true);
	}

	public String[] align_alignxByValue(String[] scanFeaturesXml, Integer iterations, Integer tolerance,
			Double minFractionPeaksInCommon) throws Exception
	{
		return runAnalysisByValue("align_alignx", "align_alignx", scanFeaturesXml, new NamedObject[] { 
					new NamedObject("iterations", iterations),
					new NamedObject("tolerance", tolerance),
					new NamedObject("minFractionPeaksInCommon", minFractionPeaksInCommon) 
				});
	}

	public String[] echo(String[] echo) throws Exception
	{
		return echo;
	}

	public String[] echoByValue(String[] scanFeatures) throws Exception
	{
		return scanFeatures;
	}

	public void throwException() throws Exception
	{
		throw new Exception("this is an intentional test exception");
	}
	
	//
	// abstract implementation methods
	//

	protected byte[] runPlot(String javaRoutineName, String routineName,
			String[][] lsids, NamedObject[] params) throws Exception
	{
		return runPlot(javaRoutineName, routineName, lsids, null, params);
	}

	protected byte[] runPlotByValue(String javaRoutineName, String routineName,
			String[][] scanFeaturesXml, NamedObject[] params) throws Exception
	{
		return runPlot(javaRoutineName, routineName, null, scanFeaturesXml, params);
	}

	protected byte[] runPlot(String javaRoutineName, String routineName,
			String[][] lsids, String[][] scanFeaturesXml, NamedObject[] params) throws Exception
	{
		routineName += "_binary";

		// create the various directories that we need
		System.out.println("\nCreating directory structure...\n");
		File dir = createDirStructure();
		
		// read the information out of the db and set up the binary and atts files as input
		int spectraCount = 0;
		int count = 0;
		if (lsids != null)
		{
			count = lsids.length;
		}
		else if (scanFeaturesXml != null)
		{
			count = scanFeaturesXml.length;
		}
		System.out.println("Extracting data from database and converting for analysis..." + count + "\n");
		for (int i = 0; i < count; i++)
		{
			String[] colLsids = null;
			if (lsids != null)
			{
				colLsids = lsids[i];
			}

			String[] colScanFeaturesXml = null;
			if (scanFeaturesXml != null)
			{
				colScanFeaturesXml = scanFeaturesXml[i];
			}

			if (colLsids != null)
			{
				spectraCount = colLsids.length;
			}
			else if (scanFeaturesXml != null)
			{
				spectraCount = colScanFeaturesXml.length;
			}
			System.out.println("sepctraCount = " + spectraCount);
			getDataAndConvert(dir, colLsids, colScanFeaturesXml, "in" + ((char) ('a' + i)), "columns2" + ((char) ('a' + i)), false);
		}
		
		// run the routine using the StatRCmdClient
		File plotFile = new File(dir, "plot.jpeg");
		ArrayList paramList = new ArrayList(params.length + 1);
		paramList.add(new NamedObject("rootDirectory", dir.toString()));
		paramList.add(new NamedObject("plotFile", plotFile.toString()));
		paramList.add(new NamedObject("startSpectra", new Integer(1)));
		paramList.add(new NamedObject("endSpectra", new Integer(spectraCount)));
		for (int i = 0; i < params.length; i++)
		{
			if (params[i].getValue() != null)
			{
				paramList.add(params[i]);
			}
		}
		System.out.println("\nAnalyzing data with R routine...\n");
		StatRCmdClient rClient = new StatRCmdClient(ossSource, rCmd, ossDll);
		rClient.setSourceDir(sourceDir);
		rClient.addSourceFile(new File("gridWrapper.R"));
		rClient.runRoutine(routineName, paramList.toArray());		

		// load the bytes into an array and return
		return readBytes(plotFile);
	}

	protected String[] runAnalysis(String javaRoutineName, String routineName,
			String[] lsids, NamedObject[] params) throws Exception
	{
		return runAnalysis(javaRoutineName, routineName, new String[][] { lsids }, params);
	}

	protected String[] runAnalysisByValue(String javaRoutineName, String routineName,
			String[] scanFeatures, NamedObject[] params) throws Exception
	{
		return runAnalysisByValue(javaRoutineName, routineName, new String[][] { scanFeatures }, params);
	}

	protected String[] runAnalysis(String javaRoutineName, String routineName,
			String[][] lsids, NamedObject[] params) throws Exception
	{
		return runAnalysis(javaRoutineName, routineName, lsids, params, false);
	}

	protected String[] runAnalysisByValue(String javaRoutineName, String routineName,
			String[][] scanFeatures, NamedObject[] params) throws Exception
	{
		return runAnalysisByValue(javaRoutineName, routineName, scanFeatures, params, false);
	}

	protected String[] runAnalysis(String javaRoutineName, String routineName,
			String[][] lsids, NamedObject[] params, boolean useTwoColCsv) throws Exception
	{
		return runAnalysis(javaRoutineName, routineName, lsids, null, params, useTwoColCsv);
	}

	protected String[] runAnalysisByValue(String javaRoutineName, String routineName,
			String[][] scanFeatures, NamedObject[] params, boolean useTwoColCsv) throws Exception
	{
		return runAnalysis(javaRoutineName, routineName, null, scanFeatures, params, useTwoColCsv);
	}

	protected String[] runAnalysis(String javaRoutineName, String routineName,
			String[][] lsids, String[][] scanFeaturesXml, NamedObject[] params, boolean useTwoColCsv) throws Exception
	{
		routineName += "_binary";

		// create the various directories that we need
		System.out.println("\nCreating directory structure...\n");
		File dir = createDirStructure();
		
		// read the information out of the db and set up the binary and atts files as input
		System.out.println("Extracting data from database and converting for analysis...\n");
		Hashtable[] attsTables = getDataAndConvert(dir, lsids, scanFeaturesXml, useTwoColCsv);
		
		// run the routine using the StatRCmdClient
		System.out.println("\nAnalyzing data with R routine...\n");
		ArrayList paramList = new ArrayList(params.length + 1);
		paramList.add(new NamedObject("rootDirectory", dir.toString()));
		for (int i = 0; i < params.length; i++)
		{
			if (params[i].getValue() != null)
			{
				paramList.add(params[i]);
			}
		}
		StatRCmdClient rClient = new StatRCmdClient(ossSource, rCmd, ossDll);
		rClient.setSourceDir(sourceDir);
		rClient.addSourceFile(new File("gridWrapper.R"));
		try
		{
			rClient.runRoutine(routineName, paramList.toArray());			
		}
		catch (Exception e)
		{
			// tolerate the failure only if R produced one output file per input dataset
			int count = 0;
			if (lsids != null)
			{
				count = lsids[0].length;
			}
			else if (scanFeaturesXml != null && scanFeaturesXml.length > 0)
			{
				count = scanFeaturesXml[0].length;
			}
			File[] files = getReturnFiles(dir);
			if (files == null || files.length != count)
			{
				throw e;
			}
		}

		// return the lsids
		System.out.println("Entering analyzed data into database...\n");
		String[] ret = loadData(dir, javaRoutineName, attsTables[0], lsids == null);
		return ret;
	}
	
	protected void insertAmlRun(String routineName, String[][] inputLsids,
			NamedObject[] params, String[] retLsids) throws Exception
	{
		AnalysisRunTypeImpl run = new AnalysisRunTypeImpl();
		
		AnalysisRoutineTypeImpl routine = new AnalysisRoutineTypeImpl();
		routine.setRoutineLsid(routineName);
		run.setAnalysisRoutine(routine);
		
		AnalysisRunSetImpl runSet = new AnalysisRunSetImpl();
		runSet.getAnalysisRun().add(run);
		
		db = new RProteomicsDatabase(dbCollection, dbServer, dataDir);
		db.open();
		try
		{
			db.insert(runSet);
		}
		finally
		{
			db.close();
		}
	}

	/**
	 * Method readBytes<br>
	 * Extracts the bytes into a byte array from a File.
	 * 
	 * @param file
	 *            the file from which to parse the bytes
	 * @return a byte array of the file contents
	 * @throws IOException
	 */
	protected byte[] readBytes(File file) throws IOException
	{
		BufferedInputStream is = new BufferedInputStream(new FileInputStream(file));
		try
		{
			return readBytes(is);
		}
		finally
		{
			is.close();
		}
	}
	
	/**
	 * Extracts the bytes into a byte array form an InputStream.
	 * 
	 * @param is
	 *          The InputStream to read from.
	 * @return A byte array containing the bytes found in the InputStream.
	 */
	protected byte[] readBytes(InputStream is) throws IOException
	{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int count = 0;
		while ((count = is.read(buf)) != -1)
		{
			bos.write(buf, 0, count);
		}
		bos.flush();
		bos.close();
		return bos.toByteArray();
	}
	
	/**
	 * Method createDirStructure<br>
	 * Creates temporary directories and reorganizes files so that R can successfully
	 * run our routines.
	 * 
	 * @return The created directory file.
	 * @throws Exception
	 */
	private File createDirStructure() throws Exception
	{
		// create a directory that we use as the "root" of our scratch space
		File baseTempDir = File.createTempFile("RProteomics", "Dir", baseDir);
		baseTempDir.delete();
		baseTempDir.mkdirs();
		
		// create the various subdirectories we need
		File tempDir = new File(baseTempDir, "unc2");
		tempDir.mkdir();
		new File(tempDir, "columns2").mkdir();
		new File(tempDir, "mz").mkdir();
		new File(tempDir, "in").mkdir();
		new File(tempDir, "loadDB").mkdir();
		return baseTempDir;
	}
	
	/**
	 * Method recursiveDelete<br>
	 * Removes a directory and its contents. If not passed a directory, the file is
	 * simply deleted.
	 * 
	 * @param file The file or directory to delete.
	 */
	private void recursiveDelete(File file)
	{
		if (file.isDirectory())
		{
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++)
			{
				recursiveDelete(files[i]);				
			}
		}
		file.delete();
	}
	
	/**
	 * Method getDataAndConvert<br>
	 * Extracts all of the data for the given lsids or scan features document and saves
	 * it in the appropriate location for R to analyze.
	 * 
	 * @param dir The base directory.
	 * @param lsids The lsids denoting the datasets to convert.
	 * @param scanFeatures The datasets as XML.
	 * @param useTwoColCsv Whether a two column csv should be saved instead of a meta
	 *            file and binary file.
	 * @return The attributes for the datasets.
	 * @throws Exception
	 */
	private Hashtable[] getDataAndConvert(File dir, String[][] lsids, String[][] scanFeatures, boolean useTwoColCsv) throws Exception
	{
		// get input info
		int count = 0;
		if (lsids != null)
		{
			count = lsids.length;
		}
		else if (scanFeatures != null)
		{
			count = scanFeatures.length;	
		}
		Hashtable[] attsTables = new Hashtable[count];
		
		// iterate through each input set
		char postfix = 'a';
		for (int i = 0; i < count; i++)
		{
			// create directory for saving output
			String outName = "columns2";
			if (count > 1)
			{
				outName += ((char) ('a' + i));
			}
			
			// get the actual data
			String[] colLsids = null;
			if (lsids != null)
			{
				colLsids = lsids[i];
			}
			String[] colScanFeatures = null;
			if (scanFeatures != null)
			{
				colScanFeatures = scanFeatures[i];
			}
			
			// get the data and do the conversion
			attsTables[i] = getDataAndConvert(dir, colLsids, colScanFeatures, "in", outName, useTwoColCsv);
		}
		return attsTables;
	}
	
	/**
	 * Method getDataAndConvert<br>
	 * Obtains all of the data for the specified datasets and saves out the appropriate
	 * files for the datasets. In addition to the data itself, special attributes files
	 * specific to R commands are also created.
	 * 
	 * @param dir The base directory.
	 * @param lsids The lsids to obtain data for.
	 * @param scanFeaturesXml The datasets as XML.
	 * @param inName The name of the input directory.
	 * @param outName The name of the output directory.
	 * @param useTwoColCsv Whether a two column csv should be saved instead of a meta file
	 *            and a binary file.
	 * @return A hashtable of the data attributes.
	 * @throws Exception
	 */
	private Hashtable getDataAndConvert(File dir, String[] lsids, String[] scanFeaturesXml, String inName, String outName, boolean useTwoColCsv) throws Exception
	{
		// get a reference to the DB
		System.out.println("Opening DB...");
		RProteomicsDatabase db = new RProteomicsDatabase(dbCollection, dbServer, dataDir);
		db.open();
		RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
		
		// iterate over each lsid; the files describing the input are written for the first input set, later sets add
		// their rows to the attributes matrix
		boolean firstSet = !new File(dir, "unc2" + File.separator + "attributes.csv").exists();
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(new File(dir, "unc2" + File.separator + "attributesMatrix.csv"), !firstSet)));
		Hashtable attsTable = new Hashtable();
		try
		{
			int count = 0;
			if (lsids != null)
			{
				count = lsids.length;
			}
			else if (scanFeaturesXml != null)
			{
				count = scanFeaturesXml.length;
			}
			for (int i = 0; i < count; i++)
			{
				// get the lsid from the db
				LSID myLsid = null;
				ScanFeatures scanFeatures = null;
				if (lsids != null)
				{
					myLsid = new LSID(lsids[i]);
					scanFeatures = (ScanFeatures)db.resolveLSID(myLsid, false);
					if (scanFeatures == null)
					{
						throw new Exception("no scanFeatures document with LSID " + myLsid);
					}
				}
				else
				{
					scanFeatures = (ScanFeatures)marshaller.unmarshalFromXML(ScanFeatures.class, scanFeaturesXml[i]);
					myLsid = new LSID(scanFeatures.getLsid());
					checkBinaryFeature(scanFeatures, "intensityBinaryFile");
					checkBinaryFeature(scanFeatures, "mzBinaryFile");
				}			
				AttributesType atts = scanFeatures.getAttributes();
				
				// initialize the attributes table
				attsTable.put(new Integer(i+1), atts);

				// create a directory to save the stuff
				File xmlFile = new File(dir, "unc2" + File.separator + inName + File.separator + myLsid.getObject() + ".xml");
				File csvFile = new File(dir, "unc2" + File.separator + outName + File.separator + "column" + (i+1) + ".csv");
				File binFile = new File(dir, "unc2" + File.separator + outName + File.separator + (i+1) + ".dat");
				File targetCsvFile = new File(dir, "unc2" + File.separator + outName + File.separator + (i+1) + ".csv");
				xmlFile.getParentFile().mkdirs();
				csvFile.getParentFile().mkdirs();
				binFile.getParentFile().mkdirs();
				
				// slurp up the data into columns files
				FeatureType intensity = ScanFeaturesUtils.getFeature(scanFeatures, "intensityBinaryFile");
				FeatureType mz = ScanFeaturesUtils.getFeature(scanFeatures, "mzBinaryFile");
				File intensityFile = null;
				String intensityType = null;
				if (intensity == null)
				{
					intensityFile = db.writeBinary(scanFeatures, "intensity");
					intensityType = ScanFeaturesUtils.getFeature(scanFeatures, "intensity").getBase64().getType();
				}
				else
				{
					intensityFile = new File((String)intensity.getEnumeration().getValue().get(0));
					intensityType = (String)intensity.getEnumeration().getValue().get(1);
				}
				if (useTwoColCsv)
				{
					File mzFile = null;
					String mzType = null;
					if (mz == null)
					{
						mzFile = db.writeBinary(scanFeatures, "mz");
						mzType = ScanFeaturesUtils.getFeature(scanFeatures, "mz").getBase64().getType();
					}
					else
					{
						mzFile = new File((String)mz.getEnumeration().getValue().get(0));
						mzType = (String)mz.getEnumeration().getValue().get(1);
					}
					ScanFeaturesUtils.writeTwoColCsv(mzFile, mzType, intensityFile, intensityType, targetCsvFile);
				}
				else
				{
					// just copy the intensity file
					FileUtils.copy(intensityFile, binFile);

					// swap the endian's
					if (isWindows)
					{
						swapEndian(binFile, intensityType);
					}
				}
				
				// create some other files
				if (i == 0 && firstSet)
				{
					// create the attributes.csv file
					writeAttributes(scanFeatures, new File(dir, "unc2" + File.separator + "attributes.csv"), 1, count);
					
					if (!useTwoColCsv)
					{
						// create the rowAttributes.csv file
						File mzFile = new File(dir, "unc2" + File.separator + "rowAttributes.csv");
						ScanFeaturesUtils.writeMzFile(scanFeatures, mzFile);
					}
			
					// initialize the attributes matrix
					out.println("scanNumber,patientID,fractionNumber,biologicalReplicate,technicalReplicate,outcome");
				}
				
				// add to the attributes matrix
				out.print(atts.getScanNumber());
				out.print(',');
				out.print(atts.getPatientID());
				out.print(',');
				out.print(atts.getFractionNumber());
				out.print(',');
				out.print(atts.getBiologicalReplicate());
				out.print(',');
				out.print(atts.getTechnicalReplicate());
				out.print(',');
				out.print(atts.getOutcome());
				out.println();
			}
			return attsTable;
		}
		finally
		{
			// cleanup
			out.flush();
			out.close();
			db.close();
		}
	}
	
	/**
	 * Verifies that the binary file referenced by the named feature lies within the
	 * data directory or the scratch directory.
	 * 
	 * @param scanFeatures The scanFeatures object holding the feature.
	 * @param name The name of the binary file feature.
	 * @throws IOException The referenced file lies outside those directories.
	 */
	private void checkBinaryFeature(ScanFeatures scanFeatures, String name) throws IOException
	{
		FeatureType feature = ScanFeaturesUtils.getFeature(scanFeatures, name);
		if (feature == null || feature.getEnumeration() == null || feature.getEnumeration().getValue().isEmpty())
		{
			return;
		}
		File file = new File((String)feature.getEnumeration().getValue().get(0));
		File scratch = (baseDir != null) ? baseDir : new File(System.getProperty("java.io.tmpdir"));
		if (!isWithin(file, dataDir) && !isWithin(file, scratch))
		{
			throw new IOException("binary file is outside the data directory: " + file);
		}
	}
	
	/**
	 * Returns <code>true</code> if the file lies within the given directory.
	 */
	private static boolean isWithin(File file, File base) throws IOException
	{
		if (base == null)
		{
			return false;
		}
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
		{
			basePath += File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}
	
	/**
	 * Writes out the attributes file for the specified scanFeatures object.
	 * 
	 * @param scanFeatures The scanFeatures object for which to write the attributes file.
	 * @param attributesFile The file in which to save the data.
	 * @param scanStart The scan at which to start the analysis.
	 * @param scanEnd The scan at which to end the analysis.
	 * @throws IOException Problem writing the attributes file.
	 */
	private void writeAttributes(ScanFeatures scanFeatures, File attributesFile, int scanStart, int scanEnd) throws IOException
	{
		double[] startAndEnd = new double[2];
		FeatureType mzFeature = ScanFeaturesUtils.getFeature(scanFeatures, "mz");
		if (mzFeature == null)
		{
			mzFeature = ScanFeaturesUtils.getFeature(scanFeatures, "mzBinaryFile");
			File file = new File((String)mzFeature.getEnumeration().getValue().get(0));
			String type = (String)mzFeature.getEnumeration().getValue().get(1);
			DataInputStream is = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			long length = file.length();

			// read in the first value
			if (type.equals("float"))
			{
				startAndEnd[0] = is.readFloat();
			}
			else if (type.equals("double"))
			{
				startAndEnd[0] = is.readDouble();
			}

			// now skip to the last value
			long skipCount = length;
			if (type.equals("float") || type.equals("integer"))
			{
				skipCount -= 8;
			}
			else if (type.equals("double") || type.equals("long"))
			{
				skipCount -= 16;
			}
			int actualSkip = 0;
			while (skipCount - actualSkip > 0)
			{
				actualSkip += is.skip(skipCount - actualSkip);
			}
			if (type.equals("float"))
			{
				// read in the last value
				startAndEnd[1] = is.readFloat();
			}
			else if (type.equals("double"))
			{
				// read in the last value
				startAndEnd[1] = is.readDouble();
			}
			is.close();
		}
		else
		{
			startAndEnd = ScanFeaturesUtils.getStartAndEnd(scanFeatures, "mz");
		}
		writeAttributes(attributesFile, scanStart, scanEnd, startAndEnd[0], startAndEnd[1]);
	}
	
	/**
	 * Method writeAttributes<br>
	 * Writes out the attribute file for the scans starting from scanStart to scanEnd and
	 * ranging from startMz to endMz.
	 * 
	 * @param attributesFile The file in which to save the data.
	 * @param scanStart The first scan.
	 * @param scanEnd The last scan.
	 * @param startMz The first mz value.
	 * @param endMz The last mz value.
	 */
	private void writeAttributes(File attributesFile, int scanStart, int scanEnd, double startMz, double endMz) throws IOException
	{
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(attributesFile)));
		try
		{
			out.println("semanticModel,binaryFiles\r\n" +
					"dataFormat,double\r\n" +
					"inputFilePrefix,\r\n" +
					"fileSuffix,.dat\r\n" +
					"useTranspose,0\r\n" +
					"mzStart," + (int)startMz + "\r\n" +
					"mzEnd," + (int)endMz + "\r\n" +
					"mzInterval,1\r\n" +
					"scanStart," + scanStart + "\r\n" +
					"scanEnd," + scanEnd + "\r\n" +
					"scanInterval,1");
		}
		finally
		{
			out.flush();
			out.close();
		}
	}
	
	/**
	 * Method swapEndian<br>
	 * Swaps the endian'ness of the bits in the specified file based on the
	 * specified value type.
	 * 
	 * @param file The file for which to swap endians.
	 * @param type The type of number contained in the file (i.e. integer, long, float,
	 *            double).
	 */
	private void swapEndian(File file, String type) throws IOException
	{
		int wordSize = 4;
		if (type.equals("double") || 
				type.equals("long"))
		{
			wordSize = 8;
		}
		swapEndian(file, wordSize);
	}
	
	/**
	 * Method swapEndian<br>
	 * Swaps the endian'ness of the bits in the specified file based on the specified
	 * word size.
	 * 
	 * @param file The file for which to swap endians.
	 * @param wordSize The size of numbers contained in the file in bytes (e.g. 4 for
	 *                   an integer/float and 8 for a double/long).
	 */
	private void swapEndian(File file, int wordSize) throws IOException
	{
		long len = file.length();
		byte[] buf = new byte[wordSize];
		int j = 0;
		byte temp;
		RandomAccessFile rfile = new RandomAccessFile(file, "rw");
		for (int i = 0; i < len; i += wordSize)
		{
			// read in value
			rfile.seek(i);
			rfile.read(buf);
			
			// swap bytes
			for (j = 0; j < wordSize / 2; j++)
			{
				temp = buf[j];
				buf[j] = buf[wordSize - j - 1];
				buf[wordSize - j - 1] = temp;
			}
			
			// write out value
			rfile.seek(i);
			rfile.write(buf);
		}
		rfile.close();
	}
	
	/**
	 * Method getReturnFiles<br>
	 * Returns an array of the return files that R was required to produce.
	 *
	 * @param dir The base directory.
	 * @return The output data files, or <code>null</code> if the output directory
	 *         doesn't exist.
	 */
	private File[] getReturnFiles(File dir)
	{
		// load up the returned data
		File loadDir = new File(dir, "unc2" + File.separator + "I3" + File.separator);
		System.out.println(loadDir);
		return loadDir.listFiles(new FileFilter() {
			public boolean accept(File file)
			{
				if (file.isDirectory() || file.getName().startsWith("rowAttributes") || file.getName().startsWith("columnAttributes"))
				{
					return false;
				}
				else
				{
					return true;
				}
			}
		});
	}
	
	/**
	 * Method loadData<br>
	 * Inserts all of the scan features found in the specified directory into the
	 * specified RProteomicsDatabase instance.
	 * 
	 * @param dir The base directory.
	 * @param routineName The processing step recorded in the attributes.
	 * @param attsTable The attributes of the input datasets by scan number.
	 * @param returnScanFeatures Whether to return the datasets as XML instead of lsids.
	 * @return The lsids or XML documents of the new datasets.
	 * @throws Exception
	 */
	private String[] loadData(File dir, String routineName, Hashtable attsTable, boolean returnScanFeatures) throws Exception
	{
		// initialize returned value
		String[] ret = null;
		
		// open db
		RProteomicsDatabase db = new RProteomicsDatabase(dbCollection, dbServer, dataDir);
		try
		{
			System.out.println("Opening DB...");
			db.open();
			
			// load up the returned data
			File loadDir = new File(dir, "unc2" + File.separator + "I3" + File.separator);
			File[] inFiles = getReturnFiles(dir);
			if (!loadDir.exists())
			{
				throw new Exception("no output files found");
			}
			ret = new String[inFiles.length];
			
			// load data into a new binary file
			GregorianCalendar cal = new GregorianCalendar();
			File mzFile = new File(loadDir, "mz.dat");
			String line = null;
			BufferedReader br = new BufferedReader(new FileReader(new File(loadDir, "rowAttributes.csv")));
			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(mzFile)));
			while ((line = br.readLine()) != null)
			{
				dos.writeDouble(Double.parseDouble(line.trim()));
			}
			br.close();
			dos.flush();
			dos.close();

			// insert the data
			for (int i = 0; i < inFiles.length; i++)
			{
				// swap endian if necessary
				File inFile = inFiles[i];
				if (isWindows)
				{
					swapEndian(inFile, 8);
				}
				
				// create the scanFeatures object
				int scanNumber = ScanFeaturesUtils.getScanNumberFromFile(inFile);
				ScanFeaturesImpl scanFeatures = new ScanFeaturesImpl();
				
				// attributes
				AttributesType atts = (AttributesType)attsTable.get(new Integer(scanNumber));
				scanFeatures.setAttributes(atts);
				atts.setProcessingStep(routineName);
				atts.setDate(cal);
				
				// mz values
				FeatureTypeImpl mzFeature = new FeatureTypeImpl();
				mzFeature.setName("mzBinaryFile");
				mzFeature.setEnumeration(db.newBinaryFileEnumeration(mzFile, "double"));
				scanFeatures.getFeature().add(mzFeature);
				
				// intensity values (load from binary file)
				FeatureTypeImpl intensityFeature = new FeatureTypeImpl();
				intensityFeature.setName("intensityBinaryFile");
				intensityFeature.setEnumeration(db.newBinaryFileEnumeration(inFiles[i], "double"));
				scanFeatures.getFeature().add(intensityFeature);
				
				// insert
				if (returnScanFeatures)
				{
					scanFeatures.setLsid("urn:lsid:rproteomics.example:scanFeatures:dummyLsid");
					db.fillBinaryData(scanFeatures);
					ret[scanNumber - 1] = new RProteomicsMarshaller().marshalToXML(scanFeatures);
				}
				else
				{
					LSID myLsid = db.insert(scanFeatures);
					ret[scanNumber - 1] = myLsid.toString();
				}
			}
			return ret;
		}
		finally
		{
			System.out.println("Closing DB...");
			db.close();
		}
	}

	/**
	 * @return Returns the baseDir.
	 */
	public File getBaseDir()
	{
		return baseDir;
	}

	/**
	 * @param baseDir
	 *            The baseDir to set.
	 */
	public void setBaseDir(File baseDir)
	{
		this.baseDir = baseDir;
	}

	/**
	 * @return Returns the dbCollection.
	 */
	public String getDbCollection()
	{
		return dbCollection;
	}

	/**
	 * @param dbCollection
	 *            The dbCollection to set.
	 */
	public void setDbCollection(String dbCollection)
	{
		this.dbCollection = dbCollection;
	}

	/**
	 * @return Returns the dbServer.
	 */
	public String getDbServer()
	{
		return dbServer;
	}

	/**
	 * @param dbServer
	 *            The dbServer to set.
	 */
	public void setDbServer(String dbServer)
	{
		this.dbServer = dbServer;
	}

	/**
	 * @return Returns the ossDll.
	 */
	public File getOssDll()
	{
		return ossDll;
	}

	/**
	 * @param ossDll
	 *            The ossDll to set.
	 */
	public void setOssDll(File ossDll)
	{
		this.ossDll = ossDll;
	}

	/**
	 * @return Returns the ossSource.
	 */
	public File getOssSource()
	{
		return ossSource;
	}

	/**
	 * @param ossSource
	 *            The ossSource to set.
	 */
	public void setOssSource(File ossSource)
	{
		this.ossSource = ossSource;
	}

	/**
	 * @return Returns the rCmd.
	 */
	public File getRCmd()
	{
		return rCmd;
	}

	/**
	 * @param cmd
	 *            The rCmd to set.
	 */
	public void setRCmd(File cmd)
	{
		rCmd = cmd;
	}

	/**
	 * @return Returns the sourceDir.
	 */
	public File getSourceDir()
	{
		return sourceDir;
	}

	/**
	 * @param sourceDir
	 *            The sourceDir to set.
	 */
	public void setSourceDir(File sourceDir)
	{
		this.sourceDir = sourceDir;
	}

	/**
	 * @param dataDir
	 *            The dataDir to set.
	 */
	public void setDataDir(File dataDir)
	{
		this.dataDir = dataDir;
	}

	private static String readFile(File file) throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(file));
		StringWriter out = new StringWriter();
		char[] ch = new char[10240];
		int len = 0;
		try
		{
			while ((len = br.read(ch)) != -1)
			{
				out.write(ch, 0, len);
			}
		}
		finally
		{
			br.close();
		}
		return out.toString();
	}
	
	/**
	 * Executes the R analysis routine specified on the command line.
	 * 
	 * @param args
	 *            args[0] = baseDir args[1] = ossDll args[2] = ossSource args[3] =
	 *            rCmd args[4] = sourceDir args[5] = dbCollection args[6] = dbServer
	 *            args[7] = dataDir args[8] = service method name args[9+] = service
	 *            method arguments args[9+methodargs.length] = name of the file
	 *            containing the data. This file should contain each dataset on it's own
	 *            separate line.
	 */
	public static void main(String[] args) throws Throwable
	{
		// instantiate a service
		RProteomicsAnalysisService service = new RProteomicsAnalysisServiceImpl(new File(args[0]), new File(args[1]), new File(args[2]), new File(args[3]), new File(args[4]), args[5], args[6], new File(args[7]));

		// create the method signature
		Method m = ReflectionUtils.findMethodsByName(service.getClass(), args[8])[0];
		Class[] paramTypes = m.getParameterTypes();
		ArrayList params = new ArrayList(paramTypes.length);
		for (int i = 1; i < paramTypes.length; i++)
		{
			Class cl = paramTypes[i];
			Object obj = args[8+i];
			if (cl.equals(Integer.class) || cl.equals(int.class))
			{
				obj = new Integer((String)obj);
			}
			else if (cl.equals(Double.class) || cl.equals(double.class))
			{
				obj = new Double((String)obj);
			}
			else if (cl.equals(String[].class))
			{
				obj = readInput((String)obj, m.getName().endsWith("ByValue"));
			}
			params.add(obj);
		}
		
		// parse the arguments
		params.add(0, readInput(args[8+paramTypes.length], m.getName().endsWith("ByValue")));
		
		// invoke the service
		Object retObject = m.invoke(service, params.toArray());
		if (retObject instanceof String[])
		{
			String[] ret = (String[])retObject;
			for (int i = 0; i < ret.length; i++)
			{
				System.out.println(ret[i]);
			}		    
		}
		else if (retObject instanceof byte[])
		{
			byte[] ret = (byte[])retObject;
			for (int i = 0; i < ret.length; i++)
			{
				System.out.println(ret[i]);
			}		    
		}
	}

	/**
	 * Reads a set of data named on the command line: for ByValue methods the scanFeatures (*.xml) or csv (*.csv)
	 * files of a directory, otherwise a file holding one LSID per line.
	 */
	private static String[] readInput(String fileName, boolean byValue) throws Throwable
	{
		ArrayList input = new ArrayList();
		if (byValue)
		{
			// get a list of scanFeatures files
			boolean isScanFeatures = true;
			boolean isCsv = false;
			File dir = new File(fileName);
			File[] files = dir.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name)
				{
					return name.endsWith(".xml");
				}
			});
			isScanFeatures = (files.length != 0);
			if (!isScanFeatures)
			{
				// check for csv files
				files = dir.listFiles(new FilenameFilter() {
					public boolean accept(File dir, String name)
					{
						return name.endsWith(".csv");
					}
				});
				isCsv = (files.length != 0);
			}
			
			// add one per line to our input array
			RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
			for (int i = 0; i < files.length; i++)
			{
				// get the data
				File file = files[i];
				String scanFeaturesXml = null;
				if (isScanFeatures)
				{
					// use file contents as scanFeatures
					scanFeaturesXml = readFile(files[i]);
				}
				else if (isCsv)
				{
					// use the translation routine to generate a scanFeatures object
					File outFile = File.createTempFile("DataLoadComponent", ".txt");
					ProteomicsDataTranslator.main(new String[] {
							"-infile",
							file.toString(),
							"-outfile",
							outFile.toString(),
							"-informat",
							"csv",
							"-outformat",
							"scanFeatures",
							"-quiet"
					});
					file = outFile;
					
					// set the scan number
					ScanFeatures scanFeatures = (ScanFeatures)marshaller.unmarshalFromXML(ScanFeatures.class, file);
					scanFeatures.getAttributes().setScanNumber(ScanFeaturesUtils.getScanNumberFromFile(files[i]));
					
					// change float values to double values
					List featureList = scanFeatures.getFeature();
					int count = featureList.size();
					for (int j = 0; j < count; j++)
					{
						FeatureType feature = (FeatureType)featureList.get(j);
						ValueBase64Type base64 = feature.getBase64();
						if (base64 != null && base64.getType().equals("float"))
						{
							float[] array = (float[])ArrayUtils.parseArray(float.class, new int[] { base64.getCount() }, base64.getValue());
							double[] newArray = new double[array.length];
							for (int k = 0; k < array.length; k++)
							{
								newArray[k] = (double)array[k];
							}
							base64.setValue(ArrayUtils.toBase64(newArray));
							base64.setType("double");
						}
					}
					
					// get xml
					scanFeaturesXml = marshaller.marshalToXML(scanFeatures);
				}

				// add the data to our array
				if (scanFeaturesXml != null)
				{
					input.add(scanFeaturesXml);
				}
			}
		}
		else
		{
			BufferedReader br = new BufferedReader(new FileReader(fileName));
			String line = null;
			while ((line = br.readLine()) != null)
			{
				input.add(line.trim());
			}
			br.close();
		}
		return (String[])input.toArray(new String[0]);
	}
}
