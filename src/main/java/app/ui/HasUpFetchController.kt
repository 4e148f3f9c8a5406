/*
 * Lets a holder give callers its UpFetchController instance.
 */
package app.ui

interface HasUpFetchController {
    val upFetchController: UpFetchController
}
