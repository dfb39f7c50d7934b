/*
 * Exercises the local profile collection end to end. setUp starts Backend and opens the "userData"
 * collection with two string search fields. Each use case is built with new, pointed at
 * Backend.STORE through its generated members injector, and its create call is handed to
 * Backend.await. A saved profile must load back, and an update must replace what loads. With no
 * profile stored, loading fails, updating an unknown id yields false, and the content lookup
 * succeeds with null data.
 */
package com.ixretra.life.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore_MembersInjector;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile_MembersInjector;
import com.worklight.jsonstore.database.SearchFieldType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/** The local profile in JSONStore through the real repository and the store stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JSONStoreBackendTest {

    /**
     * Set in setUp before each test and shared by the load and update helpers, which need it to
     * build their inputs.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Backend.start(context);
        HashMap<String, SearchFieldType> fields = new HashMap<>();
        // The "localUserData" field is also the key the content lookup searches in the
        // missing-document test.
        fields.put("localUserData", SearchFieldType.STRING);
        fields.put("data", SearchFieldType.STRING);
        InitializeJSONStore open = new InitializeJSONStore();
        InitializeJSONStore_MembersInjector.injectSetJSONStoreRepository(open, Backend.STORE);
        // getData is the Boolean the initializer reports, so setUp fails here, before any test
        // body runs, if the collection cannot be opened.
        assertTrue(Backend.await(open.create(InitializeJSONStore.Input.initialize(context, fields, "userData"))).getData());
    }

    private Result<UserModel> load() {
        LoadUserProfile load = new LoadUserProfile();
        LoadUserProfile_MembersInjector.injectSetJSONStoreRepository(load, Backend.STORE);
        return Backend.await(load.create(LoadUserProfile.Input.initialize(context)));
    }

    private Result<Boolean> update(UserModel user) {
        UpdateUserProfile update = new UpdateUserProfile();
        UpdateUserProfile_MembersInjector.injectSetJSONStoreRepository(update, Backend.STORE);
        return Backend.await(update.create(UpdateUserProfile.Input.initialize(context, user)));
    }

    @Test
    public void savedProfileIsLoadedAndUpdatedInPlace() {
        UserModel user = new UserModel();
        user.getUserDetails().setFirstName("Ada");
        SaveUserProfile save = new SaveUserProfile();
        SaveUserProfile_MembersInjector.injectSetJSONStoreRepository(save, Backend.STORE);
        assertTrue(Backend.await(save.create(SaveUserProfile.Input.initialize(context, user))).isSuccessful());
        assertEquals("Ada", load().getData().getUserDetails().getFirstName());

        // The same UserModel is changed and passed to update, so the second load reading "Grace"
        // shows that what loads now follows the update.
        user.getUserDetails().setFirstName("Grace");
        assertTrue(update(user).isSuccessful());
        assertEquals("Grace", load().getData().getUserDetails().getFirstName());
    }

    @Test
    public void aMissingDocumentIsAFailureOrNoData() throws Exception {
        // No save has run in this test, so the load Result must not be successful.
        assertFalse(load().isSuccessful());

        // Calls the repository directly with a document shaped as an id plus a json wrapper. Id 99
        // matches nothing stored, so blockingFirst, which waits for the first emitted value, must
        // yield false.
        JSONObject missing = new JSONObject().put("_id", 99).put("json", new JSONObject().put("data", "{}"));
        assertFalse(Backend.STORE.update("userData", missing, context).blockingFirst());

        GetContentHubData content = new GetContentHubData();
        GetContentHubData_MembersInjector.injectSetJSONStoreRepository(content, Backend.STORE);
        Result<String> none = Backend.await(content.create(GetContentHubData.Input.init(context, "localUserData", "userData")));
        // No matching document counts as success with null data, unlike the failed load above.
        assertTrue(none.isSuccessful());
        assertNull(none.getData());
    }
}
