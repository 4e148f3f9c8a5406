/*
 * Lets the user set custom pixel or millimetre dimensions, a resolution and a file-size range for
 * a chosen photo. It checks the values as they are typed and opens the crop screen with the
 * result. showOriginalDataSize reads the image's pixel size and byte length into fields that the
 * validators use as limits. Each text watcher runs one or two validators, and each validator shows
 * or hides one of three warning views. hasInputErrors then treats any visible warning, or an empty
 * width or height, as a reason to disable the start button, whose click converts the entries to
 * pixels and passes them on in an ImageEntity.
 */
package com.qb.zjz.module.home.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.databinding.ActivityCustomSizeInputBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.utils.PhotoPicker
import com.qb.zjz.utils.SoftKeyboardHelper
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import listener.AspectRatioLayoutListener
import app.model.ImageEntity
import app.model.TemplateEntity
import presenters.CustomSizeInputPresenter
import java.io.File

class CustomSizeInputActivity : BaseActivity<ActivityCustomSizeInputBinding>(), BaseView {

    /**
     * Pixel bounds of the picked image, filled by showOriginalDataSize and 0 until then. They cap
     * px entries directly and mm entries once converted to pixels.
     */
    internal var imageWidth: Int = 0
    internal var imageHeight: Int = 0
    /**
     * Byte length of the image file. The file-size inputs are in KB and are multiplied by 1024
     * before being compared with it.
     */
    private var fileSize: Long = 0L
    /**
     * Template passed in by the launcher. Its bgColor is copied into the ImageEntity, and the !!
     * there throws if no template arrived.
     */
    private var template: TemplateEntity? = null

    /**
     * Lifts the bottom bar above the soft keyboard with a dp_200 bottom margin while the keyboard
     * is up, and returns the margin to 0 when it hides. The params are assigned back to the view
     * so the new margin is laid out.
     */
    private val softKeyboardListener = object  : SoftKeyboardHelper.SoftKeyboardListener{
        override fun onKeyboardHidden() {
            val layoutParams = binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = 0
            binding.bottomBar.layoutParams = layoutParams
        }

        override fun onKeyboardShown() {
            // 获取 layoutParams 并修改 bottomMargin
            val layoutParams = binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = resources.getDimension(R.dimen.dp_200).toInt()
            binding.bottomBar.layoutParams = layoutParams
        }

    }

