package edu.duke.cabig.rproteomics.junitutils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import junit.framework.TestSuite;

import org.junit.internal.runners.JUnit38ClassRunner;

/**
 * Runs every test method of a StatefulTestCase class on one instance, so that setUpOnce and
 * tearDownOnce run once around them all. The tests run in the order they are written, the
 * class's own before those it inherits, since each may rely on the state the one above it left.
 */
public class StatefulTestSuite extends TestSuite {

  public StatefulTestSuite( Class testClass ) throws Exception {
    super( testClass.getName() );
    // The same names StatefulTestCase.getActualTestCount counts, so that one run of the suite
    // is one cycle.
    ArrayList names = new ArrayList();
    Method[] methods = testClass.getMethods();
    for( int i=0; i<methods.length; i++ ){
      if( methods[i].getName().startsWith( "test" ) ){
        names.add( methods[i].getName() );
      }
    }
    if( names.isEmpty() ){
      return;
    }
    final List written = new ArrayList();
    for( Class cl = testClass; cl != null; cl = cl.getSuperclass() ){
      written.addAll( getMethodNamesAsWritten( cl ) );
    }
    // Reflection lists methods in no fixed order, so they are sorted by where they are written.
    Collections.sort( names, new Comparator(){
      public int compare( Object name1, Object name2 ){
        return position( name1 ) - position( name2 );
      }
      private int position( Object name ){
        int index = written.indexOf( name );
        return index == -1 ? written.size() : index;
      }
    } );

    StatefulTestCase test = (StatefulTestCase)testClass.getConstructor( new Class[]{ String.class } )
      .newInstance( new Object[]{ names.get( 0 ) } );
    test.setNames( (String[])names.toArray( new String[names.size()] ) );
    // Each run of the instance moves it on to the next name.
    for( int i=0; i<names.size(); i++ ){
      addTest( test );
    }
  }

  /**
   * The names of the methods in cl's class file, where the compiler keeps them in the order of
   * the source; empty when the class file can't be read.
   */
  private static List getMethodNamesAsWritten( Class cl ) throws IOException {
    List names = new ArrayList();
    InputStream is = cl.getResourceAsStream( cl.getName().substring( cl.getName().lastIndexOf( '.' ) + 1 ) + ".class" );
    if( is == null ){
      return names;
    }
    try {
      DataInputStream in = new DataInputStream( is );
      in.skipBytes( 8 );
      String[] utf8 = new String[in.readUnsignedShort()];
      for( int i=1; i<utf8.length; i++ ){
        int tag = in.readUnsignedByte();
        if( tag == 1 ){
          utf8[i] = in.readUTF();
        }
        else if( tag == 5 || tag == 6 ){
          // longs and doubles take two entries
          in.skipBytes( 8 );
          i++;
        }
        else {
          in.skipBytes( tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4 );
        }
      }
      in.skipBytes( 6 );
      in.skipBytes( 2 * in.readUnsignedShort() );
      // the fields, then the methods: access, name, descriptor and attributes each
      for( int part=0; part<2; part++ ){
        int count = in.readUnsignedShort();
        for( int i=0; i<count; i++ ){
          in.skipBytes( 2 );
          String name = utf8[in.readUnsignedShort()];
          in.skipBytes( 2 );
          int attributes = in.readUnsignedShort();
          for( int j=0; j<attributes; j++ ){
            in.skipBytes( 2 );
            in.skipBytes( in.readInt() );
          }
          if( part == 1 ){
            names.add( name );
          }
        }
      }
    }
    finally {
      is.close();
    }
    return names;
  }

  /**
   * Lets JUnit 4 runners (Maven's among them) run a StatefulTestCase class through this suite,
   * as BaseTestCase.main does.
   */
  public static class Runner extends JUnit38ClassRunner {
    public Runner( Class testClass ) throws Exception {
      super( new StatefulTestSuite( testClass ) );
    }
  }
}
