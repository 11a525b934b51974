// Stand-in for the haste test framework's Step (an outside library that can't be had): one step of a Story.
// Subclasses do their work and their checks in runStep(); the JUnit assertions they call are inherited.
package com.atomicobject.haste.framework;

import junit.framework.Assert;

public abstract class Step extends Assert {

  public abstract void runStep() throws Throwable;
}
