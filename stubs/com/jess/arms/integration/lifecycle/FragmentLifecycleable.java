/*
 * Stand-in for MVPArms' FragmentLifecycleable (com.jess.arms.integration.lifecycle): a fragment
 * that publishes its lifecycle as RxLifecycle FragmentEvent values.
 */
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

public interface FragmentLifecycleable {
    Subject<FragmentEvent> provideLifecycleSubject();
}
