package edu.duke.cabig.rproteomics.codegeneration;

import edu.duke.cabig.rproteomics.junitutils.util.XmlUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The <code>AMLRdImporter</code> class reads the elements in the AML file and gets the complete 
 * information from the file and stores it in the IOM.
 */
public class AMLRdImporter extends DefaultHandler implements Importer {
    private InputStream input = null;

    private String fileName = null;

    private String clName = null;

    private String xmlStringName = null;

    private int countClass = 0;

    private Stack stack = new Stack();

    IOMOperation op = new IOMOperation();

    private String qName = null;

    private Attributes attr = null;

    private String stringBuffer = null;

    public String name = null;
    
    public final static String TAB = "\t";
	
	public final static String NL = "\n";

    /**
     * The parameterized constructor of <code>AMLRdImporter</code> class takes the inputFileName as input 
     * and store into <code>fileName</code> variable. 
     * 
     * @param inputFileName
     *            Name of the AML source the importer uses.
     * @param className
     *            The class name kept by the importer.
     */
    public AMLRdImporter(String inputFileName, String className) {
        fileName = inputFileName;
        clName = className;
    }

    public AMLRdImporter(String xpath) {
    }

    public AMLRdImporter() {
    }

    /**
     * This method is called once the object is instantiated. This method creates a File 
     * object from the given filename, parses it into a Document with a DocumentBuilder and 
     * walks through the document. Parsing problems are reported and end the program.
     *  
     * @throws Exception
     *             Thrown exception when walking through the document fails. 
     */
    public void start() throws Exception {

        // parse file into a Document
   
        File docFile = new File(fileName);
        Document doc = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are switched off, so the parse reads only
            // the named file and does not resolve outside entity references.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            doc = db.parse(docFile);
        } catch (ParserConfigurationException pce) {
            System.out.println("The parser was not configured correctly.");
            // Every parse failure ends the JVM here, so execution continues past this block only
            // when doc holds a parsed document.
            System.exit(1);
        } catch (IOException ie) {
            System.out.println("Cannot read input file.");
            System.exit(1);
        } catch (SAXException se) {
            System.out.println("Problem parsing the file.");
            System.exit(1);
        } catch (IllegalArgumentException ae) {
            System.out.println("Please specify an XML source.");
            System.exit(1);
        }
        Element root = doc.getDocumentElement();
          
