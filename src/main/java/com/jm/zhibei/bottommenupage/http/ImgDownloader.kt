/*
 * Saves remote images into one folder on external storage while a spinner dialog is shown.
 * Creating an instance shows the dialog and clears the folder. download(urls) then loads each URL
 * through Glide, asks for the write permission, writes the bitmap and asks the media scanner to
 * index it. A completion count shared by the batch dismisses the dialog and runs the batch
 * callback once every URL has been saved.
 */
package com.jm.zhibei.bottommenupage.http

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.Window
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.acp.Acp
import com.jy.controller_yghg.acp.AcpListener
import com.jy.controller_yghg.acp.AcpOptions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImgDownloader(var context: Activity,var message:String="下载中，请稍后...") {

    var FILE_PATH = Environment.getExternalStorageDirectory().canonicalPath + "/BangZhiFu"
    /** 进度条 */
    var dialog: ProgressDialog? = null
    /**
     * The dialog appears before any download starts, and earlier files under FILE_PATH are
     * removed; any failure during deletion is ignored.
     */
    init {
        dialog = ProgressDialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog!!.setMessage(message)
        dialog?.setOnDismissListener(object :DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {

            }
        })
        dialog?.show()
        try {
            deleteFile(File(FILE_PATH))
        }catch (e:Exception){

        }

    }
    /**
     * finishCount rises once per saved file; with three URLs it reaches 3 after the third save,
     * which dismisses the dialog, runs callback and shows the toast. An empty list, a failed load,
     * a denied permission or a write error leaves the count short, so the dialog stays up.
     */
    fun download(urls:ArrayList<String>,callback:() -> Unit){
        var finishCount=0
        urls.forEach(){
            download(it){
                finishCount++
                if (finishCount==urls.size) {
                    if (dialog != null) {
                        if (dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                    callback()
                    Toast.makeText(context, "图片已保存到" + FILE_PATH, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Bumped for each bitmap so that two files named in the same millisecond still differ, e.g.
     * <millis>_0.jpg and <millis>_1.jpg.
     */
    private var saved = 0

    fun download(url:String,callback:(File) -> Unit){


        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap,   transition: Transition<in Bitmap>?) {
                    try {
                        val fileName = System.currentTimeMillis().toString() + "_" + (saved++) + ".jpg"
                        saveBitmap(resource, fileName,callback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            })
    }



    /**
     * The permission is requested for every bitmap. callback runs only after the permission is
     * granted and the write and close succeed.
     */
    fun saveBitmap(resource: Bitmap, fileName: String,callback:(File) -> Unit) {
        Acp.getInstance(context).request(AcpOptions.Builder()
            .setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).build(), object : AcpListener {
            override fun onGranted() {
                try {
                    val imgDir = File(FILE_PATH)
                    if (!imgDir.exists()) {
                        imgDir.mkdirs()
                    }
                    val imgFile = FILE_PATH + "/" + fileName
                    val fos = FileOutputStream(imgFile)
                    //创建输出流
                    resource.compress(Bitmap.CompressFormat.PNG, 100, fos)  //把位图的压缩信息写入到一个指定的输出流中
                    fos.flush()
                    fos.close()
                    val file = File(imgFile)
                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )
                    //发送广播
                    callback(file)

                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            // Logs each refused permission and shows a toast without running callback, so a batch
            // waiting on this file never completes.
            override fun onDenied(permissions: MutableList<String>?) {

                var size = permissions!!.size
                for (i in 0 until size) {
                    Log.e("ImgDownloader", permissions[i])
                }
                ToastUtils.longToast("程序权限不足，无法使用。")
            }

        })
    }

    /**
     * 递归删除文件或文件夹（含文件夹本身），并通知媒体库刷新
     */
    private fun deleteFile(file: File) {
        // Children are deleted before their directory because File.delete removes only empty
        // directories. A null listFiles result throws, and the constructor's catch absorbs it.
        if (file.isDirectory) {
            val files = file.listFiles()
            for (i in files!!.indices) {
                val f = files[i]
                deleteFile(f)
            }
            file.delete()
        } else if (file.exists()) {
            file.delete()
        }
        // Sent for every visited path so the media store drops entries for the removed files.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
