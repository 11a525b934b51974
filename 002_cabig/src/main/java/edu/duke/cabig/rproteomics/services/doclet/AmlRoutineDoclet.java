/*
 * Builds an AML AnalysisRoutineSet that describes each method of a Java class as a routine with
 * its inputs and a single output, using the javadoc tool. getAnalysisRoutineSet runs javadoc
 * in-process with this class as the doclet. javadoc calls start, which fills the static shared
 * routineSet, and the caller then copies that set out through XML and empties it.
 * getAnalysisRoutineSetSeparateVM instead passes this class to DocletUtils.executeClass with a
 * temporary file, and reads the routine set back from that file. Because start can reach the
 * result only through static state, in-process runs are serialized on the shared set.
 */
package edu.duke.cabig.rproteomics.services.doclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.tools.javadoc.Main;

import edu.duke.cabig.rproteomics.data.RProteomicsDatabase;
import edu.duke.cabig.rproteomics.data.RProteomicsMarshaller;
import edu.duke.cabig.rproteomics.data.aml.routine.AnalysisRoutineSet;
import edu.duke.cabig.rproteomics.data.aml.routine.ParameterSetType;
import edu.duke.cabig.rproteomics.data.aml.routine.ParameterType;
import edu.duke.cabig.rproteomics.data.aml.routine.ParametersType;
import edu.duke.cabig.rproteomics.data.aml.routine.RoutineType;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.AnalysisRoutineSetImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterSetTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ParameterTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.ParametersTypeImpl;
import edu.duke.cabig.rproteomics.data.aml.routine.impl.RoutineTypeImpl;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;

import javax.xml.bind.JAXBException;

/**
 * AML routine section doclet.
 */
public class AmlRoutineDoclet {
    
    /**
     * Filled by start during a javadoc run and emptied by getAnalysisRoutineSet afterwards. It is
     * also the lock that keeps two runs from mixing their routines.
     */
    private static final AnalysisRoutineSet routineSet =  new AnalysisRoutineSetImpl();
    
    /**
     * Set to this class on first use and reused after that; its name is what javadoc is told to
     * load as the doclet.
     */
    static Class docletClass;
	static Class routineSetClass;
    
    public static AnalysisRoutineSet getAnalysisRoutineSet(Class sourceClass)
    	throws IOException, JAXBException, InterruptedException {
        
        // start writes into the shared set, so the run, the copy and the clear must all happen
        // under one lock.
        synchronized (routineSet) {
            
            File srcDir = DocletUtils.createJavaFile(sourceClass);
            String[] docletArgs = new String[] {
                "-doclet", 
                (docletClass == null ?
                        (docletClass = AmlRoutineDoclet.class) :
                            docletClass).getName(), 
                "-sourcepath", 
                srcDir.toString(),
                sourceClass.getPackage().getName() 
            };
            // Runs javadoc on the package of sourceClass, which invokes start; a non-zero status
            // means the run failed.
            int status = Main.execute(docletArgs);
            DocletUtils.recursiveDelete(srcDir);
            if (status != 0) {
                // Clearing on failure keeps partial routines from a broken run out of the next
                // caller's result.
                routineSet.getAnalysisRoutine().clear();
                throw new IOException("javadoc returned status " + status);
            }
            
            // round trip through XML to hand out a copy of the shared set
            RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
            String xml = marshaller.marshalToXML(routineSet);
            
            // The list is emptied after marshalling so the next run starts with no routines. The
            // set's lsid is not cleared; start overwrites it on the next run.
            routineSet.getAnalysisRoutine().clear();
            
            return (AnalysisRoutineSet) marshaller.unmarshalFromXML(routineSetClass == null ?
            		(routineSetClass = AnalysisRoutineSet.class) :
            			routineSetClass, 
            			xml);
        }

    }

