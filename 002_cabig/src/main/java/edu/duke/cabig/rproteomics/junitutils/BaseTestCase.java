/*
 * Adds configuration lookup and reflective field setup to the once-per-cycle hooks of
 * StatefulTestCase. setUpOnce finds a properties file path in system properties and loads it into
 * testProperties. It then fills testRoot and testDir through initTestValue, which looks each name
 * up with getTestValue and converts the text to the field's declared type. At every key a system
 * property wins over the loaded file. testRoot must be set before testDir, because testDir is
 * built from it.
 */
package edu.duke.cabig.rproteomics.junitutils;

import edu.duke.cabig.rproteomics.junitutils.compare.XmlComparator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import junit.framework.TestResult;
import junit.textui.TestRunner;

public class BaseTestCase extends StatefulTestCase {
  
  /**
   * Both fields are set by setUpOnce through reflection and reset to null by tearDownOnce.
   */
  protected File testRoot = null;
  protected File testDir = null;
  /**
   * Stays empty until setUpOnce loads a file, so earlier lookups only see system properties.
   */
  protected Properties testProperties = new Properties();

  public BaseTestCase(String name){
    super(name);
  }

  public void assertXmlEquals( File xmlFile1, File xmlFile2 ) throws Exception {
    assertTrue(new XmlComparator().isEqual(new File[]{xmlFile1,xmlFile2}));
  }
  
  public void assertXmlEquals( String xmlString1, String xmlString2 ) throws Exception {
  	assertTrue(new XmlComparator().isEqual(new String[]{xmlString1,xmlString2}));
  }

  /**
   * Cuts at the last dot, so "a.b.SampleTest" gives "SampleTest", and a nested class keeps its
   * "Outer$Inner" form.
   */
  public String getClassName(){
    String className = getClass().getName();
    int index = className.lastIndexOf( "." );
    if( index != -1 ){
      className = className.substring( index+1 );
    }
    return className;
  }

  /**
   * For class SampleTest and name "testRoot" the order is: SampleTest.testRoot as a system
   * property, then in the file, then testRoot as a system property, then in the file, then
   * defValue.
   */
  public String getTestValue( String name, String defValue ){
    String value = getTestValueByKey(getClassName()+"."+name);
    if( value == null ){
      value = getTestValueByKey( name );
    }
    if( value == null ){
      value = defValue;
    }
    return value;
  }

  private String getTestValueByKey( String key ){
    String value = System.getProperty( key, null );
    if( value == null ){
      value = testProperties.getProperty( key );
    }
    return value;
  }
  
  /**
   * A bad or null number text throws NumberFormatException, and a null value for a String field
   * stores null; any other field type throws IllegalArgumentException.
   */
  protected void initTestValue( String fieldName, String defValue )
   throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
    String value = getTestValue(fieldName,defValue);
    
    Class cl = getClass();
    // The name must match a field of this class or of a superclass, or NoSuchFieldException is
    // thrown.
    Field field = getDeclaredFieldRecursive( cl, fieldName );
    if( field == null ){
      throw new NoSuchFieldException( fieldName );
    }
    // Needed because the field may be private or declared in another class.
    field.setAccessible( true );
    
