/*
 * Base for the Retrofit-backed tasks. It holds the Context, the listener, the apiName key and a
 * persist switch that must be set before a subclass callback runs. Subclass callbacks use
 * saveEtag, saveAll and loadEtag to keep ETags and fetched objects in the application's Realm
 * database. They finish through notifyListener or showError.
 */
package app.network.tasks;

import android.content.Context;
import android.widget.Toast;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.ETag;

import app.navigation.StringUtils;

import g.a.a.a.callback.TaskCallback;
import app.support.ViewInflater;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmObject;

public abstract class ApiTask
{
    public Context context;
    public TaskCallback listener;
    /**
     * Key under which ETag rows are written by saveEtag and looked up by loadEtag, so both must
     * see the same value.
     */
    public String apiName;
    /**
     * When false, saveEtag writes nothing, and subclasses also check it before storing fetched
     * data.
     */
    public boolean persist;

    public ApiTask(Context context)
    {
        this.context = context;
    }

    /**
     * Synchronized with notifyListener on the task, so swapping the listener cannot interleave
     * with a callback reaching it.
     */
    public synchronized void setListener(TaskCallback l)
    {
        listener = l;
    }

    public void saveEtag(String etag)
    {
        if (persist)
        {
            Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(new ETag(apiName, etag));
            realm.commitTransaction();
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
        // A toast appears only for a non-empty message, but the listener always receives false.
        if (StringUtils.notifier.isNotEmpty(msg))
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        notifyListener(false);
    }

    /**
     * All items are written in one transaction; an empty list commits an empty transaction.
     */
    public void saveAll(List<? extends RealmObject> list)
    {
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        realm.beginTransaction();
        for (int i = 0; i < list.size(); i++)
            realm.copyToRealmOrUpdate(list.get(i));
        realm.commitTransaction();
    }

    public String loadEtag()
    {
        // Stays empty when no row exists for apiName, so the first request carries an empty tag.
        String etag = "";
        Realm realm = ((BrilatecApplication) context.getApplicationContext()).getRealm();
        RealmQuery e = realm.where(ETag.class);
        e.equalTo("api", apiName);
        ETag query = (ETag) e.findFirst();
        if (query != null)
            etag = query.getEtag();
        return etag;
    }
}
