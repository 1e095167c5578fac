/*
 * Declares, as Retrofit annotations, the HTTP calls the app makes to its server: user and social
 * sign-in, device registration, reference lists (countries, currencies, airports, airlines,
 * terms), profile records and their images, notes, trips and trip items, expenses, document box,
 * immigration, flight schedules and the per-area sync uploads. Retrofit.create builds the working
 * client from this interface. Each method returns an unsent Call, which the caller runs with
 * execute or enqueue. Because every path starts with a slash, it is resolved against the base
 * URL's host, and any path segment in the base URL is dropped. The sync, pre-travel, combine and
 * help calls return a raw JsonElement for the caller to parse.
 */
package com.selvilio.app.networks;

import com.google.gson.JsonElement;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileInsurance;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.CardV2;
import com.selvilio.app.model.CompleteUser;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.model.Feedback;
import com.selvilio.app.model.server.ImmigrationPost;
import com.selvilio.app.model.LoginSocialFacebook;
import com.selvilio.app.model.LoginSocialGoogle;
import com.selvilio.app.model.LoginSocialLinkedin;
import com.selvilio.app.model.PreRegister;
import com.selvilio.app.model.PreRegisterSocial;
import com.selvilio.app.model.PreTravelDocument;
import com.selvilio.app.model.ProfileWithoutNationality;
import com.selvilio.app.model.RegisterSocialFacebook;
import com.selvilio.app.model.RegisterSocialGoogle;
import com.selvilio.app.model.RegisterSocialLinkedIn;
import com.selvilio.app.model.SecondaryEmail;
import com.selvilio.app.model.SecondaryEmails;
import com.selvilio.app.model.SettingPin;
import com.selvilio.app.model.TripIdToCombine;
import com.selvilio.app.model.UserSubscription;
import com.selvilio.app.model.VerifyEmail;
import com.selvilio.app.model.expense.ExpenseAction;
import com.selvilio.app.model.expense.ExpenseAdd;
import com.selvilio.app.model.expense.ExpenseItems;
import com.selvilio.app.model.expense.ExpenseItemsDelete;
import com.selvilio.app.networks.gson.GDocBoxUnSync;
import com.selvilio.app.networks.gson.GForgotPassword;
import com.selvilio.app.networks.gson.GNoteAssign;
import com.selvilio.app.networks.gson.GNoteBody;
import com.selvilio.app.networks.gson.credit.GCreditPost;
import com.selvilio.app.networks.gson.documentBox.GDocBoxAssign;
import com.selvilio.app.networks.gson.documentBox.GDocBoxDelete;
import com.selvilio.app.networks.gson.documentBox.GDocBoxShare;
import com.selvilio.app.networks.gson.flightstat.GFlightStat;
import com.selvilio.app.networks.gson.notification.GNotifications;
import com.selvilio.app.networks.gson.sync.DocumentBoxSync;
import com.selvilio.app.networks.gson.sync.DocumentBoxUnassignResponse;
import com.selvilio.app.networks.gson.sync.ExpenseSync;
import com.selvilio.app.networks.gson.sync.GlobalTripItemSyncResponse;
import com.selvilio.app.networks.gson.sync.NotesSync;
import com.selvilio.app.networks.gson.sync.ProfileSyncOverview;
import com.selvilio.app.networks.gson.sync.TravelDocSync;
import com.selvilio.app.networks.gson.sync.TripItemLandTransferSyncResponse;
import com.selvilio.app.networks.gson.sync.TripSync;
import com.selvilio.app.networks.gson.trip.GTripItemId;
import com.selvilio.app.networks.gson.trip.GTripItemIds;
import com.selvilio.app.networks.response.AirlineResponse;
import com.selvilio.app.networks.response.AirportResponse;
import com.selvilio.app.networks.response.AirportUrlGzip;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.CountryResponse;
import com.selvilio.app.networks.response.CreditResponse;
import com.selvilio.app.networks.response.Currencies;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.DocumentBoxResponse;
import com.selvilio.app.networks.response.ExpenseAttachmentResponse;
import com.selvilio.app.networks.response.FeedbackResponse;
import com.selvilio.app.networks.response.ImmigrationPostResponse;
import com.selvilio.app.networks.response.ImmigrationResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.NoteResponse;
import com.selvilio.app.networks.response.NoteResponseDetail;
import com.selvilio.app.networks.response.NotificationResponse;
import com.selvilio.app.networks.response.PinResponse;
import com.selvilio.app.networks.response.TncResponse;
import com.selvilio.app.networks.response.UserSubscriptionPostResponse;
import com.selvilio.app.networks.response.UserSubscriptionResponse;
import com.selvilio.app.networks.response.VerifyEmailResponse;
import com.selvilio.app.networks.response.WhatNewResponse;
import com.selvilio.app.networks.response.expense.ExpenseAddResponse;
import com.selvilio.app.networks.response.expense.ExpenseDeleteResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsDeleteIndividualResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsDeleteResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsEditResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsPostResponse;
import com.selvilio.app.networks.response.expense.ExpenseResponse;
import com.selvilio.app.networks.response.expense.ExpenseSubmitResponse;
import com.selvilio.app.networks.response.flightstat.FlightStatResponse;
import com.selvilio.app.networks.response.profile.CardResponse;
import com.selvilio.app.networks.response.profile.CardResponseV2;
import com.selvilio.app.networks.response.profile.CardsResponse;
import com.selvilio.app.networks.response.profile.InsuranceResponse;
import com.selvilio.app.networks.response.profile.LuggageResponse;
import com.selvilio.app.networks.response.profile.PassportListResponse;
import com.selvilio.app.networks.response.profile.PassportResponse;
import com.selvilio.app.networks.response.profile.PassportSingleResponse;
import com.selvilio.app.networks.response.profile.ProfileResponse;
import com.selvilio.app.networks.response.profile.ProfilesResponse;
import com.selvilio.app.networks.response.profile.RewardProgrammesListResponse;
import com.selvilio.app.networks.response.profile.RewardProgrammesResponse;
import com.selvilio.app.networks.response.profile.UploadImageProfileResponse;
import com.selvilio.app.networks.response.profile.VisaListResponse;
import com.selvilio.app.networks.response.profile.VisaResponse;
import com.selvilio.app.networks.response.sync.SyncTracker;
import com.selvilio.app.networks.response.trip.CreateTripResponse;
import com.selvilio.app.networks.response.trip.DeleteTripResponse;
import com.selvilio.app.networks.response.trip.MoveTripsResponse;
import com.selvilio.app.networks.response.trip.ShareTripResponse;
import com.selvilio.app.networks.response.trip.TripBackgroundImageResponse;
import com.selvilio.app.networks.response.trip.TripDataResponse;
import com.selvilio.app.networks.response.trip.TripItemAppoinResponse;
import com.selvilio.app.networks.response.trip.TripItemCarRentResponse;
import com.selvilio.app.networks.response.trip.TripItemCoachResponse;
import com.selvilio.app.networks.response.trip.TripItemCruiseResponse;
import com.selvilio.app.networks.response.trip.TripItemEventResponse;
import com.selvilio.app.networks.response.trip.TripItemFerryResponse;
import com.selvilio.app.networks.response.trip.TripItemFlightResponse;
import com.selvilio.app.networks.response.trip.TripItemHotelResponse;
import com.selvilio.app.networks.response.trip.TripItemLandTransResponse;
import com.selvilio.app.networks.response.trip.TripItemPoiResponse;
import com.selvilio.app.networks.response.trip.TripItemRestResponse;
import com.selvilio.app.networks.response.trip.TripItemSportResponse;
import com.selvilio.app.networks.response.trip.TripItemTrainResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.DELETE;
import retrofit2.Call;

