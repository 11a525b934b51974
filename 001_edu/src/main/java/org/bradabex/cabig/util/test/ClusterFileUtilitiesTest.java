/*
 * Checks that ClusterFileUtilities.parseClusterFile reads testdataset.clu into exactly three
 * clusters, holding 1, 2 and 32 item names in that order.
 */
package org.bradabex.cabig.util.test;

import java.io.IOException;

import junit.framework.TestCase;

import org.bradabex.cabig.util.Cluster;
import org.bradabex.cabig.util.ClusterFileUtilities;

public class ClusterFileUtilitiesTest extends TestCase {

    public void testParseClusterFile() throws IOException {
        String filename = "testdataset.clu";
        Cluster[] clusters = ClusterFileUtilities.parseClusterFile(filename);

        assertNotNull("did not find any clusters in the file", clusters);

        assertEquals("did not find correct number of clusters in the file", 3, clusters.length);

        // Clusters are checked by position, so the order in which the parser returns them matters
        // as well as their count and sizes.
        Cluster cluster1 = clusters[0];
        assertNotNull("Did not find any items in cluster 1", cluster1.getItemNames());
        assertEquals("did not find correct number of items in cluster 1", 1, cluster1.getItemNames().length);

        Cluster cluster2 = clusters[1];
        assertNotNull("Did not find any items in cluster 2", cluster2.getItemNames());
        assertEquals("did not find correct number of items in cluster 2", 2, cluster2.getItemNames().length);

        Cluster cluster3 = clusters[2];
        assertNotNull("Did not find any items in cluster 3", cluster3.getItemNames());
        assertEquals("did not find correct number of items in cluster 3", 32, cluster3.getItemNames().length);
    }

}
