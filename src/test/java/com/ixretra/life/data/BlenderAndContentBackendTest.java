/*
 * Runs the blender account flow and the content-hub call against the backend. A signed-in session
 * authenticates a blender user, and that user registers an appliance, lists it and sends it a
 * preset. Each step passes a token from the previous response. Service cards are fetched without
 * an account and parsed from the raw body with Gson.
 */
package com.ixretra.life.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Request.AuthenticateDeltaUserRequest;
import com.ixretra.life.domain.model.Request.GetDeltaAppliancesRequest;
import com.ixretra.life.domain.model.Request.RegisterDeltaApplianceRequest;
import com.ixretra.life.domain.model.Request.SendDeltaCommandRequest;
import com.ixretra.life.domain.model.Response.RegisterDeltaApplianceResponse;
import com.ixretra.life.domain.model.Response.RegisterDeltaUserResponse;
import com.ixretra.life.domain.model.Response.SendDeltaCommandResponse;
import com.ixretra.life.domain.usecase.contenthub.ServiceCardUseCase;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances_MembersInjector;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance_MembersInjector;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser_MembersInjector;
import com.ixretra.life.domain.usecase.user.SendDeltaCommand;
import com.ixretra.life.domain.usecase.user.SendDeltaCommand_MembersInjector;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.ResponseBody;

/** The blender account and the content hub through the real repositories and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BlenderAndContentBackendTest {

    @Before
    public void setUp() {
        // Resets the clients and service state for each test, as in AccountBackendTest.
        Backend.start(RuntimeEnvironment.getApplication());
    }

    /**
     * Authenticates the blender user for an app session with the given blender password through
     * RegisterDeltaUser; the result carries either a token or an error message.
     */
    private Result<RegisterDeltaUserResponse> authenticate(String session, String password) {
        AuthenticateDeltaUserRequest request = new AuthenticateDeltaUserRequest();
        request.setToken(session);
        request.setPassword(password);
        RegisterDeltaUser register = new RegisterDeltaUser();
        RegisterDeltaUser_MembersInjector.injectSetUserRepository(register, Backend.ADAPTERS);
        return Backend.await(register.create(request));
    }

    @Test
    public void blenderAccountRegistersAnApplianceThatThenRunsAPreset() throws Exception {
        // A fresh account, signed in, gives the app session token that every blender call below
        // depends on.
        String session = Backend.signIn(Backend.createAccount("Secret#123"), "Secret#123");
        String blender = authenticate(session, "Blend#1").getData().getToken();
        assertFalse(blender.isEmpty());
        // A wrong blender password is expected in the response data as an error message, so it is
        // read from getData rather than checked as a failed Result.
        assertEquals("invalid_username_or_password", authenticate(session, "Blend#2").getData().getErrorMessage());

        RegisterDeltaApplianceRequest appliance = new RegisterDeltaApplianceRequest();
        // Every blender request carries the blender token, not the app session token.
        appliance.setToken(blender);
        appliance.setApplianceName("Kitchen blender");
        appliance.setAppliancePasswordHash("a1b2c3");
        appliance.setPncId("950000001");
        RegisterDeltaAppliance registerAppliance = new RegisterDeltaAppliance();
        RegisterDeltaAppliance_MembersInjector.injectSetUserRepository(registerAppliance, Backend.ADAPTERS);
        Result<RegisterDeltaApplianceResponse> registered = Backend.await(registerAppliance.create(appliance));
        // A non-empty hash is taken as proof of registration.
        assertFalse(registered.getData().getHash().isEmpty());

        GetDeltaAppliancesRequest list = new GetDeltaAppliancesRequest();
        list.setToken(blender);
        GetDeltaAppliances get = new GetDeltaAppliances();
        GetDeltaAppliances_MembersInjector.injectSetUserRepository(get, Backend.ADAPTERS);
        JSONObject appliances = Backend.await(get.create(list)).getData();
        // The new appliance is expected first in applianceResponseSchema, identified by the pnc it
        // was registered with.
        assertEquals("950000001", appliances.getJSONArray("applianceResponseSchema").getJSONObject(0)
                .getJSONObject("applianceData").getString("pncId"));

        SendDeltaCommandRequest command = new SendDeltaCommandRequest();
        command.setToken(blender);
        // The command targets the appliance by that same pnc.
        command.setAppliance("950000001");
        command.setId("smoothie");
        SendDeltaCommand send = new SendDeltaCommand();
        SendDeltaCommand_MembersInjector.injectSetUserRepository(send, Backend.ADAPTERS);
        Result<SendDeltaCommandResponse> sent = Backend.await(send.create(command));
        // The smoothie preset is expected to report four steps in total, as a string.
        assertEquals("4", sent.getData().getSeqTotalSteps());
    }

    @Test
    public void serviceCardsComeFromTheContentHubAsContentHubResults() throws Exception {
        // Uses awaitValue, not await, since this use case emits a raw ResponseBody rather than a
        // Result; the first two arguments match the language and region createAccount uses.
        ResponseBody body = Backend.awaitValue(new ServiceCardUseCase().getServiceCard("en", "au", "Ixretra"));
        // A response body can be read only once, so it is parsed straight into the content-hub
        // response.
        CmsContentHubResponse cards = new Gson().fromJson(body.string(), CmsContentHubResponse.class);
        assertTrue(cards.getResults().size() > 0);
        assertEquals("Register your warranty", cards.getResults().get(0).getTitle());
    }
}
