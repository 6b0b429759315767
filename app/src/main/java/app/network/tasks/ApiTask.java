package app.network.tasks;

import android.content.Context;
import android.widget.Toast;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.ETag;

import app.navigation.StringUtils;

import g.a.a.a.callback.TaskCallback;
import app.util.ViewInflater;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import app.data.realm.x2;

/**
 * Base class for Retrofit tasks: holds the listener, the optional Realm cache and an ETag keyed by
 * apiName.
 */
public abstract class ApiTask
{
    public Context context;
    public TaskCallback listener;
    public String apiName;
    public boolean persist;

    public ApiTask(Context context)
    {
        this.context = context;
    }

    /**
     * Setting and notifying are synchronized, so a listener swapped during a callback is never
     * half-seen.
     */
    public synchronized void setListener(TaskCallback l)
    {
        listener = l;
    }

    /**
     * ETags are stored only when persist is set; without it, loadEtag keeps returning the old
     * value or empty.
     */
    public void saveEtag(String etag)
    {
        if (persist)
        {
            Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
            realm.j();
            // Stored under apiName, which must be set before the response arrives or the key is
            // null.
            realm.c(new ETag(apiName, etag));
            realm.l();
        }
    }

    public synchronized void notifyListener(boolean success)
    {
        if (listener != null)
        {
            listener.TaskCallBack(success);
        }
    }

    public void showError(String msg)
    {
        if (StringUtils.notifier.isNotEmpty(msg))
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        notifyListener(false);
    }

    /**
     * Writes every item in a single transaction; an empty list opens and commits a transaction
     * with nothing in it.
     */
    public void saveAll(List<? extends x2> list)
    {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        realm.j();
        for (int i = 0; i < list.size(); i++)
            realm.c(list.get(i));
        realm.l();
    }

    public String loadEtag()
    {
        // Returns an empty string when no ETag is stored for this apiName.
        String etag = "";
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery e = ViewInflater.where(realm, realm, ETag.class);
        e.a("api", apiName);
        ETag query = (ETag) e.b();
        if (query != null)
            etag = query.getEtag();
        return etag;
    }
}
