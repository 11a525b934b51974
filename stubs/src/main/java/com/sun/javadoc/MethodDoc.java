// Stand-in for the old JDK javadoc API (com.sun.javadoc, removed in JDK 13): the members the doclets call.
package com.sun.javadoc;

public interface MethodDoc {
    String name();

    Parameter[] parameters();

    Type returnType();

    /** The comment's main text, without its block tags. */
    String commentText();
}
