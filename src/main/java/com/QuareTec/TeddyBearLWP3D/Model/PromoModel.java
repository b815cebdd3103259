package com.QuareTec.TeddyBearLWP3D.Model;

/**
 * An app listed by GetMoreApp: its package, display name and icon key ("pic1", or a
 * remote-config key holding the icon's URL).
 */
public class PromoModel {
    private String packageName;
    private String name;
    private String icon;

    public PromoModel(String packageName, String name, String icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    /**
     * The key as given, "pic1" or a remote-config key; nothing resolves it here.
     */
    public String getIcon() {
        return icon;
    }
}
