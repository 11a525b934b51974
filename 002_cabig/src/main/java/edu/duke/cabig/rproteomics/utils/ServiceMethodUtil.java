/*
 * Generates an XML description of a service class's methods by running the JDK javadoc tool with
 * this class itself as the doclet. generateMethodsXML copies the class's .java source from the
 * class path into a temporary source tree and stores its arguments in static fields. It then calls
 * javadoc's Main.execute, which calls back into start; start prints one method element per
 * documented method, with input and output children whose types come from the static lookup
 * tables. The static fields are the only channel between the caller and that callback, so a shared
 * lock makes runs one at a time, and the finally block clears the fields and deletes the temporary
 * tree.
 */
package edu.duke.cabig.rproteomics.utils;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.tools.javadoc.Main;

import edu.duke.cabig.rproteomics.services.doclet.DocletUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Hashtable;

public class ServiceMethodUtil 
{
    /**
     * Held for a whole run, because out and every table below are static and are read by start
     * from inside javadoc; two runs at once would overwrite each other's state.
     */
    private static final Object sync = new Object();
    /**
     * Opened by generateMethodsXML and written by start and the print methods during a run; null
     * between runs.
     */
    private static PrintWriter out;
    private static String security;
    /**
     * Parameter overrides keyed by parameter name, so an entry applies to a parameter of that name
     * in any method.
     */
    private static Hashtable javaTypeTable;
    private static Hashtable schemaTypeTable;
    private static Hashtable namespaceTypeTable;
    private static String defaultNamespace;
    private static String schemaLocation;
    /**
     * Return-value overrides keyed by method name rather than parameter name.
     */
    private static Hashtable retJavaTypeTable;
    private static Hashtable retSchemaTypeTable;
    private static Hashtable retNamespaceTypeTable;
    /**
     * Overrides keyed by the Java type string found before this map is applied, such as
     * "String[]". They are consulted after the name-keyed tables and win over them.
     */
    private static Hashtable javaTypeMap;
    private static Hashtable schemaTypeMap;
    private static Hashtable namespaceTypeMap;

    public static void generateMethodsXML(Class cl, File outFile,
                                          String security,
                                          Hashtable javaTypeTable,
                                          Hashtable namespaceTypeTable,
                                          Hashtable schemaTypeTable,
                                          String defaultNamespace,
                                          Hashtable retJavaTypeTable,
                                          Hashtable retNamespaceTypeTable,
                                          Hashtable retSchemaTypeTable,
                                          String schemaLocation,
                                          Hashtable javaTypeMap,                                          
                                          Hashtable namespaceTypeMap,
                                          Hashtable schemaTypeMap) throws IOException 
    {
        synchronized (sync) 
        {
            // Opened before the try, so if FileWriter throws, no field has been set yet and the
            // finally block is never reached; an existing file at this path is truncated.
            out = new PrintWriter(new BufferedWriter(new FileWriter(outFile)));
            File srcDir = null;
            try
            {

            ServiceMethodUtil.security = security;
            ServiceMethodUtil.javaTypeTable = javaTypeTable;
            ServiceMethodUtil.namespaceTypeTable = namespaceTypeTable;
            ServiceMethodUtil.schemaTypeTable = schemaTypeTable;
            ServiceMethodUtil.defaultNamespace = defaultNamespace;
            ServiceMethodUtil.retJavaTypeTable = retJavaTypeTable;
            ServiceMethodUtil.retNamespaceTypeTable = retNamespaceTypeTable;
            ServiceMethodUtil.retSchemaTypeTable = retSchemaTypeTable;
            ServiceMethodUtil.schemaLocation = schemaLocation;
            ServiceMethodUtil.javaTypeMap = javaTypeMap;
            ServiceMethodUtil.namespaceTypeMap = namespaceTypeMap;
            ServiceMethodUtil.schemaTypeMap = schemaTypeMap;

            // Assigned inside the try so the finally block deletes the tree even when javadoc
            // fails. If the source is missing, createJavaFile removes its own directory and srcDir
            // stays null.
            srcDir = createJavaFile(cl);
            // run javadoc with this class as the doclet over the copied source
            String[] javadocArgs = new String[5];
            javadocArgs[0] = "-doclet";
            // Javadoc loads this class by name as the doclet and calls its static start, which
            // reads the fields set just above.
            javadocArgs[1] = ServiceMethodUtil.class.getName();
            javadocArgs[2] = "-sourcepath";
            javadocArgs[3] = srcDir.toString();
            // Javadoc is given the package name rather than a file. It documents the sources of
            // that package under srcDir, and the only one there is the copied file.
            javadocArgs[4] = cl.getPackage().getName();

            // A non-zero result from javadoc is turned into an IOException; the finally block
            // still cleans up.
            int rc = Main.execute(javadocArgs);
            if (rc != 0)
            {
                throw new IOException("javadoc exited with error code " + rc);
            }
            }
            finally
            {
            if (srcDir != null)
            {
                DocletUtils.recursiveDelete(srcDir);
            }

            out.flush();
            out.close();

            // Clears every static reference so nothing from this run is kept between runs.
            out = null;
            ServiceMethodUtil.security = null;
            ServiceMethodUtil.javaTypeTable = null;
            ServiceMethodUtil.namespaceTypeTable = null;
            ServiceMethodUtil.schemaTypeTable = null;
            ServiceMethodUtil.defaultNamespace = null;
            ServiceMethodUtil.retJavaTypeTable = null;
            ServiceMethodUtil.retNamespaceTypeTable = null;
            ServiceMethodUtil.retSchemaTypeTable = null;
            ServiceMethodUtil.schemaLocation = null;
            ServiceMethodUtil.javaTypeMap = null;
            ServiceMethodUtil.schemaTypeMap = null;
            ServiceMethodUtil.namespaceTypeMap = null;
            }
        }
    }    

