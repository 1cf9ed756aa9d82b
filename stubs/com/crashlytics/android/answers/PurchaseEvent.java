// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): PurchaseEvent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends PredefinedEvent<PurchaseEvent> {
    /**
     * The SDK stores the price as long micros, 0.99 as 990000; here the BigDecimal stays.
     */
    public PurchaseEvent putItemPrice(BigDecimal value) {
        return put("itemPrice", value);
    }

    public PurchaseEvent putCurrency(Currency value) {
        return put("currency", value == null ? null : value.getCurrencyCode());
    }

    public PurchaseEvent putItemName(String value) {
        return put("itemName", value);
    }

    public PurchaseEvent putItemType(String value) {
        return put("itemType", value);
    }

    public PurchaseEvent putItemId(String value) {
        return put("itemId", value);
    }

    public PurchaseEvent putSuccess(boolean value) {
        return put("success", value);
    }
}