import java.util.List;

import okhttp3.MultipartBody;

public interface NetworkService {


    //user_detail (change password)
    @POST("/v1.1/user/user_detail")
    Call<NoteResponse.NotePostResponse> postUpdatePassword(
            @Header("Content-Type") String content_type,
            @Body EmailRegister emailReg);


    // POST Device information
    @POST("/v1.8/user/regdevice")
    Call<DeviceInfoResponse> postDeviceData(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Body DeviceInfo device);

    // POST DEvice Information
    @POST("/v1.7/user/update-device")
    Call<BaseResponse> postUpdateDeviceData(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Body DeviceInfo device);

    // GET Countries list
    @GET("/v1.8/country/all")
    Call<CountryResponse> getCountryList(
            @Header("Content-Type") String content_type);

    // GET Updated Countries List
    @GET("/v1.8/country/sync")
    Call<CountryResponse> getCountryListUpdated(
            @Header("Content-Type") String content_type,
            @retrofit2.http.Query("last_updated") int lastUpdate);

    // GET Currency Codes
    @GET("/v1.8/currency/codes")
    Call<Currencies> getCurrencies(
            @Header("Content-Type") String content_type);

    // GET Updated Currency Codes
    @GET("/v1.8/currency/codes/sync")
    Call<Currencies> getCurrenciesUpdated(
            @Header("Content-Type") String content_type,
            @retrofit2.http.Query("last_updated") int lastUpdate);

    //GET airport list string
    @GET("/v1/airport/list")
    Call<AirportResponse> getAirportListUpdate(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control,
            @retrofit2.http.Query("last_update") String lastUpdate);

    //GET airport list
    @GET("/v1/asset/airport-list")
    Call<AirportUrlGzip> getAirportList(
            @Header("Content-Type") String content_type);

    //GET airline list gzip string
    @GET("/v1.9/airline/list")
    Call<AirlineResponse> getAirline(
            @Header("Content-Type") String content_type);

    // GET Updated Airline List
    @GET("/v1.9/airline/list/sync")
    Call<AirlineResponse> getAirlineUpdated(
            @Header("Content-Type") String content_type,
            @retrofit2.http.Query("last_updated") int lastUpdate);

    // POST user login
    @POST("/v1.8/user/login")
    Call<LoginResponse> postUserLogin2(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Body EmailRegister emailReg);

    // POST post register
    @POST("/v1.8/user/register")
    Call<LoginResponse> postPostRegister(
            @Header("Content-Type") String content_type,
            @Body EmailRegister emailReg);

    // POST post pre-register
    @POST("/v1.8/user/pre-register/email")
    Call<BaseResponse> postPreRegister(
            @Header("Content-Type") String content_type,
            @Body PreRegister preRegister);

    // POST post pre-register
    @POST("/v1.8/user/pre-register/facebook")
    Call<BaseResponse> postPreRegisterFacebook(
            @Header("Content-Type") String content_type,
            @Body PreRegisterSocial preRegisterSocial);

