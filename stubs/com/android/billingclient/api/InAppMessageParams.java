// A plain stand-in for Google Play Billing (com.android.billingclient): no store behind it, nothing is ever paid.
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

public final class InAppMessageParams {
    final Set<Integer> categories = new HashSet<>();

    public @interface InAppMessageCategoryId {
        int UNKNOWN_IN_APP_MESSAGE_CATEGORY_ID = 0;
        int TRANSACTIONAL = 2;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final InAppMessageParams params = new InAppMessageParams();

        public Builder addAllInAppMessageCategoriesToShow() {
            params.categories.add(InAppMessageCategoryId.TRANSACTIONAL);
            return this;
        }

        public InAppMessageParams build() {
            return params;
        }
    }
}
