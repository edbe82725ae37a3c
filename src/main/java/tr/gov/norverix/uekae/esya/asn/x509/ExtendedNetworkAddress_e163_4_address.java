package tr.gov.norverix.uekae.esya.asn.x509;

public class ExtendedNetworkAddress_e163_4_address extends com.objsys.asn1j.runtime.Asn1Type {

  private final static long serialVersionUID = 55L;

  public com.objsys.asn1j.runtime.Asn1NumericString number;
  public com.objsys.asn1j.runtime.Asn1NumericString sub_address;

  private static final String[] labels;

  static {
      String[] encoded = { "", "", "", "", "", "", "", "", "" };
      labels = new String[encoded.length];

      for (int item = 0; item < encoded.length; item++) {
          char[] itemName = encoded[item].toCharArray();

          // undo the per-character XOR applied to the stored labels
          for (int i = 0; i < itemName.length; i++) {
              int mask;
              switch (i % 5) {
                  case 0:
                      mask = 93;
                      break;
                  case 1:
                      mask = 125;
                      break;
                  case 2:
                      mask = 85;
                      break;
                  case 3:
                      mask = 34;
                      break;
                  default:
                      mask = 60;
                      break;
              }
              itemName[i] = (char) (itemName[i] ^ mask);
          }

          labels[item] = ( new String( itemName )).intern();
      }

      setKey(KeyConstants.AsnKeyStore);
  }
  public ExtendedNetworkAddress_e163_4_address() {
    this.init();
  }

  public ExtendedNetworkAddress_e163_4_address (
    com.objsys.asn1j.runtime.Asn1NumericString number_,
    com.objsys.asn1j.runtime.Asn1NumericString sub_address_
  ) {
    this.number = number_;
    this.sub_address = sub_address_;
  }

  public ExtendedNetworkAddress_e163_4_address (
    com.objsys.asn1j.runtime.Asn1NumericString number_
  ) {
    this.number = number_;
  }

  public ExtendedNetworkAddress_e163_4_address (
    java.lang.String number_,
    java.lang.String sub_address_
  ) {
    this.number = new com.objsys.asn1j.runtime.Asn1NumericString(number_);
    this.sub_address = new com.objsys.asn1j.runtime.Asn1NumericString(sub_address_);
  }

  public ExtendedNetworkAddress_e163_4_address (
    java.lang.String number_
  ) {
    this.number = new com.objsys.asn1j.runtime.Asn1NumericString(number_);
  }

  public void init() {
    this.number = null;
    this.sub_address = null;
  }

  public boolean  equals(Object other) {
    if (this == other)
        return true;
    if (!(other instanceof ExtendedNetworkAddress_e163_4_address))
        return false;

    ExtendedNetworkAddress_e163_4_address _other = (ExtendedNetworkAddress_e163_4_address)other;

    if (number == null) {
        if (_other.number != null)
            return false;
    } else if (!number.equals(_other.number)) {
        return false;
    }

    if (sub_address == null) {
        if (_other.sub_address != null)
            return false;
    } else if (!sub_address.equals(_other.sub_address)) {
        return false;
    }

    return true;
  }

  public int hashCode() {
    int _result = 1;

    if (number != null)
        _result = 31 * _result + number.hashCode();

    if (sub_address != null)
        _result = 31 * _result + sub_address.hashCode();

    return _result;
  }

  public void decode(
    com.objsys.asn1j.runtime.Asn1BerDecodeBuffer buffer,
    boolean explicit,
    int implLen
  ) throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
    int subLen;
    int dataLen;

    subLen = explicit ? matchTag(buffer, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE) : implLen;

    init();
    com.objsys.asn1j.runtime.IntHolder len = new com.objsys.asn1j.runtime.IntHolder();
    com.objsys.asn1j.runtime.Asn1BerDecodeContext context = new com.objsys.asn1j.runtime.Asn1BerDecodeContext(buffer, subLen);

    if (context.matchElemTag((short)0x80, (short)0, 0, len, true)) {
      int bytesDecoded = buffer.getByteCount();

      this.number = new com.objsys.asn1j.runtime.Asn1NumericString();
      number.decode(buffer, false, len.value);
      dataLen = buffer.getByteCount() - bytesDecoded;
      if (number.getLength() >= 1) {
        if (number.getLength() <= 15) {
          // -9999 marks an indefinite length
          if ((dataLen != len.value) && (len.value != -9999)) {
            throw new com.objsys.asn1j.runtime.Asn1InvalidLengthException();
          }
        }
        else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[1], number.getLength());
        }
      }
      else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[1], number.getLength());
      }
    }
    else { throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, labels[0]);
    }

    if (AlgorithmIdentifier.abortFlag) {
      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, labels[0]);
    }

    if (context.matchElemTag((short)0x80, (short)0, 1, len, true)) {
      int bytesDecoded = buffer.getByteCount();

      this.sub_address = new com.objsys.asn1j.runtime.Asn1NumericString();
      sub_address.decode(buffer, false, len.value);
      dataLen = buffer.getByteCount() - bytesDecoded;
      if (sub_address.getLength() >= 1) {
        if (sub_address.getLength() <= 40) {
          if ((dataLen != len.value) && (len.value != -9999)) {
            throw new com.objsys.asn1j.runtime.Asn1InvalidLengthException();
          }
        }
        else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[2], sub_address.getLength());
        }
      }
      else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[2], sub_address.getLength());
      }
    }

    if (!context.expired()) {
      com.objsys.asn1j.runtime.Asn1Tag tag = buffer.peekTag();

      if (tag.equals((short)0x80, (short)0, 0) || tag.equals((short)0x80, (short)0, 1)) {
        throw new com.objsys.asn1j.runtime.Asn1SeqOrderException();
      }
    }
  }

  public int encode(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer buffer, boolean explicit) throws com.objsys.asn1j.runtime.Asn1Exception {
    int totalSize = 0;

    if (sub_address != null) {
      if (sub_address.getLength() >= 1) {
        if (sub_address.getLength() <= 40) {
          int size = sub_address.encode(buffer, false);
          totalSize += buffer.encodeTagAndLength((short)0x80, (short)0, 1, size);

          totalSize += size;
        }
        else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[7], sub_address.getLength());
        }
      }
      else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[7], sub_address.getLength());
      }
    }

    if (number != null) {
      if (number.getLength() >= 1) {
        if (number.getLength() <= 15) {
          int size = number.encode(buffer, false);
          totalSize += buffer.encodeTagAndLength((short)0x80, (short)0, 0, size);

          totalSize += size;
        }
        else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[8], number.getLength());
        }
      }
      else { throw new com.objsys.asn1j.runtime.Asn1ConsVioException(labels[8], number.getLength());
      }
    }
    else { throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(labels[6]);
    }

    if (AlgorithmIdentifier.abortFlag) {
      throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(labels[6]);
    }

    if (explicit) {
      totalSize += buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, totalSize);

    }

    return totalSize;
  }
  public void print(java.io.PrintStream ps_, java.lang.String tag, int indentLevel) {

    indent(ps_, indentLevel);
    ps_.println(tag + labels[4]);

    if (number != null) {
      this.number.print(ps_, labels[3], indentLevel + 1);
    }

    if (sub_address != null) {
      this.sub_address.print(ps_, labels[5], indentLevel + 1);
    }

    indent(ps_, indentLevel);
    ps_.println("" );
  }
}
