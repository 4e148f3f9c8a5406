/*
 * Implements UpFetchListenerHost with a setOnUpFetchListener that has an empty body.
 */
package app.ui

import listener.UpFetchListener
import listener.UpFetchListenerHost

class UpFetchController : UpFetchListenerHost {
    override fun setOnUpFetchListener(listener: UpFetchListener?) {
    }
}
