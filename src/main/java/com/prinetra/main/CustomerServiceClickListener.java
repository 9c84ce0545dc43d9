/*
 * Opens the customer-service page in the in-app page viewer. It picks the traditional-Chinese page
 * when the app language equals Locale.TRADITIONAL_CHINESE and the default page otherwise. Both
 * pages use the customer_call string as their title.
 */
package com.prinetra.main;

import android.view.View;

import com.prinetra.config2.AppSettings;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.Locale;

class CustomerServiceClickListener implements View.OnClickListener {
	final WL_NomalActivity activity;
	CustomerServiceClickListener(WL_NomalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppSettings.getInstance().getLanguage()
				.equals(Locale.TRADITIONAL_CHINESE)) {
			NomalActivityLauncher.openUrlPage(activity,
					"https://m.reader.example/about/ftCustomerService.htm",
					activity.getString(R.string.customer_call));
		} else {
			NomalActivityLauncher.openUrlPage(activity,
					"https://m.reader.example/about/CustomerService.htm",
					activity.getString(R.string.customer_call));
		}
	}
}
