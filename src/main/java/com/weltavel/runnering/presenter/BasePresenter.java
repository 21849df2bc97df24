/*
 * Contract for presenters: start receives string key-value request parameters.
 */
package com.weltavel.runnering.presenter;

import java.util.HashMap;

public interface BasePresenter {
    void start(HashMap<String, String> params);
}
