/*
 * Exercises a signed-in user's remote calls. setUp starts Backend with the Robolectric
 * application, then creates an account and signs in, keeping the token every request carries. Each
 * use case is created with new, given Backend.ADAPTERS through its members injector and run
 * through Backend.await, and the tests assert on the Result. The tests cover a favourite saved and
 * read back with its step values, feedback sent, and a cycle count saved and read. They also cover
 * a failing response code surfacing as the Result's error, and a push identity fetched before a
 * device is registered.
 */
package com.ixretra.life.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Example;
import com.ixretra.life.domain.model.Request.GetCycleCountRequest;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Request.SaveFavourite.SaveFavouriteRequest;
import com.ixretra.life.domain.model.Request.SaveFavourite.Values;
import com.ixretra.life.domain.model.Request.SendFeedbackRequest;
import com.ixretra.life.domain.model.Response.GetCycleCountResponse;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.usecase.SaveCycleCount;
import com.ixretra.life.domain.usecase.SaveCycleCount_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetCycleCount_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetFavourites_MembersInjector;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase_MembersInjector;
import com.ixretra.life.domain.usecase.user.SendFeedback;
import com.ixretra.life.domain.usecase.user.SendFeedback_MembersInjector;
import com.ixretra.life.domain.usecase.user.pushnotification.GetUserIdentityUserCase;
import com.ixretra.life.domain.usecase.user.pushnotification.GetUserIdentityUserCase_MembersInjector;
import com.ixretra.life.domain.usecase.user.pushnotification.SaveUserDeviceUseCase;
import com.ixretra.life.domain.usecase.user.pushnotification.SaveUserDeviceUseCase_MembersInjector;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A signed-in user's data through the real repositories and the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserDataBackendTest {

    /**
     * Set anew by setUp before every test and carried by each request.
     */
    private String token;

    @Before
    public void setUp() {
        Backend.start(RuntimeEnvironment.getApplication());
        // Whatever createAccount returns goes straight to signIn with the same password it was
        // created with.
        token = Backend.signIn(Backend.createAccount("Secret#123"), "Secret#123");
    }

    @Test
    public void favouriteSavedForAnApplianceIsReadBackWithItsSteps() {
        ComponentDetails spin = new ComponentDetails();
        spin.setName("AnalogSpinSpeed");
        spin.setStepBaseValue("1200");
        Map<String, ComponentDetails> steps = new HashMap<>();
        // The map key repeats the component's name, and the read-back looks the step up by this
        // same key.
        steps.put("AnalogSpinSpeed", spin);
        ConnectedAppFavourites favourite = new ConnectedAppFavourites();
        favourite.setId(42L);
        favourite.setCustomName("Sunday whites");
        favourite.setSteps(steps);
        Values values = new Values();
        values.setConnectedAppFavouritesList(Collections.singletonList(favourite));
        SaveFavouriteRequest request = new SaveFavouriteRequest();
        request.setToken(token);
        request.setKey("connectedAppFavorites");
        request.setValues(values);
        request.setOperation("add");
        // The read below passes the same first string to GetFavourites.
        request.setCheckParams(Arrays.asList("SN_91600001", "1700000000000"));
        SaveFavouriteUseCase save = new SaveFavouriteUseCase();
        SaveFavouriteUseCase_MembersInjector.injectSetUserRepository(save, Backend.ADAPTERS);
        Result<SendFeedbackResponse> saved = Backend.await(save.create(SaveFavouriteUseCase.Input.initialize(request)));
        // Success here is the response body's own flag, not Result.isSuccessful. A Result with
        // null data would make this line throw NullPointerException instead of failing the
        // assertion.
        assertTrue(saved.getData().isSuccess());

        GetFavourites get = new GetFavourites();
        GetFavourites_MembersInjector.injectSetUserRepository(get, Backend.ADAPTERS);
        Result<Example> read = Backend.await(get.create(GetFavourites.Input.GetFavouritesRequest(token, "SN_91600001")));
        // Only the first favourite is checked, so the one saved above must come back first.
        ConnectedAppFavourites back = read.getData().getConnectedAppFavourites().get(0);
        assertEquals("Sunday whites", back.getCustomName());
        // The step value goes in and must come back as the same string, "1200".
        assertEquals("1200", back.getSteps().get("AnalogSpinSpeed").getStepBaseValue());
    }

    @Test
    public void feedbackIsTakenAndACycleCountSavedIsReadBack() {
        SendFeedbackRequest feedback = new SendFeedbackRequest();
        feedback.setToken(token);
        feedback.setTitle("Washer");
        feedback.setDescription("Quiet and quick");
        // The rating is sent as the string "5", not as a number.
        feedback.setStar("5");
        SendFeedback send = new SendFeedback();
        SendFeedback_MembersInjector.injectSetUserRepository(send, Backend.ADAPTERS);
        assertTrue(Backend.await(send.create(SendFeedback.Input.initialize(feedback))).getData().isSuccess());

        GetCycleCountRequest count = new GetCycleCountRequest();
        count.setToken(token);
        count.setSrNo("91600001");
        // The same request object, still holding 7, is reused for the read, but the assertion
        // checks the response's total, not the request's field.
        count.setCycleCount(7);
        SaveCycleCount save = new SaveCycleCount();
        SaveCycleCount_MembersInjector.injectSetUserRepository(save, Backend.ADAPTERS);
        assertTrue(Backend.await(save.create(SaveCycleCount.Input.initialize(count))).isSuccessful());
        GetCycleCount get = new GetCycleCount();
        GetCycleCount_MembersInjector.injectSetUserRepository(get, Backend.ADAPTERS);
        Result<GetCycleCountResponse> read = Backend.await(get.create(GetCycleCount.Input.initialize(count)));
        assertEquals(7, read.getData().getTotalCycleCount());
    }

    @Test
    public void aResponseCodeOtherThan0000IsAFailureCarryingTheCode() {
        GetCycleCountRequest count = new GetCycleCountRequest();
        // A token that signIn never issued, with no cycle count set, must make the call fail.
        count.setToken("stale-token");
        count.setSrNo("91600001");
        GetCycleCount get = new GetCycleCount();
        GetCycleCount_MembersInjector.injectSetUserRepository(get, Backend.ADAPTERS);
        Result<GetCycleCountResponse> read = Backend.await(get.create(GetCycleCount.Input.initialize(count)));
        assertFalse(read.isSuccessful());
        // The failing Result carries the response's code as its error code, here "0002".
        assertEquals("0002", read.getError().getCode());
    }

    @Test
    public void pushIdentityIsIssuedAndTheDeviceRegistered() throws Exception {
        GetUserIdentityUserCase identity = new GetUserIdentityUserCase();
        GetUserIdentityUserCase_MembersInjector.injectSetUserRepository(identity, Backend.ADAPTERS);
        // The identity use case is run with a null input.
        Result<JSONObject> ids = Backend.await(identity.create(null));
        // The Result itself is the assertion message, so a failure shows what came back.
        assertTrue(String.valueOf(ids), ids.isSuccessful());
        assertFalse(ids.getData().getString("appGuid").isEmpty());
        // getString throws JSONException when a key is absent, which is why the test declares
        // throws Exception; both values must also be non-empty.
        assertFalse(ids.getData().getString("clientSecret").isEmpty());

        SaveUserDeviceUseCase device = new SaveUserDeviceUseCase();
        SaveUserDeviceUseCase_MembersInjector.injectSetUserRepository(device, Backend.ADAPTERS);
        // The deviceId is the same value DeviceHost.prepare writes as ANDROID_ID.
        assertTrue(Backend.await(device.create(new JSONObject().put("deviceId", "robolectric0001")
                .put("countryCode", "AU"))).isSuccessful());
    }
}
