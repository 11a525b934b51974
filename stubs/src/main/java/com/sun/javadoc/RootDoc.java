// Stand-in for the old JDK javadoc API (com.sun.javadoc, removed in JDK 13): the members the doclets call.
package com.sun.javadoc;

public interface RootDoc {
    /** The classes and interfaces javadoc was run on. */
    ClassDoc[] classes();
}
