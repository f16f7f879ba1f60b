/*
 * Eagerly created single instance whose shared image-loading options cache every image both in
 * memory and on disk.
 */
package app.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static AppConfig getInstance() {
        return instance;
    }
}
