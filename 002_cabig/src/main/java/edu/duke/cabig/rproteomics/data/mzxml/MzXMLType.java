/*
 * Root properties: one run, an index of offsets, the index offset and a SHA-1 string.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

import java.math.BigInteger;
import java.util.List;

public interface MzXMLType{
	IndexType getIndex();	
	void setIndex(IndexType value);	
	MsRunType getMsRun();	
	void setMsRun(MsRunType value);	
	/**
	 * A boxed Long, so it can be null, unlike the primitive long in each OffsetType.
	 */
	Long getIndexOffset();	
	void setIndexOffset(Long value);	
	String getSha1();	
	void setSha1(String value);	


	public interface IndexType{
		List getOffset();	
		String getName();	
		void setName(String value);	


		public interface OffsetType{
			long getValue();	
			void setValue(long value);	
			BigInteger getId();	
			void setId(BigInteger value);	


		}	
	}


	

}