    /**
     * Checks width and height against the shape, upper-limit and lower-limit rules and shows the
     * first failure in warnHintTv. It returns at once so later checks cannot hide that warning.
     * The unit is read from the label text and compared with the literal strings "px" and "mm",
     * and a blank resolution counts as 300 for the mm-to-pixel conversion.
     */
    private fun validateSizeInputs() {
        val inputHeightStr = binding.heightEditT.text?.toString()
        val inputWidthStr = binding.widthEditT.text?.toString()
        val resolutionStr = binding.resolutionRatioEditT.text?.toString()
        val resolution = if (resolutionStr.isNullOrEmpty()) 300 else resolutionStr.toInt()
        val currentUnit = binding.sizeUnitTv.text?.toString()

        if (!inputHeightStr.isNullOrEmpty() && !inputWidthStr.isNullOrEmpty()) {
            val inputH = inputHeightStr.toInt()
            val inputW = inputWidthStr.toInt()
            // 3. 长可以为短的两倍，长为短的半倍
            val ratio1 = inputW.toFloat() * 1F / inputH.toFloat()
            if (ratio1 > 2) {
                binding.warnHintTv.text = getString(
                    if (currentUnit == "px") R.string.warning_1
                    else R.string.warning_7
                )
                binding.warnHintTv.visibility = View.VISIBLE
                return
            } else {
                binding.warnHintTv.visibility = View.GONE
            }
            // Mirror check for height more than twice the width, e.g. height 300 and width 100
            // give 3.
            val ratio2 = inputH.toFloat() * 1F / inputW.toFloat()
            if (ratio2 > 2) {
                binding.warnHintTv.text = getString(
                    if (currentUnit == "px") R.string.warning_2
                    else R.string.warning_8
                )
                binding.warnHintTv.visibility = View.VISIBLE
                return
            } else {
                binding.warnHintTv.visibility = View.GONE
            }
        }

        if (!inputHeightStr.isNullOrEmpty()) {
            val inputHeight = inputHeightStr.toInt()
            // Height in mm converted to pixels at the chosen dots per inch, 25.4 being millimetres
            // per inch. Example: 40 mm at 300 gives 40*300/25.4 ≈ 472.4, which must not exceed
            // imageHeight.
            val inputHeight2 = inputHeight * resolution / 25.4
            // 4. 单位为mm时，输入值必须小于等于长度原始长度。px时，输入值必须小于等于原始像素值。
            if (currentUnit == "px" && inputHeight > imageHeight) {
                binding.warnHintTv.text = getString(R.string.warning_3)
                binding.warnHintTv.visibility = View.VISIBLE
                return
            }
            // 5. 长不得小于8mm。短不宁小于6mm。单位px时，默认分辨率像素大小：长大于100，短大于70
            if ((currentUnit == "mm" && inputHeight < 8) || (currentUnit == "px" && inputHeight < 100)) {
                binding.warnHintTv.text = getString(R.string.warning_4)
                binding.warnHintTv.visibility = View.VISIBLE
                return
            }
            // 6. (单位mm时)输入长对应像素大于原始值
            if (currentUnit == "mm" && inputHeight2 > imageHeight) {
                binding.warnHintTv.text = getString(R.string.warning_3)
                binding.warnHintTv.visibility = View.VISIBLE
                return
            }
            // Height passed every rule, so the warning is hidden before the width checks, which
            // may show it again.
            binding.warnHintTv.visibility = View.GONE
        } else {
            binding.warnHintTv.visibility = View.GONE
        }

        if (!inputWidthStr.isNullOrEmpty()) {
            val inputWidth = inputWidthStr.toInt()
            // Same conversion for width, e.g. 30 mm at 300 gives about 354.3 pixels.
            val inputWidth2 = inputWidth * resolution / 25.4
            // 7. 单位为mm时，输入值必须小于等于短边原始长度。px时，输入值必须小于等于原始像素值。
            if (currentUnit == "px" && inputWidth > imageWidth) {
                binding.warnHintTv.text = getString(R.string.warning_5)
                binding.warnHintTv.visibility = View.VISIBLE
            }
            // 8. 长不得小于8mm。短不宁小于6mm。单位px时，默认分辨率像素大小：长大于100，短大于70
            else if ((currentUnit == "mm" && inputWidth < 6) || (currentUnit == "px" && inputWidth < 70)) {
                binding.warnHintTv.text = getString(R.string.warning_6)
                binding.warnHintTv.visibility = View.VISIBLE
            }
            // 9. (单位mm时)输入短对应像素大于原始值
            else if (currentUnit == "mm" && inputWidth2 > imageWidth) {
                binding.warnHintTv.text = getString(R.string.warning_5)
                binding.warnHintTv.visibility = View.VISIBLE
            } else {
                binding.warnHintTv.visibility = View.GONE
            }
        } else {
            binding.warnHintTv.visibility = View.GONE
        }
    }

