/*
 * Maps each ThreadEntity, in order, to one ThreadModel for the threads list. When a thread has no
 * last message, the message text and sender become empty strings.
 */
package app.messaging.remote;

import com.brilatec.android.whitelabeled.messaging.data.entities.MessageEntity;
import com.brilatec.android.whitelabeled.messaging.data.entities.ThreadEntity;
import com.brilatec.android.whitelabeled.messaging.data.entities.ThreadProfile;
import com.brilatec.android.whitelabeled.messaging.data.models.ThreadModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Turns the threads the server sent into the rows of the threads list. The row shows the first
 * other participant; a thread with no message yet shows an empty last message.
 */
public final class ThreadsEntityMapper implements Function<List<ThreadEntity>, List<ThreadModel>> {
    public static final ThreadsEntityMapper INSTANCE = new ThreadsEntityMapper();

    private ThreadsEntityMapper() {
    }

    @Override
    public List<ThreadModel> apply(List<ThreadEntity> threads) {
        List<ThreadModel> models = new ArrayList<>(threads.size());
        for (ThreadEntity thread : threads) {
            MessageEntity last = thread.getLastMessage();
            List<ThreadProfile> profiles = thread.getProfiles();
            // A null or empty profile list gives a null profile id, name and image; ThreadsAdapter
            // then shows an empty name.
            ThreadProfile profile = profiles == null || profiles.isEmpty() ? null : profiles.get(0);
            // The time falls back from the last message's sentAt to updatedAt, then to createdAt,
            // then to "". A thread with no messages and no updatedAt gets its createdAt; a last
            // message whose sentAt is null gives null, with no fallback.
            String lastTime = last != null ? last.getSentAt()
                    : thread.getUpdatedAt() != null ? thread.getUpdatedAt()
                    : thread.getCreatedAt() != null ? thread.getCreatedAt() : "";
            models.add(new ThreadModel(thread.getEventId(), thread.getId(),
                    last != null ? last.getText() : "",
                    last != null ? last.getSenderId() : "",
                    lastTime,
                    profile != null ? profile.getId() : null,
                    profile != null ? profile.getName() : null,
                    profile != null ? profile.getImage() : null,
                    thread.getParticipants(), thread.getUnreadCount()));
        }
        return models;
    }
}