    // POST post pre-register
    @POST("/v1.8/user/pre-register/google")
    Call<BaseResponse> postPreRegisterGoogle(
            @Header("Content-Type") String content_type,
            @Body PreRegisterSocial preRegisterSocial);

    // POST post pre-register
    @POST("/v1.8/user/pre-register/linkedin")
    Call<BaseResponse> postPreRegisterLinkedIn(
            @Header("Content-Type") String content_type,
            @Body PreRegisterSocial preRegisterSocial);

    // POST login with facebook
    @POST("/v1.8/user/social-login/facebook")
    Call<LoginResponse> loginWithFBV2(
            @Header("content-type") String content_type,
            @Body LoginSocialFacebook login);

    // POST register with facebook
    @POST("/v1.8/user/social-register/facebook")
    Call<LoginResponse> registerWithFB(
            @Header("content-type") String content_type,
            @Body RegisterSocialFacebook login);

    // POST login with google
    @POST("/v1.8/user/social-login/google")
    Call<LoginResponse> loginWithGoogleV2(
            @Header("content-type") String content_type,
            @Body LoginSocialGoogle login);

    // POST register with google
    @POST("/v1.8/user/social-register/google")
    Call<LoginResponse> registerWithGoogle(
            @Header("content-type") String content_type,
            @Body RegisterSocialGoogle login);

    // POST login with linkedin
    @POST("/v1.8/user/social-login/linkedin")
    Call<LoginResponse> loginWithLinkedInV2(
            @Header("content-type") String content_type,
            @Body LoginSocialLinkedin login);

    // POST register with linkedin
    @POST("/v1.8/user/social-register/linkedin")
    Call<LoginResponse> registerWithLinkedIn(
            @Header("content-type") String content_type,
            @Body RegisterSocialLinkedIn login);


    // POST verify social email
    @POST("/v1.8/user/verify_social_email")
    Call<VerifyEmailResponse> postVerifyEmail(
            @Header("Content-type") String content_type,
            @Body VerifyEmail verifyemail);

    // GET read notifications
    @GET("/v1.6/notification/read")
    Call<BaseResponse> getReadNotifications(
            @Header("content-type") String content_type);

    // GET shared trip
    @GET("/v1/share/{tripServerId}/full")
    Call<BaseResponse> getShareEmail(
            @Path("tripServerId") String trip_server_id,
            @retrofit2.http.Query("email") String email);

