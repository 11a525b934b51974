/*
 * Parses consensus.gct, located through StatmlConverterTest.resource, with
 * ClusterFileUtilities.parseGctFile. It checks the three rows it yields: the feature, description
 * and scores of row 1, and the scores of row 2.
 */
package org.bradabex.cabig.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import gridextensions.ConsensusMatrixRow;

import org.junit.Test;

/**
 * A consensus matrix read from GCT.
 */
public class ConsensusMatrixTest {

	@Test
	public void gctToConsensusMatrix() throws Exception {
		ConsensusMatrixRow[] rows =
			ClusterFileUtilities.parseGctFile(StatmlConverterTest.resource("consensus.gct")).getConsensusMatrixRow();

		assertEquals(3, rows.length);
		assertEquals("S2", rows[1].getFeature());
		assertEquals("cluster 1", rows[1].getDescription());
		// Scores are compared with tolerance 0, so the parsed doubles must match the file's
		// decimal values exactly.
		assertArrayEquals(new double[] {0.75, 1.0, 0.25}, rows[1].getScores(), 0);
		assertArrayEquals(new double[] {0.0, 0.25, 1.0}, rows[2].getScores(), 0);
	}
}
