/*
 * ViewModel base that keeps the activity or fragment it serves through weak references, so the
 * model, which can outlive a screen, never keeps that screen alive. attach records the host,
 * getActivity works out the activity through the fragment when only a fragment is known, and
 * onCleared drops both references.
 */
package rs.dhb.manager.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

/** Base of the manager view models: holds the screen (activity or fragment) the model works for. */
public class DHBViewModel extends ViewModel {
    private WeakReference<AppCompatActivity> activity;
    private WeakReference<Fragment> fragment;

    public void attach(AppCompatActivity host) {
        activity = new WeakReference<>(host);
    }

    public void attach(Fragment host) {
        fragment = new WeakReference<>(host);
        // The fragment's activity is recorded only when it is an AppCompatActivity and is already
        // attached at this moment.
        if (host.getActivity() instanceof AppCompatActivity) activity = new WeakReference<>((AppCompatActivity) host.getActivity());
    }

    public AppCompatActivity getActivity() {
        // When attach ran before the fragment had its activity, the activity is looked up through
        // the fragment now.
        if (activity == null && fragment != null && fragment.get() != null && fragment.get().getActivity() instanceof AppCompatActivity)
            return (AppCompatActivity) fragment.get().getActivity();
        return activity == null ? null : activity.get();
    }

    public void setActivity(AppCompatActivity host) {
        activity = host == null ? null : new WeakReference<>(host);
    }

    public Fragment getFragment() {
        return fragment == null ? null : fragment.get();
    }

    @Override
    protected void onCleared() {
        // After clearing, both getters return null.
        activity = null;
        fragment = null;
    }
}
