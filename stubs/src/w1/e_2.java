/* Stand-in for a type of the ads SDK that app.ads.listener names; the SDK is not served here. */
package w1;

public interface e_2 {
}
