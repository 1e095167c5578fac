/*
 * Declares the app's HTTP API as a Retrofit interface, with no logic of its own: Retrofit builds
 * an implementation at runtime and each method becomes one request. Annotated arguments fill the
 * request. @Path values replace the braces in the route, @Query values are appended to the URL,
 * @Header values become request headers, and @Body objects go through the configured converter.
 * The reply is converted to the declared type and delivered through an RxJava Observable or
 * Single. Every route starts with "/", so it resolves against the host of the base URL, while the
 * @Url methods take a full address instead. Child routes for trip items, images and expense items
 * nest their ids under a profile id, so the parent's server id must be known before such a route
 * can be built.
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
import com.selvilio.app.model.MultipleEmailBody;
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
import com.selvilio.app.networks.gson.GPublicKey;
import com.selvilio.app.networks.gson.GRoutePlannerBody;
import com.selvilio.app.networks.gson.GRouteShare;
import com.selvilio.app.networks.gson.GSherpaSupportedBody;
import com.selvilio.app.networks.gson.GTestSiteBody;
import com.selvilio.app.networks.gson.GTnlBody;
import com.selvilio.app.networks.gson.GTravelAdviceSherpaBody;
import com.selvilio.app.networks.gson.GTravelHistoryDurationBody;
import com.selvilio.app.networks.gson.GTravelStatPopupBody;
import com.selvilio.app.networks.gson.GUnsubscribe;
import com.selvilio.app.networks.gson.GVaccineImageShare;
import com.selvilio.app.networks.gson.GVisaImageShare;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.OnlineCheckinBody;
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
import com.selvilio.app.networks.gson.profile.GAddress;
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
import com.selvilio.app.networks.response.DirectionsDataResponse;
import com.selvilio.app.networks.response.DocumentBoxResponse;
import com.selvilio.app.networks.response.EmbassyResponse;
import com.selvilio.app.networks.response.EmergencyContactResponse;
import com.selvilio.app.networks.response.EmergencyContactsResponse;
import com.selvilio.app.networks.response.EmergencyImageResponse;
import com.selvilio.app.networks.response.EmergencyServiceResponse;
import com.selvilio.app.networks.response.ExpenseAttachmentResponse;
import com.selvilio.app.networks.response.FaqResponse;
import com.selvilio.app.networks.response.FeedbackResponse;
import com.selvilio.app.networks.response.GetCheckinResponse;
import com.selvilio.app.networks.response.GuideResponse;
import com.selvilio.app.networks.response.HealthCertImageResponse;
import com.selvilio.app.networks.response.HealthCertResponse;
import com.selvilio.app.networks.response.HealthCertsResponse;
import com.selvilio.app.networks.response.ImmigrationPostResponse;
import com.selvilio.app.networks.response.ImmigrationResponse;
import com.selvilio.app.networks.response.IntegratedBannerResponse;
import com.selvilio.app.networks.response.IntegratedLinkResponse;
import com.selvilio.app.networks.response.InternalEmailResponse;
import com.selvilio.app.networks.response.IpApiResponse;
import com.selvilio.app.networks.response.LoadingTextResponse;
import com.selvilio.app.networks.response.LoginResponse;
import com.selvilio.app.networks.response.ManagerEmailResponse;
import com.selvilio.app.networks.response.ManagerEmailResponseDelete;
import com.selvilio.app.networks.response.NoteResponse;
import com.selvilio.app.networks.response.NoteResponseDetail;
import com.selvilio.app.networks.response.NotificationGetResponse;
import com.selvilio.app.networks.response.NotificationResponse;
import com.selvilio.app.networks.response.PasskeyDeviceResponse;
import com.selvilio.app.networks.response.PasskeyResponse;
import com.selvilio.app.networks.response.PinResponse;
import com.selvilio.app.networks.response.PinnedResponse;
import com.selvilio.app.networks.response.QuickExpenseAttachmentResponse;
import com.selvilio.app.networks.response.RegionResponse;
import com.selvilio.app.networks.response.RoutePlannerResponse;
import com.selvilio.app.networks.response.RoutePlannerSaveResponse;
import com.selvilio.app.networks.response.ScanDocumentResponse;
import com.selvilio.app.networks.response.SharePassportResponse;
import com.selvilio.app.networks.response.SherpaCustomResponse;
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

/**
 * Retrofit checks a method's annotations when that method is first used, unless eager validation
 * is switched on. A bad route or a bad mix of parameters therefore fails at run time with
 * IllegalArgumentException, not at compile time. With the RxJava2 call adapter, nothing is sent
 * until a subscriber arrives, and every new subscription sends the request again. A non-2xx reply
 * reaches onError as an HttpException rather than being emitted as a value.
 */
public interface NetworkServiceRx {

    /**
     * Retrofit URL-encodes both path values before putting them into the route, so an id such as
     * "a/b" goes out as "a%2Fb" and stays one segment. A null for either id fails the call with
     * IllegalArgumentException.
     */
    @GET("/v2.0/profile/{profile_id}/pvc/{pvc_id}")
    Observable<PvcDetailResponse> getUserPvcDetail(
            @Path("profile_id") String profile_id,
            @Path("pvc_id") String pvc_id
    );

    /**
     * Uses the same base route as getUserPvcDetail without the trailing id. The reply maps into
     * PvcListResponse rather than the detail type.
     */
    @GET("/v2.0/profile/{profile_id}/pvc")
    Observable<PvcListResponse> getUserPvcList(@Path("profile_id") String profile_id);

    /**
     * The whole PassportValidityCheckSync object becomes the request entity through the converter.
     * A null body fails the call with IllegalArgumentException before anything is sent.
     */
    @POST("/v2.0/profile/{profile_id}/pvc-sync")
    Observable<PvcSyncListResponse> postUserPvcListSync(
            @Path("profile_id") String profile_id,
            @Body PassportValidityCheckSync body
    );

    /**
     * Uses the same route as getUserPvcDetail but with the DELETE verb. The reply is parsed only
     * into BaseResponse, so no detail record comes back.
     */
    @DELETE("/v2.0/profile/{profile_id}/pvc/{pvc_id}")
    Observable<BaseResponse> deleteUserPvcDetail(
            @Path("profile_id") String profile_id,
            @Path("pvc_id") String pvc_id
    );

    /**
     * Has no parameters, so the request carries only what the shared HTTP client adds. The same
     * route is the POST target of postUserSettingDetail.
     */
    @GET("/v2.0/user/setting")
    Observable<UserSettingDetailResponse> getUserSettingDetail();

    /**
     * Posts to the same route the GET above reads, and parses the reply into the same
     * UserSettingDetailResponse. One handler can therefore process both read and write results.
     */
    @POST("/v2.0/user/setting")
    Observable<UserSettingDetailResponse> postUserSettingDetail(
            @Body UserSettingDetail body
    );

    /*======================================== GUEST ========================================*/
    @POST("/v2.4/user/register-guest")
    Observable<LoginResponse> postUserGuest(
            @Header("Content-Type") String contentType,
            @Body EmailRegister body
    );

    /**
     * An explicit Content-Type header replaces the media type the body converter would set.
     * Retrofit matches that header name case-insensitively and throws IllegalArgumentException on
     * a malformed value. A null value leaves the converter's type in place.
     */
    @POST("/v2.0/user/pre-register/email")
    Observable<BaseResponse> postPreRegister(
            @Header("Content-Type") String contentType,
            @Body PreRegister body
    );

    /**
     * Shares the PreRegisterSocial body type with the LinkedIn, Google and Apple variants below.
     * Only the final route segment differs between them, so the caller chooses the provider by
     * choosing the method.
     */
    @POST("/v2.0/user/pre-register/facebook")
    Observable<BaseResponse> postPreRegisterFacebook(
            @Header("Content-Type") String contentType,
            @Body PreRegisterSocial body
    );

    /**
     * Uses the same body and header handling as postPreRegisterFacebook; only the provider segment
     * of the route differs.
     */
    @POST("/v2.0/user/pre-register/linkedin")
    Observable<BaseResponse> postPreRegisterLinkedIn(
            @Header("Content-Type") String contentType,
            @Body PreRegisterSocial body
    );

    /**
     * Uses the same body and header handling as the other social pre-register calls, on the google
     * route segment.
     */
    @POST("/v2.0/user/pre-register/google")
    Observable<BaseResponse> postPreRegisterGoogle(
            @Header("Content-Type") String contentType,
            @Body PreRegisterSocial body
    );

    /**
     * Uses the same body and header handling as the other social pre-register calls, on the apple
     * route segment. The reply is a plain BaseResponse with no login data.
     */
    @POST("/v2.0/user/pre-register/apple")
    Observable<BaseResponse> postPreRegisterApple(
            @Header("Content-Type") String contentType,
            @Body PreRegisterSocial body
    );

    /**
     * Takes the same EmailRegister body type as postUserGuest and postRegister. The route is
     * nested under register-guest, and the reply is a LoginResponse.
     */
    @POST("/v2.4/user/register-guest/register")
    Observable<LoginResponse> postUserGuestSignUpEmail(
            @Header("Content-Type") String contentType,
            @Body EmailRegister body
    );

    /**
     * Guest-to-account sign-up through a social provider. Unlike the pre-register calls, each
     * provider here has its own body type, in this case RegisterSocialFacebook.
     */
    @POST("/v2.4/user/register-guest/social-register/facebook")
    Observable<LoginResponse> postUserGuestSignUpSocialFb(
            @Header("Content-Type") String contentType,
            @Body RegisterSocialFacebook body
    );

    /**
     * Google counterpart of postUserGuestSignUpSocialFb; it takes a RegisterSocialGoogle body and
     * also answers with LoginResponse.
     */
    @POST("/v2.4/user/register-guest/social-register/google")
    Observable<LoginResponse> postUserGuestSignUpSocialGoogle(
            @Header("Content-Type") String contentType,
            @Body RegisterSocialGoogle body
    );

    /**
     * Apple counterpart of the guest social sign-up, with a RegisterSocialApple body. The same
     * body type is used by registerWithApple on a non-guest route.
     */
    @POST("/v2.4/user/register-guest/social-register/apple")
    Observable<LoginResponse> postUserGuestSignUpSocialApple(
            @Header("Content-Type") String contentType,
            @Body RegisterSocialApple body
    );

    /**
     * LinkedIn counterpart of the guest social sign-up. Its RegisterSocialLinkedIn body type is
     * shared with registerWithLinkedIn.
     */
    @POST("/v2.4/user/register-guest/social-register/linkedin")
    Observable<LoginResponse> postUserGuestSignUpSocialLinkedIn(
            @Header("Content-Type") String contentType,
            @Body RegisterSocialLinkedIn body
    );

    /*======================================== GUEST ========================================*/

    @POST("/v1/user/forgot_password/")
    Observable<BaseResponse> postForgotPassword(
            @Body GForgotPassword body);

    /*=== START New Profile/Setup~Trip Sync RxJava ===*/
    @GET("/v1/common/ping")
    Observable<BaseResponse> getPing();

    /**
     * Names the trip in the path and carries the item ids in a GTripItemIds body, so one call
     * removes items within a single trip. The reply parses into DeleteTripResponse.
     */
    @POST("/v2.5/profile/{profileIdServer}/delete-trip-items/{tripId}")
    Observable<DeleteTripResponse> postDeleteTripItems(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body GTripItemIds body
    );

    /**
     * Takes a single GTripItemId body, unlike the plural GTripItemIds of the delete route, so each
     * call carries exactly one item id.
     */
    @POST("/v2.5/profile/{profileIdServer}/move-trip-item/{tripId}")
    Observable<MoveTripsResponse> postMoveTripItems(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body GTripItemId body
    );

    /**
     * Creates a trip under the given profile. The reply is a CreateTripResponse, the same type the
     * edit route and getImportTrip return.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip")
    Observable<CreateTripResponse> postSetupTripCreate(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body PostServerTripsData body
    );

    /**
     * Takes the same body type and gives the same reply type as postSetupTripCreate. The extra
     * tripId segment is what makes the request address an existing trip.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}")
    Observable<CreateTripResponse> postSetupTripEdit(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripsData body
    );
    /*== END Setup Trip Sync RxJava ===*/

    /*======================================== Start Basic: List & User, Trip, Passport, Vaccine CRUD ========================================*/
    /*=== START USER OPERATION AND SYNC ===*/
    @GET("/v1/share/{tripServerId}/full")
    Observable<BaseResponse> getShareEmail(
            @Path("tripServerId") String tripServerId,
            @Query("email") String email
    );

    /**
     * The email is a query value on a GET, and Retrofit URL-encodes it, so reserved characters in
     * the address cannot break up the query string. A null email is dropped from the URL.
     */
    @GET("/v1/share/{tripServerId}/item/{tripItemIdServer}")
    Observable<BaseResponse> getShareEmailTripItem(
            @Path("tripServerId") String tripServerId,
            @Path("tripItemIdServer") String tripItemIdServer,
            @Query("email") String email
    );

    /**
     * full_detail is a primitive int, so it is always sent. For example, 1 becomes ?full_detail=1;
     * this signature cannot leave the parameter out.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip/{tripIdServer}")
    Observable<ShareTripResponse> getShareTrip(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Query("full_detail") int full_detail
    );

    /**
     * Sends a single recipient as the email query alongside full_detail. See the POST twin below
     * for several recipients.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}")
    Observable<BaseResponse> getShareTripEmail(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Query("email") String email,
            @Query("full_detail") int full_detail
    );

    /**
     * Uses the same route as getShareTripEmail but with POST. The recipients move out of the
     * single email query into a MultipleEmailBody, while full_detail stays in the query string.
     */
    @POST("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}")
    Observable<BaseResponse> getShareTripEmailMultiple(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Query("full_detail") int full_detail,
            @Body MultipleEmailBody body
    );

    /**
     * Same as getShareTripEmail plus a travel_statuses query. Retrofit omits a null query value,
     * so passing null here produces exactly the request getShareTripEmail would send.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}")
    Observable<BaseResponse> getShareTripEmailWithStatus(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Query("email") String email,
            @Query("full_detail") int full_detail,
            @Query("travel_statuses") String travel_statuses
    );

    /**
     * Combines the multi-recipient body of getShareTripEmailMultiple with the travel_statuses
     * query. A null travel_statuses reduces this to that method's request.
     */
    @POST("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}")
    Observable<BaseResponse> getShareTripEmailWithStatusMultiple(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Query("full_detail") int full_detail,
            @Query("travel_statuses") String travel_statuses,
            @Body MultipleEmailBody body
    );

