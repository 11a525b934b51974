package edu.duke.cabig.catrip.test.report.data;

/**
 * Bean for one JUnit test suite, as JUnitReport receives it. JUnitReport reads none of its members,
 * so it holds none yet.
 */
public class TestSuite {

}
