package app.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Publishes "Online" or "Offline" into networkState on every connectivity broadcast.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {

	public static final Companion companion = new Companion(null);

	public l0.a.b.n<String> networkState = new l0.a.b.n<>();

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null context makes i.a throw before any state is posted.
		if (context == null) {
			q0.r.b.i.a("context");
			throw null;
		}
		// A value is published even when the state has not changed.
		if (ActivityHelper.notifier.isOnline(context)) {
			networkState.b(onlineLabel);
		} else {
			networkState.b(offlineLabel);
		}
	}

	public static final class Companion {

		public Companion(q0.r.b.f marker) {
		}

		public final String getOfflineLabel() {
			return offlineLabel;
		}

		public final String getOnlineLabel() {
			return onlineLabel;
		}
	}
	private static final String onlineLabel = "Online";
	private static final String offlineLabel = "Offline";
}
