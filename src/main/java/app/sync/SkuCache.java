/*
 * Holds SkuDetails and Purchase objects in two maps keyed by SKU string, so billing results can be
 * looked up by SKU after they arrive.
 */
package app.sync;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuCache {
    Map<String, SkuDetails>  skuDetailsMap;
    Map<String, Purchase> purchaseMap;


    public SkuCache() {
        this.skuDetailsMap = new HashMap<String, SkuDetails>();
        this.purchaseMap = new HashMap<String, Purchase>();
    }

    public void putPurchase(Purchase purchase) {
        // Keyed by the first element of getSkus(). A later purchase with the same key replaces the
        // earlier one.
        purchaseMap.put(purchase.getSkus().get(0), purchase);
    }

    public void putSkuDetails(SkuDetails detail) {
        // Keyed by getSku; a repeated SKU replaces the earlier details.
        skuDetailsMap.put(detail.getSku(), detail);
    }

    /**
     * Copies the keys, so later puts do not change a list already returned.
     */
    public List<String> getPurchasedSkus() {
        return new ArrayList<String>(purchaseMap.keySet());
    }

    /**
     * Returns the live map rather than a copy, so changes made through it change the cache.
     */
    public Map<String, SkuDetails> getSkuDetailsMap() {
        return skuDetailsMap;
    }

    public ArrayList<Purchase> getPurchases() {
        return new ArrayList<>(purchaseMap.values());
    }

    public Purchase getPurchase(String sku) {
        // Returns null when no purchase is stored under that SKU.
        return purchaseMap.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetailsMap.get(sku);
    }
}
