/*
 * Round-trip tests for Base64Encoder driven through its command-line entry point. Each test
 * encodes a plain text file of one numeric type into Base64 and checks the result against a stored
 * reference encoding. It then decodes that fresh encoding back and checks that the result matches
 * the original input. All files live under the testDir inherited from BaseTestCase and are
 * compared character by character.
 */
package edu.duke.cabig.rproteomics.services.impl.test;

import edu.duke.cabig.rproteomics.junitutils.BaseTestCase;
import edu.duke.cabig.rproteomics.junitutils.compare.CharacterComparator;
import edu.duke.cabig.rproteomics.utils.Base64Encoder;

import java.io.File;
import java.io.IOException;

public class Base64EncoderTest extends BaseTestCase {

    public Base64EncoderTest(String name) {
        super(name);
    }

    public void testInteger() throws IOException {

        // Four files per type: the plain input, the stored reference encoding, and the two outputs
        // this test writes (decoded text and fresh encoding).
        File infile = new File(testDir, "integer.txt");
        File baseoutfile = new File(testDir, "integer_base64.txt");
        File testoutfile = new File(testDir, "integer_test.txt");
        File testbaseoutfile = new File(testDir, "integer_base64_test.txt");

        Base64Encoder ob = new Base64Encoder();
        CharacterComparator comparator = new CharacterComparator();

        // Arguments go as flag/value pairs, so the array holds four pairs: input, output, action
        // and numeric type.
        String[] args_enc = new String[8];
        args_enc[0] = "-infile";
        args_enc[1] = infile.toString();
        args_enc[2] = "-outfile";
        args_enc[3] = testbaseoutfile.toString();
        args_enc[4] = "-action";
        args_enc[5] = "encode";
        args_enc[6] = "-type";
        args_enc[7] = "integer";

        // The static main is called through the instance, so the encoder runs exactly as it would
        // from the command line.
        ob.main(args_enc);

        // The fresh encoding must match the stored reference before decoding is tried, so an
        // encoding change fails here rather than being hidden by a matching decoder.
        assertTrue(comparator.isEqual(new File[] { testbaseoutfile, baseoutfile}));

        //decode the base64 file back
        String[] args_dec = new String[8];
        args_dec[0] = "-infile";
        // Decoding reads the file just written, not the stored reference, so the full round trip
        // is tested.
        args_dec[1] = testbaseoutfile.toString();
        args_dec[2] = "-outfile";
        args_dec[3] = testoutfile.toString();
        args_dec[4] = "-action";
        args_dec[5] = "decode";
        args_dec[6] = "-type";
        args_dec[7] = "integer";

        ob.main(args_dec);

        //comparing value matches expected
        assertTrue(comparator.isEqual(new File[] { testoutfile, infile}));
    }

     /**
      * Same encode-then-decode sequence as testInteger, using the double files and the "double"
      * type flag.
      */
     public void testDouble() throws IOException {

        File infile = new File(testDir, "double.txt");
        File baseoutfile = new File(testDir, "double_base64.txt");
        File testoutfile = new File(testDir, "double_test.txt");
        File testbaseoutfile = new File(testDir, "double_base64_test.txt");

        Base64Encoder ob = new Base64Encoder();
        CharacterComparator comparator = new CharacterComparator();

        String[] args_enc = new String[8];
        args_enc[0] = "-infile";
        args_enc[1] = infile.toString();
        args_enc[2] = "-outfile";
        args_enc[3] = testbaseoutfile.toString();
        args_enc[4] = "-action";
        args_enc[5] = "encode";
        args_enc[6] = "-type";
        args_enc[7] = "double";

        ob.main(args_enc);

        assertTrue(comparator.isEqual(new File[] { testbaseoutfile, baseoutfile}));

        //decode the base64 file back
        String[] args_dec = new String[8];
        args_dec[0] = "-infile";
        args_dec[1] = testbaseoutfile.toString();
        args_dec[2] = "-outfile";
        args_dec[3] = testoutfile.toString();
        args_dec[4] = "-action";
        args_dec[5] = "decode";
        args_dec[6] = "-type";
        args_dec[7] = "double";

        ob.main(args_dec);

        //comparing value matches expected
        assertTrue(comparator.isEqual(new File[] { testoutfile, infile}));
    }

    /**
     * Same encode-then-decode sequence as testInteger, using the float files and the "float" type
     * flag.
     */
    public void testFloat() throws IOException {

       File infile = new File(testDir, "float.txt");
       File baseoutfile = new File(testDir, "float_base64.txt");
       File testoutfile = new File(testDir, "float_test.txt");
       File testbaseoutfile = new File(testDir, "float_base64_test.txt");

       Base64Encoder ob = new Base64Encoder();
       CharacterComparator comparator = new CharacterComparator();

       String[] args_enc = new String[8];
       args_enc[0] = "-infile";
       args_enc[1] = infile.toString();
       args_enc[2] = "-outfile";
       args_enc[3] = testbaseoutfile.toString();
       args_enc[4] = "-action";
       args_enc[5] = "encode";
       args_enc[6] = "-type";
       args_enc[7] = "float";

       ob.main(args_enc);

       assertTrue(comparator.isEqual(new File[] { testbaseoutfile, baseoutfile}));

       //decode the base64 file back
       String[] args_dec = new String[8];
       args_dec[0] = "-infile";
       args_dec[1] = testbaseoutfile.toString();
       args_dec[2] = "-outfile";
       args_dec[3] = testoutfile.toString();
       args_dec[4] = "-action";
       args_dec[5] = "decode";
       args_dec[6] = "-type";
       args_dec[7] = "float";

       ob.main(args_dec);

       //comparing value matches expected
       assertTrue(comparator.isEqual(new File[] { testoutfile, infile}));
       }




    /**
     * Hands the command-line arguments to BaseTestCase.main, which runs the tests.
     */
    public static void main(String[] args) throws Exception {
            BaseTestCase.main(args);
    }
}
