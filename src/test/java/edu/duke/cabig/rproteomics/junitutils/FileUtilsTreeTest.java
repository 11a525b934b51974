/*
 * Exercises FileUtils on a small webapp-like tree in a TemporaryFolder. copyRecursive duplicates
 * the whole directory into a path whose parent does not exist yet, and copyContents copies a
 * directory's children through a FileFilter. copy overwrites one file, and deleteRecursive removes
 * a tree but leaves its parent.
 */
package edu.duke.cabig.rproteomics.junitutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.duke.cabig.rproteomics.junitutils.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Copying and deleting trees as SimpleAxisControl does with a webapp and its jars.
 */
public class FileUtilsTreeTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void copiesFiltersAndDeletesATree() throws Exception {
    File src = tmp.newFolder( "src" );
    new File( src, "WEB-INF/lib" ).mkdirs();
    Files.writeString( new File( src, "index.html" ).toPath(), "hi" );
    // Bytes 0, 1 and 255 check that the copy is byte-exact rather than passed through text.
    Files.write( new File( src, "WEB-INF/lib/axis.jar" ).toPath(), new byte[]{ 0, 1, (byte)255 } );
    Files.writeString( new File( src, "WEB-INF/lib/mine.jar" ).toPath(), "mine" );

    File copy = new File( tmp.getRoot(), "webapps/app" );
    FileUtils.copyRecursive( src, copy );
    assertEquals( "hi", Files.readString( new File( copy, "index.html" ).toPath() ) );
    assertArrayEquals( new byte[]{ 0, 1, (byte)255 }, Files.readAllBytes( new File( copy, "WEB-INF/lib/axis.jar" ).toPath() ) );

    File lib = tmp.newFolder( "lib" );
    // The filter is applied one level down as well, since axis.jar sits in WEB-INF/lib. The
    // children of WEB-INF, not WEB-INF itself, land in lib, hence lib/lib.
    FileUtils.copyContents( new File( src, "WEB-INF" ), lib, new FileFilter(){
      public boolean accept( File f ){
        return !f.getName().equals( "axis.jar" );
      }
    } );
    assertTrue( new File( lib, "lib/mine.jar" ).isFile() );
    assertFalse( new File( lib, "lib/axis.jar" ).exists() );

    // The target already exists, and copy replaces its contents.
    FileUtils.copy( new File( src, "index.html" ), new File( lib, "lib/mine.jar" ) );
    assertEquals( "hi", Files.readString( new File( lib, "lib/mine.jar" ).toPath() ) );

    FileUtils.deleteRecursive( copy );
    assertFalse( copy.exists() );
    // Only the named directory is removed; its parent webapps remains.
    assertTrue( copy.getParentFile().isDirectory() );
  }
}
