// Stand-in for Google's Consent SDK, which no registry here serves.
// There is no consent server: every update reports UNKNOWN.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // This calls back before returning, where the SDK answers after a network request.
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }
}
