// Stand-in for the ad SDK com.castor_digital.ad_share (not served by any registry): the error of an
// ad that failed to load or to show.
package com.castor_digital.ad_share.ex;

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
