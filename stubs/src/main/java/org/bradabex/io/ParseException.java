/*
 * Stand-in for org.bradabex.io.ParseException of the outside BradaBex I/O library (served by no registry):
 * the checked exception IOUtil throws for a file that does not follow its format.
 */
package org.bradabex.io;

public class ParseException extends Exception {

  public ParseException(String message) {
    super(message);
  }
}
