package org.projectmobius.client.mako;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.projectmobius.client.common.GridService;
import org.projectmobius.common.MobiusException;

/**
 * Stand-in for the Mako XML data service: the collections of one Mako host. Each collection is a
 * folder under the host's folder, holding its schemas and documents.
 */
public class XMLDataService implements GridService {
	private final String uri;
	final File dir;
	private final File runningFlag;

	/** @throws MobiusException if the service is not running */
	public XMLDataService(String uri, File dir, File runningFlag) throws MobiusException {
		this.uri = uri;
		this.dir = dir;
		this.runningFlag = runningFlag;
		checkRunning();
	}

	void checkRunning() throws MobiusException {
		if (!runningFlag.isFile())
			throw new MobiusException("the Mako service " + uri + " is not running (no " + runningFlag + ")");
	}

	/** A handle on the collection; using it fails while the collection does not exist. */
	public XMLCollection getCollection(String name) throws MobiusException {
		return new XMLCollection(this, collectionName(name));
	}

	public List getCollections() throws MobiusException {
		checkRunning();
		String[] names = dir.list();
		List collections = new ArrayList();
		if (names != null) {
			Arrays.sort(names);
			for (int i = 0; i < names.length; i++)
				if (new File(dir, names[i]).isDirectory())
					collections.add(new XMLCollection(this, names[i]));
		}
		return collections;
	}

	public XMLCollection createCollection(String name) throws MobiusException {
		checkRunning();
		name = collectionName(name);
		File folder = new File(dir, name);
		if (folder.exists())
			throw new MobiusException("collection /" + name + " already exists");
		if (!new File(folder, XMLCollection.SCHEMAS).mkdirs() || !new File(folder, XMLCollection.DOCUMENTS).mkdirs())
			throw new MobiusException("can't create collection /" + name + " in " + dir);
		return new XMLCollection(this, name);
	}

	public void removeCollection(String name) throws MobiusException {
		XMLCollection collection = new XMLCollection(this, collectionName(name));
		delete(collection.folder());
	}

	private static void delete(File file) throws MobiusException {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		if (!file.delete())
			throw new MobiusException("can't delete " + file);
	}

	/** Collection names are listed with a leading "/", and may be given with or without it. */
	private static String collectionName(String name) throws MobiusException {
		String plain = name != null && name.startsWith("/") ? name.substring(1) : name;
		if (plain == null || plain.length() == 0 || plain.equals(".") || plain.equals("..")
				|| plain.indexOf('/') != -1 || plain.indexOf('\\') != -1)
			throw new MobiusException("invalid collection name '" + name + "'");
		return plain;
	}
}
