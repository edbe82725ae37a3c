/* Stand-in for the Smartcard JNI bridge library (com.pelnovia.smyy.utils.Smartcard): runs each call on a PKCS#11 module loaded with dlopen. */
#include <dlfcn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <jni.h>
#include <p11-kit/pkcs11.h>

#define J(ret, name, ...) JNIEXPORT ret JNICALL Java_com_pelnovia_smyy_utils_Smartcard_##name(JNIEnv *e, jclass c, ##__VA_ARGS__)
#define F(call) (f ? f->call : CKR_CRYPTOKI_NOT_INITIALIZED)
#define V(t, x) {t, &x, sizeof x}
#define NOT_FOUND CKR_OBJECT_HANDLE_INVALID
#define MAXO 256

static CK_FUNCTION_LIST_PTR f;
static CK_SLOT_ID slot;
static CK_SESSION_HANDLE ses;
static void *pool[32];
static int npool;

static CK_OBJECT_CLASS CERT = CKO_CERTIFICATE, PUB = CKO_PUBLIC_KEY, PRIV = CKO_PRIVATE_KEY;
static CK_CERTIFICATE_TYPE X509 = CKC_X_509, ATTR = CKC_X_509_ATTR_CERT;
static CK_KEY_TYPE RSA = CKK_RSA;
static CK_BBOOL T = CK_TRUE;
static CK_ATTRIBUTE X509T[] = {V(CKA_CLASS, CERT), V(CKA_CERTIFICATE_TYPE, X509), V(CKA_TOKEN, T)};
static CK_ATTRIBUTE ATTRT[] = {V(CKA_CLASS, CERT), V(CKA_CERTIFICATE_TYPE, ATTR), V(CKA_TOKEN, T)};
static CK_ATTRIBUTE PUBT[] = {V(CKA_CLASS, PUB), V(CKA_KEY_TYPE, RSA), V(CKA_TOKEN, T), V(CKA_VERIFY, T)};
static CK_ATTRIBUTE PRIVT[] = {V(CKA_CLASS, PRIV), V(CKA_KEY_TYPE, RSA), V(CKA_TOKEN, T), V(CKA_SIGN, T), V(CKA_PRIVATE, T), V(CKA_SENSITIVE, T)};
static CK_ATTRIBUTE_TYPE CERTA[] = {CKA_VALUE, CKA_SUBJECT, CKA_ISSUER, CKA_SERIAL_NUMBER, CKA_ID, CKA_LABEL};
static CK_ATTRIBUTE_TYPE PRIVA[] = {CKA_MODULUS, CKA_PUBLIC_EXPONENT, CKA_PRIVATE_EXPONENT, CKA_PRIME_1, CKA_PRIME_2,
                                    CKA_EXPONENT_1, CKA_EXPONENT_2, CKA_COEFFICIENT, CKA_ID, CKA_LABEL};

/* input bytes and strings are copied into the pool, which done() empties before a call returns */
static CK_ATTRIBUTE B(JNIEnv *e, CK_ATTRIBUTE_TYPE t, jbyteArray b) {
    CK_ATTRIBUTE a = {t, NULL, 0};
    if (!b) return a;
    a.ulValueLen = (*e)->GetArrayLength(e, b);
    (*e)->GetByteArrayRegion(e, b, 0, a.ulValueLen, a.pValue = pool[npool++] = malloc(a.ulValueLen + 1));
    return a;
}
static CK_UTF8CHAR_PTR S(JNIEnv *e, jstring s) {
    if (!s) return NULL;
    const char *u = (*e)->GetStringUTFChars(e, s, NULL);
    char *p = pool[npool++] = strdup(u);
    (*e)->ReleaseStringUTFChars(e, s, u);
    return (CK_UTF8CHAR_PTR) p;
}
static CK_RV done(CK_RV rv) { while (npool) free(pool[--npool]); return rv; }

static jbyteArray bytes(JNIEnv *e, const void *p, jsize n) {
    jbyteArray r = (*e)->NewByteArray(e, n);
    (*e)->SetByteArrayRegion(e, r, 0, n, p);
    return r;
}
/* errors come back as a one-element array holding the return code */
static jbyteArray err(JNIEnv *e, CK_RV rv) { jbyte b = (jbyte) rv; return bytes(e, &b, 1); }
static jintArray ints(JNIEnv *e, const CK_ULONG *v, jsize n) {
    jint w[MAXO];
    for (jsize i = 0; i < n; i++) w[i] = (jint) v[i];
    jintArray r = (*e)->NewIntArray(e, n);
    (*e)->SetIntArrayRegion(e, r, 0, n, w);
    return r;
}

