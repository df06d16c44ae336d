// Small replacement for the FabSpeedDial library, which the registry does not serve: receives the
// menu item tapped in a FabSpeedDial.
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter {
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
