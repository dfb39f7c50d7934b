/*
 * Fills PurifierControlFragment's purifierContentUseCase field through Dagger's MembersInjector
 * interface. injectMembers gets one value from the provider per call and assigns it through the
 * static helper, which can also be called directly with a ready value.
 */
package com.ixretra.life.app.applianceOverview.purifier;

import com.ixretra.life.domain.usecase.contenthub.PurifierContentUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurifierControlFragment_MembersInjector
        implements MembersInjector<PurifierControlFragment> {
    private final Provider<PurifierContentUseCase> purifierContentUseCaseProvider;

    public PurifierControlFragment_MembersInjector(
            Provider<PurifierContentUseCase> purifierContentUseCaseProvider) {
        this.purifierContentUseCaseProvider = purifierContentUseCaseProvider;
    }

    public static MembersInjector<PurifierControlFragment> create(
            Provider<PurifierContentUseCase> purifierContentUseCaseProvider) {
        return new PurifierControlFragment_MembersInjector(purifierContentUseCaseProvider);
    }

    @Override
    public void injectMembers(PurifierControlFragment instance) {
        injectPurifierContentUseCase(instance, purifierContentUseCaseProvider.get());
    }

    public static void injectPurifierContentUseCase(
            PurifierControlFragment instance, PurifierContentUseCase purifierContentUseCase) {
        // The field is written directly, so it must stay visible to this package, and it is
        // overwritten on every injection.
        instance.purifierContentUseCase = purifierContentUseCase;
    }
}
