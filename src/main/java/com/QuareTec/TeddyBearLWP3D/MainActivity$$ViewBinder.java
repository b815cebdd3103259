/*
 * Connects MainActivity's layout to the activity once its content view is set. bind looks up eight
 * required views by resource id, stores two of them in the activity's public button fields, and
 * gives each view a DebouncingOnClickListener that calls the matching handler on the activity. The
 * layout passed as source must contain all eight ids, and bind must run before MainActivity
 * touches btRemoveAds or btChangeConsent. unbind only clears the two stored fields and leaves the
 * listeners on the views.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Clears only the fields that bind assigned; the six views wired only to handlers were never
     * stored, so there is nothing more to clear.
     */
    @Override public void unbind(T target) {
        target.btRemoveAds = null;
        target.btChangeConsent = null;
    }

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One view serves both a field and a handler here, so the description names both; the
        // finder uses that text when reporting the view as missing.
        view = finder.findRequiredView(source, R.id.btRemoveAds, "field 'btRemoveAds' and method 'onClickRemoveAds'");
        target.btRemoveAds = finder.castView(view, R.id.btRemoveAds, "field 'btRemoveAds'");
        // target is final so the anonymous listener can capture it; each doClick only forwards to
        // the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickRemoveAds();
            }
        });
        view = finder.findRequiredView(source, R.id.change_consent, "field 'btChangeConsent' and method 'onChangeConsentbt'");
        target.btChangeConsent = finder.castView(view, R.id.change_consent, "field 'btChangeConsent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onChangeConsentbt();
            }
        });
        // From here on the views are wired to handlers but not stored, so the activity keeps no
        // reference to them.
        view = finder.findRequiredView(source, R.id.btApply, "method 'onClickNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickNext();
            }
        });
        view = finder.findRequiredView(source, R.id.btRate, "method 'onClickRateBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickRateBt();
            }
        });
        view = finder.findRequiredView(source, R.id.overplay, "method 'onclickOverPlayBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclickOverPlayBt();
            }
        });
        view = finder.findRequiredView(source, R.id.btMore, "method 'onclickmMoreBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclickmMoreBt();
            }
        });
        view = finder.findRequiredView(source, R.id.btShareGG, "method 'onClickShareGGBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickShareGGBt();
            }
        });
        view = finder.findRequiredView(source, R.id.btSetting, "method 'onClickSettingBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClickSettingBt();
            }
        });
    }
}
