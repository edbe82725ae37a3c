// Stands in for the ASN.1 runtime com.objsys.asn1j.runtime (BER decoding, DER encoding).
package com.objsys.asn1j.runtime;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class Asn1Time extends Asn1CharString {
    protected boolean der;

    protected Asn1Time(String value, int id, boolean der) {
        super(value, id);
        this.der = der;
    }

    protected abstract int yearDigits();

    /** Parses YY(YY)MMDDhh[mm[ss[.f]]] with Z, +hhmm, -hhmm or (local time) nothing after it. */
    public Calendar getTime() {
        if (value == null) throw new Asn1ValueParseException("no time value");
        try {
            String v = value;
            int z = Math.max(v.indexOf((int) 0x5A), Math.max(v.indexOf((int) 0x2B), v.indexOf((int) 0x2D, 4)));
            TimeZone tz = TimeZone.getDefault();
            if (z >= 0) {
                String zone = v.substring(z);
                tz = TimeZone.getTimeZone(zone.equals("Z") ? "UTC" : "GMT" + zone.substring(0, 3) + ":" + zone.substring(3, 5));
                v = v.substring(0, z);
            }
            String frac = "";
            int dot = Math.max(v.indexOf((int) 0x2E), v.indexOf((int) 0x2C));
            if (dot >= 0) {
                frac = v.substring(dot + 1);
                v = v.substring(0, dot);
            }
            int y = yearDigits(), year = Integer.parseInt(v.substring(0, y));
            if (y == 2) year += year < 50 ? 2000 : 1900;
            Calendar c = Calendar.getInstance(tz);
            c.clear();
            c.set(year, Integer.parseInt(v.substring(y, y + 2)) - 1, Integer.parseInt(v.substring(y + 2, y + 4)), Integer.parseInt(v.substring(y + 4, y + 6)),
                    v.length() > y + 6 ? Integer.parseInt(v.substring(y + 6, y + 8)) : 0, v.length() > y + 8 ? Integer.parseInt(v.substring(y + 8, y + 10)) : 0);
            if (v.length() != y + 6 && v.length() != y + 8 && v.length() != y + 10) throw new NumberFormatException();
            if (!frac.isEmpty()) c.set(Calendar.MILLISECOND, Integer.parseInt((frac + "00").substring(0, 3)));
            return c;
        } catch (RuntimeException e) {
            if (e instanceof Asn1Exception) throw e;
            throw new Asn1ValueParseException("invalid time " + value);
        }
    }

    public void setTime(Calendar time) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(yearDigits() == 2 ? "yyMMddHHmmss" : "yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String s = f.format(time.getTime());
        int ms = time.get(Calendar.MILLISECOND);
        if (yearDigits() == 4 && ms != 0) s += ("." + (1000 + ms)).replace(".1", ".").replaceAll("0+$", "");
        value = s + "Z";
    }

    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        try {
            return getTime().getTimeInMillis() == ((Asn1Time) o).getTime().getTimeInMillis();
        } catch (Asn1Exception e) {
            return super.equals(o);
        }
    }

    public int hashCode() {
        try {
            return Long.hashCode(getTime().getTimeInMillis());
        } catch (Asn1Exception e) {
            return super.hashCode();
        }
    }
}
