/*
 * A view model for editing an attendee's skills and interests. It fetches an event's full list,
 * marks the items the user already owns and sends the chosen ids back as either skills or
 * interests. Each operation first sets a progress state on uiState, then sets a success or error
 * state from callbacks inside its RxJava chain. Errors go through Kotlin function-reference
 * objects wrapped in ErrorConsumer to the fetch or update error mapping. Every subscription is
 * kept in one CompositeDisposable that onCleared clears, and the nested Factory supplies the four
 * constructor arguments.
 */
package com.brilatec.android.onboarding.editskillsandinterests;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.resources.error.ApiException;
import g.a.a.a.resource.Resource;
import app.resources.rx.ErrorConsumer;
import com.brilatec.android.onboarding.skillsandinterests.SkillsAndInterestsState;
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;
import app.client.main.features.skills.usecases.GetSkillsAndInterests;
import app.client.main.features.skills.usecases.UserInterestsUseCase;
import app.client.main.features.skills.usecases.UserSkillsUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.collections.CollectionsKt;

/**
 * Holds the state of the edit screen for skills and interests. uiState moves through FETCHING or
 * UPDATING to a success or error state.
 */
public final class EditSkillsAndInterestsViewModel extends ViewModel {
    /**
     * Items the user already has; fetched items whose id matches one of these come back selected.
     */
    public final List<SkillAndInterestModel> userSkillsAndInterests;

    /**
     * Source of the event's complete skill-and-interest list used by fetchSkillsAndInterests.
     */
    public final GetSkillsAndInterests getSkillsAndInterestsUseCase;

    /**
     * Sends skill ids for an attendee; called only from updateUserSkills.
     */
    public final UserSkillsUseCase userSkillsUseCase;

    /**
     * Sends interest ids for an attendee; called only from updateUserInterests.
     */
    public final UserInterestsUseCase userInterestsUseCase;

    /**
     * Collects the subscription from each fetch and update call so that onCleared can dispose all
     * of them together.
     */
    public final CompositeDisposable disposables;

    /**
     * Single channel for both fetching and updating: the second Resource argument holds the list
     * only in FETCHING_SUCCESS, and the third carries an error message only in the error states.
     */
    public final MutableLiveData<Resource<SkillsAndInterestsState, List<SkillAndInterestModel>>> uiState;

    /**
     * Returns the mutable instance itself, so whoever observes it sees every state that the
     * methods below set.
     */
    public final MutableLiveData<Resource<SkillsAndInterestsState, List<SkillAndInterestModel>>> getUiState() {
        return this.uiState;
    }

    /**
     * Sets FETCHING, loads the event's full list, marks items the user already owns and posts
     * FETCHING_SUCCESS with the merged list. Failures go to handleFetchErrors.
     */
    public final void fetchSkillsAndInterests(String eventId) {
        // checkParameterIsNotNull throws for a null id, so a bad call fails before any state is
        // set or request is made.
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }
        // Progress is set synchronously, before the request is built, so observers see FETCHING
        // even if the fetch completes right away.
        this.uiState.setValue(new Resource(SkillsAndInterestsState.FETCHING, null, null));
        Single<List<SkillAndInterest>> skillsSingle = this.getSkillsAndInterestsUseCase.getSkillsAndInterests(eventId);

        // Forwards stream errors to handleFetchErrors; getName() and getSignature() report that method's name and
        // signature.
        class FetchErrorHandler extends FunctionReference implements Function1 {

            /**
             * Arity 1 and the receiver bound to the given view model; invoke later casts that
             * receiver back to call the handler.
             */
            FetchErrorHandler(EditSkillsAndInterestsViewModel
                                      viewModel) {
                super(1, viewModel);
            }

            /**
             * Receives the stream error as an Object, rejects null and casts it to Throwable
             * before delegating.
             */
            public Object invoke(Object p1) {
                if (p1 == null) {
                    Intrinsics.checkParameterIsNotNull(p1, "p1");
                    throw null;
                }
                ((EditSkillsAndInterestsViewModel) this.receiver).handleFetchErrors((Throwable) p1);
                return Unit.INSTANCE;
            }

            /**
             * Reports the declaring class for Kotlin reflection, pairing with the name and
             * signature below.
             */
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(EditSkillsAndInterestsViewModel.class);
            }

