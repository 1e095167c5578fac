/*
 * Checks Android runtime permissions for an activity and, when one is missing, either asks the
 * system directly or first shows a DialogPermission whose accept callback starts the system
 * request. Each check method reads the current grant state through ContextCompat and returns it at
 * once. The user's answer arrives later through the activity's own permission-result callback,
 * under request code 100 or 101. The concrete class of the activity decides which dialog code is
 * used, or whether a dialog is shown at all. showPermissionRationale maps a permission to an
 * explanatory message and, on confirm, reruns the matching check, so the explain-and-request cycle
 * can repeat.
 */
package app.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageCovidTestSites;
import com.selvilio.app.activity.PageRoutePlanner;
import com.selvilio.app.activity.dialog.DialogPermission;
import com.selvilio.app.activity.emergency.PageEmergencyServices;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.activity.trips.PageTripItemsDetail;
import com.selvilio.app.activity.tripsetup.BaseTripSetupActivity;
import com.selvilio.app.activity.tripsetup.PageTripSetupAppt;
import com.selvilio.app.activity.tripsetup.PageTripSetupEvent;
import com.selvilio.app.activity.tripsetup.PageTripSetupPoi;
import com.selvilio.app.activity.tripsetup.PageTripSetupRestaurant;
import com.selvilio.app.activity.tripsetup.PageTripSetupSport;

import java.util.ArrayList;
import java.util.List;

import dialogs.LoadingDialog;

/**
 * Runtime permission checks, some of which explain the permission in a dialog
 * before requesting it.
 */
public class PermissionHelper {

    /**
     * Returns the POST_NOTIFICATIONS state as read now, PERMISSION_GRANTED or PERMISSION_DENIED,
     * not the user's later answer. When the permission is not granted, the explanation dialog
     * opens and the system prompt is raised only after the user accepts it. The activity must be a
     * BaseActivity for the fragment-manager cast. The lint suppression covers using a permission
     * constant from a newer API level.
     */
    @SuppressLint("InlinedApi")
    public static int checkNotificationPermission(final Activity activity) {
        int notificationPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS);

        if (notificationPermission != PackageManager.PERMISSION_GRANTED) {
            // The system prompt is raised only from onAccept, so closing this dialog any other way
            // leaves the permission unrequested.
            new DialogPermission(18, new DialogPermission.PermissionCallback() {
                @Override
                public void onAccept() {
                    requestNotifications(activity);
                }
            }).showDialog(((BaseActivity) activity).getSupportFragmentManager(), "show_permission");
        }

