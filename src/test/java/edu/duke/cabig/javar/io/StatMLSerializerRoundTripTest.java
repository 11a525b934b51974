/*
 * Serializes StatML objects with StatMLSerializer, then checks what deserialize gives back. It
 * covers a data frame with escaped names, matrix dimension names with unusual characters,
 * attribute replacement in ListAttributes, and a custom mapping that fills a plain Java object's
 * fields.
 */
package edu.duke.cabig.javar.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.duke.cabig.javar.data.ListAttributes;
import edu.duke.cabig.javar.data.Matrix;
import edu.duke.cabig.javar.data.NamedObject;
import edu.duke.cabig.javar.util.RUtils;

import java.util.ArrayList;

import org.junit.Test;

/**
 * Reading back what StatMLSerializer writes.
 */
public class StatMLSerializerRoundTripTest {

	/** A Java object that a mapping turns a list into. */
	public static class Point {
		/**
		 * These defaults differ from the 5 and 2.25 the test writes, so the final checks prove the
		 * values were read from the XML.
		 */
		int x = 3;
		double y = 1.5;
	}

	@Test
	public void dataFrameAndNamesSurviveRoundTrip() throws Exception {
		// The column name x"& holds a quote and an ampersand, both of which must be escaped inside
		// XML.
		ArrayList frame = RUtils.createDataFrame(new int[][] {{1, 2}, {3, 4}},
			new String[] {"a", "b"}, new String[] {"x\"&", "y"});
		StatMLSerializer s = new StatMLSerializer();
		String xml = s.serialize(new String[] {"f<1>"}, new Object[] {frame});
		// The name f<1> must appear escaped as f&lt;1&gt; in the attribute, yet getName must give
		// back the raw f<1>.
		assertTrue(xml, xml.contains("name=\"f&lt;1&gt;\""));

		Object[] back = s.deserialize(xml);
		NamedObject named = (NamedObject)back[0];
		assertEquals("f<1>", named.getName());
		ArrayList list = (ArrayList)named.getValue();
		assertEquals(3, list.size());
		// Element 0 of the frame's list is its ListAttributes, so the columns follow from index 1.
		// The check at index 2 reads the second of them.
		ListAttributes atts = (ListAttributes)list.get(0);
		assertEquals(3, atts.size());
		assertEquals(3, ((ArrayList)list.get(2)).get(0));
		// Serializing the deserialized objects must reproduce the first XML exactly, so the output
		// has to be stable across a round trip.
		assertEquals(xml, s.serialize(new String[] {"f<1>"}, back));
	}

	@Test
	public void dimNamesWithTildeCommaOrEmptyNameSurviveRoundTrip() throws Exception {
		Matrix m = new Matrix();
		m.setData(new int[][] {{1, 2}, {3, 4}});
		m.setRowNames(new String[] {"a~", "b"});
		m.setColNames(new String[] {"x,y", ""});
		StatMLSerializer s = new StatMLSerializer();
		Matrix back = (Matrix)s.deserialize(s.serialize(null, new Object[] {m}))[0];
		assertArrayEquals(m.getRowNames(), back.getRowNames());
		assertArrayEquals(m.getColNames(), back.getColNames());
	}

	@Test
	public void settingAnAttributeTwiceReplacesIt() {
		ListAttributes atts = new ListAttributes();
		atts.setNames(new String[] {"a"});
		atts.setNames(new String[] {"b"});
		assertEquals(1, atts.size());
		// Setting null removes the attribute instead of storing a null entry, so the size drops
		// from 1 to 0.
		atts.setNames(null);
		assertEquals(0, atts.size());
	}

	@Test
	public void mappingFillsFieldsOfJavaObject() throws Exception {
		Point p = new Point();
		p.x = 5;
		p.y = 2.25;
		StatMLSerializer s = new StatMLSerializer();
		// The mapping is set only after serialize runs, so here it takes part only in deserialize.
		String xml = s.serialize(null, new Object[] {p});

		CustomXmlMapping mapping = new CustomXmlMapping();
		mapping.addClassMapping("", Point.class);
		s.setXmlMapping(mapping);
		Point back = (Point)s.deserialize(xml)[0];
		assertEquals(5, back.x);
		assertEquals(2.25, back.y, 0);
	}
}
