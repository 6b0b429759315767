/*
 * Keeps one socket for the whole app behind synchronized methods. connect builds it and registers
 * the connection handlers once; joinThread swaps in the single message handler and keeps the join
 * payload for rejoin; sendMessage emits or queues. A count of joined screens ties the release
 * steps together: stopListening clears the handler only when the last joiner leaves, and
 * disconnect does nothing while any joiner remains. Connection changes and errors reach the
 * current SocketConnectionListener on the main thread.
 */
package app.messaging.remote;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brilatec.android.whitelabeled.messaging.data.entities.MessageEntity;
import com.brilatec.android.whitelabeled.messaging.data.models.ThreadSocketJoinModel;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.backend.BackendUrl;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The one live connection to the messaging host (socket.io). A thread screen connects, joins its
 * thread (emit "join" {threadId | participants[], eventId, userId}) and then receives every message
 * posted to that thread as a "message" event; it sends with emit "message" (a MessageEntity). The
 * server reports a refused join or message as "error_message". Received messages are delivered on
 * the main thread. A reconnected socket is a new one to the server: the joined thread is joined again.
 * A chat screen that closes after the next one opened (Android destroys it late) leaves the
 * connection and the newer screen's thread as they are.
 */
public final class MessagingSocket {
    public static final MessagingSocket INSTANCE = new MessagingSocket();

    private static final String TAG = "MessagingSocket";
    private static final String URL = "https://messaging.brilatec.com/";

    private final Gson gson = new Gson();
    /**
     * Socket callbacks run on the client's own thread; everything handed to listeners or to
     * onMessage is posted through this handler.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Socket socket;
    private SocketConnectionListener connectionListener;
    /**
     * The last join payload; rejoin sends it again after a reconnect, and stopListening and
     * disconnect clear it.
     */
    private JSONObject joined;
    /** Chat screens that joined a thread and have not stopped listening yet. */
    private int listeners;
    /** localIds of the messages waiting in the socket's queue until it connects. */
    private final Set<String> queued = Collections.synchronizedSet(new HashSet<String>());

    private MessagingSocket() {
    }

    /**
     * Opens the connection once; a second call while connected or connecting only swaps the
     * listener.
     */
    public final synchronized void connect(SocketConnectionListener listener) {
        connectionListener = listener;
        // An existing socket is reused: only the listener changes, and a dropped socket is
        // reconnected. Its handlers were registered when it was built.
        if (socket != null) {
            if (!socket.connected()) {
                socket.connect();
            }
            return;
        }
        try {
            IO.Options options = new IO.Options();
            // forceNew gives this socket its own manager instead of sharing one for the same host;
            // reconnection makes the client retry on its own, which fires EVENT_RECONNECT.
            options.forceNew = true;
            options.reconnection = true;
            socket = IO.socket(BackendUrl.of(URL), options);
        } catch (Exception e) {
            Log.e(TAG, "connect", e);
            // If the socket cannot be built, socket stays null and the new listener receives the
            // error.
            notifyError(e.getMessage());
            return;
        }
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Once connected, the client sends what it had buffered, so no localId is waiting
                // any more and a later retry is sent again.
                queued.clear();
                notifyState(true);
            }
        });
        socket.on(Socket.EVENT_RECONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                rejoin();
            }
        });
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                notifyState(false);
            }
        });
        socket.on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                notifyError(args.length > 0 ? String.valueOf(args[0]) : null);
            }
        });
        socket.on("error_message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                notifyError(args.length > 0 ? String.valueOf(args[0]) : null);
            }
        });
        socket.connect();
    }

    /**
     * Joins the thread's room and hands every message posted there to onMessage (on the main
     * thread). Only one thread is listened to at a time: joining replaces the earlier handler.
     */
    public final synchronized void joinThread(ThreadSocketJoinModel model, final Function1<? super MessageEntity, Unit> onMessage) {
        if (socket == null) {
            // Connecting first keeps the current listener, or uses one that ignores every
            // callback.
            connect(connectionListener != null ? connectionListener : new SocketConnectionListener() {});
        }
        // Removing the old handler first keeps exactly one message handler; otherwise each join
        // would add another, and every message would reach every earlier screen.
        socket.off("message");
        socket.on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (args.length == 0 || args[0] == null) {
                    return;
                }
                final MessageEntity message = gson.fromJson(args[0].toString(), MessageEntity.class);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        onMessage.invoke(message);
                    }
                });
            }
        });
        try {
            JSONObject join = new JSONObject();
            join.put("threadId", model.threadId);
            if (model.participants != null) {
                join.put("participants", new JSONArray(model.participants));
            }
            join.put("eventId", model.eventId);
            join.put("userId", model.userId);
            // joined and listeners change only after the payload is built, so a failed build
            // leaves both as they were. A null value for a key leaves that key out, because
            // JSONObject.put with null removes the mapping.
            joined = join;
            listeners++;
            socket.emit("join", join);
        } catch (Exception e) {
            Log.e(TAG, "joinThread", e);
        }
    }

    private synchronized void rejoin() {
        if (socket != null && joined != null) {
            socket.emit("join", joined);
        }
    }

    /**
     * Sends the message as the server stores it; the stored copy comes back as a "message" event
     * with the same localId. While the socket is not connected a message is queued once: a retry
     * of one still queued adds no second copy.
     */
    public final synchronized void sendMessage(MessageEntity message) {
        // && binds tighter than ||, so the call returns if there is no socket, or if the socket is
        // not connected and this localId is already queued. A first send while disconnected is
        // recorded and still emitted, and the client buffers it until it connects.
        if (socket == null || !socket.connected() && !queued.add(message.getLocalId())) {
            return;
        }
        try {
            socket.emit("message", new JSONObject(gson.toJson(message)));
        } catch (Exception e) {
            Log.e(TAG, "sendMessage", e);
        }
    }

    public final synchronized boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Stops delivering messages of the joined thread, unless a newer screen joined since; the
     * connection stays open.
     */
    public final synchronized void stopListening() {
        // With two joined screens, the first stop lowers the count to 1 and returns, leaving the
        // newer screen's handler; the next stop lowers it to 0 and removes the handler. A count
        // already at 0 is not lowered further.
        if (listeners > 0 && --listeners > 0) {
            return;
        }
        if (socket != null) {
            socket.off("message");
        }
        joined = null;
    }

    /** Closes the connection once no chat screen listens any more. */
    public final synchronized void disconnect() {
        if (listeners > 0) {
            return;
        }
        if (socket != null) {
            // off() drops every handler before the disconnect, so a late callback from this socket
            // reaches nothing; the next connect builds a new socket and registers the handlers
            // again.
            socket.off();
            socket.disconnect();
            socket = null;
        }
        joined = null;
        queued.clear();
        connectionListener = null;
    }

    private void notifyState(final boolean connected) {
        // The listener is read once and captured, so the runnable calls the listener that was
        // current when the event came, even if disconnect clears the field before the runnable
        // runs.
        final SocketConnectionListener l = connectionListener;
        if (l != null) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (connected) {
                        l.onConnected();
                    } else {
                        l.onDisconnected();
                    }
                }
            });
        }
    }

    private void notifyError(final String message) {
        final SocketConnectionListener l = connectionListener;
        if (l != null) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(message);
                }
            });
        }
    }
}
