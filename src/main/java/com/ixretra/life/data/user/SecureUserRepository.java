package com.ixretra.life.data.user;

import com.ixretra.life.data.model.LoginResponse;
import com.ixretra.life.data.service.MFPService;
import com.ixretra.life.domain.repository.UserRepository;

import io.reactivex.Observable;

/**
 * Signs in through the backend's UserLogin security check (MFPService); the LoginResponse arrives
 * when the check answers.
 */
public class SecureUserRepository implements UserRepository {

    @Override
    public Observable<LoginResponse> login(String userName, String password) {
        return MFPService.Instance().login(userName, password);
    }
}
