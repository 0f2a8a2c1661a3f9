/*
 * Lets the user pick an image for one order and upload it. onCreate reads the order id from the
 * intent and fetches the order detail; on success the cover, title and example image are filled
 * in. A gallery pick comes back through onActivityResult, which shows the bitmap, reveals
 * btnDelImage and saves the image to a file. Only once that save calls back are file and btnUpload
 * ready. The upload sends that file and, on success, opens the success screen and closes this one.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiOrderDetail
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils
import com.jm.zhibei.bottommenupage.http.ImgDownloader
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.wanglu.photoviewerlibrary.PhotoViewer
import kotlinx.android.synthetic.main.activity_zhibei_upload_image.*

import java.io.File

class ZhibeiUploadImageActivity : BaseActivity() {
    /**
     * Null until getOrderDetail succeeds, yet setUi, setExampleImage and uploadImage all
     * dereference it with !!.
     */
    private var orderDetail: ZhibeiOrderDetail.DataBean? = null
    /**
     * Assigned only in the saveBitmap callback in onActivityResult.
     */
    private lateinit var file: File
    /**
     * Falls back to 0 when the intent has no "orderId" extra.
     */
    private var orderId: Long = 0

    override fun getContentViewId(): Int {
        return R.layout.activity_zhibei_upload_image
    }
    /**
     * Sent with the picker intent in selectImage and matched again in onActivityResult.
     */
    val IMAGE_REQUEST_CODE = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = intent.getLongExtra("orderId", 0)
        getOrderDetail()

        btnAddImage.setOnClickListener {
            // The visibility of btnDelImage serves as the "image selected" state: GONE opens the
            // picker, and any other state previews the saved file.
            if (btnDelImage.visibility == View.GONE){
                selectImage()
            }else{
                preview(file.path,it, object : PhotoViewer.ShowImageViewInterface {
                    override fun show(iv: ImageView, url: String) {
                        Glide.with(iv.context).load(url).into(iv)
                    }
                })
            }
        }
        btnDelImage.setOnClickListener {
            // Clearing hides this button and disables upload, so the old file is not sent unless a
            // new image is picked and saved.
            it.visibility = View.GONE
            btnUpload.isEnabled = false
            btnAddImage.setImageResource(R.mipmap.screenshot_bg)
        }
        btnExample.setOnClickListener {
            // PhotoViewer gets the drawable id as a string url, but the show callback loads the
            // int resource directly through Glide; before the order detail arrives, resource is
            // still 0.
            preview(resource.toString(),it, object : PhotoViewer.ShowImageViewInterface {
                override fun show(iv: ImageView, url: String) {
                    Glide.with(iv.context).load(resource).into(iv)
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
            WebViewActivity.start(this,"http://www.orderhelp.example/quorder.html",
                "怎么样查找订单详情?")
        }

    }

    private fun getOrderDetail() {
        ZhibeiHttpHelper.getZhibeiOrderDetail(this,orderId,object : DialogCallback<ZhibeiOrderDetail>(this) {
            override fun onLogicSuccess(response: ZhibeiOrderDetail) {
                orderDetail = response.data
                setUi()
                setExampleImage()
            }
        })
    }

    private fun setUi() {
        imgCover.setImageURI(orderDetail!!.mainImageUrl)
        tvProductTitle.text = orderDetail!!.title
    }
    /**
     * Drawable id of the example image; it stays 0 for any shopType outside 0 to 3.
     */
    var resource = 0

    private fun setExampleImage() {
        // For example, shopType 1 gives the evaluate_exa_jd background and the legend_jd example;
        // types 0 and 3 use the same pair.
        when(orderDetail!!.shopType){
            0 ->{
                btnExample.setBackgroundResource(R.mipmap.examples_bg)
                resource = R.mipmap.legend_tb
            }
            1 ->{
                btnExample.setBackgroundResource(R.mipmap.evaluate_exa_jd)
                resource = R.mipmap.legend_jd
            }
            2 ->{
                btnExample.setBackgroundResource(R.mipmap.evaluate_exa_pdd)
                resource = R.mipmap.legend_pdd

            }
            3 ->{
                btnExample.setBackgroundResource(R.mipmap.examples_bg)
                resource = R.mipmap.legend_tb
            }
        }
        // Show the example image right away while the maiden-rebate flag is set
        val isMaiden = SharedPreferenceUtils.get(this, "FLAG_FILE", "KEY_MAIDEN_REBATE", true) as Boolean
        // The flag defaults to true when it was never stored.
        if (isMaiden ){
            preview(resource.toString(),btnExample, object : PhotoViewer.ShowImageViewInterface {
                override fun show(iv: ImageView, url: String) {
                    Glide.with(iv.context).load(resource).into(iv)
                }
            })

        }

    }

    private fun selectImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra("crop", true)
        // onActivityResult reads only data.data, so the extras set here are not read back by this
        // class.
        intent.putExtra("return-data", true)
        startActivityForResult(intent, IMAGE_REQUEST_CODE)
    }
    /**
     * PhotoViewer opens a single-image viewer tied to view, and showImageView decides how the url
     * is loaded into its ImageView.
     */
    internal fun preview(url: String, view: View, showImageView: PhotoViewer.ShowImageViewInterface) {
        PhotoViewer.setClickSingleImg(url, view)
            .setShowImageViewInterface(showImageView)
            .start(this)

    }

    private fun uploadImage() {

        // Sends the id from the fetched detail rather than the orderId field, along with the saved
        // file.
        ZhibeiHttpHelper.uploadZhibeiOrderImage(this,orderDetail!!.orderId,file,object : DialogCallback<CybeDexResponseImp>(this,"正在上传..."){
            override fun onLogicSuccess(t: CybeDexResponseImp?) {
                startActivity(Intent(this@ZhibeiUploadImageActivity,ZhiebiUploadSuccessActivity::class.java))
                finish()
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //如果从图库返回数据时才进行处理
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A null uri shows a toast and returns, so earlier selection state is kept.
            val imageUri = data.data
            if (imageUri == null){
                ToastUtils.longToast("图片不存在，请从新选择")
                return
            }
            // use closes the stream once decoding finishes.
            val bit = contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }
            btnAddImage.setImageBitmap(bit)
            btnDelImage.visibility = View.VISIBLE

            // Upload stays disabled until saving finishes; the callback then sets file, dismisses
            // the loader's dialog and enables upload.
            val loader = ImgDownloader(this,"正在加载...")
            loader.saveBitmap(bit,"UploadImage.jpg"){
                file = it
                loader.dialog!!.dismiss()
                btnUpload.isEnabled = true
            }
        }
    }
}
