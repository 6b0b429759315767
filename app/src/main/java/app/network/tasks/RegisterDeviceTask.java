/*
 * Registers this device for push notifications and records the success in shared preferences.
 * registerDevice chooses the guest or the signed-in endpoint through UserStatusManager and
 * enqueues the call. On success, registerCallback reads the body into registrationBody, sets the
 * "is-user-registered-notification" flag in the "user-session" preferences and notifies true. The
 * constructor does not set fcmToken; its current value is read from the public field when
 * registerDevice runs, and only guests send it.
 */
package app.network.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilatec.android.whitelabeled.retrofitinterfaces.GetUserActivitiesInterface;

import app.guest.session.UserStatusManager;
import app.navigation.StringUtils;
import app.network.ApiClient;


import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterDeviceTask extends ApiTask {
    public Context callerContext;
    public String userId;
    public String deviceId;
    public String locale;
    public String timeZone;
    public String registrationBody;

    public String fcmToken;

    public RegisterDeviceTask(Context context, String userId, String deviceId, String locale, String timeZone) {
        super(context);
        // The same context also goes to super; this copy is what the guest check below uses.
        this.callerContext = context;
        this.userId = userId;
        this.deviceId = deviceId;
        this.locale = locale;
        this.timeZone = timeZone;
    }

    public void registerDevice() {
        GetUserActivitiesInterface service = ApiClient.createService(GetUserActivitiesInterface.class, context, "");

        Call<ResponseBody> call;

        // Guests go to the anonymous devices endpoint with fcmToken. Signed-in users go to the
        // plain devices endpoint with null in the token slot. Both send the app's package name.
        if (UserStatusManager.getInstance(callerContext).isGuest()) {
            call = service.registerGCM("https://notify.platform.example/notification/api/devices/anonymous",
                    fcmToken,
                    userId,
                    deviceId,
                    locale,
                    timeZone,
                    context.getPackageName());
        } else {
            call = service.registerGCM("https://notify.platform.example/notification/api/devices",
                    null,
                    userId,
                    deviceId,
                    locale,
                    timeZone,
                    context.getPackageName());
        }
        call.enqueue(registerCallback);
    }

    public Callback<ResponseBody> registerCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (StringUtils.INSTANCE.isNotEmpty(response.headers().get("X-Error-Code")) || response.errorBody() != null) {
                if (response.code() == 304)
                    notifyListener(false);
                else
                    showError(response.headers().get("X-Error"));
            } else {
                if (response.isSuccessful()) {
                    // Reading the body as a string can throw IOException. When it does, the flag
                    // is not written and the listener is never notified.
                    try {
                        if (response.body() != null)
                            registrationBody = response.body().string();
                        SharedPreferences prefs = context.getSharedPreferences("user-session", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("is-user-registered-notification", true);
                        // commit writes synchronously, so the flag is already stored when the
                        // listener hears true.
                        editor.commit();
                        notifyListener(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {

            }
            // Every failure, timeouts included, reports false.
            notifyListener(false);
        }
    };
}
