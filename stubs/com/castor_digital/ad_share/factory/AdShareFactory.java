// Stand-in for the ad SDK com.castor_digital.ad_share (not served by any registry): shows the ad of
// one placement that an AdShareLoader has loaded. Showing completes at once: the ad is shown and
// closed under the request code given, with no activity round trip; a rewarded placement (video)
// reports its reward on close.
package com.castor_digital.ad_share.factory;

import android.app.Activity;

import com.castor_digital.ad_share.ex.AdException;
import com.castor_digital.ad_share.ex.ContentUnavailableAdException;
import com.castor_digital.ad_share.loader.AdShareLoader;

public class AdShareFactory {

    /** Told what happens to a shown ad. */
    public interface ShowListener {
        void onShown();

        void onClosed(boolean rewarded);

        void onShowFailed(AdException e);
    }

    private final String placement;
    private final boolean rewarded;

    public AdShareFactory(String placement, boolean rewarded) {
        this.placement = placement;
        this.rewarded = rewarded;
    }

    public String getPlacement() {
        return placement;
    }

    public void show(Activity activity, int requestCode, AdShareLoader loader, ShowListener listener) {
        if (activity == null) {
            listener.onShowFailed(new AdException("No activity to show the ad in"));
        } else if (!loader.consume()) {
            listener.onShowFailed(new ContentUnavailableAdException());
        } else {
            listener.onShown();
            listener.onClosed(rewarded);
        }
    }
}
