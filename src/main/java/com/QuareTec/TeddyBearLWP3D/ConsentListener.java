package com.QuareTec.TeddyBearLWP3D;

/**
 * Told by Utils.initConsentForm how the consent form closed.
 */
public interface ConsentListener {
    /** The user chose the ad-free option. */
    void onConsentGiven();

    /** The user chose personalised or non-personalised ads; Utils.consentStatus holds which. */
    void onConsentDeclined();
}
