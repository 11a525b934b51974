package org.bradabex.cabig.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one job result file: its url, the file name taken from it, its type, its cluster number
 * and, once downloaded, the local temp path.
 */
public class OutputFileHolder implements Comparable<OutputFileHolder> {

  /**
   * For example "foo.12.clu" gives cluster number 12.
   */
  public static Pattern cluPattern = Pattern.compile("^.*?(\\d+)\\.clu.*");
  /**
   * For example "data.srt.12.gct" gives cluster number 12.
   */
  public static Pattern gctPattern = Pattern.compile("^.+\\.srt\\.(\\d+)\\.gct.*");
  
  /** type of the output file; unknown files are OTHER. */
  private final OutputFileType fileType;
  protected Integer clusterNumber;
  /** url of the output file. */
  private String url;
  private String name;
  private String tempName;
  
  /**
   * Regular expression to extract the file name from the url
   */
  private static Pattern jobResultsPattern = Pattern.compile(".*jobResults/\\d+/(.+)");
  
  
  public OutputFileHolder(final String url) {
    this.url  = url;
    // The name is whatever follows jobResults/<digits>/ in the url, e.g.
    // ".../jobResults/42/out.srt.3.gct" gives "out.srt.3.gct"; a url without that segment leaves it
    // null and the file counts as OTHER.
    this.name = extractFileName(url);

    final Matcher cluMatcher = cluPattern.matcher(getName() == null ? "" : getName());
    final Matcher gctMatcher = gctPattern.matcher(getName() == null ? "" : getName());
    
    // The clu pattern is tested first, so a name matching both counts as CLU. clusterNumber stays
    // null for OTHER files.
    if (cluMatcher.matches()) {
        this.fileType = OutputFileType.CLU;
        this.clusterNumber = Integer.parseInt(cluMatcher.group(1));
    } else if (gctMatcher.matches()) {
        this.fileType = OutputFileType.GCT;
        // parseInt throws NumberFormatException when the digits exceed the int range.
        this.clusterNumber = Integer.parseInt(gctMatcher.group(1));
    } else {
        this.fileType = OutputFileType.OTHER;
    }
  }
  
  /**
 * Parses out the file name from the specified url for job results. If a matching file name pattern
 * cannot be found, <code>null</code> will be returned.
 * @param fileName url of the job result file
 * @return file name or <code>null</code> if a matching file name pattern can't be found.
 */
private String extractFileName(final String fileName) {	
	String returnVal = null;
	Matcher fileNameMatcher = jobResultsPattern.matcher(fileName);
	if (fileNameMatcher.matches()) {		
		returnVal = fileNameMatcher.group(1);
	}
	return returnVal;
}

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((name == null) ? 0 : name.hashCode());
    // tempName takes part in hash and equality, so a holder must not sit in a hash set or serve as
    // a map key when setTempName is called. fileType is left out because it follows from url.
    result = prime * result + ((tempName == null) ? 0 : tempName.hashCode());
    result = prime * result + ((url == null) ? 0 : url.hashCode());
    result = prime * result + ((clusterNumber == null) ? 0 : clusterNumber.intValue());
    return result;
  }

  
  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) { return true; }
    if (obj == null) { return false; }
    if (getClass() != obj.getClass()) { return false; }
    
    final OutputFileHolder other = (OutputFileHolder) obj;
    if (name == null) {
      if (other.name != null) { return false; }
    } else if (!name.equals(other.name)) { return false; }
    
    if (tempName == null) {
      if (other.tempName != null) { return false; }
    } else if (!tempName.equals(other.tempName)) { return false; }
    
    if (url == null) {
      if (other.url != null) { return false; }
    } else if (!url.equals(other.url)) { return false; }
    
    if (clusterNumber == null) {
      if (other.clusterNumber != null) { return false; }
    } else if (!clusterNumber.equals(other.clusterNumber)) { return false; }
    
    return true;
  }

  /**
   * Only CLU and GCT holders have a cluster number; comparing an OTHER holder throws
   * NullPointerException. Holders with equal numbers compare as 0 even when equals is false.
   */
  public int compareTo(OutputFileHolder o) {
    
    return this.clusterNumber.compareTo(o.clusterNumber);
  }
  
  /** Sorts a list of output files into sorted lists of clu files and gct files. */
  public static void outputFileSorter(final List<OutputFileHolder> fileHolders, 
                                      final ArrayList<OutputFileHolder> cluFileHolders, 
                                      final ArrayList<OutputFileHolder> gctFileHolders) {

    // A null list leaves both output lists untouched. OTHER files are dropped, and the sorts also
    // cover any entries the lists already held.
    if (null == fileHolders) { return; }

    //seperate output files into 2 array lists.  one for clu file, and one for srt file.
    for (OutputFileHolder o : fileHolders) {
      if (o.isCluFile()) { 
          cluFileHolders.add(o);
      } else if (o.isGctSrtFile()) {
          gctFileHolders.add(o);
      }
    }

    //sort the clu file holder
    Collections.sort(cluFileHolders);

    //sort the gct file holder
    Collections.sort(gctFileHolders);

  }
  
  public boolean isCluFile() {
      return OutputFileType.CLU == fileType; 
  }
  
  public OutputFileType getFileType() {
      return fileType; 
  }
  
  public boolean isOtherFile() {
      return OutputFileType.OTHER == fileType;
  }
  
  public boolean isGctSrtFile() { 
      return OutputFileType.GCT == fileType;
  }

  public boolean isError() {
      return "stderr.txt".equals(name);
  }
  
  public String getName() {
      return name;
  }
  
  public String getUrl() { 
    return url; 
  }
  
  public String getTempName() {
    return tempName;
  }

  public void setTempName(String tempName) {
    this.tempName = tempName;
  }

  public int getClusterNumber() {
    // OTHER files report 0, which cannot be told apart from cluster number 0.
    if(null == clusterNumber) { return 0; }
    return clusterNumber;
  }
  
  public static enum OutputFileType {
      CLU, GCT, OTHER;
  }
}
