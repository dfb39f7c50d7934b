/*
 * Builds the shared HTTP stack for generated service interfaces: an OkHttp client with header,
 * logging, delay, response-rewriting and error interceptors and fixed timeouts. That client is
 * wrapped in a Retrofit that uses RxJava2 call adapters and a Gson converter against the
 * configured base URL. The constructor builds both the real Retrofit and a MockRetrofit over it
 * with simulated delay and failure. Subclasses can therefore hand out either a live proxy through
 * getService or a BehaviorDelegate through getMockService. Each is created on first use and then
 * cached per generator, and resetService drops only the live one.
 */
package com.ixretra.ecp.client.sdk.api;

import android.content.Context;
import android.util.Log;

import com.ixretra.ecp.client.sdk.api.interceptor.DelayInterceptor;
import com.ixretra.ecp.client.sdk.api.interceptor.ErrorInterceptor;
import com.ixretra.ecp.client.sdk.api.interceptor.HeaderInterceptor;
import com.ixretra.ecp.client.sdk.log.Log4jHelper;
import com.ixretra.ecp.client.sdk.manager.EcpConfiguration;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public abstract class EcpBaseServiceGenerator<T> {

    /**
     * All delay values are in milliseconds
     */
    public static final int DELAY_NONE = 0;
    /**
     * Simulated network delay of the mock Retrofit: half a second per call.
     */
    public static final int TEST_DELAY_SHORT = 500;

    private EcpConfiguration mEcpConfiguration;

    private Retrofit mRetrofit;

    private BehaviorDelegate<T> mMockService;

    private final MockRetrofit mMockRetrofit;

    /**
     * Applied to both the read and the connect timeout, 30 seconds each.
     */
    private static final long TIME_OUT_MILLIS = 30000;

    /**
     * Share of mock calls that the NetworkBehavior makes fail, about one in twenty.
     */
    private static final int TEST_FAILURE_PERCENT = 5;

    private T mService;

    /**
     * getRetrofitBuilder and buildMockRetrofit are overridable and run here, before any subclass
     * field is assigned, so overrides must not depend on subclass state.
     */
    EcpBaseServiceGenerator(EcpConfiguration configuration) {
        mEcpConfiguration = configuration;
        mRetrofit = getRetrofitBuilder().build();
        mMockRetrofit = buildMockRetrofit(mRetrofit);
    }

    /**
     * Creates the Retrofit proxy on the first call and returns that same instance afterwards; once
     * a proxy exists, the serviceClass of later calls is ignored.
     */
    protected T getService(Class<T> serviceClass) {
        if(mService == null) {
            mService = mRetrofit.create(serviceClass);
        }
        return mService;
    }

    /**
     * Only the cached proxy is cleared. The next getService builds a new proxy from the same
     * Retrofit, so the base URL, client and interceptors stay as they were built in the
     * constructor.
     */
    public void resetService() {
        this.mService = null;
    }

    /**
     * Cached the same way as getService, but resetService does not clear it.
     */
    protected BehaviorDelegate<T> getMockService(Class<T> serviceClass) {
        if(mMockService == null) {
            mMockService = mMockRetrofit.create(serviceClass);
        }
        return mMockService;
    }

    protected GsonBuilder getGsonBuilder() {
        return GsonConverter.getInstance().getGsonBuilder();
    }

    /**
     * Builds a new client builder with new interceptor instances on every call, reading the API
     * key and client id from the configuration at that moment.
     */
    protected OkHttpClient.Builder getHttpClientBuilder() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        String str = message;
                        // Example: "password":"abc123" becomes "password":"*hidden_in_log*". All
                        // characters after the separator up to the closing quote are replaced.
                        str = str.replaceAll("(?:\\bpassword)\\W+(?:\\\\.|[^\"\\\\])*", "password\":\"" + "*hidden_in_log*");
                        str = str.replaceAll("(?:\\busername)\\W+(?:\\\\.|[^\"\\\\])*", "username\":\"" + "*hidden_in_log*");
                        // Cuts from "sessionKey" up to, but not including, the next '}', or to the
                        // end of the line when there is no '}' after the key.
                        int index = str.indexOf("sessionKey");
                        if (index > -1) {
                            int end = str.indexOf('}', index);
                            String session_key_section = str.substring(index, end > -1 ? end : str.length());
                            str = str.replace(session_key_section, "sessionKey\":\"" + "*hidden_in_log*" + '\"');
                        }
                        // These three checks replace the whole logged line, not just the value, so
                        // any header or body line that contains one of these names is logged only
                        // as fixed masked text.
                        if(str.contains("session_token")){
                            str = "session_token: " +  "*****";
                        }
                        if(str.contains("Authorization")){
                            str = "Authorization: Basic " +  "*****";
                        }
                        if(str.contains("x-ibm-client-id")){
                            str =  "x-ibm-client-id: " +  "*****";
                        }
                        Log.d("OkHttp", str);
                    }
                });
        // BODY level makes the logger emit headers and full bodies line by line, so the masking
        // above runs on each of those lines.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Recognises two call kinds by URL text: a latest-state request with
        // includeSubcomponents=true and a sendjson command, using the pnc query parameter as the
        // log label. For these it reads the whole response body to log it, then rebuilds the
        // response with a new body from the same string, because ResponseBody.string() consumes
        // the stream and the original body cannot be read again downstream. All other responses
        // pass through unchanged.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // The request is sent first, so both the request logging and the response
                // rewriting happen after the response has arrived.
                Response response = chain.proceed(originalRequest);

                String commandString = "";
                final boolean isGetLatest;
                final boolean isSendCommand;
                if(originalRequest.url().toString().contains("includeSubcomponents=true")) {
                    commandString = originalRequest.url().queryParameter("pnc");
                    Log4jHelper.t("... REST [" + commandString + "] => getLatest ");
                    isGetLatest = true;
                    isSendCommand = false;
                } else if(originalRequest.url().toString().contains("sendjson")) {
                    commandString = originalRequest.url().queryParameter("pnc");
                    final String commandBodyString = bodyToString(originalRequest.body());
                    Log4jHelper.t("... REST [" + commandString + "] => sendCommand " + commandBodyString);
                    isGetLatest = false;
                    isSendCommand = true;
                } else {
                    isGetLatest = false;
                    isSendCommand = false;
                }

                if(isGetLatest) {
                    ResponseBody responseBody = response.body();
                    final String responseBodyString = responseBody.string();
                    Log4jHelper.t("*** REST [" + commandString + "] <= getLatest " + responseBodyString);
                    responseBody = ResponseBody.create(responseBody.contentType(), responseBodyString);
                    return response.newBuilder()
                            .body(responseBody)
                            .build();

                } else if(isSendCommand) {
                    ResponseBody responseBody = response.body();
                    final String responseBodyString = responseBody.string();
                    Log4jHelper.t("... REST [" + commandString + "] <= sendCommand " + responseBodyString);
                    responseBody = ResponseBody.create(responseBody.contentType(), responseBodyString);
                    return response.newBuilder()
                            .body(responseBody)
                            .build();

                } else {
                    return response;
                }
            }
        };

        // OkHttp application interceptors run in the order they are added. The header interceptor
        // therefore sets its headers before the logger prints the request, and a response passes
        // back through the error interceptor first, then the rewriting interceptor, then the
        // logger.
        httpClient
                //This is the interceptor for including the apiKey.
                .addInterceptor(new HeaderInterceptor(mEcpConfiguration.getApiKey(), mEcpConfiguration.getClientId()))
                .addInterceptor(logging)
                //A Custom interceptor which introduces a delay in the response
                .addInterceptor(new DelayInterceptor(EcpBaseServiceGenerator.DELAY_NONE))
                //This interceptor rewrites the response.
                .addInterceptor(interceptor)
                .addInterceptor(new ErrorInterceptor());
        httpClient.readTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS).connectTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);
        return httpClient;
    }

    protected OkHttpClient getHttpClient() {
        return getHttpClientBuilder().build();
    }

    /**
     * Each call builds a fresh OkHttpClient through getHttpClient, so builders do not share a
     * client.
     */
    protected Retrofit.Builder getRetrofitBuilder() {
        return new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGsonBuilder().create()))
                .baseUrl(mEcpConfiguration.getBaseUrl())
                .client(getHttpClient());
    }

    /**
     * The mock reuses the given Retrofit's converters, adapters and base URL; only the network
     * behaviour is simulated.
     */
    protected MockRetrofit buildMockRetrofit(Retrofit retrofit) {
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setDelay(EcpBaseServiceGenerator.TEST_DELAY_SHORT, TimeUnit.MILLISECONDS);
        behavior.setFailurePercent(TEST_FAILURE_PERCENT);

        return new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior)
                .build();
    }

    public EcpConfiguration getEcpConfiguration() {
        return mEcpConfiguration;
    }

    protected abstract EcpBaseServiceGenerator<T> reset();

    /**
     * Read from the configuration on each call rather than stored here.
     */
    protected Context getContext() {
        return getEcpConfiguration().getContext();
    }

    /**
     * Copies the request body into an in-memory buffer and decodes it as UTF-8. An IOException
     * while writing yields an empty string, so the log line is empty instead of the call failing.
     */
    private static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "";
        }
    }
}
