/*
 * Stores and reads rProteomics XML records (scan features, analysis run sets and analysis routine
 * sets) in a Mobius Mako XML collection, keyed by freshly generated LSIDs. open() must run first
 * to bind serviceHandle and collectionHandle, because insert, update, delete, resolveLSID and the
 * query helpers all go through collectionHandle. Lookups use XPath expressions of the form
 * root[lsid/text()="..."], with the root taken from the LSID namespace. On insert, ScanFeatures
 * features can be moved into .dat files under dataDir, leaving a "...BinaryFile" enumeration that
 * holds the path and element type; fillBinaryData turns them back into base64 features. Static
 * helpers map between object types, LSID namespaces, XPath roots and schema URIs, and pull LSID
 * text out of result XML by string search.
 */
package edu.duke.cabig.rproteomics.data;

import edu.duke.cabig.javar.util.Base64;
import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet;
import edu.duke.cabig.rproteomics.data.scanFeatures.FeatureType;
import edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueBase64Type;
import edu.duke.cabig.rproteomics.data.scanFeatures.ValueEnumerationType;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.FeatureTypeImpl;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.ValueBase64TypeImpl;
import edu.duke.cabig.rproteomics.data.scanFeatures.impl.ValueEnumerationTypeImpl;
import edu.duke.cabig.rproteomics.data.util.ScanFeaturesUtils;
import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBException;

import org.doomdark.uuid.UUIDGenerator;
import org.projectmobius.client.common.GridService;
import org.projectmobius.client.common.GridServiceResolver;
import org.projectmobius.client.mako.XMLCollection;
import org.projectmobius.client.mako.XMLDataService;
import org.projectmobius.client.mako.XMLDocument;
import org.projectmobius.common.MobiusException;
import org.projectmobius.common.Namespace;
import org.projectmobius.common.NamespaceManager;
import org.projectmobius.common.mako.XMLRetrievalPolicy;
import org.projectmobius.common.servicefactory.NetworkServiceFactory;

public class RProteomicsDatabase
{
  /**
   * DEBUG is a constant true, so every guarded println below runs and its trace goes to standard
   * output.
   */
  public static final boolean DEBUG = true;
  private String hostName;
  /**
   * Set by open(); each query, insert, delete and collection method dereferences it, so open() has
   * to succeed before any of them is called.
   */
  public XMLDataService serviceHandle;
  /**
   * Bound by open() when a collection name was given, or by addCollection while still null; every
   * document read and write goes through it.
   */
  public XMLCollection collectionHandle;
  private String collection;
  private String dbUrl;
  /**
   * Directory for the .dat files of binary features; the constructors replace a null argument with
   * the default directory, so this is not null after construction.
   */
  private File dataDir;
  public static final String DATA_SERVICE = "localhost";
  public static final String RPROTEOMICS_AUTHORITY = "rproteomics.cabig.duhs.duke.edu";
  
  /**
   * Short names that serve both as LSID namespaces and as the data type keys accepted by
   * getXpathRoot, getUri and getNamespaceForDataType.
   */
  public static final String MZXML_NAMESPACE = "mzxml";
  public static final String SCAN_FEATURES_NAMESPACE = "scanfeatures";
  public static final String AML_ROUTINE_NAMESPACE = "amlroutine";
  public static final String AML_RUN_NAMESPACE = "amlrun";
  public static final String STATML_NAMESPACE = "statml";

  public int schemacnt = 0;
  
  /**
   * Mobius schema namespace URIs; getNamespaceForDataType maps each short namespace above to one
   * of these so XPath queries resolve against the right schema.
   */
  public static final String SCAN_FEATURES_URI = "rproteomics.cabig.duke.edu/1/scanFeatures";
  public static final String AML_RUN_URI = "rproteomics.cabig.duke.edu/1/aml-run";
  public static final String AML_ROUTINE_URI = "rproteomics.cabig.duke.edu/1/aml-routine";

  // Cached reflection objects
  static Class cachedStringClass;
  /**
   * Loaded with Class.forName on first need and reused afterwards; being static, they are shared
   * by every instance.
   */
  static Class cachedScanFeaturesClass;
  static Class cachedAnalysisRunSetClass;
  static Class cachedAnalysisRoutineSetClass;

  /**
   * Delegates with a null dataDir, so the platform default directory is chosen; this debug line
   * prints after the delegate's own line.
   */
  public RProteomicsDatabase(String collection, String hostName) {
    this(collection, hostName, null);
    if (DEBUG) System.out.println("\tInside Constructor: RProteomicsDatabase(String collection, String hostName)");
  }

  public RProteomicsDatabase(String collection, String hostName, File dataDir) {
    this.collection = collection;
    this.hostName = hostName;
    this.dataDir = dataDir;
    if (this.dataDir == null) {
      this.dataDir = findDefaultDataDir();
      }
    if (DEBUG) System.out.println("\tInside Constructor: RProteomicsDatabase(String collection, String hostName, File dataDir)");
  }

  /**
   * Picks the directory by os.name: any name containing "windows" in any case gets the drive-C
   * path, every other system the root-level path. mkdirs creates missing parents and leaves an
   * existing directory as it is.
   */
  private File findDefaultDataDir() {
    File tmpDir = null;
    String osName = System.getProperty("os.name");
    if (osName.toLowerCase().indexOf("windows") != -1) {
      tmpDir = new File("c:\\RProteomics\\data");
    }
    else {
      tmpDir = new File("/RProteomics/data");
    }
    tmpDir.mkdirs();
    return tmpDir;
  }


