/*
 * Keeps one DeltaModel on a lazily created shared instance and returns it as a success Result when
 * the use case runs. act reads the field only when the Single is subscribed, so a setUser made
 * after act but before subscription changes what is emitted.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.model.Response.DeltaModel;

import io.reactivex.Observable;
import io.reactivex.Single;

public class GetDeltaProfile extends AbstractResultUseCase<Empty, DeltaModel> {


    private static GetDeltaProfile instance;
    private DeltaModel user;

    private GetDeltaProfile() {
    }

    public static GetDeltaProfile Instance() {
        if (instance == null) {
            instance = new GetDeltaProfile();
        }
        return instance;
    }

    public void setUser(DeltaModel user) {
        this.user = user;
    }

    public DeltaModel getUser() {
        return user;
    }


    @Override
    protected Observable<Result<DeltaModel>> act(Empty empty) {
        // Before any setUser, the callable passes null to Result.success.
        return Single.fromCallable(() -> Result.success(user)).toObservable();
    }

}