    public static AnalysisRoutineSet getAnalysisRoutineSetSeparateVM(Class sourceClass) 
    	throws IOException, JAXBException, InterruptedException {

    	// The temp file carries the result between the two steps; main writes the routine set as
    	// XML to the path it is given as its second argument.
    	File routineFile = File.createTempFile("amlroutine", ".xml");
    	try {
        DocletUtils.executeClass(docletClass == null ?
        		(docletClass = AmlRoutineDoclet.class) :
        			docletClass, 
        			new String[] {	sourceClass.getName(),
        					routineFile.toString()}); 
        
        RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
        return (AnalysisRoutineSet) marshaller.unmarshalFromXML(routineSetClass == null ?
        		(routineSetClass = AnalysisRoutineSet.class) :
        			routineSetClass,
        			routineFile);
    	} finally {
    		// Deleted whether or not the run and the read succeeded, so temporary files do not
    		// accumulate.
    		routineFile.delete();
    	}

    }
    
    /**
     * Called by javadoc. Each documented method becomes one routine with a fresh LSID, its name,
     * and its comment text as the description. The set itself also gets a fresh LSID on every run.
     */
    public static boolean start(RootDoc root) {
        
        routineSet.setLsid(RProteomicsDatabase.generateLSID("amlroutine").toString());
        
        ClassDoc[] classes = root.classes();
        for (int i = 0; i < classes.length; ++i) {
            MethodDoc[] methods = classes[i].methods();
            
            for (int j = 0; j < methods.length; j++) {
                
                String methodName = methods[j].name();
                
                RoutineType routine = new RoutineTypeImpl();
                routine.setLsid(RProteomicsDatabase.generateLSID("amlroutine").toString());
                routine.setName(methodName);
                routine.setDescription(methods[j].commentText());
                routineSet.getAnalysisRoutine().add(routine);
                
                ParametersType params = new ParametersTypeImpl();
                routine.setSignature(params);
                
                ParameterSetType inputParams = new ParameterSetTypeImpl();
                params.setInputParameters(inputParams);
                
                Parameter[] methodParams = methods[j].parameters();
                for (int k = 0; k < methodParams.length; k++) {
                    Parameter methodParam = methodParams[k];
                    
                    ParameterType param = new ParameterTypeImpl();
                    param.setName(methodParam.name());
                    // Order counts from 0 in declaration order, so a method (a, b) yields orders 0
                    // and 1; every input is marked required.
                    param.setOrder(BigInteger.valueOf(k));
                    param.setRequired(true);
                    // Inputs store only the type name without the array dimension, so a String[]
                    // parameter is recorded as String.
                    param.setType(methodParam.typeName());
                    
                    inputParams.getParameter().add(param);
                    
                }
                
                ParameterSetType outputParams = new ParameterSetTypeImpl();
                params.setOutputParameters(outputParams);
                
                // The single output is always named "return" with order 0, typed from the method's
                // return type with its array dimension.
                ParameterType outParam = new ParameterTypeImpl();
                outParam.setName("return");
                outParam.setOrder(BigInteger.valueOf(0));
                outParam.setRequired(true);
                // For example, a method returning String[] gets the output type String[].
                outParam.setType(methods[j].returnType().typeName() + methods[j].returnType().dimension());
                    
                outputParams.getParameter().add(outParam);
      
              }
            
          }
        
        // Returning true reports success to javadoc, which keeps the status checked by
        // getAnalysisRoutineSet at zero.
        return true;
        
    }
    
    /**
     * Writes the AML routine set for a class given its name.
     * Arguments are:
     * - source class name
     * - output filename  
     */
	public static void main(String[] args) throws Throwable {
        
        Class cl = Class.forName(args[0]);
        File outFile = new File(args[1]);
        
        // Uses the in-process javadoc path, then marshals the returned copy to the output file.
        AnalysisRoutineSet routineSet = getAnalysisRoutineSet(cl);

        RProteomicsMarshaller marshaller = new RProteomicsMarshaller();
        marshaller.marshalToXML(routineSet, outFile);
        
    }
    
}
