// Stand-in for Grantor (com.github.dfqin:grantor, runtime-permission helper): the answer to a
// permission request.
package com.github.dfqin.grantor;

import androidx.annotation.NonNull;

public interface PermissionListener {

    /** Every permission asked for was granted. */
    void permissionGranted(@NonNull String[] permissions);

    /** At least one was refused; these are the refused ones. */
    void permissionDenied(@NonNull String[] permissions);
}
