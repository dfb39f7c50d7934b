/*
 * Keeps the current UserModel in memory for the running process behind one shared instance reached
 * through Instance(), and exposes it as a use case whose act emits it as a successful Result.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.UserModel;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * get the user object which is stored locally during applications run time
 */
public class GetLocalProfile extends AbstractResultUseCase<Empty, UserModel> {
    @Override
    protected Observable<Result<UserModel>> act(Empty input) {
        // fromCallable reads the field at subscription, so subscribers get whatever setUser last
        // stored, which may be null.
        return Single.fromCallable(() -> Result.success(user)).toObservable();
    }

    private GetLocalProfile() {

    }

    private static GetLocalProfile instance;

    /**
     * Creates the object on first call; later calls return the same one, so all callers share one
     * user field.
     */
    public static GetLocalProfile Instance() {
        if (instance == null) {
            instance = new GetLocalProfile();
        }
        return instance;
    }

    private UserModel user;

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }

}
