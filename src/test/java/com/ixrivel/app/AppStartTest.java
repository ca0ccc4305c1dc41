/*
 * Starts the app through AppTestBase and checks its first state. The Robolectric application must
 * be MyApplication and the same instance MyApplication.getInstance returns. The main screen must
 * be resumed, its content ViewPager on page 0 with the shop button selected, and its first
 * fragment a MainShopFragment whose view has been created.
 */
package com.ixrivel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ixrivel.app.m_shop.fragment.MainShopFragment;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartsOnTheShopTab() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        MainActivity activity = startApp();
        assertTrue(main.get().getLifecycle().getCurrentState().isAtLeast(
                android.arch.lifecycle.Lifecycle.State.RESUMED));
        ViewPager pager = activity.findViewById(R.id.vg_content);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.btn_shop).isSelected());
        // Index 0 is the first fragment the manager added, which here must be the shop page.
        Fragment shop = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shop instanceof MainShopFragment);
        assertNotNull(shop.getView());
    }
}
