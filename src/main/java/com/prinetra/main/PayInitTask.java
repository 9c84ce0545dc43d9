/*
 * Runnable that loads the order id into the pay screen. If loading throws, it prints the trace and
 * leaves orderId as it was.
 */
package com.prinetra.main;

import com.prinetra.utils.OrderIdLoader;

class PayInitTask implements Runnable {

	@Override
	public void run() {
		try {
			activity.orderId = OrderIdLoader
					.load(activity.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	final PayActivity activity;

	PayInitTask(PayActivity activity) {
		this.activity = activity;
	}

}
