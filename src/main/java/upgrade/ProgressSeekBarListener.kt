/*
 * Writes the bar's progress into a text view as a percentage, so 40 becomes "40%". The touch
 * callbacks do nothing.
 */
package upgrade

import android.app.Activity
import android.widget.SeekBar
import android.widget.TextView

/** Shows the download's progress as a percentage beside its bar. */
class ProgressSeekBarListener(private val activity: Activity, private val progressText: TextView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Skipped once the activity is finishing.
        if (!activity.isFinishing) progressText.text = "$progress%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
