/*
 * Registers 78 view model types with a Koin module and supplies one builder function for each. The
 * extension generatedModules runs inside a Koin module definition. Each line binds a type either
 * with factory, which builds a new object on every lookup, or with single, which builds one object
 * on first lookup and returns it afterwards. Every definition lambda passes its resolving Scope
 * and the request's ParametersHolder to a matching create function, which calls the no-argument
 * constructor. No definition looks up another, so the order of registration does not change what
 * gets built.
 */
package org.zennevex.compose.generated

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.zennevex.compose.viewModel.CalendarViewModel
import org.zennevex.compose.viewModel.DocumentViewModel
import org.zennevex.compose.viewModel.uooc.CourseDetailViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseDetailViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamResultViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheetViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseViewModel
import org.zennevex.compose.viewModel.home.ielts.IeltsIntroduceViewModel
import org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel
import org.zennevex.compose.viewModel.CertificationConfigViewModel
import org.zennevex.compose.viewModel.CertificationIDCardViewModel
import org.zennevex.compose.viewModel.CertificationResultViewModel
import org.zennevex.compose.viewModel.CertificationTipsViewModel
import org.zennevex.compose.viewModel.CertificationViewModel
import org.zennevex.compose.viewModel.FeedbackViewModel
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel
import org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel
import org.zennevex.compose.viewModel.mooc.MoocPmViewModel
import org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel
import org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel
import org.zennevex.compose.viewModel.DownloadingViewModel
import org.zennevex.compose.viewModel.DownloadingDetailViewModel
import org.zennevex.compose.viewModel.SettingsViewModel
import org.zennevex.compose.viewModel.SplashViewModel
import org.zennevex.compose.viewModel.TabViewModel
import org.zennevex.compose.viewModel.PlaybackViewModel
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel
import org.zennevex.compose.viewModel.LoginViewModel
import org.zennevex.compose.viewModel.RegisterViewModel
import org.zennevex.compose.viewModel.ResetPasswordViewModel
import org.zennevex.compose.viewModel.ForgotPasswordViewModel
import org.zennevex.compose.viewModel.ChangeAccountViewModel
import org.zennevex.compose.viewModel.ChangePasswordViewModel
import org.zennevex.compose.viewModel.AccountSecurityViewModel
import org.zennevex.compose.viewModel.CancelAccountViewModel
import org.zennevex.compose.viewModel.CertificationOtherAccountViewModel
import org.zennevex.compose.viewModel.mooc.SzuQrCodeViewModel
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.MineViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel
import org.zennevex.compose.viewModel.home.TaskViewModel
import org.zennevex.compose.viewModel.AboutViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel
import org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel
import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel
import org.zennevex.compose.viewModel.mooc.NoteViewModel
import org.zennevex.compose.viewModel.mooc.NoteListViewModel
import org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel
import org.zennevex.compose.ui.AnimationDemoViewModel
import org.zennevex.compose.ui.AnimationTestViewModel
import org.zennevex.compose.viewModel.DownloadDetailViewModel
import org.zennevex.compose.viewModel.FileSelectorViewModel
import org.zennevex.compose.viewModel.GalleryViewModel

/**
 * Generated factory functions
 * Total: 78 ViewModels
 */
