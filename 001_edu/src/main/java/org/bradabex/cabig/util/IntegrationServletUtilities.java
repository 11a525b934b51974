package org.bradabex.cabig.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Client side of the job calls: polls job status over HTTP, parses the result file urls and
 * downloads the files to temporary files.
 */
public class IntegrationServletUtilities {

  
  /**
   * The value for a finished process.
   */
  public static final Object FINISHED  = "Finished";
  
  /**
   * The value for a process still running.
   */
  public static final Object PROCESSING = "Processing";
  
  /* total polling time and the interval between two status checks, in milliseconds */
  private static final int TOTAL_POLLING_TIME = 200000;
  /**
   * 200000 / 2000 gives 100 status checks, so waiting lasts about 200 seconds plus the time of the
   * requests themselves.
   */
  private static final int POLLING_INTERVAL = 2000;
  
  /**
   * Checks for the status of the task. Blocks until the BradaBex job has either completed execution
   * or when the number of tries has been reached. If the job does not complete in time, null is returned
   * otherwise a list of URLs for the output files is returned.
   * @param jobId Job ID of the task to check status.
   * @param taskStatusUrl URL for retrieving the task status.
   * @param taskCgUsername CaBradaBex user name.
   * @param taskCgPassword CaBradaBex password
   * @return null if the job did not complete in time, otherwise a list of output file URLs is returned.
   * @throws IOException General exception packing errors.
   */
  public static List<OutputFileHolder> retrieveStatus(final int jobId,
                                                  final String taskStatusUrl,
                                                  final String taskCgUsername,
                                                  final String taskCgPassword)  throws IOException {

    // number of times we will attempt to check for status of job
    final int totalnumtries =   TOTAL_POLLING_TIME  / POLLING_INTERVAL;

    // Filled only by the check that sees the job finished; it is returned as is and may be empty.
    List<OutputFileHolder> fileHolders = new ArrayList<OutputFileHolder>();
    boolean completed = false;

    // try to retrieve the status.
    for (int i=0;i< totalnumtries; i++ ) {

      // An IOException from any single check ends polling at once; it is not retried here.
      completed = retrieveStatusHelper(jobId, fileHolders, taskStatusUrl, taskCgUsername, taskCgPassword);
      if (completed) {
        break;
      }
      try {
        Thread.sleep(POLLING_INTERVAL);
      } catch (InterruptedException e) {
        // The interrupt flag is restored for the caller and polling stops; with no completed check
        // the method then returns null.
        Thread.currentThread().interrupt();
        break;
      }
    }

    if  (false == completed) {
      return null;
    }
    return fileHolders;
  }

  /**
   * Makes a single request to find out the status of the job and if the job is complete, it extracts
   * the result file urls.
   * @param jobId ID of the job status to check.
   * @param fileHolders List of the output file holders which will get a individual entry for each output file.
   * @param taskStatusUrl URL for queing the job status.
   * @param taskCgUsername CaBradaBex user name.
   * @param taskCgPassword CaBradaBex password
   * @return <code>true</code> if the job is no longer processing, <code>false</code> if still processing.
   * @throws IOException If the request fails or the server reports an error.
   */
  protected static boolean retrieveStatusHelper(final int jobId,
                                              final List<OutputFileHolder> fileHolders,
                                              final String taskStatusUrl,
                                              final String taskCgUsername,
                                              final String taskCgPassword) throws IOException {

    System.out.println("trying to retrieve status");

    final String jobidStr = Integer.toString(jobId);
    HttpClient client = new HttpClient();
    // Credentials and the job id go as form parameters of a POST; the handler set below retries a
    // failed request up to 3 times, but not once the request was fully sent.
    PostMethod post = new PostMethod(taskStatusUrl);
    post.setRequestBody(
            new NameValuePair[]{new NameValuePair(
                    "username", taskCgUsername),
                    new NameValuePair("password", taskCgPassword),
                    new NameValuePair("job_id", jobidStr)});
    //retry multiple times if need be
    post.getParams().setParameter("http.method.retry-handler",
            new DefaultHttpMethodRetryHandler(3, false));
    int statuscode = -1;
    String status = "";
    String error = "";
    String ret = "";
    try {
      //this makes the connection to the gp server
      statuscode = client.executeMethod(post);
      // Any status other than 200 is raised as RemoteException, which is an IOException, so
      // callers see it through the declared throws clause.
      if (statuscode != 200) {
        error = "Failure retrieving task status: " + post.getStatusLine();
        System.err.println(error);
        throw new RemoteException(error);
      }

      //this is where the status of the job is retrieved from the resut
      //the status is in the reponse header not in the body.
      ret = post.getResponseBodyAsString();
      System.out.println(ret);
      // The error header is checked before the status, so a response carrying both is treated as a
      // failure.
      Header errorHeader = post.getResponseHeader("error");
      if (null != errorHeader) {
        System.out.println("received error: " + errorHeader);
        error = errorHeader.toString();
        throw new RemoteException(error);
      }

      final Header statusHeader = post.getResponseHeader("status");
      status = (statusHeader).getValue();
      System.out.println("status is: " + status);
    } finally {
      // Releasing in finally frees the connection on every path; the body was already copied into
      // ret, as it cannot be read after release.
      post.releaseConnection();
    }

    //if the job is finished, then we do things with the result file urls.
    if (status.equals(FINISHED)) {
      extractResultUrls(ret, fileHolders);
    }

    // Any status other than Processing counts as done, but result urls are taken only for
    // Finished; another final status gives true with no files added.
    return !status.equals(PROCESSING);
  }

