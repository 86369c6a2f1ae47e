// Stand-in for Toasty (es.dmoral.toasty): only the members this app calls. Not the real library.
package es.dmoral.toasty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

public class Toasty {
    private Toasty() {
    }

    /**
     * A plain short Toast with the message.
     */
    public static Toast normal(@NonNull Context context, @NonNull CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
