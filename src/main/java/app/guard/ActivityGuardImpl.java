/*
 * Detects an install whose manifest metadata marks splits as required while none are installed. In
 * that case check disables the app's providers, receivers and services, removes its tasks, may
 * launch actClass, and ends the process. On a later run with splits present, finding every such
 * component disabled makes it restore them and end the process again. The split result is computed
 * once per instance and cached, and ComponentManager does the component switching.
 */
package app.guard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class ActivityGuardImpl implements ActivityGuard {
    public final Context context;
    public final Runtime runtime;
    /**
     * Cached result of hasNoSplitsInstalled, null until first computed; it also serves as that
     * method's lock.
     */
    public final AtomicReference<Boolean> checked = new AtomicReference<>(null);
    public final ComponentManager components;

    public ActivityGuardImpl(Context context){
        this.context = context;
        this.runtime = Runtime.getRuntime();
        components = new ComponentManager(context);
    }

    @Override
    final public boolean check(Class<?> actClass) {
        // Before API 21 the task and split APIs used here are unavailable, so nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        /**
         * 如果splits已安装或不需要，看组件是否被禁用了，如果被禁用，就恢复，再自杀。
         */
        if (!hasNoSplitsInstalled()) {
            // Restores only when every listed component is disabled, the state the missing-splits
            // path leaves; an empty list never qualifies.
            if (components.allDisabled(components.getComponents())) {
                components.enableComponents();

                runtime.exit(0);
            }

            return false;
        }

        // Set when any app task has actClass as its base activity; check then returns true and
        // changes nothing.
        boolean hasWarningActTask = false;
        for (ActivityManager.AppTask appTask : getAppTasks()) {
            ActivityManager.RecentTaskInfo info = appTask.getTaskInfo();
            if (null != info && null != info.baseIntent) {
                if (null != info.baseIntent.getComponent()) {
                    String activityName = info.baseIntent.getComponent().getClassName();
                    if (actClass.getName().equals(activityName)) {
                        hasWarningActTask = true;
                    }
                }
            }
        }

        String msg = "hasWarningActTask = " + hasWarningActTask;



        if (!hasWarningActTask) {
            // Decided before the tasks are removed below, since afterwards no task would remain to
            // inspect.
            boolean hasActivityRunning = false;
            for (ActivityManager.AppTask appTask : getAppTasks()) {
                ActivityManager.RecentTaskInfo info = appTask.getTaskInfo();
                if (null == info) {
                    continue;
                }

                if (null != info.baseIntent) {
                    if (null != info.baseIntent.getComponent()) {
                        if (isActivityComponent(info.baseIntent.getComponent())) {
                            hasActivityRunning = true;
                            break;
                        }
                    }
                }
            }

            // Components are disabled first; the change uses DONT_KILL_APP, so the process keeps
            // running.
            components.disableComponents();

            for (ActivityManager.AppTask appTask : getAppTasks()) {
                appTask.finishAndRemoveTask();
            }

            // Only when an activity was showing is actClass enabled explicitly and started in a
            // fresh task hidden from recents.
            if (hasActivityRunning) {
                // raise warning act.
                context.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(context, actClass),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);

                Intent intent = new Intent(context, actClass);
                // NEW_TASK is needed because context need not be an Activity and all app tasks are
                // already gone.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

                context.startActivity(intent);
                msg = "START " + actClass.getName();

            }

            // The process ends in both branches, after any launch request is sent.
            runtime.exit(0);

            return true;
        }

        return true;
    }

    /**
     * True only for a Boolean TRUE under the key below; a missing package, missing metadata or
     * non-Boolean value gives false.
     */
    public final boolean requiresSplits() {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        Bundle metadata = info.metaData;
        if (metadata == null) {
            return false;
        }

        final String REQUIRED = "com.android.vending.splits.required";
        Object value = metadata.get(REQUIRED);
        return Boolean.TRUE.equals(value);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final List<ActivityManager.AppTask> getAppTasks() {
        List<ActivityManager.AppTask> tasks = new ArrayList<>();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns an empty list when the ActivityManager service is unavailable; callers must
        // already be on API 21 or later.
        if (null == activityManager) {
            return tasks;
        }

        return activityManager.getAppTasks();
    }


    /**
     * @return APK包已经安装的Splits列表。
     */
    public final Set<String> getSplitNames() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Collections.emptySet();
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Set<String> names = new HashSet<>();
            // splitNames is null when only the base APK is installed, which gives an empty set.
            if (packageInfo.splitNames != null) {
                Collections.addAll(names, packageInfo.splitNames);
            }
            return names;
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.emptySet();
        }
    }

    /**
     * 判断组件对应的类是否是Activity
     */
    public final boolean isActivityComponent(ComponentName component) {
        Class<?> componentClass;

        try {
            // If the class cannot be loaded here, the package manager decides instead: a known
            // activity with that name counts as true, otherwise false.
            componentClass = Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            String msg = "ClassNotFoundException when scanning class hierarchy of " + component.getClassName();


            try {
                ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(component, 0);
                if (null != activityInfo) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e2) {
                return false;
            }

            return false;
        }

        // Walks the superclasses until Activity is found or the chain ends in null.
        while (componentClass != null) {
            if (componentClass.equals(Activity.class)) {
                return true;
            }
            Class<?> superClass = componentClass.getSuperclass();

            if (superClass == componentClass) {
                componentClass = null;
            } else {
                componentClass = superClass;
            }
        }

        return false;
    }

    /**
     * Check whether splits are required but none were installed. The result is cached.
     */
    public boolean hasNoSplitsInstalled() {
        // Synchronizing on checked lets the first caller compute while concurrent callers wait, so
        // the work runs at most once.
        synchronized (checked) {
            if (checked.get() == null) {
                Set<String> splits = getSplitNames();
                // Example: splits are required and the set is empty, or holds only an empty name,
                // which gives true; any real split name, or no requirement, gives false.
                boolean noSplitsInstalled = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        && requiresSplits()
                        && (splits.isEmpty() || (splits.size() == 1 && splits.contains("")));

                checked.set(noSplitsInstalled);
            }

            return checked.get();
        }
    }
}
