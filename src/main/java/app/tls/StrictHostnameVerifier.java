package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

/**
 * 호스트 이름이 인증서의 subjectAlt 이름과 대응되는지 확인.
 */
public final class StrictHostnameVerifier implements HostnameVerifier {

    /**
     * The verifier holds no state, so one shared instance is enough. The private constructor keeps
     * it the only one.
     */
    public static final StrictHostnameVerifier INSTANCE = new StrictHostnameVerifier();

    private StrictHostnameVerifier() {}

    /**
     * 주어진 X.509 인증서에서 subjectAlt IP 주소와 DNS 이름을 얻음.
     *
     * @param x509 X.509 인증서
     * @return subjectAlt 호스트 이름의 리스트
     */
    public static List<String> getSubjectAltNames(X509Certificate x509) {
        // 7: iPAddress, 2: dNSName
        final List<String> ipAddresses = getSubjectAltNamesOfType(x509, 7);
        final List<String> dnsNames = getSubjectAltNamesOfType(x509, 2);
        // IP addresses come before DNS names in the returned list.
        final List<String> subjectAltNames = new ArrayList<String>(ipAddresses.size() + dnsNames.size());
        subjectAltNames.addAll(ipAddresses);
        subjectAltNames.addAll(dnsNames);
        return subjectAltNames;
    }

    private static List<String> getSubjectAltNamesOfType(
            X509Certificate certificate,
            int type) {

        final List<String> names = new ArrayList<String>();
        try {
            // This returns null when the certificate has no subjectAlt extension. Each entry is a
            // list of [Integer type, value].
            Collection<List<?>> matched = certificate.getSubjectAlternativeNames();
            if (matched == null) {
                return Collections.emptyList();
            }
            for (List<?> p : matched) {
                if (p != null && p.size() >= 2) {
                    Integer typeValue = (Integer) p.get(0);
                    if (typeValue != null && typeValue == type) {
                        // The value is cast only after the type matches 2 or 7, whose values are
                        // Strings. Other types may carry byte arrays.
                        String value = (String) p.get(1);
                        if (value != null) {
                            names.add(value);
                        }
                    }
                }
            }
        } catch (CertificateParsingException ignore) {
            // 분석할 적절한 subjectAlts가 없는 경우 빈 리스트가 반환됨.
            return Collections.emptyList();
        }
        return names;
    }

