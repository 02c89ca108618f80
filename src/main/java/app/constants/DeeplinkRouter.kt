/*
 * Turns a DeeplinkModel into an action. handleDeeplink opens help chat, the help messenger, FAQs,
 * e-mail or phone itself, and for any other screen starts the Intent from buildIntent. buildIntent
 * maps each screen string to an activity and copies paramOne and paramTwo into extras whose
 * meaning depends on the screen. showFaq, showHelpMessenger and showChat choose between the
 * Intercom and Freshchat SDKs by the optional role type. The object keeps no state, so calls can
 * come in any order.
 */
package app.constants

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity
import co.valmera.app.ui.common.checkUser.CheckUserActivity
import co.valmera.app.ui.common.counselling.CounsellingActivity
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.common.profile.EditProfileActivity
import co.valmera.app.ui.common.settings.SettingsActivity
import co.valmera.app.ui.common.videostore.batchdetail.ContentActivity
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity
import co.valmera.app.ui.tutor.referearn.ReferEarnActivity
import co.valmera.app.ui.tutor.signups.SignUpsActivity

import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import co.april2019.thc.R

import io.intercom.android.sdk.Intercom

object DeeplinkRouter {
    /**
     * Top-level entry point. Help, FAQ, e-mail and phone deeplinks are handled directly,
     * every other deeplink launches the activity built by [buildIntent].
     */
    fun handleDeeplink(context: Context, deeplinkModel: DeeplinkModel, roleType: Int?) {
        // A screen matched here never reaches buildIntent through this method, so adding one of
        // these strings there would not change what handleDeeplink does; SCREEN_FAQ and SCREEN_HOW
        // open the same FAQ view.
        when (deeplinkModel.screen) {
            "SCREEN_HELP_CHAT" -> showChat(context, roleType)
            "SCREEN_HELP" -> showHelpMessenger(context, roleType)
            "SCREEN_FAQ" -> showFaq(context, roleType)
            "SCREEN_HOW" -> showFaq(context, roleType)
            "UTIL_EMAIL" -> if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                // With an empty or null paramOne the e-mail deeplink does nothing at all, rather
                // than falling back to the home screen; the phone case below follows the same
                // rule.
                ErrorLogger.openEmail(context, deeplinkModel.paramOne)
            }
            "UTIL_PHONE" -> if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                ErrorLogger.openPhone(context, deeplinkModel.paramOne)
            }
            else -> context.startActivity(buildIntent(context, deeplinkModel, roleType))
        }
    }

    /**
     * Never returns null: every screen string, known or not, yields an Intent, and unknown ones
     * fall back to CheckUserActivity, so handleDeeplink can pass the result straight to
     * startActivity.
     */
    fun buildIntent(context: Context, deeplinkModel: DeeplinkModel, roleType: Int?): Intent {
        return when (deeplinkModel.screen) {
            "SCREEN_HOME" -> {
                Intent(context, CheckUserActivity::class.java)
            }

            "COURSE_STUDENTS" -> {
                // The four course screens share OnlineBatchDetailActivity, with paramOne as course
                // id and paramTwo as course name, and differ only in PARAM_TAB; for example
                // COURSE_UPDATES with paramOne "42" and paramTwo "Physics" opens course 42 on the
                // UPDATES tab, while COURSE_DETAILS sets no tab.
                Intent(context, OnlineBatchDetailActivity::class.java)
                    .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne)
                    .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                    .putExtra("PARAM_TAB", AppConstants.ONLINE_BATCH_TABS.STUDENTS.value)
            }

            "CONTENT_DETAILS" -> {
                // Unlike the course screens, paramOne here is the folder id and paramTwo the
                // course id.
                Intent(context, ContentActivity::class.java)
                    .putExtra("PARAM_FOLDER_ID", deeplinkModel.paramOne)
                    .putExtra("PARAM_COURSE_ID", deeplinkModel.paramTwo)
                    .putExtra("PARAM_AMOUNT", -1)
            }


            "SCREEN_APP_DOWNLOADS" -> {
                Intent(context, SignUpsActivity::class.java)
                    .putExtra("PARAM_VIEW_TYPE", 69)
            }

            "UTIL_VIDEO" -> {
                // An empty or null paramOne falls back to CheckUserActivity instead of the player;
                // otherwise the player receives whatever CommonUtils.extractYoutubeId returns for
                // paramOne.
                if (!TextUtils.isEmpty(deeplinkModel.paramOne))
                    Intent(context, PlayVideoActivity::class.java).putExtra(
                        "param_video_id",
                        CommonUtils.extractYoutubeId(deeplinkModel.paramOne)
                    )
                else
                    Intent(context, CheckUserActivity::class.java)
            }

            "COURSE_UPDATES" -> {
                Intent(context, OnlineBatchDetailActivity::class.java)
                    .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne)
                    .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                    .putExtra(
                        "PARAM_TAB",
                        AppConstants.ONLINE_BATCH_TABS.UPDATES.value
                    )
            }

            "UTIL_BROWSER" -> {
                // An implicit ACTION_VIEW intent with no component, so the system picks the app
                // that opens the URI; as with UTIL_VIDEO and UTIL_WEBVIEW, an empty paramOne gives
                // CheckUserActivity instead.
                if (!TextUtils.isEmpty(deeplinkModel.paramOne)) {
                    Intent(Intent.ACTION_VIEW).also {
                        it.data = Uri.parse(deeplinkModel.paramOne)
                    }
                } else
                    Intent(context, CheckUserActivity::class.java)
            }

            "COURSE_CONTENT" -> {
                Intent(context, OnlineBatchDetailActivity::class.java)
                    .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne)
                    .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                    .putExtra("PARAM_TAB", AppConstants.ONLINE_BATCH_TABS.CONTENT.value)
            }

            "UTIL_WEBVIEW" -> {
                if (!TextUtils.isEmpty(deeplinkModel.paramOne))
                    Intent(context, CommonWebViewActivity::class.java).putExtra(
                        "PARAM_URL",
                        deeplinkModel.paramOne
                    )
                else
                    Intent(context, CheckUserActivity::class.java)
            }
            "SCREEN_CREDIT" -> {
                Intent(context, CreditManagementActivity::class.java)
            }

            "SCREEN_ENQUIRY" -> {
                Intent(context, EnquiriesActivity::class.java)
            }

            "SCREEN_MATERIAL" -> {
                Intent(context, FreeResourcesActivity::class.java)
            }
            "SCREEN_PROFILE" -> {
                Intent(context, EditProfileActivity::class.java)
            }
            "COURSE_DETAILS" -> {
                Intent(context, OnlineBatchDetailActivity::class.java)
                    .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne)
                    .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
            }
            "COURSE_ANNOUNCEMENTS" -> {
                Intent(context, OnlineBatchDetailActivity::class.java)
                    .putExtra("PARAM_COURSE_ID", deeplinkModel.paramOne)
                    .putExtra("PARAM_COURSE_NAME", deeplinkModel.paramTwo)
                    .putExtra(
                        "PARAM_TAB",
                        AppConstants.ONLINE_BATCH_TABS.ANNOUNCEMENTS.value
                    )
            }
            "SCREEN_TIMETABLE" -> {
                // Timetable, reports, chats and store are not separate activities: each opens
                // CheckUserActivity with PARAM_TAB_NAME set to the matching HOME_TABS value.
                Intent(context, CheckUserActivity::class.java)
                    .putExtra("PARAM_TAB_NAME", AppConstants.HOME_TABS.TIME_TABLE.value)
            }
            "SCREEN_REPORTS" -> {
                Intent(context, CheckUserActivity::class.java)
                    .putExtra("PARAM_TAB_NAME", AppConstants.HOME_TABS.REPORTS.value)
            }
            "SCREEN_CHAMPIONS" -> {
                Intent(context, CounsellingActivity::class.java)
            }
            "SCREEN_CHATS" -> {
                Intent(context, CheckUserActivity::class.java)
                    .putExtra("PARAM_TAB_NAME", AppConstants.HOME_TABS.CHATS.value)
            }
            "SCREEN_STORE" -> {
                Intent(context, CheckUserActivity::class.java)
                    .putExtra("PARAM_TAB_NAME", AppConstants.HOME_TABS.STORE.value)
            }
            "SCREEN_SETTINGS" -> {
                Intent(context, SettingsActivity::class.java)
            }
            "SCREEN_PAYMENTS" -> {
                Intent(context, PaymentsActivity::class.java)
            }
            "SCREEN_REFER" -> {
                Intent(context, ReferEarnActivity::class.java)
            }
            "SCREEN_BATCH_RESOURCES" -> {
                // Batch resources and doubts open CheckUserActivity with no tab extra, the same
                // Intent as SCREEN_HOME and the fallback below.
                Intent(context, CheckUserActivity::class.java)
            }
            "SCREEN_DOUBTS" -> {
                Intent(context, CheckUserActivity::class.java)
            }
            else -> {
                // Any unlisted screen ends here, including the help, FAQ, e-mail and phone screens
                // if buildIntent is called directly.
                Intent(context, CheckUserActivity::class.java)
            }
        }
    }


    /**
     * Picks one Freshchat FAQ tag by role and logs a click event: a tutor is logged to both
     * Intercom and CleverTap, a student or parent only to CleverTap.
     */
    fun showFaq(context: Context, roleType: Int?) {
        val tagsList = ArrayList<String>()
        if (roleType != null && roleType == AppConstants.ROLE_TYPE.TUTOR.value) {
            tagsList.add("faqandroid")
            AppConstants.logIntercomEvent("FAQ tutor click")
            AppConstants.logCleverTapEvent(context, "FAQ tutor click")
        } else
            if (roleType != null && roleType == AppConstants.ROLE_TYPE.STUDENT.value) {
                tagsList.add("faqandroidstudent")
                AppConstants.logCleverTapEvent(context, "FAQ student/parent click")
            } else {
                if (roleType != null && roleType == AppConstants.ROLE_TYPE.PARENT.value) {
                    tagsList.add("faqandroidparent")
                    AppConstants.logCleverTapEvent(context, "FAQ student/parent click")
                }
            }
        // When roleType is null or matches no role, tagsList stays empty and the FAQ screen is
        // still shown with that empty tag filter; the contact-us entry is hidden on the app bar,
        // on FAQ screens and on the not-helpful prompt.
        Freshchat.showFAQs(
            context, FaqOptions()
                .showContactUsOnAppBar(false)
                .showContactUsOnFaqScreens(false)
                .showContactUsOnFaqNotHelpful(false)
                .filterByTags(tagsList, "FAQ", FaqOptions.FilterType.CATEGORY)
        )
    }

    /**
     * Tutors log an analytics event and get the Intercom messenger; every other role, and a null
     * role, gets Freshchat conversations filtered to the support tag and titled with the app name.
     */
    fun showHelpMessenger(context: Context, roleType: Int?) {

        if (roleType != null && roleType == AppConstants.ROLE_TYPE.TUTOR.value) {
            AppConstants.logAnalyticsEvent(context, "H&S Side Menu Click")
            Intercom.client().displayMessenger()
        } else {
            val tagsList = ArrayList<String>()
            tagsList.add("support")
            Freshchat.showConversations(
                context,
                ConversationOptions().filterByTags(
                    tagsList,
                    context.getString(R.string.app_name)
                )
            )
        }
    }

    /**
     * Same role split as showHelpMessenger, but tutors open the Intercom message composer with an
     * empty initial message, and no analytics event is logged.
     */
    fun showChat(context: Context, roleType: Int?) {
        if (roleType != null && roleType == AppConstants.ROLE_TYPE.TUTOR.value) {
            Intercom.client().displayMessageComposer("")
        } else {
            val tagsList = ArrayList<String>()
            tagsList.add("support")
            Freshchat.showConversations(
                context,
                ConversationOptions().filterByTags(
                    tagsList,
                    context.getString(R.string.app_name)
                )
            )
        }
    }


}
