package tr.gov.norverix.uekae.esya.api.asic.core.impl;

/** ASiC-E CAdES paketi; yalniz gecersiz manifest sonucunun bagli oldugu paket olarak tutulur. */
class ASiCECAdESPackage {
}