    private static void printInput(Parameter param) 
    {
        printInputOrOutput(param, null);
    }

    private static void printOutput(MethodDoc method) 
    {
        printInputOrOutput(null, method);
    }

    /**
     * With param set it writes an input element for that parameter, otherwise an output element
     * for the method's return value. Each of className, namespace and type is resolved in the same
     * order: the name-keyed table, then a fallback, then the type-keyed map, which overrides both.
     */
    private static void printInputOrOutput(Parameter param, MethodDoc method) 
    {
        String name = null;
        if (param != null) 
        {
            name = param.name();
        } 
        else
        {
            name = null;
        }

        String javaType = null;
        if (param != null) 
        {
            if (javaTypeTable != null) 
            {
                javaType = (String) javaTypeTable.get(name);
            }

            if (javaType == null) 
            {
                // A String[] parameter gives typeName "String" plus dimension "[]", which is
                // "String[]". This is the key form the type maps use.
                javaType = param.type().typeName() + param.type().dimension();
            }
        } 
        else 
        {
            if (retJavaTypeTable != null) 
            {
                javaType = (String) retJavaTypeTable.get(method.name());
            }

            if (javaType == null) 
            {
                javaType = method.returnType().typeName()
                    + method.returnType().dimension();
            }
        }
        // The pre-map type is kept so that all three type maps are keyed by the same string. For
        // example, "String[]" becomes "...LsidType[]" as the class name, but the namespace and
        // schema lookups still use "String[]" and find "LsidType".
        String origJavaType = javaType;

        // Unlike the name-keyed tables, the three maps are dereferenced with no null check, so
        // callers must pass non-null maps.
        if ( javaTypeMap.get(origJavaType) != null )
        {
            javaType = (String)javaTypeMap.get(origJavaType);
        }

        String namespaceType = null;
        if (param != null) 
        {
            if (namespaceTypeTable != null) 
            {
                namespaceType = (String) namespaceTypeTable.get(name);
            }

            if (namespaceType == null) 
            {
                namespaceType = defaultNamespace;
            }
        } 
        else 
        {
            if (retNamespaceTypeTable != null) 
            {
                namespaceType = (String) retNamespaceTypeTable.get(method
                                                                   .name());
            }

            if (namespaceType == null) 
            {
                namespaceType = defaultNamespace;
            }
        }        
        
        if ( namespaceTypeMap.get(origJavaType) != null )
        {
            namespaceType = (String)namespaceTypeMap.get(origJavaType);
        }        

        String schemaType = null;
        if (param != null) 
        {
            if (schemaTypeTable != null) 
            {
                schemaType = (String) schemaTypeTable.get(name);
            }

            if (schemaType == null) 
            {
                // With no table entry, the parameter's type name is used as its schema type.
                schemaType = param.typeName();
            }
        } 
        else 
        {
            // Return values get no fallback here; their schema type comes only from
            // retSchemaTypeTable or schemaTypeMap.
            if (retSchemaTypeTable != null) 
            {
                schemaType = (String) retSchemaTypeTable.get(method.name());
            }
        }
        
        if ( schemaTypeMap.get(origJavaType) != null )
        {
            schemaType = (String)schemaTypeMap.get(origJavaType);
        }        

        if (param != null) 
        {
            out.print("      <input");
        }
        else 
        {
            out.print("      <output");
        }

        out
            .print(new StringBuffer(
                                    " className=\"").append(
                                                            javaType).append(
                                                                             "\"")
                   .toString());
        // The test uses the mapped class name. A String[] mapped to "...LsidType[]" is marked
        // unbounded, while a byte[] mapped to "...JpegImageType" is not.
        if ( javaType.endsWith("[]") )
        {
            out.print(" minOccurs=\"0\" maxOccurs=\"unbounded\"");
        }
        
        // Output elements carry no name attribute, only the type details.
        if (param != null) 
        {
            out.print(new StringBuffer(" name=\"")
                      .append(name).append("\"").toString());
        }

        out.print(new StringBuffer(" namespace=\"")
                  .append(namespaceType).append("\" type=\"")
                  .append(schemaType).append("\"").toString());

        out.print(new StringBuffer(" location=\"").
                  append(schemaLocation)
                  .append("\" />").toString());

        out.println();
    }

