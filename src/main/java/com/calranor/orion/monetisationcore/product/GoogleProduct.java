/*
 * Flattens a Google Play Billing ProductDetails into public final fields and turns them into a
 * JSONObject. The constructor takes one of two paths, chosen by product type. One path reads the
 * one-time purchase offer. The other reads the first subscription offer, whose first two pricing
 * phases become an intro price and a recurring price. Fields a path does not use are set to empty
 * strings or zero, so every field has a value. toJson copies every field except the raw
 * ProductDetails, and each key matches its field name.
 */
package com.calranor.orion.monetisationcore.product;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringLookup;

public class GoogleProduct implements IProduct {
    /**
     * The ProductDetails object as it was passed in, which toJson leaves out.
     */
    public final ProductDetails productDetails;
    public final String type;
    public final String sku;
    public final String title;
    public final String description;
    public final String price;
    public final long priceAmountMicros;
    /**
     * Major currency units derived from priceAmountMicros, for example 4_990_000 becomes 4.99.
     */
    public final double priceDecimal;
    public final String priceCurrencyCode;
    public final String offerToken;
    /**
     * The offer's tags joined into one string with a looked-up separator. It is empty for the
     * one-time path or when the offer has no tags.
     */
    public final String offerTags;
    public final String billingPeriod;
    public final int billingCycleCount;
    public final int recurrenceMode;
    public final String introPrice;
    public final long introPriceAmountMicros;
    public final String introPriceCurrencyCode;
    public final String introBillingPeriod;
    public final int introBillingCycleCount;
    public final int introRecurrenceMode;

    public GoogleProduct(ProductDetails pd) {
        productDetails = pd;
        type = pd.getProductType();
        sku = pd.getProductId();
        title = pd.getTitle();
        description = pd.getDescription();
        // When the type equals the looked-up string, prices come from the one-time offer details.
        // Any other type is read as a subscription.
        if (type.equals(StringLookup.lookup(6272))) {
            price = pd.getOneTimePurchaseOfferDetails().getFormattedPrice();
            priceAmountMicros = pd.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            priceCurrencyCode = pd.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            priceDecimal = priceAmountMicros / 1_000_000.0;
            // The one-time path has no offer, billing or intro data, so these get empty or zero
            // values.
            offerToken = "";
            offerTags = "";
            billingPeriod = "";
            billingCycleCount = 0;
            recurrenceMode = 0;
            introPrice = "";
            introPriceAmountMicros = 0L;
            introPriceCurrencyCode = "";
            introBillingPeriod = "";
            introBillingCycleCount = 0;
            introRecurrenceMode = 0;
        }
        else {
            // Only the first subscription offer is read, so the list must hold at least one offer.
            // Any later offers are ignored.
            ProductDetails.SubscriptionOfferDetails offer = pd.getSubscriptionOfferDetails().get(0);
            {
                StringBuilder offerTagsAsString = new StringBuilder();
                for (String tag: offer.getOfferTags()) {
                    // The separator goes before every tag but the first, so tags a and b give a,
                    // then the separator, then b.
                    if (offerTagsAsString.length() > 0) {
                        offerTagsAsString.append(StringLookup.lookup(1205));
                    }
                    offerTagsAsString.append(tag);
                }
                offerTags = offerTagsAsString.toString();
            }
            offerToken = offer.getOfferToken();
            List<ProductDetails.PricingPhase> pricingPhases = offer.getPricingPhases().getPricingPhaseList();
            // By default, index 0 is the recurring phase and index 1, if present, is the intro.
            // Phases past index 1 are ignored.
            ProductDetails.PricingPhase finalPhase = pricingPhases.get(0);
            ProductDetails.PricingPhase introPhase = null;
            if (pricingPhases.size() > 1) {
                introPhase = pricingPhases.get(1);
                // The swap happens only when phase 1 costs strictly more. Phases of 0 and
                // 4_990_000 micros give an intro of 0 and a price of 4.99. With equal prices, no
                // swap happens and index 1 stays as the intro.
                if (introPhase.getPriceAmountMicros() > finalPhase.getPriceAmountMicros()) {
                    // The cheaper phase is treated as the intro phase
                    finalPhase = pricingPhases.get(1);
                    introPhase = pricingPhases.get(0);
                }
            }
            price = finalPhase.getFormattedPrice();
            priceAmountMicros = finalPhase.getPriceAmountMicros();
            priceCurrencyCode = finalPhase.getPriceCurrencyCode();
            priceDecimal = priceAmountMicros / 1_000_000.0;
            billingPeriod = finalPhase.getBillingPeriod();
            billingCycleCount = finalPhase.getBillingCycleCount();
            recurrenceMode = finalPhase.getRecurrenceMode();
            // With a single phase there is no intro, so every intro field falls back to an empty
            // string or zero.
            introPrice = (introPhase == null) ? "" : introPhase.getFormattedPrice();
            introPriceAmountMicros = (introPhase == null) ? 0 : introPhase.getPriceAmountMicros();
            introPriceCurrencyCode = (introPhase == null) ? "" : introPhase.getPriceCurrencyCode();
            introBillingPeriod = (introPhase == null) ? "" : introPhase.getBillingPeriod();
            introBillingCycleCount = (introPhase == null) ? 0 : introPhase.getBillingCycleCount();
            introRecurrenceMode = (introPhase == null) ? 0 : introPhase.getRecurrenceMode();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // If put throws, the stack trace is printed and the object is returned holding only the
        // keys added before the failure.
        try {
            json.put("type", type);
            json.put("sku", sku);
            json.put("title", title);
            json.put("description", description);
            json.put("price", price);
            json.put("priceAmountMicros", priceAmountMicros);
            json.put("priceCurrencyCode", priceCurrencyCode);
            json.put("offerToken", offerToken);
            json.put("offerTags", offerTags);
            json.put("billingPeriod", billingPeriod);
            json.put("billingCycleCount", billingCycleCount);
            json.put("recurrenceMode", recurrenceMode);
            json.put("introPrice", introPrice);
            json.put("introPriceAmountMicros", introPriceAmountMicros);
            json.put("introPriceCurrencyCode", introPriceCurrencyCode);
            json.put("introBillingPeriod", introBillingPeriod);
            json.put("introBillingCycleCount", introBillingCycleCount);
            json.put("introRecurrenceMode", introRecurrenceMode);
            json.put("priceDecimal", priceDecimal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
