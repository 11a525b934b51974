// Stand-in for the haste test framework's Story (an outside library that can't be had): a JUnit 3 test case that,
// around each of its test methods, runs storySetUp(), then every step of steps() in order, then storyTearDown().
package com.atomicobject.haste.framework;

import java.util.Vector;

import junit.framework.TestCase;

public abstract class Story extends TestCase {

  protected abstract boolean storySetUp() throws Throwable;

  protected abstract void storyTearDown() throws Throwable;

  protected abstract Vector steps();

  public abstract String getDescription();

  public void runBare() throws Throwable {
    assertTrue("set-up of story " + getDescription() + " failed", storySetUp());
    try {
      for (Object step : steps()) {
        ((Step) step).runStep();
      }
      runTest();
    } finally {
      storyTearDown();
    }
  }
}
