/*
 * Checks StrictHostnameVerifier against one certificate read from a PEM resource, whose subject
 * alternative names mix DNS names, a wildcard and IP addresses. The verify tests feed it a proxy
 * SSLSession that can only return that certificate or report an unverified peer. The other test
 * calls the pattern matcher and the certificate check directly to pin down the wildcard,
 * trailing-dot, case and IP-address rules. It also checks the order and form of the names read
 * from the certificate.
 */
package app.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class StrictHostnameVerifierTest {

    private static final StrictHostnameVerifier VERIFIER = StrictHostnameVerifier.INSTANCE;
    /**
     * Loaded once for the whole class and shared by every session proxy and direct check.
     */
    private static X509Certificate cert;

    /**
     * san.pem was made with keytool -genkeypair ... -ext
     * san=dns:www.example.com,dns:*.example.org,dns:192.0.2.11,ip:192.0.2.10,ip:2001:db8::1
     * The JDK's own provider is named: a Robolectric test run before this one leaves Conscrypt
     * installed first, and Conscrypt writes IPv6 names in the compressed form.
     */
    @BeforeClass
    public static void loadCertificate() throws Exception {
        try (InputStream in = StrictHostnameVerifierTest.class.getResourceAsStream("san.pem")) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509", "SUN");
            cert = (X509Certificate) factory.generateCertificate(in);
        }
    }

    private static SSLSession session(boolean peerVerified) {
        // Every SSLSession method except getPeerCertificates throws, so any verify that asks the
        // session for anything else fails the test.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(),
                new Class<?>[] {SSLSession.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("getPeerCertificates")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    if (!peerVerified) {
                        // An unverified peer throws the checked SSLPeerUnverifiedException, which
                        // verify has to turn into false, as the last assertion below expects.
                        throw new SSLPeerUnverifiedException("not verified");
                    }
                    return new Certificate[] {cert};
                });
    }

    @Test
    public void verifiesHostAgainstPeerCertificate() {
        assertTrue(VERIFIER.verify("www.example.com", session(true)));
        assertTrue(VERIFIER.verify("192.0.2.10", session(true)));
        // A host that appears nowhere in the certificate is rejected even when the peer was
        // verified.
        assertFalse(VERIFIER.verify("www.example.net", session(true)));
        assertFalse(VERIFIER.verify("www.example.com", session(false)));
    }

    @Test
    public void wildcardCaseAndAddressRules() {
        // A wildcard is the whole first label and stands for exactly one label.
        assertTrue(VERIFIER.matchesHostnamePattern("api.example.org", "*.example.org"));
        // The bare domain has no label for the wildcard to stand for, so it does not match.
        assertFalse(VERIFIER.matchesHostnamePattern("example.org", "*.example.org"));
        // Two labels in front of the domain are one too many for a single wildcard.
        assertFalse(VERIFIER.matchesHostnamePattern("a.b.example.org", "*.example.org"));
        // A wildcard that is only part of a label is not allowed at all.
        assertFalse(VERIFIER.matchesHostnamePattern("oracle.example.org", "ora*.example.org"));
        // A pattern made of nothing but the wildcard matches no host.
        assertFalse(VERIFIER.matchesHostnamePattern("localhost", "*"));
        // One trailing dot (an absolute name) is fine on either side, two are not.
        assertTrue(VERIFIER.matchesHostnamePattern("www.example.com.", "www.example.com"));
        assertTrue(VERIFIER.matchesHostnamePattern("api.example.org", "*.example.org."));
        // Two trailing dots leave an empty label, so even identical strings fail.
        assertFalse(VERIFIER.matchesHostnamePattern("www.example.com..", "www.example.com.."));
        // The pattern's case is ignored; verifyCertificate lowercases the host.
        assertTrue(VERIFIER.matchesHostnamePattern("api.example.org", "*.EXAMPLE.Org"));
        assertTrue(VERIFIER.verifyCertificate("WWW.Example.COM", cert));
        // An IP host matches only IP subjectAlt names (192.0.2.11 is there as a DNS name only).
        assertFalse(VERIFIER.verifyCertificate("192.0.2.11", cert));
        // The uppercase, uncompressed form matches the stored IPv6 name, because the host is
        // lowercased before the comparison.
        assertTrue(VERIFIER.verifyCertificate("2001:DB8:0:0:0:0:0:1", cert));

        // IP names come first and DNS names after, each in certificate order; the IPv6 name is in
        // the JDK's lowercase uncompressed form.
        assertEquals(Arrays.asList("192.0.2.10", "2001:db8:0:0:0:0:0:1",
                        "www.example.com", "*.example.org", "192.0.2.11"),
                StrictHostnameVerifier.getSubjectAltNames(cert));
    }
}
