/*
 * Inflates every generated view binding with a launched home activity's inflater and checks, by
 * reflection, that each public view field is non-null, including the nested tab bar and title bar
 * bindings. A second test binds the scanner layout to an empty frame and checks that the error
 * names the first required view it could not find.
 */
package com.qr.scanner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.qr.scanner.app.databinding.ActivitySplashBinding;
import com.qr.scanner.app.databinding.FragmentHomeLayoutBinding;
import com.qr.scanner.app.databinding.FragmentRecorderBinding;
import com.qr.scanner.app.databinding.FragmentScannerBinding;
import com.qr.scanner.app.databinding.FragmentSettingBinding;
import com.qr.scanner.app.databinding.ItemRecordLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The view bindings. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesItsLayoutAndFindsEveryView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(TestSupport.launchHome());
        ViewBinding[] bindings = {
                ActivitySplashBinding.inflate(inflater),
                FragmentHomeLayoutBinding.inflate(inflater),
                FragmentRecorderBinding.inflate(inflater),
                FragmentScannerBinding.inflate(inflater),
                FragmentSettingBinding.inflate(inflater),
                ItemRecordLayoutBinding.inflate(inflater, new FrameLayout(inflater.getContext()), false)};
        for (ViewBinding binding : bindings) {
            assertAllFound(binding);
        }
        // The outer binding's fields only reach the nested binding objects, not their views, so
        // the tab bar and title bar are checked on their own. Indices 1 and 4 follow the array
        // order above.
        assertAllFound(((FragmentHomeLayoutBinding) bindings[1]).tabBar);
        assertAllFound(((FragmentSettingBinding) bindings[4]).titleBar);
    }

    @Test
    public void aMissingViewIsNamed() {
        FrameLayout empty = new FrameLayout(TestSupport.launchHome());
        NullPointerException e = assertThrows(NullPointerException.class, () -> FragmentScannerBinding.bind(empty));
        assertEquals("Missing required view with ID: com.qr.scanner.app:id/adContainer", e.getMessage());
    }

    private static void assertAllFound(ViewBinding binding) throws IllegalAccessException {
        // getFields returns public fields only, which is where a binding exposes its views and
        // nested bindings.
        for (Field field : binding.getClass().getFields()) {
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
        }
    }
}
