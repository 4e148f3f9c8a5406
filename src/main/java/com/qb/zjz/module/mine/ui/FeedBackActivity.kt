/*
 * Runs a feedback form where the user picks one feedback type from a vertical list, writes a
 * description, may give a contact, and attaches media shown in a horizontal list. The submit
 * button checks the form in a fixed order. If every check passes, it posts a map of title,
 * content, media paths and contact through the API client on the IO scheduler, with the result
 * observed on the main thread by a callback wrapping the presenter. The presenter reports back
 * through the FeedBackView overrides: upload results fill in each matching item's remote path, and
 * a successful submit closes the screen. A keyboard listener moves the bottom spacer so the
 * focused field stays visible.
 */
package com.qb.zjz.module.mine.ui

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.MediaItem as UploadItem
import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityFeedBackBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.mine.adapter.FeedTypeAdapter
import com.qb.zjz.module.mine.adapter.UploadImgVidAdapter
import com.qb.zjz.utils.clicks
import com.qb.zjz.utils.SoftKeyboardHelper as KeyboardHelper
import com.qb.zjz.utils.SpanUtils
import com.elroza.qpzjz.android.R
import contract.FeedBackView
import com.qb.zjz.utils.ToastUtils as LogUtils
import app.network.ApiClient as RetrofitHolder
import app.data.ListObserver as SubmitObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import presenter.FeedBackPresenter
import presenter.SubmitCallback
import device.KeyValueStore as MmkvCache

