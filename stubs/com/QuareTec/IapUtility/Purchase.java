// Stand-in for the billing helper's Purchase: an owned item, by its SKU.
package com.QuareTec.IapUtility;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
