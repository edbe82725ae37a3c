package com.pelnovia.timestamp;

import com.pelnovia.asn1.BitString;

/**
 * Holds the type of the failure. Reasons are below:
 * <ul>
 * <li>0) BAD_ALGORITHM - algorithm unrecognized or not supported,</li>
 * <li>2) BAD_REQUEST - transaction not permitted or supported,</li>
 * <li>5) BAD_DATA_FORMAT - the data submitted has the wrong format,</li>
 * <li>14) TIME_NOT_AVAILABLE - the TSA's time source is not available,</li>
 * <li>15) UNACCEPTED_POLICY - the requested TSA policy is not supported by the TSA.,</li>
 * <li>16) UNACCEPTED_EXTENSION - the requested extension is not supported by the TSA,</li>
 * <li>17) ADDITIONAL_INFO_NOT_AVAILABLE - the additional information requested could not be understood or is not available,</li>
 * <li>25) SYSTEM_FAILURE - the request cannot be handled due to system failure</li>
 * </ul>
 * <p>This class is an extension of <code>com.pelnovia.asn1.BitString</code>.</p>
 */
public class PKIFailureInfo extends BitString {
    
    public static final int BAD_ALGORITHM = 0;
    public static final int BAD_REQUEST = 2;
    public static final int BAD_DATA_FORMAT = 5;
    public static final int TIME_NOT_AVAILABLE = 14;
    public static final int UNACCEPTED_POLICY = 15;
    public static final int UNACCEPTED_EXTENSION = 16;
    public static final int ADDITIONAL_INFO_NOT_AVAILABLE = 17;
    public static final int SYSTEM_FAILURE = 25;
    
    private byte[] failureBytes = new byte[4];

    public PKIFailureInfo() {
        super("default_PKIFailureInfo");
    }
    
    public PKIFailureInfo(String name) {
        super(name);
    }
    
    /**
     * Bits are numbered from the most significant bit of byte 0, so reason 14 gives div 1 and mod
     * 6, mask 0x80 >> 6 = 0x02 in byte 1. Only values 0 to 31 fit the four bytes; others throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setFailingReason(int value) {
        int div = value / 8;
        int mod = value % 8;
        byte mask = (byte)(0x80 >> mod);    // 10000000
        // Bits are ORed in and never cleared, so each call adds a reason to the ones already set.
        failureBytes[div] = (byte)(failureBytes[div] | mask);
        super.setValue(failureBytes);
    }
    
    public int getFailingReason() {
        // A DER BIT STRING is minimal, so the stored value is padded to the four bytes read below.
        failureBytes = java.util.Arrays.copyOf((byte[])super.getValue(), 4);
        // Each test compares a whole byte, so it only matches when that bit is the only one set in
        // its byte. The first match in this order is returned, and -1 when none match.
        if(failureBytes[0] == (byte)0x80)
            return BAD_ALGORITHM;
        
        if(failureBytes[0] == (byte)0x20)
            return BAD_REQUEST;
        
        if(failureBytes[0] == (byte)0x04)
            return BAD_DATA_FORMAT;
        
        if(failureBytes[1] == (byte)0x02)
            return TIME_NOT_AVAILABLE;
        
        if(failureBytes[1] == (byte)0x01)
            return UNACCEPTED_POLICY;
        
        if(failureBytes[2] == (byte)0x80)
            return UNACCEPTED_EXTENSION;
        
        if(failureBytes[2] == (byte)0x40)
            return ADDITIONAL_INFO_NOT_AVAILABLE;
        
        if(failureBytes[3] == (byte)0x40)
            return SYSTEM_FAILURE;
        
        return -1;
    }
}
