// Stand-in for the consent SDK's ConsentFormListener: hears the choice made on the consent form.
package com.google.ads.consent;

public interface ConsentFormListener {
    void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree);
}
