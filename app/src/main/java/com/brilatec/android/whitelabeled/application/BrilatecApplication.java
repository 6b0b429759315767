/*
 * Sets up the local Realm database, third-party SDKs, analytics super-properties and a background
 * sync service when the process starts, and holds process-wide session state in static and
 * instance fields. storeUserSession saves the user and an encrypted token, then registers for
 * push; logout unregisters push, clears the "user-session" preferences and wipes cached Realm
 * rows. The class is also its own activity-lifecycle and memory callback: activity callbacks reset
 * the static background flag, resumes route push extras to a message thread, meeting request or
 * notification screen, and unread-count or low-memory changes are passed to weakly held listeners.
 */
package com.brilatec.android.whitelabeled.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.HomeNotificationActivity;
import com.brilatec.android.whitelabeled.activities.NotificationActivity;
import com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails.MeetingRequestDetailsActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.CachedData;
import com.brilatec.android.whitelabeled.data.NotificationFeedType;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.gcm.RegistrationIntentService;
import com.brilatec.android.whitelabeled.gcm.UnRegistrationIntentService;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.notetaking.sync.SyncService;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import app.network.tasks.EmptyTask;
import app.core.base.shared.security.KeystoreTokenCipher;
import app.core.base.shared.security.LegacyTokenCipher;
import app.core.base.shared.security.TokenCipher;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import core.locale.LocaleHelper;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.util.ArrayList;

import app.data.mapping.UserMapper;

import org.json.JSONObject;

