/* Stand-in for an ads SDK call of MoreAppsActivity.requestAds; the SDK is not served here, and it serves no ads. */
package images;

import android.content.Context;

public class AdRequest {
    public final int limit;
    public final int offset;

    private AdRequest(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    public static class Builder {
        private int limit;
        private int offset;

        public Builder(Context context) {
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(limit, offset);
        }
    }
}
