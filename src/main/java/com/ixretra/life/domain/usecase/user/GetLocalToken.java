/*
 * Keeps the current UserSession in memory and exposes it both directly through getUserSession and
 * as a use case whose act emits it as a successful Result. All callers reach one object through
 * Instance(), created on first call, so a session set anywhere is seen everywhere.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserSession;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * get the usersession object which is stored locally during applications run time
 */
public class GetLocalToken extends AbstractResultUseCase<Empty, UserSession> {

    private static GetLocalToken instance;
    private UserSession userSession;
    private GetLocalToken() {}

    public static GetLocalToken Instance() {
        if (instance == null) {
            instance = new GetLocalToken();
        }
        return instance;
    }

    public void setUserSession(UserSession userSession){
        this.userSession = userSession;
    }

    public UserSession getUserSession(){
        return userSession;
    }

    @Override
    protected Observable<Result<UserSession>> act(Empty input) {
        // The field is read when a subscriber subscribes, not when act is called; if no session
        // was set, the Result holds null.
        return Single.fromCallable(() -> Result.success(userSession)).toObservable();
    }
}
