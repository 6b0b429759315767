/*
 * Loads every skill and interest for an event, turns each into a SkillAndInterestModel, and
 * publishes the list through tagSelectionState. Each load first sets Loading, then sets Success
 * with the mapped list or one of three error states from handleFetchErrors. The selected tags
 * given to the constructor are only read, so one instance always compares against the same
 * selection. Each subscription goes into disposables, and onCleared clears them. The nested
 * factory hands the same selection and use case to each instance it creates.
 */
package com.brilatec.android.whitelabeled.attendees.attendeelistfilter;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.resources.error.ApiException;
import app.resources.error.ErrorType;
import app.resources.rx.ErrorConsumer;
import com.brilatec.android.whitelabeled.attendees.attendeelistfilter.TagSelectionState;
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;
import app.client.main.features.skills.usecases.GetSkillsAndInterests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;

/**
 * Lists every skill or interest for an event and marks each one whose id is already in
 * selectedTags.
 */
public final class AttendeeTagSelectionViewModel extends ViewModel {

    /**
     * Compared only by id during mapping; this class never adds to or removes from it.
     */
    public final List<SkillAndInterestModel> selectedTags;
    public final GetSkillsAndInterests getSkillsAndInterestsUseCase;
    /**
     * Gains one subscription for each loadSkillsAndInterests call, so repeated calls run side by
     * side until onCleared.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Holds Loading, Success with the models, NetworkError, Error or UnknownError, in that order
     * of use.
     */
    public final MutableLiveData<TagSelectionState> tagSelectionState;

    public AttendeeTagSelectionViewModel(
            List<SkillAndInterestModel> selectedTags,
            GetSkillsAndInterests getSkillsAndInterestsUseCase) {
        // Each check throws before any field is set, so a built instance holds non-null arguments.
        if (selectedTags == null) {
            Intrinsics.checkParameterIsNotNull(selectedTags, "selectedTags");
            throw null;
        }
        if (getSkillsAndInterestsUseCase == null) {
            Intrinsics.checkParameterIsNotNull(getSkillsAndInterestsUseCase, "getSkillsAndInterestsUseCase");
            throw null;
        }
        this.selectedTags = selectedTags;
        this.getSkillsAndInterestsUseCase = getSkillsAndInterestsUseCase;
        this.tagSelectionState = new MutableLiveData<>();
    }

    /**
     * Keeps the constructor arguments so a ViewModelProvider can build the view model; any class
     * it cannot produce is rejected with IllegalArgumentException.
     */
    public static final class AttendeeTagSelectionViewModelFactory implements ViewModelProvider.Factory {

        public final List<SkillAndInterestModel> selectedTags;
        public final GetSkillsAndInterests getSkillsAndInterestsUseCase;

        public AttendeeTagSelectionViewModelFactory(List<SkillAndInterestModel> selectedTags,
                                                    GetSkillsAndInterests getSkillsAndInterestsUseCase) {
            if (selectedTags == null) {
                Intrinsics.checkParameterIsNotNull(selectedTags, "selectedTags");
                throw null;
            }
            if (getSkillsAndInterestsUseCase == null) {
                Intrinsics.checkParameterIsNotNull(getSkillsAndInterestsUseCase, "getSkillsAndInterestsUseCase");
                throw null;
            }
            this.selectedTags = selectedTags;
            this.getSkillsAndInterestsUseCase = getSkillsAndInterestsUseCase;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass == null) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                throw null;
            }
            // Passes for this class and for any supertype the caller asks for, such as ViewModel.
            if (modelClass.isAssignableFrom(AttendeeTagSelectionViewModel.class)) {
                return (T) new AttendeeTagSelectionViewModel(selectedTags, getSkillsAndInterestsUseCase);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * Each call starts a new request; when two calls overlap, their Success or error states can
     * reach tagSelectionState in either order.
     */
    public final void loadSkillsAndInterests(String eventId) {
        if (eventId == null) {
            Intrinsics.checkParameterIsNotNull(eventId, "eventId");
            throw null;
        }
        // Loading is published before the request so the screen can show progress at once.
        tagSelectionState.setValue(TagSelectionState.Loading.INSTANCE);

        @SuppressWarnings("unchecked")
        Single<List<SkillAndInterest>> skillsSingle =
                getSkillsAndInterestsUseCase.getSkillsAndInterests(eventId);

        // Failures are reported through handleFetchErrors rather than left to the subscriber.
        Disposable disposable = skillsSingle.doOnError(new ErrorConsumer(error -> {
            handleFetchErrors((Throwable) error);
            return Unit.INSTANCE;
        })).map(tags -> {
            @SuppressWarnings("unchecked")
            List<SkillAndInterest> allTags = (List<SkillAndInterest>) tags;
            if (allTags == null) {
                Intrinsics.checkParameterIsNotNull(allTags, "allTags");
                throw null;
            }

            // Uses the size of allTags as the starting capacity when it is a Collection, and 10
            // otherwise.
            List<SkillAndInterestModel> allTagModels =
                    new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allTags, 10));
            // Linear scan of selectedTags per tag: n tags and k selections give up to n*k
            // comparisons.
            for (SkillAndInterest skillsTag : allTags) {
                // A tag is selected when it is already among the selected tags
                Iterator<SkillAndInterestModel> selectedIterator = selectedTags.iterator();
                SkillAndInterestModel match;
                // Stops at the first selected tag with an equal id; match stays null when none
                // matches, so isSelected is false.
                do {
                    // With an empty selectedTags this exits on the first pass, so every tag ends
                    // up unselected.
                    if (!selectedIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = selectedIterator.next();
                } while (
                        !Intrinsics.areEqual(match.id, skillsTag.getId()));

                // For selected ids a and c and tags a, b and c, this gives true, false and true.
                boolean isSelected = match != null;
                // The fourth argument is false for every model built here, whatever the tag was
                // before.
                allTagModels.add(new SkillAndInterestModel(
                        skillsTag.getId(),
                        skillsTag.getName(),
                        isSelected, false));
            }

            return allTagModels;
        }).doOnSuccess(it -> {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            // The mapped list is wrapped as it is; an empty list from the use case still yields
            // Success.
            tagSelectionState.setValue(new TagSelectionState.Success((List) it));
        }).subscribe(result -> { }, failure -> { });

        // Held so onCleared() can end the request when the view model is cleared.
        disposables.add(disposable);
    }

    public final MutableLiveData<TagSelectionState> getTagSelectionState() {
        return tagSelectionState;
    }

    /**
     * NETWORK_ERROR maps to NetworkError, any other ApiException type to Error, and any other
     * throwable to UnknownError.
     */
    public final void handleFetchErrors(Throwable error) {
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            ErrorType errorType = exception.errorType;
            // Only NETWORK_ERROR has its own state; SERVER_ERROR and NOT_FOUND fall through to
            // default and share Error.
            switch (errorType) {
                case NETWORK_ERROR:
                    tagSelectionState.setValue(TagSelectionState.NetworkError.INSTANCE);
                    break;
                case SERVER_ERROR:
                case NOT_FOUND:
                default:
                    tagSelectionState.setValue(TagSelectionState.Error.INSTANCE);
                    break;
            }
        } else {
            tagSelectionState.setValue(TagSelectionState.UnknownError.INSTANCE);
        }
    }

    @Override
    public void onCleared() {
        // Disposes every running request while keeping the container usable, so a late result
        // cannot set state after the view model is cleared.
        disposables.clear();
    }

}
