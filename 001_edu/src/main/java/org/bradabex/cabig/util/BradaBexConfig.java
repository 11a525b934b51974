package org.bradabex.cabig.util;

import java.util.ResourceBundle;

/**
 * This class will give a integration client access to the
 * configuration parameters.
 */
public class BradaBexConfig {

    /** key string for the task lsid */
    private static final String TASK_LSID_KEY = "taskLsid";
    /** key string for the gene pattern login name */
    private static final String GENE_PATTERN_LOGIN_NAME_KEY ="bradaBexLoginName";
    /** key string for the gene pattern login password */
    private static final String GENE_PATTERN_PASSWORD_KEY ="bradaBexPassword";

    /** submit task url key. */
    private static final String SUBMIT_TASK_URL_KEY = "submitTaskUrl";

    /** task status url key. */
    private static final String TASK_STATUS_URL_KEY = "taskStatusUrl";

    /**
     * A method to retrieve the string with the given key from
     * the give resource bundle.
     *
     * @param key the key string
     * @param resourceBundleName the name of the resource bundle
     */
    protected static String getStringForKey ( String key, String resourceBundleName ) {
        // A missing bundle or a missing key throws MissingResourceException rather than returning
        // null. ResourceBundle caches loaded bundles, so repeated lookups do not reload the file.
        ResourceBundle rb = ResourceBundle.getBundle(resourceBundleName);

        return rb.getString(key);
    }

    /**
     * @param resourceBundleName the name of the resource bundle
     * @return the task lsid
     */
    public static String getTaskLsid ( String resourceBundleName ) {
        // All getters share this lookup; getString matches keys exactly, so the key strings above
        // must equal the bundle entries including case.
        return getStringForKey(TASK_LSID_KEY, resourceBundleName);
    }

    /**
     * @param resourceBundleName the name of the resource bundle
     * @return the gene pattern login name
     */
    public static String getBradaBexLoginName ( String resourceBundleName ) {
        return getStringForKey(GENE_PATTERN_LOGIN_NAME_KEY, resourceBundleName);
    }

    /**
     * @param resourceBundleName the name of the resource bundle
     * @return the gene pattern login password
     */
    public static String getBradaBexPassword ( String resourceBundleName ) {
        return getStringForKey(GENE_PATTERN_PASSWORD_KEY, resourceBundleName);
    }

    /**
     * @param resourceBundleName the name of the resource bundle
     * @return the submit task url
     */
    public static String getSubmitTaskUrl ( String resourceBundleName ) {
        return getStringForKey(SUBMIT_TASK_URL_KEY, resourceBundleName);
    }

    /**
     * @param resourceBundleName the name of the resource bundle
     * @return the task status url
     */
    public static String getTaskStatusUrl ( String resourceBundleName ) {
        return getStringForKey(TASK_STATUS_URL_KEY, resourceBundleName);
    }
}