    /**
     * 호스트 이름가 대응 DNS subjectAlt이름과 대응되는지 확인.
     *
     * @param hostname 인증서와 대응시킬 호스트 이름
     * @param certificate 호스트 이름와 대응되는 대상 인증서
     * @return 대응 DNS 이름이 하나라도 호스트 이름과 대응되는 경우 <code>true</code>
     */
    private boolean verifyDnsName(String hostname, X509Certificate certificate) {

        // DNS 대체 이름으로 검색함.
        hostname = hostname.toLowerCase(Locale.US);
        // Locale.US keeps lowercasing the same under any device locale, so a Turkish locale cannot
        // change 'I'. The pattern is lowercased inside matchesHostnamePattern.
        List<String> subjectAlts = getSubjectAltNamesOfType(certificate, 2);
        for (String cn : subjectAlts) {
            if (matchesHostnamePattern(hostname, cn)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 호스트 이름이 대응 IP subjectAlt한 이름과 일치하는지 확인.
     *
     * @param hostname IP 주소로 인증서와 대응시킬 호스트 이름
     * @param certificate 호스트 이름와 대응되는 대상 인증서
     * @return 대응 IP 이름이 하나라도 호스트 이름과 대응되는 경우 <code>true</code>
     */
    private boolean verifyIpAddress(String hostname, X509Certificate certificate) {
        final List<String> names = getSubjectAltNamesOfType(certificate, 7);

        for (int i = 0, size = names.size(); i < size; i++) {
            final String cn = names.get(i);
            if (hostname.equalsIgnoreCase(cn)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 호스트 이름이 인증서의 subjectAlt 이름 중 하나와 대응되는지 확인.
     *
     * @param hostname 인증서와 대응시킬 호스트 이름
     * @param certificate 인증서 보유 정보
     * @return 대응 호스트 이름이 있는 경우 <code>true</code>.
     */
    public boolean verifyCertificate(String hostname, X509Certificate certificate) {

        // IP 주소이면 IP subjectAlt 이름과, 아니면 DNS subjectAlt 이름과 비교
        if (Util.verifyAsIpAddress(hostname)) {
          return verifyIpAddress(hostname, certificate);
        }

        return verifyDnsName(hostname, certificate);
    }

    /**
     * 서버 호스트 이름이 DNS 이름 패턴과 대응되는지 확인. 패턴에는 와일드카드를 쓸 수 있음.
     *
     * <p>아래 규칙이 검증됨:</p>
     * <ul>
     * <li>와일드카드는 첫 번째 레이블에서만 나타날 수 있음.</li>
     * <li>다른 레이블은 와일드카드를 포함할 수 없음.</li>
     * <li>와일드카드는 "*.oracle.com"이나 "*.com"과 같이 정확히 하나의 서브도메인에만 대응되어야 함.</li>
     * <li>와일드카드는 연속된 서브도메인에는 대응될 수 없음.</li>
     * <li>와일드카드는 부분적으로만 사용되면 안 됨. 이는 "ora*.example.com"과 같은 서브도메인에 대한 동작을 의미.</li>
     * </ul>
     *
     * @param hostname 확인할 호스트의 이름
     *
     * @param pattern 호스트 이름에 대응되는지 확인할 도메인. 패턴은 와일드카드("*")를 포함할 수 있음.
     * @return 패턴이 호스트와 대응되면 <code>true</code>, 아니면 <code>false</code>.
     *
     */
    public boolean matchesHostnamePattern(String hostname, String pattern) {
        // A single trailing dot (an absolute name) is allowed, but a trailing ".." is rejected.
        if (hostname == null || hostname.length() == 0 ||
                hostname.startsWith(".") || hostname.endsWith("..")) {
            return false;
        }
        if (pattern == null || pattern.length() == 0) {
            return false;
        }
        if (pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        // 두 문자열에 "." 추가.
        // 이렇게 하면 패턴이 도메인 전체 또는 서브도메인 끝에만 대응됨.
        if(! hostname.endsWith(".")) {
            hostname += '.';
        }
        if(! pattern.endsWith(".")) {
            pattern += '.';
        }
        // Only the pattern is lowercased here. Callers must pass a lowercase hostname, as
        // verifyDnsName does, or uppercase letters never match.
        pattern = pattern.toLowerCase(Locale.US);

        if (! pattern.contains("*")) {
            // 와일드카드가 포함되어 있지 않으므로 문자열 동등 여부만 확인.
            return hostname.equals(pattern);
        }

        // 다음 조건에서만 와일드카드를 허용함:
        // *.domain.tld, *.sub.domain.tld, ...
        if(! pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }

        // 호스트 이름이 패턴보다 짧으면 대응될 수 없음.
        if (hostname.length() < pattern.length()) {
            return false;
        }
        // A pattern of just "*" becomes "*.". Its suffix "." would otherwise match any
        // single-label host.
        if ("*.".equals(pattern)) {
            return false;
        }
        // 패턴의 *를 접미어로 대체하고, 이 접미어가 실제로 대상 도메인의 일부인지 확인.
        final String suffix = pattern.substring(1);
        if (! hostname.endsWith(suffix)) {
            return false;
        }

        // 와일드카드는 하나의 레이블에만 대응되므로 접미어 앞부분에 '.'이 없어야 함.
        final int suffixStartIndexInHostname = hostname.length() - suffix.length();
        if (suffixStartIndexInHostname <= 0) {
            return true;
        }
        final int lastDotIndexInPrefix = hostname.lastIndexOf('.', suffixStartIndexInHostname - 1);
        if (lastDotIndexInPrefix != -1) {
            return false;
        }

        // 위 조건을 모두 만족하면 대상 도메인의 접미어가 패턴의 접미어와 대응되므로
        // 이 대상 도메인과 이 텍스트의 패턴과 일치한다고 간주해도 됨.
        return true;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            final Certificate[] certs = session.getPeerCertificates();
            // Index 0 is the peer's own certificate. If the peer is unverified,
            // getPeerCertificates throws SSLPeerUnverifiedException, an SSLException, and the
            // result is false.
            final X509Certificate x509 = (X509Certificate) certs[0];
            return verifyCertificate(host, x509);
        } catch (final SSLException ex) {
            return false;
        }
    }
}
