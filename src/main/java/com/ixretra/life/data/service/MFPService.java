/*
 * Singleton that sends JSON requests to server adapters and runs user login against the
 * "UserLogin" security check. Each invoke method registers the challenge handler if none exists
 * yet. It then returns an Observable that does nothing until subscribed; on subscription it builds
 * a WLResourceRequest with JSON headers, and in some variants Token, Brand and isMVT headers, and
 * sends the body. The Observable emits the one response and completes, or fails with an
 * IOException carrying the server's error message. login fills the shared credentials, replaces
 * the shared subject and calls performLogin; performLogin either answers a pending challenge
 * through the handler or starts a preemptive login, and the outcome reaches callers through that
 * subject.
 */
package com.ixretra.life.data.service;

import android.util.Log;

import com.ixretra.life.data.handler.UserLoginChallengeHandler;
import com.ixretra.life.data.model.LoginResponse;
import com.ixretra.life.data.utils.BCrypt;
import com.worklight.wlclient.api.WLAuthorizationManager;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLLoginResponseListener;
import com.worklight.wlclient.api.WLResourceRequest;
import com.worklight.wlclient.api.WLResponse;
import com.worklight.wlclient.api.WLResponseListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class MFPService {
    private static MFPService instance;
    private static String securityCheckName = "UserLogin";
    /**
     * Created and registered once, on the first call to any invoke method or to performLogin;
     * later calls reuse it.
     */
    UserLoginChallengeHandler handler;
    /**
     * Filled by login and sent either to the security check or as the answer to a pending
     * challenge; also readable through getCredentials.
     */
    private JSONObject credentials;
    /**
     * Replaced by each login call, so getSubject returns the current attempt's subject, and an
     * observer of an earlier one sees nothing from later attempts.
     */
    private PublishSubject<LoginResponse> subject = PublishSubject.create();
    /**
     * Picks performLogin's path: true hands the credentials to the handler as a challenge answer,
     * false starts a new login. It is only changed from outside through setChallenged.
     */
    private Boolean isChallenged = false;

    private MFPService() {
    }

    public Boolean getChallenged() {
        return isChallenged;
    }

    public void setChallenged(Boolean challenged) {
        isChallenged = challenged;
    }

    public JSONObject getCredentials() { return credentials; }

    /**
     * Returns the same instance on every call, creating it on the first.
     */
    public static MFPService Instance() {
        if (instance == null) {
            instance = new MFPService();
        }
        return instance;
    }

    /**
     * Returns whichever subject the latest login call created.
     */
    public PublishSubject<LoginResponse> getSubject() {
        return this.subject;

    }

    /**
     * POST with only the two JSON headers. Every subscription sends a new request, so subscribing
     * twice calls the adapter twice.
     */
    public Observable invokeAdapter(final String adapterName, final JSONObject json) {

        if (handler == null) {
            handler = UserLoginChallengeHandler.createAndRegister();
        }
        final Observable<WLResponse> validationObservable = Observable.create(subscriber -> {
            URI adapterPath = null;
            try {
                adapterPath = new URI(adapterName);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            WLResourceRequest request = new WLResourceRequest(adapterPath, "POST");
            request.addHeader("Accept", "application/json");
            request.addHeader("Content-Type", "application/json");
            request.send(json, new WLResponseListener() {
                @Override
                public void onSuccess(WLResponse wlResponse) {
                    Log.d("Success", wlResponse.getResponseText());
                    // onNext followed by onComplete means each successful request delivers exactly
                    // one item.
                    subscriber.onNext(wlResponse);
                    subscriber.onComplete();
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    Log.d("Failure", wlFailResponse.getResponseText());
                    // Failures become an IOException built from the error message, so subscribers
                    // get one error type. The response text is only logged.
                    subscriber.onError(new IOException(wlFailResponse.getErrorMsg()));
                }
            });
        });
        return validationObservable;
    }

    /**
     * Same as invokeAdapter, but also sends Token and Brand from the arguments and isMVT fixed at
     * "false".
     */
    public Observable invokePushAdapterWithTokenHeader(final String adapterName, final JSONObject json, final String accessToken, final String brand) {

        if (handler == null) {
            handler = UserLoginChallengeHandler.createAndRegister();
        }
        final Observable<WLResponse> validationObservable = Observable.create(subscriber -> {
            URI adapterPath = null;
            try {
                adapterPath = new URI(adapterName);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            WLResourceRequest request = new WLResourceRequest(adapterPath, "POST");
            request.addHeader("Accept", "application/json");
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Token", accessToken);
            request.addHeader("Brand", brand);
            request.addHeader("isMVT", "false");
            request.send(json, new WLResponseListener() {
                @Override
                public void onSuccess(WLResponse wlResponse) {
                    Log.d("Success", wlResponse.getResponseText());
                    subscriber.onNext(wlResponse);
                    subscriber.onComplete();
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    Log.d("Failure", wlFailResponse.getResponseText());
                    subscriber.onError(new IOException(wlFailResponse.getErrorMsg()));
                }
            });
        });
        return validationObservable;
    }

    /**
     * GET variant of invokeAdapter. The json object is still handed to send, as in the POST
     * methods.
     */
    public Observable invokeAdapterGet(final String adapterName, final JSONObject json) {

        if (handler == null) {
            handler = UserLoginChallengeHandler.createAndRegister();
        }
        final Observable<WLResponse> validationObservable = Observable.create(subscriber -> {
            URI adapterPath = null;
            try {
                adapterPath = new URI(adapterName);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            WLResourceRequest request = new WLResourceRequest(adapterPath, "GET");
            request.addHeader("Accept", "application/json");
            request.addHeader("Content-Type", "application/json");
            request.send(json, new WLResponseListener() {
                @Override
                public void onSuccess(WLResponse wlResponse) {
                    Log.d("Success", wlResponse.getResponseText());
                    subscriber.onNext(wlResponse);
                    subscriber.onComplete();
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    Log.d("Failure", wlFailResponse.getResponseText());
                    subscriber.onError(new IOException(wlFailResponse.getErrorMsg()));
                }
            });
        });
        return validationObservable;
    }

    /**
     * GET counterpart of invokePushAdapterWithTokenHeader, sending the same Token, Brand and fixed
     * isMVT headers.
     */
    public Observable invokePushAdapterGetWithToken(final String adapterName, final JSONObject json, final String accessToken, final String brand) {
        if (handler == null) {
            handler = UserLoginChallengeHandler.createAndRegister();
        }
        final Observable<WLResponse> validationObservable = Observable.create(subscriber -> {
            URI adapterPath = null;
            try {
                adapterPath = new URI(adapterName);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            WLResourceRequest request = new WLResourceRequest(adapterPath, "GET");
            request.addHeader("Accept", "application/json");
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Token", accessToken);
            request.addHeader("Brand", brand);
            request.addHeader("isMVT", "false");
            request.send(json, new WLResponseListener() {
                @Override
                public void onSuccess(WLResponse wlResponse) {
                    Log.d("Success", wlResponse.getResponseText());
                    subscriber.onNext(wlResponse);
                    subscriber.onComplete();
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    Log.d("Failure", wlFailResponse.getResponseText());
                    subscriber.onError(new IOException(wlFailResponse.getErrorMsg()));
                }
            });
        });
        return validationObservable;
    }

    /**
     * GET with only the Token header added. Unlike the push variants, it sends no Brand or isMVT
     * header.
     */
    public Observable invokeAdapterGetWithTokenInHeader(final String adapterName, final JSONObject json, final String accessToken) {
        if (handler == null) {
            handler = UserLoginChallengeHandler.createAndRegister();
        }
        final Observable<WLResponse> validationObservable = Observable.create(subscriber -> {
            URI adapterPath = null;
            try {
                adapterPath = new URI(adapterName);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            WLResourceRequest request = new WLResourceRequest(adapterPath, "GET");
            request.addHeader("Accept", "application/json");
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Token", accessToken);
            request.send(json, new WLResponseListener() {
                @Override
                public void onSuccess(WLResponse wlResponse) {
                    Log.d("Success", wlResponse.getResponseText());
                    subscriber.onNext(wlResponse);
                    subscriber.onComplete();
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    Log.d("Failure", wlFailResponse.getResponseText());
                    subscriber.onError(new IOException(wlFailResponse.getErrorMsg()));
                }
            });
        });
        return validationObservable;
    }

    /**
     * POST with only the Token header added. invokePushAdapterWithTokenHeader is the variant that
     * also sends Brand and isMVT.
     */
    public Observable invokeAdapterPostWithTokenInHeader(final String adapterName, final JSONObject json, final String accessToken) {
        if (handler == null) {
            handler = UserLoginChallengeHandler.createAndRegister();
        }
        final Observable<WLResponse> validationObservable = Observable.create(subscriber -> {
            URI adapterPath = null;
            try {
                adapterPath = new URI(adapterName);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            WLResourceRequest request = new WLResourceRequest(adapterPath, "POST");
            request.addHeader("Accept", "application/json");
            request.addHeader("Content-Type", "application/json");
            request.addHeader("Token", accessToken);
            request.send(json, new WLResponseListener() {
                @Override
                public void onSuccess(WLResponse wlResponse) {
                    Log.d("Success", wlResponse.getResponseText());
                    subscriber.onNext(wlResponse);
                    subscriber.onComplete();
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    Log.d("Failure", wlFailResponse.getResponseText());
                    subscriber.onError(new IOException(wlFailResponse.getErrorMsg()));
                }
            });
        });
        return validationObservable;
    }

    public void performLogin() {
        if (handler == null) {
            handler = UserLoginChallengeHandler.createAndRegister();
        }
        // While a challenge is pending, the credentials go to the handler as its answer, and this
        // method emits nothing itself. Otherwise a preemptive login is sent to the "UserLogin"
        // check with the same credentials.
        if(isChallenged) {
            handler.submitChallengeAnswer(credentials);
        }else {
            WLAuthorizationManager.getInstance().login(securityCheckName, credentials, new WLLoginResponseListener() {
                @Override
                public void onSuccess() {
                    Log.d(securityCheckName, "Login Preemptive Success");
                    // Success emits one LoginResponse built from true, an empty string and 0, then
                    // completes the subject, so its observers see one item and the end.
                    subject.onNext(new LoginResponse(true, "",0));
                    subject.onComplete();
                }

                @Override
                public void onFailure(WLFailResponse wlFailResponse) {
                    Log.d(securityCheckName, "Login Failure");
                    // A security check failure has already reached the subject through the handler.
                    if (wlFailResponse.getResponseJSON() == null || !wlFailResponse.getResponseJSON().has("failures")) {
                        // Only here does this method end the subject with an error. Failures that
                        // carry a "failures" entry are left for the handler to report.
                        subject.onError(new IOException(wlFailResponse.getErrorMsg()));
                    }
                }
            });
        }
    }

    /**
     * A fresh subject is made before anything is sent, so an earlier attempt's completion or error
     * cannot end this one. The subject is returned after performLogin has started the request.
     */
    public Observable<LoginResponse> login(String email, String password) {
        subject = PublishSubject.create();
        String pass = password;
        // The same salt as the hash createUserRecord stored (CreateAccountActivity), so that the
        // UserLogin check can compare the two.
        pass = BCrypt.hashpw(pass, "$2a$08$b0MHMsT3ErLoTRjpjzsCie");
        credentials = new JSONObject();
        try {
            credentials.put("username", email);
            // When the password equals the email, it is sent unchanged; any other password is
            // replaced by the hash computed above.
            if (email.equals(password)) {
                credentials.put("password", password);
            } else {
                credentials.put("password", pass);
            }
            // rememberMe and applicationType are the same fixed values on every login.
            credentials.put("rememberMe", "N");
            credentials.put("applicationType", "elux");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        performLogin();
        return subject;
    }

}
