/*
 * Stand-in for MVPArms' ActivityLifecycleable (com.jess.arms.integration.lifecycle): an activity
 * that publishes its lifecycle as RxLifecycle ActivityEvent values.
 */
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

public interface ActivityLifecycleable {
    Subject<ActivityEvent> provideLifecycleSubject();
}