    /**
     * Shares one item rather than the whole trip; it needs all three server ids. Like
     * getShareTrip, it always sends full_detail.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip/{tripIdServer}/item/{tripItemIdServer}")
    Observable<ShareTripResponse> getShareTripItem(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Path("tripItemIdServer") String tripItemIdServer,
            @Query("full_detail") int full_detail
    );

    /**
     * Item-level counterpart of getShareTripEmail: the same email and full_detail queries, with
     * the item id added to the path.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}/item/{tripItemIdServer}")
    Observable<BaseResponse> getShareTripItemEmail(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Path("tripItemIdServer") String tripItemIdServer,
            @Query("email") String email,
            @Query("full_detail") int full_detail
    );

    /**
     * Item-level multi-recipient share, sent as a POST on the same route as the GET above, with a
     * MultipleEmailBody.
     */
    @POST("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}/item/{tripItemIdServer}")
    Observable<BaseResponse> getShareTripItemEmailMultiple(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Path("tripItemIdServer") String tripItemIdServer,
            @Query("full_detail") int full_detail,
            @Body MultipleEmailBody body
    );

    /**
     * Item-level share with a status filter. When travel_statuses is null it matches
     * getShareTripItemEmail exactly.
     */
    @GET("/v2.5/profile/{profileIdServer}/share-trip-email/{tripIdServer}/item/{tripItemIdServer}")
    Observable<BaseResponse> getShareTripItemEmailWithStatus(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripIdServer") String tripIdServer,
            @Path("tripItemIdServer") String tripItemIdServer,
            @Query("email") String email,
            @Query("full_detail") int full_detail,
            @Query("travel_statuses") String travel_statuses
    );

    /**
     * The header name here is lower-case "content-type". Retrofit compares it case-insensitively
     * to Content-Type, so it still overrides the converter's media type.
     */
    @POST("/v1.10/user/manager-email")
    Observable<ManagerEmailResponse> postManagerEmail(
            @Header("content-type") String contentType,
            @Body GManagerEmail body
    );

    /**
     * The route names no id and the method takes no arguments, so the request carries only what
     * the shared client attaches. The reply type differs from the one postManagerEmail returns.
     */
    @DELETE("/v1.10/user/manager-email/delete")
    Observable<ManagerEmailResponseDelete> deleteManagerEmail();

    /**
     * The caller passes Cache-Control for each request, and a null value leaves that header out.
     * The EmailRegister body type is also used by the registration routes.
     */
    @POST("/v1.8/user/login")
    Observable<LoginResponse> postUserLogin2(
            @Header("Content-Type") String contentType,
            @Header("Cache-Control") String cache_control,
            @Body EmailRegister body
    );

    /**
     * The header name is spelled "Content-type" here. Case is ignored when Retrofit decides
     * whether this overrides the body's media type.
     */
    @POST("/v1.8/user/verify_social_email")
    Observable<VerifyEmailResponse> postVerifyEmail(
            @Header("Content-type") String content_type,
            @Body VerifyEmail body
    );

    /**
     * platform fills one encoded path segment, so a value cannot add extra segments to the route.
     * The reply is a PasskeyResponse, the type the two request routes below also return.
     */
    @GET("/v2.7/user/passkey-login/setup/{platform}")
    Observable<PasskeyResponse> getPasskeyCreate(
            @Path("platform") String platform
    );

    /**
     * Same platform segment and PasskeyResponse reply as getPasskeyCreate, on the request route.
     */
    @GET("/v2.7/user/passkey-login/request/{platform}")
    Observable<PasskeyResponse> getPasskeyLoginReq(
            @Path("platform") String platform
    );

    /**
     * Polls the request-status route for a platform and returns the same PasskeyResponse shape as
     * the setup and request calls.
     */
    @GET("/v2.7/user/passkey-login/request-status/{platform}")
    Observable<PasskeyResponse> getPasskeyReqStatus(
            @Path("platform") String platform
    );

    /**
     * lang is an optional query that is dropped when null. The GPublicKey body is required, and a
     * null body fails the call. The reply is a full LoginResponse.
     */
    @POST("/v2.7/user/passkey-login/{platform}")
    Observable<LoginResponse> postPasskeyLogin(
            @Path("platform") String platform,
            @Query("lang") String lang,
            @Body GPublicKey body
    );

    /**
     * Posts the same GPublicKey body type as postPasskeyLogin, but to the enable route, and
     * receives only a BaseResponse.
     */
    @POST("/v2.7/user/passkey-login/enable/{platform}")
    Observable<BaseResponse> postPasskeyEnable(
            @Path("platform") String platform,
            @Body GPublicKey body
    );

    /**
     * Performs a disable through a GET with the id in the path, so no body is sent. Both platform
     * and id are encoded as single segments.
     */
    @GET("/v2.7/user/passkey-login/disable/{platform}/{id}")
    Observable<BaseResponse> getPasskeyDisable(
            @Path("platform") String platform,
            @Path("id") String id
    );

    /**
     * Takes no parameters and lists devices in a PasskeyDeviceResponse; no platform filter is
     * passed.
     */
    @GET("/v2.7/user/passkey-login/devices")
    Observable<PasskeyDeviceResponse> getPasskeyDevices();

    /**
     * A bodyless GET that only triggers the action; the reply is a BaseResponse.
     */
    @GET("/v2.7/user/verify-email")
    Observable<BaseResponse> getVerifyEmail();

    /**
     * The reply is parsed as EmailStatusResponse, the same type postEmailStatus returns.
     * postTokenDirectLogin then posts the same GDefaultEmail body type and gets a LoginResponse.
     */
    @POST("/v2.7/user/direct-login/request")
    Observable<EmailStatusResponse> postRequestMagicLink(
            @Body GDefaultEmail body
    );

    /**
     * lang is omitted when null. The GDefaultEmail body is the same type used to request the link,
     * and the reply is a LoginResponse.
     */
    @POST("/v2.7/user/direct-login")
    Observable<LoginResponse> postTokenDirectLogin(
            @Query("lang") String lang,
            @Body GDefaultEmail body
    );

    /**
     * The profile id fills one path segment and CompleteUser is the JSON body. The photo for the
     * same profile goes through the separate multipart route below.
     */
    @POST("/v1.8/user/complete-user/profile/{profile_id}")
    Observable<BaseResponse> postCompleteUser(
            @Header("content-type") String contentType,
            @Path("profile_id") String profile_id,
            @Body CompleteUser body
    );

    @Multipart
    @POST("/v1.8/user/complete-user/profile/{profile_id}/photo")
    Observable<BaseResponse> postCompleteUserPhoto(
            @Path("profile_id") String profile_id,
            @Part MultipartBody.Part image
    );

    /**
     * Retrofit binds the value by the annotation key profileIdServer, not by the Java name
     * pidserv, so renaming the parameter has no effect. This is a bodyless GET with a BaseResponse
     * reply.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-show-rating")
    Observable<BaseResponse> getSetShowRatingStatus(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Another bodyless flag GET with the same shape as getSetShowRatingStatus; only the last route
     * segment changes.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-landing-tutorial")
    Observable<BaseResponse> getSetLandingTutorialStatus(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Same single-path-parameter flag GET pattern, on the emergency tutorial segment.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-emergency-tutorial")
    Observable<BaseResponse> getSetEmergencyTutorialStatus(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Same flag GET pattern, on the share-trip tutorial segment.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-share-trip-tutorial")
    Observable<BaseResponse> getSetShareTripTutorial(
            @Path("profileIdServer") String pidserv
    );

    @GET("/v1.8/user/profile/{profileIdServer}/set-checkin-tutorial")
    Observable<BaseResponse> postSetCheckinTutorialStatus(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Same flag GET pattern, on the trip QR tutorial segment.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-qr-trip-tutorial")
    Observable<BaseResponse> getSetQrTripTutorial(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Same flag GET pattern, on the trip-item QR tutorial segment.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-qr-trip-item-tutorial")
    Observable<BaseResponse> getSetQrTripItemTutorial(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Same flag GET pattern, on the trip-item share tutorial segment.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-share-trip-item-tutorial")
    Observable<BaseResponse> getSetShareTripItemTutorial(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Same flag GET pattern, on the route planner tutorial segment.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-route-planner-tutorial")
    Observable<BaseResponse> getSetRoutePlannerTutorial(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Same flag GET pattern, on the email preference tutorial segment.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-email-preference-tutorial")
    Observable<BaseResponse> getSetEmailPrefTutorial(
            @Path("profileIdServer") String pidserv
    );

    /**
     * The route segment is set-travel-advice-form-tutorial while the method name says Ptc; the
     * route alone decides what is sent.
     */
    @GET("/v1.8/user/profile/{profileIdServer}/set-travel-advice-form-tutorial")
    Observable<BaseResponse> getSetPtcTutorial(
            @Path("profileIdServer") String pidserv
    );

    /**
     * Takes the same DeviceInfo body and DeviceInfoResponse reply as postDeviceData; only the
     * route differs, update-device here and regdevice there.
     */
    @POST("/v1.8/user/update-device")
    Observable<DeviceInfoResponse> postUpdateDeviceData(
            @Header("Content-Type") String contentType,
            @Header("Cache-Control") String cache_control,
            @Body DeviceInfo body
    );

    /**
     * Posts the same DeviceInfo body as postUpdateDeviceData, to the regdevice route. Both accept
     * a caller-supplied Cache-Control header that is omitted when null.
     */
    @POST("/v1.8/user/regdevice")
    Observable<DeviceInfoResponse> postDeviceData(
            @Header("Content-Type") String contentType,
            @Header("Cache-Control") String cache_control,
            @Body DeviceInfo body
    );

    /**
     * Uses the v1.12 register route with the EmailRegister body. The reply is a LoginResponse, as
     * for the guest registration routes.
     */
    @POST("/v1.12/user/register")
    Observable<LoginResponse> postRegister(
            @Header("Content-Type") String contentType,
            @Body EmailRegister body
    );

    /**
     * Posts an EmailRegister body to the v1.1 user_detail route. The reply is parsed into
     * NoteResponse.NotePostResponse, so callers can only read the fields that type maps.
     */
    @POST("/v1.1/user/user_detail")
    Observable<NoteResponse.NotePostResponse> postUpdatePassword(
            @Header("Content-Type") String contentType,
            @Body EmailRegister body
    );

    /**
     * Posts to user_detail like postUpdatePassword but on v2.2, with a GDefaultEmail body and a
     * BaseResponse reply.
     */
    @POST("/v2.2/user/user_detail")
    Observable<BaseResponse> postChangeEmail(
            @Header("Content-type") String content_type,
            @Body GDefaultEmail body
    );


    /**
     * The reply is typed as a raw Gson JsonElement, so no model mapping happens here and the
     * caller walks the tree itself.
     */
    @POST("/v1.11/profile/{profile_id}/documentbox-sync")
    Observable<JsonElement> postDocumentBoxSync(
            @Header("content-type") String contentType,
            @Path("profile_id") String profile_id,
            @Body DocumentBoxSync body
    );

    /**
     * Notes sync, also returned as a raw JsonElement tree, with a NotesSync body scoped by the
     * profile path id.
     */
    @POST("/v1.6/profile/{profile_id}/notes-sync")
    Observable<JsonElement> postNotesSync(
            @Header("content-type") String contentType,
            @Path("profile_id") String profile_id,
            @Body NotesSync body
    );

    /**
     * Unlike the other sync calls, this route carries no profile id; the GNotifications body alone
     * describes the request.
     */
    @POST("/v1.6/notification-sync")
    Observable<NotificationResponse> postNotificationList(
            @Header("content-type") String contentType,
            @Body GNotifications body
    );

    /**
     * Trip sync on v2.5. Its reply is typed as TripSyncResponse, unlike the raw JSON replies of
     * the document box and notes syncs.
     */
    @POST("/v2.5/profile/{profile_id}/trip-sync")
    Observable<TripSyncResponse> postTripsSync(
            @Header("content-type") String contentType,
            @Path("profile_id") String profile_id,
            @Body TripSync body
    );

    /**
     * Posts a ProfileWithoutNationality body for the profile named in the path and gets only a
     * BaseResponse.
     */
    @POST("/v1.6/profile/{profile_id}/autopopulate")
    Observable<BaseResponse> postAutoPopulate(
            @Header("content-type") String contentType,
            @Path("profile_id") String profile_id,
            @Body ProfileWithoutNationality body
    );


    /**
     * The profile sync route has no profile id in the path, and the reply uses the same
     * ProfileResponse type as getProfileList.
     */
    @POST("/v1.8/user/profile-sync")
    Observable<ProfileResponse> postProfileSync(
            @Header("content-type") String contentType,
            @Header("Cache-Control") String cache_control,
            @Body ProfileSyncOverview body
    );

    /**
     * Posts a SyncTracker object, imported from the response package, and receives a
     * SyncTrackerResponse.
     */
    @POST("/v1.8/sync-track")
    Observable<SyncTrackerResponse> postSyncTracker(
            @Header("content-type") String contentType,
            @Body SyncTracker body
    );