  /**
   * Parses the response body for the result file urls and adds a holder for each of them.
   * @param urls The response body holding lines of the form file&lt;n&gt;=&lt;url&gt;.
   * @param outputFileHolders List the new output file holders are added to.
   * @throws IOException If the response body cannot be read.
   */
  public static void extractResultUrls(final String urls, final List<OutputFileHolder> outputFileHolders) throws IOException {

    System.out.println("*** response body***: " + urls);

    System.out.println("result Urls: ");
    for (OutputFileHolder fh : outputFileHolders) {
      System.out.println("fh: " + fh.getName() + " url: " + fh.getUrl());
    }

    // Each line like "file1=<url>" yields one holder whose url is everything after
    // "file<digits>="; other lines are ignored. Holders are appended, so existing entries stay.
    Pattern fileNamePattern = Pattern.compile("^file\\d+=(.+)");

    Matcher matcher = null;
    final BufferedReader reader = new BufferedReader(new StringReader(urls));
    String line = null;

    OutputFileHolder of = null;

    while ((line = reader.readLine()) != null) {

        matcher = fileNamePattern.matcher(line);

        if(matcher.matches() ) {

            //create the output file.
            final String fileName = matcher.group(1);
            of = new OutputFileHolder(fileName);

            //add the holder to the list.
            outputFileHolders.add(of);
        }
    }
}


  /**
   * Downloads a list of output files from the gp server, the content of which are placed in temporary
   * files. The names and locations of the temporary files can be retrieved from the list of
   * holders passed in.
   * @param outputFileHolders list of holders with the end result urls and temp file locations.
   * @throws IOException If there are any problems downloading the content of the result files.
   */
  public static void downloadFiles(final List<OutputFileHolder> outputFileHolders) throws IOException {

    OutputFileHolder antObject = null;
    final Iterator<OutputFileHolder> iter = outputFileHolders.iterator();

    while (iter.hasNext()) {

      antObject = iter.next();
      downloadFile(antObject);
    }
  }

  /**
   * Downloads a file pointed from the specified output file holder to a temporary local file.
   * @param outputFileHolder The holder with the url for the file, which also contains the name of the result file
   *                         the contents of which will be placed into a temporary file.
   * @throws IOException If there are problems downloading, not found or other errors.
   */
  public static void downloadFile(final OutputFileHolder outputFileHolder)  throws IOException {

    //retrieve the content that was returned by this call

    InputStream is = null;
    BufferedOutputStream fw = null;
    // File.createTempFile below needs a holder name of at least three characters; the suffix "out"
    // is appended without a dot.
    try {
      //get the url for the result files
      is = (new java.net.URL(outputFileHolder.getUrl())).openStream();

      //create some terrary files where the content of these files
      //will be placed.
      final File antFile = File.createTempFile(outputFileHolder.getName() == null ? "output" : outputFileHolder.getName(), "out");
      // The temp path is recorded before copying, so if the copy fails the holder still points at
      // the partly written file.
      outputFileHolder.setTempName(antFile.getAbsolutePath());
      System.out.println("creating file: " + antFile.getAbsolutePath());
      fw = new BufferedOutputStream(new FileOutputStream(antFile));

      //pull the contents of file and place it into the temp file
      int ch;
      // Each int read is one byte, 0 to 255, and is written as that same byte.
      while ( (ch = is.read()) != -1) {
        fw.write(ch);
      }

    } finally {
      //close open streams
      if (null != is) {
        try {
          is.close();
        } catch(IOException ignore) {
          ;
        }
      }

      if (null != fw) {
        // Close failures are ignored so they do not replace an exception thrown by the copy.
        try { fw.close() ; } catch (IOException ignore) {;}
      }
    }
  }

  /**
   * This helper method retrieves the job id returned by the gene pattern server.
   * @param post The http request out question.
   * @return The job ID retrived.
   * @throws IOException General exception if an error is encountered while trying to
   *                     read the values from the headers.
   */
  public static int parseJobId(final PostMethod post)  throws IOException {

    final String result = post.getResponseBodyAsString();
    System.out.println(result);

    final Header[] headers = post.getResponseHeaders();
    for (Header h: headers) {
      System.out.println("received header: " + h);
    }

    // The job id comes from the job_id response header, not the body; a non-numeric value throws
    // NumberFormatException.
    final int jobId = Integer.parseInt((post.getResponseHeader("job_id")).getValue());

    System.out.println("jobid: " + jobId);

    return jobId;
  }

}
