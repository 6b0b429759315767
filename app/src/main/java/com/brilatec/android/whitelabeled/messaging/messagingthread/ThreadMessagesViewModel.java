package com.brilatec.android.whitelabeled.messaging.messagingthread;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.messaging.data.entities.MessageEntity;
import com.brilatec.android.whitelabeled.messaging.data.models.ThreadSocketJoinModel;

import app.messaging.remote.ConnectionState;
import app.messaging.remote.MessagingApiClient;
import app.messaging.remote.MessagingSocket;
import app.messaging.remote.ResponseBodyMapper;
import app.messaging.remote.SocketConnectionListener;
import app.messaging.remote.ThreadMessagesRepository;
import app.messaging.remote.ThreadMessagesResponseHandler;
import app.messaging.thread.ThreadMessagesRxViewModel;
import app.navigation.StringUtils;
import app.resources.LoadState;
import app.resources.Resource;
import app.timepicker.ServerException;

import java.util.List;

import l0.a.b.n;
import l0.a.b.t;

import o0.c.w;

import q0.m;
import q0.r.a.b;
import q0.r.b.i;
import q0.r.b.j;

/**
 * Loads a thread's messages over HTTP and sends and receives live messages through the shared
 * MessagingSocket.
 */
public final class ThreadMessagesViewModel extends t {

    public final MessagingApiClient threadSocket;
    public final ThreadMessagesRxViewModel messagesUseCase;

    public final n<MessageEntity> messages = new n<>();
    public final n<MessageEntity> getMessages() {
        return this.messages;
    }

    public final n<Resource<ConnectionState, String>> errorState = new n<>();
    public final n<Resource<ConnectionState, String>> getErrors() {
        return this.errorState;
    }

    public final n<Resource<LoadState, List<MessageEntity>>> messagesState = new n<>();
    public final n<Resource<LoadState, List<MessageEntity>>> getMessagesState() {
        return this.messagesState;
    }

    /**
     * Clearing the model disconnects the shared socket and disposes every pending load.
     */
    @Override
    public void a() {
        this.disconnectSocket();
        this.messagesUseCase.disposables.a();
    }


    public final void joinThreadSocket(ThreadSocketJoinModel threadSocketJoinModel) {
        if (threadSocketJoinModel == null) {
            i.a("threadSocketJoinModel");
            throw null;
        }
        // Received messages go to onMessageReceived, which puts them in messages.
        MessagingSocket.INSTANCE.joinThread(threadSocketJoinModel, onMessageReceived);
    }

    /**
     * Even with no network it still sends the request after posting NETWORK_ERROR; the result or
     * error then replaces that state.
     */
    public final void loadMessages(String threadId, String[] participants, String messageId, String eventId) {

        if(!StringUtils.Companion.isNetworkAvailable(BrilatecApplication.instance)) {
            messagesState.b(new Resource(LoadState.NETWORK_ERROR, null, null));
        } else
            messagesState.b(new Resource(LoadState.LOADING, null, null));

        // Disposes earlier loads first, so a slower old response cannot overwrite the state of
        // this load.
        this.messagesUseCase.disposables.a();

        final ThreadMessagesRxViewModel useCase = messagesUseCase;

        ThreadMessagesRepository.Impl repo = (ThreadMessagesRepository.Impl)useCase.repo;


        // The response passes through ThreadMessagesResponseHandler and then ResponseBodyMapper,
        // which yields the body.
        w  rep = repo.apiClient.api.getThreadMessages(threadId, participants, messageId, eventId)
                .b(new ThreadMessagesResponseHandler(repo)).a(ResponseBodyMapper.INSTANCE);

        i.a(rep, "apiClient\n              \u2026       .map { it.body() }");

        // Works on the io scheduler and delivers on the ui scheduler, so the state updates below
        // run on the ui thread.
        w observable = rep.b(useCase.ioThread).a(useCase.uiThread);

        o0.c.c0.b subscription = observable.b(new o0.c.e0.f() {
                    @Override
                    public void a(Object o) {
                        List list = (List)o;
                            messagesState.b(new Resource(LoadState.DATA, list, (String)null));
                    }
                }).a(new o0.c.e0.f() {
                    @Override
                    public void a(Object o) {
                         Throwable it = (Throwable)o;
                        // Server errors use their own errorMessage; any other failure also ends as
                        // SERVER_ERROR, with the throwable's message.
                        if(it instanceof ServerException) {
                            messagesState.b(new Resource(LoadState.SERVER_ERROR, null, ((ServerException)it).errorMessage));

                        } else {
                            messagesState.b(new Resource(LoadState.SERVER_ERROR, null, it.getMessage()));
                        }
                    }
                }).e();
        i.a(subscription, "threadMessagesUsecase.ge\u2026            }.subscribe()");

        // Kept so the next load or a cleared model can dispose it.
        useCase.addDisposable(subscription);
    }

    public final void startSocket() {
        MessagingSocket.INSTANCE.connect(new SocketConnectionListener() {});
    }

    public final void disconnectSocket() {
        MessagingSocket.INSTANCE.disconnect();
    }

    public final void sendMessage(MessageEntity threadMessageModel) {
        if (threadMessageModel == null) {
            i.a("threadMessageModel");
            throw null;
        }
        MessagingSocket.INSTANCE.sendMessage(threadMessageModel);
    }

    public final void stopListening() {
        MessagingSocket.INSTANCE.stopListening();
    }

    /**
     * onMessageReceived is assigned here in the constructor; joinThreadSocket uses it and sees the
     * handler because it runs only after construction.
     */
    public ThreadMessagesViewModel() {
        threadSocket = MessagingApiClient.Companion.getInstance(BrilatecApplication.instance);
        messagesUseCase = new ThreadMessagesRxViewModel(ThreadMessagesRepository.Impl.Companion.getInstance(threadSocket));

        class MessageReceivedHandler extends j implements b {
            MessageReceivedHandler() {
                super(1);
            }

            @Override
            public Object a(Object obj) {
                MessageEntity it = (MessageEntity)obj;

                if (it == null) {
                    i.a("it");
                    throw null;
                }
                // Puts each incoming message straight into messages, so an observer that falls
                // behind may see only the latest one.
                ThreadMessagesViewModel.this.getMessages().a(it);
                return m.a;
            }
        }

        this.onMessageReceived = new MessageReceivedHandler();
    }

    public final b<MessageEntity, m> onMessageReceived;
}
