/*
 * Hands the GoodModel a user selected to whoever registered this callback.
 */
package com.ixrivel.app.publics.callback2;

import com.ixrivel.app.entity.GoodModel;

public interface GoodModelCallback {

    void onGoodSelected(GoodModel goodModel);
}
