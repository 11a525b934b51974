package edu.duke.cabig.rproteomics.data.aml.run;

/**
 * There is no setter. Comments are added through the list getComment returns.
 */
public interface UserCommentsType {


    /**
     * Gets the value of the comment property.
     */
    java.util.List getComment();

}