            public final String getName() {
                return "handleFetchErrors";
            }

            public final String getSignature() {
                return "handleFetchErrors(Ljava/lang/Throwable;)V";
            }
        }

        // The handler is bound to this instance. In the chain below, doOnError runs it first, then
        // the empty error consumer given to subscribe absorbs the error so RxJava does not report
        // it as unhandled.
        Function1 fetchErrorHandler = new FetchErrorHandler(this
        );
        // The subscription is added to disposables so it ends when the view model is cleared.
        Disposable subscription = skillsSingle
                .doOnError(new ErrorConsumer(fetchErrorHandler
                ))
                .map(new Function() {
                    // Marks every fetched item that the user already has as selected.
                    public final Object apply(Object value) {
                        // A null emitted list is rejected here with an exception, which then
                        // travels down the chain as an error.
                        List allSkills = (List) value;
                        if (allSkills == null) {
                            Intrinsics.checkParameterIsNotNull(allSkills, "allSkills");
                            throw null;
                        }
                        Iterable skillsIterable = allSkills;
                        // The result is presized to the fetched list size; 10 is the capacity used
                        // when that size is not known.
                        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(skillsIterable, 10));
                        // Walks the fetched list in order, so the result keeps the server's
                        // ordering.
                        Iterator skillsIterator = skillsIterable.iterator();

                        while (skillsIterator.hasNext()) {
                            SkillAndInterest skill = (SkillAndInterest) skillsIterator.next();
                            // A fresh iterator over the owned items for each fetched item, so
                            // every search starts from the first owned item.
                            Iterator userIterator = EditSkillsAndInterestsViewModel.this.userSkillsAndInterests
                                    .
                                            iterator();

                            // match stays null when no owned item shares the id; otherwise it
                            // holds the first matching owned item.
                            Object match;
                            SkillAndInterestModel userItem;
                            // Linear search for the first owned item with the same id. n fetched
                            // and k owned items cost up to n·k comparisons.
                            do {
                                // Running out of owned items ends the search with no match.
                                if (!userIterator.hasNext()) {
                                    match = null;
                                    break;
                                }

                                match = userIterator.next();
                                userItem = (SkillAndInterestModel) match;
                            } while (!Intrinsics.areEqual(userItem
                                    .id, skill
                                    .
                                            getId()));

                            // Example: owned ids {a, c} and fetched ids [a, b, c] give selection
                            // flags true, false, true.
                            boolean alreadyAdded = match != null;
                            // Id and name come from the fetched item, not the owned one, and the
                            // fourth constructor argument is always false here.
                            SkillAndInterestModel model = new SkillAndInterestModel(skill.
                                    getId(), skill.
                                    getName(), alreadyAdded, false);
                            // One model per fetched item, so fetched items that share an id both
                            // appear in the result.
                            result.add(model);
                        }

                        // This list is the value handed to doOnSuccess below.
                        return (
                                (List) result
                        );
                    }
                })
                .doOnSuccess(new Consumer() {
                    // Publishes the merged list with FETCHING_SUCCESS and no message, replacing
                    // the FETCHING state.
                    public final void accept(Object value) {
                        List skills = (List) value;
                        uiState.setValue(new Resource(SkillsAndInterestsState.FETCHING_SUCCESS,
                                (List<SkillAndInterestModel>) skills,
                                null));
                    }
                })
                .
                        subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());

        // Kept so a request still in flight is disposed when the view model is cleared.
        this.disposables.add(subscription);
    }

    /**
     * Static bridge used by both update error handlers so they share one error mapping.
     */
    public static final void onUpdateError(EditSkillsAndInterestsViewModel viewModel, Throwable error) {
        // Both update handler classes call through here, so a change to update error handling
        // belongs in handleUpdateErrors.
        viewModel.handleUpdateErrors(error);
    }

    /**
     * Saves the selected items as the attendee's skills (type 2000) or, for any other type, as
     * the attendee's interests; only the ids are sent.
     */
    public final void updateSkillsAndInterests(String attendeeId, int type, List<SkillAndInterestModel> selectedItems) {
        // Ids are collected in selection order with duplicates kept. An empty selection sends an
        // empty list, and a null list throws at the loop before any state changes.
        List<String> ids = new ArrayList<>();
        for (SkillAndInterestModel item : selectedItems) {
            ids.add(item.id);
        }
        // Example: type 2000 routes to the skills endpoint, while 2001 or any other value routes
        // to interests.
        if (type == 2000) {
            updateUserSkills(attendeeId, ids);
        } else {
            updateUserInterests(attendeeId, ids);
        }
    }

    /**
     * Sets UPDATING, sends the skills and posts UPDATING_SUCCESS on success. An empty list is
     * passed through unchanged.
     */
    public final void updateUserSkills(String attendeeId, final List<String> skills) {
        // Null arguments throw here, before UPDATING is set.
        if (attendeeId == null) {
            Intrinsics.checkParameterIsNotNull(attendeeId, "attendeesId");
            throw null;
        }
        if (skills == null) {
            Intrinsics.checkParameterIsNotNull(skills, "skills");
            throw null;
        }
        // Progress is set before the request is created and subscribed.
        this.uiState.setValue(new Resource(SkillsAndInterestsState.UPDATING, null, null));
        Single request = this.userSkillsUseCase.updateUserSkills(attendeeId, skills);

        class SkillsUpdateErrorHandler extends
                FunctionReference
                implements
                Function1 {

            SkillsUpdateErrorHandler(EditSkillsAndInterestsViewModel
                                             viewModel) {
                // Binds this handler to the view model with arity 1, as in the fetch handler.
                super(1, viewModel);
            }

            public Object invoke(Object p1) {
                if (p1 == null) {
                    Intrinsics.checkParameterIsNotNull(p1, "p1");
                    throw null;
                }
                // Delegates through the static bridge rather than calling handleUpdateErrors on
                // the receiver directly.
                EditSkillsAndInterestsViewModel.onUpdateError
                        ((EditSkillsAndInterestsViewModel) this.receiver, (Throwable) p1);
                return Unit.INSTANCE;
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(EditSkillsAndInterestsViewModel.class);
            }

            /**
             * Kotlin reflection reports this object as a reference to handleUpdateErrors, although
             * invoke reaches it through onUpdateError.
             */
            public final String getName() {
                return "handleUpdateErrors";
            }

            public final String getSignature() {
                return "handleUpdateErrors(Ljava/lang/Throwable;)V";
            }
        }

        // Wrapped in ErrorConsumer below; as in the fetch chain, the empty error consumer given to
        // subscribe absorbs the error after the handler runs.
        Function1 skillsErrorHandler = new SkillsUpdateErrorHandler(this
        );
        Disposable subscription
                =
                request
                        .doOnError(new ErrorConsumer(skillsErrorHandler
                        ))
                        .doOnSuccess(new Consumer() {
                            // The response value is ignored; success posts a state with no data
                            // and no message.
                            public final void accept(Object value) {
                                uiState.setValue(new Resource(SkillsAndInterestsState.UPDATING_SUCCESS, null, null));
                            }
                        })
                        .
                                subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());

        // Tracked with the other subscriptions so that onCleared disposes it.
        this.disposables.add(subscription);
    }

    /**
     * Maps update failures to states. Only NETWORK_ERROR gets UPDATING_NETWORK_ERROR; all other
     * ApiException kinds and plain throwables get UPDATING_ERROR with their message, which may
     * be null.
     */
    public final void handleUpdateErrors(Throwable error) {

        // Only ApiException carries an error kind; any other throwable is treated as a generic
        // update error.
        if (error instanceof ApiException) {
            ApiException networkException = (ApiException) error;
            switch (networkException.errorType) {
                case NETWORK_ERROR:
                    // Only a network failure gets its own state, so the UI can present it
                    // differently from other failures.
                    uiState.setValue(new Resource(SkillsAndInterestsState.UPDATING_NETWORK_ERROR, null, networkException.errorMessage));
                    break;
                // These labels fall through to default, so they produce exactly the same
                // UPDATING_ERROR as any kind not listed.
                case NOT_FOUND:
                case NOT_AUTHORIZED:

                case SERVER_ERROR:

                default:
                    uiState.setValue(new Resource(SkillsAndInterestsState.UPDATING_ERROR, null, networkException.errorMessage));
                    break;
            }
        } else {
            // The plain throwable's message is passed through as is and may be null.
            uiState.setValue(new

                    Resource(SkillsAndInterestsState.UPDATING_ERROR,
                    null,
                    error.

                            getMessage()));
        }

    }

    /**
     * Same mapping as handleUpdateErrors, but into the FETCHING_* error states.
     */
    public final void handleFetchErrors(Throwable error) {

        // Same split as the update mapping: ApiException is switched on its kind, and any other
        // throwable becomes FETCHING_ERROR.
        if (error instanceof ApiException) {
            ApiException networkException = (ApiException) error;
            switch (networkException.errorType) {
                case NETWORK_ERROR:
                    uiState.setValue(new Resource(SkillsAndInterestsState.FETCHING_NETWORK_ERROR, null, networkException.errorMessage));
                    break;
                // Every ApiException kind except NETWORK_ERROR ends up here.
                default:

                    uiState.setValue(new Resource(SkillsAndInterestsState.FETCHING_ERROR, null, networkException.errorMessage));
                    break;
            }

        } else {
            // Uses getMessage directly, so the message in the state may be null.
            uiState.setValue(new

                    Resource(SkillsAndInterestsState.FETCHING_ERROR,
                    null,
                    error.

                            getMessage()));
        }

    }

    /**
     * Same flow as updateUserSkills, but for interests; both share the UPDATING states, so the UI
     * cannot tell them apart.
     */
    public final void updateUserInterests(String attendeeId, List<String> interests) {
        if (attendeeId == null) {
            Intrinsics.checkParameterIsNotNull(attendeeId, "attendeesId");
            throw null;
        }
        if (interests == null) {
            Intrinsics.checkParameterIsNotNull(interests, "interests");
            throw null;
        }
        // Here UPDATING is set before the request is built; in both update methods it comes before
        // subscribe.
        this.uiState.setValue(new Resource(SkillsAndInterestsState.UPDATING, null, null));
        class InterestsUpdateErrorHandler extends FunctionReference implements Function1 {

            InterestsUpdateErrorHandler(EditSkillsAndInterestsViewModel
                                                viewModel) {
                super(1, viewModel);
            }

            public Object invoke(Object p1) {
                if (p1 == null) {
                    Intrinsics.checkParameterIsNotNull(p1, "p1");
                    throw null;
                }
                EditSkillsAndInterestsViewModel.onUpdateError
                        ((EditSkillsAndInterestsViewModel) this.receiver, (Throwable) p1);
                return Unit.INSTANCE;
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(EditSkillsAndInterestsViewModel.class);
            }

            public final String getName() {
                return "handleUpdateErrors";
            }

            public final String getSignature() {
                return "handleUpdateErrors(Ljava/lang/Throwable;)V";
            }
        }
        // The request comes from the interests use case; the chain below matches the skills chain.
        Single request

                =
                this
                        .userInterestsUseCase
                        .updateUserInterests(attendeeId, interests
                        );

        // Bound to this instance and wrapped in ErrorConsumer, so failures reach
        // handleUpdateErrors through onUpdateError.
        Function1 interestsErrorHandler = new InterestsUpdateErrorHandler(this
        );

        Disposable subscription

                =
                request
                        .doOnError(new ErrorConsumer(interestsErrorHandler
                        ))
                        .doOnSuccess(new Consumer() {
                            // Posts the same UPDATING_SUCCESS that a skills update posts.
                            public final void accept(Object value) {
                                uiState.setValue(new Resource(SkillsAndInterestsState.UPDATING_SUCCESS, null, null));
                            }
                        })
                        .
                                subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());

        // Added to the shared container so that onCleared disposes it.
        this.disposables.add(subscription);
    }

    /**
     * Runs when the view model is cleared and disposes every pending request.
     */
    @Override
    public void onCleared() {
        // CompositeDisposable.clear disposes the held subscriptions and leaves the container
        // usable; callbacks of disposed requests no longer run.
        this.disposables.clear();
    }

    /**
     * Every argument is checked for null. The owned list is stored as given, with no copy made
     * here.
     */
    public EditSkillsAndInterestsViewModel(List<SkillAndInterestModel> userSkillsAndInterests, GetSkillsAndInterests
            getSkillsAndInterestsUseCase, UserSkillsUseCase userSkillsUseCase, UserInterestsUseCase userInterestsUseCase) {
        super();
        if (userSkillsAndInterests == null) {
            Intrinsics.checkParameterIsNotNull(userSkillsAndInterests, "userSkillsAndInterests");
            throw null;
        }
        if (getSkillsAndInterestsUseCase == null) {
            Intrinsics.checkParameterIsNotNull(getSkillsAndInterestsUseCase, "getSkillsAndInterestsUseCase");
            throw null;
        }
        if (userSkillsUseCase == null) {
            Intrinsics.checkParameterIsNotNull(userSkillsUseCase, "userSkillsUseCase");
            throw null;
        }
        if (userInterestsUseCase == null) {
            Intrinsics.checkParameterIsNotNull(userInterestsUseCase, "userInterestsUseCase");
            throw null;
        }
        this.userSkillsAndInterests = userSkillsAndInterests;
        this.getSkillsAndInterestsUseCase = getSkillsAndInterestsUseCase;
        this.userSkillsUseCase = userSkillsUseCase;
        this.userInterestsUseCase = userInterestsUseCase;
        // uiState starts with no value, so observers receive nothing until the first fetch or
        // update sets a state.
        this.disposables = (new CompositeDisposable());
        this.uiState = (new MutableLiveData<>());
    }

    /**
     * Builds the view model with its use cases, because it needs constructor arguments.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        /**
         * Passed to every view model this factory creates, so all instances share the same owned
         * list and use cases.
         */
        public final List<SkillAndInterestModel> userSkillsAndInterests;

        public final GetSkillsAndInterests getSkillsAndInterestsUseCase;

        public final UserSkillsUseCase userSkillsUseCase;

        public final UserInterestsUseCase userInterestsUseCase;


        /**
         * Checks all four dependencies for null when the factory is built, rather than when create
         * runs.
         */
        public Factory(List<SkillAndInterestModel> userSkillsAndInterests, GetSkillsAndInterests getSkillsAndInterestsUseCase, UserSkillsUseCase userSkillsUseCase, UserInterestsUseCase userInterestsUseCase) {
            super();
            if (userSkillsAndInterests
                    == null) {
                Intrinsics.checkParameterIsNotNull(userSkillsAndInterests, "userSkillsAndInterests");
                throw null;
            }
            if (getSkillsAndInterestsUseCase
                    == null) {
                Intrinsics.checkParameterIsNotNull(getSkillsAndInterestsUseCase, "getSkillsAndInterestsUseCase");
                throw null;
            }
            if (userSkillsUseCase
                    == null) {
                Intrinsics.checkParameterIsNotNull(userSkillsUseCase, "userSkillsUseCase");
                throw null;
            }
            if (userInterestsUseCase
                    == null) {
                Intrinsics.checkParameterIsNotNull(userInterestsUseCase, "userInterestsUseCase");
                throw null;
            }
            this.userSkillsAndInterests = userSkillsAndInterests;
            this.getSkillsAndInterestsUseCase = getSkillsAndInterestsUseCase;
            this.userSkillsUseCase = userSkillsUseCase;
            this.userInterestsUseCase = userInterestsUseCase;
        }

        @Override
        public
        <T extends ViewModel>
        T create(Class<T> modelClass) {

            // A null class throws before the type check.
            if (modelClass == null) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                throw null;
            }
            // Accepts only classes this view model can be assigned to; any other class throws.
            if (!modelClass
                    .isAssignableFrom(EditSkillsAndInterestsViewModel.class)
                    )

            {
                // Example: asking for ViewModel.class passes, because ViewModel is assignable from
                // this class, while an unrelated view model class ends here.
                throw new IllegalArgumentException("Unknown ViewModel class");

            }
            // Each call builds a new instance from the stored dependencies; the unchecked cast
            // relies on the assignability check above.
            return (T) (new
                    EditSkillsAndInterestsViewModel(this.userSkillsAndInterests,
                    this.getSkillsAndInterestsUseCase, this
                    .userSkillsUseCase, this
                    .userInterestsUseCase));

        }
    }
}
