/*
 * Runs javadoc with the concrete subclass itself as the doclet over every package under
 * packageName in srcDir. Runs of the same subclass are serialized by a lock object kept in a
 * static table keyed by class name.
 */
package edu.duke.cabig.rproteomics.jwebserviceutils.util;

import com.sun.tools.javadoc.Main;

import java.io.File;
import java.util.Hashtable;

public abstract class AbstractDoclet {

	private static Hashtable syncTable = new Hashtable();

	
	public final void runDoclet (File srcDir, String packageName) {
		synchronized (getSync()) {

			Main.execute (new String[] {
				"-doclet", getClass().getName(),
				"-sourcepath", srcDir.toString(),
				"-subpackages", packageName
			});
		}
	}

	// one lock object per doclet class
	private Object getSync () {
		synchronized (syncTable) {
			String clName = getClass().getName();
			Object sync = syncTable.get(clName);
			if (sync == null) {
				syncTable.put(clName, sync = new Object[0]);
			}
			return sync;
		}
	}
}
