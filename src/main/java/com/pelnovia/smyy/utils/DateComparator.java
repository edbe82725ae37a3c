package com.pelnovia.smyy.utils;

import java.util.Comparator;
import java.util.Date;

/**
 * Tarihleri eskiden yeniye sıralar.
 */
public class DateComparator implements Comparator<Date> {

	public int compare(Date d1, Date d2) {
		return d1.compareTo(d2);
	}
}
