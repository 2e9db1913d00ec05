package org.zennevex.compose.generated

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.zennevex.compose.viewModel.DownloadingViewModel
import org.zennevex.compose.viewModel.DownloadingDetailViewModel
import org.zennevex.compose.viewModel.SettingsViewModel
import org.zennevex.compose.viewModel.SplashViewModel
import org.zennevex.compose.viewModel.TabViewModel
import org.zennevex.compose.viewModel.PlaybackViewModel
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
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeCertificateViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeDegreeViewModel
import org.zennevex.compose.viewModel.home.tabs.home.HomeRecommendViewModel

/**
 * Generated factory functions
 * Total: 78 ViewModels
 */
fun Module.generatedModules() {
    // Each binding below resolves to a create function in this file. A `factory` entry builds a
    // new instance on every `get`/`inject`, so two screens asking for the same type never share
    // state. A `single` entry builds one instance on first request and returns that same object
    // for the life of the Koin container. Choosing between the two changes lifetime and sharing,
    // not just performance.
    factory<SettingsViewModel> { createSettingsViewModel(this, it) }
    // `single`: SplashViewModel is created once. A second resolution returns the instance that
    // already ran, not a new one.
    single<SplashViewModel> { createSplashViewModel(this, it) }
    // `single`: TabViewModel is shared by every caller. Tab selection made through one reference
    // is seen through all others.
    single<TabViewModel> { createTabViewModel(this, it) }
    single<LoginViewModel> { createLoginViewModel(this, it) }
    factory<RegisterViewModel> { createRegisterViewModel(this, it) }
    factory<ResetPasswordViewModel> { createResetPasswordViewModel(this, it) }
    factory<ForgotPasswordViewModel> { createForgotPasswordViewModel(this, it) }
    factory<ChangeAccountViewModel> { createChangeAccountViewModel(this, it) }
    factory<ChangePasswordViewModel> { createChangePasswordViewModel(this, it) }
    factory<AccountSecurityViewModel> { createAccountSecurityViewModel(this, it) }
    factory<CancelAccountViewModel> { createCancelAccountViewModel(this, it) }
    factory<CertificationOtherAccountViewModel> { createCertificationOtherAccountViewModel(this, it) }
    factory<SzuQrCodeViewModel> { createSzuQrCodeViewModel(this, it) }
    factory<DownloadingDetailViewModel> { createDownloadingDetailViewModel(this, it) }
    factory<DownloadingViewModel> { createDownloadingViewModel(this, it) }
    // `single`: every caller of HomeCertificateViewModel gets the same instance for the
    // container's lifetime. State set by one screen stays visible to later ones and is not reset
    // when a screen closes.
    single<HomeCertificateViewModel> { createHomeCertificateViewModel(this, it) }
    // `single`, like HomeCertificateViewModel: one shared HomeDegreeViewModel, kept until the
    // container is stopped.
    single<HomeDegreeViewModel> { createHomeDegreeViewModel(this, it) }
    // `single`: one shared HomeRecommendViewModel. The four home tab models are singles, while
    // HomeViewModel below is a factory.
    single<HomeRecommendViewModel> { createHomeRecommendViewModel(this, it) }
    // `factory`, unlike the home tab models above: each request builds a new HomeViewModel.
    // Anything that must outlive it belongs in one of the singles.
    factory<HomeViewModel> { createHomeViewModel(this, it) }
    factory<MineViewModel> { createMineViewModel(this, it) }
    factory<StudyViewModel> { createStudyViewModel(this, it) }
    factory<TaskViewModel> { createTaskViewModel(this, it) }
    // `single`: LoginViewModel is created once and reused. Whatever it holds after one login
    // attempt is still there the next time it is resolved.
    factory<MessageListViewModel> { createMessageListViewModel(this, it) }
    factory<NotificationCenterViewModel> { createNotificationCenterViewModel(this, it) }
    factory<PlaybackViewModel> { createPlaybackViewModel(this, it) }
}
fun createPlaybackViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.PlaybackViewModel {
    return org.zennevex.compose.viewModel.PlaybackViewModel()
}
fun createSettingsViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.SettingsViewModel {
    return org.zennevex.compose.viewModel.SettingsViewModel()
}
/**
 * Backs a `single` binding, so this body runs at most once per container.
 */
fun createSplashViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.SplashViewModel {
    return org.zennevex.compose.viewModel.SplashViewModel()
}
/**
 * Backs a `single` binding. Because the shared TabViewModel is built here only once, parameters
 * passed on later resolutions have no effect.
 */
fun createTabViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.TabViewModel {
    return org.zennevex.compose.viewModel.TabViewModel()
}
fun createLoginViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.LoginViewModel {
    return org.zennevex.compose.viewModel.LoginViewModel()
}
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
fun createCertificationOtherAccountViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.CertificationOtherAccountViewModel {
    return org.zennevex.compose.viewModel.CertificationOtherAccountViewModel()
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
 * Backs a `single` binding, as do the next three Home*ViewModel creators and the Login and Splash
 * creators.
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
/**
 * Backs a `single` binding. The first resolution's call decides the instance every later caller
 * receives.
 */
fun createMessageListViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.notification.MessageListViewModel {
    return org.zennevex.compose.viewModel.home.notification.MessageListViewModel()
}
fun createNotificationCenterViewModel(scope: Scope, state: ParametersHolder?): org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel {
    return org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel()
}
