package upgrade

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.elroza.qpzjz.android.R

/** The upgrade's dialog, showing the given view. */
class DownloadDialog(activity: Activity, view: View) : Dialog(activity, R.style.DialogTheme) {
    init {
        setContentView(view)
    }
}
