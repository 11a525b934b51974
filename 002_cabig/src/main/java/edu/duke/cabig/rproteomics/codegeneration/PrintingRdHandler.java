/*
 * Turns each RdHandler event into output on a stream. With debug on, it prints one labelled line
 * per event, showing only the tag and curly names and numbers. With debug off, it writes the Rd
 * text back: % plus the comment for the document start, a backslash plus the name for a tag,
 * braces for curly groups, and text as it arrives.
 */
package edu.duke.cabig.rproteomics.codegeneration;

import java.io.PrintStream;

public class PrintingRdHandler implements RdHandler {
    private PrintStream out;
    private boolean debug;

    public PrintingRdHandler(PrintStream out, boolean debug) {
        this.out = out;
        this.debug = debug;
    }

    public void startDocument(String comment) {
        // In debug mode the comment itself is not printed, only the event label; text() does the
        // same.
        if (debug) {
            out.println("startDocument: ");
        }
        else {
            // This is the only non-debug output that ends with a line break. Tags, braces and text
            // are printed without one, so they run together just as they were read.
            out.println('%' + comment);
        }
    }

    public void startTag(String name) {
        if (debug) {
            out.println("startTag: " + name);
        }
        else {
            out.print('\\' + name);
        }
    }

    public void startCurly(String name, int num) {
        if (debug) {
            out.println("startCurly: " + name + ' ' + num);
        }
        else {
            // Outside debug mode the name and number are not used; only the brace is written.
            out.print("{");
        }
    }

    public void endCurly(String name, int num) {
        if (debug) {
            out.println("endCurly: " + name + ' ' + num);
        }
        else {
            out.print("}");
        }
    }

    public void text(String text) {
        if (debug) {
            out.println("text: ");
        }
        else {
            out.print(text);
        }
    }

}
