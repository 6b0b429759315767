package com.brilatec.android.whitelabeled.attendees.attendeelistfilter;

import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import app.main.core.common.arch.error.AppException;
import app.main.core.common.arch.error.ErrorType;
import app.main.core.features.attendees.tagselection.ErrorHandlerConsumer;
import app.main.core.features.attendees.tagselection.TagSelectionState;
import app.main.core.ui.tags.SkillAndInterestModel;
import app.client.main.features.skills.usecases.GetSkillsAndInterests;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l0.a.b.n;
import l0.a.b.t;
import l0.a.b.u;

import o0.c.w;

import q0.m;
import q0.r.b.i;

/**
 * Lists every skill or interest for an event and marks each one whose id is already in
 * selectedTags.
 */
public final class AttendeeTagSelectionViewModel extends t {

    public final List<SkillAndInterestModel> selectedTags;
    public final GetSkillsAndInterests getSkillsAndInterestsUseCase;
    public final o0.c.c0.a disposables = new o0.c.c0.a();

    public final n<TagSelectionState> tagSelectionState;

    public AttendeeTagSelectionViewModel(
            List<SkillAndInterestModel> selectedTags,
            GetSkillsAndInterests getSkillsAndInterestsUseCase) {
        if (selectedTags == null) {
            i.a("selectedTags");
            throw null;
        }
        if (getSkillsAndInterestsUseCase == null) {
            i.a("getSkillsAndInterestsUseCase");
            throw null;
        }
        this.selectedTags = selectedTags;
        this.getSkillsAndInterestsUseCase = getSkillsAndInterestsUseCase;
        this.tagSelectionState = new n<>();
    }

    public static final class AttendeeTagSelectionViewModelFactory implements u.b {

        public final List<SkillAndInterestModel> selectedTags;
        public final GetSkillsAndInterests getSkillsAndInterestsUseCase;

        public AttendeeTagSelectionViewModelFactory(List<SkillAndInterestModel> selectedTags,
                                                    GetSkillsAndInterests getSkillsAndInterestsUseCase) {
            if (selectedTags == null) {
                i.a("selectedTags");
                throw null;
            }
            if (getSkillsAndInterestsUseCase == null) {
                i.a("getSkillsAndInterestsUseCase");
                throw null;
            }
            this.selectedTags = selectedTags;
            this.getSkillsAndInterestsUseCase = getSkillsAndInterestsUseCase;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends t> T a(Class<T> modelClass) {
            if (modelClass == null) {
                i.a("modelClass");
                throw null;
            }
            if (modelClass.isAssignableFrom(AttendeeTagSelectionViewModel.class)) {
                return (T) new AttendeeTagSelectionViewModel(selectedTags, getSkillsAndInterestsUseCase);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public final void loadSkillsAndInterests(String eventId) {
        if (eventId == null) {
            i.a("eventId");
            throw null;
        }
        // Loading is published before the request so the screen can show progress at once.
        tagSelectionState.b(TagSelectionState.Loading.INSTANCE);

        @SuppressWarnings("unchecked")
        w<List<SkillAndInterest>> skillsSingle =
                getSkillsAndInterestsUseCase.getSkillsAndInterests(eventId);

        // Failures are reported through handleFetchErrors rather than left to the subscriber.
        o0.c.c0.b disposable = skillsSingle.a(new ErrorHandlerConsumer(error -> {
            handleFetchErrors((Throwable) error);
            return m.a;
        })).a(tags -> {
            @SuppressWarnings("unchecked")
            List<SkillAndInterest> allTags = (List<SkillAndInterest>) tags;
            if (allTags == null) {
                i.a("allTags");
                throw null;
            }

            List<SkillAndInterestModel> allTagModels =
                    new ArrayList<>(o0.c.i0.a.a(allTags, 10));
            // Linear scan of selectedTags per tag: n tags and k selections give up to n*k
            // comparisons.
            for (SkillAndInterest skillsTag : allTags) {
                // A tag is selected when it is already among the selected tags
                Iterator<SkillAndInterestModel> selectedIterator = selectedTags.iterator();
                Object obj;
                // Stops at the first selected tag with an equal id; obj stays null when none
                // matches, so isSelected is false.
                do {
                    if (!selectedIterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = selectedIterator.next();
                } while (
                        !i.a((Object) ((SkillAndInterestModel) obj).id, (Object) skillsTag.getId()));

                boolean isSelected = obj != null;
                allTagModels.add(new SkillAndInterestModel(
                        skillsTag.getId(),
                        skillsTag.getName(),
                        isSelected, false, 8));
            }

            return allTagModels;
        }).b(it -> {
            i.a((Object) it, "it");
            tagSelectionState.b(new TagSelectionState.Success((List) it));
        }).e();

        // Held so a() can end the request when the view model is cleared.
        disposables.c(disposable);
    }

    public final n<TagSelectionState> getTagSelectionState() {
        return tagSelectionState;
    }

    /**
     * NETWORK_ERROR maps to NetworkError, any other AppException type to Error, and any other
     * throwable to UnknownError.
     */
    public final void handleFetchErrors(Throwable error) {
        if (error instanceof AppException) {
            AppException exception = (AppException) error;
            ErrorType errorType = exception.errorType;
            switch (errorType) {
                case NETWORK_ERROR:
                    tagSelectionState.b(TagSelectionState.NetworkError.INSTANCE);
                    break;
                case SERVER_ERROR:
                case NOT_FOUND:
                default:
                    tagSelectionState.b(TagSelectionState.Error.INSTANCE);
                    break;
            }
        } else {
            tagSelectionState.b(TagSelectionState.UnknownError.INSTANCE);
        }
    }

    @Override
    public void a() {
        disposables.a();
    }

}
