/*
 * Drives the care advisor through its three use cases in the order the screens call them. The
 * options call gives the first step path, and each selection call returns categories whose items
 * carry the next path. The selection-based call turns the last chosen path into per-appliance
 * cycles and machine commands. Every use case gets the same repository through its generated
 * members injector before create is called, and every request carries the same appliance string,
 * language and brand. await pumps the Robolectric main looper while waiting, so results delivered
 * through main-thread callbacks still reach the test.
 */
package com.ixretra.life.app.careAdvisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.CareAdvisorRequest;
import com.ixretra.life.domain.model.Response.CareAdvisorCategories;
import com.ixretra.life.domain.model.Response.CareAdvisorCycles;
import com.ixretra.life.domain.model.Response.CareAdvisorOptionsResponse;
import com.ixretra.life.domain.model.Response.CareAdvisorResponse;
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedOptionsResult;
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedResponse;
import com.ixretra.life.domain.model.Response.CareAdvisorSettingsBasedResponse;
import com.ixretra.life.domain.model.Response.CareAdvisormachineCommands;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections_MembersInjector;
import com.ixretra.life.testing.DeviceHost;
import com.worklight.androidgap.api.WL;
import com.worklight.wlclient.api.WLClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The care advisor's steps through the app's use cases and the backend stand-in: each option
 * carries the step the next request asks for, and the final answer is one recommendation per
 * appliance passed on (the screens send exactly these requests).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CareAdvisorStepsTest {

    /**
     * Appliance string sent with every request; the final advice reports it back as PNC 914550601
     * with ELE 00, which the first test checks.
     */
    private static final String WASHER = "%22914550601,00%22,";

    /**
     * One repository instance is shared by every use case in a test, each receiving it through
     * injectSetUserRepository before create is called on it.
     */
    private final MFPAdapterRepository adapters = new MFPAdapterRepository();

    @Before
    public void setUp() {
        // The device host and both Worklight client singletons are set up against the Robolectric
        // application before each test, ahead of any adapter call the use cases make.
        DeviceHost.prepare(RuntimeEnvironment.getApplication());
        WLClient.createInstance(RuntimeEnvironment.getApplication());
        WL.createInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void advisorChoicesLeadStepByStepToTheWashersProgramme() {
        GetCareAdvisorOptions options = new GetCareAdvisorOptions();
        GetCareAdvisorOptions_MembersInjector.injectSetUserRepository(options, adapters);
        // With an empty path the options call returns the advisor flows; the first flow's next
        // step is the path of the garment selection.
        CareAdvisorResponse flows = await(options.create(GetCareAdvisorOptions.Input.initialize(request(WASHER, "")))).getData();
        String advisor = flows.getCareAdvisorOptionsResponse().get(0).getNextStep();

        CareAdvisorSelectedResponse garments = select(advisor);
        // Each step is a fresh selection call whose path is the chosen item's next step, so
        // T-shirt leads to the colour step and Dark colours to the soil-level step.
        CareAdvisorSelectedResponse colours = select(item(garments, "T-shirt").getNextStep());
        assertEquals("stlColour", colours.getData().getCode());
        CareAdvisorSelectedResponse soils = select(item(colours, "Dark colours").getNextStep());
        assertEquals("stlSoliLevel", soils.getData().getCode());

        GetCareAdvisorSelectionBasedOptions based = new GetCareAdvisorSelectionBasedOptions();
        GetCareAdvisorSelectionBasedOptions_MembersInjector.injectSetUserRepository(based, adapters);
        // The path after Heavily soiled goes to the selection-based use case, whose answer holds
        // results per appliance instead of further categories.
        CareAdvisorSettingsBasedResponse advice = await(based.create(GetCareAdvisorSelectionBasedOptions.Input
                .initialize(request(WASHER, item(soils, "Heavily soiled").getNextStep())))).getData();

        // Only the first result, cycle and command are checked, as the request names a single
        // appliance.
        CareAdvisorSelectedOptionsResult washer = advice.getResult().get(0);
        assertEquals("914550601", washer.getPnc());
        assertEquals("00", washer.getEle());
        CareAdvisorCycles cycle = washer.getCycles().get(0);
        CareAdvisormachineCommands command = cycle.getMachineCommands().get(0);
        // Dark colours keep even a heavily soiled cotton wash at 30 degrees.
        assertEquals("ProgramUID=1;AnalogTemperature=30;AnalogSpinSpeed=1200;Stain=1;PreWashPhase=1", command.getContent());
        assertEquals("WM1", command.getModule());
        assertEquals("UserSelections", command.getHACLName());
        assertTrue(cycle.getSuggestions().contains("Turn dark garments inside out to keep their colour."));
    }

    @Test
    public void anUnknownStepIsAFailureCarryingTheCode() {
        GetCareAdvisorSelections selections = new GetCareAdvisorSelections();
        GetCareAdvisorSelections_MembersInjector.injectSetUserRepository(selections, adapters);
        // An unknown path still emits a Result rather than an observable error: await asserts no
        // errors, and the Result then carries failure, code 1002 and no data.
        Result<CareAdvisorSelectedResponse> answer = await(selections.create(
                GetCareAdvisorSelections.Input.initialize(request(WASHER, "advisor/garNothing"))));
        assertTrue(!answer.isSuccessful());
        assertEquals("1002", answer.getError().getCode());
        assertNull(answer.getData());
    }

    /**
     * Runs one selection step with its own use case and fails the test, printing the Result, when
     * the step is unsuccessful, so a broken path shows at the step where the chain stopped.
     */
    private CareAdvisorSelectedResponse select(String path) {
        GetCareAdvisorSelections selections = new GetCareAdvisorSelections();
        GetCareAdvisorSelections_MembersInjector.injectSetUserRepository(selections, adapters);
        Result<CareAdvisorSelectedResponse> answer = await(selections.create(
                GetCareAdvisorSelections.Input.initialize(request(WASHER, path))));
        assertTrue(String.valueOf(answer), answer.isSuccessful());
        return answer.getData();
    }

    /**
     * Searches every category of a step for the first item whose name matches exactly; throwing
     * AssertionError when none does makes a renamed option fail with its name instead of a null
     * later on.
     */
    private static CareAdvisorOptionsResponse item(CareAdvisorSelectedResponse step, String name) {
        for (CareAdvisorCategories category : step.getData().getCategories()) {
            for (CareAdvisorOptionsResponse item : category.getItems()) {
                if (name.equals(item.getName())) {
                    return item;
                }
            }
        }
        throw new AssertionError("no option " + name);
    }

    /**
     * Builds the request shared by all calls; only the path changes between steps, and it is empty
     * for the first options call.
     */
    private static CareAdvisorRequest request(String appliances, String path) {
        CareAdvisorRequest request = new CareAdvisorRequest();
        request.setAppliances(appliances);
        request.setLanguageCode("en-GB");
        request.setPath(path);
        request.setBrand("elux");
        return request;
    }

    private static <T> Result<T> await(Observable<Result<T>> results) {
        TestObserver<Result<T>> observer = results.test();
        long end = System.currentTimeMillis() + 30000;
        // Each round idles the main looper so posted callbacks run, then waits up to 20 ms; the
        // loop stops on the first value, the first error, or after 30 seconds.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        List<Result<T>> values = observer.values();
        // Reaching here with no value means the 30 seconds ran out; only the first emitted Result
        // is returned.
        if (values.isEmpty()) {
            throw new AssertionError("no result within 30 s");
        }
        return values.get(0);
    }
}
