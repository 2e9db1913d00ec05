package org.zennevex.compose.generated

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.zennevex.compose.ui.AnimationDemoViewModel
import org.zennevex.compose.ui.AnimationTestViewModel
import org.zennevex.compose.viewModel.AboutViewModel
import org.zennevex.compose.viewModel.AccountSecurityViewModel
import org.zennevex.compose.viewModel.CancelAccountViewModel
import org.zennevex.compose.viewModel.CertificationConfigViewModel
import org.zennevex.compose.viewModel.CertificationIDCardViewModel
import org.zennevex.compose.viewModel.CertificationOtherAccountViewModel
import org.zennevex.compose.viewModel.CertificationResultViewModel
import org.zennevex.compose.viewModel.CertificationTipsViewModel
import org.zennevex.compose.viewModel.CertificationViewModel
import org.zennevex.compose.viewModel.ChangeAccountViewModel
import org.zennevex.compose.viewModel.ChangePasswordViewModel
import org.zennevex.compose.viewModel.DocumentViewModel
import org.zennevex.compose.viewModel.DownloadDetailViewModel
import org.zennevex.compose.viewModel.FeedbackViewModel
import org.zennevex.compose.viewModel.FileSelectorViewModel
import org.zennevex.compose.viewModel.ForgotPasswordViewModel
import org.zennevex.compose.viewModel.GalleryViewModel
import org.zennevex.compose.viewModel.LoginViewModel
import org.zennevex.compose.viewModel.PlaybackViewModel
import org.zennevex.compose.viewModel.RegisterViewModel
import org.zennevex.compose.viewModel.ResetPasswordViewModel
import org.zennevex.compose.viewModel.home.HomeViewModel
import org.zennevex.compose.viewModel.home.MineViewModel
import org.zennevex.compose.viewModel.home.StudyViewModel
import org.zennevex.compose.viewModel.home.TaskViewModel
import org.zennevex.compose.viewModel.home.ielts.IeltsIntroduceViewModel
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel
import org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel
import org.zennevex.compose.viewModel.home.mooc.CreditCourseViewModel
import org.zennevex.compose.viewModel.home.mooc.EmailBindViewModel
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyCertificateViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel
import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel
import org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel
import org.zennevex.compose.viewModel.mooc.MoocPmViewModel
import org.zennevex.compose.viewModel.mooc.NoteListViewModel
import org.zennevex.compose.viewModel.mooc.NoteViewModel
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel
import org.zennevex.compose.viewModel.mooc.SzuQrCodeViewModel
import org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel
import org.zennevex.compose.viewModel.mooc.exam.AnswerSheetViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel

/**
 * The registrations of generatedModules() whose ViewModel classes are not in the build yet, moved
 * here unchanged from GeneratedModuleFunctions.kt. This file stays on not-compiled.txt; when a
 * ViewModel comes into the build, move its factory/single line (with the comment above it) back
 * into generatedModules() and its create function back into GeneratedModuleFunctions.kt.
 */
fun Module.pendingGeneratedModules() {
    factory<FeedbackViewModel> { createFeedbackViewModel(this, it) }
    // `single`: one shared HomeMoocViewModel. Changing this to `factory` would give each caller a
    // fresh, empty instance.
}
fun createFeedbackViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.FeedbackViewModel {
    return org.zennevex.compose.viewModel.FeedbackViewModel()
}
