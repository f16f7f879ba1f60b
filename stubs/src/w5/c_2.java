/*
 * Stand-in for the networking library helper that StrictHostnameVerifier calls, which is not
 * served here. A working replacement: it tells whether a host is an IP address literal.
 */
package w5;

public class c_2 {

    /** True when host is an IPv4 or IPv6 address literal. */
    public static boolean F(String host) {
        return isIpv4(host) || isIpv6(host);
    }

    private static boolean isIpv4(String host) {
        String[] parts = host.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (!part.matches("[0-9]{1,3}") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    private static boolean isIpv6(String host) {
        int compressed = host.indexOf("::");
        if (!host.contains(":") || compressed != host.lastIndexOf("::") || host.contains(":::")
                || (host.startsWith(":") && compressed != 0)
                || (host.endsWith(":") && compressed != host.length() - 2)) {
            return false;
        }
        String[] groups = host.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (group.isEmpty()) {
                continue;
            }
            if (i == groups.length - 1 && group.contains(".")) {
                if (!isIpv4(group)) {
                    return false;
                }
                count += 2;
            } else if (group.matches("[0-9a-fA-F]{1,4}")) {
                count++;
            } else {
                return false;
            }
        }
        return compressed >= 0 ? count < 8 : count == 8;
    }
}