        // The root element is passed as the XPath context, so analysisRoutine must be a direct
        // child of the document element.
        parseThrough(doc, root);
        // pop off everything left on the stack.
        popStack();
    }
    
    
    /**
     * This method empties the stack by popping each of the elements that are in it.
     */
    private void popStack() {
        // The size is read once before popping, because each pop shrinks the stack and the loop
        // bound must not move.
        int sSize = stack.size();

        if (sSize > 0) {
            for (int s = 0; s < sSize; s++) {
                stack.pop();
            }
        } else
            return;

    }
    
    /**
     * This method parses through all the elements that are present in the Document and checks 
     * for the existence of the all possible elements in the document and writes accordingly 
     * into the <code>Description</code> object.
     * 
     * @param doc
     *            The Document that is created from the AML file is passed to parse through it.
     * @param start
     *            The node whose <code>analysisRoutine</code> child is evaluated with XPath 
     *            expressions.
     * @throws Exception
     *             thrown exception when it fails to select or read the nodes of the document.
     */
    private void parseThrough(Document doc, Node start) throws Exception, DOMException {

        Node childNodeName = null;
        Node childNodeDesc = null;
        Node childNodeTitle = null;
        Node childNodeUsage = null;
        Node childNodeLongDesc = null;
        Node childNodePseudoCode = null;
        Node childNodeArticleName = null;
        Node childNodeAuthorName = null;
        Node childNodeUrl = null;
        Node childNodeParamName = null;
        Node childNodeParamDesc = null;
        Node childNodeEmail = null;
        Node parentCaveats = null;
        String[] nodeValueCaveats = (String[]) null;
        Node parentOntology =null;
        Node parentExamples =null;
        Node parentAuthor=null;
        Node parentJournal = null;
        Node parentSignature = null;
        Node parentReferences = null;
        Node parentInputParam = null;
        Node parentAliases = null;
        Node parentAnalRoutine = null;

        NodeList childNodeListAnalRoutine = null;
        Node childNodeListAnalRoutineItem = null;
        NodeList childNodeListAliases = null;
        Node childNodeListAliasesItem = null;
        NodeList childNodeListSignature = null;
        NodeList childNodeListInputParam = null;
        NodeList childNodeListReferences = null;
        NodeList childNodeListJournal = null;
        Node childNodeListJournalItem = null;
        NodeList childNodeListAuthor = null;
        NodeList childNodeListContact = null;
        NodeList childNodeListCaveats = null;
        NodeList childNodeListOntology = null;
        NodeList childNodeListExamples = null;
        String[] nodeValue = (String[]) null;
        String[] nodeValue2 = (String[]) null;

        String[] nodeValueOntology =(String[]) null;
        String[] nodeValueExamples =(String[]) null;

        int cNLAR;
        int aliasesLength;
        int cNLSI;
        int cNLIP;
        int cNLR;
        int cNLAA;
        int cNLJ;
        int cNLA;
        int number;   
        int cNLC;
        int cCaveats;        
        int cNOntology;
        int cNExample;
       

        boolean nameFlag = false;
        boolean aliasesFlag = false;
        boolean titleFlag = false;
        boolean descriptionFlag = false;
        boolean usageFlag = false;
        boolean signatureFlag = false;
        boolean longDescFlag = false;
        boolean pCodeFlag = false;
        boolean referencesFlag = false;
        boolean boolCaveatFlag = false;
        boolean noteFlag = false;
        boolean authorsFlag =false;
        boolean seealsoFlag = false;
        boolean examplesFlag =false;
        boolean ontologyFlag=false; 

        // getting all the children of the AnalysisRoutine element
        parentAnalRoutine = XPathAPI.selectSingleNode(start, "analysisRoutine");

        // The first pass only records which sections exist. The blocks below then emit them in a
        // fixed order (name, aliases, title, description, usage, arguments, details, value,
        // references, note, author, seealso, examples, keyword), not in document order.
        childNodeListAnalRoutine = parentAnalRoutine.getChildNodes();

        cNLAR = childNodeListAnalRoutine.getLength();

        for (int s = 0; s < cNLAR; s++) {
            childNodeListAnalRoutineItem = childNodeListAnalRoutine.item(s);

            if (childNodeListAnalRoutineItem.getNodeName().equals("name")) {
                nameFlag = true;
            } else if (childNodeListAnalRoutineItem.getNodeName().equals("aliases")) {
                aliasesFlag = true;
            } else if (childNodeListAnalRoutineItem.getNodeName().equals("title")) {
                titleFlag = true;
            }

            else if (childNodeListAnalRoutineItem.getNodeName().equals("description")) {
                descriptionFlag = true;
            }

            else if (childNodeListAnalRoutineItem.getNodeName().equals("usage")) {
                usageFlag = true;
            }

            else if (childNodeListAnalRoutineItem.getNodeName().equals("signature")) {
                signatureFlag = true;
            }

            else if (childNodeListAnalRoutineItem.getNodeName().equals("longDescription")) {
                longDescFlag = true;
            }

            else if (childNodeListAnalRoutineItem.getNodeName().equals("pseudoCode")) {
                pCodeFlag = true;
            }

            else if (childNodeListAnalRoutineItem.getNodeName().equals("references")) {
                referencesFlag = true;

            }
            
            else if (childNodeListAnalRoutineItem.getNodeName().equals("caveats")){
            	// A caveats element drives both the \note and the \seealso output, so one flag is
            	// set for each.
            	noteFlag = true;
            	seealsoFlag = true;
            }
            
            else if (childNodeListAnalRoutineItem.getNodeName().equals("authors")){
            	authorsFlag = true;
            }
            
            else if (childNodeListAnalRoutineItem.getNodeName().equals("examples")){
            	examplesFlag = true;
            }
            
            else if (childNodeListAnalRoutineItem.getNodeName().equals("ontology")){
            	ontologyFlag = true;
            }
            
        }
        
    
            // The name block must run first. createClass pushes the class that createOperation
            // then peeks, and that operation goes on top of the stack.
            if (nameFlag) {

                childNodeName = XPathAPI.selectSingleNode(start, "analysisRoutine/name");
                createClass(childNodeName);
                createOperation(childNodeName);
                // For example, a name of foo gives "\name{foo}".
                createDescription(new StringBuffer("\\name{").append(getTextContents(childNodeName)).append("}").toString());
                nameFlag = false;
            }

            if (aliasesFlag) {

                aliasesFlag = false;
                
                boolean boolFlag=false;

                parentAliases = XPathAPI.selectSingleNode(start, "analysisRoutine/aliases");

                childNodeListAliases = parentAliases.getChildNodes();

                aliasesLength = childNodeListAliases.getLength();
                // This loop only checks whether at least one alias child exists. The values are
                // read afterwards in one call.
                for (int k = 0; k < aliasesLength; k++) {

                    childNodeListAliasesItem = childNodeListAliases.item(k);

                    if (childNodeListAliasesItem.getNodeName().equals("alias")) {

                        boolFlag = true;

                    }

                }

                if (boolFlag){
                	        	
                	nodeValue2=XmlUtils.processXpathValues(parentAliases, "alias");
                	
                	number=nodeValue2.length;
                	
                	for(int i=0; i<number; i++){
                		
                		// One \alias line is written per value, for example "\alias{foo2}".
                		createDescription(new StringBuffer("\\alias{").append(nodeValue2[i]).append("}").toString());
                	}

                }
                
                boolFlag = false;

            }

            if (titleFlag) {
                
                childNodeTitle = XPathAPI.selectSingleNode(start, "analysisRoutine/title");
                createDescription(new StringBuffer("\\title{").append(getTextContents(childNodeTitle)).append("}").toString());
                titleFlag =false;
            }

            if (descriptionFlag) {

                childNodeDesc = XPathAPI.selectSingleNode(start, "analysisRoutine/description");
                // The description is trimmed and wrapped. Text shorter than 60 characters stays on
                // one line, as in "\description{text}".
                createDescription(new StringBuffer("\\description{").append(formatLengthDescription(getTextContents(childNodeDesc).trim())).append("}").toString());
                descriptionFlag =false;
            }

            if (usageFlag) {

                childNodeUsage = XPathAPI.selectSingleNode(start, "analysisRoutine/usage");
                createDescription(new StringBuffer("\\usage{\n".concat("\t")).append(getTextContents(childNodeUsage).trim()).append("\n").append("}").toString());
                usageFlag =false;

             }

            if(signatureFlag){
            	       
            	boolean boolParameterFlag = false;    
            	            	
            	parentSignature = XPathAPI.selectSingleNode(start, "analysisRoutine/signature");

                childNodeListSignature = parentSignature.getChildNodes();           
                
                cNLSI=childNodeListSignature.getLength();
                
                for(int s2=0;s2<cNLSI;s2++){
                	
                	 Node sigNode= childNodeListSignature.item(s2);
                	 
                	 // Only an inputParameters child of signature produces \arguments. Other
                	 // signature children are skipped here.
                	 if(sigNode.getNodeName().equals("inputParameters")){
                		 
                		 parentInputParam = XPathAPI.selectSingleNode(start, "analysisRoutine/signature/inputParameters");
                          
                		 childNodeListInputParam = parentInputParam.getChildNodes();
                		 
                		 String argsStart="\\arguments{";
                		 String argsBody="";
                		 
                		 cNLIP=childNodeListInputParam.getLength();
                		             		 
                		 for(int s3=0;s3<cNLIP;s3++){
                			 
                			 Node paramNode=childNodeListInputParam.item(s3);
                			 
                			 if(paramNode.getNodeName().equals("parameter")){
                				 
                				 boolParameterFlag=true;
                			
                			 Node paramName = XPathAPI.selectSingleNode(paramNode, "name");
   	                         Node paramDesc = XPathAPI.selectSingleNode(paramNode, "description");
   	                		 
   	                         // Each parameter element adds one item. A parameter x described as
   	                         // "input data" adds "\n\t\item{x}{input data}", since descriptions
   	                         // under 60 characters are not wrapped.
   	                         argsBody = new StringBuffer(argsBody).append("\n").append("\t").append("\\item{").append(getTextContents(paramName)).append("}{").append(paramDesc == null ? "" : formatLengthDescription(getTextContents(paramDesc))).append("}").toString();
                		 } 
                		 }
                		 
   	                     // \arguments is emitted only when at least one parameter element was
   	                     // found, so an empty inputParameters writes nothing.
   	                     if(boolParameterFlag){
   	                     createDescription(new StringBuffer(argsStart).append(argsBody).append("\n").append("}").toString());
   	                     }
                	 }          	 
                }              
            }
            
            // Long description and pseudo code are merged into one \details block. When both are
            // present the pseudo code follows a blank line and two tabs. When neither is present
            // no \details is written.
            if(longDescFlag && pCodeFlag){
            	
                childNodeLongDesc = XPathAPI.selectSingleNode(start, "analysisRoutine/longDescription");

                childNodePseudoCode = XPathAPI.selectSingleNode(start, "analysisRoutine/pseudoCode");

                createDescription(new StringBuffer("\\details{\n".concat("\t")).append(formatLengthDescription(getTextContents(childNodeLongDesc))).append("\n" + "\n"+"\t"+"\t").append(getTextContents(childNodePseudoCode).trim()).append("\n").append("}").toString());
                
                longDescFlag = false;
                pCodeFlag = false;
            }
            else if (longDescFlag && !pCodeFlag){
            	childNodeLongDesc = XPathAPI.selectSingleNode(start, "analysisRoutine/longDescription");
            	createDescription(new StringBuffer("\\details{\n".concat("\t")).append(formatLengthDescription(getTextContents(childNodeLongDesc))).append("\n").append("}").toString());
            	longDescFlag = false;
            }
            else if (!longDescFlag && pCodeFlag){
            	childNodePseudoCode = XPathAPI.selectSingleNode(start, "analysisRoutine/pseudoCode");
            	createDescription(new StringBuffer("\\details{\n\t\t").append(getTextContents(childNodePseudoCode).trim()).append("\n").append("}").toString());
            	pCodeFlag = false;
            }

            // \value is written when the signature has an output parameter name. It uses only the
            // first output parameter's name and description.
            if (signatureFlag) {

                childNodeParamName = XPathAPI.selectSingleNode(start, "analysisRoutine/signature/outputParameters/parameter/name");

                childNodeParamDesc = XPathAPI.selectSingleNode(start, "analysisRoutine/signature/outputParameters/parameter/description");

                // Rd's \value takes one argument, so the parameter is an \item inside it.
                if (childNodeParamName != null)
                createDescription(new StringBuffer("\\value{\\item{").append(getTextContents(childNodeParamName)).append("}{").append(childNodeParamDesc == null ? "" : getTextContents(childNodeParamDesc)).append("}}").toString());
                signatureFlag =false;
            }

            if (referencesFlag) {
                
            	boolean articleNameFlag = false;
                boolean authorNameFlag = false;
                boolean urlFlag = false;

                parentReferences = XPathAPI.selectSingleNode(start, "analysisRoutine/references");
                childNodeListReferences = parentReferences.getChildNodes();
                cNLR = childNodeListReferences.getLength();

                for (int s1 = 0; s1 < cNLR; s1++) {

                    Node childReferencesNodeItem = childNodeListReferences.item(s1);

                    if (childReferencesNodeItem.getNodeName().equals("journal")) {
                        
                        parentJournal = XPathAPI.selectSingleNode(start, "analysisRoutine/references/journal");
                        childNodeListJournal = parentJournal.getChildNodes();

                        cNLJ = childNodeListJournal.getLength();

                        for (int cNLJI = 0; cNLJI < cNLJ; cNLJI++) {

                            childNodeListJournalItem = childNodeListJournal.item(cNLJI);

                            if (childNodeListJournalItem.getNodeName().equals("articleName")) {
                                
                            	articleNameFlag = true;
                            	
                                childNodeArticleName = XPathAPI.selectSingleNode(start, "analysisRoutine/references/journal/articleName");
                            } else if (childNodeListJournalItem.getNodeName().equals("author")) {

                                parentAliases = XPathAPI.selectSingleNode(start, "analysisRoutine/references/journal/author");
                                childNodeListAliases = parentAliases.getChildNodes();

                                cNLAA = childNodeListAliases.getLength();

                                for (int i = 0; i < cNLAA; i++) {

                                    Node childAuthorNodeItem = childNodeListAliases.item(i);
                                    
                                    if (childAuthorNodeItem.getNodeName().equals("name")) {
                                    	
                                    	authorNameFlag = true;
                                    	
                                        childNodeAuthorName = XPathAPI.selectSingleNode(start, "analysisRoutine/references/journal/author/name");
                                    }
                                }
                            }
                        }
                    } else if (childReferencesNodeItem.getNodeName().equals("url")) {
                        
                    	urlFlag = true;
                    	
                        childNodeUrl = XPathAPI.selectSingleNode(start, "analysisRoutine/references/url");
                    }
                }
                // A \references block needs both an article name and an author name. The url is
                // optional. Without both names nothing is written.
                if(articleNameFlag && authorNameFlag && urlFlag){
                	
                    createDescription(new StringBuffer("\\references{\n".concat("\t")).append("\\cite{").append(formatLengthDescription(getTextContents(childNodeArticleName))).append(", ").append(formatLengthDescription(getTextContents(childNodeAuthorName))).append("}").append("\n").append("\t").append("\\url{").append(formatLengthDescription(getTextContents(childNodeUrl))).append("}").append("\n").append("}").toString());
                    
                    articleNameFlag = false;
                    authorNameFlag = false;
                    urlFlag = false;
                
                }else if (articleNameFlag && authorNameFlag && !urlFlag){
                	
                	createDescription(new StringBuffer("\\references{\n".concat("\t")).append("\\cite{").append(formatLengthDescription(getTextContents(childNodeArticleName))).append(", ").append(formatLengthDescription(getTextContents(childNodeAuthorName))).append("}").append("\n").append("}").toString());
                   	
                	articleNameFlag = false;
                    authorNameFlag = false;
                }
                
                referencesFlag =false;
            }
            
            // Each caveat becomes its own \note line.
            if(noteFlag){
            	
            	boolCaveatFlag=false;
            	
            	parentCaveats = XPathAPI.selectSingleNode(start, "analysisRoutine/caveats");
            	childNodeListCaveats = parentCaveats.getChildNodes();
            	cCaveats = childNodeListCaveats.getLength();
            	
            	for(int i=0;i<cCaveats;i++){   
            		
            		Node childNodeAliasesItem = childNodeListCaveats.item(i);      
            				
                    if (childNodeAliasesItem.getNodeName().equals("caveat")) {
                    	boolCaveatFlag=true;
                    }
            	}
            	
            	if(boolCaveatFlag){
            	
            	// nodeValueCaveats and boolCaveatFlag are reused by the seealso block below, so
            	// this block must stay ahead of it.
            	nodeValueCaveats = XmlUtils.processXpathValues(parentCaveats, "caveat");
            	
            	number = nodeValueCaveats.length;
            	
            	for(int j=0;j<number;j++){
            		
            		createDescription(new StringBuffer("\\note{").append(nodeValueCaveats[j]).append("}").toString());
            	}
            	}
            	
            	noteFlag =false;
            }

            // Only the first author element is read. One \author line with \email is written per
            // email element. If there is no email, a single \author line without one is written.
            if(authorsFlag){
            	
            	boolean emailFlag = false;
            	
            	parentAuthor = XPathAPI.selectSingleNode(start, "analysisRoutine/authors/author");
            	childNodeListAuthor= parentAuthor.getChildNodes();
            	cNLA=childNodeListAuthor.getLength();
            	
            	for(int i=0;i<cNLA;i++){
            		
            		Node childNodeListAuthorItem = childNodeListAuthor.item(i);
            		            		
            		if(childNodeListAuthorItem.getNodeName().equals("name")){
            			childNodeAuthorName= XPathAPI.selectSingleNode(start, "analysisRoutine/authors/author/name");
            		}
            		
            		if(childNodeListAuthorItem.getNodeName().equals("contact")){
            			
            			Node parentContact = XPathAPI.selectSingleNode(start, "analysisRoutine/authors/author/contact");
            			childNodeListContact = parentContact.getChildNodes();
            			
            			cNLC = childNodeListContact.getLength();
            			
            			for(int k=0;k<cNLC;k++){
            				
            				Node childNodeListContactItem = childNodeListContact.item(k);
            				
            				if(childNodeListContactItem.getNodeName().equals("email")){
            					
            					childNodeEmail= childNodeListContactItem;
            					
            					// childNodeAuthorName must already hold the author's name here, so
            					// the name element has to come before contact within the author.
            					createDescription(new StringBuffer("\\author{").append(getTextContents(childNodeAuthorName)).append(", ").append("\\email{").append(getTextContents(childNodeEmail)).append("}}").toString());
            					emailFlag=true;
            				}
                		}
            		}
                	}
            	if(!emailFlag){
            		
            	createDescription(new StringBuffer("\\author{").append(getTextContents(childNodeAuthorName)).append("}").toString());
            	emailFlag = false;
            	}
            }
      
            // This depends on boolCaveatFlag and nodeValueCaveats set by the caveats block. Both
            // value arrays are read from the same parent and element name, so their lengths match.
            if (seealsoFlag){
            	
            	if(boolCaveatFlag){
                	
                	nodeValue=XmlUtils.processXpathValues(parentCaveats, "caveat");
                	
                	number=nodeValueCaveats.length;
                	
                	// Rd keeps only the first \seealso section, so all caveats go into one.
                	StringBuffer seealso = new StringBuffer("\\seealso{");
                	for(int i=0;i<number;i++){
                		
                		seealso.append(i > 0 ? "\n" : "").append(nodeValue[i]);
                	}
                	createDescription(seealso.append("}").toString());
                	
                }
            	seealsoFlag=false;
            	boolCaveatFlag=false;
            }
            
            if(examplesFlag){
            	
            	boolean boolExampleFlag = false;
            	
            	parentExamples = XPathAPI.selectSingleNode(start, "analysisRoutine/examples");
            	childNodeListExamples = parentExamples.getChildNodes();
            	
            	cNExample = childNodeListExamples.getLength();
            	
            	for(int i=0;i<cNExample;i++){
            		
            		Node childNodeExamplesItem = childNodeListExamples.item(i);            		
            		            		
                    if (childNodeExamplesItem.getNodeName().equals("example")) {
                    	boolExampleFlag = true;
                    }}
            	
            	if(boolExampleFlag){
            		
            		nodeValueExamples=XmlUtils.processXpathValues(parentExamples, "example");
            		
            		number=nodeValueExamples.length;  
            		
                	// Rd keeps only the first \examples section, so all examples go into one, each
                	// on a line indented by three tabs.
                	StringBuffer examples = new StringBuffer("\\examples{");
                	for(int i=0;i<number;i++){
                		
                		examples.append("\n\t\t\t").append(nodeValueExamples[i]);
                	}
                	createDescription(examples.append("\n}").toString());
            		}
            	
            	examplesFlag=false;
            	boolExampleFlag=false;
            }
            
            if(ontologyFlag){
            	
            	boolean boolOntologyFlag = false;
            	
            	parentOntology = XPathAPI.selectSingleNode(start, "analysisRoutine/ontology");
            	childNodeListOntology = parentOntology.getChildNodes();
            	cNOntology = childNodeListOntology.getLength();
            	
            	for(int i=0;i<cNOntology;i++){
            		
            		Node childNodeOntologyItem = childNodeListOntology.item(i);
            		
                    if (childNodeOntologyItem.getNodeName().equals("term")) {
                    	boolOntologyFlag = true;
                    }
            	}       	            	            	            	         	
            	        	
            	if(boolOntologyFlag){
            		
                	nodeValueOntology=XmlUtils.processXpathValues(parentOntology, "term");
                	
                	number=nodeValueOntology.length;
                	
                	for(int i=0;i<number;i++){
                		
                		// Each term gives "\keyword{term\n}", so the closing brace falls on the
                		// next line.
                		createDescription(new StringBuffer("\\keyword{").append(nodeValueOntology[i]).append("\n}").toString());
                		}                	                	
            	}
            	
            	ontologyFlag=false;
            	boolOntologyFlag = false;
            }
            }     

    /**
     * This method creates a description for the element for which the description is to 
     * be added and creates an object Description and stores the 'data' in it. Further the 
     * created object description for the element will be added to a Controller class.
     * 
     * @param data
     *             'data' - description to be added to the element.
     */
    public IOMDescription createDescription(String data) throws Exception {

        IOMDescription comment = new IOMDescription();
        comment.setValue(data);
        IOMController.addDescription(comment);
       
        return comment;
    }
    
    /**
     * This method creates an IOMClass, named after the text of the given node when it is the 
     * first class created, adds it to the controller and pushes it on the stack.
     * 
     * @param data
     *            'data' - the node which is typecasted into functName.
     */
    public IOMClass createClass(Object data) throws Exception {

        Node functName = (Node) data;

        IOMClass fName = new IOMClass();

        // Only the first class created receives a name. Any later class is registered unnamed.
        if (countClass == 0)
            fName.setName(getTextContents(functName));
        IOMController.addClass(fName);

        // The class is pushed so that createOperation and createAttribute find it with peek.
        stack.push(fName);

        countClass++;

        return fName;
    }
    
    /**
     * This method creates an attribute by typecasting it from the data and adding it to the class. 
     * 
     * @param data
     *            'data' - which is typecasted into an Node 'start'.
     */
    public IOMAttribute createAttribute(Object data) throws Exception {

        Node start = (Node) data;

        // The top of the stack must be an IOMClass, otherwise the cast throws ClassCastException.
        IOMClass parent = (IOMClass) stack.peek();

        IOMAttribute at = new IOMAttribute();
        at.setName(start.getNodeValue());

        parent.addAttribute(at);

        stack.push(at);

        return at;
    }
    
    /**
     * This method creates an operation for the class on top of the stack. The name is taken 
     * from the Node functName, the return type and return parameter from the output parameter 
     * of the signature.
     * 
     * @throws Exception
     *             thrown exception when it fails to select the nodes of the signature.
     * @param data
     *            The data will be typecasted to Node functName.
     */
    public IOMOperation createOperation(Object data) throws Exception {

        Node functName = (Node) data;

        IOMClass parent1 = null;
        
        try {
            parent1 = (IOMClass) stack.peek();
        } catch (Exception e) {
            System.out.println("Got StackException here! = " + e);

            System.out.println("Class = " + stack.peek().getClass());

        }
        op = new IOMOperation();

        op.setName(getTextContents(functName));

        // The path starts with //, so it searches from the document root, not from functName. It
        // always takes the first signature output parameter in the whole document.
        Node child1a = XPathAPI.selectSingleNode(functName, "//signature/outputParameters/parameter/type");
        if (child1a != null)
            op.setReturnType(getTextContents(child1a));
        
        Node child1b = XPathAPI.selectSingleNode(functName, "//signature/outputParameters/parameter/name"); 
        if (child1b != null)
            op.setReturnParam(getTextContents(child1b));

        parent1.getOperations().add(op);

        // The operation is left on top of the stack, where createParameter expects to find it.
        stack.push(op);

        return op;
    }
    
    /**
     * This method takes the parameter from the input file and makes it as a parameter in 
     * the IOM.
     * 
     * @param data
     *            'data' is typecasted into functName.
     */
    public IOMParameter createParameter(Object data) throws Exception {

        Node functName = (Node) data;

        try {
            op = (IOMOperation) stack.peek();
        } catch (Exception e) {

            System.out.println("Class = " + stack.peek().getClass());

        }
        IOMParameter param = new IOMParameter();

        param.setName(getTextContents(functName));

        op.addParameter(param);

        return param;
    }
    
    /**
     * This method is used to paste the association found in the AnnotatedUML input file into 
     * the IOM.
     * 
     * @param data
     *            'data' which is typecasted into attr.
     */
    public IOMAssociation createAssociation(Object data) throws Exception {

        // Unlike the other create methods, this one takes SAX Attributes, not a DOM Node.
        Attributes attr = (Attributes) data;
        IOMAssociation ass = new IOMAssociation();
        ass.setName(attr.getValue("name"));
        IOMController.addAssociation(ass);
        stack.push(ass);
        return ass;
    }
    
    /**
     * This method creates the role for an IOMClass to be created. This method creates 
     * an object role of type IOMRole.
     * 
     * @param data
     *            'data' which is typecasted into attr.
     */
    public IOMRole createRole(Object data) throws Exception {

        Attributes attr = (Attributes) data;
        IOMRole role = null;
        IOMAssociation parent = (IOMAssociation) stack.peek();

        // A type of "start", in any letter case, selects the start role. Any other value selects
        // the end role.
        if (attr.getValue("type").equalsIgnoreCase("start"))
            role = parent.getStartRole();
        else
            role = parent.getEndRole();

        role.setName(attr.getValue("name"));
        role.setMultiplicity(attr.getValue("multiplicity"));
        // The referenced class must already be registered with IOMController. Otherwise an
        // Exception naming the class is thrown, so classes have to be created before the roles
        // that use them.
        IOMClass classInvolved = IOMController.queryClass(attr.getValue("class"));

        if (classInvolved == null)
            throw new Exception("Class: " + attr.getValue("class") + " not found!");
        else
            role.setClassInvolved(classInvolved);
        stack.push(role);

        return role;
    }
    
    /**
     * A call to firstToUpperCase() is made to the data to format the data and returned back.
     * @param data
     * 			   The data is passed to the firstToUpperCase method. 
     */
    private String formatDescription(String data) throws Exception {
        String cData = data;
        
        new JavaExporter();
        
            cData = JavaExporter.firstToUpperCase(data);
        
        
        return cData;
    }
    
    /**
     * This method will return the textual contents of the given node as a String 
     * 'contents'. The text of all the text node children of the node is appended 
     * together.
     * 
     * @param node
     *            The node passed in the argument is the Element node.
     */
    public static String getTextContents(Node node) {
        // note that the value of the node will be what it contains i.e., the
        // value.

        StringBuffer contents = new StringBuffer();
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            // Only direct children of type TEXT_NODE are joined. Text inside CDATA sections or
            // nested elements is not included, and a node with no text children yields an empty
            // string.
            if (childNodes.item(i).getNodeType() == Node.TEXT_NODE) {
                contents.append(childNodes.item(i).getNodeValue());
            }
        }
        return contents.toString();
    }
    
    /** findValue finds the value of a node specified by the xql statement, xql. 
      * @param  node node to search.
      * @param xql query node statement
      */

     public static String findValue(Node node, String xql) throws Exception
     {                     
        // A null or empty query and a null node are rejected with an Exception before any XPath
        // evaluation.
        if (xql == null || xql.length() == 0)  
           throw new Exception("findValue called with empty xql statement"); 
        if (node != null)
           return getTextContents(XPathAPI.selectSingleNode(node, xql));
        else
           throw new Exception("findValue called with null node");
     }
     
     /**
      * setValue sets the value of an node. 
      */    
     public static Node setValue(Node startNode, String value, String xql) throws Exception
     {        
        // look up the target node
        Node targetNode = XPathAPI.selectSingleNode(startNode, xql);       
         
        NodeList children = targetNode.getChildNodes();
        int index = 0;
        int length = children.getLength();
       
        // delete all children, from the last one, as the list shrinks while removing
        for (index = length - 1; index >= 0; index--)
        	targetNode.removeChild(children.item(index));
        	        
        // create a new text node and append
        Document doc = startNode.getOwnerDocument();
        // The new text node is created by the start node's owner document, so it can be appended
        // into that same tree.
        targetNode.appendChild(doc.createTextNode(value));
        
        return targetNode;
     }
     
     /**
      * appendNode appends a node given by newNodename to the node specified by xql
      */
     public static Node appendNode(Node startNode, String name, String xql) throws Exception
     {        
        // look up the parent node
        Node targetNode = XPathAPI.selectSingleNode(startNode, xql);       
         
        // create a new element name and append 
        Document doc = startNode.getOwnerDocument();
        Element newElement = doc.createElement(name);
        targetNode.appendChild(newElement);
    
        return newElement;
     }
     
     /**
      * Converts the XML to a String and returns it.
      */
     public static String toString(Node node) throws Exception
     {
        StringWriter writer = new StringWriter();

        XMLSerializer serial = new org.apache.xml.serialize.XMLSerializer();
        serial.setOutputCharStream(writer);

        OutputFormat format = new OutputFormat();
        // Whitespace is preserved so the serialized text keeps the node's original spacing.
        format.setPreserveSpace(true);

        serial.setOutputFormat(format);
        
        // Only Document and Element nodes can be serialized. Any other node type fails the Element
        // cast with ClassCastException.
        if (node.getNodeType() == Node.DOCUMENT_NODE)
           serial.serialize((Document)node);
        else
           serial.serialize((Element)node);
        
        return writer.toString();
     }
     
     /**
      * This method is used to format the length of the description if the length of it is 
      * more than the accepted length, then the description has to be inserted on multiple 
      * lines this method wraps the description of length more than the lower parameter given 
      * and to fix the length of the description it will check only the space and where ever 
      * there is a space it will replace with the newline. Then the string is broken down to 
      * a stringbuffer using BufferedReader, a tab is added after each line and the result is 
      * returned as a string.
      * 
      * @param string The string is the string which is passed which will be the description to 
      * 					be added in resultant file which is broken down if it exceeds the minimum 
      * 					limit and the lower and upper is broken down and there is a need for 
      * 					description to be taken into next line.
      */
     private String formatLengthDescription(String string)throws Exception,IOException{
    	 
    	 // Wrapping searches for a space strictly between lower and upper. After each break both
    	 // bounds move 60 characters further on.
    	 int lower = 60;
    	 
    	 int upper = 80; 
    	 
    	 /*
    	  * The trim will remove any extra white space present.
    	  */
    	 string=string.trim();
    	 
    	 int size = string.length();
    	 
    	 // Text under 60 characters is returned trimmed but without the leading "\n\t" and
    	 // trailing "\n" that wrapped text gets.
    	 if(size<lower)
    		 return string;
    	 
    	 char[] chars = string.toCharArray();
    	 
    	 /*
    	  * To paste the string in form of character array after breaking down the complete 
    	  * description and adjusting into specific width and storing into a char array.
    	  */
    	 for(int i=0;i<size;i++){
    		 
    		 // The window is measured from the start of the string, not from the last break. If a
    		 // window holds no space, the bounds never move and no later space is broken. Example:
    		 // 100 characters with spaces at 50, 70 and 90 break only at 70, because the next
    		 // window is 120 to 140.
    		 if( (i>lower) && (i<upper) && (chars[i]==' ')){
    			 
    			 // A space is swapped for a newline in place, so the array length and all later
    			 // indices stay the same.
    			 chars[i]='\n';
    			 
    			 lower += 60;
    			 
    			 upper += 60;
    		 }
    	 }
    	 /*
    	  * The modified character array of description is stored into a string.
    	  */
    	 string = new String(chars);
    	 
    	 /*
    	  * A new string buffer is created to hold the string as the characters of the sting is 
    	  * taken using the buffer reader and stringreader to append it to the string buffer 
    	  * and converted to the string to add tab after each new line and trim extra 
    	  * characters to get the final string with new line and tab in it.
    	  */
    	 StringBuffer buf = new StringBuffer();
    	 
    	 BufferedReader br = new BufferedReader(new StringReader(string));
    	 
    	 String line = null;
    	 /*
    	  * For each line of the string append the characters present in that line to the 
    	  * stringBuffer and when it reaches the end of that line then a new line will be 
    	  * inserted followed by a tab.
    	  */

    	 while((line=br.readLine())!=null){
    		 buf.append(line);
    		 // The platform line separator is used here, while the rest of the output uses "\n".
    		 // On Windows wrapped lines therefore end in "\r\n".
    		 buf.append(System.getProperty("line.separator"));
    		 buf.append(TAB);
    	 }
    	 
    	 /*
    	  * To convert the stringbuffer with all the description content 
    	  * to a string to pass the string to the description. 
    	  */
    	 string = buf.toString();
    	 
    	 /*
    	  * The trim will remove any extra white space present.
    	  */
    	 
    	 string = string.trim();
    	 
    	 // The final trim has removed the separator and tab after the last line. The result is
    	 // then framed as "\n\t" + lines + "\n". Example: lines A and B give "\n\tA" + separator +
    	 // "\tB\n".
    	 return new StringBuffer("\n" + "\t").append(string).append("\n").toString();
     }
}