    // GET shared trip
    @GET("/v1.4/profile/{profileIdServer}/share-trip/{tripIdServer}")
    Call<ShareTripResponse> getShareTrip(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripIdServer") String trip_server_id);

    // GET credit info
    @GET("/v1.4/profile/{profile_id}/credit")
    Call<CreditResponse> getCredit(
            @Header("content-type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Path("profile_id") String profile_id_server);

    // POST credit
    @POST("/v1.4/profile/{profile_id}/credit/android")
    Call<BaseResponse> postCredit(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body GCreditPost gCreditPost);

    //POST form FeedBack
    @POST("/v1/feedback")
    Call<FeedbackResponse> postFeedback(
            @Header("Content-Type") String content_type,
            @Body Feedback feedback
    );

    //GET user subscription
    @GET("/v1/subscription")
    Call<UserSubscriptionResponse> getUserSubscription(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control
    );

    //POST user subscription
    @POST("/v1.9/subscription/android")
    Call<UserSubscriptionPostResponse> postUserSubscriptionData(
            @Header("Content-Type") String content_type,
            @Body UserSubscription userSubscription
    );
    // POST Sync Track Id
    @POST("/v1.8/sync-track")
    Call<LoginResponse> postSyncTracker(
            @Header("content-type") String content_type,
            @Body SyncTracker syncTracker);


    // POST forgot Password
    @POST("/v1/user/forgot_password/")
    Call<BaseResponse> postForgotPassword(
            @Body GForgotPassword forgotPassword);


    // POST data profile
    @POST("/v1/user/profile/{profileIdServer}")
    Call<ProfilesResponse> updateProfile(
            @Body Profile profiles,
            @Path("profileIdServer") String profile_id_server);

    // GET data profile
    @GET("/v1.8/user/profile")
    Call<ProfileResponse> getProfileList(
            @Header("Cache-Control") String cache_control);

    // POST secondary email
    @POST("/v1.6/user/secondary-email")
    Call<BaseResponse> addProfileSecondaryEmail(
            @Header("Content-type") String content_type,
            @Body SecondaryEmail secondaryEmail);

    // POST delete secondary emails
    @POST("/v1.6/user/secondary-email/delete")
    Call<BaseResponse> updateProfileSecondaryEmail(
            @Header("Content-type") String content_type,
            @Body SecondaryEmails secondaryEmails);

    // POST Profile photo
    @Multipart
    @POST("/v1/user/profile/{profileIdServer}/photo")
    Call<UploadImageProfileResponse> uploadProfilePhoto(
            @Path("profileIdServer") String profile_id_server,
            @Part MultipartBody.Part part);

    // POST auto populate data
    @POST("/v1.6/profile/{profile_id}/autopopulate")
    Call<BaseResponse> postAutoPopulate(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body ProfileWithoutNationality profile);

    // POST complete user
    @POST("/v1.8/user/complete-user/profile/{profile_id}")
    Call<BaseResponse> postCompleteUser(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body CompleteUser completeUser);

    // POST complete user photo
    @Multipart
    @POST("/v1.8/user/complete-user/profile/{profile_id}/photo")
    Call<BaseResponse> postCompleteUserPhoto(
            @Path("profile_id") String profile_id_server,
            @Part MultipartBody.Part part);

    // DELETE profile photo
    @DELETE("/v1.7/user/profile/{profileIdServer}/photo")
    Call<JsonElement> deleteProfilePhoto(
            @Path("profileIdServer") String profile_id_server);

    // POST Passport data
    @POST("/v1.6/user/profile/{profileIdServer}/passport")
    Call<PassportListResponse> addOrUpdatePassportList(
            @Path("profileIdServer") String profile_id_server,
            @Body List<ProfilePassport> passportList);

    // POST Passport data
    @POST("/v1.6/user/profile/{profileIdServer}/passport")
    Call<PassportSingleResponse> addPassport(
            @Path("profileIdServer") String profile_id_server,
            @Body ProfilePassport passport);

    // POST Passport data
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}")
    Call<PassportSingleResponse> updatePassport(
            @Path("profileIdServer") String profile_id_server,
            @Path("passportId") String passport_id,
            @Body ProfilePassport passport);

    // POST reward data
    @POST("/v1.7/user/profile/{profileIdServer}/reward")
    Call<RewardProgrammesListResponse> postReward(
            @Path("profileIdServer") String profile_id_server,
            @Body List<ProfileRewardProgrammes> rewardProgrammesList
    );

    // POST reward image
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image")
    Call<RewardProgrammesResponse> uploadRewardPicture(
            @Path("profileIdServer") String profile_id_server,
            @Path("rewardId") String reward_id,
            @Part MultipartBody.Part part);

    // POST Insurance data
    @POST("/v1.7/user/profile/{profileIdServer}/insurance")
    Call<InsuranceResponse> addInsurance(
            @Path("profileIdServer") String profile_id_server,
            @Body ProfileInsurance insurance);

    // POST Insurance data
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}")
    Call<InsuranceResponse> updateInsurance(
            @Path("profileIdServer") String profile_id_server,
            @Path("insuranceId") String insurance_id,
            @Body ProfileInsurance insurance);

    // POST Insurance image
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image")
    Call<InsuranceResponse> uploadInsurancePicture(
            @Path("profileIdServer") String profile_id_server,
            @Path("insuranceId") String insurance_id,
            @Part MultipartBody.Part part);

    // POST Visa data
    @POST("/v1.6/user/profile/{profile_id}/visa")
    Call<VisaListResponse> postVisa(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body ProfileVisa visa);

    // POST Visa data
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}")
    Call<VisaListResponse> updateVisa(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Path("visaId") String visa_id,
            @Body ProfileVisa visa);

    // DELETE Visa data
    @DELETE("/v1.6/user/profile/{profile_id}/visa/{visaId}")
    Call<BaseResponse> deleteVisa(
            @Path("profile_id") String profile_id_server,
            @Path("visaId") String visa_id);

    // DELETE Visa image
    @DELETE("/v1.6/user/profile/{profile_id}/visa/{visaId}/image/{visaImageId}")
    Call<BaseResponse> deleteVisaImage(
            @Path("profile_id") String profile_id_server,
            @Path("visaId") String visa_id,
            @Path("visaImageId") String visa_image_id);

    //DELETE Insurance
    @DELETE("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}")
    Call<BaseResponse> deleteInsurance(
            @Path("profileIdServer") String profile_id_server,
            @Path("insuranceId") String insurance_id);

    //DELETE Insurance image
    @DELETE("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image/{imageId}")
    Call<BaseResponse> deleteInsuranceImage(
            @Path("profileIdServer") String profile_id_server,
            @Path("insuranceId") String insurance_id,
            @Path("imageId") String image_id);

    // DELETE Passport data
    @DELETE("/v1.6/user/profile/{profileIdServer}/passport/{passportId}")
    Call<PassportListResponse> deletePassport(
            @Path("profileIdServer") String profile_id_server,
            @Path("passportId") String passport_id);

    // DELETE Passport image
    @DELETE("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image/{pictureId}")
    Call<BaseResponse> deletePassportPicture(
            @Path("profileIdServer") String profile_id_server,
            @Path("passportId") String pass_id,
            @Path("pictureId") String picture_id);

    // POST Passport image
    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image")
    Call<PassportResponse> uploadPassportPicture(
            @Path("profileIdServer") String profile_id_server,
            @Path("passportId") String pass_id,
            @Part MultipartBody.Part part);

