// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): StartCheckoutEvent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class StartCheckoutEvent extends PredefinedEvent<StartCheckoutEvent> {
    /**
     * The SDK stores long micros; here the BigDecimal stays.
     */
    public StartCheckoutEvent putTotalPrice(BigDecimal value) {
        return put("totalPrice", value);
    }

    public StartCheckoutEvent putItemCount(int value) {
        return put("itemCount", value);
    }

    public StartCheckoutEvent putCurrency(Currency value) {
        return put("currency", value == null ? null : value.getCurrencyCode());
    }
}
