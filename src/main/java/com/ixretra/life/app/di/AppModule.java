/*
 * Binds DomainLogger to an AppLogger and keeps the Application handed in when the component is
 * built.
 */
package com.ixretra.life.app.di;

import android.app.Application;

import com.ixretra.life.app.shared_utils.AppLogger;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private Application application;

    public AppModule(Application application){
        this.application = application;
    }

    @Provides
    @Singleton
    DomainLogger providesDomainLogger(){
        return new AppLogger();
    }
}