    // POST Visa image
    @Multipart
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}/image")
    Call<VisaResponse> postVisaImage(
            @Path("profile_id") String profile_id_server,
            @Path("visaId") String visa_id,
            @Part MultipartBody.Part part);

    // POST Luggage data
    @POST("/v1.7/user/profile/{profileIdServer}/luggage")
    Call<LuggageResponse> addLuggage(
            @Path("profileIdServer") String profile_id_server,
            @Body ProfileLuggage luggage);

    // POST Luggage data
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}")
    Call<LuggageResponse> updateLuggage(
            @Path("profileIdServer") String profile_id_server,
            @Path("luggageId") String luggage_id,
            @Body ProfileLuggage luggage);

    // POST Luggage image
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image")
    Call<LuggageResponse> uploadLuggagePicture(
            @Path("profileIdServer") String profile_id_server,
            @Path("luggageId") String luggage_id,
            @Part MultipartBody.Part part);

    // POST Credit Cards
    @POST("/v1.7/user/profile/{profileIdServer}/card")
    Call<CardResponseV2> postCardV2(
            @Path("profileIdServer") String profile_id_server,
            @Body CardV2 card);

    // POST Credit Cards
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardId}")
    Call<CardResponse> updateCardV2(
            @Path("profileIdServer") String profile_id_server,
            @Path("cardId") String card_id,
            @Body CardV2 card);

    // POST Credit Card image
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}/picture")
    Call<CardsResponse> uploadCardImage(
            @Path("profileIdServer") String profile_id_server,
            @Path("cardIdServer") String card_id,
            @Part MultipartBody.Part part);

    // DELETE Card image
    @DELETE("/v1.7/user/profile/{profile_id}/card/{cardIdServer}/picture/{cardImageId}")
    Call<BaseResponse> deleteCardImage(
            @Path("profile_id") String profile_id_server,
            @Path("cardIdServer") String card_id,
            @Path("cardImageId") String card_image_id);

    // DELETE Card
    @DELETE("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}")
    Call<BaseResponse> deleteCard(
            @Path("profileIdServer") String profile_id_server,
            @Path("cardIdServer") String card_id);

    // DELETE Luggage
    @DELETE("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}")
    Call<BaseResponse> deleteLuggage(
            @Path("profileIdServer") String profile_id_server,
            @Path("luggageId") String luggage_id);

    // DELETE Luggage image
    @DELETE("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image/{imageId}")
    Call<BaseResponse> deleteLuggageImage(
            @Path("profileIdServer") String profile_id_server,
            @Path("luggageId") String luggage_id,
            @Path("imageId") String image_id);

    // DELETE Reward
    @DELETE("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}")
    Call<BaseResponse> deleteRewardV2(
            @Path("profileIdServer") String profile_id_server,
            @Path("rewardId") String reward_id);

    // DELETE Reward image
    @DELETE("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image/{pictureId}")
    Call<BaseResponse> deleteRewardPictureV2(
            @Path("profileIdServer") String profile_id_server,
            @Path("rewardId") String reward_id,
            @Path("pictureId") String picture_id);

    // GET Pre-travel check
    @GET("/v1.6/profile/{profileIdServer}/traveldoc")
    Call<JsonElement> getPretravelCheck(
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server);

    // GET Get Combined trips data
    @GET("/v1.8/profile/{profileIdServer}/combinetrip")
    Call<TripDataResponse> getCombinedTripDataForUncombine(
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server
    );


    // POST travel docs sync
    @POST("/v1.6/profile/{profile_id}/traveldoc-sync")
    Call<JsonElement> postTraveldocsSync(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body TravelDocSync travelDocSync);

    // POST document box sync
    @POST("/v1.8/profile/{profile_id}/documentbox-sync")
    Call<JsonElement> postDocumentBoxSync(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body DocumentBoxSync documentBoxSync);

    // POST expense sync
    @POST("/v1.6/profile/{profile_id}/expense-sync")
    Call<JsonElement> postExpenseSync(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body ExpenseSync expenseSync);

    // POST notes sync
    @POST("/v1.6/profile/{profile_id}/notes-sync")
    Call<JsonElement> postNotesSync(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body NotesSync notesSync);

    // POST Trips sync
    @POST("/v1.8/profile/{profile_id}/trip-sync")
    Call<JsonElement> postTripsSync(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id_server,
            @Body TripSync tripSync);

    // POST profile sync
    @POST("/v1.8/user/profile-sync")
    Call<JsonElement> postProfileSync(
            @Header("content-type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Body ProfileSyncOverview profileSyncOverview);

    // POST Pre-travel check
    @POST("/v1.6/profile/{profileIdServer}/traveldoc")
    Call<JsonElement> postPreTravelCheck(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Body List<PreTravelDocument> preTravelDocuments);

    // DELETE Pre-travel check
    @DELETE("/v1.1/profile/{profileIdServer}/traveldoc/{traveldoc_id}")
    Call<BaseResponse> deletePretravelCheck(
            @Path("profileIdServer") String profile_id_server,
            @Path("traveldoc_id") String traveldoc_id);

    // POST note
    @POST("/v1.6/profile/{profileIdServer}/notes")
    Call<NoteResponse.NotePostResponse> postNote(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Body GNoteBody noteBody);

    // POST notifications
    @POST("/v1.6/notification-sync")
    Call<NotificationResponse> postNotificationList(
            @Header("content-type") String content_type,
            @Body GNotifications gNotifications);

    // POST note picture
    @Multipart
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/image")
    Call<NoteResponse.NotePostResponse> postNoteImage(
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server,
            @Part MultipartBody.Part part);

    // POST note document
    @Multipart
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/attachment")
    Call<NoteResponse.NotePostResponse> postNoteDocument(
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server,
            @Part MultipartBody.Part part);

    // POST note update
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Call<NoteResponse.NotePostResponse> postUpdateNote(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server,
            @Body GNoteBody noteBody);

    // POST note trip assign
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/assign")
    Call<NoteResponse.NotePostAssignResponse> postNoteTripAssign(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server,
            @Body GNoteAssign noteAssign);

    // DELETE note
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Call<NoteResponse> deleteNote(
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server);

    // DELETE notification
    @DELETE("/v1.6/notification/{idNotification}")
    Call<JsonElement> deleteNotification(
            @Path("idNotification") String id_notification
    );

    // DELETE note trip assign
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/assign/{tripIDServer}")
    Call<NoteResponse.NotePostAssignResponse> deleteNoteTripAssign(
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server,
            @Path("tripIDServer") String trip_id_server);

    // DELETE note picture
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/image/{idImgSever}")
    Call<NoteResponse> deleteNoteImage(
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server,
            @Path("idImgSever") String id_image);

    // DELETE note document
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/attachment/{idDocServer}")
    Call<NoteResponse> deleteNoteDoc(
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server,
            @Path("idDocServer") String id_doc);

    // GET note
    @GET("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Call<NoteResponseDetail> getNoteDetail(
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server,
            @Path("idServer") String id_server);

    // GET note list
    @GET("/v1.6/profile/{profileIdServer}/notes")
    Call<NoteResponse> getNoteList(
            @Path("profileIdServer") String profile_id_server);

    // GET mobile data pin
    @GET("/v1.1/user/pin")
    Call<PinResponse> getDataPin(
            @Header("content-type") String content_type,
            @Header("Cache-Control") String cache_control);

    // POST mobile data pin
    @POST("/v1.1/user/pin")
    Call<PinResponse> postDataPin(
            @Header("content-type") String content_type,
            @Body SettingPin setPin);

    // GET reset pin
    @GET("/v1.1/user/pin/reset")
    Call<PinResponse> getResetPin(
            @Header("content-type") String content_type);

    // POST setup trip create
    @POST("/v1.8/profile/{profileIdServer}/trip")
    Call<CreateTripResponse> postSetupTripCreate(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Body TripsData tripsData);

    // POST setup trip edit
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}")
    Call<CreateTripResponse> postSetupTripEdit(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripsData tripsData);

    // DELETE trip image
    @DELETE("/v1.8/profile/{profileIdServer}/trip-image/{tripId}")
    Call<TripBackgroundImageResponse> deleteBackgroudImage(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server);

    // POST combine trips
    @POST("/v1.8/profile/{profileIdServer}/combinetrip")
    Call<JsonElement> postCombineTrip(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server,
            @Body TripIdToCombine id_to_combine);

    // POST image cover trip
    @Multipart
    @POST("/v1.8/profile/{profileIdServer}/trip-image/{tripId}")
    Call<TripBackgroundImageResponse> postBackgroudImage(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Part MultipartBody.Part part);


    // POST trip item flight
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/flight")
    Call<TripItemFlightResponse> postTripItemFlight(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemFlights item);

    // POST trip item hotel
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/hotel_ci")
    Call<TripItemHotelResponse> postTripItemHotelCI(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemHotel item);

    // POST trip item hotel
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/hotel_co")
    Call<TripItemHotelResponse> postTripItemHotelCO(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemHotel item);

    // POST trip item land transport
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/land_trans")
    Call<TripItemLandTransResponse> postTripItemLandTrans(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemLandTrans item);

    // POST trip item appointment
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT")
    Call<TripItemAppoinResponse> postTripItemAppointment(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemMeeting item);

    // POST trip item cruise
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/cruise")
    Call<TripItemCruiseResponse> postTripItemCruise(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemCruise item);

    // POST trip item ferry
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/ferry")
    Call<TripItemFerryResponse> postTripItemFerry(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemFerry item);

    // POST trip item coach
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/coach")
    Call<TripItemCoachResponse> postTripItemCoach(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemCoach item);

    // POST trip item train
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/train")
    Call<TripItemTrainResponse> postTripItemTrain(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemTrain item);

    // POST trip item event
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/event")
    Call<TripItemEventResponse> postTripItemEvent(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemEvent item);

    // POST trip item poi
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/poi")
    Call<TripItemPoiResponse> postTripItemPoi(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemPoi item);

    // POST trip item restaurant
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/restaurant")
    Call<TripItemRestResponse> postTripItemRestaurant(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemRestaurant item);

    // POST trip item car rental
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/car_rental")
    Call<TripItemCarRentResponse> postTripItemCarRental(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemCarRental item);

    // POST trip item sport
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/sport_event")
    Call<TripItemSportResponse> postTripItemSport(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body TripItemSport item);

    // POST trip item FLIGHT
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/flight/{flight_id}")
    Call<TripItemFlightResponse> postEditTripItemFlight(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("flight_id") String item_id,
            @Body TripItemFlights item);

    // POST trip item HOTEL CI
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/hotel_ci/{hotel_id}")
    Call<TripItemHotelResponse> postEditTripItemHotelCI(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("hotel_id") String item_id,
            @Body TripItemHotel item);

    // POST trip item HOTEL CO
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/hotel_co/{hotel_id}")
    Call<TripItemHotelResponse> postEditTripItemHotelCO(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("hotel_id") String item_id,
            @Body TripItemHotel item);

    // POST trip item LAND TRANS
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/land_trans/{landtrans_id}")
    Call<TripItemLandTransferSyncResponse> postEditTripItemLandTrans(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("landtrans_id") String item_id,
            @Body TripItemLandTrans item);

    // POST trip item APPOINTMENT
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT/{app_id}")
    Call<TripItemAppoinResponse> postEditTripItemAppointment(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("app_id") String item_id,
            @Body TripItemMeeting item);

    // POST trip item CRUISE
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/cruise/{cruise_id}")
    Call<TripItemCruiseResponse> postEditTripItemCruise(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("cruise_id") String item_id,
            @Body TripItemCruise item);

    // POST trip item COACH
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/coach/{coach_id}")
    Call<TripItemCoachResponse> postEditTripItemCoach(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("coach_id") String item_id,
            @Body TripItemCoach item);

    // POST trip item TRAIN
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/train/{train_id}")
    Call<TripItemTrainResponse> postEditTripItemTrain(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("train_id") String item_id,
            @Body TripItemTrain item);

    // POST trip item EVENT
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/event/{event_id}")
    Call<TripItemEventResponse> postEditTripItemEvent(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("event_id") String item_id,
            @Body TripItemEvent item);

    // POST trip item POI
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/poi/{poi_id}")
    Call<TripItemPoiResponse> postEditTripItemPoi(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("poi_id") String item_id,
            @Body TripItemPoi item);

    // POST trip item RESTAURANT
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/restaurant/{restaurant_id}")
    Call<TripItemRestResponse> postEditTripItemRestaurant(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("restaurant_id") String item_id,
            @Body TripItemRestaurant item);

    // POST trip item CAR RENTAL
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/car_rental/{car_id}")
    Call<TripItemCarRentResponse> postEditTripItemCarRental(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("car_id") String item_id,
            @Body TripItemCarRental item);

    // POST trip item Sport
    @POST("/v1.8/profile/{profileIdServer}/trip/{tripId}/sport_event/{sport_id}")
    Call<TripItemSportResponse> postEditTripItemSport(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("sport_id") String item_id,
            @Body TripItemSport item);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/flight/{flight_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemFlight(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("flight_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/hotel_ci/{hotel_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemHotelCI(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("hotel_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/hotel_co/{hotel_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemHotelCO(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("hotel_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/land_trans/{landtrans_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemLandTrans(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("landtrans_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT/{app_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemAppointment(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("app_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/cruise/{cruise_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemCruise(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("cruise_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/coach/{coach_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemCoach(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("coach_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/train/{train_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemTrain(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("train_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/event/{event_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemEvent(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("event_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/poi/{poi_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemPoi(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("poi_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/restaurant/{restaurant_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemRestaurant(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("restaurant_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/car_rental/{car_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemCarRental(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("car_id") String item_id);

    // DELETE trip item
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}/sport_event/{sport_id}")
    Call<GlobalTripItemSyncResponse> deleteEditTripItemSport(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("sport_id") String item_id);

    // POST delete trip items
    @POST("/v1.8/profile/{profileIdServer}/delete-trip-items/{tripId}")
    Call<DeleteTripResponse> postDeleteTripItems(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body GTripItemIds itemIds);

    // POST move trip items
    @POST("/v1.8/profile/{profileIdServer}/move-trip-item/{tripId}")
    Call<MoveTripsResponse> postMoveTripItems(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Body GTripItemId itemIds);

    // DELETE setup trip
    @DELETE("/v1.8/profile/{profileIdServer}/trip/{tripId}")
    Call<BaseResponse> deleteSetupTrip(
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server);

    // GET trip list of user
    @GET("/v1.8/profile/{profileIdServer}/trip")
    Call<JsonElement> getTripsDataOfProfile(
            @Path("profileIdServer") String profile_id_server,
            @Header("Cache-Control") String cache_control);

    // GET trip list of user
    @GET("/v1.8/profile/{profileIdServer}/trip")
    Call<TripDataResponse> getTripsDataOfProfileForCombine(
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server);

    // GET uncombine trip
    @GET("/v1.8/profile/{profileIdServer}/combinetrip/uncombine/{tripId}")
    Call<JsonElement> getUncombineTripProcess(
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server);

    // GET what's new notes of a version
    @GET("/v1.8/notes/whats-news/{version}")
    Call<WhatNewResponse> getWhatNewVersion(
            @Path("version") String version);

    // GET expense list of user
    @GET("/v1.6/profile/{profileIdServer}/expense")
    Call<ExpenseResponse> getExpense(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server);

    // POST new expense
    @POST("/v1.6/profile/{profileIdServer}/expense/create")
    Call<ExpenseAddResponse> postExpense(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Body ExpenseAdd expenseAdd);

    // POST new expense item
    @POST("/v1.6/profile/{profileIdServer}/expense/{expenseId}/item")
    Call<ExpenseItemsPostResponse> postExpenseItem(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("expenseId") String expense_id_server,
            @Body ExpenseItems expenseItems);

    // DELETE expense items
    @POST("/v1.6/profile/{profileIdServer}/expense/{expenseId}/item/delete")
    Call<ExpenseItemsDeleteResponse> deleteExpenseItems(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("expenseId") String expense_id_server,
            @Body ExpenseItemsDelete expenseItemsDelete);

    // DELETE expense item
    @DELETE("/v1.6/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}")
    Call<ExpenseItemsDeleteIndividualResponse> deleteExpenseItem(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("expenseId") String expense_id_server,
            @Path("itemId") String itemId);

    // POST delete expense
    @POST("/v1.6/profile/{profileIdServer}/expense/delete")
    Call<ExpenseDeleteResponse> deleteExpense(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Body ExpenseAction expenseAction);

    // POST Submit expense
    @POST("/v1.6/profile/{profileIdServer}/expense/submit")
    Call<ExpenseSubmitResponse> postSubmitExpense(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Body ExpenseAction expenseAction);

    // POST Edit expense item
    @POST("/v1.6/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}")
    Call<ExpenseItemsEditResponse> postExpenseEditItem(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("expenseId") String expense_id_server,
            @Path("itemId") String itemId,
            @Body ExpenseItems expenseItems);

    // POST excel to email
    @POST("/v1.3/profile/{profileIdServer}/expense/{expenseId}/export")
    Call<BaseResponse> postExportExpenseItems(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("expenseId") String expense_id_server,
            @Body VerifyEmail verifyEmail);

    // POST excel to email
    @POST("/v1.3/profile/{profileIdServer}/expense/{expenseId}/export/{itemId}")
    Call<BaseResponse> postExportExpenseItem(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("expenseId") String expense_id_server,
            @Path("itemId") String itemId,
            @Body VerifyEmail verifyEmail);

    // POST expense item attachment
    @Multipart
    @POST("/v1.6/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}/attachments")
    Call<ExpenseAttachmentResponse> postAttachment(
            @Path("profileIdServer") String profile_id_server,
            @Path("expenseId") String expense_id_server,
            @Path("itemId") String itemId,
            @Part MultipartBody.Part part);


    // GET help list
    @GET("/v1/help")
    Call<JsonElement> getHelpList(
            @Header("Cache-Control") String cache_control);

    // POST Immigration Data
    @POST("/v1.9/profile/{profileIdServer}/immigration/{tripId}/{tripItemId}")
    Call<ImmigrationPostResponse> postImmigrationData(
            @Header("Content-Type") String content_type,
            @Path("profileIdServer") String profile_id_server,
            @Path("tripId") String trip_id_server,
            @Path("tripItemId") String trip_item_id_server,
            @Body ImmigrationPost immigrationPost
    );

    // GET Immigration Data
    @GET("/v1.9/profile/{profileIdServer}/immigration")
    Call<ImmigrationResponse> getImmigration(
            @Header("Content-Type") String content_type,
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profile_id_server
    );

    // GET Flight Stat Status
    @GET("/flex/flightstatus/rest/v2/json/flight/status/{carrier}/{flightNo}/dep/{year}/{month}/{day}")
    Call<BaseResponse> getFlightStatStatus(
            @Path("carrier") String carrier,
            @Path("flightNo") String flightNo,
            @Path("year") String year,
            @Path("month") String month,
            @Path("day") String day,
            @retrofit2.http.Query("appId") String app_id,
            @retrofit2.http.Query("appKey") String app_key
    );

    // POST Flight Stat Schedule
    @POST("/v1/flightstats-service/schedules")
    Call<FlightStatResponse> postFlightStatSchedule(
            @Header("content-type") String content_type,
            @Body GFlightStat gFlightStat);

    // GET TNC
    @GET("/v1.8/terms")
    Call<TncResponse> getTnc();

    // GET Newest TNC
    @GET("/v1.8/terms/sync")
    Call<TncResponse> getTncUpdated(
            @retrofit2.http.Query("last_updated") int lastUpdate);

    // GET DocumentBox
    @GET("/v1.8/profile/{profileIdServer}/documentbox")
    Call<DocumentBoxResponse> getDocumenBoxList(
            @Path("profileIdServer") String profile_id_server);


    // POST unsync DocumentBox
    @POST("/v1.8/profile/{profileIdServer}/documentbox/set-unsync")
    Call<BaseResponse> unsyncDocument(
            @Path("profileIdServer") String profile_id_server,
            @Body GDocBoxUnSync documentIds);

    // GET Access DocumentBox
    @GET("/v1.8/profile/{profileIdServer}/documentbox/access/{documentbox_id}")
    Call<BaseResponse> accessDocument(
            @Path("profileIdServer") String profile_id_server,
            @Path("documentbox_id") String documentbox_id);

    // POST Assign DocumentBox
    @POST("/v1.9/profile/{profileIdServer}/documentbox/assign")
    Call<BaseResponse> assignDocumentBox(
            @Path("profileIdServer") String profile_id_server,
            @Body GDocBoxAssign boxAssigned);

    // DELETE UnAssign DocumentBox
    @DELETE("/v1.8/profile/{profileIdServer}/documentbox/unassign/{documentbox_id}")
    Call<DocumentBoxUnassignResponse> unassignDocumentBox(
            @Path("profileIdServer") String profile_id_server,
            @Path("documentbox_id") String documentbox_id);

    // POST Share DocumentBox
    @POST("/v1.8/profile/{profileIdServer}/documentbox/share")
    Call<BaseResponse> shareDocumentBox(
            @Path("profileIdServer") String profile_id_server,
            @Body GDocBoxShare shareDocument);

    // POST delete DocumentBox List
    @POST("/v1.8/profile/{profileIdServer}/documentbox/delete")
    Call<BaseResponse> deleteDocumenBoxList(
            @Path("profileIdServer") String profile_id_server,
            @Body GDocBoxDelete deleteDocument);
}
