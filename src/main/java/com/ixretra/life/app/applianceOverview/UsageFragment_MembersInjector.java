/*
 * Fills UsageFragment's three injected use-case fields (usage report, billing report and pay
 * instructions) from Dagger providers. injectMembers calls get() once on each provider and passes
 * the result to a static setter that writes the field directly, which requires the fields to be
 * package-visible in this package. create is a static factory that does the same as the
 * constructor.
 */
package com.ixretra.life.app.applianceOverview;

import com.ixretra.life.domain.usecase.contenthub.PayInstructionsUseCase;
import com.ixretra.life.domain.usecase.user.GetBillingReport;
import com.ixretra.life.domain.usecase.user.GetUsageReport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsageFragment_MembersInjector implements MembersInjector<UsageFragment> {
  private final Provider<GetUsageReport> getUsageReportProvider;

  private final Provider<GetBillingReport> getBillingReportProvider;

  private final Provider<PayInstructionsUseCase> payInstructionsUseCaseProvider;

  public UsageFragment_MembersInjector(
      Provider<GetUsageReport> getUsageReportProvider,
      Provider<GetBillingReport> getBillingReportProvider,
      Provider<PayInstructionsUseCase> payInstructionsUseCaseProvider) {
    this.getUsageReportProvider = getUsageReportProvider;
    this.getBillingReportProvider = getBillingReportProvider;
    this.payInstructionsUseCaseProvider = payInstructionsUseCaseProvider;
  }

  public static MembersInjector<UsageFragment> create(
      Provider<GetUsageReport> getUsageReportProvider,
      Provider<GetBillingReport> getBillingReportProvider,
      Provider<PayInstructionsUseCase> payInstructionsUseCaseProvider) {
    return new UsageFragment_MembersInjector(
        getUsageReportProvider, getBillingReportProvider, payInstructionsUseCaseProvider);
  }

  @Override
  public void injectMembers(UsageFragment instance) {
    // The order of the three setters does not matter, since each writes a separate field and none
    // reads another.
    injectGetUsageReport(instance, getUsageReportProvider.get());
    injectGetBillingReport(instance, getBillingReportProvider.get());
    injectPayInstructionsUseCase(instance, payInstructionsUseCaseProvider.get());
  }

  /**
   * Like the other two setters, this can be called on its own to set a single field without any
   * provider.
   */
  public static void injectGetUsageReport(
      UsageFragment instance, GetUsageReport getUsageReport) {
    instance.getUsageReport = getUsageReport;
  }

  public static void injectGetBillingReport(
      UsageFragment instance, GetBillingReport getBillingReport) {
    instance.getBillingReport = getBillingReport;
  }

  public static void injectPayInstructionsUseCase(
      UsageFragment instance, PayInstructionsUseCase payInstructionsUseCase) {
    instance.payInstructionsUseCase = payInstructionsUseCase;
  }
}
