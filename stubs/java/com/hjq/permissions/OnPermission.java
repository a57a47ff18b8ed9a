// Stand-in for XXPermissions (old API) OnPermission: the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** The granted permissions; all is true when every requested one was granted. */
    void hasPermission(List<String> granted, boolean all);

    /** The denied permissions; never is true when one of them was denied with "don't ask again". */
    void noPermission(List<String> denied, boolean never);
}
