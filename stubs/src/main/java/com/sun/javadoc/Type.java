// Stand-in for the old JDK javadoc API (com.sun.javadoc, removed in JDK 13): the members the doclets call.
package com.sun.javadoc;

public interface Type {
    /** The unqualified name without any dimension, e.g. "String" for java.lang.String[]. */
    String typeName();

    /** "[]" per array dimension, e.g. "[][]" for int[][]; "" for a non-array. */
    String dimension();
}
