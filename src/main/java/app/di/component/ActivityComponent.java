/*
 * Declares the Dagger component that fills the @Inject members of the app's activities and
 * fragments, across the tutor, student, parent and shared screens. Each method takes one screen
 * instance and sets its injected fields from bindings in ActivityModule plus what AppComponent
 * exposes. An instance of this component is built from a ready AppComponent. A screen's injected
 * fields stay null until its own method here has run on that instance. Dagger ignores the method
 * names and matches each method only on its parameter type.
 */
package app.di.component;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.common.chat.contacts.ChatContactsActivity;
import co.valmera.app.ui.common.chat.conversationinfo.ConversationInfoActivity;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.counselling.CounsellingActivity;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;
import co.valmera.app.ui.common.jwplayer.JWPlayerActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.profile.EditProfileActivity;
import co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity;
import co.valmera.app.ui.common.selectcontacts.SelectContactsFragment;
import co.valmera.app.ui.common.settings.SettingsActivity;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;
import co.valmera.app.ui.common.surveymonkey.SMSurveyActivity;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity;
import co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity;
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity;
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity;
import co.valmera.app.ui.student.cms.question.SingleQuesFragment;
import co.valmera.app.ui.student.cms.report.TestReportActivity;
import co.valmera.app.ui.student.cms.solutions.SolutionsActivity;
import co.valmera.app.ui.student.cms.taketest.TestTakingActivity;
import co.valmera.app.ui.student.dashboard.StudentDashboardFragment;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.student.payfee.PayFeeActivity;
import co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity;
import co.valmera.app.ui.tutor.attendance.AttendanceActivity;
import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.HomeworkFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.HomeworkCreateUpdateFragment;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.createbatch.CreateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.batchtiming.BatchTimingFragment;
import co.valmera.app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;
import co.valmera.app.ui.tutor.createtest.CreateTestActivity;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.createtest.testtype.TestTypeFragment;
import co.valmera.app.ui.tutor.createtest.testtype.assignTest.AssignTestToStudentsActivity;
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;
import co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment;
import co.valmera.app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.PaymentSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import co.valmera.app.ui.tutor.home.timetable.list.TimeTableFragment;
import co.valmera.app.ui.tutor.referearn.ReferEarnActivity;
import co.valmera.app.ui.tutor.signups.SignUpsActivity;
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;
import co.valmera.app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;

