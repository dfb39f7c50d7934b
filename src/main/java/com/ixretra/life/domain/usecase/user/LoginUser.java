/*
 * Logs a user in by passing the username and password to UserRepository.login and mapping each
 * reply to a Result of Boolean. A successful reply becomes success(true). Any other reply becomes
 * a failure whose message joins the repository's error text with the number of remaining attempts.
 * The repository arrives through the injected setter after construction, and act reads that field.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginUser extends AbstractResultUseCase<LoginUser.Input, Boolean> {

    /**
     * Immutable pair of credentials handed to act; withUsernameAndPassword is a static shortcut
     * for the constructor.
     */
    public static class Input {
        private final String username;
        private final String password;

        public Input(final String username, final String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public static Input withUsernameAndPassword(final String username, final String password){
            return new Input(username, password);
        }
    }

    private UserRepository userRepository;

    @Inject
    public LoginUser() {
    }

    @Inject
    void setUserRepository(final UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    protected Observable<Result<Boolean>> act(final Input input) {
        // map runs once per emitted reply, so the returned Observable emits one Result for every
        // reply that login emits.
        return userRepository.login(input.getUsername(), input.getPassword())
                .map(response -> {
                    if (response.getSuccess()) {
                        return Result.success(true);
                    } else {
                        // The failure code is always "0", and the message is the error text, a
                        // space, the attempt count and a fixed suffix; errorMsg "Wrong password"
                        // with 2 attempts gives "Wrong password 2 remaining attempts.".
                        return Result.failure(new Result.Error("0",  response.getErrorMsg() + " "+ response.getRemainaningAttempts() + " remaining attempts."),null);
                    }
                });
    }
}
