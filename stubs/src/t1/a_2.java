/* Stand-in for a type of the ads SDK that app.ads.listener names; the SDK is not served here. */
package t1;

public interface a_2 {
}