  /**
   * Only the object part of the LSID is used, so the file name is "<object>_<feature>.dat" inside
   * dataDir; for object "abc" and feature "mz" that is dataDir/abc_mz.dat. A malformed LSID string
   * throws before any file is named.
   */
  public File getScanFeaturesBinaryFile(String lsidString, String feature) throws MalformedLSIDException{
    if (DEBUG) System.out.println("\t\tInside getScanFeaturesBinaryFile...");
    LSID lsid = new LSID(lsidString);
    return new File(dataDir, lsid.getObject() + "_" + feature + ".dat");
  }
  
  /**
   * Reads the LSID back from scanFeatures, so the caller has to set it first; the named feature's
   * base64 text is decoded and the bytes written to the file that getScanFeaturesBinaryFile names
   * for that LSID and feature.
   */
  public File writeBinary(ScanFeatures scanFeatures, String feature) throws Exception
  {
    if (DEBUG) System.out.println("\t\tInside writeBinary...");
    LSID lsid = new LSID(scanFeatures.getLsid());
    if (DEBUG) System.out.println("\t\tCalling getScanFeaturesBinaryFile...");
    File outFile = getScanFeaturesBinaryFile(lsid.toString(), feature);
    if (DEBUG) System.out.println("\t\tCalling ScanFeaturesUtils.getFeature...");
    FeatureType featureType = ScanFeaturesUtils.getFeature(scanFeatures, feature);
    ValueBase64Type featureBase64 = featureType.getBase64();
    Base64.decodeToFile(featureBase64.getValue(), outFile.toString());
    if (DEBUG) System.out.println("\t\tReturning back to caller...");
    return outFile;
  }
  

  public static String readBinary(ScanFeatures scanFeatures, String featureName) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException, MalformedLSIDException
  {
    // Accepts the name with or without the suffix, e.g. "mz" becomes "mzBinaryFile", which is how
    // insert renames binary features.
    if (!featureName.endsWith("BinaryFile"))featureName = featureName + "BinaryFile";
    if (DEBUG) System.out.println("\t\tInside readBinary...");
    if (DEBUG) System.out.println("\t\tfeature is: "+(featureName).toString());
    FeatureType feature = ScanFeaturesUtils.getFeature(scanFeatures, featureName);
    // The first enumeration value is the stored file path; the second value, the element type, is
    // not needed here. The file's bytes come back base64-encoded.
    String readInFile = (String)feature.getEnumeration().getValue().get(0);
    if (DEBUG) System.out.println("\t\treadInFile: "+readInFile.toString());
    return Base64.encodeFromFile(readInFile);
    }

  /**
   * Same as the method above, but the caller already holds the feature, so no lookup by name is
   * done and the name's suffix is not checked.
   */
  public static String readBinary(FeatureType feature) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException, MalformedLSIDException
  // Catches just the FeatureType : access to scanFeatures not necessary
  {
    if (DEBUG) System.out.println("\t\tInside readBinary...");
    if (DEBUG) System.out.println("\t\tfeature is: "+feature.getName());
    String readInFile = (String)feature.getEnumeration().getValue().get(0);
    if (DEBUG) System.out.println("\t\treadInFile: "+readInFile.toString());
    return Base64.encodeFromFile(readInFile);
    }

