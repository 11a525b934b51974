// Stand-in for the old JDK javadoc API (com.sun.javadoc, removed in JDK 13): the members the doclets call.
package com.sun.javadoc;

public interface Parameter {
    /** The parameter's name as written in the source. */
    String name();

    /** A class gives its simple name; a primitive or array its full form, e.g. "int", "java.lang.String[]". */
    String typeName();

    Type type();
}
