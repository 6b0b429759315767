/*
 * Holds the state behind one conversation screen. loadMessages fetches a thread's history over
 * HTTP and reports progress and outcome through messagesState. The socket methods delegate to
 * MessagingSocket.INSTANCE, and joinThreadSocket hands it onMessageReceived, which puts each
 * incoming message into messages. When the ViewModel is cleared, it disconnects the socket and
 * cancels any load still running.
 */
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
import g.a.a.a.resource.ResourceState;
import g.a.a.a.resource.Resource;
import app.resources.error.ServerException;

import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ThreadMessagesViewModel extends ViewModel {

    public final MessagingApiClient threadSocket;
    public final ThreadMessagesRxViewModel messagesUseCase;

    /**
     * Holds only the latest message, not a list; each new message replaces the previous value.
     */
    public final MutableLiveData<MessageEntity> messages = new MutableLiveData<>();
    public final MutableLiveData<MessageEntity> getMessages() {
        return this.messages;
    }

    public final MutableLiveData<Resource<ConnectionState, String>> errorState = new MutableLiveData<>();
    public final MutableLiveData<Resource<ConnectionState, String>> getErrors() {
        return this.errorState;
    }

    /**
     * For each loadMessages call, starts as LOADING or NETWORK_ERROR, then becomes DATA with the
     * list or SERVER_ERROR with a message.
     */
    public final MutableLiveData<Resource<ResourceState, List<MessageEntity>>> messagesState = new MutableLiveData<>();
    public final MutableLiveData<Resource<ResourceState, List<MessageEntity>>> getMessagesState() {
        return this.messagesState;
    }

    @Override
    public void onCleared() {
        this.disconnectSocket();
        // Clearing the disposables cancels a load still in flight, so its callbacks cannot write
        // to the LiveData after the ViewModel is gone.
        this.messagesUseCase.disposables.clear();
    }


    public final void joinThreadSocket(ThreadSocketJoinModel threadSocketJoinModel) {
        if (threadSocketJoinModel == null) {
            Intrinsics.checkParameterIsNotNull(threadSocketJoinModel, "threadSocketJoinModel");
            throw null;
        }
        // Passes onMessageReceived to the socket together with the join data; messages reach the
        // messages LiveData only through that handler.
        MessagingSocket.INSTANCE.joinThread(threadSocketJoinModel, onMessageReceived);
    }

    public final void loadMessages(String threadId, String[] participants, String messageId, String eventId) {

        // The network check only picks the first state. The request is made anyway, and its
        // success or error later replaces NETWORK_ERROR. setValue runs here on the caller's
        // thread, so loadMessages must be called from the main thread.
        if(!StringUtils.Companion.isNetworkAvailable(BrilatecApplication.instance)) {
            messagesState.setValue(new Resource(ResourceState.NETWORK_ERROR, null, null));
        } else
            messagesState.setValue(new Resource(ResourceState.LOADING, null, null));

        // Clearing earlier subscriptions first means only the latest load can write messagesState,
        // so repeated calls cannot deliver stale results.
        this.messagesUseCase.disposables.clear();

        final ThreadMessagesRxViewModel useCase = messagesUseCase;

        ThreadMessagesRepository.Impl repo = (ThreadMessagesRepository.Impl)useCase.repo;


        // ThreadMessagesResponseHandler sees the whole Response before it is mapped to its body,
        // which is the List used downstream.
        Single  rep = repo.apiClient.api.getThreadMessages(threadId, participants, messageId, eventId)
                .doOnSuccess(new ThreadMessagesResponseHandler(repo)).map(ResponseBodyMapper.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(rep, "apiClient\n              \u2026       .map { it.body() }");

        // The request runs on the use case's worker scheduler, and results come back on its ui
        // scheduler; the setValue calls below need that to be the main thread.
        Single observable = rep.subscribeOn(useCase.workerThread).observeOn(useCase.uiThread);

        Disposable subscription = observable.doOnSuccess(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        List list = (List)o;
                            messagesState.setValue(new Resource(ResourceState.DATA, list, null));
                    }
                }).doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) {
                         Throwable it = (Throwable)o;
                        // A ServerException supplies its own errorMessage; any other failure falls
                        // back to getMessage, which can be null.
                        if(it instanceof ServerException) {
                            messagesState.setValue(new Resource(ResourceState.SERVER_ERROR, null, ((ServerException)it).errorMessage));

                        } else {
                            messagesState.setValue(new Resource(ResourceState.SERVER_ERROR, null, it.getMessage()));
                        }
                    }
                }).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        Intrinsics.checkExpressionValueIsNotNull(subscription, "threadMessagesUsecase.ge\u2026            }.subscribe()");

        // Kept by the use case so that the clear calls in loadMessages and onCleared can cancel
        // it.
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
            Intrinsics.checkParameterIsNotNull(threadMessageModel, "threadMessageModel");
            throw null;
        }
        MessagingSocket.INSTANCE.sendMessage(threadMessageModel);
    }

    public final void stopListening() {
        MessagingSocket.INSTANCE.stopListening();
    }

    public ThreadMessagesViewModel() {
        threadSocket = MessagingApiClient.Companion.getInstance(BrilatecApplication.instance);
        messagesUseCase = new ThreadMessagesRxViewModel(ThreadMessagesRepository.Impl.Companion.getInstance(threadSocket));

        // Declared inside the constructor so it can reach this instance's messages; super(1) gives
        // the lambda its single argument.
        class MessageReceivedHandler extends Lambda implements Function1 {
            MessageReceivedHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                MessageEntity it = (MessageEntity)obj;

                if (it == null) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    throw null;
                }
                // setValue is only valid on the main thread, so the socket must call this handler
                // there.
                ThreadMessagesViewModel.this.getMessages().setValue(it);
                return Unit.INSTANCE;
            }
        }

        this.onMessageReceived = new MessageReceivedHandler();
    }

    public final Function1<MessageEntity, Unit> onMessageReceived;
}
