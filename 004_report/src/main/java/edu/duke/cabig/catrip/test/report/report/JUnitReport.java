package edu.duke.cabig.catrip.test.report.report;

import edu.duke.cabig.catrip.test.report.data.TestSuite;

import java.io.PrintStream;

/**
 * Interface for writing JUnit test reports.
 */
public interface JUnitReport {
    /**
     * Writes a JUnit test report.
     *
     * @param testSuites array of test suite beans
     * @param reportFailures true if failures are to be included in report; otherwise, false
     * @param out where to write the report to
     *
     * @throws Exception thrown if an error occurs
     */
    void writeReport(TestSuite[] testSuites, boolean reportFailures, PrintStream out) throws Exception;
}
