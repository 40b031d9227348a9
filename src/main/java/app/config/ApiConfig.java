package app.config;

import com.torvenix.resource.Provider;

/**
 * Server addresses the download engine compares against, read from the domain setting.
 */
public class ApiConfig {

    /**
     * The app's own download CDN: a URL under it (and over 30 MiB) takes the block downloader.
     * Read once from the setting DOWNLOAD_DOMAIN.
     */
    public static final String DOWNLOAD_URL_PREFIX = Provider.getValue("DOWNLOAD_DOMAIN");
}
