package tr.gov.norverix.uekae.esya.api.xmlsignature.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.List;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.XPathFilterParameterSpec;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tr.gov.norverix.uekae.esya.api.xmlsignature.Context;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureTest;
import tr.gov.norverix.uekae.esya.api.xmlsignature.util.XmlUtil;

/** Reference.getTransformedDocument (TransformEngine) ozeti, imzadaki DigestValue'ya esit olmali. */
public class ReferenceTest {

    static void assertDigestsMatch(SignedInfo aSignedInfo) throws Exception {
        for (int i = 0; i < aSignedInfo.getReferenceCount(); i++) {
            Reference r = aSignedInfo.getReference(i);
            byte[] expected = XmlUtil.getBase64DecodedText(XmlUtil.selectChildElement(r.getElement(), r.getNamespace(), "DigestValue"));
            assertArrayEquals(expected, MessageDigest.getInstance("SHA-256").digest(r.getTransformedDocument().getBytes()), r.getURI());
        }
    }

    @Test
    void envelopingReferencesDigestAsSigned() throws Exception {
        XMLSignatureTest.setUp();
        Context ctx = new Context();
        XMLSignature sig = XMLSignature.parse(new ByteArrayInputStream(XMLSignatureTest.sign(false)), ctx);
        assertEquals(2, sig.getSignedInfo().getReferenceCount());
        assertDigestsMatch(sig.getSignedInfo());
    }

    @Test
    void xpathTransformDigestsAsJdk() throws Exception {
        Document doc = XmlUtil.parse(new ByteArrayInputStream(
                "<belge xmlns=\"urn:test\"><konu>Deneme</konu><gizli>x</gizli></belge>".getBytes(StandardCharsets.UTF_8)));
        XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
        String xpath = "not(ancestor-or-self::*[local-name()='gizli' or local-name()='Signature'])";
        javax.xml.crypto.dsig.Reference ref = f.newReference("", f.newDigestMethod(DigestMethod.SHA256, null),
                List.of(f.newTransform(Transform.XPATH, new XPathFilterParameterSpec(xpath))), null, null);
        f.newXMLSignature(f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                f.newSignatureMethod(SignatureMethod.RSA_SHA256, null), List.of(ref)), null)
                .sign(new DOMSignContext(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate(), doc.getDocumentElement()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlUtil.write(doc, out);
        Document parsed = XmlUtil.parse(new ByteArrayInputStream(out.toByteArray()));
        Context ctx = new Context();
        ctx.setDocument(parsed);
        Element signature = (Element) parsed.getDocumentElement().getLastChild();
        assertDigestsMatch(new SignedInfo(XmlUtil.selectChildElement(signature, signature.getNamespaceURI(), "SignedInfo"), ctx));
    }
}