  /**
   * With useBinary set, ScanFeatures get a new LSID and their features are rewritten so that the
   * stored XML points at .dat files instead of carrying the data inline. Any other object goes
   * through the reflective path. Either way the object is marshalled and added to
   * collectionHandle, and the generated LSID is returned.
   */
  public LSID insert(Object obj, boolean useBinary) throws Exception
  {
    if (useBinary && obj instanceof ScanFeatures && dataDir != null)
      {
       ScanFeatures scanFeatures = (ScanFeatures) obj;
       if (DEBUG) System.out.println("\t\tInside insert(ScanFeatures scanFeatures, boolean useBinary) ");
       // The LSID is set on the object before the loop because writeBinary reads it back from
       // scanFeatures to name its output file.
       LSID lsid = generateLSID(getLSIDNamespace(scanFeatures));
       String lsidString = lsid.toString();
       scanFeatures.setLsid(lsidString);
       List features = scanFeatures.getFeature();
       int count = features.size();
       // Replacements are collected in a separate list and swapped in after the loop, so the
       // indexed walk over the original list is not disturbed.
       ArrayList newFeatures = new ArrayList(count);
       for (int i=0; i<count; i++)
         {
          FeatureType feature = (FeatureType)features.get(i);
          String name = feature.getName();

          // does the feature's name already end with "BinaryFile"?
          // if so, the client intended this to be a binary feature
          if (name.endsWith("BinaryFile"))
            {
             // copy the file into dataDir as "<lsid object>_<feature>.dat"
             File file = getScanFeaturesBinaryFile(lsidString, name.substring(0, name.length()-"BinaryFile".length()));
             // Copies the file named by the feature's first enumeration value into dataDir, e.g.
             // dataDir/abc_intensity.dat for "intensityBinaryFile" and object "abc".
             FileUtils.copy(new File((String)feature.getEnumeration().getValue().get(0)), file);
             // The copy's path replaces the source path, so the stored record points into dataDir
             // rather than at the client's file.
             feature.getEnumeration().getValue().set(0, file.toString());
             newFeatures.add(feature);
            }
          else if (feature.getBase64() == null) // enumeration data is kept as it is
            {
             newFeatures.add(feature);
            }
          else // name does not end with "BinaryFile", but still needs to be saved with binary
            {
             // the file's name should be computed based on the lsid and feature name
             File file = writeBinary(scanFeatures, name);
             // writeBinary is called with the original name so the file is "<object>_<name>.dat";
             // only afterwards does the suffix go onto the feature name.
             name = name + "BinaryFile";
             // the enumeration is forced to type "String": the file
             // becomes the first value, and the data type goes second

             FeatureTypeImpl newFeature = new FeatureTypeImpl();
             newFeature.setName(name);
             // The base64 payload is left out of the stored XML; for a float feature "mz" the new
             // feature is "mzBinaryFile" with values [path of abc_mz.dat, "float"].
             newFeature.setEnumeration(newBinaryFileEnumeration(file, feature.getBase64().getType()));
             newFeatures.add(newFeature);
            }
         } // end for

       // The feature list is emptied and refilled from newFeatures, keeping the original order of
       // the features.
       scanFeatures.getFeature().clear();
       scanFeatures.getFeature().addAll(newFeatures);

       // convert the object to and XML representation
       RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
       String xml = marshaller.marshalToXML(scanFeatures);
       
       collectionHandle.addDocument(xml);
       
       return lsid;        
       } else {
       if (DEBUG) System.out.println("\tInside: insert");
       // Reflective path: the object needs a public setLsid(String), otherwise getMethod throws
       // NoSuchMethodException. getLSIDNamespace yields null for types other than the three known
       // ones, and that null is what goes into generateLSID.
       Class cl = obj.getClass();
       LSID lsid = generateLSID(getLSIDNamespace(obj));
       Class[] cs = new Class[1];
       Class c = cachedStringClass;
       if (c == null) {
       try {
       c = Class.forName("java.lang.String");
       } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
       }
       cachedStringClass = c;
       }
       cs[0] = c;
       Method setLsid = cl.getMethod("setLsid", cs);
       setLsid.setAccessible(true);
       setLsid.invoke(obj, lsid.toString());
       // convert the object to and XML representation
       RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
       String xml = marshaller.marshalToXML(obj);
       collectionHandle.addDocument(xml);
       return lsid;
          }
 }

   public static void fixFileSlashes(FeatureType feature) {
    ValueEnumerationType valueEnum = feature.getEnumeration();
    // The regex matches one backslash and the replacement writes two, so every backslash is
    // doubled: c:\data\x.dat becomes c:\\data\\x.dat.
    String fileName = ((String)valueEnum.getValue().get(0)).replaceAll("\\\\", "\\\\\\\\");
    valueEnum.getValue().set(0, fileName);
   }

   /**
    * Builds the two-value enumeration used for binary features; the order matters because
    * fillBinaryData reads index 0 as the file path and index 1 as the element type.
    */
   public ValueEnumerationType newBinaryFileEnumeration(File file, String dataType) {
    // note: we don't force the dataType to be "float" here, we just use what was passed in
    ValueEnumerationTypeImpl valueEnum = new ValueEnumerationTypeImpl();
    valueEnum.setCount(2);
    valueEnum.setType("String");
    valueEnum.getValue().add(file.toString());
    valueEnum.getValue().add(dataType);
    return valueEnum;
   }

   /**
    * Reverses insert's binary rewrite for a whole ScanFeatures: each "...BinaryFile" feature is
    * replaced by a base64 feature, without the suffix, that holds the file's contents. All other
    * features are kept unchanged and in the same order.
    */
   public void fillBinaryData(ScanFeatures scanFeatures) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException, MalformedLSIDException
  {
    List features = scanFeatures.getFeature();
    int count = features.size();
    ArrayList newFeatures = new ArrayList(count);
    for (int i=0; i<count; i++)
      {
       FeatureType feature = (FeatureType)features.get(i);
       String name = feature.getName();
       if (!name.endsWith("BinaryFile"))
         {
          newFeatures.add(feature);
          continue;
         }
       // Both enumeration values are read by position, so a binary feature must carry at least two
       // values: the path first, then the type.
       String type = (String)feature.getEnumeration().getValue().get(1);
       File file = new File((String)feature.getEnumeration().getValue().get(0));
       int bytesPerItem = 4;
       // Element size used for the count: "double" and "long" take 8 bytes, every other type 4.
       if (type.equals("double") || type.equals("long"))
         bytesPerItem = 8;
       FeatureTypeImpl newFeature = new FeatureTypeImpl();
       newFeature.setName(name.substring(0, name.length() - "BinaryFile".length()));
       ValueBase64TypeImpl base64 = new ValueBase64TypeImpl();
       // readBinary looks the feature up again in scanFeatures by its full suffixed name, so the
       // original list has to be intact until the swap below.
       base64.setValue(readBinary(scanFeatures, name));
       base64.setType(type);
       // Count is file length divided by element size, e.g. 4000 bytes of "float" gives 1000 and
       // of "double" 500; integer division drops any leftover bytes.
       base64.setCount((int)(file.length() / bytesPerItem));
       newFeature.setBase64(base64);
       newFeatures.add(newFeature);
      }
    scanFeatures.getFeature().clear();
    scanFeatures.getFeature().addAll(newFeatures);
  }

     /**
      * In-place version for a single feature: the name loses its suffix, base64 data is attached
      * and the enumeration is cleared. Features without the suffix are left untouched.
      */
     public void fillBinaryData(FeatureType feature) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException, MalformedLSIDException
    {
    String name = feature.getName();
    if (!name.endsWith("BinaryFile")) {
    return;
    }
    String type = (String)feature.getEnumeration().getValue().get(1);
    File file = new File((String)feature.getEnumeration().getValue().get(0));
    int bytesPerItem = 4;
    if (type.equals("double") || type.equals("long"))
    bytesPerItem = 8;
    feature.setName(name.substring(0, name.length() - "BinaryFile".length()));
    ValueBase64TypeImpl base64 = new ValueBase64TypeImpl();
    // The enumeration is still needed here because readBinary takes the path from it; clearing it
    // earlier would break this read.
    base64.setValue(readBinary(feature));
    base64.setType(type);
    base64.setCount((int)(file.length() / bytesPerItem));
    feature.setBase64(base64);
    feature.setEnumeration(null);
    }

  /**
   * With resolveBinaryData set, a ScanFeatures result has its file-backed features expanded to
   * base64 before it is returned. Other types, and a null result for an unknown LSID, are returned
   * unchanged.
   */
  public Object resolveLSID(LSID lsid, boolean resolveBinaryData) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException, MalformedLSIDException
  {
    Object obj = resolveLSID(lsid);
    if (resolveBinaryData && obj instanceof ScanFeatures)
      {
       ScanFeatures scanFeatures = (ScanFeatures)obj;
       fillBinaryData(scanFeatures);
       return scanFeatures;
      }
    else
      return obj;
  }

  public void open() throws RProteomicsDatabaseException, MobiusException
  {
    GridServiceResolver resolver = GridServiceResolver.getInstance();
    resolver.setDefaultFactory(new NetworkServiceFactory());
    GridService gs = resolver.getGridService("MAKO://" + hostName);
    serviceHandle = (XMLDataService)gs;
    if (collection != null)
      {
       collectionHandle = serviceHandle.getCollection(this.collection);
      }
  }

  /**
   * Returns the names of all collections the service reports, in the order the service lists them.
   */
  public String[] getCollections() throws MobiusException
  {
    List collectionList = serviceHandle.getCollections();
    String[] collections = new String[collectionList.size()];
    for (int i = 0; i < collections.length; i++)
      {
       collections[i] = ((XMLCollection)collectionList.get(i)).getName();
      }
    return collections;
  }

  /**
   * The field is always set to the new name, but an already bound collectionHandle is kept, so
   * later reads and writes still go to the earlier collection.
   */
  public void addCollection(String collection) throws MobiusException
  {
    this.collection = collection;
    serviceHandle.createCollection(collection);
    if (this.collectionHandle == null)
      this.collectionHandle = serviceHandle.getCollection(collection);
  }

  public String[] getSchemas() throws MobiusException
  {
    // Returns the schemas of the bound collection as a String array; open() or addCollection must
    // have bound collectionHandle.
    return (String[])this.collectionHandle.getSchemas().toArray(new String[0]);
  }

  public void removeCollection(String collection) throws MobiusException
  {
    serviceHandle.removeCollection(collection);
  }

  /**
   * Reads the whole file as characters in 1024-char chunks until read returns -1; the buffer's
   * starting capacity is the file's byte length.
   */
  private String readFile(File file) throws IOException
  {
    BufferedReader br = new BufferedReader(new FileReader(file));
    char buf[] = new char[1024];
    int count = 0;
    StringBuffer contents = new StringBuffer((int)file.length());
    while ((count = br.read(buf)) != -1)
      {
       contents.append(buf, 0, count);
      }
    br.close();
    return contents.toString();
  }

  public void addSchema(File schemaFile) throws MobiusException, IOException
  {
    // Sends the entire schema text, read from the file, to the bound collection.
    this.collectionHandle.addSchema(readFile(schemaFile));
  }

  public void removeSchema(String dataType)
  {
    // Always throws; schemas cannot be removed through this class.
    throw new UnsupportedOperationException("not supported by Mobius");
  }

  /**
   * Does nothing; the service and collection handles stay bound.
   */
  public void close() throws RProteomicsDatabaseException, MobiusException
  {
  }

  /**
   * The object part is a random-based UUID, so every call yields a new LSID under the fixed
   * authority and the given namespace.
   */
  public static LSID generateLSID(String namespace)
  {
    return new LSID(RPROTEOMICS_AUTHORITY, namespace, UUIDGenerator.getInstance().generateRandomBasedUUID().toString());
  }
  
  /**
   * Chooses by runtime type; any object that is not one of the three record types gives null.
   */
  public static String getMobiusUri(Object obj)
  {
    //e.g. dataType=scanfeatures(xml) mobiusSchemaUri = "rproteomics.cabig.duke.edu/1/scanFeatures"
    
    if (obj instanceof ScanFeatures)
      return SCAN_FEATURES_URI;
    else if (obj instanceof AnalysisRunSet)
      return AML_RUN_URI;
    else if (obj instanceof AnalysisRoutineSet)
      return AML_ROUTINE_URI;
    else
      return null;
  }
  
  /**
   * Same type test as getMobiusUri, but returns the short namespace used inside LSIDs.
   */
  public static String getLSIDNamespace(Object obj)
  {
    if (obj instanceof ScanFeatures)
      return SCAN_FEATURES_NAMESPACE;
    else if (obj instanceof AnalysisRunSet)
      return AML_RUN_NAMESPACE;
    else if (obj instanceof AnalysisRoutineSet)
      return AML_ROUTINE_NAMESPACE;
    else
      return null;
  }

  /**
   * Exact, case-sensitive match; null for anything else, which delete, resolveLSID and the other
   * lookups turn into RProteomicsDatabaseException.
   */
  public static String getXpathRoot(String namespace)
  {
    if(namespace.equals(SCAN_FEATURES_NAMESPACE))
      return "/scanFeatures";
    else if(namespace.equals(AML_RUN_NAMESPACE))
      return "/analysisRunSet";
    else if(namespace.equals(AML_ROUTINE_NAMESPACE))
      return "/analysisRoutineSet";
    else
      return null;
  }

  
  /**
   * Exact-match counterpart of getNamespaceForDataType that returns null instead of throwing.
   */
  public String getUri(String lsidNamespace)
  {
    if(lsidNamespace.equals(SCAN_FEATURES_NAMESPACE))
      return SCAN_FEATURES_URI;
    else if (lsidNamespace.equals(AML_RUN_NAMESPACE))
      return AML_RUN_URI;
    else if (lsidNamespace.equals(AML_ROUTINE_NAMESPACE))
      return AML_ROUTINE_URI;
    else
      return null;
  }

  // default implementation stores ScanFeatures data in binary files
  public LSID insert(Object obj) throws Exception
  {
    // dataDir is set after construction, so ScanFeatures passed here take the file-backed path in
    // insert.
    return insert(obj, true);
  }

  public void delete(LSID lsid) throws RProteomicsDatabaseException, MobiusException
  {
    String xpath = null;
    String namespace = lsid.getNamespace();
    xpath = getXpathRoot(namespace);
    if (xpath != null) {
      // Produces, for example, /scanFeatures[lsid/text()="<lsid>"], and every document whose lsid
      // element matches is targeted for removal.
      xpath = xpath + "[lsid/text()=\"" + lsid + "\"]";
      this.collectionHandle.removeDocumentsByXPath(getNamespacesByDataType(namespace), xpath, true);
    } else {
      throw new RProteomicsDatabaseException("invalid namespace " + namespace);
    }
  }

  /**
   * Looks up the record by its lsid element and unmarshals it into the class chosen by the
   * namespace; returns null when no document matches.
   */
  public Object resolveLSID(LSID lsid) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException
  {
    String namespace = lsid.getNamespace();
    String xpath = getXpathRoot(namespace);
    if(xpath == null)
      throw new RProteomicsDatabaseException("invalid namespace " + namespace);

    xpath = xpath + "[lsid/text()=\"" + lsid + "\"]";

    String[] xmls = query(namespace, xpath);

    if(xmls != null && xmls.length != 0)
      {
       // When several documents carry the same LSID, only the first result is used.
       String xml = xmls[0];
       Class cl = null;
       // The class cache is filled on first use; a missing class is rethrown as
       // NoClassDefFoundError instead of a checked exception.
       if (namespace.equalsIgnoreCase(SCAN_FEATURES_NAMESPACE)){
         Class c = cachedScanFeaturesClass;
         if (c == null) {
         try {
         c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures");
         } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
         }
         cachedScanFeaturesClass = c;
         }
         cl = c;
       }
       
       else if (namespace.equalsIgnoreCase(AML_RUN_NAMESPACE) || namespace.equalsIgnoreCase("aml_run")){
         Class c = cachedAnalysisRunSetClass;
         if (c == null) {
         try {
         c = Class.forName("edu.duke.cabig.rproteomics.data.aml.run.AnalysisRunSet");
         } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
         }
         cachedAnalysisRunSetClass = c;
         }
         cl = c;
       }
       
       else if (namespace.equalsIgnoreCase(AML_ROUTINE_NAMESPACE) || namespace.equalsIgnoreCase("aml_routine")){
         Class c = cachedAnalysisRoutineSetClass;
         if (c == null) {
         try {
         c = Class.forName("edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet");
         } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
         }
         cachedAnalysisRoutineSetClass = c;
         }
         cl = c;
       }
         
       RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
       Object xmlobj = marshaller.unmarshalFromXML(cl, xml);

       return xmlobj;
      }

    return null;
  }

  /**
   * Builds a small standalone scanFeatures document holding only the record's attributes, its LSID
   * and a placeholder feature. Only the scanfeatures namespace is accepted.
   */
  public String getScanFeaturesAttributes(LSID lsid) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException
  {
    if (DEBUG) System.out.println("Inside: getScanFeaturesAttributes");
    if (DEBUG) System.out.println("calling: getLSIDNamespace()");
    String namespace = lsid.getNamespace();

    if (namespace.equals(SCAN_FEATURES_NAMESPACE)==false)
      {
       throw new RProteomicsDatabaseException("namespace must be "+SCAN_FEATURES_NAMESPACE+" for attributes search");
      }
    if (DEBUG) System.out.println("calling: getXpathRoot()");
    String xpath = getXpathRoot(namespace);

    if(xpath == null)
      throw new RProteomicsDatabaseException("invalid namespace " + namespace);
    xpath  = xpath + "[lsid/text()=\"" + lsid + "\"]/attributes";

    if (DEBUG) System.out.println("calling: query()");
    if (DEBUG) System.out.println(xpath);

    String[] xmls = query(namespace, xpath);
    String xml = null;
    if(xmls == null || xmls.length == 0)
      return null;
    xml = xmls[0];
    
    if (DEBUG) System.out.println("\t\txml = "+xml);
    
    String newxml = null;
    // The query returns the attributes element itself, so its opening tag is located by plain text
    // search.
    int sptr = xml.indexOf("<attributes ");
      if (sptr==-1)
        {
         if (DEBUG) System.out.println("Did not find: '<attributes ' in: " + xml);
         return null;
        }
      // 12 is the length of "<attributes ", so sptr now points at the first attribute text.
      sptr += 12;
      int eptr = xml.indexOf("/mako")+7;
      // The span from sptr up to seven characters past the first "/mako" is moved onto a new
      // scanFeatures opening tag; the rest of the XML is reopened with a bare attributes tag.
      String appendpre = "<scanFeatures " + xml.substring(sptr, eptr);
      xml = "<attributes>" + xml.substring(eptr);
      String appendlsid = "<lsid>"+lsid+"</lsid>";
      // A dummy feature with an empty enumeration and the closing root tag complete the document.
      String appendpost = "<feature name=\"dummy\"><enumeration count=\"0\" type=\"string\"/></feature></scanFeatures>";
      newxml = appendpre+appendlsid+xml+appendpost;
      if (DEBUG) System.out.println("\t\tnewxml = "+newxml);
      return newxml;
  }

  /**
   * Returns the first of "scanfeatures", "amlrun" or "amlroutine" found in the text, tried in that
   * order, or the empty string if none occurs. Because 6 and 10 are subtracted from the found
   * positions, "amlrun" and "amlroutine" count only when they start at index 6 and 10 or later.
   * The loop body ends on its first pass, either by returning or by breaking.
   */
  public static String getLSIDNamespace(String lsid)
  {
    if (DEBUG) System.out.println("Inside: getLSIDNamespace");
    String namespace = "";
    int index = 0;
    int ptr = 0;
    while (index < lsid.length())
      {
       ptr = lsid.indexOf("scanfeatures", index);
       if (ptr < 0)
         {
          ptr = lsid.indexOf("amlrun", index)-6;
          if (ptr < 0)
            {
             ptr = lsid.indexOf("amlroutine", index)-10;
             if (ptr < 0)
               {
                return namespace;
               }
             else
               {
                namespace = "amlroutine";
               }
            }
          else
            {
             namespace = "amlrun";
            }
         }
       else
         {
          namespace = "scanfeatures";
         }
       if (namespace.length() > 0)
         {
          break;
         } 
      } // end while

    return namespace;
  }

  /**
   * Runs the XPath against the bound collection with the schema namespaces of dataType and returns
   * each result's full XML content. An unsupported dataType throws IllegalArgumentException
   * through getNamespaceForDataType.
   */
  public String[] query(String dataType, String xpath) 
    throws MobiusException
  {
    if (DEBUG) System.out.println("\t\tCalling: collectionHandle.performXPath");
    List resultList = collectionHandle.performXPath(
                                                    getNamespacesByDataType(dataType), xpath, XMLRetrievalPolicy.FULL_MATERIALIZATION);

    if(resultList.isEmpty())
      {
       if (DEBUG) System.out.println("No rec found for xpath: " + xpath);
       // No match gives an empty array, not null.
       return new String[0];
      }
    int count = resultList.size();
    String[] xmlArr = new String[count];
    for(int i = 0; i < count; i++)
      {
       xmlArr[i] = ((XMLDocument)resultList.get(i)).getContent(XMLRetrievalPolicy.FULL_MATERIALIZATION);
      }
    return xmlArr;
  }

  /**
   * Case-insensitive, unlike getUri; any other data type throws IllegalArgumentException.
   */
  public static String getNamespaceForDataType(String dataType)
  {
    if (dataType.equalsIgnoreCase(SCAN_FEATURES_NAMESPACE))
      return SCAN_FEATURES_URI;
    else if (dataType.equalsIgnoreCase(AML_RUN_NAMESPACE))
      return AML_RUN_URI;
    else if (dataType.equalsIgnoreCase(AML_ROUTINE_NAMESPACE))
      return AML_ROUTINE_URI;
    else
      throw new IllegalArgumentException(dataType + " not supported");
  }

  private NamespaceManager getNamespacesByDataType(String dataType)
  {
    return getNamespaces(getNamespaceForDataType(dataType));
  }

  private NamespaceManager getNamespaces(String namespaceUri)
  {
    Namespace mobiusNS = null;
    try {
      mobiusNS = new Namespace(namespaceUri);
    } catch (Exception e) {
      // On failure the error is printed and mobiusNS stays null, and that null is what goes into
      // the NamespaceManager.
      e.printStackTrace();
      System.err.println("ERROR: "+namespaceUri+", URI's namespace does not appear to be a Mobius style namespace!");
    }

    return new NamespaceManager(mobiusNS);
  }
  
  // Static helper methods
  
  public static LSID getLSID(String resultXml) throws ParseException, MalformedLSIDException
  {
    // Only the first LSID in the XML is used; the LSID constructor throws MalformedLSIDException
    // if that text does not parse.
    LSID lsid = new LSID(parseLSIDStrings(resultXml, 1)[0]);
    return lsid;
  }

  public static LSID[] getLSIDs(String[] resultXml) throws ParseException, MalformedLSIDException
  {
    // One LSID for each result document, in the same order.
    LSID lsids[] = new LSID[resultXml.length];
    for (int i = 0; i < resultXml.length; i++)
      lsids[i] = getLSID(resultXml[i]);
    return lsids;
  }
  
  public static String getLSIDString(String resultXml)
  {
    // String form of getLSID, with no LSID parsing.
    return parseLSIDStrings(resultXml, 1)[0];
  }

  public static String[] getLSIDStrings(String[] resultXml)
  {
    String lsids[] = new String[resultXml.length];
    for (int i = 0; i < resultXml.length; i++)
      lsids[i] = getLSIDString(resultXml[i]);
    return lsids;
  }

  public static String[] parseLSIDStrings(String xml, int maxCount)
  {
    if(maxCount == 1)
      {
       // The +1 skips the '>' so the text starts at "urn:"; for <lsid>urn:lsid:a:b:c</lsid> the
       // result is urn:lsid:a:b:c.
       int sptr = xml.indexOf(">urn:")+1;
       int eptr = xml.indexOf("</lsid>");
       return new String[] {xml.substring(sptr, eptr)};
      }

    ArrayList lsids = new ArrayList();
    int index = 0;
    int sptr;
    int eptr;
    while (index < xml.length())
      {
       sptr = xml.indexOf(">urn:", index)+1;
       // indexOf returned -1, so sptr became 0 and no further "urn:" value exists.
       if (sptr == 0)
         {
          break;
         }
       eptr = xml.indexOf("</lsid>", index);
       lsids.add(xml.substring(sptr, eptr));
       // 7 is the length of "</lsid>", so the next search starts just past the closing tag.
       index = eptr+7;
       // a maxCount of zero or less means no limit
       if(maxCount > 0 && lsids.size() >= maxCount)
         break;
      } // end while

    return (String[])lsids.toArray(new String[0]);
  }



    /**
     * Fetches the stored ScanFeatures XML, keeps everything up to and including "</attributes>",
     * and replaces all of its features with one "<featurename>BinaryFile" feature whose
     * enumeration is [outfile, "float"]. The result is unmarshalled into a ScanFeatures; null is
     * returned if nothing matches or there is no attributes block.
     */
    public ScanFeatures buildScanFeaturesWithEnumerationList(LSID lsid, String outfile, String featurename) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException
{
    if (DEBUG) System.out.println("\t\tInside buildScanFeaturesWithEnumerationList...");
    if (DEBUG) System.out.println("\t\toutfile: "+outfile);
    // Backslashes in the path are doubled first, e.g. c:\out\a.dat becomes c:\\out\\a.dat.
    String writeoutfile = addSlashesToFilePath(outfile);
    String namespace = lsid.getNamespace();
    String xpath = getXpathRoot(namespace);

    if(xpath == null)
      throw new RProteomicsDatabaseException("invalid namespace " + namespace);
    xpath = xpath + "[lsid/text()=\"" + lsid + "\"]";

    String[] xmls = query(namespace, xpath);
    String xml = null;
    if(xmls == null || xmls.length == 0)
      return null;
    xml = xmls[0];

    if (DEBUG) System.out.println("\t\txml = "+xml);

    String newxml = null;
      int eptr = xml.indexOf("</attributes>");
      if (eptr==-1)
        {
         if (DEBUG) System.out.println("Did not find: '</attributes>' in: " + xml);
         return null;
        }
      // 13 is the length of "</attributes>", so the closing tag stays in the kept prefix.
      eptr += 13;

      String appendpre = xml.substring(0, eptr);
      String appendpost = "<feature name=\""+featurename+"BinaryFile"+"\"><enumeration count=\"2\" type=\"string\"><value>"+writeoutfile+"</value><value>float</value></enumeration></feature></scanFeatures>";
      newxml = appendpre+appendpost;
      if (DEBUG) System.out.println("\t\tnewxml = "+newxml);

      Class c = cachedScanFeaturesClass;
      if (c == null) {
      try {
      c = Class.forName("edu.duke.cabig.rproteomics.data.scanFeatures.ScanFeatures");
      } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
      }
      cachedScanFeaturesClass = c;
      }
      Class cl = c;
      RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
      ScanFeatures scanFeatures;
      scanFeatures = (ScanFeatures) (marshaller.unmarshalFromXML(cl, newxml));
    return scanFeatures;
    
}