import app.di.module.ActivityModule;
import app.ui.common.videostore.tabs.VideoStoreFragment;
import app.course.content.ContentFragment;
import app.courses.overview.ui.OnlineOverviewFragment;
import app.courses.online.presenter.CourseUpdatesFragment;
import app.course.list.CoursesFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent {
    // Dagger generates each injector from the declared parameter type at compile time. Passing a
    // subclass therefore fills only the members of ChatWindowActivity and its superclasses, not
    // fields the subclass adds.
    void injectChatWindowActivity(ChatWindowActivity chatWindowActivity);

    void injectChatContactsActivity(ChatContactsActivity chatContactsActivity);

    void injectConversationInfoActivity(ConversationInfoActivity conversationInfoActivity);

    // Dagger only knows a screen through a method here. A screen that declares @Inject fields but
    // has no entry compiles fine, yet its fields stay null at run time, so every new injected
    // screen needs a line in this interface.
    void injectCheckUserActivity(CheckUserActivity checkUserActivity);

    void injectCounsellingActivity(CounsellingActivity counsellingActivity);

    // Parameter names such as activity have no effect. Only the CreditManagementActivity type
    // decides which injector Dagger generates.
    void injectCreditManagementActivity(CreditManagementActivity activity);

    void injectCreditInfoActivity(CreditInfoActivity activity);

    void injectFreeResourcesActivity(FreeResourcesActivity freeResourcesActivity);

    // MultilevelFolderDetailsActivity and FolderDetailActivity are separate classes in different
    // packages. Each is injected only by its own method.
    void injectMultilevelFolderDetailsActivity(MultilevelFolderDetailsActivity multilevelFolderDetailsActivity);

    void injectSelectTagsActivity(SelectTagsActivity selectTagsActivity);

    // Injection does not cascade. A fragment such as StudyMaterialFragment needs its own call, and
    // injecting the activity that shows it leaves the fragment's fields untouched.
    void injectStudyMaterialFragment(StudyMaterialFragment studyMaterialFragment);

    void injectFolderDetailActivity(FolderDetailActivity folderDetailActivity);

    void injectNewFolderActivity(NewFolderActivity newFolderActivity);

    void injectJWPlayerActivity(JWPlayerActivity jwPlayerActivity);

    // Calling an inject method again on the same instance reassigns its fields from the providers.
    // DataManager comes through AppComponent's memoized provider, so it is the same object each
    // time for a given AppComponent.
    void injectOtpActivity(OtpActivity otpActivity);

    void injectEditProfileActivity(EditProfileActivity editProfileActivity);

    void injectAfterTutorSignupActivity(AfterTutorSignupActivity afterTutorSignupActivity);

    void injectSelectContactsFragment(SelectContactsFragment selectContactsFragment);

    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectSignupActivity(SignupActivity signupActivity);

    // SignUpTypeActivity, SignupActivity and SignUpsActivity further down are three distinct
    // classes in different packages. Picking the wrong similarly named method will not compile,
    // because the parameter types differ.
    void injectSignUpTypeActivity(SignUpTypeActivity signUpTypeActivity);

    void injectSMSurveyActivity(SMSurveyActivity smSurveyActivity);

    void injectCommonOnlinePayActivity(CommonOnlinePayActivity commonOnlinePayActivity);

    // The videostore screens below (batch detail, its permissions and settings, course detail,
    // test stats) are grouped only for reading. Method order in this interface means nothing to
    // Dagger.
    void injectOnlineBatchDetailActivity(OnlineBatchDetailActivity onlineBatchDetailActivity);

    void injectCourseResellPermissionsActivity(CourseResellPermissionsActivity activity);

    void injectOnlineBatchSettingsActivity(OnlineBatchSettingsActivity onlineBatchSettingsActivity);

    void injectCourseDetailActivity(CourseDetailActivity courseDetailActivity);

    void injectStoreTestStatsActivity(StoreTestStatsActivity storeTestStatsActivity);

    void injectParentHomeActivity(ParentHomeActivity parentHomeActivity);

    void injectSearchStudentActivity(SearchStudentActivity searchStudentActivity);

    // StudentAttendanceFragment is a different type from the tutor-side AttendanceFragment
    // injected further down, so each needs its own method.
    void injectStudentAttendanceFragment(StudentAttendanceFragment studentAttendanceFragment);

    void injectStudentBatchDetailsActivity(StudentBatchDetailsActivity studentBatchDetailsActivity);

    void injectStudentHomeworkDetailActivity(StudentHomeworkDetailActivity studentHomeworkDetailActivity);

    void injectInstructionsActivity(InstructionsActivity instructionsActivity);

    // SingleQuesFragment is injected apart from TestTakingActivity and SolutionsActivity.
    // Whichever screen displays it must still make this call for the fragment's own fields.
    void injectSingleQuesFragment(SingleQuesFragment singleQuesFragment);

    void injectTestReportActivity(TestReportActivity testReportActivity);

    void injectSolutionsActivity(SolutionsActivity solutionsActivity);

    void injectTestTakingActivity(TestTakingActivity testTakingActivity);

    void injectStudentDashboardFragment(StudentDashboardFragment studentDashboardFragment);

    void injectStudentHomeActivity(StudentHomeActivity studentHomeActivity);

    // The method name includes Student because a tutor home class is also named BatchesFragment.
    // This method takes the imported student one, and the tutor one is passed by fully qualified
    // name in injectBatchesFragment.
    void injectStudentBatchesFragment(BatchesFragment batchesFragment);

    void injectPayFeeActivity(PayFeeActivity payFeeActivity);

    void injectStudentTestPerformanceActivity(StudentTestPerformanceActivity activity);

    void injectAttendanceActivity(AttendanceActivity attendanceActivity);

    // This AttendanceFragment comes from the tutor attendance viewmark package and is unrelated to
    // StudentAttendanceFragment.
    void injectAttendanceFragment(AttendanceFragment attendanceFragment);

    void injectBatchDetailsActivity(BatchDetailsActivity batchDetailsActivity);

    void injectAnnouncementHistoryFragment(AnnouncementHistoryFragment announcementHistoryFragment);

    void injectAnnouncementPreviewActivity(AnnouncementPreviewActivity announcementPreviewActivity);

    void injectHomeworkFragment(HomeworkFragment homeworkFragment);

    // HomeworkCreateUpdateFragment and the add and edit activities after it are separate types.
    // The fragment is filled by its own call, not through either activity.
    void injectHomeworkCreateUpdateFragment(HomeworkCreateUpdateFragment homeworkCreateUpdateFragment);

    void injectAddHomeworkActivity(AddHomeworkActivity addHomeworkActivity);

    void injectEditHomeworkActivity(EditHomeworkActivity editHomeworkActivity);

    void injectHomeworkDetailActivity(HomeworkDetailActivity homeworkDetailActivity);

    void injectStudentHwActivity(StudentHwActivity studentHwActivity);

    // OverviewFragment, ResourcesFragment, StudentsFragment and BatchDetailsTestsFragment each
    // have an entry. BatchDetailsActivity's injection does not reach any of them.
    void injectOverviewFragment(OverviewFragment overviewFragment);

    void injectResourcesFragment(ResourcesFragment resourcesFragment);

    void injectAddResourceActivity(AddResourceActivity addResourceActivity);

    void injectBatchSettingsActivity(BatchSettingsActivity batchSettingsActivity);

    void injectBatchTabsSettingsActivity(BatchTabsSettingsActivity batchTabsSettingsActivity);

    void injectCownerDetailsActivity(CownerDetailsActivity cownerDetailsActivity);

    void injectStudentsFragment(StudentsFragment studentsFragment);

    void injectAddStudentsActivity(AddStudentsActivity addStudentsActivity);

    void injectAddStudentFromContactsActivity(AddStudentFromContactsActivity addStudentFromContactsActivity);

    // AddContactManuallyActivity and AddStudentFromContactsActivity sit under addstudent but are
    // injected independently of AddStudentsActivity.
    void injectAddContactManuallyActivity(AddContactManuallyActivity addContactManuallyActivity);

    void injectBatchDetailsTestsFragment(BatchDetailsTestsFragment batchDetailsTestsFragment);

    void injectCreateMessageActivity(CreateMessageActivity createMessageActivity);

    void injectCreateBatchActivity(CreateBatchActivity createBatchActivity);

    void injectBatchInfoFragment(BatchInfoFragment batchInfoFragment);

    void injectBatchTimingFragment(BatchTimingFragment batchTimingFragment);

    void injectUpdateBatchActivity(UpdateBatchActivity updateBatchActivity);

    void injectSelectActivity(SelectActivity selectActivity);

    void injectSelectStudentsFragment(SelectStudentsFragment selectStudentsFragment);

    // The chapter, topic, timings and type fragments in createtest's subpackages each need a
    // separate call besides CreateTestActivity's own.
    void injectCreateTestActivity(CreateTestActivity createTestActivity);

    void injectSelectChapterFragment(SelectChapterFragment selectChapterFragment);

    void injectSelectTopicFragment(SelectTopicFragment selectTopicFragment);

    void injectTestTimingsFragment(TestTimingsFragment testTimingsFragment);

    void injectTestTypeFragment(TestTypeFragment testTypeFragment);

    void injectAssignTestToStudentsActivity(AssignTestToStudentsActivity assignTestToStudentsActivity);

    void injectDeleteUserActivity(DeleteUserActivity deleteUserActivity);

    void injectEditStudentParentActivity(EditStudentParentActivity editStudentParentActivity);

    void injectAddEnquiryActivity(AddEnquiryActivity addEnquiryActivity);

    void injectEnquiryDetailsActivity(EnquiryDetailsActivity enquiryDetailsActivity);

    void injectEnquiryHistoryActivity(EnquiryHistoryActivity enquiryHistoryActivity);

    void injectEditEnquiryActivity(EditEnquiryActivity editEnquiryActivity);

    // The name says EnquiryEnterDetails while the type is EnquiryDetailsFragment from the
    // enterdetails package. It is unrelated to EnquiryDetailsActivity above despite the similar
    // name.
    void injectEnquiryEnterDetailsFragment(EnquiryDetailsFragment enquiryDetailsFragment);

    void injectEnquiriesActivity(EnquiriesActivity enquiriesActivity);

    // The fee-management group mixes activities with the paid, unpaid, upcoming and
    // payment-students fragments. Each fragment is injected through its own method, not through
    // PaymentsActivity.
    void injectPaymentsActivity(PaymentsActivity paymentsActivity);

    void injectFeeRecordActivity(FeeRecordActivity feeRecordActivity);

    void injectPaymentsInstallmentsActivity(PaymentsInstallmentsActivity paymentsInstallmentsActivity);

    void injectStudentListActivity(StudentListActivity studentListActivity);

    void injectPaidFragment(PaidFragment paidFragment);

    void injectRecordPaymentActivity(RecordPaymentActivity recordPaymentActivity);

    void injectPaymentSettingsActivity(PaymentSettingsActivity paymentSettingsActivity);

    void injectCaretakerSettingsActivity(CaretakerSettingsActivity caretakerSettingsActivity);

    void injectPaymentNotificationsActivity(PaymentNotificationsActivity paymentNotificationsActivity);

    void injectStructuresSettingsActivity(StructuresSettingsActivity structuresSettingsActivity);

    void injectTaxDetailsActivity(TaxDetailsActivity taxDetailsActivity);

    void injectFeeStructureActivity(FeeStructureActivity feeStructureActivity);

    void injectEditInstallmentActivity(EditInstallmentActivity editInstallmentActivity);

    void injectStructureInstallmentsActivity(StructureInstallmentsActivity structureInstallmentsActivity);

    void injectPaymentStudentsFragment(PaymentStudentsFragment paymentStudentsFragment);

    void injectStudentPaymentDetailsActivity(StudentPaymentDetailsActivity studentPaymentDetailsActivity);

    void injectUnpaidFragment(UnpaidFragment unpaidFragment);

    void injectUpcomingFragment(UpcomingFragment upcomingFragment);

    void injectHomeActivity(HomeActivity homeActivity);

    // The type is fully qualified because BatchesFragment is already imported from the student
    // package. Without the qualifier this parameter would take the student class a second time and
    // leave the tutor fragment with no injection method.
    void injectBatchesFragment(co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment batchesFragment);

    void injectAllBatchesActivity(AllBatchesActivity allBatchesActivity);

    void injectChatsListFragment(ChatsListFragment chatsListFragment);

    void injectDashboardFragment(DashboardFragment dashboardFragment);

    void injectCreateEventActivity(CreateEventActivity createEventActivity);

    void injectTimeTableFragment(TimeTableFragment timeTableFragment);

    void injectReferEarnActivity(ReferEarnActivity referEarnActivity);

    void injectSignUpsActivity(SignUpsActivity signUpsActivity);

    void injectSmsRechargeActivity(SmsRechargeActivity smsRechargeActivity);

    void injectStudentDetailsActivity(StudentDetailsActivity studentDetailsActivity);

    void injectAddParentFromContactsActivity(AddParentFromContactsActivity addParentFromContactsActivity);

    // TestPerformanceActivity and its editmarks, stats and testupdate screens are injected one by
    // one. StudentTestPerformanceActivity above is a different type in the student package.
    void injectTestPerformanceActivity(TestPerformanceActivity testPerformanceActivity);

    void injectEditTestMarksFragment(EditTestMarksFragment editTestMarksFragment);

    void injectTestStatsFragment(TestStatsFragment testStatsFragment);

    void injectUpdateTestActivity(UpdateTestActivity updateTestActivity);

    // These fragments come from the app.* packages rather than co.valmera. They are injected the
    // same way.
    void injectContentFragment(ContentFragment contentFragment);

    // Each of these app.* fragments is matched by the class its import names. Moving or renaming
    // one needs the import changed, or the build fails.
    void injectCourseUpdatesFragment(CourseUpdatesFragment courseUpdatesFragment);

    void injectOnlineOverviewFragment(OnlineOverviewFragment onlineOverviewFragment);

    void injectVideoStoreFragment(VideoStoreFragment videoStoreFragment);

    // The method after this one spells out SelectStudentFromBatchesActivity's full package instead
    // of importing it. Either form binds the same type.
    void injectCoursesFragment(CoursesFragment coursesFragment);

    // ---- compose: picking recipients from batches ----
    void injectSelectStudentFromBatchesActivity(co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity selectStudentFromBatchesActivity);

}
