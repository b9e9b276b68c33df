/** Stand-in for the AndroidX view-binding runtime (not served by the registries used here): the interface generated bindings implement. */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
