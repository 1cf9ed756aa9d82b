// Stand-in for the ad SDK com.castor_digital.ad_share (not served by any registry): loads the ad of
// one placement. Loading completes at once. The system property standin.ad.<placement> set to
// "unavailable" makes it fail with ContentUnavailableAdException, "error" with AdException;
// unset, an ad is loaded.
package com.castor_digital.ad_share.loader;

import android.app.Activity;

import com.castor_digital.ad_share.ex.AdException;
import com.castor_digital.ad_share.ex.ContentUnavailableAdException;

public class AdShareLoader {

    /** Told the outcome of a load. */
    public interface LoadListener {
        void onLoaded();

        void onLoadFailed(AdException e);
    }

    private final String placement;
    private boolean loaded;

    public AdShareLoader(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return placement;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load(Activity activity, LoadListener listener) {
        String setting = System.getProperty("standin.ad." + placement);
        if ("unavailable".equals(setting)) {
            loaded = false;
            listener.onLoadFailed(new ContentUnavailableAdException());
        } else if ("error".equals(setting)) {
            loaded = false;
            listener.onLoadFailed(new AdException("Ad failed to load"));
        } else {
            loaded = true;
            listener.onLoaded();
        }
    }

    /** Takes the loaded ad for showing; a shown ad must be loaded again. */
    public boolean consume() {
        boolean had = loaded;
        loaded = false;
        return had;
    }
}
