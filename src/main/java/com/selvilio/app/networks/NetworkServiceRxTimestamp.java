/*
 * Declares the app's backend HTTP API as a Retrofit service interface. Retrofit generates the
 * implementation, and each method turns its annotations and arguments into a request. The requests
 * cover trips and trip items, profile documents and their images, the document box, notes,
 * expenses, sign-up and login, sync batches and reference lists. Most methods return an RxJava 2
 * Observable and one returns a Single; no request is made until a caller subscribes, and each
 * subscription sends its own request. Most methods also take a long ts that Retrofit appends as
 * the updated-at query parameter. The configured converter parses responses into the declared
 * types, except where JsonElement or a raw ResponseBody is declared.
 */
package com.selvilio.app.networks;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.google.gson.JsonElement;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.model.CardV2;
import com.selvilio.app.model.CompleteUser;
import com.selvilio.app.model.EmailRegister;
import com.selvilio.app.model.EmergencyContactBody;
import com.selvilio.app.model.Feedback;
import com.selvilio.app.model.HealthCertBody;
import com.selvilio.app.model.LoginSocialApple;
import com.selvilio.app.model.LoginSocialFacebook;
import com.selvilio.app.model.LoginSocialGoogle;
import com.selvilio.app.model.LoginSocialLinkedin;
import com.selvilio.app.model.PreRegister;
import com.selvilio.app.model.PreRegisterSocial;
import com.selvilio.app.model.PreTravelDocument;
import com.selvilio.app.model.ProfileWithoutNationality;
import com.selvilio.app.model.RegisterSocialApple;
import com.selvilio.app.model.RegisterSocialFacebook;
import com.selvilio.app.model.RegisterSocialGoogle;
import com.selvilio.app.model.RegisterSocialLinkedIn;
import com.selvilio.app.model.SecondaryEmail;
import com.selvilio.app.model.SecondaryEmails;
import com.selvilio.app.model.SettingBio;
import com.selvilio.app.model.SettingPin;
import com.selvilio.app.model.TravelDocOverallBody;
import com.selvilio.app.model.TravelDocsIds;
import com.selvilio.app.model.TravelRestrictionBody;
import com.selvilio.app.model.TripIdToCombine;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.UserSubscription;
import com.selvilio.app.model.VaccineBody;
import com.selvilio.app.model.VerifyEmail;
import com.selvilio.app.model.WeatherForecastBody;
import com.selvilio.app.model.expense.ExpenseAction;
import com.selvilio.app.model.expense.ExpenseAdd;
import com.selvilio.app.model.expense.ExpenseDeleteItems;
import com.selvilio.app.model.expense.ExpenseItems;
import com.selvilio.app.model.expense.ExpenseItemsDelete;
import com.selvilio.app.model.expense.ExpenseListMove;
import com.selvilio.app.model.expense.ExpenseListMoveItems;
import com.selvilio.app.model.expense.ExpenseShareItems;
import com.selvilio.app.model.expense.ExpenseSubmitItems;
import com.selvilio.app.model.expense.ExpenseSyncResponse;
import com.selvilio.app.model.login.EmailStatus;
import com.selvilio.app.model.server.ImmigrationPost;
import com.selvilio.app.model.server.profiles.PostServerProfile;
import com.selvilio.app.model.server.profiles.PostServerProfileIdentification;
import com.selvilio.app.model.server.profiles.PostServerProfileInsurance;
import com.selvilio.app.model.server.profiles.PostServerProfileLuggage;
import com.selvilio.app.model.server.profiles.PostServerProfilePassport;
import com.selvilio.app.model.server.profiles.PostServerProfileRewardProgrammes;
import com.selvilio.app.model.server.profiles.PostServerProfileVisa;
import com.selvilio.app.model.server.tripitems.PostServerTripItemCarRental;
import com.selvilio.app.model.server.tripitems.PostServerTripItemCoach;
import com.selvilio.app.model.server.tripitems.PostServerTripItemCruise;
import com.selvilio.app.model.server.tripitems.PostServerTripItemEvent;
import com.selvilio.app.model.server.tripitems.PostServerTripItemFerry;
import com.selvilio.app.model.server.tripitems.PostServerTripItemFlight;
import com.selvilio.app.model.server.tripitems.PostServerTripItemHomestay;
import com.selvilio.app.model.server.tripitems.PostServerTripItemHotel;
import com.selvilio.app.model.server.tripitems.PostServerTripItemLandTrans;
import com.selvilio.app.model.server.tripitems.PostServerTripItemMeeting;
import com.selvilio.app.model.server.tripitems.PostServerTripItemParking;
import com.selvilio.app.model.server.tripitems.PostServerTripItemPoi;
import com.selvilio.app.model.server.tripitems.PostServerTripItemRestaurant;
import com.selvilio.app.model.server.tripitems.PostServerTripItemSport;
import com.selvilio.app.model.server.tripitems.PostServerTripItemTrain;
import com.selvilio.app.model.server.trips.PostServerTripsData;
import com.selvilio.app.model.setting.UserSettingDetail;
import com.selvilio.app.networks.gson.GAutoImport;
import com.selvilio.app.networks.gson.GDefaultEmail;
import com.selvilio.app.networks.gson.GDeleteUserBody;
import com.selvilio.app.networks.gson.GDocBoxUnSync;
import com.selvilio.app.networks.gson.GEmergencyShare;
import com.selvilio.app.networks.gson.GForgotPassword;
import com.selvilio.app.networks.gson.GHealthCertImageShare;
import com.selvilio.app.networks.gson.GIdentificationImageShare;
import com.selvilio.app.networks.gson.GIntegratedLink;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.gson.GInternalEmailBody;
import com.selvilio.app.networks.gson.GManagerEmail;
import com.selvilio.app.networks.gson.GNoteAssign;
import com.selvilio.app.networks.gson.GNoteBody;
import com.selvilio.app.networks.gson.GPassportImageShare;
import com.selvilio.app.networks.gson.GPnTrackBody;
import com.selvilio.app.networks.gson.GRoutePlannerBody;
import com.selvilio.app.networks.gson.GRouteShare;
import com.selvilio.app.networks.gson.GSherpaSupportedBody;
import com.selvilio.app.networks.gson.GTestSiteBody;
import com.selvilio.app.networks.gson.GTravelAdviceSherpaBody;
import com.selvilio.app.networks.gson.GTravelHistoryDurationBody;
import com.selvilio.app.networks.gson.GTravelStatPopupBody;
import com.selvilio.app.networks.gson.GUnsubscribe;
import com.selvilio.app.networks.gson.GVaccineImageShare;
import com.selvilio.app.networks.gson.GVisaImageShare;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.ad.GAdTrackApp;
import com.selvilio.app.networks.gson.anapi.GAnapiBuyProduct;
import com.selvilio.app.networks.gson.credit.GConsumeCreditBody;
import com.selvilio.app.networks.gson.credit.GCreditPost;
import com.selvilio.app.networks.gson.datetime.GDateTime;
import com.selvilio.app.networks.gson.documentBox.GDocBoxAssign;
import com.selvilio.app.networks.gson.documentBox.GDocBoxDelete;
import com.selvilio.app.networks.gson.documentBox.GDocBoxShare;
import com.selvilio.app.networks.gson.flightstat.GFlightStat;
import com.selvilio.app.networks.gson.language.GLanguage;
import com.selvilio.app.networks.gson.notification.GNotifications;
import com.selvilio.app.networks.gson.sync.DocumentBoxSync;
import com.selvilio.app.networks.gson.sync.DocumentBoxUnassignResponse;
import com.selvilio.app.networks.gson.sync.ExpenseSync;
import com.selvilio.app.networks.gson.sync.GlobalTripItemSyncResponse;
import com.selvilio.app.networks.gson.sync.NotesSync;
import com.selvilio.app.networks.gson.sync.PassportValidityCheckSync;
import com.selvilio.app.networks.gson.sync.ProfileSyncOverview;
import com.selvilio.app.networks.gson.sync.TravelDocSync;
import com.selvilio.app.networks.gson.sync.TripItemLandTransferSyncResponse;
import com.selvilio.app.networks.gson.sync.TripSync;
import com.selvilio.app.networks.gson.timezone.GTimeZoneInfoPost;
import com.selvilio.app.networks.gson.trip.GTripItemId;
import com.selvilio.app.networks.gson.trip.GTripItemIds;
import com.selvilio.app.networks.response.AirlineResponse;
import com.selvilio.app.networks.response.AirportResponse;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.ConsumeCreditResponse;
import com.selvilio.app.networks.response.CountryResponse;
import com.selvilio.app.networks.response.CreditResponse;
import com.selvilio.app.networks.response.Currencies;
import com.selvilio.app.networks.response.CurrencyRatesResponse;
import com.selvilio.app.networks.response.DealsResponse;
import com.selvilio.app.networks.response.DeviceInfoResponse;
import com.selvilio.app.networks.response.DirectionsResponse;
import com.selvilio.app.networks.response.DocumentBoxResponse;
import com.selvilio.app.networks.response.EmbassyResponse;
import com.selvilio.app.networks.response.EmergencyContactResponse;
import com.selvilio.app.networks.response.EmergencyContactsResponse;
import com.selvilio.app.networks.response.EmergencyImageResponse;
import com.selvilio.app.networks.response.EmergencyServiceResponse;
import com.selvilio.app.networks.response.ExpenseAttachmentResponse;
import com.selvilio.app.networks.response.FaqResponse;
import com.selvilio.app.networks.response.FeedbackResponse;
import com.selvilio.app.networks.response.HealthCertImageResponse;
import com.selvilio.app.networks.response.HealthCertResponse;
import com.selvilio.app.networks.response.HealthCertsResponse;
import com.selvilio.app.networks.response.ImmigrationPostResponse;
import com.selvilio.app.networks.response.ImmigrationResponse;
import com.selvilio.app.networks.response.IntegratedBannerResponse;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import com.selvilio.app.networks.response.InternalEmailResponse;
import com.selvilio.app.networks.response.LoadingTextResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.ManagerEmailResponse;
import com.selvilio.app.networks.response.ManagerEmailResponseDelete;
import com.selvilio.app.networks.response.NoteResponse;
import com.selvilio.app.networks.response.NoteResponseDetail;
import com.selvilio.app.networks.response.NotificationGetResponse;
import com.selvilio.app.networks.response.NotificationResponse;
import com.selvilio.app.networks.response.PinResponse;
import com.selvilio.app.networks.response.PinnedResponse;
import com.selvilio.app.networks.response.QuickExpenseAttachmentResponse;
import com.selvilio.app.networks.response.RegionResponse;
import com.selvilio.app.networks.response.RoutePlannerResponse;
import com.selvilio.app.networks.response.RoutePlannerSaveResponse;
import com.selvilio.app.networks.response.ScanDocumentResponse;
import com.selvilio.app.networks.response.SharePassportResponse;
import com.selvilio.app.networks.response.SherpaSupportedCountriesResponse;
import com.selvilio.app.networks.response.SherpaSupportedResponse;
import com.selvilio.app.networks.response.SyncTrackerResponse;
import com.selvilio.app.networks.response.TermsResponse;
import com.selvilio.app.networks.response.TestSitesResponse;
import com.selvilio.app.networks.response.TncResponse;
import com.selvilio.app.networks.response.TravelAdviceDemoResponse;
import com.selvilio.app.networks.response.TravelAdviceDemoSyncResponse;
import com.selvilio.app.networks.response.TravelAdviceSherpaResponse;
import com.selvilio.app.networks.response.TravelDocGetResponse;
import com.selvilio.app.networks.response.TravelDocSyncResponse;
import com.selvilio.app.networks.response.TravelHistoryDurationResponse;
import com.selvilio.app.networks.response.TravelRestReqResponse;
import com.selvilio.app.networks.response.TravelRestrictionResponse;
import com.selvilio.app.networks.response.TravelRestrictionSyncResponse;
import com.selvilio.app.networks.response.TravelRiskListResponse;
import com.selvilio.app.networks.response.TravelRiskSyncResponse;
import com.selvilio.app.networks.response.TravelStatPopupResponse;
import com.selvilio.app.networks.response.TravelStatTiersResponse;
import com.selvilio.app.networks.response.TravelStatsResponse;
import com.selvilio.app.networks.response.UnsubscribeResponse;
import com.selvilio.app.networks.response.UserSubscriptionPostResponse;
import com.selvilio.app.networks.response.UserSubscriptionResponse;
import com.selvilio.app.networks.response.VaccineBrandResponse;
import com.selvilio.app.networks.response.VaccineListResponse;
import com.selvilio.app.networks.response.VaccineResponse;
import com.selvilio.app.networks.response.VerifyEmailResponse;
import com.selvilio.app.networks.response.VisaServicesUrlResponse;
import com.selvilio.app.networks.response.WeatherForecastResponse;
import com.selvilio.app.networks.response.WeatherForecastResponseBulk;
import com.selvilio.app.networks.response.WhatNewResponse;
import com.selvilio.app.networks.response.WhatNewVerListResponse;
import com.selvilio.app.networks.response.ad.AdCategoryResponse;
import com.selvilio.app.networks.response.ad.AdFetchV2Response;
import com.selvilio.app.networks.response.affiliate.AffiliateResponse;
import com.selvilio.app.networks.response.anapi.AnapiAvailableProductResponse;
import com.selvilio.app.networks.response.anapi.AnapiBuyProductResponse;
import com.selvilio.app.networks.response.customdomain.CustomDomainResponse;
import com.selvilio.app.networks.response.datetime.DateTimeResponse;
import com.selvilio.app.networks.response.expense.ExpenseAddResponse;
import com.selvilio.app.networks.response.expense.ExpenseDeleteResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsDeleteIndividualResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsDeleteResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsEditResponse;
import com.selvilio.app.networks.response.expense.ExpenseItemsPostResponse;
import com.selvilio.app.networks.response.expense.ExpenseResponse;
import com.selvilio.app.networks.response.expense.ExpenseSubmitResponse;
import com.selvilio.app.networks.response.expense.ExpenseUpdateResponse;
import com.selvilio.app.networks.response.flightstat.FlightStatMultiResponse;
import com.selvilio.app.networks.response.flightstat.FlightStatResponse;
import com.selvilio.app.networks.response.language.LanguageResponse;
import com.selvilio.app.networks.response.login.EmailStatusResponse;
import com.selvilio.app.networks.response.profile.CardResponse;
import com.selvilio.app.networks.response.profile.CardResponseV2;
import com.selvilio.app.networks.response.profile.CardsResponse;
import com.selvilio.app.networks.response.profile.IndentificationListResponse;
import com.selvilio.app.networks.response.profile.IndentificationResponse;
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
import com.selvilio.app.networks.response.pvc.PvcDetailResponse;
import com.selvilio.app.networks.response.pvc.PvcListResponse;
import com.selvilio.app.networks.response.pvc.PvcSyncListResponse;
import com.selvilio.app.networks.response.setting.UserSettingDetailResponse;
import com.selvilio.app.networks.response.sync.SyncTracker;
import com.selvilio.app.networks.response.timezone.TimeZoneInfoResponse;
import com.selvilio.app.networks.response.timezone.TimeZoneListResponse;
import com.selvilio.app.networks.response.tips.SetTripTipsResponse;
import com.selvilio.app.networks.response.tips.TipsResponse;
import com.selvilio.app.networks.response.trip.CreateTripResponse;
import com.selvilio.app.networks.response.trip.DeleteTripResponse;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.MoveTripsResponse;
import com.selvilio.app.networks.response.trip.ShareTripResponse;
import com.selvilio.app.networks.response.trip.TripArrayResponse;
import com.selvilio.app.networks.response.trip.TripBackgroundImageResponse;
import com.selvilio.app.networks.response.trip.TripDataResponse;
import com.selvilio.app.networks.response.trip.TripItemAppoinResponse;
import com.selvilio.app.networks.response.trip.TripItemCarRentResponse;
import com.selvilio.app.networks.response.trip.TripItemCoachResponse;
import com.selvilio.app.networks.response.trip.TripItemCruiseResponse;
import com.selvilio.app.networks.response.trip.TripItemEventResponse;
import com.selvilio.app.networks.response.trip.TripItemFerryResponse;
import com.selvilio.app.networks.response.trip.TripItemFlightResponse;
import com.selvilio.app.networks.response.trip.TripItemHomestayResponse;
import com.selvilio.app.networks.response.trip.TripItemHotelResponse;
import com.selvilio.app.networks.response.trip.TripItemLandTransResponse;
import com.selvilio.app.networks.response.trip.TripItemParkingResponse;
import com.selvilio.app.networks.response.trip.TripItemPoiResponse;
import com.selvilio.app.networks.response.trip.TripItemRestResponse;
import com.selvilio.app.networks.response.trip.TripItemSportResponse;
import com.selvilio.app.networks.response.trip.TripItemTrainResponse;
import com.selvilio.app.networks.response.trip.TripSingleResponse;
import com.selvilio.app.networks.response.trip.TripSyncResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface NetworkServiceRxTimestamp {
    /**
     * Posts a GDocBoxAssign body to the profile's document box assign endpoint. The int flag is
     * sent as text, and query parameters follow declaration order. With flag 1 and ts 500 the URL
     * ends in ?delete_expense_item_attachment=1&updated-at=500.
     */
    @POST("/v1.11/profile/{profileIdServer}/documentbox/assign")
    Observable<BaseResponse> assignDocumentBox(@Path("profileIdServer") String profileIdServer, @Query("delete_expense_item_attachment") int deleteExpenseItemAttachment, @Body GDocBoxAssign documentBox, @Query("updated-at") long ts);

    /**
     * Creates a trip from PostServerTripsData. Retrofit treats a Content-Type header parameter as
     * the media type of the body, so the content_type string replaces the converter's own. A
     * malformed content_type makes Retrofit throw before any request is sent.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip")
    Observable<CreateTripResponse> postSetupTripCreate(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileString, @Body PostServerTripsData data, @Query("updated-at") long ts);

    /**
     * Edits a trip with the same header and body handling as creation, with the trip id filling
     * {tripId}. Retrofit percent-encodes path values, so an id containing a slash becomes %2F
     * rather than an extra segment. A null tripId makes Retrofit throw an IllegalArgumentException
     * when the request is built.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}")
    Observable<CreateTripResponse> postSetupTripEdit(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripsData data, @Query("updated-at") long ts);

    @Multipart
    @POST("/v1/user/profile/{profileIdServer}/photo")
    Observable<UploadImageProfileResponse> uploadProfilePhoto(@Path("profileIdServer") String profileIdServer, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Updates one identification record under /v1.6 and returns IndentificationResponse. The
     * identification image uploads return the same type, while deleteIdentification returns the
     * list type IndentificationListResponse.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}")
    Observable<IndentificationResponse> updateIdentification(@Path("profileIdServer") String profileIdServer, @Path("identificationId") String identificationId, @Body PostServerProfileIdentification data, @Query("updated-at") long ts);

    /**
     * Edits a single passport and returns PassportSingleResponse, the same type addPassport
     * returns. deletePassport returns the list type PassportListResponse.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}")
    Observable<PassportSingleResponse> updatePassport(@Path("profileIdServer") String profileIdServer, @Path("passportId") String passportId, @Body PostServerProfilePassport data, @Query("updated-at") long ts);

    /**
     * Luggage, insurance and card endpoints use /v1.7, while passport, identification and visa
     * endpoints use /v1.6. The version is part of each literal path, so changing one resource's
     * version means editing each annotation of that resource.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}")
    Observable<LuggageResponse> updateLuggage(@Path("profileIdServer") String profileIdServer, @Path("luggageId") String luggageId, @Body PostServerProfileLuggage data, @Query("updated-at") long ts);

    /**
     * Edits an insurance entry. InsuranceResponse is also the result type of addInsurance and of
     * both insurance image uploads.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}")
    Observable<InsuranceResponse> updateInsurance(@Path("profileIdServer") String profileIdServer, @Path("insuranceId") String insuranceId, @Body PostServerProfileInsurance data, @Query("updated-at") long ts);

    @POST("/v1/user/profile/{profileIdServer}")
    Observable<ProfilesResponse> updateProfile(@Body PostServerProfile data, @Path("profileIdServer") String profileId, @Query("updated-at") long ts);

    /**
     * The header is spelled Content-type. Retrofit matches the Content-Type name
     * case-insensitively, so this value still becomes the media type of the SecondaryEmail body.
     */
    @POST("/v1.6/user/secondary-email")
    Observable<BaseResponse> addProfileSecondaryEmail(@Header("Content-type") String header, @Body SecondaryEmail data, @Query("updated-at") long ts);

    @POST("/v1.6/user/secondary-email/delete")
    Observable<BaseResponse> updateProfileSecondaryEmail(@Header("Content-type") String header, @Body SecondaryEmails data, @Query("updated-at") long ts);

    /**
     * Edits a card with a CardV2 body and returns CardResponse. postCardV2 takes the same body
     * type but returns CardResponseV2, so edit and create results are parsed into different
     * classes.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardId}")
    Observable<CardResponse> updateCardV2(@Path("profileIdServer") String profileIdServer, @Path("cardId") String cardId, @Body CardV2 data, @Query("updated-at") long ts);

    /**
     * The trip item edit methods share one shape: the Content-Type header, the profile id, the
     * trip id, the item id as the last segment, the item body and updated-at. Hotel check-in
     * (hotel_ci) and check-out (hotel_co) are separate segments, but both take
     * PostServerTripItemHotel and return TripItemHotelResponse.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_ci/{hotel_id}")
    Observable<TripItemHotelResponse> postEditTripItemHotelCI(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("hotel_id") String idPosition, @Body PostServerTripItemHotel data, @Query("updated-at") long ts);

    /**
     * Takes the same body and response types as the check-in edit. Only the hotel_co segment
     * differs, so the path, not the body type, decides which hotel collection the item id is
     * looked up in.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_co/{hotel_id}")
    Observable<TripItemHotelResponse> postEditTripItemHotelCO(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("hotel_id") String idPosition, @Body PostServerTripItemHotel data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/homestay/{homestay_id}")
    Observable<TripItemHomestayResponse> postEditTripItemHomestay(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("homestay_id") String idPosition, @Body PostServerTripItemHomestay data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/flight/{flight_id}")
    Observable<TripItemFlightResponse> postEditTripItemFlight(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("flight_id") String idPosition, @Body PostServerTripItemFlight data, @Query("updated-at") long ts);

    /**
     * Unlike the other item edits, this one targets /v2.3 and returns
     * TripItemLandTransferSyncResponse. postTripItemLandTrans creates land transfers under /v2.5
     * and returns TripItemLandTransResponse, so callers of edit and create parse different types.
     */
    @POST("/v2.3/profile/{profileIdServer}/trip/{tripId}/land_trans/{landtrans_id}")
    Observable<TripItemLandTransferSyncResponse> postEditTripItemLandTrans(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("landtrans_id") String idPosition, @Body PostServerTripItemLandTrans data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/coach/{coach_id}")
    Observable<TripItemCoachResponse> postEditTripItemCoach(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("coach_id") String idPosition, @Body PostServerTripItemCoach data, @Query("updated-at") long ts);

    /**
     * Car rentals use the car_rental segment, and the item id binds to {car_id}. The body and
     * response types are the same ones postTripItemCarRental uses for creation.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/car_rental/{car_id}")
    Observable<TripItemCarRentResponse> postEditTripItemCarRental(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("car_id") String idPosition, @Body PostServerTripItemCarRental data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/train/{train_id}")
    Observable<TripItemTrainResponse> postEditTripItemTrain(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("train_id") String idPosition, @Body PostServerTripItemTrain data, @Query("updated-at") long ts);

    /**
     * Restaurants use PostServerTripItemRestaurant and return TripItemRestResponse, the same pair
     * used by postTripItemRestaurant.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/restaurant/{restaurant_id}")
    Observable<TripItemRestResponse> postEditTripItemRestaurant(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("restaurant_id") String idPosition, @Body PostServerTripItemRestaurant data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/cruise/{cruise_id}")
    Observable<TripItemCruiseResponse> postEditTripItemCruise(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("cruise_id") String idPosition, @Body PostServerTripItemCruise data, @Query("updated-at") long ts);

    /**
     * Edits a point of interest under the poi segment. deleteEditTripItemPoi uses the same path
     * with DELETE and no body.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/poi/{poi_id}")
    Observable<TripItemPoiResponse> postEditTripItemPoi(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("poi_id") String idPosition, @Body PostServerTripItemPoi data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/event/{event_id}")
    Observable<TripItemEventResponse> postEditTripItemEvent(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("event_id") String idPosition, @Body PostServerTripItemEvent data, @Query("updated-at") long ts);

    /**
     * Retrofit sends the APPOINTMENT segment in upper case exactly as written. The body is
     * PostServerTripItemMeeting and the result is TripItemAppoinResponse, the same pair used by
     * postTripItemAppointment.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT/{app_id}")
    Observable<TripItemAppoinResponse> postEditTripItemAppointment(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("app_id") String idPosition, @Body PostServerTripItemMeeting data, @Query("updated-at") long ts);

    /**
     * The path segment is sport_event, while the Java types say Sport. Creation and deletion use
     * the same sport_event segment.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/sport_event/{sport_id}")
    Observable<TripItemSportResponse> postEditTripItemSport(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("sport_id") String idPosition, @Body PostServerTripItemSport data, @Query("updated-at") long ts);

    /**
     * Parking edits follow the common item-edit shape with the parking segment and {parking_id}.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/parking/{parking_id}")
    Observable<TripItemParkingResponse> postEditTripItemParking(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("parking_id") String idPosition, @Body PostServerTripItemParking data, @Query("updated-at") long ts);

    /**
     * The create methods post to the item type's collection path with no item id segment. Each
     * uses the same body and response types as the matching edit method, except land transfers.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/flight")
    Observable<TripItemFlightResponse> postTripItemFlight(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemFlight data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/homestay")
    Observable<TripItemHomestayResponse> postTripItemHomestay(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemHomestay data, @Query("updated-at") long ts);

    /**
     * Creates a hotel check-in item. A check-out item is created separately through
     * postTripItemHotelCO with the same body type.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_ci")
    Observable<TripItemHotelResponse> postTripItemHotelCI(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemHotel data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_co")
    Observable<TripItemHotelResponse> postTripItemHotelCO(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemHotel data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/cruise")
    Observable<TripItemCruiseResponse> postTripItemCruise(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemCruise data, @Query("updated-at") long ts);

    /**
     * Creates land transfers under /v2.5 and returns TripItemLandTransResponse. The edit endpoint
     * uses a different version and response type.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/land_trans")
    Observable<TripItemLandTransResponse> postTripItemLandTrans(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemLandTrans data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/coach")
    Observable<TripItemCoachResponse> postTripItemCoach(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemCoach data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/event")
    Observable<TripItemEventResponse> postTripItemEvent(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemEvent data, @Query("updated-at") long ts);

    /**
     * Posts a PostServerTripItemFerry to the ferry collection of the trip and returns
     * TripItemFerryResponse, with the same header handling as the other item creates.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/ferry")
    Observable<TripItemFerryResponse> postTripItemFerry(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemFerry data, @Query("updated-at") long ts);

    /**
     * Creates an appointment under the upper-case APPOINTMENT segment, matching the edit and
     * delete paths that use the same spelling.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT")
    Observable<TripItemAppoinResponse> postTripItemAppointment(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemMeeting data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/poi")
    Observable<TripItemPoiResponse> postTripItemPoi(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemPoi data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/restaurant")
    Observable<TripItemRestResponse> postTripItemRestaurant(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemRestaurant data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/train")
    Observable<TripItemTrainResponse> postTripItemTrain(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemTrain data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/parking")
    Observable<TripItemParkingResponse> postTripItemParking(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemParking data, @Query("updated-at") long ts);

    /**
     * Creates a sport item under the sport_event segment and returns TripItemSportResponse.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/sport_event")
    Observable<TripItemSportResponse> postTripItemSport(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemSport data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/car_rental")
    Observable<TripItemCarRentResponse> postTripItemCarRental(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Body PostServerTripItemCarRental data, @Query("updated-at") long ts);

    /**
     * Creates a card from a CardV2 body and returns CardResponseV2. No Content-Type header
     * parameter is declared, so the converter's media type is used as is.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/card")
    Observable<CardResponseV2> postCardV2(@Path("profileIdServer") String profileIdServer, @Body CardV2 data, @Query("updated-at") long ts);

    /**
     * Creates an insurance entry. Images are attached afterwards through uploadInsurancePicture,
     * which needs the insurance id that the server returns.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/insurance")
    Observable<InsuranceResponse> addInsurance(@Path("profileIdServer") String profileIdServer, @Body PostServerProfileInsurance data, @Query("updated-at") long ts);

    /**
     * Posts a JSON array of ProfilePassport entities to the same passport path that addPassport
     * posts a single object to. The two requests differ only in the shape of the body, and this
     * one returns PassportListResponse.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/passport")
    Observable<PassportListResponse> addOrUpdatePassportList(@Path("profileIdServer") String profileIdServer, @Body List<ProfilePassport> data, @Query("updated-at") long ts);

    @POST("/v1.7/user/profile/{profileIdServer}/luggage")
    Observable<LuggageResponse> addLuggage(@Path("profileIdServer") String profileIdServer, @Body PostServerProfileLuggage data, @Query("updated-at") long ts);

    /**
     * Posts one PostServerProfilePassport to the passport collection and returns
     * PassportSingleResponse. Compare addOrUpdatePassportList, which uses the same URL with a
     * list.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/passport")
    Observable<PassportSingleResponse> addPassport(@Path("profileIdServer") String profileIdServer, @Body PostServerProfilePassport data, @Query("updated-at") long ts);

    /**
     * Posts a list of reward programme entries in one request and returns
     * RewardProgrammesListResponse. Rewards have no single-item update method here, so a list post
     * is the way entries are written.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/reward")
    Observable<RewardProgrammesListResponse> postReward(@Path("profileIdServer") String profileIdServer, @Body List<PostServerProfileRewardProgrammes> data, @Query("updated-at") long ts);

    /**
     * full_detail is an int sent as its decimal text. With profile P1, trip T9, full_detail 1 and
     * ts 1000 the request is GET /v2.5/profile/P1/share-trip/T9?full_detail=1&updated-at=1000.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip/{tripIdServer}")
    Observable<ShareTripResponse> getShareTrip(@Path("profileIdServer") String profileIdServer, @Path("tripIdServer") String tripIdServer, @Query("full_detail") int full_detail, @Query("updated-at") long ts);

    /**
     * Adds the item id after /item/, so the full_detail flag applies to a single trip item instead
     * of the whole trip.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip/{tripIdServer}/item/{tripItemIdServer}")
    Observable<ShareTripResponse> getShareTripItem(@Path("profileIdServer") String profileIdServer, @Path("tripIdServer") String tripIdServer, @Path("tripItemIdServer") String tripItemIdServer, @Query("full_detail") int full_detail, @Query("updated-at") long ts);

    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}/item/{tripItemIdServer}")
    Observable<BaseResponse> getShareTripItemEmailWithStatus(@Path("profileIdServer") String profileIdServer, @Path("tripIdServer") String tripIdServer, @Path("tripItemIdServer") String tripItemIdServer, @Query("email") String id, @Query("full_detail") int full_detail, @Query("travel_statuses") String travel_statuses, @Query("updated-at") long ts);

    /**
     * The email address travels as the email query value even though the Java name is id. Retrofit
     * encodes it as one query component, so characters such as & or = in it cannot split it into
     * extra parameters.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}")
    Observable<BaseResponse> getShareTripEmailWithStatus(@Path("profileIdServer") String profileIdServer, @Path("tripIdServer") String tripIdServer, @Query("email") String id, @Query("full_detail") int full_detail, @Query("travel_statuses") String travel_statuses, @Query("updated-at") long ts);

    /**
     * Shares one trip item by email through the share-trip-email path. Each of its four query
     * values is appended in declaration order: email, then full_detail, then updated-at.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}/item/{tripItemIdServer}")
    Observable<BaseResponse> getShareTripItemEmail(@Path("profileIdServer") String profileIdServer, @Path("tripIdServer") String tripIdServer, @Path("tripItemIdServer") String tripItemIdServer, @Query("email") String id, @Query("full_detail") int full_detail, @Query("updated-at") long ts);

    /**
     * Whole-trip variant of the email share, without travel_statuses. It sends the same URL as
     * getShareTripEmailWithStatus called with a null status string.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}")
    Observable<BaseResponse> getShareTripEmail(@Path("profileIdServer") String profileIdServer, @Path("tripIdServer") String tripIdServer, @Query("email") String id, @Query("full_detail") int full_detail, @Query("updated-at") long ts);

    /**
     * Returns a raw JsonElement rather than a typed response, so callers read the JSON themselves.
     * The DELETE carries no body.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/photo")
    Observable<JsonElement> deleteProfilePhoto(@Path("profileIdServer") String profileIdServer, @Query("updated-at") long ts);

    /**
     * Deletes a card by its server id. Its images live under the picture segment, handled by
     * deleteCardImage.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}")
    Observable<BaseResponse> deleteCard(@Path("profileIdServer") String profileIdServer, @Path("cardIdServer") String cardIdServer, @Query("updated-at") long ts);

    @DELETE("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}")
    Observable<BaseResponse> deleteInsurance(@Path("profileIdServer") String profileIdServer, @Path("insuranceId") String insuranceId, @Query("updated-at") long ts);

    /**
     * Removing a passport returns PassportListResponse, a list type, unlike the single-passport
     * results of addPassport and updatePassport.
     */
    @DELETE("/v1.6/user/profile/{profileIdServer}/passport/{passportId}")
    Observable<PassportListResponse> deletePassport(@Path("profileIdServer") String profileIdServer, @Path("passportId") String passportId, @Query("updated-at") long ts);

    /**
     * Deletes a reward programme entry by id under /v1.7, the version all reward endpoints here
     * use.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}")
    Observable<BaseResponse> deleteRewardV2(@Path("profileIdServer") String profileIdServer, @Path("rewardId") String rewardId, @Query("updated-at") long ts);

    /**
     * Targets a single image under an insurance entry. The path ends in /image/{imageId}, so it
     * addresses the image resource rather than the entry that deleteInsurance removes.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image/{imageId}")
    Observable<BaseResponse> deleteInsuranceImage(@Path("profileIdServer") String profileIdServer, @Path("insuranceId") String insuranceId, @Path("imageId") String imageId, @Query("updated-at") long ts);

    @DELETE("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}")
    Observable<BaseResponse> deleteLuggage(@Path("profileIdServer") String profileIdServer, @Path("luggageId") String luggageId, @Query("updated-at") long ts);

    @DELETE("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image/{imageId}")
    Observable<BaseResponse> deleteLuggageImage(@Path("profileIdServer") String profileIdServer, @Path("luggageId") String luggageId, @Path("imageId") String imageId, @Query("updated-at") long ts);

    /**
     * Returns IndentificationListResponse, a list, unlike the single IndentificationResponse
     * returned by update and image upload.
     */
    @DELETE("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}")
    Observable<IndentificationListResponse> deleteIdentification(@Path("profileIdServer") String profileIdServer, @Path("identificationId") String identificationId, @Query("updated-at") long ts);

    /**
     * The Java parameter imageId binds to {pictureId}, the last segment after /image/.
     */
    @DELETE("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}/image/{pictureId}")
    Observable<BaseResponse> deleteIdentificationPicture(@Path("profileIdServer") String profileIdServer, @Path("identificationId") String identificationId, @Path("pictureId") String imageId, @Query("updated-at") long ts);

    @DELETE("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image/{pictureId}")
    Observable<BaseResponse> deletePassportPicture(@Path("profileIdServer") String profileIdServer, @Path("passportId") String passportId, @Path("pictureId") String imageId, @Query("updated-at") long ts);

    /**
     * Reward images are deleted under /image/{pictureId}, the same segment their uploads use,
     * unlike card images, which use picture.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image/{pictureId}")
    Observable<BaseResponse> deleteRewardPictureV2(@Path("profileIdServer") String profileIdServer, @Path("rewardId") String rewardId, @Path("pictureId") String imageId, @Query("updated-at") long ts);

    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image")
    Observable<InsuranceResponse> uploadInsurancePicture(@Path("profileIdServer") String profileIdServer, @Path("insuranceId") String insuranceId, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image")
    Observable<LuggageResponse> uploadLuggagePicture(@Path("profileIdServer") String profileIdServer, @Path("luggageId") String luggageId, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}/image")
    Observable<IndentificationResponse> uploadIdentificationPicture(@Path("profileIdServer") String profileIdServer, @Path("identificationId") String id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image")
    Observable<PassportResponse> uploadPassportPicture(@Path("profileIdServer") String profileIdServer, @Path("passportId") String passportId, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image")
    Observable<RewardProgrammesResponse> uploadRewardPicture(@Path("profileIdServer") String profileIdServer, @Path("rewardId") String rewardId, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Card images are addressed under the picture segment, where the other profile documents here
     * use image. The image id binds through the parameter vis_id.
     */
    @DELETE("/v1.7/user/profile/{profile_id}/card/{cardIdServer}/picture/{cardImageId}")
    Observable<BaseResponse> deleteCardImage(@Path("profile_id") String profile_id, @Path("cardIdServer") String serverId, @Path("cardImageId") String vis_id, @Query("updated-at") long ts);

    /**
     * Posts a card image and returns CardsResponse, a different type from the CardResponse and
     * CardResponseV2 returned when editing or creating the card.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}/picture")
    Observable<CardsResponse> uploadCardImage(@Path("profileIdServer") String profile_id, @Path("cardIdServer") String serverId, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Same endpoint as uploadCardImage plus a mobile_id query parameter. Retrofit drops a null
     * query value, so calling this with a null mobile_id sends the same URL as the plain upload.
     * The upload order in the URL is mobile_id, then updated-at.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}/picture")
    Observable<CardsResponse> uploadCardImageWithMobileId(@Path("profileIdServer") String profile_id, @Path("cardIdServer") String serverId, @Query(value = "mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Identification upload with a mobile_id query. The endpoint and response type match
     * uploadIdentificationPicture.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}/image")
    Observable<IndentificationResponse> uploadIdentificationPictureWithMobileId(@Path("profileIdServer") String profileIdServer, @Path("identificationId") String id, @Query(value = "mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image")
    Observable<InsuranceResponse> uploadInsurancePictureWithMobileId(@Path("profileIdServer") String profileIdServer, @Path("insuranceId") String insuranceId, @Query(value = "mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Luggage upload with a mobile_id query. The response type LuggageResponse is also returned by
     * addLuggage and updateLuggage.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image")
    Observable<LuggageResponse> uploadLuggagePictureWithMobileId(@Path("profileIdServer") String profileIdServer, @Path("luggageId") String luggageId, @Query(value = "mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Passport upload with a mobile_id query. It returns PassportResponse, which differs from the
     * PassportSingleResponse returned by passport create and update.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image")
    Observable<PassportResponse> uploadPassportPictureWithMobileId(@Path("profileIdServer") String profileIdServer, @Path("passportId") String passportId, @Query(value = "mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);
    /**
     * Reward upload with a mobile_id query, following the same pattern as the other WithMobileId
     * uploads.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image")
    Observable<RewardProgrammesResponse> uploadRewardPictureWithMobileId(@Path("profileIdServer") String profileIdServer, @Path("rewardId") String rewardId, @Query(value = "mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * This method returns Single, while every other method in the interface returns Observable.
     * Changing it changes what callers of the document box list subscribe to.
     */
    @GET("/v1.11/profile/{profileIdServer}/documentbox")
    Single<DocumentBoxResponse> getDocumenBoxList(@Path("profileIdServer") String profileId, @Query("updated-at") long ts);

    /**
     * Issues a GET to the access sub-path of one document box entry and returns only a
     * BaseResponse.
     */
    @GET("/v1.11/profile/{profileIdServer}/documentbox/access/{documentbox_id}")
    Observable<BaseResponse> accessDocument(@Path("profileIdServer") String profileId, @Path("documentbox_id") String documentBoxId, @Query("updated-at") long ts);

    @POST("/v1.11/profile/{profileIdServer}/documentbox/delete")
    Observable<BaseResponse> deleteDocumenBoxList(@Path("profileIdServer") String profileId, @Body GDocBoxDelete docs, @Query("updated-at") long ts);

    /**
     * Unassigns a single document box entry with an HTTP DELETE and parses the reply into
     * DocumentBoxUnassignResponse.
     */
    @DELETE("/v1.11/profile/{profileIdServer}/documentbox/unassign/{documentbox_id}")
    Observable<DocumentBoxUnassignResponse> unassignDocumentBox(@Path("profileIdServer") String profileId, @Path("documentbox_id") String documentBoxId, @Query("updated-at") long ts);

    /**
     * Posts a GDocBoxUnSync body to the set-unsync path of the profile's document box.
     */
    @POST("/v1.11/profile/{profileIdServer}/documentbox/set-unsync")
    Observable<BaseResponse> unsyncDocument(@Path("profileIdServer") String profileId, @Body GDocBoxUnSync data, @Query("updated-at") long ts);

    /**
     * Uploads a file to the document box for a trip item. It uses /v1.12, while the other document
     * box endpoints here use /v1.11.
     */
    @Multipart
    @POST("/v1.12/profile/{profileIdServer}/documentbox/upload/{tripItemIdServer}")
    Observable<BaseResponse> postUploadDocBox(@Path("profileIdServer") String profileId, @Path("tripItemIdServer") String itemId, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Shares document box entries described by a GDocBoxShare body.
     */
    @POST("/v1.11/profile/{profileIdServer}/documentbox/share")
    Observable<BaseResponse> shareDocumentBox(@Path("profileIdServer") String profileId, @Body GDocBoxShare data, @Query("updated-at") long ts);

    /**
     * Sends a GNotifications batch to the notification-sync endpoint. The content-type header name
     * is matched case-insensitively and sets the body media type.
     */
    @POST("/v1.6/notification-sync")
    Observable<NotificationResponse> postNotificationList(@Header("content-type") String header, @Body GNotifications data, @Query("updated-at") long ts);

    /**
     * Passes the caller's Cache-Control string as a request header. Any effect on caching depends
     * on how the HTTP client is configured.
     */
    @GET("/v1.13/profile/{profileIdServer}/traveldoc")
    Observable<TravelDocGetResponse> getPretravelCheck(@Header("Cache-Control") String cacheControl, @Path("profileIdServer") String profileIdServer, @Query("updated-at") long ts);

    /**
     * Same endpoint as getPretravelCheck with an arrival_date long added before updated-at. A
     * primitive long cannot be null, so this query is always present.
     */
    @GET("/v1.13/profile/{profileIdServer}/traveldoc")
    Observable<TravelDocGetResponse> getPretravelCheckWithQuery(@Header("Cache-Control") String cacheControl, @Path("profileIdServer") String profileIdServer, @Query("arrival_date") long arrivalDate, @Query("updated-at") long ts);

    /**
     * Posts a JSON array of PreTravelDocument objects and returns the raw JsonElement for the
     * caller to read.
     */
    @POST("/v1.13/profile/{profileIdServer}/traveldoc")
    Observable<JsonElement> postPreTravelCheck(@Header("Content-Type") String contentType, @Path("profileIdServer") String profileIdServer, @Body List<PreTravelDocument> preTravelDocuments, @Query("updated-at") long ts);

    /**
     * Uploads a note image. The response type NoteResponse.NotePostResponse is shared with note
     * creation and update.
     */
    @Multipart
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/image")
    Observable<NoteResponse.NotePostResponse> postNoteImage(@Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Same parameters as postNoteImage, but posts to the attachment sub-path instead of image.
     */
    @Multipart
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/attachment")
    Observable<NoteResponse.NotePostResponse> postNoteDocument(@Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * The type path segment selects the scan endpoint under /v2.6. The upload is a single unnamed
     * multipart part.
     */
    @Multipart
    @POST("/v2.6/scan-document/{type}")
    Observable<ScanDocumentResponse> postScanDocumentImage(@Path("type") String type, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Uses the older /v1/share path, with full after the trip id and the email as a query value.
     */
    @GET("/v1/share/{tripServerId}/full")
    Observable<BaseResponse> getShareEmail(@Path("tripServerId") String tripServerId, @Query("email") String id, @Query("updated-at") long ts);

    /**
     * Item variant of the /v1 share call, with the email as a query parameter named email.
     */
    @GET("/v1/share/{tripServerId}/item/{tripItemIdServer}")
    Observable<BaseResponse> getShareEmailTripItem(@Path("tripServerId") String tripServerId, @Path("tripItemIdServer") String tripItemIdServer, @Query("email") String email, @Query("updated-at") long ts);

    /**
     * A GET with no body. Here Retrofit sends the content-type value as a plain request header,
     * because there is no body to attach a media type to.
     */
    @GET("/v1.6/notification/read")
    Observable<BaseResponse> getReadNotifications(@Header("content-type") String header, @Query("updated-at") long ts);

    /**
     * The Java parameter is named idTrip, but it binds to {idNotification}, so it must be a
     * notification id.
     */
    @DELETE("/v1.6/notification/{idNotification}")
    Observable<JsonElement> deleteNotification(@Path("idNotification") String idTrip, @Query("updated-at") long ts);

    /**
     * Posts a DocumentBoxSync batch for the profile and returns the raw JsonElement.
     */
    @POST("/v1.11/profile/{profile_id}/documentbox-sync")
    Observable<JsonElement> postDocumentBoxSync(@Header("content-type") String header, @Path("profile_id") String profileIdServer, @Body DocumentBoxSync data, @Query("updated-at") long ts);

    /**
     * Assigns a note to a trip through a GNoteAssign body. deleteNoteTripAssign undoes it by
     * putting the trip id in the path.
     */
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/assign")
    Observable<NoteResponse.NotePostAssignResponse> postNoteTripAssign(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Body GNoteAssign data, @Query("updated-at") long ts);

    /**
     * Removes one trip assignment from a note. The trip id is the last path segment.
     */
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/assign/{tripIDServer}")
    Observable<NoteResponse.NotePostAssignResponse> deleteNoteTripAssign(@Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Path("tripIDServer") String tripIDServer, @Query("updated-at") long ts);

    /**
     * Deletes one note attachment and returns NoteResponse.NotePostAssignResponse, the same type
     * as the assignment calls.
     */
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/attachment/{idDocServer}")
    Observable<NoteResponse.NotePostAssignResponse> deleteNoteDoc(@Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Path("idDocServer") String idDocServer, @Query("updated-at") long ts);

    /**
     * Deletes one note image and returns a plain NoteResponse, unlike deleteNoteDoc.
     */
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/image/{idImgSever}")
    Observable<NoteResponse> deleteNoteImage(@Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Path("idImgSever") String idDocServer, @Query("updated-at") long ts);

    /**
     * Sends two headers: content-type sets the media type of the ProfileSyncOverview body, and
     * Cache-Control is passed through as a request header.
     */
    @POST("/v1.8/user/profile-sync")
    Observable<ProfileResponse> postProfileSync(@Header("content-type") String header, @Header("Cache-Control") String cacheControl, @Body ProfileSyncOverview data, @Query("updated-at") long ts);

    /**
     * Posts an EmailStatus body and returns EmailStatusResponse. No Content-Type header parameter
     * is declared, so the converter's media type is used.
     */
    @POST("/v1.12/user/email-status")
    Observable<EmailStatusResponse> postEmailStatus(@Body EmailStatus emailStatus, @Query("updated-at") long ts);

    /**
     * Posts a NotesSync batch for the profile and returns raw JSON.
     */
    @POST("/v1.6/profile/{profile_id}/notes-sync")
    Observable<JsonElement> postNotesSync(@Header("content-type") String header, @Path("profile_id") String profile_id, @Body NotesSync data, @Query("updated-at") long ts);

    /**
     * Posts a ProfileWithoutNationality body to the profile's autopopulate endpoint.
     */
    @POST("/v1.6/profile/{profile_id}/autopopulate")
    Observable<BaseResponse> postAutoPopulate(@Header("content-type") String header, @Path("profile_id") String profile_id, @Body ProfileWithoutNationality data, @Query("updated-at") long ts);

    /**
     * Bulk delete of travel documents, done as a POST with a TravelDocsIds body. The single delete
     * below uses an HTTP DELETE with no body.
     */
    @POST("/v1.13/profile/{profileIdServer}/traveldoc/delete")
    Observable<BaseResponse> deletePtcBulk(@Path("profileIdServer") String profileIdServer, @Body TravelDocsIds travelDocsIds, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v1.13/profile/{profileIdServer}/traveldoc/{traveldoc_id}", hasBody = false)
    Observable<BaseResponse> deletePretravelCheck(@Path("profileIdServer") String profileIdServer, @Path("traveldoc_id") String delNote, @Query("updated-at") long ts);

    /**
     * Posts a TravelDocSync batch and returns TravelDocSyncResponse.
     */
    @POST("/v1.13/profile/{profile_id}/traveldoc-sync")
    Observable<TravelDocSyncResponse> postTraveldocsSync(@Header("content-type") String header, @Path("profile_id") String profileId, @Body TravelDocSync data, @Query("updated-at") long ts);

    /**
     * Registers a device from a DeviceInfo body. It carries both Content-Type and Cache-Control
     * headers.
     */
    @POST("/v1.8/user/regdevice")
    Observable<DeviceInfoResponse> postDeviceData(@Header("Content-Type") String content_type, @Header("Cache-Control") String cacheControl, @Body DeviceInfo deviceInfo, @Query("updated-at") long ts);

    /**
     * Same headers, body and response type as postDeviceData; only the update-device path differs
     * from regdevice.
     */
    @POST("/v1.8/user/update-device")
    Observable<DeviceInfoResponse> postUpdateDeviceData(@Header("Content-Type") String content_type, @Header("Cache-Control") String cacheControl, @Body DeviceInfo deviceInfo, @Query("updated-at") long ts);

    /**
     * Posts a SyncTracker body to /v1.8/sync-track and parses the reply into SyncTrackerResponse.
     */
    @POST("/v1.8/sync-track")
    Observable<SyncTrackerResponse> postSyncTracker(@Header("content-type") String header, @Body SyncTracker data, @Query("updated-at") long ts);

    /**
     * Deletes expenses with a POST carrying an ExpenseAction body. The delete_trip int is placed
     * before updated-at in the query string.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/delete")
    Observable<ExpenseDeleteResponse> deleteExpense(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Query("delete_trip") int delete_trip, @Body ExpenseAction data, @Query("updated-at") long ts);

    /**
     * Exports one expense item, with a VerifyEmail body holding the destination address.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/export/{itemId}")
    Observable<BaseResponse> postExportExpenseItem(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Path("itemId") String itemIdServer, @Body VerifyEmail data, @Query("updated-at") long ts);

    /**
     * Two int flags precede updated-at. With update_trip_item 1, delete_trip_item_attachment 0 and
     * ts 7 the query is ?update_trip_item=1&delete_trip_item_attachment=0&updated-at=7. An
     * itemIdServer equal to delete would produce the same path that deleteExpenseItems posts to.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}")
    Observable<ExpenseItemsEditResponse> postExpenseEditItem(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Path("itemId") String itemIdServer, @Query("update_trip_item") int update_trip_item, @Query("delete_trip_item_attachment") int delete_trip_item_attachment, @Body ExpenseItems data, @Query("updated-at") long ts);

    /**
     * A DELETE without a body, so the Content-Type value is sent only as a plain header.
     * delete_trip_item is the one extra query value before updated-at.
     */
    @DELETE("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}")
    Observable<ExpenseItemsDeleteIndividualResponse> deleteExpenseItem(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Path("itemId") String itemIdServer, @Query("delete_trip_item") int delete_trip_item, @Query("updated-at") long ts);

    /**
     * Posts an ExpenseItemsDelete body to the literal path item/delete under one expense.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/delete")
    Observable<ExpenseItemsDeleteResponse> deleteExpenseItems(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Body ExpenseItemsDelete data, @Query("updated-at") long ts);

    /**
     * Deletes items across expenses with an ExpenseDeleteItems body at the profile-level
     * delete-items path. No expense id appears in the URL.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/delete-items")
    Observable<BaseResponse> deleteExpenseItemsMonthly(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Body ExpenseDeleteItems data, @Query("updated-at") long ts);

    /**
     * Submits expenses described by an ExpenseAction body, the same body type that deleteExpense
     * posts.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/submit")
    Observable<ExpenseSubmitResponse> postSubmitExpense(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Body ExpenseAction data, @Query("updated-at") long ts);

    /**
     * Submits selected items through an ExpenseSubmitItems body and returns only a BaseResponse.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/submit-items")
    Observable<BaseResponse> postSubmitExpenseItems(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Body ExpenseSubmitItems data, @Query("updated-at") long ts);

    /**
     * Creates an expense from ExpenseAdd. postExpenseUpdate posts the same body type to
     * update/{expenseId}.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/create")
    Observable<ExpenseAddResponse> postExpense(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Body ExpenseAdd expenseItems, @Query("updated-at") long ts);

    @POST("/v2.0/profile/{profileIdServer}/expense/update/{expenseId}")
    Observable<ExpenseUpdateResponse> postExpenseUpdate(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Body ExpenseAdd data, @Query("updated-at") long ts);

    /**
     * Adds an item to an existing expense, identified by the expense id in the path.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item")
    Observable<ExpenseItemsPostResponse> postExpenseItem(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Body ExpenseItems data, @Query("updated-at") long ts);

    /**
     * Moves items of one expense, described by an ExpenseListMove body.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/move")
    Observable<BaseResponse> postMoveExpenseItem(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Body ExpenseListMove expenseItemNew, @Query("updated-at") long ts);

    /**
     * Exports a whole expense to the address held in a VerifyEmail body.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/export")
    Observable<BaseResponse> postExportExpenseItems(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Body VerifyEmail data, @Query("updated-at") long ts);

    /**
     * Profile-level move of items, with no expense id in the path.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/move-items")
    Observable<BaseResponse> postMoveExpenseItemsMonthly(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Body ExpenseListMoveItems data, @Query("updated-at") long ts);

    /**
     * Exports items chosen through an ExpenseShareItems body at the profile level.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/export-items")
    Observable<BaseResponse> postExportExpenseMonthlyItems(@Header("Content-Type") String content_type, @Path("profileIdServer") String profileIdServer, @Body ExpenseShareItems data, @Query("updated-at") long ts);

    /**
     * Uploads one attachment to an expense item. The file part carries its own form name.
     */
    @Multipart
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}/attachments")
    Observable<ExpenseAttachmentResponse> postAttachment(@Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Path("itemId") String itemIdServer, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Query values appear in declaration order: add_trip_item_attachment, mobile_id, then
     * updated-at. A null mobile_id is left out, while the int flag is always sent.
     */
    @Multipart
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}/attachments")
    Observable<ExpenseAttachmentResponse> postAttachmentWithMobileId(@Path("profileIdServer") String profileIdServer, @Path("expenseId") String expenseIdServer, @Path("itemId") String itemIdServer, @Query("add_trip_item_attachment") int addTripItemAttachment, @Query("mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Posts an ExpenseSync batch and returns ExpenseSyncResponse.
     */
    @POST("/v2.0/profile/{profile_id}/expense-sync")
    Observable<ExpenseSyncResponse> postExpenseSync(@Header("content-type") String header, @Path("profile_id") String profile_id, @Body ExpenseSync data, @Query("updated-at") long ts);

    @Multipart
    @POST("/v2.0/profile/{profile_id}/expense-quick")
    Observable<QuickExpenseAttachmentResponse> postQuickExpense(@Path("profile_id") String profile_id, @Part List<MultipartBody.Part> files, @Part("title") RequestBody title, @Part("date") RequestBody startDate, @Part("enddate") RequestBody endDate, @Part("sourceboxs_id") RequestBody quickExpenseAttachmentDocIds, @Part("claim_types") RequestBody claimTypes, @Query("updated-at") long ts);

    /**
     * Reprocesses an existing expense with files, document ids and claim types, but without the
     * title and date fields of postQuickExpense.
     */
    @Multipart
    @POST("/v2.0/profile/{profile_id}/expense-quick/{expense_id}")
    Observable<QuickExpenseAttachmentResponse> postReprocessExpense(@Path("profile_id") String profile_id, @Path("expense_id") String expense_id, @Part List<MultipartBody.Part> files, @Part("sourceboxs_id") RequestBody quickExpenseAttachmentDocIds, @Part("claim_types") RequestBody claimTypes, @Query("updated-at") long ts);

    /**
     * Sends a PreRegister body under the Content-Type given by the caller.
     */
    @POST("/v2.0/user/pre-register/email")
    //for create account from email
    Observable<BaseResponse> postPreRegister(@Header("Content-Type") String content_type, @Body PreRegister data, @Query("updated-at") long ts);

    /**
     * The four social pre-register calls share the PreRegisterSocial body and BaseResponse result.
     * Only the last path segment names the provider.
     */
    @POST("/v2.0/user/pre-register/facebook")
    Observable<BaseResponse> postPreRegisterFacebook(@Header("Content-Type") String content_type, @Body PreRegisterSocial data, @Query("updated-at") long ts);

    @POST("/v2.0/user/pre-register/google")
    Observable<BaseResponse> postPreRegisterGoogle(@Header("Content-Type") String content_type, @Body PreRegisterSocial data, @Query("updated-at") long ts);

    @POST("/v2.0/user/pre-register/linkedin")
    Observable<BaseResponse> postPreRegisterLinkedIn(@Header("Content-Type") String content_type, @Body PreRegisterSocial data, @Query("updated-at") long ts);

    @POST("/v2.0/user/pre-register/apple")
    Observable<BaseResponse> postPreRegisterApple(@Header("Content-Type") String content_type, @Body PreRegisterSocial data, @Query("updated-at") long ts);

    /**
     * Registers from an EmailRegister body and returns LoginResponse, the type the login calls
     * also return.
     */
    @POST("/v1.12/user/register")
    Observable<LoginResponse> postRegister(@Header("Content-Type") String content_type, @Body EmailRegister emailRegister, @Query("updated-at") long ts);

    /**
     * Posts an EmailRegister to /v1.1/user/user_detail and returns NoteResponse.NotePostResponse.
     * postChangeEmail posts a different body to the /v2.2 path of the same name.
     */
    @POST("/v1.1/user/user_detail")
    Observable<NoteResponse.NotePostResponse> postUpdatePassword(@Header("Content-Type") String content_type, @Body EmailRegister emailRegister, @Query("updated-at") long ts);

    /**
     * The social register calls each take their own provider-specific body type but all return
     * LoginResponse.
     */
    @POST("/v2.0/user/social-register/apple")
    Observable<LoginResponse> registerWithApple(@Header("content-type") String header, @Body RegisterSocialApple data, @Query("updated-at") long ts);

    @POST("/v2.0/user/social-register/facebook")
    Observable<LoginResponse> registerWithFB(@Header("content-type") String header, @Body RegisterSocialFacebook data, @Query("updated-at") long ts);

    @POST("/v2.0/user/social-register/google")
    Observable<LoginResponse> registerWithGoogle(@Header("content-type") String header, @Body RegisterSocialGoogle data, @Query("updated-at") long ts);

    @POST("/v2.0/user/social-register/linkedin")
    Observable<LoginResponse> registerWithLinkedIn(@Header("content-type") String header, @Body RegisterSocialLinkedIn data, @Query("updated-at") long ts);

    /**
     * The social login calls mirror the register ones, with the social-login segment and a
     * provider-specific Login body.
     */
    @POST("/v2.0/user/social-login/apple")
    Observable<LoginResponse> loginWithAppleV2(@Header("content-type") String header, @Body LoginSocialApple data, @Query("updated-at") long ts);

    @POST("/v2.0/user/social-login/facebook")
    Observable<LoginResponse> loginWithFBV2(@Header("content-type") String header, @Body LoginSocialFacebook data, @Query("updated-at") long ts);

    @POST("/v2.0/user/social-login/google")
    Observable<LoginResponse> loginWithGoogleV2(@Header("content-type") String header, @Body LoginSocialGoogle data, @Query("updated-at") long ts);

    @POST("/v2.0/user/social-login/linkedin")
    Observable<LoginResponse> loginWithLinkedInV2(@Header("content-type") String header, @Body LoginSocialLinkedin data, @Query("updated-at") long ts);

    /**
     * Posts a VerifyEmail body to verify_social_email and returns VerifyEmailResponse.
     */
    @POST("/v1.8/user/verify_social_email")
    Observable<VerifyEmailResponse> postVerifyEmail(@Header("Content-type") String header, @Body VerifyEmail data, @Query("updated-at") long ts);

    /**
     * Email login with both Content-Type and Cache-Control headers and an EmailRegister body.
     */
    @POST("/v1.8/user/login")
    Observable<LoginResponse> postUserLogin2(@Header("Content-Type") String content_type, @Header("Cache-Control") String cacheControl, @Body EmailRegister emailRegister, @Query("updated-at") long ts);

    /**
     * The path ends with a slash, which Retrofit keeps. The URL is /v1/user/forgot_password/
     * followed by the updated-at query.
     */
    @POST("/v1/user/forgot_password/")
    Observable<BaseResponse> postForgotPassword(@Body GForgotPassword data, @Query("updated-at") long ts);

    /**
     * Posts a Feedback body and returns FeedbackResponse.
     */
    @POST("/v1/feedback")
    Observable<FeedbackResponse> postFeedback(@Header("Content-Type") String content_type, @Body Feedback feedback, @Query("updated-at") long ts);

    /**
     * Creates a guest account from an EmailRegister body.
     */
    @POST("/v2.4/user/register-guest")
    Observable<LoginResponse> postUserGuest(@Header("Content-Type") String content_type, @Body EmailRegister emailRegister, @Query("updated-at") long ts);

    /**
     * The guest sign-up calls post under register-guest. Email sign-up uses EmailRegister, and
     * each social one uses the same body type as its non-guest register call.
     */
    @POST("/v2.4/user/register-guest/register")
    Observable<LoginResponse> postUserGuestSignUpEmail(@Header("Content-Type") String content_type, @Body EmailRegister emailRegister, @Query("updated-at") long ts);

    @POST("/v2.4/user/register-guest/social-register/facebook")
    Observable<LoginResponse> postUserGuestSignUpSocialFb(@Header("Content-Type") String content_type, @Body RegisterSocialFacebook emailRegister, @Query("updated-at") long ts);

    @POST("/v2.4/user/register-guest/social-register/google")
    Observable<LoginResponse> postUserGuestSignUpSocialGoogle(@Header("Content-Type") String content_type, @Body RegisterSocialGoogle emailRegister, @Query("updated-at") long ts);

    @POST("/v2.4/user/register-guest/social-register/linkedin")
    Observable<LoginResponse> postUserGuestSignUpSocialLinkedIn(@Header("Content-Type") String content_type, @Body RegisterSocialLinkedIn emailRegister, @Query("updated-at") long ts);

    @POST("/v2.4/user/register-guest/social-register/apple")
    Observable<LoginResponse> postUserGuestSignUpSocialApple(@Header("Content-Type") String content_type, @Body RegisterSocialApple emailRegister, @Query("updated-at") long ts);

    /**
     * A GET whose pinned int travels as a query value. With pinned 1 the URL ends in
     * set-pinned?pinned=1&updated-at followed by ts.
     */
    @GET("/v2.5/profile/{profile_id}/trip/{trip_id}/set-pinned")
    Observable<PinnedResponse> getSetPinnedTrip(@Path("profile_id") String profileId, @Path("trip_id") String tripId, @Query("pinned") int pinned, @Query("updated-at") long ts);

    /**
     * Fetches the route planner of one trip as RoutePlannerResponse.
     */
    @GET("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}")
    Observable<RoutePlannerResponse> getRoutePlanner(@Path("profile_id") String profileId, @Path("trip_id") String tripId, @Query("updated-at") long ts);

    /**
     * Saves route planner items from a GRoutePlannerBody and returns RoutePlannerSaveResponse.
     */
    @POST("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}/item")
    Observable<RoutePlannerSaveResponse> postRoutePlanner(@Path("profile_id") String profileId, @Path("trip_id") String tripId, @Body GRoutePlannerBody data, @Query("updated-at") long ts);

    /**
     * Email shares here return BaseResponse, while the matching message shares return
     * SharePassportResponse. The same pairing holds for emergency, passport, identification,
     * health certificate, vaccine and visa shares.
     */
    @POST("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}/share-email")
    Observable<BaseResponse> postRouteShareEmail(@Path("profile_id") String profileId, @Path("trip_id") String tripId, @Body GRouteShare data, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}/share-message")
    Observable<SharePassportResponse> postRouteShareMessage(@Path("profile_id") String profileId, @Path("trip_id") String tripId, @Body GRouteShare data, @Query("updated-at") long ts);

    /**
     * Posts a GTestSiteBody and returns TestSitesResponse.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/covid-19-test-sites")
    Observable<TestSitesResponse> postTestSites(@Path("profile_id") String profileId, @Body GTestSiteBody data, @Query("updated-at") long ts);

    /**
     * Issues a POST with a GTravelAdviceSherpaBody, despite the get prefix.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/sherpa-requirement")
    Observable<TravelAdviceSherpaResponse> getTravelAdviceSherpa(@Path("profile_id") String profileId, @Body GTravelAdviceSherpaBody data, @Query("updated-at") long ts);

    @GET("/v2.5/profile/{profile_id}/travel-advice/sherpa-requirement-template")
    Observable<TravelAdviceDemoResponse> getTravelAdviceDemo(@Path("profile_id") String profileId, @Query("updated-at") long ts);

    /**
     * Passes last_updated as a long query value ahead of updated-at, so both values are timestamps
     * the caller supplies.
     */
    @GET("/v2.5/profile/{profile_id}/travel-advice/sherpa-requirement-template/sync")
    Observable<TravelAdviceDemoSyncResponse> getTravelAdviceDemoSync(@Path("profile_id") String profileId, @Query("last_updated") long lastUpdated, @Query("updated-at") long ts);

    /**
     * Posts a GTravelHistoryDurationBody and returns TravelHistoryDurationResponse.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/travel-history-duration")
    Observable<TravelHistoryDurationResponse> postTravelHistoryDuration(@Path("profile_id") String profileId, @Body GTravelHistoryDurationBody data, @Query("updated-at") long ts);

    /**
     * The boolean multiPos is sent as true or false and the int as digits. A null type or tz is
     * omitted from the query string.
     */
    @GET("/v2.4/integrated-banner")
    Observable<IntegratedBannerResponse> getIntegratedBanner(@Query("type") String type, @Query("tz") String tz, @Query("multi_pos") boolean multiPos, @Query("include_public_transport") int publicTransport, @Query("updated-at") long ts);

    /**
     * Creates a visa and returns VisaListResponse, the type updateVisa also returns.
     */
    @POST("/v1.6/user/profile/{profile_id}/visa")
    Observable<VisaListResponse> postVisa(@Header("content-type") String header, @Path("profile_id") String profileId, @Body PostServerProfileVisa data, @Query("updated-at") long ts);

    /**
     * Uploads a visa image. The visa id binds to {visaId} through the parameter vis_id.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}/image")
    Observable<VisaResponse> postVisaImage(@Path("profile_id") String profile_id, @Path("visaId") String vis_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Visa image upload with a mobile_id query. A null mobile_id makes it identical to
     * postVisaImage.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}/image")
    Observable<VisaResponse> postVisaImageWithMobileId(@Path("profile_id") String profile_id, @Path("visaId") String vis_id, @Query(value = "mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @DELETE("/v1.6/user/profile/{profile_id}/visa/{visaId}")
    Observable<BaseResponse> deleteVisa(@Path("profile_id") String profile_id, @Path("visaId") String vis_id, @Query("updated-at") long ts);

    /**
     * The second id binds to {visaImageId} and selects which image of the visa is removed.
     */
    @DELETE("/v1.6/user/profile/{profile_id}/visa/{visaId}/image/{visaImageId}")
    Observable<BaseResponse> deleteVisaImage(@Path("profile_id") String profile_id, @Path("visaId") String vis_id, @Path("visaImageId") String vis_id2, @Query("updated-at") long ts);

    /**
     * Updates one visa with a PostServerProfileVisa body, the same type used for creation.
     */
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}")
    Observable<VisaListResponse> updateVisa(@Header("content-type") String header, @Path("profile_id") String profileId, @Path("visaId") String visaID, @Body PostServerProfileVisa data, @Query("updated-at") long ts);

    /**
     * Posts a CompleteUser body to the complete-user endpoint of a profile.
     */
    @POST("/v1.8/user/complete-user/profile/{profile_id}")
    Observable<BaseResponse> postCompleteUser(@Header("content-type") String header, @Path("profile_id") String id, @Body CompleteUser data, @Query("updated-at") long ts);

    /**
     * Uploads a profile photo through the complete-user path, separate from uploadProfilePhoto.
     */
    @Multipart
    @POST("/v1.8/user/complete-user/profile/{profile_id}/photo")
    Observable<BaseResponse> postCompleteUserPhoto(@Path("profile_id") String id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Lists the profile's pvc entries. pvc-sync, delete and detail use the same pvc prefix.
     */
    @GET("/v2.0/profile/{profile_id}/pvc")
    Observable<PvcListResponse> getUserPvcList(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    /**
     * Posts a PassportValidityCheckSync batch and returns PvcSyncListResponse.
     */
    @POST("/v2.0/profile/{profile_id}/pvc-sync")
    Observable<PvcSyncListResponse> postUserPvcListSync(@Path("profile_id") String profile_id, @Body PassportValidityCheckSync data, @Query("updated-at") long ts);

    @DELETE("/v2.0/profile/{profile_id}/pvc/{pvc_id}")
    Observable<BaseResponse> deleteUserPvcDetail(@Path("profile_id") String profile_id, @Path("pvc_id") String pvc_id, @Query("updated-at") long ts);

    @GET("/v2.0/profile/{profile_id}/pvc/{pvc_id}")
    Observable<PvcDetailResponse> getUserPvcDetail(@Path("profile_id") String profile_id, @Path("pvc_id") String pvc_id, @Query("updated-at") long ts);

    /**
     * Takes no arguments, so the URL is fixed and carries no updated-at value.
     */
    @GET("/v2.0/user/setting")
    Observable<UserSettingDetailResponse> getUserSettingDetail();

    /**
     * Posts a UserSettingDetail and returns the same response type as the GET of the same path.
     */
    @POST("/v2.0/user/setting")
    Observable<UserSettingDetailResponse> postUserSettingDetail(@Body UserSettingDetail data, @Query("updated-at") long ts);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl, @Query("updated-at") long ts);

    @GET
    Observable<ResponseBody> getTrackingPixel(@Url String fileUrl, @Query("updated-at") long ts);

    /**
     * The keyword goes in the q query parameter. A null keyword is omitted, leaving only
     * updated-at.
     */
    @GET("/v2/timezone/list")
    Observable<TimeZoneListResponse> getTimezoneList(@Query("q") String keyword, @Query("updated-at") long ts);

    /**
     * Posts a GDateTime body to the same path that getDateTime reads without any parameters.
     */
    @POST("/v1.12/user/date-time")
    Observable<DateTimeResponse> postDateTime(@Body GDateTime data, @Query("updated-at") long ts);

    @GET("/v1.12/user/date-time")
    Observable<DateTimeResponse> getDateTime();

    /**
     * Posts a GTimeZoneInfoPost body and returns TimeZoneInfoResponse.
     */
    @POST("/v2/timezone/info")
    Observable<TimeZoneInfoResponse> postTimeZoneInfo(@Body GTimeZoneInfoPost data, @Query("updated-at") long ts);

    /**
     * Deletes trip items with a POST carrying GTripItemIds. The Java parameter profile_id binds to
     * {profileIdServer}.
     */
    @POST("/v2.5/profile/{profileIdServer}/delete-trip-items/{tripId}")
    Observable<DeleteTripResponse> postDeleteTripItems(@Header("Content-Type") String content_type, @Path("profileIdServer") String profile_id, @Path("tripId") String tripId, @Body GTripItemIds data, @Query("updated-at") long ts);

    /**
     * Takes no parameters and sends no updated-at.
     */
    @GET("/v2.4/emergency-service")
    Observable<EmergencyServiceResponse> getEmergencyServices();

    /**
     * Email share of emergency services with a GEmergencyShare body. There are no path parameters.
     */
    @POST("/v2.4/emergency-service/share-email")
    Observable<BaseResponse> postEmergencyShareEmail(@Body GEmergencyShare data, @Query("updated-at") long ts);

    @POST("/v2.4/emergency-service/share-message")
    Observable<SharePassportResponse> postEmergencyShareMessage(@Body GEmergencyShare data, @Query("updated-at") long ts);

    /**
     * Passport shares use /v2.3, while identification and health certificate shares use /v2.4 and
     * vaccine and visa shares use /v2.5.
     */
    @POST("/v2.3/user/profile/{profile_id}/passport-share-email/{passport_id}")
    Observable<BaseResponse> postPassportShareEmail(@Path("profile_id") String profile_id, @Path("passport_id") String passport_id, @Body GPassportImageShare data, @Query("updated-at") long ts);

    @POST("/v2.3/user/profile/{profile_id}/passport-share-message/{passport_id}")
    Observable<SharePassportResponse> postPassportShareMessage(@Path("profile_id") String profile_id, @Path("passport_id") String passport_id, @Body GPassportImageShare data, @Query("updated-at") long ts);

    /**
     * Posts a TravelDocOverallBody and returns raw JSON.
     */
    @POST("/v2.4/profile/{profile_id}/traveldoc/overall-status")
    Observable<JsonElement> postTravelDocOverall(@Path("profile_id") String profile_id, @Body TravelDocOverallBody data, @Query("updated-at") long ts);

    @POST("/v2.4/user/profile/{profile_id}/identification-share-email/{identification_id}")
    Observable<BaseResponse> postIdentificationShareEmail(@Path("profile_id") String profile_id, @Path("identification_id") String identification_id, @Body GIdentificationImageShare data, @Query("updated-at") long ts);

    @POST("/v2.4/user/profile/{profile_id}/identification-share-message/{identification_id}")
    Observable<SharePassportResponse> postIdentificationShareMessage(@Path("profile_id") String profile_id, @Path("identification_id") String identification_id, @Body GIdentificationImageShare data, @Query("updated-at") long ts);

    @POST("/v2.4/user/profile/{profile_id}/health-certificate-share-email/{health_certificate_id}")
    Observable<BaseResponse> postHealthCertShareEmail(@Path("profile_id") String profile_id, @Path("health_certificate_id") String health_certificate_id, @Body GHealthCertImageShare data, @Query("updated-at") long ts);

    @POST("/v2.4/user/profile/{profile_id}/health-certificate-share-message/{health_certificate_id}")
    Observable<SharePassportResponse> postHealthCertShareMessage(@Path("profile_id") String profile_id, @Path("health_certificate_id") String health_certificate_id, @Body GHealthCertImageShare data, @Query("updated-at") long ts);

    /**
     * Updates a health certificate with the same HealthCertBody that postHealthCert uses for
     * creation.
     */
    @POST("/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}")
    Observable<HealthCertResponse> postUpdateHealthCert(@Path("profile_id") String profile_id, @Path("health_certificate_id") String health_certificate_id, @Body HealthCertBody data, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}", hasBody = false)
    Observable<BaseResponse> deleteHealthCert(@Path("profile_id") String profile_id, @Path("health_certificate_id") String health_certificate_id, @Query("updated-at") long ts);

    /**
     * Unlike most image uploads here, this one has no plain variant, so mobile_id is always a
     * parameter. Passing null leaves it out of the URL.
     */
    @Multipart
    @POST("/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}/image")
    Observable<HealthCertImageResponse> postHealthCertImage(@Path("profile_id") String profile_id, @Path("health_certificate_id") String health_certificate_id, @Query("mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Removes one image of a health certificate by its resource id.
     */
    @HTTP(method = "DELETE", path = "/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}/image/{resource_id}", hasBody = false)
    Observable<BaseResponse> deleteHealthCertImage(@Path("profile_id") String profile_id, @Path("health_certificate_id") String health_certificate_id, @Path("resource_id") String resource_id, @Query("updated-at") long ts);

    @GET("/v2.4/user/profile/{profile_id}/health-certificate")
    Observable<HealthCertsResponse> getHealthCerts(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    @POST("/v2.4/user/profile/{profile_id}/health-certificate")
    Observable<HealthCertResponse> postHealthCert(@Path("profile_id") String profile_id, @Body HealthCertBody data, @Query("updated-at") long ts);

    /**
     * Updates one emergency contact from an EmergencyContactBody, the type postEmergencyContact
     * also sends.
     */
    @POST("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}")
    Observable<EmergencyContactResponse> postUpdateEmergencyContact(@Path("profile_id") String profile_id, @Path("emergency_contact_id") String emergencyContactId, @Body EmergencyContactBody data, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}/image/{resource_id}", hasBody = false)
    Observable<BaseResponse> deleteEmergencyImage(@Path("profile_id") String profile_id, @Path("emergency_contact_id") String emergencyContactId, @Path("resource_id") String resource_id, @Query("updated-at") long ts);

    /**
     * Emergency contact image upload with mobile_id. postEmergencyImage is the same call without
     * that query.
     */
    @Multipart
    @POST("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}/image")
    Observable<EmergencyImageResponse> postEmergencyImageWithMobileId(@Path("profile_id") String profile_id, @Path("emergency_contact_id") String emergencyContactId, @Query("mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @Multipart
    @POST("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}/image")
    Observable<EmergencyImageResponse> postEmergencyImage(@Path("profile_id") String profile_id, @Path("emergency_contact_id") String emergencyContactId, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    @POST("/v2.4/user/profile/{profile_id}/emergency-contact")
    Observable<EmergencyContactResponse> postEmergencyContact(@Path("profile_id") String profile_id, @Body EmergencyContactBody data, @Query("updated-at") long ts);

    /**
     * Deletes one emergency contact with no request body.
     */
    @HTTP(method = "DELETE", path = "/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}", hasBody = false)
    Observable<BaseResponse> deleteEmergencyContact(@Path("profile_id") String profile_id, @Path("emergency_contact_id") String emergencyContactId, @Query("updated-at") long ts);

    /**
     * Fetches emergency contacts with their files as EmergencyContactsResponse.
     */
    @GET("/v2.4/user/profile/{profile_id}/emergency-contact")
    Observable<EmergencyContactsResponse> getEmergencyContactsAndFiles(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    /**
     * Despite the post prefix, this is a GET with no body that only hits the set-checkin-tutorial
     * path.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-checkin-tutorial")
    Observable<BaseResponse> postSetCheckinTutorialStatus(@Path("profileIdServer") String profileIdServer, @Query("updated-at") long ts);

    /**
     * Posts a GInternalEmailBody and returns InternalEmailResponse.
     */
    @POST("/v2.4/user/internal-email")
    Observable<InternalEmailResponse> postInternalEmail(@Body GInternalEmailBody data, @Query("updated-at") long ts);

    @GET("/v2.4/loading-text")
    Observable<LoadingTextResponse> getLoadingText();

    /**
     * Posts UserSubscription data under the caller's Content-Type to the android subscription
     * path.
     */
    @POST("/v1.12/subscription/android")
    Observable<UserSubscriptionPostResponse> postUserSubscriptionData(@Header("Content-Type") String content_type, @Body UserSubscription data, @Query("updated-at") long ts);

    /**
     * The trip item id binds to {tripItemIdServer} through the parameter tripServerId.
     */
    @GET("/v1/anapi-service/available-product/{tripItemIdServer}")
    Observable<AnapiAvailableProductResponse> getAnapiAvailableProduct(@Path("tripItemIdServer") String tripServerId, @Query("updated-at") long ts);

    /**
     * The body is declared before the path id, which does not change the request.
     */
    @POST("/v1/anapi-service/buy-product/{tripItemIdServer}")
    Observable<AnapiBuyProductResponse> postAnapiBuyProduct(@Body GAnapiBuyProduct data, @Path("tripItemIdServer") String tripServerId, @Query("updated-at") long ts);

    /**
     * A GET that hits the unsubscribe-product path for one trip item.
     */
    @GET("/v1/anapi-service/unsubscribe-product/{tripItemIdServer}")
    Observable<BaseResponse> getAnapiUnsubscribeProduct(@Path("tripItemIdServer") String tripServerId, @Query("updated-at") long ts);

    @GET("/v2.5/vaccine-brand/list")
    Observable<VaccineBrandResponse> getVaccineBrand();

    @GET("/v2.5/user/profile/{profile_id}/vaccine")
    Observable<VaccineListResponse> getVaccines(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    @POST("/v2.5/user/profile/{profile_id}/vaccine")
    Observable<VaccineResponse> postVaccine(@Path("profile_id") String profile_id, @Body VaccineBody data, @Query("updated-at") long ts);

    @POST("/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}")
    Observable<VaccineResponse> postUpdateVaccine(@Path("profile_id") String profile_id, @Path("vaccine_id") String vaccine_id, @Body VaccineBody data, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}", hasBody = false)
    Observable<BaseResponse> deleteVaccine(@Path("profile_id") String profile_id, @Path("vaccine_id") String vaccine_id, @Query("updated-at") long ts);

    /**
     * Returns HealthCertImageResponse even though the path is the vaccine image path, and the
     * parameter named health_certificate_id binds to {vaccine_id}.
     */
    @Multipart
    @POST("/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}/image")
    Observable<HealthCertImageResponse> postVaccineImage(@Path("profile_id") String profile_id, @Path("vaccine_id") String health_certificate_id, @Query("mobile_id") String mobile_id, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * The vaccine id again comes through a parameter named health_certificate_id. The image
     * resource id is the last segment.
     */
    @HTTP(method = "DELETE", path = "/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}/image/{resource_id}", hasBody = false)
    Observable<BaseResponse> deleteVaccineImage(@Path("profile_id") String profile_id, @Path("vaccine_id") String health_certificate_id, @Path("resource_id") String resource_id, @Query("updated-at") long ts);

    @POST("/v2.5/user/profile/{profile_id}/vaccine-share-email/{vaccine_id}")
    Observable<BaseResponse> postVaccineShareEmail(@Path("profile_id") String profile_id, @Path("vaccine_id") String vaccine_id, @Body GVaccineImageShare data, @Query("updated-at") long ts);

    @POST("/v2.5/user/profile/{profile_id}/vaccine-share-message/{vaccine_id}")
    Observable<SharePassportResponse> postVaccineShareMessage(@Path("profile_id") String profile_id, @Path("vaccine_id") String vaccine_id, @Body GVaccineImageShare data, @Query("updated-at") long ts);

    @POST("/v2.5/user/profile/{profile_id}/visa-share-email/{visa_id}")
    Observable<BaseResponse> postVisaShareEmail(@Path("profile_id") String profile_id, @Path("visa_id") String visa_id, @Body GVisaImageShare data, @Query("updated-at") long ts);

    @POST("/v2.5/user/profile/{profile_id}/visa-share-message/{visa_id}")
    Observable<SharePassportResponse> postVisaShareMessage(@Path("profile_id") String profile_id, @Path("visa_id") String visa_id, @Body GVisaImageShare data, @Query("updated-at") long ts);

    /**
     * lang is a query value and GVisaServicesBody is the body. Query order is lang, then
     * updated-at.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/visa-services/{traveldoc_id}")
    Observable<VisaServicesUrlResponse> postVisaUrlGenerate(@Path("profile_id") String profile_id, @Path("traveldoc_id") String traveldoc_id, @Query("lang") String lang, @Body GVisaServicesBody data, @Query("updated-at") long ts);

    /**
     * Same as postVisaUrlGenerate, but without the travel document id in the path.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/visa-services")
    Observable<VisaServicesUrlResponse> postVisaUrlGenerateBanner(@Path("profile_id") String profile_id, @Query("lang") String lang, @Body GVisaServicesBody data, @Query("updated-at") long ts);

    /**
     * Posts a GTravelStatPopupBody to the /v2.6 popup path.
     */
    @POST("/v2.6/travel-stats/popup")
    Observable<TravelStatPopupResponse> postTravelStatPopup(@Body GTravelStatPopupBody data, @Query("updated-at") long ts);

    /**
     * Posts a GPnTrackBody to the android push tracking path.
     */
    @POST("/v1/push-notification/track-app/android")
    Observable<BaseResponse> postPnTrack(@Body GPnTrackBody data, @Query("updated-at") long ts);

    /**
     * Parameter names are swapped relative to their meaning: tripID fills {profile_id} and trip_id
     * fills {tripId}. The annotations decide the binding.
     */
    @GET("/v2.5/profile/{profile_id}/trip/{tripId}")
    Observable<TripSingleResponse> getTripIndividual(@Header("Content-Type") String content_type, @Path("profile_id") String tripID, @Path("tripId") String trip_id, @Query("updated-at") long ts);

    /**
     * Deletes a trip with delete_expense as an int query. With 1 the query is
     * ?delete_expense=1&updated-at followed by ts.
     */
    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}", hasBody = false)
    Observable<BaseResponse> deleteSetupTrip(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Query("delete_expense") int delete_expense, @Query("updated-at") long ts);

    /**
     * The trip item deletes return GlobalTripItemSyncResponse and take a delete_expense_item int.
     * With 0 the query is ?delete_expense_item=0&updated-at followed by ts.
     */
    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT/{app_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemAppointment(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("app_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/car_rental/{car_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemCarRental(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("car_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    /**
     * The only trip item delete here without the delete_expense_item query, so callers cannot pass
     * that flag for coaches.
     */
    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/coach/{coach_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemCoach(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("coach_id") String app_id, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/cruise/{cruise_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemCruise(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("cruise_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/event/{event_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemEvent(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("event_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/flight/{flight_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemFlight(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("flight_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/homestay/{homestay_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemHomestay(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("homestay_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_ci/{hotel_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemHotelCI(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("hotel_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_co/{hotel_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemHotelCO(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("hotel_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/land_trans/{landtrans_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemLandTrans(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("landtrans_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/parking/{parking_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemParking(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("parking_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/poi/{poi_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemPoi(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("poi_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/restaurant/{restaurant_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemRestaurant(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("restaurant_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/sport_event/{sport_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemSport(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("sport_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v2.5/profile/{profileIdServer}/trip/{tripId}/train/{train_id}", hasBody = false)
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemTrain(@Path("profileIdServer") String tripID, @Path("tripId") String trip_id, @Path("train_id") String app_id, @Query("delete_expense_item") int delete_expense_item, @Query("updated-at") long ts);

    /**
     * Posts a TripSync batch for the profile and returns TripSyncResponse.
     */
    @POST("/v2.5/profile/{profile_id}/trip-sync")
    Observable<TripSyncResponse> postTripsSync(@Header("content-type") String header, @Path("profile_id") String profile_id, @Body TripSync data, @Query("updated-at") long ts);

    /**
     * A GET to the set-check-tips path of one trip, returning SetTripTipsResponse.
     */
    @GET("/v1.11/profile/{profile_id}/trip/{trip_id}/set-check-tips")
    Observable<SetTripTipsResponse> getSetCheckTripTips(@Path("profile_id") String profile_id, @Path("trip_id") String trip_id, @Query("updated-at") long ts);

    /**
     * Same URL as getTripsDataOfProfile but parsed into TripDataResponse instead of
     * TripArrayResponse. The two also declare the header and path in a different order, which does
     * not change the request.
     */
    @GET("/v2.5/profile/{profileIdServer}/trip")
    Observable<TripDataResponse> getTripsDataOfProfileForCombine(@Header("Cache-Control") String cacheControl, @Path("profileIdServer") String id, @Query("updated-at") long ts);

    /**
     * Triggers uncombining through a GET on the uncombine path and returns raw JSON.
     */
    @GET("/v1.8/profile/{profileIdServer}/combinetrip/uncombine/{tripId}")
    Observable<JsonElement> getUncombineTripProcess(@Header("Cache-Control") String cacheControl, @Path("profileIdServer") String id, @Path("tripId") String tripId, @Query("updated-at") long ts);

    @GET("/v1.8/profile/{profileIdServer}/combinetrip")
    Observable<TripDataResponse> getCombinedTripDataForUncombine(@Header("Cache-Control") String cacheControl, @Path("profileIdServer") String id, @Query("updated-at") long ts);

    /**
     * Posts TripIdToCombine to the combinetrip path that getCombinedTripDataForUncombine reads.
     */
    @POST("/v1.8/profile/{profileIdServer}/combinetrip")
    Observable<JsonElement> postCombineTrip(@Header("Content-Type") String header, @Header("Cache-Control") String cacheControl, @Path("profileIdServer") String profile_id, @Body TripIdToCombine data, @Query("updated-at") long ts);

    /**
     * The timestamp is an int path segment sent as its decimal text, separate from the long
     * updated-at query. complete is a string query that is dropped when null.
     */
    @GET("/v2.3/profile/{profile_id}/trip-overview/{timestamp}")
    Observable<TripArrayResponse> getTripsDataOfProfileFirstFiveTrips(@Path("profile_id") String profile_id, @Header("Cache-Control") String cacheControl, @Path("timestamp") int timestamp, @Query("complete") String complete, @Query("updated-at") long ts);

    /**
     * Lists the profile's trips as TripArrayResponse, with Cache-Control passed through.
     */
    @GET("/v2.5/profile/{profileIdServer}/trip")
    Observable<TripArrayResponse> getTripsDataOfProfile(@Path("profileIdServer") String id, @Header("Cache-Control") String cacheControl, @Query("updated-at") long ts);

    /**
     * These set-*-tutorial and set-show-rating calls are GETs with only the profile id and
     * updated-at.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-landing-tutorial")
    Observable<BaseResponse> getSetLandingTutorialStatus(@Path("profileIdServer") String profileIdServer, @Query("updated-at") long ts);

    @GET("/v1.8/user/profile/{profileIdServer}/set-emergency-tutorial")
    Observable<BaseResponse> getSetEmergencyTutorialStatus(@Path("profileIdServer") String profileIdServer, @Query("updated-at") long ts);

    @GET("/v1.8/user/profile/{profileIdServer}/set-show-rating")
    Observable<BaseResponse> getSetShowRatingStatus(@Path("profileIdServer") String profileIdServer, @Query("updated-at") long ts);

    @GET("/v2.0/ad/category")
    Observable<AdCategoryResponse> getAdCategoryList();

    /**
     * The int restrictions is sent under the query name qt, and region_code under loc_code.
     */
    @GET("/v2.4/ad/fetch")
    Observable<AdFetchV2Response> getAdFetch(@Header("Content-Type") String header, @Query("type") String type, @Query("tz") String timezone, @Query("qt") int restrictions, @Query("loc_code") String region_code, @Query("use_video") int use_video, @Query("updated-at") long ts);

    /**
     * Adds an event query between loc_code and use_video. A null event sends the same URL as
     * getAdFetch.
     */
    @GET("/v2.4/ad/fetch")
    Observable<AdFetchV2Response> getAdFetchEvent(@Header("Content-Type") String header, @Query("type") String type, @Query("tz") String timezone, @Query("qt") int restrictions, @Query("loc_code") String region_code, @Query("event") String event, @Query("use_video") int use_video, @Query("updated-at") long ts);

    @POST("/v2.0/ad/track-app")
    Observable<BaseResponse> postAdTrackApp(@Body GAdTrackApp data, @Query("updated-at") long ts);

    /**
     * Full country list. getCountryListUpdated fetches changes since an int last_updated value.
     */
    @GET("/v2.3/country/all")
    Observable<CountryResponse> getCountryList(@Header("Content-Type") String header, @Query("updated-at") long ts);

    @GET("/v2.3/unsubscribe/status")
    Observable<UnsubscribeResponse> getUnsubscribeStatus();

    /**
     * notification_only is a string query placed before updated-at, and GUnsubscribe is the body.
     */
    @POST("/v2.3/unsubscribe/update_subs")
    Observable<UnsubscribeResponse> postUnsubscribeStatusUpdate(@Body GUnsubscribe data, @Query("notification_only") String notification_only, @Query("updated-at") long ts);

    @GET("/v2.4/deals")
    Observable<DealsResponse> getDealList(@Query("type") String typeIntegrated, @Query("tz") String timezone, @Query("updated-at") long ts);

    /**
     * The leading slash resolves this against the host of the base URL. Year, month and day are
     * strings, so the caller controls any zero padding. appId and appKey are query values placed
     * before updated-at.
     */
    @GET("/flex/flightstatus/rest/v2/json/flight/status/{carrier}/{flightNo}/dep/{year}/{month}/{day}")
    Observable<BaseResponse> getFlightStatStatus(@Path("carrier") String carrier, @Path("flightNo") String flightNo, @Path("year") String year, @Path("month") String month, @Path("day") String day, @Query("appId") String appId, @Query("appKey") String appKey, @Query("updated-at") long ts);

    /**
     * Posts a GFlightStat body. postFlightStatMultiSchedule sends the same body type to
     * multiple-schedules and receives FlightStatMultiResponse.
     */
    @POST("/v1/flightstats-service/schedules")
    Observable<FlightStatResponse> postFlightStatSchedule(@Header("content-type") String header, @Body GFlightStat data, @Query("updated-at") long ts);

    @POST("/v1/flightstats-service/multiple-schedules")
    Observable<FlightStatMultiResponse> postFlightStatMultiSchedule(@Header("content-type") String header, @Body GFlightStat data, @Query("updated-at") long ts);

    /**
     * A GET to read-cancel-status for one flight item; getFsHistory uses the read path.
     */
    @GET("/v1.11/profile/{profileIdServer}/fs-flight/{tripItemIdServer}/read-cancel-status")
    Observable<BaseResponse> getFsHistoryCancelStatus(@Path("profileIdServer") String profileIdServer, @Path("tripItemIdServer") String tripItemServerId, @Query("updated-at") long ts);

    @GET("/v1.11/profile/{profileIdServer}/fs-flight/{tripItemIdServer}/read")
    Observable<BaseResponse> getFsHistory(@Path("profileIdServer") String profileIdServer, @Path("tripItemIdServer") String tripItemServerId, @Query("updated-at") long ts);

    @GET("/v1.8/currency/codes")
    Observable<Currencies> getCurrencies(@Header("Content-Type") String header, @Query("updated-at") long ts);

    @GET("/v1.13/currency-rates")
    Observable<CurrencyRatesResponse> getCurrencyRates(@Header("Content-Type") String header, @Query("updated-at") long ts);

    @POST("/v2.3/profile/{profileIdServer}/immigration/{tripId}/{tripItemId}")
    Observable<ImmigrationPostResponse> postImmigrationData(@Header("Content-Type") String contentType, @Path("profileIdServer") String profileIdServer, @Path("tripId") String tripId, @Path("tripItemId") String tripItemId, @Body ImmigrationPost immigrationPost, @Query("updated-at") long ts);

    @GET("/v2.3/profile/{profileIdServer}/immigration")
    Observable<ImmigrationResponse> getImmigration(@Header("Content-Type") String header, @Header("Cache-Control") String cacheControl, @Path("profileIdServer") String id, @Query("updated-at") long ts);

    @GET("/v2.4/release-notes/version/{version}")
    Observable<WhatNewResponse> getWhatNewVersion(@Path("version") String version, @Query("updated-at") long ts);

    @GET("/v2.4/release-notes")
    Observable<WhatNewVerListResponse> getWhatNewVersionList(@Query("version") String first, @Query("updated-at") long ts);

    /**
     * last_updated here is an int, while updated-at stays a long.
     */
    @GET("/v1.8/currency/codes/sync")
    Observable<Currencies> getCurrenciesUpdated(@Header("Content-Type") String header, @Query("last_updated") int last_synced, @Query("updated-at") long ts);

    @GET("/v1.9/airline/list")
    Observable<AirlineResponse> getAirline(@Header("Content-Type") String header, @Query("updated-at") long ts);

    @GET("/v1.9/airline/list/sync")
    Observable<AirlineResponse> getAirlineUpdated(@Header("Content-Type") String header, @Query("last_updated") int last_synced, @Query("updated-at") long ts);

    /**
     * Full airport list. getAirportListUpdate uses the same path with a last_update string; null
     * drops it and makes both calls identical.
     */
    @GET("/v1/airport/list")
    Observable<AirportResponse> getAirportList(@Header("Content-Type") String header, @Query("updated-at") long ts);

    @GET("/v1/airport/list")
    Observable<AirportResponse> getAirportListUpdate(@Header("Content-Type") String header, @Query("last_update") String last_update, @Query("updated-at") long ts);

    @GET("/v2.3/country/sync")
    Observable<CountryResponse> getCountryListUpdated(@Header("Content-Type") String header, @Query("last_updated") int last_synced, @Query("updated-at") long ts);

    /**
     * Fetches all profiles with a Cache-Control header as ProfileResponse.
     */
    @GET("/v1.8/user/profile")
    Observable<ProfileResponse> getProfileList(@Header("Cache-Control") String cacheControl, @Query("updated-at") long ts);

    /**
     * Posts a GDefaultEmail to /v2.2/user/user_detail.
     */
    @POST("/v2.2/user/user_detail")
    Observable<BaseResponse> postChangeEmail(@Header("Content-type") String header, @Body GDefaultEmail defaultEmail, @Query("updated-at") long ts);

    /**
     * platform and service_name fill the path. A null waypoints value is left out of the query,
     * while the others follow in declaration order.
     */
    @GET("/v1/google-service/{platform}/{service_name}")
    Observable<DirectionsResponse> getDirections(@Path("platform") String platform, @Path("service_name") String service_name, @Query("origin") String mOrigin, @Query("destination") String mDestination, @Query("waypoints") String mWaypoints, @Query("mode") String mode, @Query("key") String mApiKey, @Query("updated-at") long ts);

    @GET("/v1/affiliate")
    Observable<AffiliateResponse> getAffiliate(@Header("Cache-Control") String cacheControl, @Query("updated-at") long ts);

    /**
     * A DELETE with no parameters, returning ManagerEmailResponseDelete.
     */
    @DELETE("/v1.10/user/manager-email/delete")
    Observable<ManagerEmailResponseDelete> deleteManagerEmail();

    @POST("/v1.10/user/manager-email")
    Observable<ManagerEmailResponse> postManagerEmail(@Header("content-type") String header, @Body GManagerEmail data, @Query("updated-at") long ts);

    @GET("/v1.12/user/custom-domain")
    Observable<CustomDomainResponse> getCustomDomain(@Header("Cache-Control") String cacheControl, @Query("updated-at") long ts);

    /**
     * Posts a GCreditPost body. The Java parameter id binds to {profile_id}.
     */
    @POST("/v1.12/profile/{profile_id}/credit/android")
    Observable<BaseResponse> postCredit(@Header("content-type") String header, @Path("profile_id") String id, @Body GCreditPost remaining_credits, @Query("updated-at") long ts);

    /**
     * Consumes credit with a GConsumeCreditBody and returns ConsumeCreditResponse.
     */
    @POST("/v1.12/profile/{profile_id}/credit/use")
    Observable<ConsumeCreditResponse> postConsumeCredit(@Path("profile_id") String profile_id, @Body GConsumeCreditBody data, @Query("updated-at") long ts);

    /**
     * Reads credit with both content-type and Cache-Control headers. With no body, both are sent
     * as plain headers.
     */
    @GET("/v1.12/profile/{profile_id}/credit")
    Observable<CreditResponse> getCredit(@Header("content-type") String header, @Header("Cache-Control") String cacheControl, @Path("profile_id") String id, @Query("updated-at") long ts);

    @GET("/v1.6/profile/{profileIdServer}/notes")
    Observable<NoteResponse> getNoteList(@Path("profileIdServer") String id, @Query("updated-at") long ts);

    @GET("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Observable<NoteResponseDetail> getNoteDetail(@Header("Cache-Control") String cacheControl, @Path("profileIdServer") String id, @Path("idServer") String idServer, @Query("updated-at") long ts);

    /**
     * Creating and updating notes share GNoteBody and NoteResponse.NotePostResponse; update adds
     * the note id in the path.
     */
    @POST("/v1.6/profile/{profileIdServer}/notes")
    Observable<NoteResponse.NotePostResponse> postNote(@Header("Content-Type") String header, @Path("profileIdServer") String profileIdServer, @Body GNoteBody data, @Query("updated-at") long ts);

    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Observable<NoteResponse.NotePostResponse> postUpdateNote(@Header("Content-Type") String header, @Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Body GNoteBody data, @Query("updated-at") long ts);

    /**
     * Deletes a note and returns NoteResponse.
     */
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Observable<NoteResponse> deleteNote(@Path("profileIdServer") String profileIdServer, @Path("idServer") String idServer, @Query("updated-at") long ts);

    @POST("/v1.12/user/language")
    Observable<LanguageResponse> postLanguageSetting(@Body GLanguage lang, @Query("updated-at") long ts);

    @GET("/v1.12/user/language")
    Observable<LanguageResponse> getLanguageSetting();

    @GET("/v2.0/tips")
    Observable<TipsResponse> getTips();

    @POST("/v2.5/profile/{profile_id}/trip/{trip_id}/{trip_item_type}/{trip_item_id}/migrate/{new_trip_item_type}")
    Observable<MigrateTripItemResponse> postMigrateTripItem(@Path("profile_id") String profile_id, @Path("trip_id") String trip_id, @Path("trip_item_id") String cardId, @Path("trip_item_type") String cardsTypeInText, @Path("new_trip_item_type") String tripItemTypeInText, @Body TripItem tripItem, @Query("updated-at") long ts);

    /**
     * A POST with a WeatherForecastBody that returns WeatherForecastResponseBulk, while the two
     * GETs of the same path return WeatherForecastResponse.
     */
    @POST("/v1.13/weather-forecast")
    Observable<WeatherForecastResponseBulk> getWeatherForecast(@Header("Content-Type") String header, @Body WeatherForecastBody body, @Query("updated-at") long ts);

    /**
     * Same GET path as getWeatherForecastCity; type plus lat and lng select the location instead
     * of city.
     */
    @GET("/v1.13/weather-forecast")
    Observable<WeatherForecastResponse> getWeatherForecastGeo(@Header("Content-Type") String header, @Query("type") String type, @Query("lat") String lat, @Query("lng") String lng, @Query("updated-at") long ts);

    @GET("/v1.13/weather-forecast")
    Observable<WeatherForecastResponse> getWeatherForecastCity(@Header("Content-Type") String header, @Query("type") String type, @Query("city") String city, @Query("updated-at") long ts);

    @HTTP(method = "DELETE", path = "/v1/user/delete", hasBody = true)
    Observable<BaseResponse> deleteUser(@Body GDeleteUserBody data, @Query("updated-at") long ts);

    @GET("/v1.6/notification")
    Observable<NotificationGetResponse> getNotifications();

    /**
     * A parameterless GET of the common ping path, returning BaseResponse.
     */
    @GET("/v1/common/ping")
    Observable<BaseResponse> getPing();

    @GET("/v2.4/profile/{profile_id}/travel-restriction/requirements")
    Observable<TravelRestReqResponse> getTravelRestrictionReq(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    /**
     * nationality is a string query placed before updated-at.
     */
    @GET("/v2.5/profile/{profile_id}/travel-advice/visa-services/countries")
    Observable<SherpaSupportedCountriesResponse> getSherpaSupportedCountries(@Path("profile_id") String profile_id, @Query("nationality") String nationality, @Query("updated-at") long ts);

    @POST("/v2.5/profile/{profile_id}/travel-advice/visa-services/check")
    Observable<SherpaSupportedResponse> postCheckSherpaSupported(@Path("profile_id") String profile_id, @Body GSherpaSupportedBody data, @Query("updated-at") long ts);

    //    ---------------------------------------------------- V2.6 Travel Insights ----------------
    @GET("/v2.6/travel-stats/tiers")
    Observable<TravelStatTiersResponse> getTravelStatsTiers(@Query("is_new") int isNewUse, @Query("updated-at") long ts);

    /**
     * Same path as getTravelStatsYearly without year. A null year in the yearly call produces this
     * URL.
     */
    @GET("/v2.6/travel-stats")
    Observable<TravelStatsResponse> getTravelStatsAllTime(@Query("is_new") int isNewUse, @Query("updated-at") long ts);

    @GET("/v2.6/travel-stats")
    Observable<TravelStatsResponse> getTravelStatsYearly(@Query("year") String year, @Query("is_new") int isNewUse, @Query("updated-at") long ts);

//    ---------------------------------------------------- V2.6 Travel Insights ----------------

    @GET("/v1/subscription")
    Observable<UserSubscriptionResponse> getUserSubscription(@Header("Content-Type") String contentType, @Header("Cache-Control") String cacheControl, @Query("updated-at") long ts);

    @GET("/v2.4/terms-and-conditions")
    Observable<TermsResponse> getTermsAndConds();

    /**
     * last_updated is a long here, unlike the int last_updated of the currency, airline and
     * country sync calls.
     */
    @GET("/v1.12/terms")
    Observable<TncResponse> getTnc(@Query("last_updated") long lastUpdated, @Query("updated-at") long ts);

    /**
     * A GET with only a content-type header and updated-at that returns PinResponse.
     */
    @GET("/v2.3/user/pin/reset")
    Observable<PinResponse> getResetPin(@Header("content-type") String contentType, @Query("updated-at") long ts);

    @GET("/v2.3/user/pin")
    Observable<PinResponse> getDataPin(@Header("content-type") String contentType, @Header("Cache-Control") String cacheControl, @Query("updated-at") long ts);

    /**
     * Posts a SettingPin. postDataPinBiometric posts a SettingBio to the biometric sub-path, and
     * both return PinResponse.
     */
    @POST("/v2.3/user/pin")
    Observable<PinResponse> postDataPin(@Header("content-type") String header, @Body SettingPin data, @Query("updated-at") long ts);

    @POST("/v2.3/user/pin/biometric")
    Observable<PinResponse> postDataPinBiometric(@Header("content-type") String header, @Body SettingBio data, @Query("updated-at") long ts);

    @GET("/v2.5/region/list")
    Observable<RegionResponse> getRegionList();

    /**
     * lang is a query value after the Cache-Control header. A null lang is omitted.
     */
    @GET("/v2.5/help")
    Observable<FaqResponse> getHelpList(@Header("Cache-Control") String cacheControl, @Query("lang") String lang, @Query("updated-at") long ts);

    /**
     * type is a query value and GIntegratedLink the body.
     */
    @POST("/v2.4/deals/integrated-link")
    Observable<IntegratedLinkResponse> postIntegratedDealLink(@Query("type") String type, @Body GIntegratedLink data, @Query("updated-at") long ts);

    /**
     * Integrated banner and deal tracking both send GIntegratedTrack to their own track-app paths.
     */
    @POST("/v2.3/integrated-banner/track-app")
    Observable<BaseResponse> postIntegratedTrack(@Body GIntegratedTrack data, @Query("updated-at") long ts);

    @POST("/v2.4/deals/track-app")
    Observable<BaseResponse> postDealTrack(@Body GIntegratedTrack data, @Query("updated-at") long ts);

    /**
     * Fetches expenses with both header parameters. With no body, the content type is sent only as
     * a header.
     */
    @GET("/v2.0/profile/{profileIdServer}/expense")
    Observable<ExpenseResponse> getExpense(@Header("Content-Type") String content_type, @Header("Cache-Control") String cacheControl, @Path("profileIdServer") String id, @Query("updated-at") long ts);

    @GET("/v2.5/profile/{profile_id}/embassy")
    Observable<EmbassyResponse> getEmbassy(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    /**
     * Deletes a trip background image. postBackgroudImage uploads one to the same trip-image path.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip-image/{tripId}")
    Observable<TripBackgroundImageResponse> deleteBackgroudImage(@Path("profileIdServer") String id, @Path("tripId") String tripID, @Query("updated-at") long ts);

    @GET("/v2.5/mailbox/auto-import-disable")
    Observable<BaseResponse> getDisableAutoImport();

    /**
     * postEnableAutoImport sends a GAutoImport body, while getDisableAutoImport is a parameterless
     * GET.
     */
    @POST("/v2.5/mailbox/auto-import")
    Observable<BaseResponse> postEnableAutoImport(@Body GAutoImport data, @Query("updated-at") long ts);

    @Multipart
    @POST("/v2.5/profile/{profileIdServer}/trip-image/{tripId}")
    Observable<TripBackgroundImageResponse> postBackgroudImage(@Path("profileIdServer") String id, @Path("tripId") String tripID, @Part MultipartBody.Part file, @Query("updated-at") long ts);

    /**
     * Moves trip items with a GTripItemId body under the caller's Content-Type.
     */
    @POST("/v2.5/profile/{profileIdServer}/move-trip-item/{tripId}")
    Observable<MoveTripsResponse> postMoveTripItems(@Header("Content-Type") String content_type, @Path("profileIdServer") String id, @Path("tripId") String tripID, @Body GTripItemId mail_id, @Query("updated-at") long ts);

    /**
     * All three values are query parameters. A null trip_item_id is dropped, leaving trip_id,
     * full_detail and updated-at.
     */
    @GET("/v2.5/import-trip")
    Observable<CreateTripResponse> getImportTrip(@Query("trip_id") String tripID, @Query("full_detail") int full_detail, @Query("trip_item_id") String tripItemID, @Query("updated-at") long ts);

    /**
     * A POST with a TravelRestrictionBody to the same path that getTravelRestrictionList reads
     * with a GET.
     */
    @POST("/v2.4/profile/{profile_id}/travel-restriction")
    Observable<TravelRestrictionResponse> getTravelRestrictionListFirstLogin(@Path("profile_id") String profile_id, @Body TravelRestrictionBody data, @Query("updated-at") long ts);

    @GET("/v2.4/profile/{profile_id}/travel-restriction")
    Observable<TravelRestrictionResponse> getTravelRestrictionList(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    /**
     * Travel risk uses /v2.2, while the travel restriction paths use /v2.4. Both have a POST with
     * a body, a GET and a sync POST.
     */
    @POST("/v2.2/profile/{profile_id}/travel-risk")
    Observable<TravelRiskListResponse> getTravelRiskListFirstLogin(@Path("profile_id") String profile_id, @Body TravelRestrictionBody data, @Query("updated-at") long ts);

    @GET("/v2.2/profile/{profile_id}/travel-risk")
    Observable<TravelRiskListResponse> getTravelRiskList(@Path("profile_id") String profile_id, @Query("updated-at") long ts);

    /**
     * Posts the same TravelRestrictionBody used by the first-login call, but to the -sync path,
     * and parses TravelRestrictionSyncResponse.
     */
    @POST("/v2.4/profile/{profile_id}/travel-restriction-sync")
    Observable<TravelRestrictionSyncResponse> getTravelRestrictionListSync(@Path("profile_id") String profile_id, @Body TravelRestrictionBody data, @Query("updated-at") long ts);

    @POST("/v2.2/profile/{profile_id}/travel-risk-sync")
    Observable<TravelRiskSyncResponse> getTravelRiskListSync(@Path("profile_id") String profile_id, @Body TravelRestrictionBody data, @Query("updated-at") long ts);

}