    /**
     * The body is an entire List<ProfilePassport>; with the Gson converter it is sent as a JSON
     * array, so an empty list still sends [] while a null list fails the call. addPassport posts a
     * single object to the same route.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/passport")
    Observable<PassportListResponse> addOrUpdatePassportList(
            @Path("profileIdServer") String profileIdServer,
            @Body List<ProfilePassport> passport
    );

    /**
     * Twin of uploadPassportPicture that also sends mobile_id in the query. A null query value is
     * omitted, so calling this with null sends the same request as the twin.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image")
    Observable<PassportResponse> uploadPassportPictureWithMobileId(
            @Path("profileIdServer") String profileIdServer,
            @Path("passportId") String passportId,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part passportPictures
    );

    /**
     * Passport image upload without mobile_id. The part must already carry its form-data name and
     * file content type.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image")
    Observable<PassportResponse> uploadPassportPicture(
            @Path("profileIdServer") String profileIdServer,
            @Path("passportId") String passportId,
            @Part MultipartBody.Part passportPictures
    );

    /**
     * Posts one PostServerProfilePassport to the same route that addOrUpdatePassportList posts a
     * list to. The reply is a PassportSingleResponse rather than a list.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/passport")
    Observable<PassportSingleResponse> addPassport(
            @Path("profileIdServer") String profileIdServer,
            @Body PostServerProfilePassport passportPost
    );

    /**
     * Creates a note from a GNoteBody. The reply type, NoteResponse.NotePostResponse, is shared
     * with the update, image and attachment routes.
     */
    @POST("/v1.6/profile/{profileIdServer}/notes")
    Observable<NoteResponse.NotePostResponse> postNote(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body GNoteBody body
    );

    /**
     * Takes the same body and reply types as postNote; the extra idServer segment turns a create
     * into an update.
     */
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Observable<NoteResponse.NotePostResponse> postUpdateNote(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer,
            @Body GNoteBody body
    );

    /**
     * Assigns a note to a trip. The reply type, NotePostAssignResponse, is also what
     * deleteNoteTripAssign and deleteNoteDoc return.
     */
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/assign")
    Observable<NoteResponse.NotePostAssignResponse> postNoteTripAssign(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer,
            @Body GNoteAssign body
    );

    /**
     * Creates an expense from an ExpenseAdd body. The update route below reuses the same body type
     * but has its own reply type.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/create")
    Observable<ExpenseAddResponse> postExpense(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body ExpenseAdd body
    );

    /**
     * Reuses the ExpenseAdd body of postExpense, with the target expense id in the path, and
     * parses into ExpenseUpdateResponse.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/update/{expenseId}")
    Observable<ExpenseUpdateResponse> postExpenseUpdate(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Body ExpenseAdd body
    );

    /**
     * Exports one item of an expense. The recipient travels in a VerifyEmail body, the same type
     * postVerifyEmail sends.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/export/{itemId}")
    Observable<BaseResponse> postExportExpenseItem(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Path("itemId") String itemId,
            @Body VerifyEmail body
    );

    /**
     * Exports a whole expense with the same VerifyEmail body as the single-item export, without
     * the item id segment.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/export")
    Observable<BaseResponse> postExportExpenseItems(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Body VerifyEmail body
    );

    /**
     * The export-items route takes an ExpenseShareItems body and has no expense id in the path, so
     * the selection is carried entirely by the body.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/export-items")
    Observable<BaseResponse> postExportExpenseMonthlyItems(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body ExpenseShareItems body
    );

    /**
     * Submits expenses described by an ExpenseAction body, the same body type deleteExpense sends.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/submit")
    Observable<ExpenseSubmitResponse> postSubmitExpense(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body ExpenseAction body
    );

    /**
     * Submits individual items through an ExpenseSubmitItems body; the reply is only a
     * BaseResponse.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/submit-items")
    Observable<BaseResponse> postSubmitExpenseItems(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body ExpenseSubmitItems body
    );

    /**
     * Moves items out of the expense named in the path, using an ExpenseListMove body.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/move")
    Observable<BaseResponse> postMoveExpenseItem(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Body ExpenseListMove body
    );

    /**
     * Path-free counterpart of postMoveExpenseItem: the route has no expense id, and the
     * ExpenseListMoveItems body names what moves.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/move-items")
    Observable<BaseResponse> postMoveExpenseItemsMonthly(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body ExpenseListMoveItems body
    );

    /**
     * Adds items to an expense from an ExpenseItems body, the same type the edit route below
     * posts.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item")
    Observable<ExpenseItemsPostResponse> postExpenseItem(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Body ExpenseItems body
    );

    /**
     * Expense sync for the profile. The reply type, ExpenseSyncResponse, comes from the model
     * package rather than the response package.
     */
    @POST("/v2.0/profile/{profile_id}/expense-sync")
    Observable<ExpenseSyncResponse> postExpenseSync(
            @Header("content-type") String contentType,
            @Path("profile_id") String profile_id,
            @Body ExpenseSync body
        );

    /**
     * Both flags are primitive ints and are always sent. For example, (1, 0) yields
     * ?update_trip_item=1&delete_trip_item_attachment=0. The server sees the query keys, not the
     * Java names update_trip and delete_image.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}")
    Observable<ExpenseItemsEditResponse> postExpenseEditItem(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Path("itemId") String itemId,
            @Query("update_trip_item") int update_trip,
            @Query("delete_trip_item_attachment") int delete_image,
            @Body ExpenseItems body
    );

    /**
     * With no body, Retrofit sends the Content-Type value as an ordinary header. The Java
     * parameter delete_image is sent under the query key delete_trip_item.
     */
    @DELETE("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}")
    Observable<ExpenseItemsDeleteIndividualResponse> deleteExpenseItem(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Path("itemId") String expenseItemId,
            @Query("delete_trip_item") int delete_image
    );

    /**
     * Removes items using POST with an ExpenseItemsDelete body, addressed by expense id. The reply
     * type differs from the single-item DELETE above.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/delete")
    Observable<ExpenseItemsDeleteResponse> deleteExpenseItems(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Body ExpenseItemsDelete body
    );

    /**
     * The delete-items route has no expense id; the ExpenseDeleteItems body lists what to remove,
     * and the reply is a BaseResponse.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/delete-items")
    Observable<BaseResponse> deleteExpenseItemsMonthly(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body ExpenseDeleteItems body
    );

    /**
     * Deletes expenses named in an ExpenseAction body. delete_trip is always sent as a query int,
     * for example 0 becomes ?delete_trip=0.
     */
    @POST("/v2.0/profile/{profileIdServer}/expense/delete")
    Observable<ExpenseDeleteResponse> deleteExpense(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Query("delete_trip") int delete_trip,
            @Body ExpenseAction body
    );

