package com.brilatec.android.onboarding.data;

import com.brilatec.android.onboarding.profile.data.UpdateUserProfileRequest;
import com.brilatec.android.onboarding.profile.models.UserProfile;
import com.brilatec.android.onboarding.skillsandinterests.data.SkillAndInterestEntity;
import com.brilatec.android.onboarding.skillsandinterests.data.UpdateSkillsAndInterestsRequest;

import java.util.List;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A {@link Retrofit} api interface service for onboarding data.
 */
public interface OnboardingApi {

    /** Gets list of skills and interests belonging to an event from the backend.*/
    @GET("skills")
    Single<Result<List<SkillAndInterestEntity>>> getSkillsAndInterests(@Query("event_id") String eventId);

    /** Gets list of skills belonging to a user attendee from the backend.*/
    @GET("attendees/{attendeeId}/skills")
    Single<Result<List<SkillAndInterestEntity>>> getUserSkills(@Path("attendeeId") String attendeeId);

    /** Gets list of interests belonging to a user attendee from the backend.*/
    @GET("attendees/{attendeeId}/interests")
    Single<Result<List<SkillAndInterestEntity>>> getUserInterests(@Path("attendeeId") String attendeeId);

    /** Sets user skills in the backend.*/
    @PUT("attendees/{attendeeId}/skills")
    Single<Result<Object>> updateUserSkills(
            @Path("attendeeId") String attendeeId,
            @Body UpdateSkillsAndInterestsRequest updateSkillsAndInterestsRequest
    );

    /** Sets user interests in the backend.*/
    @PUT("attendees/{attendeeId}/interests")
    Single<Result<Object>> updateUserInterests(
            @Path("attendeeId") String attendeeId,
            @Body UpdateSkillsAndInterestsRequest updateSkillsAndInterestsRequest
    );

    /** Gets the user profile.*/
    @GET("users/{id}")
    Single<Result<UserProfile>> getUserProfile(
            @Path("id") String id
    );

    /** Updates the user profile.*/
    @PUT("users/{id}")
    Single<Result<UserProfile>> updateUserProfile(@Path("id") String id, @Body UpdateUserProfileRequest request);
}