static CK_RV find(CK_ATTRIBUTE *t, CK_ULONG n, CK_OBJECT_HANDLE *h, CK_ULONG max, CK_ULONG *cnt) {
    CK_RV rv = F(C_FindObjectsInit(ses, t, n));
    if (rv == CKR_OK) { rv = f->C_FindObjects(ses, h, max, cnt); f->C_FindObjectsFinal(ses); }
    return rv;
}
static jbyteArray get(JNIEnv *e, CK_OBJECT_HANDLE h, CK_ATTRIBUTE_TYPE t) {
    CK_ATTRIBUTE a = {t, NULL, 0};
    CK_RV rv = F(C_GetAttributeValue(ses, h, &a, 1));
    if (rv != CKR_OK) return err(e, rv);
    a.pValue = malloc(a.ulValueLen + 1);
    rv = f->C_GetAttributeValue(ses, h, &a, 1);
    jbyteArray r = rv == CKR_OK ? bytes(e, a.pValue, a.ulValueLen) : err(e, rv);
    free(a.pValue);
    return r;
}
/* attribute a of the first object matching t */
static jbyteArray first(JNIEnv *e, CK_ATTRIBUTE *t, CK_ULONG n, CK_ATTRIBUTE_TYPE a) {
    CK_OBJECT_HANDLE h;
    CK_ULONG cnt = 0;
    CK_RV rv = find(t, n, &h, 1, &cnt);
    return rv != CKR_OK || !cnt ? err(e, rv != CKR_OK ? rv : NOT_FOUND) : get(e, h, a);
}
/* { {status}, then for each object matching t its attributes a[0..na-1] } */
static jobjectArray all(JNIEnv *e, CK_ATTRIBUTE *t, CK_ULONG n, const CK_ATTRIBUTE_TYPE *a, int na) {
    CK_OBJECT_HANDLE h[MAXO];
    CK_ULONG cnt = 0;
    CK_RV rv = find(t, n, h, MAXO, &cnt);
    if (rv != CKR_OK) cnt = 0;
    jobjectArray r = (*e)->NewObjectArray(e, 1 + cnt * na, (*e)->FindClass(e, "[B"), err(e, rv));
    for (CK_ULONG i = 0; i < cnt; i++)
        for (int k = 0; k < na; k++) (*e)->SetObjectArrayElement(e, r, 1 + i * na + k, get(e, h[i], a[k]));
    return r;
}
/* creates an object from the fixed attributes hd and the byte attributes ty[i] = v[i] */
static CK_RV create(JNIEnv *e, CK_ATTRIBUTE *hd, int nh, const CK_ATTRIBUTE_TYPE *ty, jbyteArray *v, int nv) {
    CK_ATTRIBUTE t[24];
    CK_OBJECT_HANDLE h;
    memcpy(t, hd, nh * sizeof *t);
    for (int i = 0; i < nv; i++) t[nh + i] = B(e, ty[i], v[i]);
    return done(F(C_CreateObject(ses, t, nh + nv, &h)));
}
static CK_RV destroy(CK_ATTRIBUTE *t, CK_ULONG n, CK_ULONG max) {
    CK_OBJECT_HANDLE h[MAXO];
    CK_ULONG cnt = 0;
    CK_RV rv = find(t, n, h, max, &cnt);
    if (rv == CKR_OK && !cnt) rv = NOT_FOUND;
    for (CK_ULONG i = 0; rv == CKR_OK && i < cnt; i++) rv = f->C_DestroyObject(ses, h[i]);
    return done(rv);
}
/* sets attributes s on every object matching t */
static CK_RV set(CK_ATTRIBUTE *t, CK_ULONG n, CK_ATTRIBUTE *s, CK_ULONG ns) {
    CK_OBJECT_HANDLE h[MAXO];
    CK_ULONG cnt = 0;
    CK_RV rv = find(t, n, h, MAXO, &cnt);
    if (rv == CKR_OK && !cnt) rv = NOT_FOUND;
    for (CK_ULONG i = 0; rv == CKR_OK && i < cnt; i++) rv = f->C_SetAttributeValue(ses, h[i], s, ns);
    return rv;
}
/* PKCS#1 v1.5 signature (CKM_RSA_PKCS) over data with the first private key matching t */
static jbyteArray sign(JNIEnv *e, jbyteArray data, CK_ATTRIBUTE *t, CK_ULONG n) {
    CK_OBJECT_HANDLE k;
    CK_MECHANISM m = {CKM_RSA_PKCS, NULL, 0};
    CK_BYTE sig[1024];
    CK_ULONG cnt = 0, len = sizeof sig;
    CK_ATTRIBUTE d = B(e, 0, data);
    CK_RV rv = find(t, n, &k, 1, &cnt);
    if (rv == CKR_OK && !cnt) rv = NOT_FOUND;
    if (rv == CKR_OK) rv = f->C_SignInit(ses, &m, k);
    if (rv == CKR_OK) rv = f->C_Sign(ses, d.pValue, d.ulValueLen, sig, &len);
    return done(rv) == CKR_OK ? bytes(e, sig, len) : err(e, rv);
}
static jint count(void) {
    CK_OBJECT_HANDLE h[MAXO];
    CK_ULONG cnt = 0;
    return find(NULL, 0, h, MAXO, &cnt) == CKR_OK ? (jint) cnt : -1;
}