    Class type = field.getType();
    if( type.equals( String.class ) ){
      field.set( this, value );
    }
    else if( type.equals( short.class ) ){
      field.set( this, new Short( value ) );
    }
    else if( type.equals( int.class ) ){
      field.set( this, new Integer( value ) );
    }
    else if( type.equals( long.class ) ){
      field.set( this, new Long( value ) );
    }
    else if( type.equals( float.class ) ){
      field.set( this, new Float( value ) );
    }
    else if( type.equals( double.class ) ){
      field.set( this, new Double( value ) );
    }
    else if( type.equals( boolean.class ) ){
      // The match is exact and case-sensitive, so "TRUE" or a missing value gives false.
      field.set( this, new Boolean( "true".equals( value ) ) );
    }
    else if( type.equals( File.class ) ){
      field.set( this, new File( value ) );
    }
    else {
      throw new IllegalArgumentException( this+" not supported by initTestValue" );
    }
  }
  
  protected void setUpOnce() throws Exception {
    // The literal text "null" counts as unset at each of the three keys, so a class-specific key
    // set to "null" falls through to the wider ones.
    String propertyFile = getTestValueByKey( getClassName()+".propertyFile" );
    if( propertyFile == null || propertyFile.equals( "null" ) ){
      propertyFile = getTestValueByKey( "BaseTestCase.propertyFile" );
    }
    if( propertyFile == null || propertyFile.equals( "null" ) ){
      propertyFile = getTestValueByKey( "propertyFile" );
    }
    if( propertyFile != null && !propertyFile.equals( "null" ) ){
      // A relative path is resolved against the working directory.
      BufferedInputStream is = new BufferedInputStream( new FileInputStream( propertyFile ) );
      testProperties.load( is );
      is.close();
    }
    
    // The default "test" is likewise relative to the working directory.
    initTestValue( "testRoot", "test" );
    String testDirName = getClass().getName();
    // For "a.b.SampleTest" this yields "Sample", so testDir defaults to "test/Sample" when
    // testRoot is "test".
    testDirName = testDirName.substring( testDirName.lastIndexOf( '.' ) + 1 );
    if( testDirName.endsWith( "Test" ) ){
      testDirName = testDirName.substring( 0, testDirName.length() - 4 );
    }
    // Depends on testRoot having just been set by the line above.
    initTestValue( "testDir", new File( testRoot, testDirName ).toString() );
  }
  
  /**
   * Empties directories depth-first before deleting them; when listFiles returns null the children
   * are skipped. Delete results are not checked.
   */
  protected void deleteRecursive( File file ){
    if( !file.isFile() ){
      File[] files = file.listFiles();
      if( files != null ){
        for( int i=0; i<files.length; i++ ){
          deleteRecursive( files[i] );
        }
      }
      file.delete();
    }
    else {
      file.delete();
    }
  }

  protected void tearDownOnce() throws Exception {
    testRoot = null;
    testDir = null;
  }

  /**
   * ste[1] is the frame that called this method, so a subclass whose own main delegates here runs
   * that subclass. The exit code is errors plus failures, which is 0 when all tests pass.
   */
  public static void main( String[] args ) throws Exception {
    Throwable t = new Throwable();
    StackTraceElement[] ste = t.getStackTrace();
    Class currentClass = Class.forName( ste[1].getClassName() );
    TestRunner runner = new TestRunner();
    TestResult result = runner.doRun( new StatefulTestSuite( currentClass ) );
    System.exit(result.errorCount() + result.failureCount());
  }
  
  /**
   * Returns the first match, and the own class is searched before superclasses, so a subclass
   * field hides a same-named superclass field.
   */
  private Field getDeclaredFieldRecursive( Class cl, String fieldName ){
    Field[] fields = getDeclaredFieldsRecursive( cl );
    for( int i=0; i<fields.length; i++ ){
      if( fields[i].getName().equals( fieldName ) ){
        return fields[i];
      }
    }
    return null;
  }
  
  /**
   * Joins own fields followed by superclass fields; the recursion stops at the null superclass of
   * Object.
   */
  private Field[] getDeclaredFieldsRecursive( Class cl ){
    if( cl == null ){
      return new Field[0];
    }
    Field[] myFields = cl.getDeclaredFields();
    Field[] superFields = getDeclaredFieldsRecursive( cl.getSuperclass() );
    Field[] allFields = new Field[myFields.length + superFields.length];
    System.arraycopy( myFields, 0, allFields, 0, myFields.length );
    System.arraycopy( superFields, 0, allFields, myFields.length, superFields.length );
    return allFields;
  }
}
