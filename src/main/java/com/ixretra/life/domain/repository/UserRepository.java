/*
 * Declares login by user name and password, emitting a LoginResponse asynchronously.
 */
package com.ixretra.life.domain.repository;

import com.ixretra.life.data.model.LoginResponse;

import io.reactivex.Observable;

public interface UserRepository {

    Observable<LoginResponse> login(String userName, String password);
}
