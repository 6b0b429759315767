/*
 * Fetches one page of partner levels for an event and can store them locally. load names the
 * request, sends it with the stored ETag and hands the reply to levelsCallback. The callback marks
 * each level with eventId and, when persist is set, saves the list through saveAll. loadLocalLevel
 * and loadLocalLevels read stored levels back, by id or by the same eventId the callback wrote.
 */
package app.network.tasks;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.PartnerLevel;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.ApiClient;
import app.navigation.StringUtils;
import app.support.ViewInflater;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerLevelsSync extends ApiTask {

    public ArrayList<PartnerLevel> levels;
    public String eventId;
    public int pageSize = 50;
    public int page = 1;

    public PartnerLevelsSync(Context context, String eventId, int page){
        super(context);
        this.eventId = eventId;
        this.page = page;
    }

    public void load(){
       // Set before loadEtag runs, so that call sees this event and page; event "42" and page 3
       // give "42/partnerlevels3".
       apiName = eventId + "/partnerlevels" + page;
       GetEventsInterface request = ApiClient.createService(GetEventsInterface.class, context, loadEtag());
       request.getPartnersLevels(eventId, page, pageSize).enqueue(levelsCallback);
    }

    public Callback<List<PartnerLevel>> levelsCallback = new Callback<List<PartnerLevel>>() {
        @Override
        public void onFailure(Call<List<PartnerLevel>> call, Throwable t) {

            boolean timeout = t instanceof SocketTimeoutException;

            notifyListener(false);

        }

        @Override
        public void onResponse(Call<List<PartnerLevel>> call, Response<List<PartnerLevel>> response) {

            saveEtag(response.headers().get("ETag"));

            if(ViewInflater.hasErrorHeader(response, "X-Error-Code", StringUtils.errors) || response.errorBody() != null) {

                if(response.code() == 304) notifyListener(false);
                else showError(response.headers().get("X-Error"));

            } else {

                if(response.isSuccessful()) {

                    levels = new ArrayList<>(response.body());

                    for (PartnerLevel level : levels) {
                        // The eventId is written onto every level so that loadLocalLevels, which
                        // filters on it, finds them after saving.
                        level.setEventId(eventId);
                    }

                    if(persist && levels.size() > 0)
                        saveAll(levels);


                    notifyListener(true);
                }
            }

        }
    };

    public PartnerLevel loadLocalLevel(String levelId){
        Realm realm = ((BrilatecApplication)context.getApplicationContext()).getRealm();
        // checkIfValid throws when the Realm is already closed, before any query is built.
        realm.checkIfValid();
        RealmQuery query = realm.where(PartnerLevel.class);
        query.equalTo("id", levelId);
        // Returns the first level whose id matches, or null when none is stored.
        return (PartnerLevel) query.findFirst();
    }

    /**
     * Copies every stored level of this eventId into a new list; with no matches the list is empty
     * rather than null.
     */
    public ArrayList<PartnerLevel> loadLocalLevels(){

        Realm bgRealm = ((BrilatecApplication)context.getApplicationContext()).getRealm();
        RealmQuery query = bgRealm.where(PartnerLevel.class);
        query.equalTo("eventId", eventId);

        RealmResults q = query.findAll();

        ArrayList<PartnerLevel> temp = new ArrayList<>();

        if(q != null && q.size() > 0){

            for(Object pal:q){
                temp.add((PartnerLevel)pal);
            }
        }

        return temp;

    }
}
