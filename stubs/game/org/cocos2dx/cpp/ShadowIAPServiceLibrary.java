/* Stand-in for the game's C++ side, which implements the bridges' native callbacks; it records and prints each one the game receives. */
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.fenvotor.toolkit.IAPServiceLibrary;

@Implements(IAPServiceLibrary.class)
public class ShadowIAPServiceLibrary {
    @Implementation
    protected static void onPurchaseCompleted(String productId, boolean isSuccess) {
        Game.receive("onPurchaseCompleted", productId, isSuccess);
    }

    @Implementation
    protected static void onProductsSyncCompleted() {
        Game.receive("onProductsSyncCompleted");
    }

    @Implementation
    protected static void onIAPSetupCompleted(boolean success) {
        Game.receive("onIAPSetupCompleted", success);
    }

    @Implementation
    protected static void onPriceInit() {
        Game.receive("onPriceInit");
    }
}