    private static void printMethod(MethodDoc method) 
    {
        // Every method gets the same secure value, the security string passed to
        // generateMethodsXML.
        out.println(new StringBuffer("  <method name=\"").append(
            method.name()).append("\" secure=\"").append(security)
            .append("\">").toString());
        out.println("    <inputs>");

        Parameter[] params = method.parameters();

        for (int i = 0; i < params.length; i++) 
        {
            printInput(params[i]);
        }

        out.println("    </inputs>");

        // Each method gets exactly one output element, void methods included, placed after its
        // inputs.
        printOutput(method);

        out.println("    <exceptions />");
        out.println("  </method>");
    }

    /** Doclet entry point: writes the methods XML for every documented class. */
    public static boolean start(RootDoc root) 
    {
        // Runs inside Main.execute, so out is already open; it is flushed and closed by
        // generateMethodsXML, not here.
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<methods xmlns=\"http://gov.nih.nci.cagrid.analytical/1/Methods\" " +
                    "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");

        ClassDoc[] classes = root.classes();

        for (int i = 0; i < classes.length; ++i) 
        {
            MethodDoc[] methods = classes[i].methods();

            for (int j = 0; j < methods.length; ++j) 
            {
                printMethod(methods[j]);
            }
        }

        out.println("</methods>");

