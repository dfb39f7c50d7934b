/*
 * Binds each of the three domain repository interfaces to one concrete data-layer class, so code
 * asking for UserRepository, AdapterRepository or JSONStoreRepository gets a SecureUserRepository,
 * MFPAdapterRepository or SecureJSONStoreRepository.
 */
package com.ixretra.life.app.di;

import com.ixretra.life.data.adapter.MFPAdapterRepository;
import com.ixretra.life.data.jsonstore.SecureJSONStoreRepository;
import com.ixretra.life.data.user.SecureUserRepository;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.repository.UserRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataModule {

    @Provides
    @Singleton
    UserRepository providesUserRepository() {
        return new SecureUserRepository();
    }

    @Provides
    @Singleton
    AdapterRepository providesAdapterRepository() {
        return new MFPAdapterRepository();
    }

    @Provides
    @Singleton
    JSONStoreRepository providesJSONStoreRepository() {
        return new SecureJSONStoreRepository();
    }
}