public class BrilatecApplication extends Application implements Application.ActivityLifecycleCallbacks,
		ComponentCallbacks2 {

	public static final String TAG = BrilatecApplication.class.getSimpleName();

	/**
	 * Static foreground/background flag: onTrimMemory sets it true at TRIM_MEMORY_UI_HIDDEN or
	 * higher, and any activity create, resume or destroy sets it back to false.
	 */
	public static boolean inBackground;

	/**
	 * Assigned at the start of onCreate and null before that; isMe reads it to load a string
	 * resource.
	 */
	public static BrilatecApplication instance;

	/**
	 * Configuration built in onCreate and installed as Realm's default; getRealm and
	 * clearCachedData open instances through the default rather than this field.
	 */
	public RealmConfiguration realm;
  /**
   * Static cache of the signed-in user: getLoggedInUser refills it from stored data when null, and
   * logout sets it back to null.
   */
  public static User currentUser;


	/**
	 * Weak references let an activity register without being kept alive by the application;
	 * notifyListeners prunes cleared entries as it walks the list.
	 */
	public ArrayList<WeakReference<UnreadListener>> unreadListeners = null;
	/**
	 * Pruned in the same way, but by onLowMemory instead of notifyListeners.
	 */
	public ArrayList<WeakReference<MemoryListener>> memoryListeners = new ArrayList<>();

	public interface UnreadListener {
		void onUnreadChanged();
	}

	public interface MemoryListener {
		void onMemoryTrim();
	}

	public BrilatecApplication() {
		unreadListeners = new ArrayList<>();
	}


	/**
	 * Encrypts the token before writing it under "user-token" in the "user-session" preferences.
	 * If encryption throws, no token is written, but the commit and push registration still run.
	 */
	public void storeUserSession(User user, String userToken) {
		currentUser = user;
		NetworkUtils.storeUser(user, getApplicationContext());
		Context context = getApplicationContext();
		String encryptedToken = null;
		// The token is stored encrypted; API 23+ uses a different cipher implementation
		TokenCipher cipher;
		// API 23 and above use the keystore-backed cipher, and older versions use the legacy
		// cipher built from the context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			cipher = new KeystoreTokenCipher();
		} else {
			cipher = new LegacyTokenCipher(context);
		}
		try {
			encryptedToken = cipher.encrypt(userToken);
		} catch (Exception e) {
			// Only these three exception types make the cipher reset its keys; any other failure
			// just leaves encryptedToken null.
			if (e instanceof InvalidKeyException || e instanceof IOException || e instanceof IllegalArgumentException) {
				cipher.resetKeys();
			}
			e.toString();
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit();
		if (encryptedToken != null) editor.putString("user-token", encryptedToken);
		// commit() writes synchronously, so the preferences are saved before push registration
		// starts.
		editor.commit();
		registerPushNotifications();
	}

  @Override
  public void attachBaseContext(Context base) {
    // MultiDex is installed first so later class loading in this process can reach classes outside
    // the main dex file; the base context is then wrapped with the stored locale.
    MultiDex.install(base);
    super.attachBaseContext(LocaleHelper.setLocale(base));
  }

	/**
	 * Unlike storeUserSession, this passes the raw token to NetworkUtils.saveUserToken with no
	 * cipher, and it does not register for push.
	 */
	public void setUserWithToken(User user, String userToken) {

		currentUser = user;
		NetworkUtils.storeUser(user, getApplicationContext());
		storeUserToken(userToken);
	}

	public void storeRegistrationId(String registrationId) {
		NetworkUtils.saveRegistrationId(registrationId, getApplicationContext());
	}

	/**
	 * Marks push as enabled locally, starts RegistrationIntentService with this build's event id,
	 * and asks the server to enable push, with the response going to the EmptyTask callback.
	 */
	public void registerPushNotifications() {
		NetworkUtils.setPushEnabled(true, getApplicationContext());
		Intent intent = new Intent(getApplicationContext(), RegistrationIntentService.class);
		intent.putExtra(getString(R.string.event_id), getString(R.string.whitelabeled_eventid));
		startService(intent);
		final EmptyTask emptyWebTask = new EmptyTask(getApplicationContext());
		UserMapper.createService(GetUserActivitiesInterface.class, emptyWebTask.context)
				.enablePushNotification()
				.enqueue(emptyWebTask.responseCallback);
	}

	/**
	 * Synchronized on the application object. The index only advances after a live listener is
	 * called, because a removal shifts the next entry into slot i. Example: [A, cleared, B] calls
	 * A at i=0, removes the cleared entry at i=1, then calls B, which is now at i=1, and stops at
	 * i=2.
	 */
	public final synchronized void notifyListeners() {
		if (unreadListeners == null) return;

		int i = 0;
		while (i < unreadListeners.size()) {
			WeakReference<UnreadListener> ref = unreadListeners.get(i);
			UnreadListener listener = ref.get();

			if (listener == null) {
				unreadListeners.remove(i);
				continue;
			}
			listener.onUnreadChanged();
			i++;
		}
	}


  /**
   * Falls back to stored user data only when the static cache is empty, and caches the result.
   */
  public User getLoggedInUser() {
    if (currentUser == null) {
      //Safety check incase user exists in storage
      currentUser = NetworkUtils.getUser(getApplicationContext());
    }
    return currentUser;

  }

	/**
	 * Each call opens a new instance from the default configuration, so the caller has to close
	 * it.
	 */
	public Realm getRealm() {
		return Realm.getDefaultInstance();
	}

	/**
	 * Login state comes from the stored token's validity, not from currentUser.
	 */
	public boolean isLoggedIn() {
		return StringUtils.INSTANCE.checkValidity(NetworkUtils.getUserToken(getApplicationContext()));
	}


  @Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		inBackground = false;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		inBackground = false;
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		inBackground = false;
		// Runs on every resume; the push "type" extra is removed once read, so the target screen
		// opens only once for a given intent.
		handleNotificationIntent(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the saved locale to the application's resources after a system configuration
		// change.
		LocaleHelper.setLocale(this);

		String message = "onConfigurationChanged: " + newConfig.locale.getLanguage();

	}

	/**
	 * Order matters: instance and AppConfiguration are set first, because the analytics block
	 * below reads the active configuration, and the Realm default must exist before any
	 * getDefaultInstance call.
	 */
	@SuppressLint("CheckResult")
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppConfiguration.getInstance().init();
		registerActivityLifecycleCallbacks(this);


		Realm.init(getApplicationContext());
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();

		// When the schema changes, the local database is deleted and recreated instead of
		// migrated, so stored rows are lost.
		builder.deleteRealmIfMigrationNeeded();

		realm = builder.build();

		Realm.setDefaultConfiguration(realm);


		Branch.enableDebugMode();
		Branch.getAutoInstance(this);

		// Crash reporting and Twitter login are both started through Fabric, using the key and
		// secret from Environment.
		TwitterAuthConfig authConfig = new TwitterAuthConfig(Environment.twitterKey, Environment.twitterSecret);
		Fabric.with(this, new Crashlytics(), new Twitter(authConfig));

		FacebookSdk.sdkInitialize(getApplicationContext());
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext()).build());
		final MixpanelAPI analyticsTracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
		try {
			// Uses the installed APK's last-modified time. registerSuperPropertiesOnce keeps an
			// existing value, so later launches do not overwrite it; if the package lookup fails,
			// the error is only printed.
			String filePath = getPackageManager().getApplicationInfo("com.brilatec.android.elaraby", 0).sourceDir;

			long dateTaken = new File(filePath).lastModified();
			JSONObject superProperties = new JSONObject();
			superProperties.put("First Viewed On", dateTaken/1000*60*60);


			analyticsTracker.registerSuperPropertiesOnce(superProperties);
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {

			JSONObject props = new JSONObject();
			props.put("App ID", Environment.appId);

			props.put("App Name", getString(R.string.app_name));
			// "App Type" is added only when an active configuration exists and it reports an app
			// type.
			if (AppConfiguration.getInstance().getActiveConfiguration() != null &&
					AppConfiguration.getInstance().getActiveConfiguration().getInfo().getAppType() != null) {
				props.put("App Type", AppConfiguration.getInstance().getActiveConfiguration().getInfo().getAppType());
			}

			analyticsTracker.registerSuperProperties(props);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Errors that reach RxJava's global plugin handler are consumed and dropped instead of
		// being rethrown.
		RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
		SyncService syncService = new SyncService();
		Intent syncIntent = new Intent(getApplicationContext(), SyncService.class);

		try {
			// SyncService is started only if it is not already among the running services. Any
			// exception from the check or from startService is ignored, so onCreate still
			// finishes.
			if (!isServiceRunning(syncService.getClass())) {
				startService(syncIntent);
			}
		} catch (Exception ignored) {
		}
	}

	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, and the match is done by fully
		// qualified class name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Uses the same index-advancing prune loop as notifyListeners, but without synchronization.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
			int i = 0;

			while (i < memoryListeners.size()) {
				WeakReference<MemoryListener> ref = memoryListeners.get(i);
				MemoryListener listener = ref.get();
				if (listener == null) {
					memoryListeners.remove(i);
					continue;
				}

				listener.onMemoryTrim();
				i++;
			}


	}



	@Override
	public void onTrimMemory(int level) {
		// TRIM_MEMORY_UI_HIDDEN and the higher levels mean the app's UI is no longer visible.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
			inBackground = true;
		}
		super.onTrimMemory(level);
	}


	/**
	 * Deletes every CachedData row in one transaction.
	 */
	public void clearCachedData() {
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		RealmResults<CachedData> results = realm.where(CachedData.class).findAll();
        try {
            results.deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
		// If the delete throws, the transaction is still open, so it is committed here before
		// close, because a Realm should not be closed while a transaction is open.
		if (realm.isInTransaction()) realm.commitTransaction();

		realm.close();

	}

	/**
	 * Returns whether the commit succeeded; listeners are notified either way.
	 */
	public boolean resetUnreadCount() {
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("user-session", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("unread_notifications", 0);
		boolean result =  editor.commit();
		notifyListeners();
		return result;
	}

	public void storeUserToken(String userToken) {
		NetworkUtils.saveUserToken(userToken, getApplicationContext());
	}

	/**
	 * Returns false when there is no user or the id fails the validity check; with no user it also
	 * shows a "not logged in" toast.
	 */
	public boolean isMe(String attendeeId) {
		if(currentUser != null) {
			if (StringUtils.INSTANCE.checkValidity(attendeeId)) {
				currentUser.getId();
                return attendeeId.equals(currentUser.getId());
			}
		} else {
			Toast.makeText(BrilatecApplication.this, instance.getString(R.string.not_loggedin) + "!", Toast.LENGTH_SHORT).show();
		}

		return false;
	}

	public void unregisterPush(String registrationId) {
		NetworkUtils.setPushEnabled(false, getApplicationContext());
		Intent intent = new Intent(getApplicationContext(), UnRegistrationIntentService.class);
		// The value goes under the "usertoken" extra; logout passes the stored user token here.
		intent.putExtra("usertoken", registrationId);
		startService(intent);
	}


	/**
	 * Saves the user, the token and the registration id, but does not start push registration.
	 */
	public void loginUser(User user, String usertoken, String registrationId) {
		setUserWithToken(user, usertoken);
		storeRegistrationId(registrationId);
	}

	public void setUnreadNotifications(int unread) {
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("user-session", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("unread_notifications", unread);
		edit.commit();
		notifyListeners();
	}

	public void logout() {
		// This runs first because it reads the stored token, which the preference clear below
		// would remove.
		unregisterPush(NetworkUtils.getUserToken(getApplicationContext()));
		currentUser = null;
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("user-session", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Clears everything in "user-session", including the encrypted token and the unread count.
		editor.clear();
		editor.commit();

		clearCachedData();

		LoginManager.getInstance().logOut();
		final MixpanelAPI analyticsTracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
		analyticsTracker.reset();
	}


	/**
	 * Called on every resume and reads push data from the activity's launch intent.
	 */
	public void handleNotificationIntent(Activity activity) {

		Intent intent = activity.getIntent();

		Bundle extra = intent.getExtras();
		if (null != extra) {

			try {
				String type = extra.getString("type");
				// "type" was already read into a local, so removing it from the intent stops later
				// resumes of the same activity from opening the target screen again.
				intent.removeExtra("type");
				int type_int = 0;

				for (String key : extra.keySet())
				{
					Object value = extra.get(key);
					if (value != null) {
						String.format("%s %s (%s)", key,
								value.toString(), value.getClass().getName());
					}
				}

				// A missing type becomes "0", which makes type_int 0, so the method returns and
				// nothing opens. A non-numeric value throws NumberFormatException, which the outer
				// catch prints.
				type_int = Integer.valueOf((type == null ? "0" : type));
				if (type_int <= 0) return;
				if (NotificationFeedType.fromVal(type_int) == NotificationFeedType.MESSAGE) {

					// "extras" holds a JSON string; a missing extra or missing key throws, and the
					// catch below means no screen is opened.
					JSONObject extras  = new JSONObject(extra.getString("extras"));
					String threadId = extras.getString("messageThreadId");
					String senderId = extras.getString("senderId");
					String eventId = extras.getString("eventId");
					openMessageThread(senderId, threadId, activity, eventId);
				}
				else if (NotificationFeedType.fromVal(type_int) == NotificationFeedType.ATTENDEE_MEETING_REMINDER ||
						NotificationFeedType.fromVal(type_int) == NotificationFeedType.ATTENDEE_MEETING_REQUEST) {

					JSONObject extras  = new JSONObject(extra.getString("extras"));


					// Meeting pushes nest the event's name, id and timezone offset inside an
					// "event" object, while the meeting id sits at the top level.
					JSONObject event = extras.getJSONObject("event");
					String eventName = event.getString("name");
					String eventId = event.getString("id");
					String meetingId = extras.getString("meeting_id");
					String timezone = event.getString("timezone_offset");
					openMeetingRequest(eventId, meetingId, eventName, timezone, activity);
				}
				else {
					// Every other positive type opens the notification list for the eventId found
					// in extras.
					JSONObject extras  = new JSONObject(extra.getString("extras"));
					String eventId = extras.getString("eventId");
					openNotifications(eventId, activity);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void openMessageThread(String user, String threadId, Activity activity, String eventId) {

		Intent intent = new Intent(activity, MessageThreadActivity.class);
		intent.putExtra("threadId", threadId);
		intent.putExtra("KEY_EVENT_ID", eventId);
		intent.putExtra("userId", user);
		activity.startActivity(intent);
	}


	/**
	 * The event keys come from string resources, and the meeting id uses a literal key.
	 */
	public void openMeetingRequest(String eventId, String meetingId, String eventName, String timezone,
		Activity activity) {
		Intent intent = new Intent(activity, MeetingRequestDetailsActivity.class);
		intent.putExtra(getString(R.string.event_id), eventId);
		intent.putExtra(getString(R.string.event_name), eventName);
		intent.putExtra(getString(R.string.event_timezone), timezone);
		intent.putExtra("KEY_MEETING_ID", meetingId);
		activity.startActivity(intent);
	}


	public void openNotifications(String eventId, Activity activity) {
		Intent intent = null;
		// The active configuration is not null-checked here; when called from
		// handleNotificationIntent, a failure is caught there. In "single" home mode the event id
		// is passed along, and the NotificationActivity path gets no extras.
		if (AppConfiguration.getInstance().getActiveConfiguration().getAuth().getHome().equals("single")) {
			intent = new Intent(activity, HomeNotificationActivity.class);
			 intent.putExtra(getString(R.string.event_id),  eventId);
		}
		else intent =new Intent(activity, NotificationActivity.class);

		activity.startActivity(intent);
	}

}
