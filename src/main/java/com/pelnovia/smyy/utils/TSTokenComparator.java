package com.pelnovia.smyy.utils;

import com.pelnovia.cms.SignedData;

import java.util.Comparator;

/**
 * Zaman damgalarını (SignedData) üretilme zamanına göre eskiden yeniye sıralar.
 */
public class TSTokenComparator implements Comparator<SignedData> {

	public int compare(SignedData t1, SignedData t2) {
		return TimestampFabrikasi.getGenerationTimeOfTimestamp(t1).compareTo(TimestampFabrikasi.getGenerationTimeOfTimestamp(t2));
	}
}
