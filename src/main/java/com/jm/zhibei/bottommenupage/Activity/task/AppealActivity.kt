/*
 * Collects a written appeal of up to 500 characters plus one to three picked images, then posts
 * them for an order. Image picking goes through the system content picker. onActivityResult
 * appends the resolved file path to pickImages, the list the picker adapter displays, and the
 * adapter's callbacks remove or preview entries. The add button is hidden at three images and
 * shown again after any removal. The post button checks length and image count, then postAppeal
 * sends everything and, on success, opens AppealSuccessActivity and closes this screen.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.utils.ImageUtils
import com.jy.controller_yghg.Model.Imp.CybeDexResponseImp
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.lingqumall.app.http.HttpHelper.ProductHttpHelper
import com.wanglu.photoviewerlibrary.PhotoViewer

class AppealActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_appeal
    }

    private var circleImagePickerAdapter: CircleImagePickerAdapter? = null
    /**
     * The adapter renders this list directly, so every add or remove is followed by
     * notifyDataSetChanged.
     */
    private val pickImages = ArrayList<String>()

    /**
     * The same code is used when launching the picker and when matching its result.
     */
    private var IMAGE_REQUEST_CODE = 0
    private val pickImageLimit = 3
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored and leave the list unchanged.
        if (requestCode == IMAGE_REQUEST_CODE) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // Any exception while resolving the path is logged and the pick is dropped. A
                // failed pick therefore neither adds an image nor hides the add button.
                try {
                    val imageUri = data?.data
                    val imageUrl = ImageUtils.getRealPathFromUri(this, imageUri)
                    pickImages.add(imageUrl)
                    // Hide the add button once the image limit is reached
                    if (pickImageLimit - pickImages.size == 0) {
                        findViewById<TextView>(R.id.btnAddImage).visibility = View.GONE
                    }
                    circleImagePickerAdapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("tag", e.message)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerViewPicker).layoutManager = linearLayoutManager



        // The adapter is attached to the RecyclerView only at the end of onCreate, after its
        // listeners are set.
        circleImagePickerAdapter = CircleImagePickerAdapter(pickImages)
        circleImagePickerAdapter!!.setOnItemRemoveListener(object : CircleImagePickerAdapter.OnItemRemoveListener {
            override fun onItemRemove(position: Int) {
                // After a removal the list holds at most two images, so the add button is shown
                // again without a count check.
                pickImages.removeAt(position)
                circleImagePickerAdapter!!.notifyDataSetChanged()
                findViewById<TextView>(R.id.btnAddImage).visibility = View.VISIBLE
            }
        })
        circleImagePickerAdapter!!.setOnItemClickListener(object : CircleImagePickerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Opens a viewer at the tapped image, loading each path with Glide and passing the
                // RecyclerView as the image container.
                PhotoViewer.setData(pickImages)
                        .setCurrentPage(position)
                        .setImgContainer(findViewById<RecyclerView>(R.id.recyclerViewPicker))
                        .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                            override fun show(iv: ImageView, url: String) {
                                Glide.with(iv.context).load(url).into(iv)
                            }
                        })
                        .start(this@AppealActivity)
            }
        })
        findViewById<TextView>(R.id.btnAddImage).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.putExtra("crop", true)
            // onActivityResult reads only the returned URI from data.data, not any returned
            // bitmap.
            intent.putExtra("return-data", true)
            startActivityForResult(intent, IMAGE_REQUEST_CODE)
        }

        findViewById<TextView>(R.id.btnPost).setOnClickListener {
            // Uses the same 500-character limit that turns the counter red. The text is not enough
            // by itself; at least one image is also required.
            if (findViewById<EditText>(R.id.etContent).text.length > 500) {
                ToastUtils.longToast("字数过长")
            } else if (pickImages.size == 0) {
                ToastUtils.longToast("请至少上传一张图片")
            } else {
                postAppeal()
            }
        }

        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            this.finish()
        }
        findViewById<EditText>(R.id.etContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Updates the counter on each edit, for example "512/500", and turns the text red
                // past 500 so the user sees why posting is refused.
                findViewById<TextView>(R.id.tvContentCount).text = "${findViewById<EditText>(R.id.etContent).text.length}/500"
                if (findViewById<EditText>(R.id.etContent).text.length > 500) {
                    findViewById<EditText>(R.id.etContent).setTextColor(Color.RED)
                } else {
                    findViewById<EditText>(R.id.etContent).setTextColor(Color.parseColor("#878787"))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<RecyclerView>(R.id.recyclerViewPicker).adapter = circleImagePickerAdapter
    }

    private fun postAppeal() {
        // orderId comes from the launching intent under the "orderId" key and is not checked here.
        val orderId = intent.getStringExtra("orderId")
        val content = findViewById<EditText>(R.id.etContent).text.toString()
        // Only the success callback is overridden, so other outcomes are left to DialogCallback.
        // Finishing after starting the success screen keeps the form off the back stack.
        ProductHttpHelper.postAppeal(this, orderId, content, pickImages, object : DialogCallback<CybeDexResponseImp>(this@AppealActivity, "正在上传...") {
            override fun onLogicSuccess(t: CybeDexResponseImp?) {
                startActivity(Intent(this@AppealActivity, AppealSuccessActivity::class.java))
                this@AppealActivity.finish()
            }
        })
    }
}
