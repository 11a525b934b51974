// Stand-in for the old JDK javadoc API (com.sun.tools.javadoc.Main, removed in JDK 13). It runs the JDK's own javadoc
// tool with a bridge doclet that hands the old-style doclet named by -doclet a RootDoc over the new element API.
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.Type;
import com.sun.source.doctree.DocCommentTree;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.lang.model.SourceVersion;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.tools.ToolProvider;

import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

public class Main {
    private static final ThreadLocal<String> OLD_DOCLET = new ThreadLocal<>();

    /**
     * Runs javadoc in this VM. "-doclet" names a class with a static start(RootDoc); "-sourcepath", package names and
     * "-subpackages" are handed on, and the classes this VM runs on resolve the sources' references.
     * @return 0 when javadoc and the doclet succeed
     */
    public static int execute(String[] args) {
        List<String> options = new ArrayList<>(List.of("--class-path", System.getProperty("java.class.path")));
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-doclet")) {
                OLD_DOCLET.set(args[++i]);
            } else {
                options.add(args[i].equals("-sourcepath") ? "--source-path" : args[i]);
            }
        }
        try {
            return ToolProvider.getSystemDocumentationTool().getTask(null, null, null, Bridge.class, options, null)
                    .call() ? 0 : 1;
        } finally {
            OLD_DOCLET.remove();
        }
    }

    /** The doclet the JDK's javadoc runs: calls the old doclet's start(RootDoc) by reflection. */
    public static class Bridge implements Doclet {
        public void init(Locale locale, Reporter reporter) {
        }

        public String getName() {
            return "old doclet bridge";
        }

        /**
         * With no options declared, the JDK tool rejects any option an old doclet defines for
         * itself. The old javadoc instead asked the doclet's static optionLength and validOptions
         * for such options.
         */
        public Set<? extends Option> getSupportedOptions() {
            return Set.of();
        }

        public SourceVersion getSupportedSourceVersion() {
            return SourceVersion.latest();
        }

        public boolean run(DocletEnvironment env) {
            RootDoc root = () -> ElementFilter.typesIn(env.getIncludedElements()).stream()
                    .map(type -> classDoc(env, type)).toArray(ClassDoc[]::new);
            try {
                // Only start is called. The doclet's optionLength and validOptions are never
                // consulted, unlike in the old javadoc.
                return (Boolean) Class.forName(OLD_DOCLET.get()).getMethod("start", RootDoc.class).invoke(null, root);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private static ClassDoc classDoc(DocletEnvironment env, TypeElement type) {
        return () -> ElementFilter.methodsIn(type.getEnclosedElements()).stream().filter(env::isIncluded)
                .map(method -> methodDoc(env, method)).toArray(MethodDoc[]::new);
    }

    private static MethodDoc methodDoc(DocletEnvironment env, ExecutableElement method) {
        return new MethodDoc() {
            public String name() {
                return method.getSimpleName().toString();
            }

            public Parameter[] parameters() {
                return method.getParameters().stream().map(param -> parameter(env, param)).toArray(Parameter[]::new);
            }

            public Type returnType() {
                return typeDoc(env, method.getReturnType());
            }

            public String commentText() {
                DocCommentTree tree = env.getDocTrees().getDocCommentTree(method);
                return tree == null ? "" : tree.getFullBody().stream().map(Object::toString).collect(Collectors.joining());
            }
        };
    }

    private static Parameter parameter(DocletEnvironment env, VariableElement param) {
        return new Parameter() {
            public String name() {
                return param.getSimpleName().toString();
            }

            public String typeName() {
                TypeMirror erased = env.getTypeUtils().erasure(param.asType());
                return erased.getKind() == TypeKind.DECLARED ? type().typeName() : erased.toString();
            }

            public Type type() {
                return typeDoc(env, param.asType());
            }
        };
    }

    private static Type typeDoc(DocletEnvironment env, TypeMirror type) {
        return new Type() {
            public String typeName() {
                TypeMirror t = env.getTypeUtils().erasure(type);
                while (t.getKind() == TypeKind.ARRAY) {
                    t = ((ArrayType) t).getComponentType();
                }
                return t.getKind() == TypeKind.DECLARED ? ((DeclaredType) t).asElement().getSimpleName().toString()
                        : t.toString();
            }

            public String dimension() {
                String dimension = "";
                for (TypeMirror t = type; t.getKind() == TypeKind.ARRAY; t = ((ArrayType) t).getComponentType()) {
                    dimension += "[]";
                }
                return dimension;
            }
        };
    }
}
