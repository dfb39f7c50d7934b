/*
 * Dagger MembersInjector for ResetPasswordOTPActivity. It sets two fields, the OTP request use
 * case and the OTP password-reset use case, each from its own Provider. Unlike the other injectors
 * in this package, it sets no fields through BaseActivity_MembersInjector.
 */
package com.ixretra.life.app.ForgotPassword;

import com.ixretra.life.domain.usecase.user.RequestOtp;
import com.ixretra.life.domain.usecase.user.ResetPasswordWithOtp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:LineLength")
public final class ResetPasswordOTPActivity_MembersInjector
        implements MembersInjector<ResetPasswordOTPActivity> {
    private final Provider<RequestOtp> requestOtpServiceProvider;

    private final Provider<ResetPasswordWithOtp> resetPasswordWithOtpProvider;

    public ResetPasswordOTPActivity_MembersInjector(
            Provider<RequestOtp> requestOtpServiceProvider, Provider<ResetPasswordWithOtp> resetPasswordWithOtpProvider) {
        this.requestOtpServiceProvider = requestOtpServiceProvider;
        this.resetPasswordWithOtpProvider = resetPasswordWithOtpProvider;
    }

    /**
     * Static factory that only wraps the two Providers; nothing is fetched until injectMembers
     * runs.
     */
    public static MembersInjector<ResetPasswordOTPActivity> create(
            Provider<RequestOtp> requestOtpServiceProvider, Provider<ResetPasswordWithOtp> resetPasswordWithOtpProvider) {
        return new ResetPasswordOTPActivity_MembersInjector(
                requestOtpServiceProvider, resetPasswordWithOtpProvider);
    }

    /**
     * Each injection calls get once on both Providers, in this order.
     */
    @Override
    public void injectMembers(ResetPasswordOTPActivity instance) {
        injectRequestOtpService(instance, requestOtpServiceProvider.get());
        injectResetPasswordWithOtp(instance, resetPasswordWithOtpProvider.get());
    }

    /**
     * Assigns the activity field directly, so the field must be visible within this package; a
     * null argument is stored unchanged.
     */
    public static void injectRequestOtpService(ResetPasswordOTPActivity instance,
                                               RequestOtp requestOtpService) {
        instance.requestOtpService = requestOtpService;
    }

    public static void injectResetPasswordWithOtp(ResetPasswordOTPActivity instance,
                                                  ResetPasswordWithOtp resetPasswordWithOtp) {
        instance.resetPasswordWithOtp = resetPasswordWithOtp;
    }
}
