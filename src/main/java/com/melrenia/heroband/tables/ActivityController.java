/*
 * A single lazily made instance keeps a list of open activities. Screens add themselves and remove
 * themselves when destroyed, and finishAll finishes every one still listed.
 */
package com.melrenia.heroband.tables;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that one call can close them all.
 */
public class ActivityController {
    private static ActivityController instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActivityController getInstance() {
        if (instance == null) {
            instance = new ActivityController();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the activity from the list and finishes it.
     */
    public void finishActivity(Activity activity) {
        // Removes one occurrence; an activity added twice stays listed once more.
        activities.remove(activity);
        activity.finish();
    }

    /**
     * Removes the activity from the list without finishing it, for a screen being destroyed.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy because finishActivity removes entries from the list being walked.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            finishActivity(activity);
        }
    }

    public void register(Activity activity) {
        addActivity(activity);
    }

    /**
     * Unlike removeActivity, this also finishes the activity.
     */
    public void unregister(Activity activity) {
        finishActivity(activity);
    }
}
