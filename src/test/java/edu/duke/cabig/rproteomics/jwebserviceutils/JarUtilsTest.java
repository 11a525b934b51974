/*
 * Builds two small trees under target/JarUtilsTest and jars them into the same relative path,
 * first with the third argument true and then with false. Checks that entries from both trees are
 * in the jar, so the false call added to the existing jar instead of replacing it.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils;

import static org.junit.Assert.assertNotNull;

import edu.duke.cabig.rproteomics.jwebserviceutils.util.JarUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarFile;

import org.junit.Test;

public class JarUtilsTest {
    /** A jar named by a relative path is made there, from each directory's entries, then updated from another. */
    @Test
    public void jarCreatesThenUpdatesRelativeJar() throws Exception {
        File classes = new File("target/JarUtilsTest/classes");
        File sources = new File("target/JarUtilsTest/sources");
        new File(classes, "a/b").mkdirs();
        Files.writeString(new File(classes, "a/b/C.class").toPath(), "c");
        Files.writeString(new File(classes, "top.txt").toPath(), "t");
        new File(sources, "a/b").mkdirs();
        Files.writeString(new File(sources, "a/b/C.java").toPath(), "j");
        File jar = new File("target/JarUtilsTest/test.jar");
        // Removing a jar left by an earlier run makes the first call start from nothing, so the
        // checks see only this run's entries.
        jar.delete();

        JarUtils.jar(classes, jar, true);
        JarUtils.jar(sources, jar, false);

        try (JarFile jarFile = new JarFile(jar)) {
            // Entry names are relative to each tree's root and use forward slashes; top-level
            // files are included.
            assertNotNull(jarFile.getEntry("a/b/C.class"));
            assertNotNull(jarFile.getEntry("top.txt"));
            assertNotNull(jarFile.getEntry("a/b/C.java"));
        }
    }
}
