package com.emc.cloudiq;

import android.app.Application;

import app.di.component.AppComponent;
import app.observers.AppConstants;
import app.di.component.DaggerAppComponent;
import app.di.module.NetworkModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * dispatchingAndroidInjector is null until onCreate has run inject, so androidInjector() must not
 * be relied on earlier.
 */
public class CloudIQApplication extends Application implements HasAndroidInjector {

  @Inject
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

  /**
   *
   * @return the android injector as an object
   */
  @Override
  public AndroidInjector<Object> androidInjector() {
    return dispatchingAndroidInjector;
  }

  public static AppComponent component;

  @Override
  public void onCreate() {
    super.onCreate();

    // The one setting that names the app's server (default: the code's own base URL).
    String server = System.getProperty("app.server");
    if (server != null) {
      AppConstants.setServer(server);
    }

    // The static component is built before inject so that injection requested later can reach it.
    component = new DaggerAppComponent(new NetworkModule(), this, null);

    component.inject(this);
  }
}
