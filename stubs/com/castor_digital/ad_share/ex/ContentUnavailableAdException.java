// Stand-in for the ad SDK com.castor_digital.ad_share (not served by any registry): no ad is
// available for the placement just now.
package com.castor_digital.ad_share.ex;

public class ContentUnavailableAdException extends AdException {
    public ContentUnavailableAdException() {
        super(null);
    }
}