class FeedBackActivity : BaseActivity<ActivityFeedBackBinding>(),
    FeedBackView {
    companion object {
        val defaultIndex = 0
    }

    /**
     * Created in onCreateFollow; a null adapter or a selectedPosition of -1 both count as no type
     * chosen, which submit turns into a blank title and rejects.
     */
    private var feedTypeAdapter: FeedTypeAdapter? = null
    /**
     * Holds the attached media items; onUploadSuccess matches items by localPath to set ossPath,
     * and submit sends each item's ossPath in list order.
     */
    internal var uploadAdapter: UploadImgVidAdapter? = null
    override fun createPresenter(): BasePresenter<*> {
        return FeedBackPresenter()
    }

    override fun getViewBinding(): ActivityFeedBackBinding {
        return ActivityFeedBackBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.navigation_bar_color)
            fitsSystemWindows(false)
            navigationBarColor(R.color.white)
        }.init()

        // The title bar's top margin becomes the system status bar height, found by resource name,
        // because fitsSystemWindows(false) lets content draw under the transparent status bar.
        val lp = binding.title.root.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = App.AppContextHolder.getContext().resources.getIdentifier("status_bar_height", "dimen", "android").let {
            if (it > 0) App.AppContextHolder.getContext().resources.getDimensionPixelSize(it) else -1
        }
        lp.topMargin = statusBarHeight

        setTitleText("意见反馈")
        KeyboardHelper(binding.root).addListener(keyboardListener)
        binding.title1Tv.text = SpanUtils.toStyledText(getString(R.string.feed_type))

        val feedDetail = SpanUtils.toStyledText(getString(R.string.feed_opinion))

        val feedOpinion = getString(R.string.feed_phone)

        binding.title2Tv.text = feedDetail
        val text3 = SpanUtils.toStyledText(feedOpinion)
        binding.title3Tv.text = text3
        // A true PHONE_LOGGED flag hides both the contact label and field; a missing store or key
        // reads as false, so they stay visible.
        val isPhone = MmkvCache.kv?.decodeBool("PHONE_LOGGED") ?: false
        binding.title3Tv.visibility = if (isPhone) View.GONE else View.VISIBLE
        binding.phoneEdt.visibility = if (isPhone) View.GONE else View.VISIBLE
             binding.submitBtn.clicks {
                 // Each check stops at the first failure with a toast: a type must be chosen, then
                 // the description must be non-empty and at least 20 characters. For example, a
                 // 19-character description passes the empty check but stops at the length check.
                 val selectedPosition = feedTypeAdapter?.selectedPosition ?: -1
                 val title = if(selectedPosition == -1)  "" else {
                    feedTypeAdapter!!.data.get(selectedPosition)
                }
                 if(title == ""){
                     LogUtils.showToast("请选择反馈类型")
                       return@clicks
                 }
                 val detailTxt = binding.detailOpinionEdt.text.toString()
                 if(detailTxt.isEmpty()){
                     LogUtils.showToast("请输入详细问题和意见")
                    return@clicks
                 }
                 if(detailTxt!!.length < 20){
                     LogUtils.showToast("请输入不少于20字的描述")
                     return@clicks
                 }
                 val phoneTxt = binding.phoneEdt.text.toString()
                 // A contact is required only while the phone field is visible; when it is hidden
                 // an empty string is sent as the contact.
                 if(phoneTxt.isEmpty() && binding.phoneEdt.visibility == View.VISIBLE){
                     LogUtils.showToast("请输入联系方式")
                     return@clicks
                 }
                 // Collects remote paths in list order; an item whose upload has not yet reported
                 // back contributes whatever ossPath it holds at that moment.
                 val data =  ArrayList<String>()
                 uploadAdapter?.data?.mapIndexed { index, any ->
                     any.ossPath.let {
                         data.add(it)
                     }
                 }
                 (mPresenter as FeedBackPresenter).let {
                     // The cast relies on createPresenter returning a FeedBackPresenter; wrapping
                     // it in SubmitCallback routes the request's outcome to that presenter.
                     val subscribeWith = SubmitCallback(it)
                     // Rx chain: subscribe on a background scheduler, observe on the main thread
                     RetrofitHolder.createService().submitFeedback(hashMapOf<String,Any>(
                         "title"  to title,
                         "content"  to detailTxt!!,
                         "media"  to data,
                         "contact"  to phoneTxt!!)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubmitObserver<Any>(subscribeWith))

                 }
                
             }

        // Both text fields switch to bold while they hold text and back to normal when cleared.
        binding.detailOpinionEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.detailOpinionEdt.setTypeface(null, Typeface.NORMAL)
                } else {
                    binding.detailOpinionEdt.setTypeface(null, Typeface.BOLD)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.phoneEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.phoneEdt.setTypeface(null, Typeface.NORMAL)
                } else {
                    binding.phoneEdt.setTypeface(null, Typeface.BOLD)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Starts with an empty media list; removing and adding items are handled by callbacks that
        // receive this activity.
        uploadAdapter = UploadImgVidAdapter(ArrayList<UploadItem>()).apply {
            onRemoveCallback = RemoveImageCallback(this@FeedBackActivity)
        }
        binding.addIv.clicks(AddImageCallback(this@FeedBackActivity))
        binding.uploadImgVidRv.adapter = uploadAdapter

        binding.uploadImgVidRv.apply {
            // Both lists clear itemAnimator, so item changes redraw without animation.
            layoutManager = LinearLayoutManager(this@FeedBackActivity, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
        }
        // List order fixes the positions that selectedPosition indexes, and the chosen string
        // itself is sent as the title.
        var types = arrayListOf(
                "功能异常：功能故障或不可用",
                "产品建议：用的不爽，我有建议",
                "生成结果：证件照生成结果不好看",
                "排版问题：证件照排版不标准",
                "标清体积：生成的照片体积太大",
                "其他问题"                   )
        feedTypeAdapter = FeedTypeAdapter(types)

        binding.typeRv.adapter = feedTypeAdapter
        binding.typeRv.apply {
            layoutManager = LinearLayoutManager(this@FeedBackActivity, RecyclerView.VERTICAL, false)
            itemAnimator = null
        }

    }
    /**
     * Every item whose localPath equals the given one takes the remote path; a null localPath
     * matches only items whose localPath is also null, and no match leaves the list unchanged.
     */
    override fun onUploadSuccess(path: String, localPath: String?) {
         uploadAdapter?.data?.mapIndexed { index, any ->
             if(any.localPath == localPath) {
                 any.ossPath = path
             }
         }

    }

    /**
     * Closes the screen right after the success toast, so the form is not kept.
     */
    override fun onSubmitSuccess() {
        LogUtils.showToast("提交成功")
        finish()
    }

    override fun showLoading() {
        showLoadingDialog("上传中")
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {

    }

    /**
     * Property initialisers run when the instance is built, so this listener already exists when
     * onCreateFollow registers it even though it is declared later.
     */
    private val keyboardListener = object : KeyboardHelper.Listener {
        override fun onKeyboardShow(keyboardHeight: Int) {
            // The cast assumes the spacer sits in a LinearLayout, and reassigning layoutParams
            // makes the new margin take effect. While the keyboard is open the margin is dp_41
            // plus the keyboard height: if dp_41 resolves to 123 px and the keyboard is 800 px
            // tall, the margin becomes 923 px.
            binding.bottomV1.layoutParams.let {
                (it as LinearLayout.LayoutParams).apply {
                    bottomMargin =
                        resources.getDimension(R.dimen.dp_41).toInt() + keyboardHeight
                }.also {
                    binding.bottomV1.layoutParams = it
                }
            }

            // The 200 ms delay lets layout apply the new margin before the focused view asks to be
            // brought on screen.
            Handler(mainLooper).postDelayed({
                // The field being typed in is scrolled into view above the keyboard.
                currentFocus?.let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height)) }
            }, 200)
        }

        // On hide the margin goes to dp_106 rather than back to dp_41, with no keyboard height
        // added.
        override fun onKeyboardHide() {
            binding.bottomV1.layoutParams.let {
                (it as LinearLayout.LayoutParams).apply {
                    bottomMargin =
                        resources.getDimension(R.dimen.dp_106).toInt()
                }.also {
                    binding.bottomV1.layoutParams = it
                }
            }
        }


    }
}