public String buildFeatureEnumerationList(String outfile, String featurename)
{
    if (DEBUG) System.out.println("\t\tInside buildFeaturesEnumerationList...");
    if (DEBUG) System.out.println("\t\toutfile: "+outfile);
    String writeoutfile = addSlashesToFilePath(outfile);

    // Same feature element as in buildScanFeaturesWithEnumerationList, returned as a bare fragment
    // with no root element.
    String enumeration = "<feature name=\""+featurename+"BinaryFile"+"\"><enumeration count=\"2\" type=\"string\"><value>"+writeoutfile+"</value><value>float</value></enumeration></feature>";
    return enumeration;
}

/**
 * Doubles every backslash. Tracing c:\x\y: the first pass emits "c:" plus two backslashes and
 * keeps x\y, the second emits "x" plus two backslashes and keeps y, and the last pass appends y.
 */
public String addSlashesToFilePath(String file)
{
    if (DEBUG) System.out.println("\t\tInside addSlashesToFilePath...");
    if (DEBUG) System.out.println("\t\tfile: "+file);
    
    String newfile="";
    String slash = "\\";
    String doubleslash = "\\\\";
    int i = 0;
    int toptr = 0;
    int fromptr = 0;
    while (true)
    {
        // file is cut after each backslash, so every search starts again at index 0, and fromptr
        // stays 0 for the same reason.
        toptr = file.indexOf(slash);
        if (toptr == -1)
        {
           newfile = newfile+file.substring(0, file.length());
           if (DEBUG) System.out.println("newfile: "+newfile);
           return newfile;
        }
        else
        {
            newfile = newfile+file.substring(fromptr, toptr)+doubleslash;
            file = file.substring(toptr+1, file.length());
        
        }
      
    }
}