        return notificationPermission;
    }

    /**
     * Uses request code 100, the same code used for phone state, camera, call, contacts and the
     * repeat storage request.
     */
    @SuppressLint("InlinedApi")
    public static void requestNotifications(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                100);
    }

    /**
     * Unlike the notification and camera checks, a missing READ_PHONE_STATE grant is requested
     * straight away with no explanation dialog. The returned value is the state before the prompt.
     */
    public static int checkPhoneStatePermission(final Activity activity) {
        int phoneStatePermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_PHONE_STATE);

        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            requestPhoneState(activity);
        }

        return phoneStatePermission;
    }

    public static void requestPhoneState(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                100);
    }

    /**
     * Checks READ_EXTERNAL_STORAGE on every API level and requests it directly with code 100 when
     * it is missing. showPermissionRationale uses this path for a repeat attempt, not the
     * dialog-led checkLegacyStoragePermission.
     */
    public static int checkExternalStoragePermission(final Activity activity) {
        int readStoragePermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestExternalStorageAgain(activity);
        }

        return readStoragePermission;
    }

    /**
     * Asks for the same permission as requestExternalStorage, but with request code 100 instead of
     * 101.
     */
    public static void requestExternalStorageAgain(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                100);
    }

    /**
     * Shows the camera explanation dialog when CAMERA is missing and requests it only after
     * acceptance. Returns the grant state read before any prompt, and needs a BaseActivity for the
     * fragment-manager cast.
     */
    public static int checkCameraPermission(final Activity activity) {
        int cameraPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CAMERA);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            new DialogPermission(5, new DialogPermission.PermissionCallback() {
                @Override
                public void onAccept() {
                    requestCamera(activity);
                }
            }).showDialog(((BaseActivity) activity).getSupportFragmentManager(), "show_permission");
        }

        return cameraPermission;
    }

    public static void requestCamera(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.CAMERA},
                100);
    }

    /**
     * Picks the explanation dialog by the activity's concrete class. Emergency services and
     * profile pages use code 1, and trip item detail and test-site pages use code 3. Any other
     * activity gets the system prompt directly, with no dialog. The result is the state read
     * before prompting, so a first call returns PERMISSION_DENIED even if the user then grants it.
     */
    public static int checkCallPhonePermission(final Activity activity) {
        int callPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.CALL_PHONE);

        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            if (activity instanceof PageEmergencyServices) {
                new DialogPermission(1, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestCallPhone(activity);
                    }
                }).showDialog(((PageEmergencyServices) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageTripItemsDetail) {
                new DialogPermission(3, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestCallPhone(activity);
                    }
                }).showDialog(((PageTripItemsDetail) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageCovidTestSites) {
                new DialogPermission(3, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestCallPhone(activity);
                    }
                }).showDialog(((PageCovidTestSites) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageProfile) {
                new DialogPermission(1, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestCallPhone(activity);
                    }
                }).showDialog(((PageProfile) activity).getSupportFragmentManager(), "show_permission");
            } else {
                // This fallback needs no fragment manager, so it works for any Activity subclass.
                requestCallPhone(activity);
            }

        }

        return callPermission;
    }

    public static void requestCallPhone(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.CALL_PHONE},
                100);
    }

    /**
     * Needs both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION. Returns -1 if either is missing
     * and 0 if both are granted, the same values as PERMISSION_DENIED and PERMISSION_GRANTED, so
     * callers can compare the result against those constants.
     */
    public static int checkLocationPermission(final Activity activity) {
        int accessFine = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoarse = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // The missing permissions are collected only to test for emptiness; the request itself
        // always asks for both. For example, fine denied and coarse granted gives a one-item list,
        // which is enough to trigger the full two-permission request.
        List<String> permission = new ArrayList<>();
        permission.clear();
        if (accessFine != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (accessCoarse != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!permission.isEmpty()) {
            // Trip item detail and test-site pages show dialog 14, emergency services shows dialog
            // 10, and other activities are prompted directly.
            if (activity instanceof PageTripItemsDetail) {
                new DialogPermission(14, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestLocation(activity);
                    }
                }).showDialog(((PageTripItemsDetail) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageCovidTestSites) {
                new DialogPermission(14, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestLocation(activity);
                    }
                }).showDialog(((PageCovidTestSites) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageEmergencyServices) {
                new DialogPermission(10, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestLocation(activity);
                    }
                }).showDialog(((PageEmergencyServices) activity).getSupportFragmentManager(), "show_permission");
            } else {
                requestLocation(activity);
            }

            // Returned right after the dialog or request starts, before the user responds.
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Fine and coarse location are requested together under code 101, so the result callback
     * receives an outcome for each of the two.
     */
    public static void requestLocation(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                101);
    }

    /**
     * Follows the location pattern for READ_CALENDAR and WRITE_CALENDAR: -1 when either is
     * missing, 0 when both are granted. The request always asks for both, with code 101.
     */
    public static int checkCalendarPermission(final Activity activity) {
        int accessFine = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_CALENDAR);
        int accessCoarse = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_CALENDAR);
        List<String> permission = new ArrayList<>();
        permission.clear();
        if (accessFine != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_CALENDAR);
        }
        if (accessCoarse != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (!permission.isEmpty()) {
            // Trip item detail and route planner show dialog 4. Home trip pie and trip item list
            // pages share dialog 8 through a BaseHomeActivity cast. The rest get the system prompt
            // directly.
            if (activity instanceof PageTripItemsDetail) {
                new DialogPermission(4, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestCalendar(activity);
                    }
                }).showDialog(((PageTripItemsDetail) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageHomeTripPie || activity instanceof PageTripItemList) {
                new DialogPermission(8, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestCalendar(activity);
                    }
                }).showDialog(((BaseHomeActivity) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageRoutePlanner) {
                new DialogPermission(4, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestCalendar(activity);
                    }
                }).showDialog(((PageRoutePlanner) activity).getSupportFragmentManager(), "show_permission");
            } else {
                requestCalendar(activity);
            }

            return -1;
        } else {
            return 0;
        }
    }

    public static void requestCalendar(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                101);
    }

    /**
     * Every branch shows an explanation dialog before requesting READ_CONTACTS, unlike the call
     * and location checks, which can skip it. Profile uses dialog 15; the five trip-setup pages
     * and all other activities use 13. The fallback casts to BaseActivity, so this method needs
     * one.
     */
    public static int checkContactsPermission(final Activity activity) {
        int contactPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_CONTACTS);

        if (contactPermission != PackageManager.PERMISSION_GRANTED) {
            if (activity instanceof PageProfile) {
                new DialogPermission(15, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestContacts(activity);
                    }
                }).showDialog(((PageProfile) activity).getSupportFragmentManager(), "show_permission");
            } else if (activity instanceof PageTripSetupAppt || activity instanceof PageTripSetupEvent || activity instanceof PageTripSetupPoi || activity instanceof PageTripSetupRestaurant || activity instanceof PageTripSetupSport) {
                // The five trip-setup pages are reached through a BaseTripSetupActivity cast for
                // the fragment manager.
                new DialogPermission(13, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestContacts(activity);
                    }
                }).showDialog(((BaseTripSetupActivity) activity).getSupportFragmentManager(), "show_permission");
            } else {
                new DialogPermission(13, new DialogPermission.PermissionCallback() {
                    @Override
                    public void onAccept() {
                        requestContacts(activity);
                    }
                }).showDialog(((BaseActivity) activity).getSupportFragmentManager(), "show_permission");
            }

        }

        return contactPermission;
    }

    public static void requestContacts(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_CONTACTS},
                100);
    }

    /**
     * On Android 10 (API 29, Q) and newer, scoped storage applies, and this returns
     * PERMISSION_GRANTED (0) at once without touching the permission. On older versions it returns
     * 0 when READ_EXTERNAL_STORAGE is already granted. Otherwise it returns -1 after showing
     * dialog 7 on the home trip pie page, or dialog 2 elsewhere.
     */
    public static int checkLegacyStoragePermission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //scoped storage
            return PackageManager.PERMISSION_GRANTED;
        } else {
            int readPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // The list holds at most one entry here; emptiness alone decides whether to prompt.
            List<String> permission = new ArrayList<>();

            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!permission.isEmpty()) {
                if (activity instanceof PageHomeTripPie) {
                    new DialogPermission(7, new DialogPermission.PermissionCallback() {
                        @Override
                        public void onAccept() {
                            requestExternalStorage(activity);
                        }
                    }).showDialog(((PageHomeTripPie) activity).getSupportFragmentManager(), "show_permission");
                } else {
                    new DialogPermission(2, new DialogPermission.PermissionCallback() {
                        @Override
                        public void onAccept() {
                            requestExternalStorage(activity);
                        }
                    }).showDialog(((BaseActivity) activity).getSupportFragmentManager(), "show_permission");
                }

                return -1;
            } else {
                return 0;
            }
        }


    }

    /**
     * Uses request code 101 here, versus 100 in requestExternalStorageAgain, for the same
     * permission.
     */
    public static void requestExternalStorage(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                101);
    }

    // Explains why the permission is mandatory and checks it again when confirmed
    public static void showPermissionRationale(Activity activity, String permission) {
        // Starts as the raw permission name, which is what the user sees if the switch below has
        // no case for it.
        String msg = permission;

        switch (permission) {
            // Both calendar permissions share one message, as do both location permissions,
            // matching how the check methods request them in pairs.
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                msg = activity.getApplicationContext().getString(R.string.permission_mandatory_read_calendar);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                msg = activity.getApplicationContext().getString(R.string.permission_mandatory_read_phone_location);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                msg = activity.getApplicationContext().getString(R.string.permission_mandatory_read_external_storage);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                msg = activity.getApplicationContext().getString(R.string.permission_mandatory_phone_state);
                break;
            case Manifest.permission.CALL_PHONE:
                msg = activity.getApplicationContext().getString(R.string.permission_mandatory_call_phone);
                break;
            case Manifest.permission.CAMERA:
                msg = activity.getApplicationContext().getString(R.string.permission_mandatory_camera);
                break;
            case Manifest.permission.READ_CONTACTS:
                msg = activity.getApplicationContext().getString(R.string.permission_mandatory_read_contacts);
                break;
            default:
                break;
        }

        final String message = msg;
        LoadingDialog loadingDialog = new LoadingDialog(activity, 3);
        loadingDialog
                .setTitleText(activity.getApplicationContext().getString(R.string.tripItemsEditError_title))
                .setContentText(message)
                .setConfirmText(activity.getApplicationContext().getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        // Dismissed first; the check that follows may open another dialog or the
                        // system prompt.
                        dialog.dismissDialog();

                        // Reruns the matching check, which may show the explanation dialog or the
                        // system prompt again. Storage goes through
                        // checkExternalStoragePermission, which prompts with no dialog, and an
                        // unknown permission does nothing.
                        switch (permission) {
                            case Manifest.permission.READ_CALENDAR:
                            case Manifest.permission.WRITE_CALENDAR:
                                checkCalendarPermission(activity);
                                break;
                            case Manifest.permission.ACCESS_FINE_LOCATION:
                            case Manifest.permission.ACCESS_COARSE_LOCATION:
                                checkLocationPermission(activity);
                                break;
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                checkExternalStoragePermission(activity);
                                break;
                            case Manifest.permission.READ_PHONE_STATE:
                                checkPhoneStatePermission(activity);
                                break;
                            case Manifest.permission.CALL_PHONE:
                                checkCallPhonePermission(activity);
                                break;
                            case Manifest.permission.CAMERA:
                                checkCameraPermission(activity);
                                break;
                            case Manifest.permission.READ_CONTACTS:
                                checkContactsPermission(activity);
                                break;
                            default:
                                break;
                        }

                    }
                })
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        // Cancel leaves the permission unrequested.
                        dialog.dismissDialog();
                    }
                })
                .show();

    }

}