        // Returning true reports success to javadoc, which keeps Main.execute's result at zero
        // unless javadoc itself met errors.
        return true;
    }

    /** Copies the class's source resource into a new temporary source tree and returns its root. */
    private static File createJavaFile(Class cl) throws IOException 
    {
        // createTempFile reserves a unique name as a file; deleting it and making a directory
        // under the same name reuses that name for the source tree.
        File dir = File.createTempFile("ParametersDoclet", "dir");
        dir.delete();
        dir.mkdir();

        File file = new File(dir.toString());

        String clName = cl.getName();
        // For a name such as a.b.C, the loop makes directories a and a/b, and the file becomes
        // a/b/C.java. This is the layout -sourcepath needs for package a.b.
        String[] dirNames = clName.split("\\.");

        for (int i = 0; i < dirNames.length - 1; ++i) 
        {
            file = new File(file, dirNames[i]);
            file.mkdir();
        }

        file = new File(file, new StringBuffer(dirNames[dirNames.length - 1])
            .append(".java").toString());

        String resourceName = new StringBuffer(cl.getName().replace('.', '/'))
            .append(".java").toString();

        // The source is looked up through the system class loader, not cl's loader, so the .java
        // file must be on the application class path under the same path as the class.
        InputStream is = ClassLoader.getSystemResourceAsStream(resourceName);
        if (is == null) 
        {
            DocletUtils.recursiveDelete(dir);
            throw new FileNotFoundException("the source " + resourceName + " is not on the classpath");
        }

        BufferedOutputStream os = new BufferedOutputStream(
                                                           new FileOutputStream(file));

        // Copies the bytes unchanged in 10 KB chunks.
        byte[] buf = new byte[10 * 1024];
        int count = 0;
        while ((count = is.read(buf)) != -1) 
        {
            os.write(buf, 0, count);
        }
        os.flush();
        os.close();
        is.close();

        // The root is returned rather than the file, because -sourcepath and the cleanup both need
        // the root.
        return dir;
    }    

    public static void main(String[] args) throws Throwable 
    {
        // The namespace and return tables stay empty, so every namespace falls back to the default
        // unless namespaceTypeMap matches, and return types come from the method signatures.
        Hashtable javaTypeTable = new Hashtable();
        Hashtable namespaceTypeTable = new Hashtable();
        Hashtable schemaTypeTable = new Hashtable();        
        Hashtable retJavaTypeTable = new Hashtable();
        Hashtable retNamespaceTypeTable = new Hashtable();
        Hashtable retSchemaTypeTable = new Hashtable();
        Hashtable javaTypeMap = new Hashtable();
        Hashtable namespaceTypeMap = new Hashtable();
        Hashtable schemaTypeMap = new Hashtable();

        // These name-keyed entries apply to every parameter of that name in every method of the
        // service.
        javaTypeTable.put("lsids", "caBIG.RProteomics.bean.LsidType[]");
        schemaTypeTable.put("lsids", "LsidType");
 
        javaTypeTable.put("lsids1", "caBIG.RProteomics.bean.LsidType[]");
        schemaTypeTable.put("lsids1", "LsidType");

        javaTypeTable.put("lsids2", "caBIG.RProteomics.bean.LsidType[]");
        schemaTypeTable.put("lsids2", "LsidType");

        javaTypeTable.put("lsidsTop", "caBIG.RProteomics.bean.LsidType[]");
        schemaTypeTable.put("lsidsTop", "LsidType");
 
        javaTypeTable.put("lsidsBottom", "caBIG.RProteomics.bean.LsidType[]");
        schemaTypeTable.put("lsidsBottom", "LsidType");      

        // ExponentType
        javaTypeTable.put("exponent", "caBIG.RProteomics.bean.ExponentType");
        schemaTypeTable.put("exponent", "ExponentType"); 

        // QuantileType
        javaTypeTable.put
            ("startQuantile", "caBIG.RProteomics.bean.QuantileType");
        schemaTypeTable.put("startQuantile", "QuantileType");        

        // WindowType
        javaTypeTable.put
            ("windowSize", "caBIG.RProteomics.bean.WindowType");
        schemaTypeTable.put("windowSize", "WindowType");            

        // PercentileType
        javaTypeTable.put
            ("percentile", "caBIG.RProteomics.bean.PercentileType");
        schemaTypeTable.put("percentile", "PercentileType");             

        // ValuesNearToCutoffType
        javaTypeTable.put
            ("valuesNearCutoff", "caBIG.RProteomics.bean.ValuesNearToCutoffType");
        schemaTypeTable.put("valuesNearCutoff", "ValuesNearToCutoffType");          

        // LambdaType
        javaTypeTable.put
            ("lambda", "caBIG.RProteomics.bean.LambdaType");
        schemaTypeTable.put("lambda", "LambdaType");         

        // NoiseType
        javaTypeTable.put
            ("minNoise", "caBIG.RProteomics.bean.NoiseType");
        schemaTypeTable.put("minNoise", "NoiseType");         

        // ThresholdType
        javaTypeTable.put
            ("thresholdMultiplier",
             "caBIG.RProteomics.bean.ThresholdType");
        schemaTypeTable.put
            ("thresholdMultiplier", "ThresholdType");

        // CoefficientsType
        javaTypeTable.put
            ("numCoeffsToDrop",
             "caBIG.RProteomics.bean.CoefficientsType");
        schemaTypeTable.put
            ("numCoeffsToDrop", "CoefficientsType");   
        
        // SpanType
        javaTypeTable.put("span",
                          "caBIG.RProteomics.bean.SpanType");
        schemaTypeTable.put("span", "SpanType");

        // PolynomialDegreeType
        javaTypeTable.put("degree",
                          "caBIG.RProteomics.bean.PolynomialDegreeType");
        schemaTypeTable.put("degree", "PolynomialDegreeType");

        // Type-keyed entries rewrite every String[] and byte[] parameter or return value, after
        // and over the name-keyed tables.
        javaTypeMap.put("String[]",
                        "caBIG.RProteomics.bean.LsidType[]");
        schemaTypeMap.put("String[]", "LsidType");

        //JpegImageType
        javaTypeMap.put("byte[]",
                          "caBIG.RProteomics.bean.JpegImageType");
        schemaTypeMap.put("byte[]", "JpegImageType");

        // args[0] is the output file. Its directory must already exist because FileWriter does not
        // create directories.
        generateMethodsXML(
                           edu.duke.cabig.rproteomics.services.RProteomicsAnalysisService.class
                           ,new File(args[0]),
                           "NONE",
                           javaTypeTable,
                           namespaceTypeTable,
                           schemaTypeTable,
                           "gme://RProteomics.caBIG/5/edu.duke.cabig.rproteomics.domain.serviceInterface",
                           retJavaTypeTable,
                           retNamespaceTypeTable,
                           retSchemaTypeTable,
                           "./edu.duke.cabig.rproteomics.domain.serviceInterface.xsd",
                           javaTypeMap,
                           namespaceTypeMap,
                           schemaTypeMap); 
    }
}
