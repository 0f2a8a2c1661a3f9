/*
 * Lets the user pick one screenshot from the device gallery, preview it or a bundled example
 * image, and upload it for an order whose id comes from the launching intent. onCreate reads the
 * order id, requests the order detail to fill the title and money fields, and wires the buttons.
 * The chosen image's path is kept in imageUrl, and the add button's tag marks whether an image is
 * chosen. Picking, deleting and uploading all read or reset that pair. A successful upload opens
 * the success screen and closes this one.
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
import com.wanglu.photoviewerlibrary.PhotoViewer
import kotlinx.android.synthetic.main.activity_evaluate_upload_image.*
import java.io.File

class EvaluateUploadImageActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_evaluate_upload_image
    }


    private var orderDetail: OrderDetail.DataBean? = null
    /**
     * Read from INTENT_ORDER in onCreate and defaults to 0 when the extra is missing. Both the
     * detail request and the upload use it.
     */
    private var orderId: Long = 0
    /**
     * Must equal the code checked in onActivityResult, or the picked image is ignored.
     */
    val IMAGE_REQUEST_CODE = 0
    /**
     * Filesystem path of the chosen screenshot. Empty means none is chosen, and uploadImage then
     * refuses to send.
     */
    var imageUrl=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getLongExtra(INTENT_ORDER,0)
        getOrderDetail()
        btnAddImage.setOnClickListener {
            // A null tag means no screenshot yet, so a tap opens the picker. Once onActivityResult
            // sets the tag, a tap previews the chosen image instead.
            if (it.tag==null){
                selectImage()
            }else{
                preview(it,showImageView = object :PhotoViewer.ShowImageViewInterface{
                    override fun show(iv: ImageView, url: String) {
                        Glide.with(iv.context).load(imageUrl).into(iv)
                    }
                })

            }
        }

        // Undoes everything onActivityResult set: hides this button, restores the placeholder, and
        // clears the tag and the path, so the next tap on the add button picks again.
        btnDelImage.setOnClickListener {
            it.visibility = View.GONE
            btnAddImage.setImageResource(R.mipmap.evaluate_add)
            btnAddImage.tag=null
            imageUrl=""
        }

        btnExample.setOnClickListener {
            preview(it, object : PhotoViewer.ShowImageViewInterface {
                override fun show(iv: ImageView, url: String) {
                    Glide.with(iv.context).load(R.mipmap.evaluate_legend).into(iv)
                }
            })
        }
        layoutExample.setOnClickListener {
            layoutExample.visibility = View.GONE
        }
        btnUpload.setOnClickListener {
            uploadImage()
        }
        btnBack.setOnClickListener {
            // Back first dismisses the example overlay if it is showing, the same rule
            // onBackPressed follows.
            if (layoutExample.visibility == View.VISIBLE)
                layoutExample.visibility = View.GONE
            else {
                finish()
            }
        }
        btnHelp.setOnClickListener {
            WebViewActivity.start(this,"http://www.help.example/evaluate.html","怎样查找评价截图?")
        }
    }

    companion object {
        val INTENT_ORDER = "INTENT_ORDER"
    }

    private fun getOrderDetail() {
        UserProductHttpHelper.orderDetail(this, orderId, object : DialogCallback<OrderDetail>(this) {
            override fun onLogicSuccess(response: OrderDetail) {
                orderDetail = response.data
                tvProductTitle.text = orderDetail!!.bangzhipayTitle
                tvServerMoney.text = "￥${orderDetail!!.serviceMoney}"
                tvPrice.text = "￥${orderDetail!!.money}"
                // The flag defaults to true when it was never stored, so the example image opens
                // automatically on the first detail load. Writing false afterwards stops it on
                // later visits.
                val isMaiden = SharedPreferenceUtils.get(this@EvaluateUploadImageActivity, "FLAG_FILE", "KEY_MAIDEN_EVALUATE", true) as Boolean
                if (isMaiden) {//首次显示示例图
                    preview(btnExample, object : PhotoViewer.ShowImageViewInterface {
                        override fun show(iv: ImageView, url: String) {
                            Glide.with(iv.context).load(R.mipmap.evaluate_legend).into(iv)
                        }
                    })
                    SharedPreferenceUtils.put(this@EvaluateUploadImageActivity, "FLAG_FILE", "KEY_MAIDEN_EVALUATE", false)
                }
            }
        })
    }

    override fun onBackPressed() {
        if (layoutExample.visibility == View.VISIBLE)
            layoutExample.visibility = View.GONE
        else
            super.onBackPressed()
    }

    //打开本地相册
    fun selectImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*" //选择图片
        intent.putExtra("crop", true) //可裁剪
        intent.putExtra("return-data", true)  //是否需要回传图片
        this.startActivityForResult(intent, IMAGE_REQUEST_CODE)
    }

    /**
     * PhotoViewer receives imageUrl as its single image and the tapped view as the origin. The
     * passed interface decides what is actually loaded, which lets the example button show a
     * bundled resource through the same call.
     */
    fun preview(view: View, showImageView: PhotoViewer.ShowImageViewInterface) {
        //查看单张图片本地读取示例
        PhotoViewer.setClickSingleImg(imageUrl, view)
            .setShowImageViewInterface(showImageView)
            .start(this)
    }

    private fun uploadImage() {
        // An empty path means nothing was picked or the pick was deleted, so only a toast is shown
        // and no request is sent.
        if (imageUrl.isEmpty()) {
            ToastUtils.longToast("请选择截图文件")
        } else {
            // The order id from the intent, the one the detail is loaded for, so the upload does not
            // wait for the detail.
            UserProductHttpHelper.uploadEvaluateImage(this, orderId, File(imageUrl),

                object : DialogCallback<CybeDexResponseImp>(this, "正在上传...") {

                    override fun onLogicSuccess(t: CybeDexResponseImp?) {
                        // Finishing after starting the success screen keeps this screen off the
                        // back stack.
                        startActivity(Intent(this@EvaluateUploadImageActivity, EvaluateUploadImageSuccessActivity::class.java))
                        finish()
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes fall through and leave the previous choice
        // untouched.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                //获得图片的uri
                val originalUri = data!!.data
                //获得图片
                val bit = contentResolver.openInputStream(originalUri!!).use { BitmapFactory.decodeStream(it) }
                btnAddImage.setImageBitmap(bit)
                btnAddImage.tag="1"
                btnDelImage.visibility = View.VISIBLE

                // The content Uri is resolved to a filesystem path because uploadImage builds a
                // File from imageUrl.
                val correctPath = ImageUtils.getRealPathFromUri(this, originalUri)

                imageUrl=correctPath
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("tag", e.message)
            }

        }
    }

}
