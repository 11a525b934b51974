/*
 * Root document type, a DataType that is also an Element; ObjectFactory maps the statml tag to it.
 */
package edu.duke.cabig.rproteomics.data.statml;

import javax.xml.bind.Element;

public interface Statml
        extends DataType, Element
{
}
