/*
 * Lets the user attach a screenshot to an order and send it as a refund request. onCreate reads
 * the order id from the intent, loads the order details and wires the buttons. The loaded details
 * fill the product text and choose an example image by shopType. A picked image comes back in
 * onActivityResult, which shows it, marks btnAddImage through its tag and stores a file path in
 * imageUrl. uploadImage sends that path with the order id, then clears the first-visit preference
 * flag and opens FastRefundSuccessActivity.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.OrderDetail
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils
import com.jm.zhibei.bottommenupage.http.UserProductHttpHelper
import com.jm.zhibei.bottommenupage.utils.ImageUtils
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.lingqumall.app.http.HttpHelper.ProductHttpHelper
import com.wanglu.photoviewerlibrary.PhotoViewer
import kotlinx.android.synthetic.main.activity_fast_refund.*

import java.io.File

class FastRefundActivity : BaseActivity() {
    companion object {
        /**
         * Extra key under which callers pass the order id as a Long.
         */
        val INTENT_ORDER = "INTENT_ORDER"
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_fast_refund
    }

    /**
     * Request code matched in onActivityResult to recognise the image picker's result.
     */
    val IMAGE_REQUEST_CODE = 0
    private var orderDetail: OrderDetail.DataBean? = null
    private var orderId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to 0 when the extra is absent, so the detail request and the upload then use id
        // 0.
        orderId = intent.getLongExtra(INTENT_ORDER,0)

        getOrderDetail()
        btnAddImage.setOnClickListener {
            // A null tag means no screenshot has been chosen, so the click opens the picker. Once
            // onActivityResult sets the tag, the same click previews the chosen image instead.
            if (btnAddImage.tag == null)
                selectImage()
            else {
                preview(btnAddImage, object :PhotoViewer.ShowImageViewInterface{
                    override fun show(iv: ImageView, url: String) {
                        Glide
                            .with(iv.context)
                            .load(imageUrl)
                            .into(iv)
                    }
                })
            }
        }
        btnDelImage.setOnClickListener {
            // Clearing the tag and imageUrl together restores the no-screenshot state, so the next
            // add click opens the picker and uploadImage refuses to send.
            it.visibility = View.GONE
            btnAddImage.setImageResource(R.mipmap.screenshot_bg)
            btnAddImage.tag = null
            imageUrl = ""
        }
        btnExample.setOnClickListener {
            // Shows the example image chosen by setExampleImage; until the order detail arrives,
            // resource is still 0.
            preview(btnExample,object :PhotoViewer.ShowImageViewInterface{
                override fun show(iv: ImageView, url: String) {
                    Glide
                        .with(iv.context)
                        .load(resource)
                        .into(iv)
                }
            })
        }
        btnUpload.setOnClickListener {
            uploadImage()
        }
        btnBack.setOnClickListener {
            finish()
        }
        btnHelp.setOnClickListener {
            WebViewActivity.start(this,"http://www.help.example/quorder.html","怎么样查找订单详情?")

        }

    }

    private fun getOrderDetail() {
        // setExampleImage runs only after this response fills orderDetail, because it reads
        // shopType from it.
        UserProductHttpHelper.orderDetail(this, orderId, object : DialogCallback<OrderDetail>(this) {
            override fun onLogicSuccess(response: OrderDetail) {
                orderDetail = response.data
                tvProductTitle.text = orderDetail!!.bangzhipayTitle
                tvServerMoney.text = "￥" + orderDetail!!.serviceMoney.toString()
                tvPrice.text = "￥" + orderDetail!!.money.toString()

                setExampleImage()

            }
        })
    }
    /**
     * Drawable id loaded by example previews; it is set per shopType and stays 0 before that or
     * for unmatched types.
     */
    internal var resource: Int = 0

    private fun setExampleImage() {
        // Values 0 and 3 use the same images; any other value changes neither the background nor
        // resource.
        when (orderDetail!!.shopType) {
            0 -> {
                btnExample.setBackgroundResource(R.mipmap.examples_bg)
                resource = R.mipmap.legend_tb
            }
            2 -> {
                btnExample.setBackgroundResource(R.mipmap.evaluate_exa_pdd)
                resource = R.mipmap.legend_pdd
            }
            1 -> {
                btnExample.setBackgroundResource(R.mipmap.evaluate_exa_jd)
                resource = R.mipmap.legend_jd
            }
            3 -> {
                btnExample.setBackgroundResource(R.mipmap.examples_bg)
                resource = R.mipmap.legend_tb
            }

        }
        // The flag stays true until an upload succeeds, so the example opens by itself on every
        // visit before the first successful upload.
        val isMaiden = SharedPreferenceUtils.get(this, "SOALSPASODS", "VIRGIN_FAST", true) as Boolean
        if (isMaiden) {
            preview(btnExample,object :PhotoViewer.ShowImageViewInterface{
                override fun show(iv: ImageView, url: String) {
                    Glide
                        .with(iv.context)
                        .load(resource)
                        .into(iv)
                }
            })
        }
    }
    internal var imageUrl = ""
    internal fun selectImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        //如果限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
        intent.setType("image/*")
        //是否显示裁剪界面进行裁剪
        intent.putExtra("crop", true)
        intent.putExtra("return-data", true)
        startActivityForResult(intent, IMAGE_REQUEST_CODE)
    }
    /**
     * The viewer gets imageUrl as its url and hands drawing to the passed interface, which decides
     * what each caller actually loads.
     */
    internal fun preview(view: View, showImageView: PhotoViewer.ShowImageViewInterface) {
        PhotoViewer
            .setClickSingleImg(
                imageUrl,
                view
            )
            .setShowImageViewInterface(showImageView)
            .start(this)
    }
    private fun uploadImage() {
        // imageUrl is empty until a picked image is stored, and the delete button empties it
        // again.
        if (imageUrl.isEmpty()){
            ToastUtils.longToast("请选择截图文件")
        }else ProductHttpHelper.fastRefundImage(this,orderId,File(imageUrl),object : DialogCallback<CybeDexResponseImp>(this,"正在上传..."){
            override fun onLogicSuccess(t: CybeDexResponseImp?) {
                // Clearing the flag stops setExampleImage from opening the example by itself on
                // later visits.
                SharedPreferenceUtils.put(this@FastRefundActivity,"SOALSPASODS","VIRGIN_FAST",false)
                startActivity(
                    Intent(this@FastRefundActivity,
                    FastRefundSuccessActivity::class.java)
                )
                // Finishing keeps this screen off the back stack, so pressing back on the success
                // screen does not return here.
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //Result code is RESULT_OK only if the user selects an Image
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {

                val uri = data!!.data
                // use closes the stream after decoding; a failed open or decode throws into the
                // catch below.
                val bitmap = contentResolver.openInputStream(uri!!).use { BitmapFactory.decodeStream(it) }
                btnAddImage.setImageBitmap(bitmap)
                // The tag marks that a screenshot exists and switches the add button to preview
                // mode.
                btnAddImage.tag = "1"
                btnDelImage.visibility = View.VISIBLE
                val realPath = ImageUtils.getRealPathFromUri(this, uri)
                // imageUrl is assigned last, so an exception in any earlier step leaves it at its
                // previous value.
                imageUrl = realPath


            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("tag", e.message)
            }

        }

    }
}