fun Module.generatedModules() {
    // Inside each definition lambda, this is the Koin Scope doing the lookup and it is the
    // ParametersHolder built from any parameters the caller passed to get or inject. Both are
    // forwarded unchanged. SettingsViewModel, bound with factory, is rebuilt on every request.
    factory<SettingsViewModel> { createSettingsViewModel(this, it) }
    // single builds SplashViewModel at most once per Koin container, on its first lookup, and
    // every later request gets that same object, so state it holds carries over between callers.
    // Seven bindings here use single and the other 71 use factory, 78 in all.
    single<SplashViewModel> { createSplashViewModel(this, it) }
    single<TabViewModel> { createTabViewModel(this, it) }
    // LoginViewModel is shared through single, while the neighbouring account models (register,
    // reset, forgot, change password and the rest) use factory and are built new each time.
    // Changing this binding to factory would give each caller its own login object rather than one
    // shared one.
    single<LoginViewModel> { createLoginViewModel(this, it) }
    factory<RegisterViewModel> { createRegisterViewModel(this, it) }
    factory<ResetPasswordViewModel> { createResetPasswordViewModel(this, it) }
    factory<ForgotPasswordViewModel> { createForgotPasswordViewModel(this, it) }
    factory<ChangeAccountViewModel> { createChangeAccountViewModel(this, it) }
    factory<ChangePasswordViewModel> { createChangePasswordViewModel(this, it) }
    factory<AccountSecurityViewModel> { createAccountSecurityViewModel(this, it) }
    factory<CancelAccountViewModel> { createCancelAccountViewModel(this, it) }
    factory<CertificationOtherAccountViewModel> { createCertificationOtherAccountViewModel(this, it) }
    // The fully qualified names on this and the next four lines name the same classes as the
    // imports above, so they bind exactly the types the short names would. Koin keys each
    // definition by this type argument.
    factory<org.zennevex.compose.viewModel.CertificationConfigViewModel> { createCertificationConfigViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.CertificationIDCardViewModel> { createCertificationIDCardViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.CertificationResultViewModel> { createCertificationResultViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.CertificationTipsViewModel> { createCertificationTipsViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.CertificationViewModel> { createCertificationViewModel(this, it) }
    factory<SzuQrCodeViewModel> { createSzuQrCodeViewModel(this, it) }
    factory<DownloadingDetailViewModel> { createDownloadingDetailViewModel(this, it) }
    factory<DownloadingViewModel> { createDownloadingViewModel(this, it) }
    // The three home tab models from here to HomeRecommendViewModel are singles, so each lookup
    // after the first returns the object already built. The study tab models further down are
    // factories and come back new on each request.
    single<HomeCertificateViewModel> { createHomeCertificateViewModel(this, it) }
    single<HomeDegreeViewModel> { createHomeDegreeViewModel(this, it) }
    single<HomeRecommendViewModel> { createHomeRecommendViewModel(this, it) }
    // HomeViewModel itself is a factory even though the home tab models above are singles. Two
    // lookups therefore give two HomeViewModel objects, while each of those tab models stays a
    // single shared object.
    factory<HomeViewModel> { createHomeViewModel(this, it) }
    factory<MineViewModel> { createMineViewModel(this, it) }
    factory<StudyViewModel> { createStudyViewModel(this, it) }
    factory<TaskViewModel> { createTaskViewModel(this, it) }
    factory<AboutViewModel> { createAboutViewModel(this, it) }
    factory<MessageListViewModel> { createMessageListViewModel(this, it) }
    factory<NotificationCenterViewModel> { createNotificationCenterViewModel(this, it) }
    factory<PlaybackViewModel> { createPlaybackViewModel(this, it) }
    factory<PloyvPlaybackViewModel> { createPloyvPlaybackViewModel(this, it) }
    // HomeMoocViewModel is the last single in the list. Every binding after it is a factory, so
    // any type resolved from here down is a new object per lookup.
    single<HomeMoocViewModel> { createHomeMoocViewModel(this, it) }
    factory<MoocSearchViewModel> { createMoocSearchViewModel(this, it) }
    factory<CourseTopListViewModel> { createCourseTopListViewModel(this, it) }
    factory<CreditCourseViewModel> { createCreditCourseViewModel(this, it) }
    factory<EmailBindViewModel> { createEmailBindViewModel(this, it) }
    factory<FeedbackViewModel> { createFeedbackViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel> { createCommonWebviewModel(this, it) }
    factory<IeltsIntroduceViewModel> { createIeltsIntroduceViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel> { createStudyCertificateViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel> { createStudyMoocViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel> { createStudyDegreeViewModel(this, it) }
    // The four exam bindings from here to AnswerSheetViewModel are separate factories. The start,
    // question, review and answer sheet models each get their own object and share no state
    // through Koin. Anything they must share has to pass through something other than these
    // bindings.
    factory<org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel> { createMoocExamStartViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel> { createMoocExamReviewViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel> { createMoocExamQuestionViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel> { createAnswerSheetViewModel(this, it) }
    factory<MoocIndexViewModel> { createMoocIndexViewModel(this, it) }
    factory<MoocCourseListViewModel> { createMoocCourseListViewModel(this, it) }
    factory<MoocAnnounceViewModel> { createMoocAnnounceViewModel(this, it) }
    factory<MoocAassessViewModel> { createMoocAassessViewModel(this, it) }
    factory<MoocDiscussViewModel> { createMoocDiscussViewModel(this, it) }
    factory<MoocMoreViewModel> { createMoocMoreViewModel(this, it) }
    factory<MoocScoreViewModel> { createMoocScoreViewModel(this, it) }
    factory<WithdrawCourseViewModel> { createWithdrawCourseViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.mooc.MoocPmViewModel> { createMoocPmViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel> { createMoocPmDetailViewModel(this, it) }
    factory<org.zennevex.compose.viewModel.mooc.MoocMarqueeModel> { createMoocMarqueeModel(this, it) }
    // Only this type is absent from the import list, so its full name is needed here. Switching to
    // the short name would not compile without adding an import.
    factory<org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel> { createMoocBridgeDiscussViewModel(this, it) }
    factory<MoocLiveViewModel> { createMoocLiveViewModel(this, it) }
    factory<NoteViewModel> { createNoteViewModel(this, it) }
    factory<NoteListViewModel> { createNoteListViewModel(this, it) }
    factory<DiscussNoteViewModel> { createDiscussNoteViewModel(this, it) }
    factory<DiscussListViewModel> { createDiscussListViewModel(this, it) }
    // AnimationDemoViewModel and AnimationTestViewModel come from the ui package rather than
    // viewModel, yet register the same way. Koin needs only the class, not a particular package.
    factory<AnimationDemoViewModel> { createAnimationDemoViewModel(this, it) }
    factory<AnimationTestViewModel> { createAnimationTestViewModel(this, it) }
    factory<DownloadDetailViewModel> { createDownloadDetailViewModel(this, it) }
    factory<FileSelectorViewModel> { createFileSelectorViewModel(this, it) }
    factory<GalleryViewModel> { createGalleryViewModel(this, it) }
    factory<CalendarViewModel> { createCalendarViewModel(this, it) }
    factory<CourseDetailViewModel> { createCourseDetailViewModel(this, it) }
    factory<MicroCourseDetailViewModel> { createMicroCourseDetailViewModel(this, it) }
    factory<MicroCourseExamResultViewModel> { createMicroCourseExamResultViewModel(this, it) }
    factory<MicroCourseExamSheetViewModel> { createMicroCourseExamSheetViewModel(this, it) }
    factory<MicroCourseExamStartViewModel> { createMicroCourseExamStartViewModel(this, it) }
    factory<MicroCourseExamViewModel> { createMicroCourseExamViewModel(this, it) }
    factory<MicroCourseViewModel> { createMicroCourseViewModel(this, it) }
    // This is the last of the 78 definitions. A type added here also needs a create function
    // below, since each lambda only forwards to one. Koin reports a missing definition for any
    // type resolved without a line in this block.
    factory<DocumentViewModel> { createDocumentViewModel(this, it) }
}
/**
 * Builds a new PlaybackViewModel with its no-argument constructor. Neither scope nor state is
 * read, so values passed as Koin parameters never reach it, and a direct call with a null state
 * behaves the same as a call from Koin.
 */
fun createPlaybackViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.PlaybackViewModel {
    return org.zennevex.compose.viewModel.PlaybackViewModel()
}
/**
 * Called on every lookup of SettingsViewModel, since its binding uses factory, so each caller gets
 * an object no other caller holds.
 */
fun createSettingsViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.SettingsViewModel {
    return org.zennevex.compose.viewModel.SettingsViewModel()
}
/**
 * Runs at most once per Koin container because its binding uses single. The object returned here
 * is the one every later lookup of SplashViewModel receives.
 */
fun createSplashViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.SplashViewModel {
    return org.zennevex.compose.viewModel.SplashViewModel()
}
/**
 * TabViewModel is also bound with single, so Koin runs this on the first lookup only. Calling this
 * function directly instead of going through Koin gives a separate object, not the shared one.
 */
fun createTabViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.TabViewModel {
    return org.zennevex.compose.viewModel.TabViewModel()
}
/**
 * The only LoginViewModel Koin returns is the one built here on the first lookup. Later calls
 * reach this function only when it is invoked directly, not through the single binding.
 */
fun createLoginViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.LoginViewModel {
    return org.zennevex.compose.viewModel.LoginViewModel()
}
/**
 * Each RegisterViewModel lookup runs this again and gets a new object, because its binding is a
 * factory. Koin reuses no object between lookups.
 */
fun createRegisterViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.RegisterViewModel {
    return org.zennevex.compose.viewModel.RegisterViewModel()
}
fun createResetPasswordViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.ResetPasswordViewModel {
    return org.zennevex.compose.viewModel.ResetPasswordViewModel()
}
fun createForgotPasswordViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.ForgotPasswordViewModel {
    return org.zennevex.compose.viewModel.ForgotPasswordViewModel()
}
fun createChangeAccountViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.ChangeAccountViewModel {
    return org.zennevex.compose.viewModel.ChangeAccountViewModel()
}
fun createChangePasswordViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.ChangePasswordViewModel {
    return org.zennevex.compose.viewModel.ChangePasswordViewModel()
}
fun createAccountSecurityViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.AccountSecurityViewModel {
    return org.zennevex.compose.viewModel.AccountSecurityViewModel()
}
fun createCancelAccountViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CancelAccountViewModel {
    return org.zennevex.compose.viewModel.CancelAccountViewModel()
}
/**
 * The return type and constructor call use the full class name, the same class the import names.
 * This keeps this function and its binding agreed on the type Koin keys.
 */
fun createCertificationOtherAccountViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CertificationOtherAccountViewModel {
    return org.zennevex.compose.viewModel.CertificationOtherAccountViewModel()
}
fun createCertificationResultViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CertificationResultViewModel {
    return org.zennevex.compose.viewModel.CertificationResultViewModel()
}
fun createCertificationTipsViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CertificationTipsViewModel {
    return org.zennevex.compose.viewModel.CertificationTipsViewModel()
}
fun createCertificationViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CertificationViewModel {
    return org.zennevex.compose.viewModel.CertificationViewModel()
}
/**
 * This function is listed after the result, tips and main certification builders, though its
 * binding comes before theirs. The order of these functions has no effect, since Kotlin top-level
 * functions may be called before their declaration in the file.
 */
fun createCertificationConfigViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CertificationConfigViewModel {
    return org.zennevex.compose.viewModel.CertificationConfigViewModel()
}
fun createCertificationIDCardViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CertificationIDCardViewModel {
    return org.zennevex.compose.viewModel.CertificationIDCardViewModel()
}
fun createSzuQrCodeViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.SzuQrCodeViewModel {
    return org.zennevex.compose.viewModel.mooc.SzuQrCodeViewModel()
}
fun createDownloadingDetailViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.DownloadingDetailViewModel {
    return org.zennevex.compose.viewModel.DownloadingDetailViewModel()
}
fun createDownloadingViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.DownloadingViewModel {
    return org.zennevex.compose.viewModel.DownloadingViewModel()
}
/**
 * Builds the home certificate tab model. Its binding is single, so Koin calls this once and later
 * lookups return the stored object.
 */
fun createHomeCertificateViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel {
    return org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel()
}
fun createHomeDegreeViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel {
    return org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel()
}
fun createHomeRecommendViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel {
    return org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel()
}
/**
 * HomeViewModel is built fresh here on each lookup. Because the constructor takes no arguments,
 * this function hands it none of the single-bound objects around it.
 */
fun createHomeViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.HomeViewModel {
    return org.zennevex.compose.viewModel.home.HomeViewModel()
}
fun createMineViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.MineViewModel {
    return org.zennevex.compose.viewModel.home.MineViewModel()
}
fun createStudyViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.StudyViewModel {
    return org.zennevex.compose.viewModel.home.StudyViewModel()
}
fun createTaskViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.TaskViewModel {
    return org.zennevex.compose.viewModel.home.TaskViewModel()
}
fun createMessageListViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.notification.MessageListViewModel {
    return org.zennevex.compose.viewModel.home.notification.MessageListViewModel()
}
fun createNotificationCenterViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel {
    return org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel()
}
fun createAboutViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.AboutViewModel {
    return org.zennevex.compose.viewModel.AboutViewModel()
}
/**
 * Runs once per container under the single binding of HomeMoocViewModel, the last single-bound
 * type in the list.
 */
fun createHomeMoocViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel {
    return org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel()
}
fun createMoocSearchViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel {
    return org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel()
}
fun createCourseTopListViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel {
    return org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel()
}
fun createCreditCourseViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel {
    return org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel()
}
fun createEmailBindViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel {
    return org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel()
}
fun createFeedbackViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.FeedbackViewModel {
    return org.zennevex.compose.viewModel.FeedbackViewModel()
}
fun createIeltsIntroduceViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.ielts.IeltsIntroduceViewModel {
    return org.zennevex.compose.viewModel.home.ielts.IeltsIntroduceViewModel()
}
fun createStudyCertificateViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel {
    return org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel()
}
fun createStudyMoocViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel {
    return org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel()
}
/**
 * PloyvPlaybackViewModel sits in the mooc package, while PlaybackViewModel sits in viewModel. They
 * are different classes with separate factory bindings, so asking Koin for one never returns the
 * other.
 */
fun createPloyvPlaybackViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel {
    return org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel()
}
fun createStudyDegreeViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel {
    return org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel()
}

/**
 * Koin resolves this model by the home.mooc class named in its binding. As with the rest, the
 * scope is not used, so this object receives no dependencies from this function.
 */
fun createCommonWebviewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel {
    return org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel()
}
/**
 * Builds the answer sheet model for the exam flow. It is a factory, so it is a different object
 * from any question or review model built before it.
 */
fun createAnswerSheetViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel {
    return org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel()
}
fun createMoocExamQuestionViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel {
    return org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel()
}
fun createMoocExamReviewViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel {
    return org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel()
}
fun createMoocExamStartViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel {
    return org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel()
}
fun createMoocIndexViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.MoocIndexViewModel {
    return org.zennevex.compose.viewModel.mooc.MoocIndexViewModel()
}
fun createMoocCourseListViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel {
    return org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel()
}
fun createMoocAnnounceViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel {
    return org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel()
}
fun createMoocAassessViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel {
    return org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel()
}
fun createMoocDiscussViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel {
    return org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel()
}
fun createMoocMoreViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel {
    return org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel()
}
fun createMoocScoreViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel {
    return org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel()
}
fun createWithdrawCourseViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel {
    return org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel()
}
/**
 * If MoocLiveViewModel, or any class here, gains constructor parameters, they must be supplied in
 * its create function. Use scope.get() for a Koin-held dependency, or read caller-supplied values
 * from state. The binding lines above need no change, since they already forward both.
 */
fun createMoocLiveViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.MoocLiveViewModel {
    return org.zennevex.compose.viewModel.mooc.MoocLiveViewModel()
}
fun createNoteViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.NoteViewModel {
    return org.zennevex.compose.viewModel.mooc.NoteViewModel()
}
fun createNoteListViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.NoteListViewModel {
    return org.zennevex.compose.viewModel.mooc.NoteListViewModel()
}
fun createDiscussListViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.DiscussListViewModel {
    return org.zennevex.compose.viewModel.mooc.DiscussListViewModel()
}
fun createCalendarViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CalendarViewModel {
    return org.zennevex.compose.viewModel.CalendarViewModel()
}
/**
 * CourseDetailViewModel comes from the uooc package, separate from the mooc course models. A type
 * with the same simple name in another package would need a qualified name in both the import and
 * the binding.
 */
fun createCourseDetailViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.uooc.CourseDetailViewModel {
    return org.zennevex.compose.viewModel.uooc.CourseDetailViewModel()
}
/**
 * The six micro course builders from here down are all factories. The detail, start, exam, sheet
 * and result models each build their own object, and no state shared across the exam steps passes
 * through these functions.
 */
fun createMicroCourseDetailViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.microCourse.MicroCourseDetailViewModel {
    return org.zennevex.compose.viewModel.home.microCourse.MicroCourseDetailViewModel()
}
fun createMicroCourseExamResultViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamResultViewModel {
    return org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamResultViewModel()
}
fun createMicroCourseExamSheetViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheetViewModel {
    return org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheetViewModel()
}
fun createMicroCourseExamStartViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel {
    return org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel()
}
fun createMicroCourseExamViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel {
    return org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel()
}
fun createMicroCourseViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.microCourse.MicroCourseViewModel {
    return org.zennevex.compose.viewModel.home.microCourse.MicroCourseViewModel()
}
fun createDiscussNoteViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel {
    return org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel()
}
/**
 * Returns DocumentViewModel as declared in the viewModel package. The return type must equal or
 * extend the binding's type argument, or the lambda passing this result to factory would not
 * compile.
 */
fun createDocumentViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.DocumentViewModel {
    return org.zennevex.compose.viewModel.DocumentViewModel()
}
/**
 * Built from the ui package class rather than the viewModel package. The full name in the return
 * type and in the call must both point at that class.
 */
fun createAnimationDemoViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.ui.AnimationDemoViewModel {
    return org.zennevex.compose.ui.AnimationDemoViewModel()
}
fun createAnimationTestViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.ui.AnimationTestViewModel {
    return org.zennevex.compose.ui.AnimationTestViewModel()
}
fun createDownloadDetailViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.DownloadDetailViewModel {
    return org.zennevex.compose.viewModel.DownloadDetailViewModel()
}
fun createMoocPmDetailViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel {
    return org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel()
}
/**
 * The return type names MoocBridgeDiscussViewModel by its full mooc package path, which lets this
 * file compile without importing it.
 */
fun createMoocBridgeDiscussViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel {
    return org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel()
}
/**
 * Builds MoocMarqueeModel for a factory binding. Each request gets a separate instance, so two
 * callers resolving it do not see each other's state through Koin.
 */
fun createMoocMarqueeModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.MoocMarqueeModel {
    return org.zennevex.compose.viewModel.mooc.MoocMarqueeModel()
}
fun createMoocPmViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.mooc.MoocPmViewModel {
    return org.zennevex.compose.viewModel.mooc.MoocPmViewModel()
}
fun createFileSelectorViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.FileSelectorViewModel {
    return org.zennevex.compose.viewModel.FileSelectorViewModel()
}
/**
 * This is the last builder in the file. Like every other one here, it reads neither scope nor
 * state, so a Scope value is needed only to satisfy the signature, and state may be null.
 */
fun createGalleryViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.GalleryViewModel {
    return org.zennevex.compose.viewModel.GalleryViewModel()
}