    /**
     * Checks the optional KB bounds. Each must be at least 10 and, multiplied by 1024, no larger
     * than the file's byte length, and then the minimum may not exceed the maximum. The first
     * failure is shown in warnHintTv2 and ends the method. Example: with a 50,000-byte file, a
     * minimum of 60 gives 61,440 and shows warning_10.
     */
    private fun validateFileSizeInputs() {
        val minStr = binding.fileSizeMinEditT.text?.toString()
        val maxStr = binding.fileSizeMaxEditT.text?.toString()
        if (!minStr.isNullOrEmpty()) {
            val min = minStr.toInt()
            // 1. 不得小于10kb
            if (min < 10) {
                binding.warnHintTv2.text = getString(R.string.warning_9)
                binding.warnHintTv2.visibility = View.VISIBLE
                return
            }
            // 2. 不得大于原图
            if (min * 1024 > fileSize) {
                binding.warnHintTv2.text = getString(R.string.warning_10)
                binding.warnHintTv2.visibility = View.VISIBLE
                return
            }
            // A valid minimum hides the warning, but the maximum checks below can show it again.
            binding.warnHintTv2.visibility = View.GONE
        } else {
            binding.warnHintTv2.visibility = View.GONE
        }
        if (!maxStr.isNullOrEmpty()) {
            val max = maxStr.toInt()
            // 1. 不得小于10kb
            if (max < 10) {
                binding.warnHintTv2.text = getString(R.string.warning_9)
                binding.warnHintTv2.visibility = View.VISIBLE
                return
            }
            // 2. 不得大于原图
            if (max * 1024 > fileSize) {
                binding.warnHintTv2.text = getString(R.string.warning_10)
                binding.warnHintTv2.visibility = View.VISIBLE
                return
            }
            binding.warnHintTv2.visibility = View.GONE
        } else {
            binding.warnHintTv2.visibility = View.GONE
        }
        // 3. 最小值不能大于最大值
        if (!minStr.isNullOrEmpty() && !maxStr.isNullOrEmpty()) {
            val min = minStr.toInt()
            val max = maxStr.toInt()
            if (min > max) {
                binding.warnHintTv2.text = getString(R.string.warning_13)
                binding.warnHintTv2.visibility = View.VISIBLE
                return
            }
        }
    }
    /**
     * Keeps the resolution between 72 and 1000 inclusive, showing warning_11 below that range and
     * warning_12 above it in warnHintTv3. A blank field hides the warning and leaves the default
     * of 300 to the other methods.
     */
    private fun validateResolutionInputs() {
        val resolutionStr = binding.resolutionRatioEditT.text?.toString()
        if (!resolutionStr.isNullOrEmpty()) {
            val resolution = resolutionStr.toInt()
            when {
                resolution < 72 -> {
                    binding.warnHintTv3.text = getString(R.string.warning_11)
                    binding.warnHintTv3.visibility = View.VISIBLE
                }

                resolution > 1000 -> {
                    binding.warnHintTv3.text = getString(R.string.warning_12)
                    binding.warnHintTv3.visibility = View.VISIBLE
                }

                else -> {
                    binding.warnHintTv3.visibility = View.GONE
                }
            }
        } else {
            binding.warnHintTv3.visibility = View.GONE
        }
    }

    /**
     * Decides whether the start button may be used. Width and height are required and the other
     * fields are optional. Beyond that it reads no values and relies entirely on the three warning
     * views, so any warning a validator shows blocks the button until a later run hides it.
     */
    private fun hasInputErrors(): Boolean {
        val h = binding.heightEditT.text?.toString()
        val w = binding.widthEditT.text?.toString()
        // h或w为空
        if (h.isNullOrEmpty() || w.isNullOrEmpty()) return true
        return binding.warnHintTv.visibility == View.VISIBLE ||
                binding.warnHintTv2.visibility == View.VISIBLE ||
                binding.warnHintTv3.visibility == View.VISIBLE
    }

    internal fun showOriginalDataSize() {
        // The image path extra is read again here instead of being stored in a field.
        val mediaPath = intent.getStringExtra("extra_media_path") ?: ""
        val file = File(mediaPath)
        val options = BitmapFactory.Options().apply {
            // Only the header is decoded, so outWidth and outHeight are filled without allocating
            // the bitmap's pixels.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(mediaPath, options)
        imageWidth = options.outWidth
        imageHeight = options.outHeight
        fileSize = file.length()

        binding.photoPreviewIv.setImageURI(Uri.fromFile(file))
        // The size text steps up through KB, MB and beyond, dividing by 1024 each time the value
        // is over 900. It then prints two decimals below 1, one below 10 and none otherwise.
        // Example: 2,000,000 bytes becomes 1953.1 KB, then about 1.91 MB, shown as "1.9MB". 500
        // bytes stays unscaled and shows as "500" with no unit.
        binding.originalDataTv.text = getString(R.string.original_data).format(
            imageWidth, imageHeight,
            "${
                (fileSize * 1F).let {
                    var fileSize = it
                    var unit = ""
                    if (fileSize > 900F) {
                        fileSize /= 1024F
                        unit = "KB"
                    }
                    if (fileSize > 900F) {
                        fileSize /= 1024F
                        unit = "MB"
                    }
                    if (fileSize > 900F) {
                        fileSize /= 1024F
                        unit = "GB"
                    }
                    if (fileSize > 900F) {
                        fileSize /= 1024F
                        unit = "TB"
                    }
                    if (fileSize > 900F) {
                        fileSize /= 1024F
                        unit = "PB"
                    }
                    buildString {
                        if (fileSize < 1F) {
                            append("%.2f".format(fileSize))
                        } else if (fileSize < 10F) {
                            append("%.1f".format(fileSize))
                        } else if (fileSize < 100F) {
                            append("%.0f".format(fileSize))
                        } else {
                            append("%.0f".format(fileSize))
                        }
                        append(unit)
                    }
                }
            }"
        )
    }

