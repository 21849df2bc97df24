/*
 * Lets a view be given its presenter, whose type is T.
 */
package com.weltavel.runnering.contract;

public interface BaseView <T> {
    void setPresenter(T presenter);
}