/* the module is the library that initializeSmartCardEnvironment names (a path or a name the loader finds) */
J(jint, initDLL, jstring lib) {
    CK_UTF8CHAR_PTR p = S(e, lib);
    void *h = p ? dlopen((char *) p, RTLD_NOW) : NULL;
    CK_C_GetFunctionList gfl = h ? (CK_C_GetFunctionList) dlsym(h, "C_GetFunctionList") : NULL;
    if (!gfl || gfl(&f) != CKR_OK) { f = NULL; return done(CKR_GENERAL_ERROR); }
    return done(f->C_Initialize(NULL));
}
/* opens a read/write session on the token whose serial number is sn, or on the first initialised token when sn is empty */
J(jint, openSessionDLL, jstring sn) {
    CK_SLOT_ID s[32];
    CK_ULONG n = 32;
    CK_TOKEN_INFO i;
    char want[17];
    CK_UTF8CHAR_PTR p = S(e, sn);
    snprintf(want, sizeof want, "%-16s", p ? (char *) p : "");
    CK_RV rv = F(C_GetSlotList(CK_TRUE, s, &n));
    for (CK_ULONG k = 0; rv == CKR_OK && k < n; k++)
        if (f->C_GetTokenInfo(s[k], &i) == CKR_OK && (i.flags & CKF_TOKEN_INITIALIZED)
            && (!p || !*p || !memcmp(i.serialNumber, want, 16))) {
            slot = s[k];
            return done(f->C_OpenSession(slot, CKF_SERIAL_SESSION | CKF_RW_SESSION, NULL, NULL, &ses));
        }
    return done(rv == CKR_OK ? CKR_TOKEN_NOT_PRESENT : rv);
}
J(jint, loginDLL, jstring pin, jint type) {
    CK_UTF8CHAR_PTR p = S(e, pin);
    return done(F(C_Login(ses, type, p, p ? strlen((char *) p) : 0)));
}
J(jint, logoutDLL) { return F(C_Logout(ses)); }
J(jint, closeSessionDLL) { return F(C_CloseSession(ses)); }
J(jint, finalizeDLL) { CK_RV rv = F(C_Finalize(NULL)); f = NULL; return rv; }
J(jint, isSessionOpenDLL) { CK_SESSION_INFO i; return F(C_GetSessionInfo(ses, &i)); }
/* { slotID, state, flags, ulDeviceError }, or { return code } */
J(jintArray, getSessionInfoDLL) {
    CK_SESSION_INFO i;
    CK_RV rv = F(C_GetSessionInfo(ses, &i));
    CK_ULONG v[] = {i.slotID, i.state, i.flags, i.ulDeviceError};
    return rv == CKR_OK ? ints(e, v, 4) : ints(e, &rv, 1);
}
J(jint, changePINDLL, jstring oldPIN, jint oldLen, jstring newPIN, jint newLen) {
    return done(F(C_SetPIN(ses, S(e, oldPIN), oldLen, S(e, newPIN), newLen)));
}
J(jint, initUserPINDLL, jstring pin, jint len) { return done(F(C_InitPIN(ses, S(e, pin), len))); }
/* initialises the token again with its own label; pin is the SO PIN and no session may be open */
J(jint, initTokenDLL, jstring pin, jint len) {
    CK_TOKEN_INFO i;
    CK_RV rv = F(C_GetTokenInfo(slot, &i));
    return done(rv != CKR_OK ? rv : f->C_InitToken(slot, S(e, pin), len, i.label));
}
/* returns the modulus of the new public key */
J(jbyteArray, generateKeyPairDLL, jint bits, jbyteArray pubexp, jbyteArray id, jbyteArray label) {
    CK_ULONG mb = bits;
    CK_MECHANISM m = {CKM_RSA_PKCS_KEY_PAIR_GEN, NULL, 0};
    CK_OBJECT_HANDLE pub, priv;
    CK_ATTRIBUTE pt[] = {PUBT[2], PUBT[3], V(CKA_MODULUS_BITS, mb), B(e, CKA_PUBLIC_EXPONENT, pubexp), B(e, CKA_ID, id), B(e, CKA_LABEL, label)};
    CK_ATTRIBUTE st[] = {PRIVT[2], PRIVT[3], PRIVT[4], PRIVT[5], pt[4], pt[5]};
    CK_RV rv = done(F(C_GenerateKeyPair(ses, &m, pt, 6, st, 6, &pub, &priv)));
    return rv == CKR_OK ? get(e, pub, CKA_MODULUS) : err(e, rv);
}
J(jbyteArray, signDLL, jbyteArray data) { return sign(e, data, PRIVT, 1); }
J(jbyteArray, signWithIDDLL, jbyteArray data, jbyteArray id) {
    CK_ATTRIBUTE t[] = {PRIVT[0], B(e, CKA_ID, id)};
    return sign(e, data, t, 2);
}
J(jbyteArray, readAttributeCertificateDLL) { return first(e, ATTRT, 2, CKA_VALUE); }
J(jbyteArray, readCertificateIDDLL) { return first(e, X509T, 2, CKA_ID); }
J(jbyteArray, readCertificateLabelDLL) { return first(e, X509T, 2, CKA_LABEL); }
J(jbyteArray, readPublicKeyIDDLL) { return first(e, PUBT, 1, CKA_ID); }
J(jbyteArray, readPublicKeyLabelDLL) { return first(e, PUBT, 1, CKA_LABEL); }
J(jbyteArray, readPrivateKeyIDDLL) { return first(e, PRIVT, 1, CKA_ID); }
J(jbyteArray, readPrivateKeyLabelDLL) { return first(e, PRIVT, 1, CKA_LABEL); }
J(jint, deleteDLL) { return destroy(X509T, 2, 1); }
J(jbyteArray, readCertificateDLL) { return first(e, X509T, 2, CKA_VALUE); }
J(jobjectArray, readAllCertificatesDLL) {
    CK_ATTRIBUTE_TYPE a[] = {CKA_ID, CKA_LABEL, CKA_VALUE};
    return all(e, X509T, 2, a, 3);
}
J(jint, waitForSlotEventDLL) { CK_SLOT_ID s; return F(C_WaitForSlotEvent(0, &s, NULL)); }
J(jint, setCertificateLabelDLL, jbyteArray label) {
    CK_ATTRIBUTE s = B(e, CKA_LABEL, label);
    return done(set(X509T, 2, &s, 1));
}
/* 0 when the token holds no object */
J(jint, isCardEmptyDLL) { return count(); }
/* the holder (CKA_OWNER) is not given, so it is left empty; SoftHSM2 stores no attribute certificates (CKR_ATTRIBUTE_VALUE_INVALID) */
J(jint, writeAttributeCertificateDLL, jbyteArray value) {
    CK_ATTRIBUTE_TYPE a[] = {CKA_VALUE, CKA_OWNER};
    jbyteArray v[] = {value, (*e)->NewByteArray(e, 0)};
    return create(e, ATTRT, 3, a, v, 2);
}
J(jint, writeCertificateDLL, jbyteArray certValue, jbyteArray subject, jbyteArray issuer, jbyteArray serialNumber,
  jbyteArray id, jbyteArray label) {
    jbyteArray v[] = {certValue, subject, issuer, serialNumber, id, label};
    return create(e, X509T, 3, CERTA, v, 6);
}
J(jint, writeCertificateAndPrivateKeyDLL, jbyteArray certValue, jbyteArray subject, jbyteArray issuer, jbyteArray serialNumber,
  jbyteArray modulus, jbyteArray publicExp, jbyteArray privExp, jbyteArray prime1, jbyteArray prime2, jbyteArray exp1,
  jbyteArray exp2, jbyteArray coeff, jbyteArray id, jbyteArray label) {
    jbyteArray v[] = {certValue, subject, issuer, serialNumber, id, label};
    jbyteArray k[] = {modulus, publicExp, privExp, prime1, prime2, exp1, exp2, coeff, id, label};
    CK_RV rv = create(e, X509T, 3, CERTA, v, 6);
    return rv != CKR_OK ? rv : create(e, PRIVT, 6, PRIVA, k, 10);
}
J(jint, writePrivateKeyDLL, jbyteArray modulus, jbyteArray publicExp, jbyteArray privExp, jbyteArray prime1,
  jbyteArray prime2, jbyteArray exp1, jbyteArray exp2, jbyteArray coeff, jbyteArray id, jbyteArray label) {
    jbyteArray k[] = {modulus, publicExp, privExp, prime1, prime2, exp1, exp2, coeff, id, label};
    return create(e, PRIVT, 6, PRIVA, k, 10);
}
J(jint, writePublicKeyDLL, jbyteArray modulus, jbyteArray publicExp, jbyteArray id, jbyteArray label) {
    CK_ATTRIBUTE_TYPE a[] = {CKA_MODULUS, CKA_PUBLIC_EXPONENT, CKA_ID, CKA_LABEL};
    jbyteArray v[] = {modulus, publicExp, id, label};
    return create(e, PUBT, 4, a, v, 4);
}
J(jint, deleteCertificateDLL, jbyteArray subject, jbyteArray issuer, jbyteArray serialNumber, jbyteArray id, jbyteArray label) {
    CK_ATTRIBUTE t[] = {X509T[0], X509T[1], B(e, CKA_SUBJECT, subject), B(e, CKA_ISSUER, issuer),
                        B(e, CKA_SERIAL_NUMBER, serialNumber), B(e, CKA_ID, id), B(e, CKA_LABEL, label)};
    return destroy(t, 7, MAXO);
}
J(jint, deletePublicKeyDLL, jbyteArray id) {
    CK_ATTRIBUTE t[] = {PUBT[0], B(e, CKA_ID, id)};
    return destroy(t, 2, MAXO);
}
J(jint, deletePrivateKeyDLL, jbyteArray id) {
    CK_ATTRIBUTE t[] = {PRIVT[0], B(e, CKA_ID, id)};
    return destroy(t, 2, MAXO);
}
J(jint, deleteAllCertificatesDLL) { return destroy(X509T, 1, MAXO); }
J(jintArray, getSupportedMechanismListDLL) {
    CK_MECHANISM_TYPE m[MAXO];
    CK_ULONG n = MAXO;
    return ints(e, m, F(C_GetMechanismList(slot, m, &n)) == CKR_OK ? n : 0);
}
J(jint, getObjectCountInTheTokenDLL) { return count(); }
/* the flag getters return the flags field, 0 on error */
J(jint, getSlotInfoDLL) { CK_SLOT_INFO i; return F(C_GetSlotInfo(slot, &i)) == CKR_OK ? (jint) i.flags : 0; }
J(jint, getTokenInfoDLL) { CK_TOKEN_INFO i; return F(C_GetTokenInfo(slot, &i)) == CKR_OK ? (jint) i.flags : 0; }
J(jint, getMechanismInfoDLL, jint mech) {
    CK_MECHANISM_INFO i;
    return F(C_GetMechanismInfo(slot, mech, &i)) == CKR_OK ? (jint) i.flags : 0;
}
J(jbyteArray, readCardLabelDLL) {
    CK_TOKEN_INFO i;
    CK_RV rv = F(C_GetTokenInfo(slot, &i));
    return rv == CKR_OK ? bytes(e, i.label, sizeof i.label) : err(e, rv);
}
/* the key pair is both keys whose id is oldID */
J(jint, updateKeyPairIDAndLabelDLL, jbyteArray oldID, jbyteArray newID, jbyteArray newLabel) {
    CK_ATTRIBUTE pt[] = {PUBT[0], B(e, CKA_ID, oldID)}, st[] = {PRIVT[0], pt[1]};
    CK_ATTRIBUTE s[] = {B(e, CKA_ID, newID), B(e, CKA_LABEL, newLabel)};
    CK_RV rv = set(pt, 2, s, 2);
    return done(rv != CKR_OK ? rv : set(st, 2, s, 2));
}
J(jobjectArray, readAllRSAPublicKeysDLL) {
    CK_ATTRIBUTE_TYPE a[] = {CKA_ID, CKA_LABEL, CKA_MODULUS, CKA_PUBLIC_EXPONENT};
    return all(e, PUBT, 2, a, 4);
}
J(jobjectArray, readAllRSAPrivateKeysDLL) {
    CK_ATTRIBUTE_TYPE a[] = {CKA_ID, CKA_LABEL};
    return all(e, PRIVT, 2, a, 2);
}
J(jbyteArray, readCardSerialNumberDLL) {
    CK_TOKEN_INFO i;
    CK_RV rv = F(C_GetTokenInfo(slot, &i));
    return rv == CKR_OK ? bytes(e, i.serialNumber, sizeof i.serialNumber) : err(e, rv);
}
