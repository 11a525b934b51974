/*
 * Describes one scan: low, high, start and end Mz values and base-peak figures as floats, and
 * level, peak count and number as BigIntegers. The retention time is a string. Nested types cover
 * precursors, peak data, MALDI settings and scan origins. getScan returns a further list on the
 * scan itself, so scans can hold scans. Lists are raw and have no setters, as in MsRunType.
 */
package edu.duke.cabig.rproteomics.data.mzxml;

import java.math.BigInteger;
import java.util.List;

    public  interface ScanType{

	    List getScanOrigin();
	    
	    boolean isCentroided();
	    
	    void setCentroided(boolean value);
	    
	    /**
	     * lowMz/highMz and startMz/endMz are two separate float pairs. Nothing here ties them
	     * together or requires low to be below high.
	     */
	    float getLowMz();
	    
	    void setLowMz(float value);
	    
	    /**
	     * msLevel and peaksCount are unbounded BigIntegers, and peaksCount is not checked against
	     * the peak bytes.
	     */
	    BigInteger getMsLevel();
	    
	    void setMsLevel(BigInteger value);
	    
	    float getTotIonCurrent();
	    
	    void setTotIonCurrent(float value);
	    
	    String getPolarity();
	    
	    void setPolarity(String value);
	    
	    BigInteger getPeaksCount();
	    
	    void setPeaksCount(BigInteger value);
	    
	    /**
	     * A list, unlike the single maldi and peaks objects, so one scan can carry several
	     * precursor entries.
	     */
	    List getPrecursorMz();
	    
	    /**
	     * A string, not a number, so callers must parse it themselves.
	     */
	    String getRetentionTime();
	    
	    void setRetentionTime(String value);
	    
	    float getStartMz();
	    
	    void setStartMz(float value);
	    
	    ScanType.MaldiType getMaldi();
	    
	    void setMaldi(ScanType.MaldiType value);
	    
	    float getCidGasPressure();
	    
	    void setCidGasPressure(float value);
	    
	    float getCollisionEnergy();
	    
	    void setCollisionEnergy(float value);
	    
	    BigInteger getNum();
	    
	    void setNum(BigInteger value);
	    
	    /**
	     * Child scans of this scan, shaped like MsRunType.getScan, so scans can hold scans.
	     */
	    List getScan();
	    
	    float getHighMz();
	    
	    void setHighMz(float value);
	    
	    boolean isDeisotoped();
	    
	    void setDeisotoped(boolean value);
	    
	    boolean isChargeDeconvoluted();
	    
	    void setChargeDeconvoluted(boolean value);
	    
	    ScanType.PeaksType getPeaks();
	    
	    void setPeaks(ScanType.PeaksType value);
	    
	    float getBasePeakIntensity();
	    
	    void setBasePeakIntensity(float value);
	    
	    float getEndMz();
	    
	    void setEndMz(float value);
	    
	    String getScanType();
	    
	    void setScanType(String value);
	    
	    float getBasePeakMz();
	    
	    void setBasePeakMz(float value);
	    
	    /**
	     * Raw list; entries need a type check before casting, for example to the nested NameValue
	     * or Comment interfaces.
	     */
	    List getNameValueAndComment();
	    
	    float getIonisationEnergy();
	    
	    void setIonisationEnergy(float value);
	    
	    
	    /**
	     * Precursor charge and scan number are BigIntegers, while the value, window and intensity
	     * are floats.
	     */
	    public interface PrecursorMzType {
	    
	        
	        BigInteger getPrecursorScanNum();
	        
	        void setPrecursorScanNum(BigInteger value);
	        
	        float getValue();
	        
	        void setValue(float value);
	        
	        float getWindowWideness();
	        
	        void setWindowWideness(float value);
	        
	        BigInteger getPrecursorCharge();
	        
	        void setPrecursorCharge(BigInteger value);
	        
	        float getPrecursorIntensity();
	        
	        void setPrecursorIntensity(float value);
	        
	        
	
	    }
	    
	    
	
	    
	    /**
	     * Peak data as raw bytes. Byte order, pair order and precision are separate properties
	     * beside the array, and nothing here decodes or checks it.
	     */
	    public  interface PeaksType {
	    
	        
	        byte[] getValue();
	        
	        void setValue(byte[] value);
	        
	        String getByteOrder();
	        
	        void setByteOrder(String value);
	        
	        String getPairOrder();
	        
	        void setPairOrder(String value);
	        
	        BigInteger getPrecision();
	        
	        void setPrecision(BigInteger value);
	    
	        
	       
	    }
	    
	    
	
	    
            /**
             * plateID is a String here, while MsRunType's PlateType uses a BigInteger plate ID, so
             * matching a scan to a plate needs a conversion.
             */
            public  interface MaldiType {
	    
	        BigInteger getLaserShootCount();
	        
	        void setLaserShootCount(BigInteger value);
	        
	        String getSpotID();
	        
	        void setSpotID(String value);
	        
	        String getPlateID();
	        
	        void setPlateID(String value);
	        
	        String getLaserFrequency();
	        
	        void setLaserFrequency(String value);
	        
	        BigInteger getLaserIntensity();
	        
	        void setLaserIntensity(BigInteger value);
	        
	        boolean isCollisionGas();
	        
	        void setCollisionGas(boolean value);
	        
	        

	    
	    
	    }
	    
	    
	
	    
	    
	    /**
	     * Links a scan to a parent file by a string ID and a scan number.
	     */
	    public  interface ScanOriginType {
	    
	        String getParentFileID();
	        
	        void setParentFileID(String value);
	        
	        BigInteger getNum();
	        
	        void setNum(BigInteger value);
	        
	    
	        
	        
	        
	        
	
	    }
	    
	    
	

	    
	    /**
	     * Element form of a comment, holding only a string value.
	     */
	    public interface Comment 
	    extends 
	    javax.xml.bind.Element 
	    {
	    
	        
	        String getValue();
	        
	        void setValue(String value);
        }
    
	
	    
	    /**
	     * Element form of a NamevalueType, adding no members.
	     */
	    public interface NameValue 
	    extends 
	    NamevalueType, 
	    javax.xml.bind.Element {
	
	    
	        
		
	    
	        
	
	
	}
	
}
