package edu.duke.cabig.rproteomics.junitutils.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Static helpers for copying and deleting files and directory trees.
 */
public class FileUtils {

  private FileUtils(){
  }

  /**
   * Copies the bytes of src to the file dst, replacing dst if it exists.
   */
  public static void copy( File src, File dst ) throws IOException {
    Files.copy( src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING );
  }

  /**
   * Makes dst a copy of src: a file is copied, a directory is copied with everything below it.
   */
  public static void copyRecursive( File src, File dst ) throws IOException {
    if( src.isDirectory() ){
      copyContents( src, dst, null );
    }
    else {
      copy( src, dst );
    }
  }

  /**
   * Copies the children of srcDir that filter accepts (all when it is null) into dstDir, which is
   * created if missing. Accepted directories are copied the same way, with the same filter.
   */
  public static void copyContents( File srcDir, File dstDir, FileFilter filter ) throws IOException {
    File[] files = srcDir.listFiles( filter );
    if( files == null ){
      throw new IOException( "not a directory: " + srcDir );
    }
    dstDir.mkdirs();
    for( int i=0; i<files.length; i++ ){
      File dst = new File( dstDir, files[i].getName() );
      if( files[i].isDirectory() ){
        copyContents( files[i], dst, filter );
      }
      else {
        copy( files[i], dst );
      }
    }
  }

  /**
   * Deletes file, and first everything below it when it is a directory. A file that does not
   * exist is left alone.
   */
  public static void deleteRecursive( File file ) throws IOException {
    File[] files = Files.isSymbolicLink( file.toPath() ) ? null : file.listFiles();
    if( files != null ){
      for( int i=0; i<files.length; i++ ){
        deleteRecursive( files[i] );
      }
    }
    if( file.exists() && !file.delete() ){
      throw new IOException( "could not delete " + file );
    }
  }

  /**
   * Returns file as a path relative to baseDir: one ".." for each segment of baseDir below the
   * part both share, then the rest of file. this/is/my/dir against this/is/another/dir gives
   * ../../my/dir.
   */
  public static File makeFileRelative( File file, File baseDir ){
    return baseDir.getAbsoluteFile().toPath().normalize().relativize(
      file.getAbsoluteFile().toPath().normalize() ).toFile();
  }
}
