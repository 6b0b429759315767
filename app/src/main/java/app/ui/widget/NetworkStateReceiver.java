/*
 * On each broadcast, asks StringUtils.notifier whether the device is online and posts "Online" or
 * "Offline" to the networkState LiveData for observers. The Companion exposes the same two label
 * strings.
 */
package app.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.arch.lifecycle.MutableLiveData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateReceiver extends BroadcastReceiver {

	public static final Companion companion = new Companion(null);

	public MutableLiveData<String> networkState = new MutableLiveData<>();

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null context throws through the Kotlin null check before any value is posted.
		if (context == null) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			throw null;
		}
		if (app.navigation.StringUtils.notifier.isOnline(context)) {
			networkState.setValue(onlineLabel);
		} else {
			networkState.setValue(offlineLabel);
		}
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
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
