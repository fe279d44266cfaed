// Stand-in for the in-app billing library, whose store is not here: nothing is ever purchased.
package com.anjlab.android.iab.v3;

import android.content.Context;

public class BillingProcessor {
	/**
	 * Ignores the context and binds to no billing service, unlike the library's processor.
	 */
	public BillingProcessor(Context context) {
	}

	public boolean isPurchased(String productId) {
		return false;
	}
}