    /**
     * Uploads one attachment part to an expense item. The part's own form-data name and content
     * type are what the server receives.
     */
    @Multipart
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}/attachments")
    Observable<ExpenseAttachmentResponse> postAttachment(
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Path("itemId") String itemId,
            @Part MultipartBody.Part imageAttachment
    );

    /**
     * Adds two query values, add_trip_item_attachment and mobile_id, to the attachment upload. The
     * int is always sent, while a null mobile_id is dropped.
     */
    @Multipart
    @POST("/v2.0/profile/{profileIdServer}/expense/{expenseId}/item/{itemId}/attachments")
    Observable<ExpenseAttachmentResponse> postAttachmentWithMobileId(
            @Path("profileIdServer") String profileIdServer,
            @Path("expenseId") String expenseId,
            @Path("itemId") String itemId,
            @Query("add_trip_item_attachment") int add_image,
            @Query("mobile_id") String mobile_id,
            @Part MultipartBody.Part imageAttachment
    );

    @Multipart
        @POST("/v2.0/profile/{profile_id}/expense-quick/{expense_id}")
        Observable<QuickExpenseAttachmentResponse> postReprocessExpense(
                @Path("profile_id") String profile_id,
                @Path("expense_id") String expense_id,
                @Part List<MultipartBody.Part> imageAttachmentsList,
                @Part("sourceboxs_id") RequestBody sourceboxs_id,
                @Part("claim_types") RequestBody claim_types
        );

    /**
     * The title, date and enddate parts are sent as exactly the bytes and media type of the
     * RequestBody the caller built; no formatting happens here. Null fields are left out of the
     * multipart body.
     */
    @Multipart
        @POST("/v2.0/profile/{profile_id}/expense-quick")
        Observable<QuickExpenseAttachmentResponse> postQuickExpense(
                @Path("profile_id") String profile_id,
                @Part List<MultipartBody.Part> imageAttachmentsList,
                @Part("title") RequestBody title,
                @Part("date") RequestBody date,
                @Part("enddate") RequestBody end_date,
                @Part("sourceboxs_id") RequestBody sourceboxs_id,
                @Part("claim_types") RequestBody claim_types
        );

    /**
     * The Java parameter named query is sent as the lang query key. Cache-Control is taken from
     * the caller and left out when null.
     */
    @GET("/v2.5/help")
    Observable<FaqResponse> getHelpList(
            @Header("Cache-Control") String cacheControl,
            @Query("lang") String query
    );

    /**
     * Posts a Feedback body with an explicit Content-Type. The reply is a dedicated
     * FeedbackResponse.
     */
    @POST("/v1/feedback")
    Observable<FeedbackResponse> postFeedback(
            @Header("Content-Type") String contentType,
            @Body Feedback body
    );
    /*=== END USER OPERATION AND SYNC ===*/

    @GET("/v2.4/terms-and-conditions")
    Observable<TermsResponse> getTermsAndConds();

    /**
     * Parameter order does not affect the request: the GUnsubscribe body goes out as the entity
     * and notification_only is appended to the URL, or dropped when null.
     */
    @POST("/v2.3/unsubscribe/update_subs")
    Observable<UnsubscribeResponse> postUnsubscribeStatusUpdate(
            @Body GUnsubscribe body,
            @Query("notification_only") String notification
    );

    /**
     * Reads the current status into the same UnsubscribeResponse type the update route returns.
     */
    @GET("/v2.3/unsubscribe/status")
    Observable<UnsubscribeResponse> getUnsubscribeStatus();

    /**
     * Social login through Apple. It uses a login body type that differs from the register body
     * type of registerWithApple.
     */
    @POST("/v2.0/user/social-login/apple")
    Observable<LoginResponse> loginWithAppleV2(
            @Header("content-type") String contentType,
            @Body LoginSocialApple body
    );

    /**
     * Apple registration on the non-guest route, reusing the RegisterSocialApple body of the guest
     * sign-up.
     */
    @POST("/v2.0/user/social-register/apple")
    Observable<LoginResponse> registerWithApple(
            @Header("content-type") String contentType,
            @Body RegisterSocialApple body
    );

    /**
     * Google login; the LoginSocialGoogle body differs from the RegisterSocialGoogle body of
     * registration.
     */
    @POST("/v2.0/user/social-login/google")
    Observable<LoginResponse> loginWithGoogleV2(
            @Header("content-type") String contentType,
            @Body LoginSocialGoogle body
    );

    /**
     * Google registration on the non-guest route, with the same body type as the guest sign-up.
     */
    @POST("/v2.0/user/social-register/google")
    Observable<LoginResponse> registerWithGoogle(
            @Header("content-type") String contentType,
            @Body RegisterSocialGoogle body
    );

    /**
     * Facebook login with a LoginSocialFacebook body; the reply is a LoginResponse, like every
     * other login route here.
     */
    @POST("/v2.0/user/social-login/facebook")
    Observable<LoginResponse> loginWithFBV2(
            @Header("content-type") String contentType,
            @Body LoginSocialFacebook body
    );

    /**
     * Facebook registration, reusing the RegisterSocialFacebook body of the guest sign-up.
     */
    @POST("/v2.0/user/social-register/facebook")
    Observable<LoginResponse> registerWithFB(
            @Header("content-type") String contentType,
            @Body RegisterSocialFacebook body
    );

    /**
     * LinkedIn login with a LoginSocialLinkedin body, whose type name uses a different
     * capitalisation from the register body.
     */
    @POST("/v2.0/user/social-login/linkedin")
    Observable<LoginResponse> loginWithLinkedInV2(
            @Header("content-type") String contentType,
            @Body LoginSocialLinkedin body
    );

    /**
     * LinkedIn registration with a RegisterSocialLinkedIn body and a LoginResponse reply.
     */
    @POST("/v2.0/user/social-register/linkedin")
    Observable<LoginResponse> registerWithLinkedIn(
            @Header("content-type") String contentType,
            @Body RegisterSocialLinkedIn body
    );

    /**
     * Lists notes for a profile and maps them into NoteResponse, the same type the two note delete
     * routes return.
     */
    @GET("/v1.6/profile/{profileIdServer}/notes")
    Observable<NoteResponse> getNoteList(
            @Path("profileIdServer") String profileIdServer
    );

    /**
     * Fetches one note with a caller-chosen Cache-Control. Path values are bound by annotation
     * key, whatever order the parameters appear in.
     */
    @GET("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Observable<NoteResponseDetail> getNoteDetail(
            @Header("Cache-Control") String cacheControl,
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer
    );

    /**
     * The reply is parsed as NoteResponse, the list type getNoteList uses, rather than a
     * single-note type.
     */
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}")
    Observable<NoteResponse> deleteNote(
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer
    );

    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/image/{idImgSever}")
    Observable<NoteResponse> deleteNoteImage(
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer,
            @Path("idImgSever") String idImgServer
    );

    /**
     * Removes a note's link to one trip. It is the inverse of postNoteTripAssign and parses into
     * the same NotePostAssignResponse.
     */
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/assign/{tripIDServer}")
    Observable<NoteResponse.NotePostAssignResponse> deleteNoteTripAssign(
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer,
            @Path("tripIDServer") String tripIDServer
    );

    /**
     * Image upload for a note. The route ends in /image, while postNoteDocument uses /attachment
     * with the same part handling.
     */
    @Multipart
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/image")
    Observable<NoteResponse.NotePostResponse> postNoteImage(
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer,
            @Part MultipartBody.Part imageNote
    );

    /**
     * Uploads a document part to the note's attachment route. The part carries its own name and
     * media type.
     */
    @Multipart
    @POST("/v1.6/profile/{profileIdServer}/notes/{idServer}/attachment")
    Observable<NoteResponse.NotePostResponse> postNoteDocument(
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer,
            @Part MultipartBody.Part documentNote
    );

    /**
     * Deletes one attachment by id. The reply is the assign-response type rather than
     * NotePostResponse.
     */
    @DELETE("/v1.6/profile/{profileIdServer}/notes/{idServer}/attachment/{idDocServer}")
    Observable<NoteResponse.NotePostAssignResponse> deleteNoteDoc(
            @Path("profileIdServer") String profileIdServer,
            @Path("idServer") String idServer,
            @Path("idDocServer") String idDocServer
    );

    /**
     * Updates an identification from a PostServerProfileIdentification body. The delete route
     * below returns the list type instead.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}")
    Observable<IndentificationResponse> updateIdentification(
            @Path("profileIdServer") String profileIdServer,
            @Path("identificationId") String identificationId,
            @Body PostServerProfileIdentification body
    );

    /**
     * The DELETE reply is parsed into IndentificationListResponse, so the caller gets the list
     * type rather than a bare status.
     */
    @DELETE("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}")
    Observable<IndentificationListResponse> deleteIdentification(
            @Path("profileIdServer") String profileIdServer,
            @Path("identificationId") String identificationId
    );

    /**
     * Removes one picture, addressed by three encoded path segments: profile, identification and
     * picture id.
     */
    @DELETE("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}/image/{pictureId}")
    Observable<BaseResponse> deleteIdentificationPicture(
            @Path("profileIdServer") String profileIdServer,
            @Path("identificationId") String identificationId,
            @Path("pictureId") String pictureId
    );

    /**
     * Identification image upload without mobile_id; it otherwise matches the WithMobileId twin
     * below.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}/image")
    Observable<IndentificationResponse> uploadIdentificationPicture(
            @Path("profileIdServer") String profileIdServer,
            @Path("identificationId") String identificationId,
            @Part MultipartBody.Part identificationPictures
    );

    /**
     * Same route as uploadIdentificationPicture with a mobile_id query added. A null mobileId
     * makes the two requests identical.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profileIdServer}/identification/{identificationId}/image")
    Observable<IndentificationResponse> uploadIdentificationPictureWithMobileId(
            @Path("profileIdServer") String profileIdServer,
            @Path("identificationId") String identificationId,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part identificationPictures
    );

    /**
     * The reply is a raw JsonElement, so the caller reads whatever fields the server returns.
     */
    @DELETE("/v1.6/notification/{idNotification}")
    Observable<JsonElement> deleteNotification(
            @Path("idNotification") String idNotification
    );

    /**
     * The DELETE reply is a PassportListResponse, the same type addOrUpdatePassportList returns.
     */
    @DELETE("/v1.6/user/profile/{profileIdServer}/passport/{passportId}")
    Observable<PassportListResponse> deletePassport(
            @Path("profileIdServer") String profileIdServer,
            @Path("passportId") String passportId
    );

    /**
     * Deletes one passport picture, addressed by three encoded path segments.
     */
    @DELETE("/v1.6/user/profile/{profileIdServer}/passport/{passportId}/image/{pictureId}")
    Observable<BaseResponse> deletePassportPicture(
            @Path("profileIdServer") String profileIdServer,
            @Path("passportId") String passportId,
            @Path("pictureId") String pictureId
    );

    // start of profile API
    @GET("/v1.8/user/profile")
    Observable<ProfileResponse> getProfileList(@Header("Cache-Control") String cacheControl);

    /**
     * The body is declared before the path; Retrofit does not care about parameter order. This
     * route sits on v1, while deleteProfilePhoto uses v1.7.
     */
    @POST("/v1/user/profile/{profileIdServer}")
    Observable<ProfilesResponse> updateProfile(
            @Body PostServerProfile body,
            @Path("profileIdServer") String profileIdServer
    );

    /**
     * Returns a raw JsonElement, while uploadProfilePhoto on the v1 route maps into
     * UploadImageProfileResponse.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/photo")
    Observable<JsonElement> deleteProfilePhoto(@Path("profileIdServer") String serverIdProfile);

    /**
     * The single named part must carry its form-data name. A null part leaves the multipart body
     * empty, and the body build then fails.
     */
    @Multipart
    @POST("/v1/user/profile/{profileIdServer}/photo")
    Observable<UploadImageProfileResponse> uploadProfilePhoto(
            @Path("profileIdServer") String serverIdProfile,
            @Part MultipartBody.Part photoProfile
    );

    /**
     * Updates a passport and replies with PassportSingleResponse, the same type addPassport
     * returns.
     */
    @POST("/v1.6/user/profile/{profileIdServer}/passport/{passportId}")
    Observable<PassportSingleResponse> updatePassport(
            @Path("profileIdServer") String profileIdServer,
            @Path("passportId") String passportId,
            @Body PostServerProfilePassport body
    );

    /**
     * Creates a card from a CardV2 body and maps the reply into CardResponseV2.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/card")
    Observable<CardResponseV2> postCardV2(
            @Path("profileIdServer") String profileIdServer,
            @Body CardV2 body
    );

    /**
     * Posts the same CardV2 body as postCardV2, but its reply is parsed as CardResponse, not
     * CardResponseV2.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardId}")
    Observable<CardResponse> updateCardV2(
            @Path("profileIdServer") String profileIdServer,
            @Path("cardId") String cardId,
            @Body CardV2 body
    );

    /**
     * Deletes a card by server id and gets only a BaseResponse back.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}")
    Observable<BaseResponse> deleteCard(
            @Path("profileIdServer") String profileIdServer,
            @Path("cardIdServer") String cardIdServer
    );

    /**
     * The route uses the key profile_id while the Java parameter is named profileIdServer. Only
     * the annotation key matters.
     */
    @DELETE("/v1.7/user/profile/{profile_id}/card/{cardIdServer}/picture/{cardImageId}")
    Observable<BaseResponse> deleteCardImage(
            @Path("profile_id") String profileIdServer,
            @Path("cardIdServer") String cardIdServer,
            @Path("cardImageId") String cardImageId
    );

    /**
     * Card image upload with a mobile_id query; the reply type is the plural CardsResponse.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}/picture")
    Observable<CardsResponse> uploadCardImageWithMobileId(
            @Path("profileIdServer") String profileIdServer,
            @Path("cardIdServer") String cardIdServer,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part cardImages
    );

    /**
     * Same route and reply as the twin above, without the mobile_id query.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/card/{cardIdServer}/picture")
    Observable<CardsResponse> uploadCardImage(
            @Path("profileIdServer") String profileIdServer,
            @Path("cardIdServer") String cardIdServer,
            @Part MultipartBody.Part cardImages
    );

    /**
     * Creates insurance and returns InsuranceResponse, the same type the update and image routes
     * use.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/insurance")
    Observable<InsuranceResponse> addInsurance(
            @Path("profileIdServer") String profileIdServer,
            @Body PostServerProfileInsurance body
    );

    /**
     * Creates luggage. LuggageResponse is shared by create, update and both image uploads.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/luggage")
    Observable<LuggageResponse> addLuggage(
            @Path("profileIdServer") String profileIdServer,
            @Body PostServerProfileLuggage body
    );

    /**
     * Update counterpart of addLuggage, with the luggage id added to the path.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}")
    Observable<LuggageResponse> updateLuggage(
            @Path("profileIdServer") String profileIdServer,
            @Path("luggageId") String luggageId,
            @Body PostServerProfileLuggage body
    );

    /**
     * Deletes one luggage record and replies with a BaseResponse.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}")
    Observable<BaseResponse> deleteLuggage(
            @Path("profileIdServer") String profileIdServer,
            @Path("luggageId") String luggageId
    );

    /**
     * Luggage image upload carrying mobile_id, which is dropped from the URL when null.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image")
    Observable<LuggageResponse> uploadLuggagePictureWithMobileId(
            @Path("profileIdServer") String profileIdServer,
            @Path("luggageId") String luggageId,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part luggagePicture
    );

    /**
     * Luggage image upload without mobile_id; the reply type is the same as the twin's.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image")
    Observable<LuggageResponse> uploadLuggagePicture(
            @Path("profileIdServer") String profileIdServer,
            @Path("luggageId") String luggageId,
            @Part MultipartBody.Part luggagePicture
    );

    /**
     * Deletes a single luggage image, addressed by three encoded segments.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/luggage/{luggageId}/image/{imageId}")
    Observable<BaseResponse> deleteLuggageImage(
            @Path("profileIdServer") String profileIdServer,
            @Path("luggageId") String luggageId,
            @Path("imageId") String imageId
    );

    /**
     * Adds a secondary email from a SecondaryEmail body; the route carries no profile id.
     */
    @POST("/v1.6/user/secondary-email")
    Observable<BaseResponse> addProfileSecondaryEmail(
            @Header("Content-type") String content_type,
            @Body SecondaryEmail body
    );

    /**
     * Although the name says update, the route ends in /delete and takes the plural
     * SecondaryEmails body.
     */
    @POST("/v1.6/user/secondary-email/delete")
    Observable<BaseResponse> updateProfileSecondaryEmail(
            @Header("Content-type") String content_type,
            @Body SecondaryEmails body
    );

    /**
     * Posts a whole List<PostServerProfileRewardProgrammes>. With the Gson converter an empty list
     * sends [], while a null list fails the call.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/reward")
    Observable<RewardProgrammesListResponse> postReward(
            @Path("profileIdServer") String profileIdServer,
            @Body List<PostServerProfileRewardProgrammes> postReward
    );

    /**
     * Deletes one reward programme by id; the reply is a BaseResponse.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}")
    Observable<BaseResponse> deleteRewardV2(
            @Path("profileIdServer") String profileIdServer,
            @Path("rewardId") String rewardId
    );

    /**
     * Removes one picture from a reward programme.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image/{pictureId}")
    Observable<BaseResponse> deleteRewardPictureV2(
            @Path("profileIdServer") String profileIdServer,
            @Path("rewardId") String rewardId,
            @Path("pictureId") String pictureId
    );

    /**
     * Reward image upload with mobile_id; the part is named logoPicture in Java only.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image")
    Observable<RewardProgrammesResponse> uploadRewardPictureWithMobileId(
            @Path("profileIdServer") String profileIdServer,
            @Path("rewardId") String rewardId,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part logoPicture
    );

    /**
     * Same reward image route without the mobile_id query.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/reward/{rewardId}/image")
    Observable<RewardProgrammesResponse> uploadRewardPicture(
            @Path("profileIdServer") String profileIdServer,
            @Path("rewardId") String rewardId,
            @Part MultipartBody.Part logoPicture
    );

    /**
     * Updates one insurance entry, using the addInsurance body type with the insurance id in the
     * path.
     */
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}")
    Observable<InsuranceResponse> updateInsurance(
            @Path("profileIdServer") String profileIdServer,
            @Path("insuranceId") String insuranceId,
            @Body PostServerProfileInsurance body
    );


    /**
     * Deletes an insurance entry; only a BaseResponse comes back.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}")
    Observable<BaseResponse> deleteInsurance(
            @Path("profileIdServer") String profileIdServer,
            @Path("insuranceId") String insuranceId
    );

    /**
     * Insurance image upload without mobile_id, replying with the shared InsuranceResponse.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image")
    Observable<InsuranceResponse> uploadInsurancePicture(
            @Path("profileIdServer") String profileIdServer,
            @Path("insuranceId") String insuranceId,
            @Part MultipartBody.Part insurancePictures
    );

    /**
     * Adds a mobile_id query to the insurance image upload; null omits it.
     */
    @Multipart
    @POST("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image")
    Observable<InsuranceResponse> uploadInsurancePictureWithMobileId(
            @Path("profileIdServer") String profileIdServer,
            @Path("insuranceId") String insuranceId,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part insurancePictures
    );

    /**
     * Deletes one insurance image, addressed by three encoded path segments.
     */
    @DELETE("/v1.7/user/profile/{profileIdServer}/insurance/{insuranceId}/image/{imageId}")
    Observable<BaseResponse> deleteInsuranceImage(
            @Path("profileIdServer") String profileIdServer,
            @Path("insuranceId") String insuranceId,
            @Path("imageId") String imageId
    );

    /**
     * Create replies here come back as VisaListResponse rather than a single-visa type.
     */
    @POST("/v1.6/user/profile/{profile_id}/visa")
    Observable<VisaListResponse> postVisa(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id,
            @Body PostServerProfileVisa body
    );

    /**
     * The update reply is also VisaListResponse. The content-type header value is passed in by the
     * caller.
     */
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}")
    Observable<VisaListResponse> updateVisa(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id,
            @Path("visaId") String visaId,
            @Body PostServerProfileVisa body
    );

    /**
     * Deletes a visa; the reply is a BaseResponse.
     */
    @DELETE("/v1.6/user/profile/{profile_id}/visa/{visaId}")
    Observable<BaseResponse> deleteVisa(
            @Path("profile_id") String profile_id,
            @Path("visaId") String visaId
    );

    /**
     * Visa image upload without mobile_id, mapped into the single VisaResponse.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}/image")
    Observable<VisaResponse> postVisaImage(
            @Path("profile_id") String profile_id,
            @Path("visaId") String visaId,
            @Part MultipartBody.Part visaImage
    );

    /**
     * Same visa image route with a mobile_id query that is dropped when null.
     */
    @Multipart
    @POST("/v1.6/user/profile/{profile_id}/visa/{visaId}/image")
    Observable<VisaResponse> postVisaImageWithMobileId(
            @Path("profile_id") String profile_id,
            @Path("visaId") String visaId,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part visaImages
    );

    /**
     * Deletes one visa image by its resource id in the path.
     */
    @DELETE("/v1.6/user/profile/{profile_id}/visa/{visaId}/image/{visaImageId}")
    Observable<BaseResponse> deleteVisaImage(
            @Path("profile_id") String profile_id,
            @Path("visaId") String visaId,
            @Path("visaImageId") String visaImageId
    );

    // end of profile API
    @GET("/v2.4/deals")
    Observable<DealsResponse> getDealList(
            @Query("type") String deal_type,
            @Query("tz") String tz
    );

    /**
     * Posts a GIntegratedTrack body on v2.4. postIntegratedTrack sends the same body type to a
     * v2.3 route.
     */
    @POST("/v2.4/deals/track-app")
    Observable<BaseResponse> postDealTrack(
            @Body GIntegratedTrack body
    );

    /**
     * The Java name deal_type is sent as the query key type. A null value is omitted, while the
     * body is required.
     */
    @POST("/v2.4/deals/integrated-link")
    Observable<IntegratedLinkResponse> postIntegratedDealLink(
            @Query("type") String deal_type,
            @Body GIntegratedLink body
    );

    /**
     * The boolean multi_pos is sent as "true" or "false", and the int show_transport goes out
     * under include_public_transport, so it is always present.
     */
    @GET("/v2.4/integrated-banner")
    Observable<IntegratedBannerResponse> getIntegratedBanner(
            @Query("type") String loc_code,
            @Query("tz") String tz,
            @Query("multi_pos") boolean multi_pos,
            @Query("include_public_transport") int show_transport
    );

    /**
     * Banner tracking on v2.3, taking the same GIntegratedTrack body as postDealTrack.
     */
    @POST("/v2.3/integrated-banner/track-app")
    Observable<BaseResponse> postIntegratedTrack(
            @Body GIntegratedTrack body
    );

    /**
     * Takes a prebuilt RequestBody, so Retrofit skips the converter and sends the caller's bytes
     * and media type unchanged.
     */
    @POST("/v2.4/user/geo-location")
    Observable<BaseResponse> postGeo(
            @Body RequestBody geo
    );

    /**
     * Posts a GTimeZoneInfoPost body to a route whose prefix is /v2 rather than a two-part
     * version.
     */
    @POST("/v2/timezone/info")
    Observable<TimeZoneInfoResponse> postTimeZoneInfo(
            @Body GTimeZoneInfoPost body
    );

    /**
     * Writes a GDateTime body to the same route getDateTime reads, and both map into
     * DateTimeResponse.
     */
    @POST("/v1.12/user/date-time")
    Observable<DateTimeResponse> postDateTime(
            @Body GDateTime body
    );

    /**
     * Bodyless read of the date-time route that postDateTime writes to.
     */
    @GET("/v1.12/user/date-time")
    Observable<DateTimeResponse> getDateTime();

    /**
     * Posts an EmailStatus body; the EmailStatusResponse reply type is shared with
     * postRequestMagicLink.
     */
    @POST("/v1.12/user/email-status")
    Observable<EmailStatusResponse> postEmailStatus(
            @Body EmailStatus body
    );

    /**
     * Full airline list. A Content-Type header is set even though a GET sends no body.
     */
    @GET("/v1.9/airline/list")
    Observable<AirlineResponse> getAirline(
            @Header("Content-Type") String contentType
    );

    /**
     * Delta fetch: last_updated is a primitive int and always sent, so 0 still goes out as
     * ?last_updated=0. Values beyond the int range cannot be passed.
     */
    @GET("/v1.9/airline/list/sync")
    Observable<AirlineResponse> getAirlineUpdated(
            @Header("Content-Type") String contentType,
            @Query("last_updated") int last_updated
    );

    /**
     * Full airport list on the v1 route.
     */
    @GET("/v1/airport/list")
    Observable<AirportResponse> getAirportList(
            @Header("Content-Type") String contentType
    );

    /**
     * Uses the same route as getAirportList but with a String last_update key, not last_updated. A
     * null value is dropped, which turns this into getAirportList's request.
     */
    @GET("/v1/airport/list")
    Observable<AirportResponse> getAirportListUpdate(
            @Header("Content-Type") String contentType,
            @Query("last_update") String last_update
    );

    /**
     * Full country list on v2.3; the sync counterpart below uses a separate /sync route.
     */
    @GET("/v2.3/country/all")
    Observable<CountryResponse> getCountryList(
            @Header("Content-Type") String contentType
    );

    /**
     * Country delta fetch keyed by an int last_updated that is always sent.
     */
    @GET("/v2.3/country/sync")
    Observable<CountryResponse> getCountryListUpdated(
            @Header("Content-Type") String contentType,
            @Query("last_updated") int last_updated
    );

    /**
     * Bodyless GET with no parameters, mapped into LoadingTextResponse.
     */
    @GET("/v2.4/loading-text")
    Observable<LoadingTextResponse> getLoadingText(
    );

    /**
     * Full currency code list, mapped straight into Currencies.
     */
    @GET("/v1.8/currency/codes")
    Observable<Currencies> getCurrencies(
            @Header("Content-Type") String contentType
    );

    /**
     * Currency delta fetch keyed by an int last_updated on the /sync route.
     */
    @GET("/v1.8/currency/codes/sync")
    Observable<Currencies> getCurrenciesUpdated(
            @Header("Content-Type") String contentType,
            @Query("last_updated") int last_updated
    );

    /**
     * Fetches rates on v1.13 with only a Content-Type header.
     */
    @GET("/v1.13/currency-rates")
    Observable<CurrencyRatesResponse> getCurrencyRates(
            @Header("Content-Type") String contentType
    );

    /**
     * Uses the same route as getTripsDataOfProfile but maps the reply into TripDataResponse
     * instead of TripArrayResponse.
     */
    @GET("/v2.5/profile/{profileIdServer}/trip")
    Observable<TripDataResponse> getTripsDataOfProfileForCombine(
            @Header("Cache-Control") String cacheControl,
            @Path("profileIdServer") String profileIdServer
    );

    /**
     * timestamp is an int path segment, for example 0 gives /trip-overview/0. The complete query
     * is dropped when null. Parameter order differs from the route, which Retrofit ignores.
     */
    @GET("/v2.3/profile/{profile_id}/trip-overview/{timestamp}")
    Observable<TripArrayResponse> getTripsDataOfProfileFirstFiveTrips(
            @Path("profile_id") String profile_id,
            @Header("Cache-Control") String cacheControl,
            @Path("timestamp") int timestamp,
            @Query("complete") String query
    );

    /**
     * Combine trips: the reply is a raw JsonElement, and the trip to combine travels in a
     * TripIdToCombine body.
     */
    @POST("/v1.8/profile/{profileIdServer}/combinetrip")
    Observable<JsonElement> postCombineTrip(
            @Header("Content-Type") String contentType,
            @Header("Cache-Control") String cacheControl,
            @Path("profileIdServer") String profileIdServer,
            @Body TripIdToCombine tripId
    );

    /**
     * Reads the combine route as a GET, parsed into TripDataResponse, the same type
     * getTripsDataOfProfileForCombine uses.
     */
    @GET("/v1.8/profile/{profileIdServer}/combinetrip")
    Observable<TripDataResponse> getCombinedTripDataForUncombine(
            @Header("Cache-Control") String cacheControl,
            @Path("profileIdServer") String profileIdServer
    );

    /**
     * Path and header are declared in the reverse order of the combine variant; binding is by
     * annotation, so the requests match apart from the reply mapping.
     */
    @GET("/v2.5/profile/{profileIdServer}/trip")
    Observable<TripArrayResponse> getTripsDataOfProfile(
            @Path("profileIdServer") String profileIdServer,
            @Header("Cache-Control") String cacheControl
    );

    /**
     * Fetches one trip. The Java name profileIdServer fills the profile_id key.
     */
    @GET("/v2.5/profile/{profile_id}/trip/{tripId}")
    Observable<TripSingleResponse> getTripIndividual(
            @Header("Content-Type") String contentType,
            @Path("profile_id") String profileIdServer,
            @Path("tripId") String tripId
    );

    /**
     * Uncombine is triggered by a GET that returns raw JSON.
     */
    @GET("/v1.8/profile/{profileIdServer}/combinetrip/uncombine/{tripId}")
    Observable<JsonElement> getUncombineTripProcess(
            @Header("Cache-Control") String cacheControl,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId
    );

    /**
     * Deletes a trip. delete_expense is a primitive query that is always present, for example
     * ?delete_expense=1.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}")
    Observable<BaseResponse> deleteSetupTrip(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Query("delete_expense") int delete_expense
    );

    /**
     * The route has no profile segment; the trip is named only by queries. A null trip_item_id is
     * dropped, leaving trip_id and full_detail.
     */
    @GET("/v2.5/import-trip")
    Observable<CreateTripResponse> getImportTrip(
            @Query("trip_id") String trip_id,
            @Query("full_detail") int full_detail,
            @Query("trip_item_id") String trip_item_id
    );

    /**
     * Uploads a background image; the reply type is shared with the DELETE below.
     */
    @Multipart
    @POST("/v2.5/profile/{profileIdServer}/trip-image/{tripId}")
    Observable<TripBackgroundImageResponse> postBackgroudImage(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Part MultipartBody.Part backgroundImage
    );

    /**
     * Removes a trip's background image and returns the same TripBackgroundImageResponse.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip-image/{tripId}")
    Observable<TripBackgroundImageResponse> deleteBackgroudImage(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId
    );

    /**
     * The parameter order differs from the route's placeholder order, for example trip_item_id
     * comes before trip_item_type. Retrofit fills each by key, so both type segments land where
     * the route puts them.
     */
    @POST("/v2.5/profile/{profile_id}/trip/{trip_id}/{trip_item_type}/{trip_item_id}/migrate/{new_trip_item_type}")
    Observable<MigrateTripItemResponse> postMigrateTripItem(
            @Path("profile_id") String profile_id,
            @Path("trip_id") String trip_id,
            @Path("trip_item_id") String trip_item_id,
            @Path("trip_item_type") String trip_item_type,
            @Path("new_trip_item_type") String new_trip_item_type,
            @Body TripItem body
    );

    /**
     * Reads immigration data for a profile, sending caller-supplied Content-Type and Cache-Control
     * headers.
     */
    @GET("/v2.3/profile/{profileIdServer}/immigration")
    Observable<ImmigrationResponse> getImmigration(
            @Header("Content-Type") String contentType,
            @Header("Cache-Control") String cacheControl,
            @Path("profileIdServer") String profileIdServer
    );

    /**
     * Posts immigration data addressed by trip and trip item, with an ImmigrationPost body.
     */
    @POST("/v2.3/profile/{profileIdServer}/immigration/{tripId}/{tripItemId}")
    Observable<ImmigrationPostResponse> postImmigrationData(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("tripItemId") String tripItemId,
            @Body ImmigrationPost body
    );

    /**
     * Affiliate read whose only input is a Cache-Control header; null omits it.
     */
    @GET("/v1/affiliate")
    Observable<AffiliateResponse> getAffiliate(@Header("Cache-Control") String cache_control);

    /**
     * Posts a GInternalEmailBody with no path or header parameters.
     */
    @POST("/v2.4/user/internal-email")
    Observable<InternalEmailResponse> postInternalEmail(@Body GInternalEmailBody body);

    /**
     * last_updated is a long here, unlike the int used by the list syncs, so it is sent as full
     * decimal text.
     */
    @GET("/v1.12/terms")
    Observable<TncResponse> getTnc(
            @Query("last_updated") long last_updated
    );

    /**
     * The route is just /json at the host root with no version prefix. Which host answers depends
     * on the base URL of the Retrofit instance built from this interface.
     */
    @GET("/json")
    Observable<IpApiResponse> getIpApi();

    /**
     * Bodyless fetch of the region list.
     */
    @GET("/v2.5/region/list")
    Observable<RegionResponse> getRegionList();

    /**
     * Delta read on the requirement-custom sync route, keyed by a long last_updated.
     */
    @GET("/v2.5/profile/{profile_id}/travel-advice/sherpa-requirement-custom/sync")
    Observable<SherpaCustomResponse> getSherpaCustom(
            @Path("profile_id") String profile_id,
            @Query("last_updated") long last_updated
    );

    /**
     * Although the name starts with get, this is a POST carrying a GTravelAdviceSherpaBody.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/sherpa-requirement")
    Observable<TravelAdviceSherpaResponse> getTravelAdviceSherpa(
            @Path("profile_id") String profile_id,
            @Body GTravelAdviceSherpaBody body
    );

    /**
     * Reads the requirement template for a profile with no query.
     */
    @GET("/v2.5/profile/{profile_id}/travel-advice/sherpa-requirement-template")
    Observable<TravelAdviceDemoResponse> getTravelAdviceDemo(@Path("profile_id") String profile_id);

    /**
     * Template delta read that sends a long last_updated.
     */
    @GET("/v2.5/profile/{profile_id}/travel-advice/sherpa-requirement-template/sync")
    Observable<TravelAdviceDemoSyncResponse> getTravelAdviceDemoSync(
            @Path("profile_id") String profile_id,
            @Query("last_updated") long last_updated
    );

    /**
     * nationality filters the countries list and is dropped from the URL when null.
     */
    @GET("/v2.5/profile/{profile_id}/travel-advice/visa-services/countries")
    Observable<SherpaSupportedCountriesResponse> getSherpaSupportedCountries(
            @Path("profile_id") String profile_id,
            @Query("nationality") String nationality
    );

    /**
     * Generates a URL without a traveldoc id. postVisaUrlGenerate below adds one, with the same
     * body and reply types.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/visa-services")
    Observable<VisaServicesUrlResponse> postVisaUrlGenerateBanner(
            @Path("profile_id") String profile_id,
            @Query("lang") String lang,
            @Body GVisaServicesBody body
    );

    /**
     * Returns raw JSON for the overall travel-document status, given a TravelDocOverallBody.
     */
    @POST("/v2.4/profile/{profile_id}/traveldoc/overall-status")
    Observable<JsonElement> postTravelDocOverall(
            @Path("profile_id") String profile_id,
            @Body TravelDocOverallBody body
    );
    /**
     * Same body, lang query and reply as the banner variant, with traveldoc_id as an extra path
     * segment.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/visa-services/{traveldoc_id}")
    Observable<VisaServicesUrlResponse> postVisaUrlGenerate(
            @Path("profile_id") String profile_id,
            @Path("traveldoc_id") String traveldoc_id,
            @Query("lang") String lang,
            @Body GVisaServicesBody body
    );

    /**
     * Checks support using a GSherpaSupportedBody and maps the reply into SherpaSupportedResponse.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/visa-services/check")
    Observable<SherpaSupportedResponse> postCheckSherpaSupported(
            @Path("profile_id") String profile_id,
            @Body GSherpaSupportedBody body
    );

    /**
     * Travel-document sync on v1.13, with a caller-supplied content-type and a TravelDocSync body.
     */
    @POST("/v1.13/profile/{profile_id}/traveldoc-sync")
    Observable<TravelDocSyncResponse> postTraveldocsSync(
            @Header("content-type") String content_type,
            @Path("profile_id") String profile_id,
            @Body TravelDocSync body
    );

    /**
     * Bodyless read of the requirements under travel-restriction.
     */
    @GET("/v2.4/profile/{profile_id}/travel-restriction/requirements")
    Observable<TravelRestReqResponse> getTravelRestrictionReq(@Path("profile_id") String profile_id);

    /**
     * A GET on the travel-restriction route; the POST below on the same route returns the same
     * type.
     */
    @GET("/v2.4/profile/{profile_id}/travel-restriction")
    Observable<TravelRestrictionResponse> getTravelRestrictionList(@Path("profile_id") String profile_id);

    /**
     * Same route and reply type as getTravelRestrictionList, but sent as a POST with a
     * TravelRestrictionBody.
     */
    @POST("/v2.4/profile/{profile_id}/travel-restriction")
    Observable<TravelRestrictionResponse> getTravelRestrictionListFirstLogin(
            @Path("profile_id") String profile_id,
            @Body TravelRestrictionBody body
    );

    /**
     * Sync variant, posting the same TravelRestrictionBody to a separate -sync route.
     */
    @POST("/v2.4/profile/{profile_id}/travel-restriction-sync")
    Observable<TravelRestrictionSyncResponse> getTravelRestrictionListSync(
            @Path("profile_id") String profile_id,
            @Body TravelRestrictionBody body
    );

    /**
     * Travel-risk list read; it mirrors the restriction trio but on v2.2.
     */
    @GET("/v2.2/profile/{profile_id}/travel-risk")
    Observable<TravelRiskListResponse> getTravelRiskList(@Path("profile_id") String profile_id);

    /**
     * POST on the travel-risk route, reusing the TravelRestrictionBody type.
     */
    @POST("/v2.2/profile/{profile_id}/travel-risk")
    Observable<TravelRiskListResponse> getTravelRiskListFirstLogin(
            @Path("profile_id") String profile_id,
            @Body TravelRestrictionBody body
    );

    /**
     * Risk sync, again posting a TravelRestrictionBody.
     */
    @POST("/v2.2/profile/{profile_id}/travel-risk-sync")
    Observable<TravelRiskSyncResponse> getTravelRiskListSync(
            @Path("profile_id") String profile_id,
            @Body TravelRestrictionBody body
    );
    /*======================================== End Basic: List & User, Trip, Passport, Vaccine CRUD ========================================*/

    /*======================================== START SCAN DOCUMENT ========================================*/
    @Multipart
    @POST("/v2.6/scan-document/{type}")
    Observable<ScanDocumentResponse> postScanDocumentImage(
            @Path("type") String type,
            @Part MultipartBody.Part document
    );

    /**
     * Although the name starts with get, the route is a POST carrying an OnlineCheckinBody.
     */
    @POST("/v2.6/online-checkin")
    Observable<GetCheckinResponse> getOnlineCheckin(
            @Body OnlineCheckinBody body
    );
    /*======================================== END SCAN DOCUMENT ========================================*/

    /*======================================== START RELEASE NOTES ========================================*/
    @GET("/v2.4/release-notes/version/{version}")
    Observable<WhatNewResponse> getWhatNewVersion(@Path("version") String version);

    /**
     * version is a query here, while getWhatNewVersion puts it in the path. A null version is
     * omitted.
     */
    @GET("/v2.4/release-notes")
    Observable<WhatNewVerListResponse> getWhatNewVersionList(@Query("version") String version);
    /*======================================== END RELEASE NOTES ========================================*/

    /*======================================== START VACCINE API ========================================*/
    @POST("/v2.5/user/profile/{profile_id}/vaccine")
    Observable<VaccineResponse> postVaccine(
            @Path("profile_id") String profile_id,
            @Body VaccineBody body
    );

    /**
     * Lists vaccines for a profile as a VaccineListResponse.
     */
    @GET("/v2.5/user/profile/{profile_id}/vaccine")
    Observable<VaccineListResponse> getVaccines(@Path("profile_id") String profile_id);

    /**
     * Updates a vaccine with the same VaccineBody used to create one.
     */
    @POST("/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}")
    Observable<VaccineResponse> postUpdateVaccine(
            @Path("profile_id") String profile_id,
            @Path("vaccine_id") String vaccine_id,
            @Body VaccineBody body
    );

    /**
     * Deletes a vaccine; the reply is a BaseResponse.
     */
    @DELETE("/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}")
    Observable<BaseResponse> deleteVaccine(
            @Path("profile_id") String profile_id,
            @Path("vaccine_id") String vaccine_id
    );

    /**
     * The only vaccine image upload, always declared with mobile_id. It maps into
     * HealthCertImageResponse, the type the health certificate upload also uses.
     */
    @Multipart
    @POST("/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}/image")
    Observable<HealthCertImageResponse> postVaccineImage(
            @Path("profile_id") String profile_id,
            @Path("vaccine_id") String vaccine_id,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part vaccineImage
    );

    /**
     * resource_id is filled from the Java parameter visaImageId; the key alone decides the route.
     */
    @DELETE("/v2.5/user/profile/{profile_id}/vaccine/{vaccine_id}/image/{resource_id}")
    Observable<BaseResponse> deleteVaccineImage(
            @Path("profile_id") String profile_id,
            @Path("vaccine_id") String vaccine_id,
            @Path("resource_id") String visaImageId
    );

    /**
     * Emails a vaccine record using a GVaccineImageShare body.
     */
    @POST("/v2.5/user/profile/{profile_id}/vaccine-share-email/{vaccine_id}")
    Observable<BaseResponse> postVaccineShareEmail(
            @Path("profile_id") String profile_id,
            @Path("vaccine_id") String vaccine_id,
            @Body GVaccineImageShare body
    );

    /**
     * Message share. It replies with SharePassportResponse, the type every share-message route
     * here uses.
     */
    @POST("/v2.5/user/profile/{profile_id}/vaccine-share-message/{vaccine_id}")
    Observable<SharePassportResponse> postVaccineShareMessage(
            @Path("profile_id") String profile_id,
            @Path("vaccine_id") String vaccine_id,
            @Body GVaccineImageShare body
    );

    /**
     * Bodyless GET returning the brand list.
     */
    @GET("/v2.5/vaccine-brand/list")
    Observable<VaccineBrandResponse> getVaccineBrand();
    /*======================================== END VACCINE API ========================================*/

    /*======================================== START VISA SHARE, SHARE EMAIL API ========================================*/
    @POST("/v2.5/user/profile/{profile_id}/visa-share-email/{visa_id}")
    Observable<BaseResponse> postVisaShareEmail(
            @Path("profile_id") String profile_id,
            @Path("visa_id") String visa_id,
            @Body GVisaImageShare body
    );

    /**
     * Visa message share, reusing SharePassportResponse as its reply type.
     */
    @POST("/v2.5/user/profile/{profile_id}/visa-share-message/{visa_id}")
    Observable<SharePassportResponse> postVisaShareMessage(
            @Path("profile_id") String profile_id,
            @Path("visa_id") String visa_id,
            @Body GVisaImageShare body
    );
    /*======================================== END VISA SHARE, SHARE EMAIL API ========================================*/

    /*======================================== START HEALTH CERTIFICATE, SHARE, PASSPORT, IDENTIFICATION API ========================================*/
    @POST("/v2.4/user/profile/{profile_id}/health-certificate")
    Observable<HealthCertResponse> postHealthCert(
            @Path("profile_id") String profile_id,
            @Body HealthCertBody body
    );

    /**
     * Lists certificates for a profile in a plural HealthCertsResponse.
     */
    @GET("/v2.4/user/profile/{profile_id}/health-certificate")
    Observable<HealthCertsResponse> getHealthCerts(@Path("profile_id") String profile_id);

    /**
     * Updates a certificate with the same HealthCertBody used to create one.
     */
    @POST("/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}")
    Observable<HealthCertResponse> postUpdateHealthCert(
            @Path("profile_id") String profile_id,
            @Path("health_certificate_id") String health_certificate_id,
            @Body HealthCertBody body
    );

    /**
     * Deletes a certificate; the reply is a BaseResponse.
     */
    @DELETE("/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}")
    Observable<BaseResponse> deleteHealthCert(
            @Path("profile_id") String profile_id,
            @Path("health_certificate_id") String health_certificate_id
    );

    /**
     * Certificate image upload that always declares mobile_id, which is dropped when null.
     */
    @Multipart
    @POST("/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}/image")
    Observable<HealthCertImageResponse> postHealthCertImage(
            @Path("profile_id") String profile_id,
            @Path("health_certificate_id") String health_certificate_id,
            @Query("mobile_id") String mobileId,
            @Part MultipartBody.Part healthCertImage
    );

    /**
     * Deletes one certificate image, addressed by resource_id.
     */
    @DELETE("/v2.4/user/profile/{profile_id}/health-certificate/{health_certificate_id}/image/{resource_id}")
    Observable<BaseResponse> deleteHealthCertImage(
            @Path("profile_id") String profile_id,
            @Path("health_certificate_id") String health_certificate_id,
            @Path("resource_id") String healthCertImageId
    );

    /**
     * Email share of a certificate, with a GHealthCertImageShare body.
     */
    @POST("/v2.4/user/profile/{profile_id}/health-certificate-share-email/{health_certificate_id}")
    Observable<BaseResponse> postHealthCertShareEmail(
            @Path("profile_id") String profile_id,
            @Path("health_certificate_id") String health_certificate_id,
            @Body GHealthCertImageShare body
    );

    /**
     * Message share of a certificate, with the same body as the email variant and a
     * SharePassportResponse reply.
     */
    @POST("/v2.4/user/profile/{profile_id}/health-certificate-share-message/{health_certificate_id}")
    Observable<SharePassportResponse> postHealthCertShareMessage(
            @Path("profile_id") String profile_id,
            @Path("health_certificate_id") String health_certificate_id,
            @Body GHealthCertImageShare body
    );

    /**
     * Passport email share on v2.3, one version below the other share routes.
     */
    @POST("/v2.3/user/profile/{profile_id}/passport-share-email/{passport_id}")
    Observable<BaseResponse> postPassportShareEmail(
            @Path("profile_id") String profile_id,
            @Path("passport_id") String passport_id,
            @Body GPassportImageShare body
    );

    /**
     * Passport message share, also on v2.3.
     */
    @POST("/v2.3/user/profile/{profile_id}/passport-share-message/{passport_id}")
    Observable<SharePassportResponse> postPassportShareMessage(
            @Path("profile_id") String profile_id,
            @Path("passport_id") String passport_id,
            @Body GPassportImageShare body
    );

    /**
     * Identification email share with a GIdentificationImageShare body.
     */
    @POST("/v2.4/user/profile/{profile_id}/identification-share-email/{identification_id}")
    Observable<BaseResponse> postIdentificationShareEmail(
            @Path("profile_id") String profile_id,
            @Path("identification_id") String identification_id,
            @Body GIdentificationImageShare body
    );

    /**
     * Identification message share with the same body type as the email variant.
     */
    @POST("/v2.4/user/profile/{profile_id}/identification-share-message/{identification_id}")
    Observable<SharePassportResponse> postIdentificationShareMessage(
            @Path("profile_id") String profile_id,
            @Path("identification_id") String identification_id,
            @Body GIdentificationImageShare body
    );
    /*======================================== END HEALTH CERTIFICATE, SHARE, PASSPORT, IDENTIFICATION API ========================================*/

    /*======================================== START EMERGENCY CONTACT API ========================================*/
    @GET("/v2.4/user/profile/{profile_id}/emergency-contact")
    Observable<EmergencyContactsResponse> getEmergencyContactsAndFiles(@Path("profile_id") String profile_id);

    /**
     * Update counterpart of postEmergencyContact, keyed by emergency_contact_id.
     */
    @POST("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}")
    Observable<EmergencyContactResponse> postUpdateEmergencyContact(
            @Path("profile_id") String profile_id,
            @Path("emergency_contact_id") String emergency_contact_id,
            @Body EmergencyContactBody body
    );

    /**
     * Deletes an emergency contact; the reply is a BaseResponse.
     */
    @DELETE("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}")
    Observable<BaseResponse> deleteEmergencyContact(
            @Path("profile_id") String profile_id,
            @Path("emergency_contact_id") String emergency_contact_id
    );

    /**
     * Creates an emergency contact, with the same body and reply types as the update.
     */
    @POST("/v2.4/user/profile/{profile_id}/emergency-contact")
    Observable<EmergencyContactResponse> postEmergencyContact(
            @Path("profile_id") String profile_id,
            @Body EmergencyContactBody body
    );

    /**
     * Emergency image upload with mobile_id, omitted when null.
     */
    @Multipart
    @POST("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}/image")
    Observable<EmergencyImageResponse> postEmergencyImageWithMobileId(
            @Path("profile_id") String profile_id,
            @Path("emergency_contact_id") String emergency_contact_id,
            @Query("mobile_id") String mobile_id,
            @Part MultipartBody.Part emergencyImage
    );

    /**
     * Same emergency image route without the mobile_id query.
     */
    @Multipart
    @POST("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}/image")
    Observable<EmergencyImageResponse> postEmergencyImage(
            @Path("profile_id") String profile_id,
            @Path("emergency_contact_id") String emergency_contact_id,
            @Part MultipartBody.Part emergencyImage
    );

    /**
     * Deletes an emergency image, addressed by resource_id.
     */
    @DELETE("/v2.4/user/profile/{profile_id}/emergency-contact/{emergency_contact_id}/image/{resource_id}")
    Observable<BaseResponse> deleteEmergencyImage(
            @Path("profile_id") String profile_id,
            @Path("emergency_contact_id") String emergency_contact_id,
            @Path("resource_id") String emergencyImageId
    );

    /**
     * Reads the emergency service list with no parameters.
     */
    @GET("/v2.4/emergency-service")
    Observable<EmergencyServiceResponse> getEmergencyServices();

    /**
     * Email share of emergency services; the route has no profile id.
     */
    @POST("/v2.4/emergency-service/share-email")
    Observable<BaseResponse> postEmergencyShareEmail(
            @Body GEmergencyShare body
    );

    /**
     * Message share of emergency services, taking the same GEmergencyShare body.
     */
    @POST("/v2.4/emergency-service/share-message")
    Observable<SharePassportResponse> postEmergencyShareMessage(
            @Body GEmergencyShare body
    );
    /*======================================== END EMERGENCY CONTACT API ========================================*/

    /*======================================== START TEST SITE CHECKER API ========================================*/
    @POST("/v2.5/profile/{profile_id}/travel-advice/covid-19-test-sites")
    Observable<TestSitesResponse> postTestSites(
            @Path("profile_id") String profile_id,
            @Body GTestSiteBody body
    );
    /*======================================== END TEST SITE CHECKER API ========================================*/

    /*======================================== START WEATHER API ========================================*/
    @GET("/v1.13/weather-forecast")
    Observable<WeatherForecastResponse> getWeatherForecastCity(
            @Header("Content-Type") String contentType,
            @Query("type") String type,
            @Query("city") String city
    );

    /**
     * Same route as getWeatherForecastCity, but with lat and lng queries instead of city. Each is
     * sent as given and omitted when null.
     */
    @GET("/v1.13/weather-forecast")
    Observable<WeatherForecastResponse> getWeatherForecastGeo(
            @Header("Content-Type") String contentType,
            @Query("type") String type,
            @Query("lat") String lat,
            @Query("lng") String lng
    );

    /**
     * POST on the same route, with a WeatherForecastBody, returning the bulk reply type.
     */
    @POST("/v1.13/weather-forecast")
    Observable<WeatherForecastResponseBulk> getWeatherForecast(
            @Header("Content-Type") String content_type,
            @Body WeatherForecastBody body
    );

    /**
     * Posts a GAddress body with an optional lang query to the guides route.
     */
    @POST("/v2.6/guides")
    Observable<GuideResponse> getGuideUrl(
            @Query("lang") String lang,
            @Body GAddress address
    );
    /*======================================== END WEATHER API ========================================*/

    /*======================================== DOCUMENT BOX ========================================*/
    @GET("/v1.11/profile/{profileIdServer}/documentbox")
    Single<DocumentBoxResponse> getDocumenBoxList(@Path("profileIdServer") String profileIdServer);

    /**
     * delete_expense_item_attachment is a primitive int and is always sent next to the
     * GDocBoxAssign body.
     */
    @POST("/v1.11/profile/{profileIdServer}/documentbox/assign")
    Observable<BaseResponse> assignDocumentBox(
            @Path("profileIdServer") String profileIdServer,
            @Query("delete_expense_item_attachment") int delete_expense_item_attachment,
            @Body GDocBoxAssign body
    );

    /**
     * Deletion is expressed as a POST carrying a GDocBoxDelete body; the reply is a BaseResponse.
     */
    @POST("/v1.11/profile/{profileIdServer}/documentbox/delete")
    Observable<BaseResponse> deleteDocumenBoxList(
            @Path("profileIdServer") String profileIdServer,
            @Body GDocBoxDelete body
    );

    /**
     * Unassigns one document by id, parsed into DocumentBoxUnassignResponse.
     */
    @DELETE("/v1.11/profile/{profileIdServer}/documentbox/unassign/{documentbox_id}")
    Observable<DocumentBoxUnassignResponse> unassignDocumentBox(
            @Path("profileIdServer") String profileIdServer,
            @Path("documentbox_id") String documentbox_id
    );

    /**
     * Bodyless GET on the access route for one document.
     */
    @GET("/v1.11/profile/{profileIdServer}/documentbox/access/{documentbox_id}")
    Observable<BaseResponse> accessDocument(
            @Path("profileIdServer") String profileIdServer,
            @Path("documentbox_id") String documentbox_id
    );

    /**
     * Shares documents described by a GDocBoxShare body.
     */
    @POST("/v1.11/profile/{profileIdServer}/documentbox/share")
    Observable<BaseResponse> shareDocumentBox(
            @Path("profileIdServer") String profileIdServer,
            @Body GDocBoxShare body
    );

    /**
     * Posts a GTnlBody and reuses IntegratedLinkResponse as the reply type.
     */
    @POST("/v2.7/travel-leisure")
    Observable<IntegratedLinkResponse> getTravelLeisureUrl(
            @Body GTnlBody body
    );

    @GET
    Observable<ResponseBody> getTrackingPixel(@Url String url);

    /**
     * Uploads a document for a trip item on v1.12, while the other document box routes use v1.11.
     */
    @Multipart
    @POST("/v1.12/profile/{profileIdServer}/documentbox/upload/{tripItemIdServer}")
    Observable<BaseResponse> postUploadDocBox(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripItemIdServer") String tripItemIdServer,
            @Part MultipartBody.Part docBoxFile
    );

    /**
     * Posts a GDocBoxUnSync body to the set-unsync route.
     */
    @POST("/v1.11/profile/{profileIdServer}/documentbox/set-unsync")
    Observable<BaseResponse> unsyncDocument(
            @Path("profileIdServer") String profileIdServer,
            @Body GDocBoxUnSync body
    );
    /*======================================== END DOCUMENT BOX ========================================*/

    @POST("/v1/push-notification/track-app/android")
    Observable<BaseResponse> postPnTrack(@Body GPnTrackBody body);

    /**
     * Disables auto-import with a bodyless GET.
     */
    @GET("/v2.5/mailbox/auto-import-disable")
    Observable<BaseResponse> getDisableAutoImport();

    /**
     * Enables auto-import by posting a GAutoImport body.
     */
    @POST("/v2.5/mailbox/auto-import")
    Observable<BaseResponse> postEnableAutoImport(@Body GAutoImport body);

    /**
     * q is a free-text query that is dropped when null, which leaves a plain /v2/timezone/list
     * request.
     */
    @GET("/v2/timezone/list")
    Observable<TimeZoneListResponse> getTimezoneList(
            @Query("q") String q
    );

    /**
     * Reads expenses with caller-supplied Content-Type and Cache-Control headers.
     */
    @GET("/v2.0/profile/{profileIdServer}/expense")
    Observable<ExpenseResponse> getExpense(
            @Header("Content-Type") String contentType,
            @Header("Cache-Control") String cacheControl,
            @Path("profileIdServer") String profileIdServer
    );

    /**
     * Reads the subscription with no path or query parameters.
     */
    @GET("/v1/subscription")
    Observable<UserSubscriptionResponse> getUserSubscription(
            @Header("Content-Type") String contentType,
            @Header("Cache-Control") String cacheControl
    );

    /**
     * Posts UserSubscription data to the android route.
     */
    @POST("/v1.12/subscription/android")
    Observable<UserSubscriptionPostResponse> postUserSubscriptionData(
            @Header("Content-Type") String contentType,
            @Body UserSubscription body
    );

    /**
     * Reads credit for a profile, with both headers supplied by the caller.
     */
    @GET("/v1.12/profile/{profile_id}/credit")
    Observable<CreditResponse> getCredit(
            @Header("content-type") String contentType,
            @Header("Cache-Control") String cacheControl,
            @Path("profile_id") String profile_id
    );

    /**
     * Posts credit data from a GCreditPost body to the android route.
     */
    @POST("/v1.12/profile/{profile_id}/credit/android")
    Observable<BaseResponse> postCredit(
            @Header("content-type") String contentType,
            @Path("profile_id") String profile_id,
            @Body GCreditPost body
    );

    /**
     * Consumes credit using a GConsumeCreditBody and maps the reply into ConsumeCreditResponse.
     */
    @POST("/v1.12/profile/{profile_id}/credit/use")
    Observable<ConsumeCreditResponse> postConsumeCredit(
            @Path("profile_id") String profile_id,
            @Body GConsumeCreditBody body
    );

    /**
     * The body is declared before the path here; Retrofit binds both by annotation regardless of
     * order.
     */
    @POST("/v1/anapi-service/buy-product/{tripItemIdServer}")
    Observable<AnapiBuyProductResponse> postAnapiBuyProduct(
            @Body GAnapiBuyProduct body,
            @Path("tripItemIdServer") String tripItemIdServer
    );

    /**
     * Unsubscribe is performed as a bodyless GET keyed by the trip item id.
     */
    @GET("/v1/anapi-service/unsubscribe-product/{tripItemIdServer}")
    Observable<BaseResponse> getAnapiUnsubscribeProduct(
            @Path("tripItemIdServer") String tripItemIdServer
    );

    /**
     * Lists available products for a trip item as an AnapiAvailableProductResponse.
     */
    @GET("/v1/anapi-service/available-product/{tripItemIdServer}")
    Observable<AnapiAvailableProductResponse> getAnapiAvailableProduct(
            @Path("tripItemIdServer") String tripItemIdServer
    );

    // start of setup trip item crud
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/flight")
    Observable<TripItemFlightResponse> postTripItemFlight(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemFlight body
    );

    /**
     * Edit counterpart of postTripItemFlight, keyed by flight_id, with the same body and reply
     * types.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/flight/{flight_id}")
    Observable<TripItemFlightResponse> postEditTripItemFlight(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("flight_id") String flightId,
            @Body PostServerTripItemFlight body
    );

    /**
     * The DELETE reply is a GlobalTripItemSyncResponse, shared by most item deletes.
     * delete_expense_item is always sent, for example ?delete_expense_item=0.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/flight/{flight_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemFlight(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("flight_id") String flightId,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a land transfer item with a PostServerTripItemLandTrans body.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/land_trans")
    Observable<TripItemLandTransResponse> postTripItemLandTrans(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemLandTrans landTransfer
    );

    /**
     * The edit route is on v2.3 while create and delete are on v2.5, and its reply maps into
     * TripItemLandTransferSyncResponse.
     */
    @POST("/v2.3/profile/{profileIdServer}/trip/{tripId}/land_trans/{landtrans_id}")
    Observable<TripItemLandTransferSyncResponse> postEditTripItemLandTrans(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("landtrans_id") String landtransId,
            @Body PostServerTripItemLandTrans body
    );

    /**
     * Deletes a land transfer item on v2.5 with the always-present delete_expense_item query.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/land_trans/{landtrans_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemLandTrans(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("landtrans_id") String landtransId,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Check-in item. It takes the PostServerTripItemHotel body that the hotel_co routes also take.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_ci")
    Observable<TripItemHotelResponse> postTripItemHotelCI(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemHotel body
    );

    /**
     * Edits a check-in item; only the hotel_ci segment separates it from the check-out edit.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_ci/{hotel_id}")
    Observable<TripItemHotelResponse> postEditTripItemHotelCI(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("hotel_id") String hotelId,
            @Body PostServerTripItemHotel body
    );

    /**
     * Deletes a check-in item, sending the delete_expense_item flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_ci/{hotel_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemHotelCI(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("hotel_id") String hotelId,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Check-out item, using the same body and reply types as check-in on the hotel_co segment.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_co")
    Observable<TripItemHotelResponse> postTripItemHotelCO(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemHotel body
    );

    /**
     * Edits a check-out item, keyed by hotel_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_co/{hotel_id}")
    Observable<TripItemHotelResponse> postEditTripItemHotelCO(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("hotel_id") String hotelId,
            @Body PostServerTripItemHotel body
    );

    /**
     * Deletes a check-out item with the expense flag query.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/hotel_co/{hotel_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemHotelCO(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("hotel_id") String hotelId,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a parking item in the trip.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/parking")
    Observable<TripItemParkingResponse> postTripItemParking(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemParking body
    );

    /**
     * Edits a parking item by parking_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/parking/{parking_id}")
    Observable<TripItemParkingResponse> postEditTripItemParking(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("parking_id") String parking_id,
            @Body PostServerTripItemParking body
    );

    /**
     * Deletes a parking item; delete_expense_item is always sent.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/parking/{parking_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemParking(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("parking_id") String parking_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a homestay item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/homestay")
    Observable<TripItemHomestayResponse> postTripItemHomestay(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemHomestay body
    );

    /**
     * Edits a homestay item by homestay_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/homestay/{homestay_id}")
    Observable<TripItemHomestayResponse> postEditTripItemHomestay(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("homestay_id") String homestay_id,
            @Body PostServerTripItemHomestay body
    );

    /**
     * Deletes a homestay item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/homestay/{homestay_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemHomestay(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("homestay_id") String homestay_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates an event item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/event")
    Observable<TripItemEventResponse> postTripItemEvent(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemEvent body
    );

    /**
     * Edits an event item by event_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/event/{event_id}")
    Observable<TripItemEventResponse> postEditTripItemEvent(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("event_id") String event_id,
            @Body PostServerTripItemEvent body
    );

    /**
     * Deletes an event item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/event/{event_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemEvent(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("event_id") String event_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a poi item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/poi")
    Observable<TripItemPoiResponse> postTripItemPoi(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemPoi body
    );

    /**
     * Edits a poi item by poi_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/poi/{poi_id}")
    Observable<TripItemPoiResponse> postEditTripItemPoi(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("poi_id") String poi_id,
            @Body PostServerTripItemPoi body
    );

    /**
     * Deletes a poi item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/poi/{poi_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemPoi(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("poi_id") String poi_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Sets the pinned state through a GET. pinned is a primitive int, for example 1 gives
     * ?pinned=1.
     */
    @GET("/v2.5/profile/{profile_id}/trip/{trip_id}/set-pinned")
    Observable<PinnedResponse> getSetPinnedTrip(
            @Path("profile_id") String profile_id,
            @Path("trip_id") String trip_id,
            @Query("pinned") int pinned
    );

    /**
     * The segment is the upper-case APPOINTMENT. URL paths are case-sensitive, so it is sent
     * exactly in that case.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT")
    Observable<TripItemAppoinResponse> postTripItemAppointment(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemMeeting appointment
    );

    /**
     * Edits an appointment; the body type is PostServerTripItemMeeting.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT/{app_id}")
    Observable<TripItemAppoinResponse> postEditTripItemAppointment(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("app_id") String appointmentId,
            @Body PostServerTripItemMeeting appointment
    );

    /**
     * Deletes an appointment with the expense flag query.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/APPOINTMENT/{app_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemAppointment(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("app_id") String appId,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a car rental item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/car_rental")
    Observable<TripItemCarRentResponse> postTripItemCarRental(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemCarRental carRental
    );

    /**
     * Edits a car rental item by car_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/car_rental/{car_id}")
    Observable<TripItemCarRentResponse> postEditTripItemCarRental(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("car_id") String car_id,
            @Body PostServerTripItemCarRental carRental
    );

    /**
     * Deletes a car rental item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/car_rental/{car_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemCarRental(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("car_id") String car_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a train item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/train")
    Observable<TripItemTrainResponse> postTripItemTrain(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemTrain train
    );

    /**
     * Edits a train item by train_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/train/{train_id}")
    Observable<TripItemTrainResponse> postEditTripItemTrain(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("train_id") String train_id,
            @Body PostServerTripItemTrain train
    );

    /**
     * Deletes a train item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/train/{train_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemTrain(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("train_id") String train_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a coach item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/coach")
    Observable<TripItemCoachResponse> postTripItemCoach(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemCoach coach
    );

    /**
     * Edits a coach item by coach_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/coach/{coach_id}")
    Observable<TripItemCoachResponse> postEditTripItemCoach(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("coach_id") String coach_id,
            @Body PostServerTripItemCoach coach
    );

    /**
     * Unlike the neighbouring item deletes, this signature has no delete_expense_item query, so
     * the URL ends at the coach id.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/coach/{coach_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemCoach(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("coach_id") String coach_id
    );

    /**
     * Creates a cruise item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/cruise")
    Observable<TripItemCruiseResponse> postTripItemCruise(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemCruise cruise
    );

    /**
     * Edits a cruise item by cruise_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/cruise/{cruise_id}")
    Observable<TripItemCruiseResponse> postEditTripItemCruise(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("cruise_id") String cruise_id,
            @Body PostServerTripItemCruise cruise
    );

    /**
     * Deletes a cruise item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/cruise/{cruise_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemCruise(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("cruise_id") String cruise_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Creates a ferry item with a PostServerTripItemFerry body.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/ferry")
    Observable<TripItemFerryResponse> postTripItemFerry(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemFerry body
    );

    /**
     * Creates a restaurant item.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/restaurant")
    Observable<TripItemRestResponse> postTripItemRestaurant(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemRestaurant body
    );

    /**
     * Edits a restaurant item by restaurant_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/restaurant/{restaurant_id}")
    Observable<TripItemRestResponse> postEditTripItemRestaurant(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("restaurant_id") String restaurant_id,
            @Body PostServerTripItemRestaurant body
    );

    /**
     * Deletes a restaurant item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/restaurant/{restaurant_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemRestaurant(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("restaurant_id") String restaurant_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * The route segment is sport_event while the method name says Sport.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/sport_event")
    Observable<TripItemSportResponse> postTripItemSport(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Body PostServerTripItemSport body
    );

    /**
     * Edits a sport item by sport_id.
     */
    @POST("/v2.5/profile/{profileIdServer}/trip/{tripId}/sport_event/{sport_id}")
    Observable<TripItemSportResponse> postEditTripItemSport(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("sport_id") String sport_id,
            @Body PostServerTripItemSport body
    );

    /**
     * Deletes a sport item with the expense flag.
     */
    @DELETE("/v2.5/profile/{profileIdServer}/trip/{tripId}/sport_event/{sport_id}")
    Observable<GlobalTripItemSyncResponse> deleteEditTripItemSport(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripId") String tripId,
            @Path("sport_id") String sport_id,
            @Query("delete_expense_item") int delete_expense_item
    );

    /**
     * Reads the language setting that postLanguageSetting writes; both map into LanguageResponse.
     */
    @GET("/v1.12/user/language")
    Observable<LanguageResponse> getLanguageSetting();

    /**
     * Writes the language from a GLanguage body to the same route the GET reads.
     */
    @POST("/v1.12/user/language")
    Observable<LanguageResponse> postLanguageSetting(
            @Body GLanguage body
    );

    /**
     * Saves route planner data to the /item sub-route, with the trip id bound from the Java
     * parameter tripId.
     */
    @POST("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}/item")
    Observable<RoutePlannerSaveResponse> postRoutePlanner(
            @Path("profile_id") String profile_id,
            @Path("trip_id") String tripId,
            @Body GRoutePlannerBody body
    );

    /**
     * Reads the route planner for a trip as a RoutePlannerResponse.
     */
    @GET("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}")
    Observable<RoutePlannerResponse> getRoutePlanner(
            @Path("profile_id") String profile_id,
            @Path("trip_id") String tripId
    );

    /**
     * Emails the route plan using a GRouteShare body.
     */
    @POST("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}/share-email")
    Observable<BaseResponse> postRouteShareEmail(
            @Path("profile_id") String profile_id,
            @Path("trip_id") String trip_id,
            @Body GRouteShare body
    );

    /**
     * Message share of the route plan, with the same body and a SharePassportResponse reply.
     */
    @POST("/v2.5/profile/{profile_id}/trip-route-planner/{trip_id}/share-message")
    Observable<SharePassportResponse> postRouteShareMessage(
            @Path("profile_id") String profile_id,
            @Path("trip_id") String trip_id,
            @Body GRouteShare body
    );

    /**
     * Posts a GTravelHistoryDurationBody under the profile's travel-advice routes.
     */
    @POST("/v2.5/profile/{profile_id}/travel-advice/travel-history-duration")
    Observable<TravelHistoryDurationResponse> postTravelHistoryDuration(
            @Path("profile_id") String profile_id,
            @Body GTravelHistoryDurationBody body
    );

    /**
     * Posts a GTravelStatPopupBody; the route carries no profile id.
     */
    @POST("/v2.6/travel-stats/popup")
    Observable<TravelStatPopupResponse> postTravelStatPopup(@Body GTravelStatPopupBody body);

    /**
     * Returns the checklist as raw JSON for the caller to read.
     */
    @GET("/v2.6/user-checklist")
    Observable<JsonElement> getUserChecklist();

    /**
     * Sets a checklist entry through a GET with name and ref queries, each dropped when null.
     */
    @GET("/v2.6/user-checklist-set")
    Observable<BaseResponse> getUserChecklistSet(
            @Query("name") String name,
            @Query("ref") String ref
    );

    /**
     * is_new is an int and always sent, while a null version is omitted.
     */
    @GET("/v2.6/travel-stats/tiers")
    Observable<TravelStatTiersResponse> getTravelStatsTiers(
            @Query("is_new") int is_new,
            @Query("version") String version
    );

    /**
     * Uses the same route as getTravelStatsAllTime plus a year query. A null year reduces it to
     * the all-time request.
     */
    @GET("/v2.6/travel-stats")
    Observable<TravelStatsResponse> getTravelStatsYearly(
            @Query("year") String year,
            @Query("is_new") int is_new,
            @Query("version") String version
    );

    /**
     * All-time stats: the route of getTravelStatsYearly without the year query.
     */
    @GET("/v2.6/travel-stats")
    Observable<TravelStatsResponse> getTravelStatsAllTime(
            @Query("is_new") int is_new,
            @Query("version") String version
    );

    /**
     * Posts ad tracking data from a GAdTrackApp body.
     */
    @POST("/v2.0/ad/track-app")
    Observable<BaseResponse> postAdTrackApp(
            @Body GAdTrackApp body
    );

    /**
     * Sends quota under the key qt and use_video as an int; both are always present, while null
     * string queries are dropped.
     */
    @GET("/v2.4/ad/fetch")
    Observable<AdFetchV2Response> getAdFetch(
            @Header("Content-Type") String contentType,
            @Query("type") String ad_type,
            @Query("tz") String tz,
            @Query("qt") int quota,
            @Query("loc_code") String locCode,
            @Query("use_video") int use_video
    );

    /**
     * Bodyless read of the ad categories.
     */
    @GET("/v2.0/ad/category")
    Observable<AdCategoryResponse> getAdCategoryList();

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

    /**
     * The same ad fetch route as getAdFetch with an extra event query. A null event makes the two
     * requests match.
     */
    @GET("/v2.4/ad/fetch")
    Observable<AdFetchV2Response> getAdFetchEvent(
            @Header("Content-Type") String contentType,
            @Query("type") String ad_type,
            @Query("tz") String tz,
            @Query("qt") int quota,
            @Query("loc_code") String locCode,
            @Query("event") String event,
            @Query("use_video") int use_video
    );

    /**
     * Marks trip tips as checked through a bodyless GET on v1.11.
     */
    @GET("/v1.11/profile/{profile_id}/trip/{trip_id}/set-check-tips")
    Observable<SetTripTipsResponse> getSetCheckTripTips(
            @Path("profile_id") String profile_id,
            @Path("trip_id") String trip_id
    );


    /**
     * Reads tips with no parameters.
     */
    @GET("/v2.0/tips")
    Observable<TipsResponse> getTips();

    @HTTP(method = "DELETE", path = "/v1/user/delete", hasBody = true)
    Observable<BaseResponse> deleteUser(@Body GDeleteUserBody body);

    /**
     * Reads travel documents with a caller-supplied Cache-Control header.
     */
    @GET("/v1.13/profile/{profileIdServer}/traveldoc")
    Observable<TravelDocGetResponse> getPretravelCheck(
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profileIdServer
    );

    /**
     * Same route as getPretravelCheck with a long arrival_date query that is always sent, because
     * it is a primitive.
     */
    @GET("/v1.13/profile/{profileIdServer}/traveldoc")
    Observable<TravelDocGetResponse> getPretravelCheckWithQuery(
            @Header("Cache-Control") String cache_control,
            @Path("profileIdServer") String profileIdServer,
            @Query("arrival_date") long arrival_date
    );

    /**
     * Posts a List<PreTravelDocument> body and returns raw JSON for the caller to read.
     */
    @POST("/v1.13/profile/{profileIdServer}/traveldoc")
    Observable<JsonElement> postPreTravelCheck(
            @Header("Content-Type") String contentType,
            @Path("profileIdServer") String profileIdServer,
            @Body List<PreTravelDocument> data
    );

    /**
     * Deletes one travel document by id.
     */
    @DELETE("/v1.13/profile/{profileIdServer}/traveldoc/{traveldoc_id}")
    Observable<BaseResponse> deletePretravelCheck(
            @Path("profileIdServer") String profileIdServer,
            @Path("traveldoc_id") String traveldoc_id
    );

    /**
     * Bulk delete as a POST to /delete, with the ids in a TravelDocsIds body.
     */
    @POST("/v1.13/profile/{profileIdServer}/traveldoc/delete")
    Observable<BaseResponse> deletePtcBulk(
            @Path("profileIdServer") String profileIdServer,
            @Body TravelDocsIds ptcIds);

    /**
     * Marks notifications as read through a GET with only a content-type header.
     */
    @GET("/v1.6/notification/read")
    Observable<BaseResponse> getReadNotifications(
            @Header("content-type") String content_type
    );

    /**
     * Reads notifications with no parameters.
     */
    @GET("/v1.6/notification")
    Observable<NotificationGetResponse> getNotifications(
    );

    /**
     * Posts a SettingPin body to the pin route that getDataPin reads; both return PinResponse.
     */
    @POST("/v2.3/user/pin")
    Observable<PinResponse> postDataPin(
            @Header("content-type") String content_type,
            @Body SettingPin pin
    );

    /**
     * Reads pin data with caller-supplied content-type and Cache-Control headers.
     */
    @GET("/v2.3/user/pin")
    Observable<PinResponse> getDataPin(
            @Header("content-type") String content_type,
            @Header("Cache-Control") String cacheControl
    );

    /**
     * Posts a SettingBio body to the biometric sub-route of pin.
     */
    @POST("/v2.3/user/pin/biometric")
    Observable<PinResponse> postDataPinBiometric(
            @Header("content-type") String content_type,
            @Body SettingBio setting
    );

    /**
     * Resets the pin through a bodyless GET.
     */
    @GET("/v2.3/user/pin/reset")
    Observable<PinResponse> getResetPin(
            @Header("content-type") String content_type
    );

    /**
     * Reads the custom domain; only the Cache-Control header is supplied.
     */
    @GET("/v1.12/user/custom-domain")
    Observable<CustomDomainResponse> getCustomDomain(
            @Header("Cache-Control") String cacheControl
    );

    /**
     * platform and service_name are single encoded segments. The four queries are sent as given
     * and each is omitted when null, so a call without waypoints just leaves that key out.
     */
    @GET("/v1/google-service/{platform}/{service_name}")
    Observable<DirectionsDataResponse> getDirections(
            @Path("platform") String platform,
            @Path("service_name") String service_name,
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("waypoints") String waypoints,
            @Query("mode") String mode
    );

    /**
     * Reads embassy data for a profile.
     */
    @GET("/v2.5/profile/{profile_id}/embassy")
    Observable<EmbassyResponse> getEmbassy(@Path("profile_id") String profile_id);

    /**
     * Like getIpApi, this route has no app version prefix. Year, month and day are strings sent
     * verbatim, so the caller decides padding, for example "3" and "03" build different URLs.
     * appId and appKey go in the query.
     */
    @GET("/flex/flightstatus/rest/v2/json/flight/status/{carrier}/{flightNo}/dep/{year}/{month}/{day}")
    Observable<BaseResponse> getFlightStatStatus(
            @Path("carrier") String airlineCode,
            @Path("flightNo") String flightNumber,
            @Path("year") String year,
            @Path("month") String month,
            @Path("day") String day,
            @Query("appId") String appId,
            @Query("appKey") String appKey
    );

    /**
     * Marks a flight item's history as read through a GET.
     */
    @GET("/v1.11/profile/{profileIdServer}/fs-flight/{tripItemIdServer}/read")
    Observable<BaseResponse> getFsHistory(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripItemIdServer") String tripItemIdServer
    );


    /**
     * Same as getFsHistory, on the read-cancel-status sub-route.
     */
    @GET("/v1.11/profile/{profileIdServer}/fs-flight/{tripItemIdServer}/read-cancel-status")
    Observable<BaseResponse> getFsHistoryCancelStatus(
            @Path("profileIdServer") String profileIdServer,
            @Path("tripItemIdServer") String tripItemIdServer
    );

    /**
     * Posts a GFlightStat body to the schedules route and gets a single FlightStatResponse.
     */
    @POST("/v1/flightstats-service/schedules")
    Observable<FlightStatResponse> postFlightStatSchedule(
            @Header("content-type") String contentType,
            @Body GFlightStat body
    );

    /**
     * Posts the same GFlightStat body type to multiple-schedules and gets a
     * FlightStatMultiResponse.
     */
    @POST("/v1/flightstats-service/multiple-schedules")
    Observable<FlightStatMultiResponse> postFlightStatMultiSchedule(
            @Header("content-type") String contentType,
            @Body GFlightStat body
    );
}