/**
 * Sets the given LSID on the object by reflection, marshals it, deletes every stored document with
 * that LSID and then adds the new XML. The object needs a public setLsid(String).
 */
public LSID update(Object obj, String lsid) throws Exception {

if (DEBUG) System.out.println("\tInside: update");

Class cl = obj.getClass();
Class[] cs = new Class[1];
Class c = cachedStringClass;
if (c == null) {
try {
c = Class.forName("java.lang.String");
} catch (ClassNotFoundException e) {
throw new NoClassDefFoundError(e.getMessage());
}
cachedStringClass = c;
}
cs[0] = c;
Method setLsid = cl.getMethod("setLsid", cs);
setLsid.setAccessible(true);
setLsid.invoke(obj, lsid);
// convert the object to and XML representation
RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
String xml = marshaller.marshalToXML(obj);

if (DEBUG) System.out.println("\tDeleting original lsid: "+lsid);
// The delete comes before the add, so if addDocument fails the old record is already gone; a
// namespace without an XPath root throws here before anything is removed.
delete(new LSID(lsid));
if (DEBUG) System.out.println("\tInserting modified xml: "+xml);

    collectionHandle.addDocument(xml);
    if (DEBUG) System.out.println("\tUpdated xml");
    return new LSID(lsid);
    }

