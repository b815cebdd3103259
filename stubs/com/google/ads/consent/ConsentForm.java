// Stand-in for the consent SDK's ConsentForm: a plain dialog offering personalised ads,
// non-personalised ads or ad-free. An ads choice is stored; ad-free stores nothing.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;

    public ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows at once, with no load step; the real form must be loaded and report
     * onConsentFormLoaded before show works.
     */
    public void show() {
        String[] items = {"Personalised ads", "Non-personalised ads", "Ad-free"};
        new AlertDialog.Builder(context).setTitle("Ads")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentInformation info = ConsentInformation.getInstance(context);
                        if (which == 2) {
                            listener.onConsentFormClosed(info.getConsentStatus(), true);
                            return;
                        }
                        ConsentStatus status = which == 0 ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED;
                        info.setConsentStatus(status);
                        listener.onConsentFormClosed(status, false);
                    }
                }).show();
    }
}
