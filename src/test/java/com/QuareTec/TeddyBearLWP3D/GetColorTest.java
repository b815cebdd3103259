/*
 * Checks the colour picker screen's two exits. OK finishes with RESULT_OK and stores the picker's
 * colour as a decimal string under the key named by the "type" extra. Cancel finishes with
 * RESULT_CANCELED and no result intent.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetColorTest {
    /**
     * Each call builds a fresh activity with type "1", so the result key is "1".
     */
    getColor start() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), getColor.class).putExtra("type", "1");
        return Robolectric.buildActivity(getColor.class, i).setup().get();
    }

    @Test
    public void okReturnsPickedColourUnderTypeKeyCancelReturnsNone() {
        getColor a = start();
        View picker = a.findViewById(R.id.color_picker_view);
        a.findViewById(R.id.okButton).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String colour = shadowOf(a).getResultIntent().getStringExtra("1");
        // The picker is never touched, so its current colour is the one OK must return.
        assertEquals("" + ((afzkl.development.colorpickerview.view.ColorPickerView) picker).getColor(), colour);
        getColor b = start();
        b.findViewById(R.id.cancelButton).performClick();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        assertNull(shadowOf(b).getResultIntent());
    }
}
