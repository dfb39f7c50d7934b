package com.ixretra.ecp.client.sdk.api.mock;

import android.content.Context;

import com.ixretra.ecp.client.sdk.api.GsonConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import retrofit2.mock.BehaviorDelegate;

/**
 * Base of the offline services: answers come from JSON files in the app's assets
 * ({@value #ASSET_FOLDER}/), through a delegate that adds the mock network's delay and failures.
 */
public abstract class EcpBaseMockService<T> {
    static final String ASSET_FOLDER = "ecp_mock";

    protected final BehaviorDelegate<T> mDelegate;
    private final Context mContext;

    protected EcpBaseMockService(Context context, BehaviorDelegate<T> delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
    }

    /** Reads {@code file} from the mock data folder as {@code type}. */
    protected <R> R fromJson(String file, Class<R> type) {
        try (InputStream in = mContext.getAssets().open(ASSET_FOLDER + "/" + file);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GsonConverter.getInstance().getGson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("Mock data file " + file + " is missing", e);
        }
    }
}
