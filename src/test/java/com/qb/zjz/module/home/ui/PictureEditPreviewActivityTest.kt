/*
 * Drives the photo editor from a one-inch shot and checks what each editing step leaves in the
 * saved file: the background colour, a garment, effect sliders, the compare button, leaving, and
 * export to an order. The editor() helper builds the activity and then calls the three renderer
 * callbacks by hand, in the order a surface goes through them. The tests rely on these calls, not
 * on a GL thread, to draw frames. save() clicks save and draws one more frame, so the work queued
 * for the GL thread runs and writes savedPath. The touch() helper builds multi-finger events for
 * the garments' handle layer.
 */
package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AppRun
import backend.BackendStandInRule
import backend.FakeGl
import backend.tap
import com.elroza.qpzjz.android.R
import com.qb.zjz.module.order.ui.SubmitOrderActivity
import com.qb.zjz.utils.SdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FakeGl::class, FakeGl.Utils::class])
class PictureEditPreviewActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /** A photo taken through the 一寸 size detail, in the editor, with its GL surface made and a frame drawn. */
    private fun editor(): PictureEditPreviewActivity {
        // The second item of the pair from shootOneInch is the intent that opens the editor.
        val editor = Robolectric.buildActivity(PictureEditPreviewActivity::class.java, AppRun.shootOneInch().second).setup().get()
        // Created, then sized to a 1080×1440 surface, then drawn: the same order in which a
        // renderer gets its callbacks.
        editor.onSurfaceCreated(FakeGl.GL, FakeGl.CONFIG)
        editor.onSurfaceChanged(FakeGl.GL, 1080, 1440)
        editor.onDrawFrame(FakeGl.GL)
        return editor
    }

    /**
     * Short name for the activity's view binding, used throughout the tests.
     */
    private val PictureEditPreviewActivity.views get() = binding

    /** Save as the GL thread runs it on the next frame: the saved photo. */
    private fun save(editor: PictureEditPreviewActivity): Bitmap {
        // The app's click guard drops a click on the same view as the last one, so clearing the
        // stored hash lets each call of save() click saveTv again.
        SdkHelper.lastClickViewHash = 0 // a second save, not a double tap
        editor.views.saveTv.performClick()
        // The save runs as work queued for the GL thread, so it takes this one drawn frame to
        // write the file at savedPath.
        editor.onDrawFrame(FakeGl.GL)
        // decodeFile gives null if nothing was written, so a failed save shows up as a failure at
        // the caller's getPixel.
        return BitmapFactory.decodeFile(editor.savedPath)
    }

    @Test
    fun aBackgroundColourIsCompositedBehindTheCutOut() {
        val editor = editor()
        // Pixel (2, 2) sits in a corner, away from the cut-out person, so it shows the background:
        // white by default.
        assertEquals(Color.WHITE, save(editor).getPixel(2, 2))
        // Tab 2 opens the background colour picker; colour item 1 is expected to give #438EDB.
        editor.views.tabRv.tap(2)
        val colours = editor.supportFragmentManager.fragments.first { it is SelectBgColorFragment }.requireView().findViewById<RecyclerView>(R.id.colorRecyclerView)
        colours.tap(1)
        assertEquals(Color.parseColor("#438EDB"), save(editor).getPixel(2, 2))
    }

    @Test
    fun aGarmentIsPlacedAtTheNeckAndSavedOverThePhoto() {
        val editor = editor()
        val without = save(editor)
        // Tab 1 opens the garments, manIv picks the men's set, and item 1 places one garment (item
        // 0 removes it, as the scaling test shows).
        editor.views.tabRv.tap(1)
        editor.supportFragmentManager.fragments.first { it is ClothingFragment }.requireView().findViewById<View>(R.id.manIv).performClick()
        editor.views.clothingRv.tap(1)
        val garment = editor.views.clothingLayout.getImageViews().single()
        // Its top centre is at the neck of the photo shown centred inside the layout.
        val layout = editor.views.clothingLayout
        val neck = layout.neck!!
        // The photo is fitted inside the layout, and the code treats neck[2] and neck[3] as its
        // width and height. With a 1000×2000 layout and a 500×800 photo, the scale is min(2, 2.5)
        // = 2. The photo is then 1600 high, leaving (2000 − 1600) / 2 = 200 above it, so a neck at
        // y 300 maps to 200 + 300 × 2 = 800.
        val scale = minOf(layout.width / neck[2], layout.height / neck[3])
        assertEquals((layout.height - neck[3] * scale) / 2 + neck[1] * scale, garment.finalXY.y, 1f)
        val with = save(editor)
        // Halfway down from the neck to the bottom of the photo, at the neck's x, in photo pixels,
        // where the garment should cover the person.
        val below = (neck[1] + (neck[3] - neck[1]) / 2).toInt()
        assertNotEquals(without.getPixel(neck[0].toInt(), below), with.getPixel(neck[0].toInt(), below))
    }

    /** A touch on the garments' handle layer at these layer points (x, y pairs), its raw points [dy] lower, as below a bar. */
    private fun touch(layer: View, action: Int, dy: Float, vararg xy: Float) {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] + dy } }
        // The down time is 0 and the event time is now; meta state, buttons, device, edge flags,
        // source and flags are all 0, and x and y precision are both 1.
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        event.offsetLocation(0f, -dy)
        layer.dispatchTouchEvent(event)
    }

    @Test
    fun aGarmentScalesByItsHandleAndByAPinchAndItsFrameFollowsEachGarment() {
        val editor = editor()
        editor.views.tabRv.tap(1)
        editor.supportFragmentManager.fragments.first { it is ClothingFragment }.requireView().findViewById<View>(R.id.manIv).performClick()
        editor.views.clothingRv.tap(1)
        val layer = editor.views.clothingLayout.mLayoutOperate
        var garment = editor.views.clothingLayout.getImageViews().single()
        val width = garment.bitmapWidth

        // The handle, dragged half as far again from the centre, makes it half as wide again.
        val (cx, cy) = garment.centerX to garment.centerY
        // Entries 6 and 7 of controlPoints are the x and y of the handle that is dragged. Moving
        // it to 1.5 times its distance from the centre should make the garment 1.5 times as wide,
        // within 2%.
        val (hx, hy) = garment.controlPoints[6] to garment.controlPoints[7]
        // 200 px of dy gives raw points that differ from the layer's own points, as they do when
        // the layer sits below a bar.
        touch(layer, MotionEvent.ACTION_DOWN, 200f, hx, hy)
        touch(layer, MotionEvent.ACTION_MOVE, 200f, cx + (hx - cx) * 1.5f, cy + (hy - cy) * 1.5f)
        touch(layer, MotionEvent.ACTION_UP, 200f, cx + (hx - cx) * 1.5f, cy + (hy - cy) * 1.5f)
        assertEquals(width * 1.5f, garment.bitmapWidth.toFloat(), width * 0.02f)

        // A pinch goes on when a third finger comes down.
        val scaled = garment.bitmapWidth
        touch(layer, MotionEvent.ACTION_DOWN, 0f, cx, cy)
        // The pointer index, shifted into the action, says which finger came down: 1, then 2.
        touch(layer, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0f, cx, cy, cx + 100, cy)
        touch(layer, MotionEvent.ACTION_POINTER_DOWN or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0f, cx, cy, cx + 100, cy, cx, cy + 50)
        // Finger two moves from 100 to 150 px right of finger one, a spread of 1.5, which the
        // assertion below expects as the new scale.
        touch(layer, MotionEvent.ACTION_MOVE, 0f, cx, cy, cx + 150, cy, cx, cy + 50)
        // The gesture is ended with a cancel, not an up.
        touch(layer, MotionEvent.ACTION_CANCEL, 0f, cx, cy)
        assertEquals(scaled * 1.5f, garment.bitmapWidth.toFloat(), scaled * 0.02f)

        // Off, then on again: the frame takes the new garment's size.
        editor.views.clothingRv.tap(0)
        assertTrue(editor.views.clothingLayout.getImageViews().isEmpty())
        editor.views.clothingRv.tap(1)
        garment = editor.views.clothingLayout.getImageViews().single()
        // The handle frame is the garment's bitmap width plus dp_30, truncated to whole pixels.
        assertEquals(garment.bitmapWidth + editor.resources.getDimension(R.dimen.dp_30).toInt(), layer.helpView!!.layoutParams.width)
    }

    @Test
    fun withTheEffectsLicenceRefusedABeautySliderOnlyMovesItsItemAndThePhotoStillSaves() {
        val editor = editor()
        // Runs the work the surface view had queued for its GL thread, which the test drives
        // itself.
        FakeGl.runQueued(editor.views.glSurfaceView)
        // Takes the first child of item 65536 that has a node.
        val item = editor.mEffectDataManager.getItem(65536)!!.children.first { it.node != null }
        editor.onItemSelected(item)
        // 0.8 is sent as a change from the user; its intensity must still be stored even though
        // the effects licence is refused.
        editor.onProgressChanged(editor.views.progressBar, 0.8f, true)
        FakeGl.runQueued(editor.views.glSurfaceView)
        assertEquals(0.8f, item.getAvailableItem().getIntensityArray()[0], 0.001f)
        // The white corner shows the save still goes through with the effect in place.
        assertEquals(Color.WHITE, save(editor).getPixel(2, 2))
    }

    @Test
    fun holdingCompareShowsTheOriginal() {
        val editor = editor()
        // Holding compare turns the effects off and hides the garments until the finger lifts.
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        editor.views.imgCompare.dispatchTouchEvent(down)
        assertFalse(editor.effectEnabled)
        assertEquals(View.INVISIBLE, editor.views.clothingLayout.visibility)
        editor.onDrawFrame(FakeGl.GL)
        // The frame shows the original photo, without the backdrop cut out.
        assertEquals(255, Color.alpha(FakeGl.textures[editor.frameResult.texture]!!.getPixel(2, 2)))
        // A copy of the down event, turned into an up, releases compare.
        editor.views.imgCompare.dispatchTouchEvent(MotionEvent.obtain(down).apply { action = MotionEvent.ACTION_UP })
        assertTrue(editor.effectEnabled)
    }

    @Test
    fun backAsksBeforeLeaving() {
        val editor = editor()
        // Clears earlier dialogs so the latest one is the leave prompt.
        ShadowDialog.reset()
        editor.onBackPressed()
        assertFalse(editor.isFinishing)
        // tvRetry confirms leaving, and only then does the editor finish.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRetry).performClick()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun saveStoresThePhotoThenExportLeadsToTheOrder() {
        val editor = editor()
        save(editor)
        // The intent the editor started after saving, for the export preview.
        val exportIntent = AppRun.next(editor)
        assertEquals(ExportPreviewActivity::class.java.name, exportIntent.component?.className)
        val id = exportIntent.getStringExtra("resultId")!!
        // The server keeps it with the template's print size; the saved photo has the template's pixel size.
        assertEquals("25*35", backend.server.albums[id]!!.get("printSize").asString)
        assertEquals(295, BitmapFactory.decodeFile(exportIntent.getStringExtra("picPath")).width)
        val export = Robolectric.buildActivity(ExportPreviewActivity::class.java, exportIntent).setup().get()
        export.binding.exportBtn.performClick()
        // Export starts the order screen and passes on the same resultId.
        val submit = shadowOf(export).nextStartedActivity
        assertEquals(SubmitOrderActivity::class.java.name, submit.component?.className)
        assertEquals(id, submit.getStringExtra("resultId"))
    }
}
