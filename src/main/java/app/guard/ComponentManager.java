/*
 * Lists the app's own content providers, broadcast receivers and services through the package
 * manager, switches all of them to one enabled state at once, or reports whether all are currently
 * disabled. Each bulk change re-reads the list, and disabled entries are included, so enabling
 * finds the components that an earlier call disabled.
 */
package app.guard;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComponentManager {
    public PackageManager packageManager;
    public String packageName;

    public ComponentManager(Context context) {
        packageManager = context.getPackageManager();
        packageName = context.getPackageName();
    }

    public void disableComponents() {
        setComponentsState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    public void enableComponents() {
        setComponentsState(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
    }

    public List<ComponentInfo> getComponents() {
        try {
            List<ComponentInfo> list = new ArrayList<>();
            // GET_DISABLED_COMPONENTS keeps already disabled entries in the result; activities are
            // never requested.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                            | PackageManager.GET_DISABLED_COMPONENTS);
            if (packageInfo.providers != null) {
                Collections.addAll(list, packageInfo.providers);
            }

            if (packageInfo.receivers != null) {
                Collections.addAll(list, packageInfo.receivers);
            }

            if (packageInfo.services != null) {
                Collections.addAll(list, packageInfo.services);
            }

            return list;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    public boolean allDisabled(List<ComponentInfo> components) {
        // Null or empty input returns false, so having nothing to check never counts as all
        // disabled.
        if (components == null || components.size() == 0) {
            return false;
        }

        for (ComponentInfo info : components) {
            ComponentName component = new ComponentName(info.packageName, info.name);
            // Only an explicit DISABLED setting counts; DEFAULT, ENABLED or any other state stops
            // the scan with false.
            boolean isDisabled = packageManager.getComponentEnabledSetting(component)
                    == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            if (!isDisabled) {
                return false;
            }
        }

        return true;
    }

    public final void setComponentsState(int newState) {
        for (ComponentInfo info : getComponents()) {
            // DONT_KILL_APP keeps the process running while each component's state changes.
            packageManager.setComponentEnabledSetting(new ComponentName(info.packageName, info.name),
                    newState,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