    /**
     * On each touch-down, closes the soft keyboard and clears the focused field when
     * isShouldHideKeyboard, given the bottom bar, says the touch calls for it. The event is always
     * passed on afterwards so the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focus = currentFocus
            if (isShouldHideKeyboard(binding.bottomBar, ev)) { //判断手指点击的位置是否需要隐藏软键盘
                closeSoftInput() //隐藏软键盘
                focus?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Wires all screen behaviour. Order matters at the end: showOriginalDataSize must run before
     * the layout listener is built, because the listener takes imageWidth and imageHeight as
     * values when it is constructed.
     */
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        setHideSoftWhenClickOther(false)

        // Android 13 and later use the typed getSerializableExtra overload. Older versions use the
        // untyped one with a safe cast, so a wrong type yields null.
        template = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_template", TemplateEntity::class.java)
        } else {
            intent.getSerializableExtra("extra_template") as? TemplateEntity
        }

        val mediaFrom = intent.getStringExtra("extra_media_from")
        // Re-upload is hidden for camera shots but keeps its space, since INVISIBLE is used. The
        // launcher below always passes an empty source, so the button shows when the screen is
        // started from there.
        binding.reUploadTv.visibility =  if (mediaFrom == "camera") View.INVISIBLE else View.VISIBLE
        binding.reUploadTv.clicks {
            PhotoPicker(this,
                TemplateEntity(
                    "", "", "", 0, 0, 0, 102, 126, 0, "",
                    arrayListOf(), arrayListOf()
                ), GalleryPickHandler(this)
            ).checkPermissions()
        }

        // The helper watches the root view and reports keyboard changes to softKeyboardListener,
        // which moves the bottom bar.
        val softHelper = SoftKeyboardHelper(binding.root)
        softHelper.setListener(softKeyboardListener)

        // Tapping hideSoftV hides the keyboard using that view's window token.
        binding.hideSoftV.clicks {
            val view: View = binding.hideSoftV
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Each field's watcher validates in onTextChanged and then recomputes the start button, so
        // the button reflects the warnings from the latest keystroke. The other two callbacks are
        // unused.
        binding.heightEditT.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateSizeInputs()
                binding.startMakeTv.isEnabled = !hasInputErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.widthEditT.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateSizeInputs()
                binding.startMakeTv.isEnabled = !hasInputErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.fileSizeMinEditT.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateFileSizeInputs()
                binding.startMakeTv.isEnabled = !hasInputErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.fileSizeMaxEditT.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateFileSizeInputs()
                binding.startMakeTv.isEnabled = !hasInputErrors()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Resolution also reruns the size checks, since mm entries are converted to pixels with it
        // and may now pass or fail the image-size limits.
        binding.resolutionRatioEditT.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateResolutionInputs()
                validateSizeInputs()
                binding.startMakeTv.isEnabled = !hasInputErrors()
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Swaps the two unit labels between px and mm and clears both size fields. Clearing fires
        // the size watchers, which re-check the fields and leave the button disabled until both
        // are filled again.
        binding.exchangeIv.clicks {
            if (binding.sizeUnitTv.text == getString(R.string.string_px)) {
                binding.sizeUnitTv.text = getString(R.string.string_mm)
                binding.sizeUnitTv2.text = getString(R.string.string_px)
            } else {
                binding.sizeUnitTv.text = getString(R.string.string_px)
                binding.sizeUnitTv2.text = getString(R.string.string_mm)
            }

            binding.heightEditT.setText("")
            binding.widthEditT.setText("")
        }
        // Disabled at start because both size fields begin empty.
        binding.startMakeTv.isEnabled = false
        binding.startMakeTv.clicks {
            // Checks the warnings again at click time before building anything.
            if (hasInputErrors()) return@clicks
            val resolutionStr = binding.resolutionRatioEditT.text?.toString()
            val minStr = binding.fileSizeMinEditT.text?.toString()
            val maxStr = binding.fileSizeMaxEditT.text?.toString()
            // Blank optional fields fall back to 300 for resolution and 0 for each file-size
            // bound.
            val resolution = if (resolutionStr.isNullOrEmpty()) 300 else resolutionStr.toInt()
            val minFileSize = if (minStr.isNullOrEmpty()) 0 else minStr.toInt()
            val maxFileSize = if (maxStr.isNullOrEmpty()) 0 else maxStr.toInt()
            val currentUnit = binding.sizeUnitTv.text
            val actualWidth: Int
            val actualHeight: Int
            // In px mode the entries are used as they are. In mm mode they are converted with the
            // same formula as the validators and truncated, e.g. 35 mm at 300 becomes 413 pixels.
            if (currentUnit == getString(R.string.string_px)) {
                val h = binding.heightEditT.text?.toString()
                val w = binding.widthEditT.text?.toString()
                if (h.isNullOrEmpty() || w.isNullOrEmpty()) {
                    actualHeight = 0
                    actualWidth = 0
                } else {
                    actualHeight = h.toInt()
                    actualWidth = w.toInt()
                }
            } else {
                val h = binding.heightEditT.text?.toString()
                val w = binding.widthEditT.text?.toString()
                if (h.isNullOrEmpty() || w.isNullOrEmpty()) {
                    actualHeight = 0
                    actualWidth = 0
                } else {
                    actualHeight =
                        (h.toInt() * resolution / 25.4).toInt()
                    actualWidth =
                        (w.toInt() * resolution / 25.4).toInt()
                }
            }
            // Stops without navigating if either size came out as 0.
            if (actualHeight == 0 || actualWidth == 0) return@clicks
            val path = intent.getStringExtra("extra_media_path") ?: ""
            // Print size is derived back from the pixels, so it can differ slightly from the
            // entry. Example: 413 pixels at 300 gives 413*25.4/300 ≈ 34.97, stored as 34 mm.
            val imageEntity = ImageEntity(
                path = path, originalPath = "",
                pixelWidth = actualWidth, pixelHeight = actualHeight,
                printWidth = (actualWidth * 25.4 / resolution).toInt(),
                printHeight = (actualHeight * 25.4 / resolution).toInt(),
                resolutionRatio = resolution,
                templateId = "",
                colorList = template?.bgColor!!,
                fileSizeMin = minFileSize,
                fileSizeMax = maxFileSize,
            )
            // The entity travels to CustomSizeCropActivity under the extra_picture_data key.
            val cropIntent = Intent(this@CustomSizeInputActivity, CustomSizeCropActivity::class.java)
            cropIntent.putExtra("extra_picture_data", imageEntity)
            startActivity(cropIntent)
        }

        showOriginalDataSize()

        // Once the preview is laid out, re-lay out the watermark views
        binding.photoPreviewIv.viewTreeObserver.addOnGlobalLayoutListener(
            AspectRatioLayoutListener(binding.photoPreviewIv, imageWidth, imageHeight) {
                binding.waterMarkTv.requestLayout()
                binding.waterMarkIv.requestLayout()
            }
        )
    }

    /**
     * BaseView callbacks are left empty, so this screen shows no loading or error state.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    /**
     * Returns a new CustomSizeInputPresenter for the base class.
     */
    override fun createPresenter(): BasePresenter<*> {
        return CustomSizeInputPresenter()
    }


    /**
     * Inflates the layout binding that the rest of the activity reaches through binding.
     */
    override fun getViewBinding(): ActivityCustomSizeInputBinding {
        return ActivityCustomSizeInputBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Builds the intent with the three extras this screen reads. They are the media path, an empty
     * source so re-upload stays visible, and the template whose bgColor the start button needs.
     */
    object CustomSizeInputLauncher {
        fun start(activityContext: AppCompatActivity?, path: String, templateEntity: TemplateEntity) {
            val intent = Intent(activityContext, CustomSizeInputActivity::class.java)
            intent.putExtra("extra_media_path", path)
            intent.putExtra("extra_media_from", "")
            intent.putExtra("extra_template", templateEntity)
            activityContext?.startActivity(intent)
        }
    }
}
