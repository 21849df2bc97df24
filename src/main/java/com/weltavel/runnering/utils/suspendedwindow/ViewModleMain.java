/*
 * Keeps app-wide LiveData flags, extras and a message in static fields. Every caller therefore
 * reads and posts the same objects, whether it goes through the single instance or uses the fields
 * directly.
 */
package com.weltavel.runnering.utils.suspendedwindow;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewModleMain extends ViewModel {

    /**
     * Each value stays null until it is first set.
     */
    public static MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public static MutableLiveData<Boolean> visible = new MutableLiveData<>();
    public static MutableLiveData<Boolean> confirmed = new MutableLiveData<>();
    public static MutableLiveData<Bundle> extras = new MutableLiveData<>();
    public static MutableLiveData<String> message = new MutableLiveData<>();
    public static MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public static MutableLiveData<Boolean> isMainResumed = new MutableLiveData<>();

    /**
     * This is the only instance, since the constructor is private, and its getters return the
     * shared static fields.
     */
    public static final ViewModleMain instance = new ViewModleMain();

    private ViewModleMain() {
    }

    public final MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public final MutableLiveData<Bundle> getExtras() {
        return extras;
    }

    public final MutableLiveData<String> getMessage() {
        return message;
    }

    public final MutableLiveData<Boolean> getVisible() {
        return visible;
    }

    public final MutableLiveData<Boolean> getConfirmed() {
        return confirmed;
    }
}
