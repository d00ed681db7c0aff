/*
 * Parses a purchase record from its JSON text into fields, and keeps the original text, the
 * signature and the item type alongside them. Every key is read with an opt lookup, so a missing
 * key leaves that field empty or zero. Only text that is not valid JSON makes the constructor
 * throw.
 */
package com.hi.tools.studio.control.center.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String orderId = "";
    String mPackageName = "";
    String productId = "";
    long purchaseTime = 0;
    int purchaseState = 0;
    String developerPayload = "";
    String token = "";
    String json = "";
    String signature = "";
    String itemType = "";

    public Purchase(String itemType, String jsonPurchaseInfo, String signatureBase64) throws JSONException {
        this.itemType = itemType;
        json = jsonPurchaseInfo;

        JSONObject o = new JSONObject(json);
        orderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        productId = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        // The "token" key wins; when it is absent the "purchaseToken" value is used, and both
        // missing gives an empty string.
        token = o.optString("token", o.optString("purchaseToken"));
        signature = signatureBase64;
    }

    public String getItemType() {
        return itemType;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + json;
    }
}
