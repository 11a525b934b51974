package edu.duke.cabig.rproteomics.services.impl.parsers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Holistic parser transformation from the Waters POC proprietary MassLynx
 * raw data files to neutral, public data files.
 */
public class WatersParser {

    /**
     * Parse a Waters raw data file directly into public data files of peak
     * data.
     * 
     * @param rawFile
     *            the MassLynx raw data file to parse
     * @param outDir
     *            the directory for defining the output files
     * @throws IOException
     *             if an input/output error occurs
     */
    public void parseRawFile(File rawFile, File outDir) throws IOException {
        // Expects blank lines, "Scan", "FUNCTION" and "Retention Time" lines, and tab-separated
        // m/z and intensity rows.
        BufferedReader br = new BufferedReader(new FileReader(
                new File(rawFile.toString())));
        try {

        // Column data in or out file type elements:
        // 0 - input EL file line read
        // 1 - temp variable for parsing line
        String inpline = null;
        String chkstr = null;
        // "0" means no scan block has started, so there are no mz and intensity writers to close
        // yet.
        String scanNum = "0";
        String TAB = "\t";
        String LF = "\n";
        String CR = "\r";
        // Data files:
        // 2 - M/Z
        // 3 - Intensity
        PrintWriter mzPW = null;
        PrintWriter intensityPW = null;
        // 4 - retention times
        PrintWriter retimePW = new PrintWriter(new BufferedWriter(
                new FileWriter(new File(outDir, "retention_time.csv"))));
        try {

        // Read raw data file, line by line, and write data files
        while ((inpline = br.readLine()) != null) {
            // Ignore blank lines
            if (inpline.length() == 0) {
                continue;

                // Check for a new data
                // block, with associated scan number. If a block was already
                // started, close the column-data files for the completed block.
            } else if (inpline.startsWith("Scan")) {
                // Closing the previous block's writers before opening new ones gives one pair of
                // files per scan.
                if (scanNum != "0") {
                    mzPW.flush();
                    mzPW.close();
                }
                if (scanNum != "0") {
                    intensityPW.flush();
                    intensityPW.close();
                }
                // Scan number is the first non-blank string following "Scan"
                int sptr = inpline.indexOf("Scan") + 4;
                scanNum = inpline.substring(sptr, inpline.length()).trim();
                mzPW = new PrintWriter(new BufferedWriter(new FileWriter(
                        fileInDir(outDir, "columns" + scanNum
                                + "_mz" + ".dat"))));
                intensityPW = new PrintWriter(new BufferedWriter(
                        new FileWriter(fileInDir(outDir, "columns"
                                + scanNum + "_intensity" + ".dat"))));

                // Skip over a function header line
            } else if (inpline.startsWith("FUNCTION")) {
                continue;

                // Save a retention time value associated with the most recent
                // (most recently read block).
            } else if (inpline.startsWith("Retention")) {
                // Retention time is the first non-blank following
                // "Retention Time" string
                int sptr = inpline.indexOf("Retention Time") + 14;
                String retTime = scanNum + TAB;
                retTime = retTime
                        + inpline.substring(sptr, inpline.length()).trim();
                retimePW.println(retTime);
                continue;

                // Process the data within an already found data block. Input
                // line contains two column data: col1 is M/Z and col2 is
                // intensity.
            } else {
                // Column 1 is M/Z data, the text before the first tab
                String col1 = inpline.substring(0, inpline.indexOf(TAB))
                        .trim();
                mzPW.println(col1);

                // Column 2 is intensity data, the text from the first tab on
                String col2 = inpline.substring(inpline.indexOf(TAB),
                        inpline.length()).trim();
                intensityPW.println(col2);
            }
        }
        br.close();

        // Close the file that was being written at completion of input file
        // read
        if (mzPW != null) {
            mzPW.flush();
            mzPW.close();
        }
        if (intensityPW != null) {
            intensityPW.flush();
            intensityPW.close();
        }

        // Close the retention time file
        retimePW.flush();
        retimePW.close();
        } finally {
            if (mzPW != null) {
                mzPW.close();
            }
            if (intensityPW != null) {
                intensityPW.close();
            }
            retimePW.close();
        }
        } finally {
            br.close();
        }
    }

    /*
     * Returns the file with the given name in dir, making sure that it does
     * not resolve to a location outside of dir.
     */
    private static File fileInDir(File dir, String name) throws IOException {
        File file = new File(dir, name);
        // A null dir resolves against the working directory. The trailing separator stops a
        // sibling such as "out2" from matching base "out".
        String base = (dir != null ? dir : new File("")).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid output file name: " + name);
        }
        return file;
    }

    /*
     * Returns the part of the string after its last tab, or the whole string
     * if it has no tab.
     */
    public String removeTabs(String str) {
        int i, toptr;
        String TAB = "\t";

        i = 0;
        toptr = 0;
        while (true) {
            // Drops everything up to each tab in turn. "a\tb\tc" becomes "c".
            toptr = str.indexOf(TAB);
            if (toptr == -1) {
                return str;
            }
            str = str.substring(toptr + 1, str.length());
        }
    }

}
