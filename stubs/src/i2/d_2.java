/* Stand-in for a type of the ads SDK that app.ads.listener names; the SDK is not served here. */
package i2;

public interface d_2 {
}