public String[] findFeatures(LSID lsid) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException
{
String filename = null;
    if (DEBUG) System.out.println("\t\tInside retrieveScanFeaturesWithEnumerationList...");

    String namespace = lsid.getNamespace();
    String xpath = getXpathRoot(namespace);

    if(xpath == null)
      throw new RProteomicsDatabaseException("invalid namespace " + namespace);
    // The trailing /feature makes each feature element of the record a separate result, which
    // findFeatureName can then parse.
    xpath  = xpath + "[lsid/text()=\"" + lsid + "\"]/feature";
    
    if (DEBUG) System.out.println("\t\txpath="+xpath);
    String[] xmls = query(namespace, xpath);
    String xml = null;
    if(xmls == null)
      return null;
    // query never returns null, so a missing record yields an empty array.
    return xmls;
}

public String findFeatureName(String featureXML) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException
{
if (DEBUG) System.out.println("\t\tInside findFeatureName: featureXML = "+featureXML);

String featurename = null;
    int sptr = featureXML.indexOf("name=");
    if (sptr==-1)
      {
       if (DEBUG) System.out.println("Did not find: 'name=' in: " + featureXML);
       return null;
      }
    // 6 skips name=" including the opening quote. The end index is moved back by one to drop the
    // closing quote, so <feature name="mz"><base64 ...> gives mz.
    sptr += 6;
    int eptr = featureXML.indexOf("><base64");
    if (eptr==-1)
      {
       if (DEBUG) System.out.println("Did not find: '><base64' in: " + featureXML);
       return null;
      }
    eptr -= 1;
    return featureXML.substring(sptr, eptr);
}

