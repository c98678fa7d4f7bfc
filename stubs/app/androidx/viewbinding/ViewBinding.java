// Stand-in for androidx.viewbinding (not served by any registry here): the interface the app's
// hand-kept binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
