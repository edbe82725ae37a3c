package tr.gov.norverix.uekae.esya.api.asn;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/** Uretilmis ASN.1 nesnesini saran temel sinif. */
public class BaseASNWrapper<T extends Asn1Type> {

    public static int checkCounter, checkFlag, controlCounter, controlFlag, counter, decodeCounter, failureCount,
            flowCounter, guardFlag, trackDepth;

    protected T mObject;

    public BaseASNWrapper(T aObject) {
        mObject = aObject;
    }

    public BaseASNWrapper(byte[] aEncoded, T aObject) throws ESYAException {
        mObject = aObject;
        try {
            mObject.decode(new Asn1DerDecodeBuffer(aEncoded));
        } catch (Exception e) {
            throw new ESYAException(e);
        }
    }

    public T getObject() {
        return mObject;
    }

    public byte[] getEncoded() {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        mObject.encode(buffer);
        return buffer.getMsgCopy();
    }

    @Override
    public boolean equals(Object aObj) {
        return aObj != null && aObj.getClass() == getClass() && Arrays.equals(getEncoded(), ((BaseASNWrapper<?>) aObj).getEncoded());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getEncoded());
    }

    /** Sarilmis nesnelerin dizisini, sarilan sinifin (or. Attribute[]) dizisi olarak verir. */
    public static Asn1Type[] unwrapArray(BaseASNWrapper[] aWrappers) {
        Type wrapper = aWrappers.getClass().getComponentType();
        while (!(wrapper instanceof ParameterizedType))
            wrapper = ((Class<?>) wrapper).getGenericSuperclass();
        Class<?> type = (Class<?>) ((ParameterizedType) wrapper).getActualTypeArguments()[0];
        Asn1Type[] result = (Asn1Type[]) Array.newInstance(type, aWrappers.length);
        for (int i = 0; i < aWrappers.length; i++)
            result[i] = aWrappers[i].getObject();
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <A extends Asn1Type, W extends BaseASNWrapper<A>> W[] wrapArray(A[] aObjects, Class<W> aWrapperClass) {
        W[] result = (W[]) Array.newInstance(aWrapperClass, aObjects.length);
        try {
            for (int i = 0; i < aObjects.length; i++)
                result[i] = aWrapperClass.getConstructor(aObjects.getClass().getComponentType()).newInstance(aObjects[i]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(aWrapperClass.getName(), e);
        }
        return result;
    }
}
