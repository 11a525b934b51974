package org.bradabex.cabig.util;

import java.util.ArrayList;

/**
 * A named cluster whose item names are kept in insertion order; duplicates are not removed.
 */
public class Cluster {
  
  /**
   * Name of the cluster.
   */
  private String name;

  /**
   * Set of item names of the cluster.
   */
  private ArrayList<String> itemNames = new ArrayList<String>();

 /**
  * @return Returns the item names.
  */
  public String[] getItemNames() {
    // Returns a fresh array, so changes to it do not reach the cluster.
    return itemNames.toArray(new String[itemNames.size()]);
  }

  /**
  * Add an item name to the set.
  */
  public void addItemName(String name) {
    itemNames.add(name);
  }

 /**
  * @return Returns the name.
  */
  public String getName() {
    return name;
  }

 /**
  * @param name The name to set.
  */
  public void setName(String name) {
    this.name = name;
  }
}