/**
 * Same parsing as the one-argument version, but the name ends one character before the first
 * occurrence of endtxt, which therefore has to follow the closing quote directly.
 */
public String findFeatureName(String featureXML, String endtxt) throws RProteomicsDatabaseException, MobiusException, IOException, JAXBException
{
if (DEBUG) System.out.println("\t\tInside findFeatureName: featureXML = "+featureXML);

String featurename = null;
    int sptr = featureXML.indexOf("name=");
    if (sptr==-1)
      {
       if (DEBUG) System.out.println("Did not find: 'name=' in: " + featureXML);
       return null;
      }
    sptr += 6;
    int eptr = featureXML.indexOf(endtxt);
    if (eptr==-1)
      {
       if (DEBUG) System.out.println("Did not find: "+endtxt+" in: " + featureXML);
       return null;
      }
    eptr -= 1;
    featurename = featureXML.substring(sptr, eptr);
    return featurename;
}

/**
 * Collects the text of one attribute element across every stored scanFeatures record and returns
 * the distinct results in sorted order.
 */
public String[] getAttributeValues(String attributeName) throws MobiusException
  {
    if (DEBUG) System.out.println("Inside: getAttributeValues");
    String namespace = SCAN_FEATURES_NAMESPACE;
    String xpath = "/scanFeatures/attributes/"+attributeName;
    if (DEBUG) System.out.println("calling: query() with xpath:");
    if (DEBUG) System.out.println(xpath);
    String[] rslts = query(namespace, xpath);
    if(rslts == null)
      {
       if (DEBUG) System.out.println("\t\tNo results found for xpath: " + xpath);
       return new String[0];
      }
    
    // The set removes duplicates and the list sort orders them, e.g. results ["b","a","b"] come
    // back as ["a","b"].
    Set rsltsList = new HashSet();
    for (int i=0; i<rslts.length; i++)
      rsltsList.add(rslts[i]);
    
    List sortedrsltsList = new ArrayList(rsltsList.size());
    Iterator it_rsltsList = rsltsList.iterator();
    while (it_rsltsList.hasNext())
      sortedrsltsList.add((String)it_rsltsList.next());
    
    Collections.sort(sortedrsltsList);

    if (DEBUG) System.out.println("\t\tFound and built results list");
    return (String[])sortedrsltsList.toArray(new String[0]);
  }

  
}
