package com.weltavel.runnering.activity.view

import callback.DialogCallback
import app.order.RunnerApiClient

internal class TutorialChoiceListener(private val activity: NavigatorActivity) : DialogCallback {
    override fun onConfirm(value: Any?) {
        // 0 opens the tutorial and 1 opens the safety guide. Request codes 1001 and 1002 let the
        // two results be told apart.
        if (value == 0) {
            activity.startActivityForResult(RunnerTutorialActivity.createIntent(activity), 1001)
        }
        if (value == 1) {
            activity.startActivityForResult(SafetyKnowledgeActivity.createIntent(activity), 1002)
        }
    }

    /**
     * Dismissing the choice still goes on to the new-notice prompt when a presenter is available.
     */
    override fun onCancel(value: Any?) {
        val presenter: RunnerApiClient? = NavigatorActivity.getPresenter(activity)
        presenter?.fetchNewFeed()
    }
}
