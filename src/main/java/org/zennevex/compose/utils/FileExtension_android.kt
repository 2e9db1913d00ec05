/*
 * Android storage and image helpers that check and request storage or photo permissions, build
 * temp-file paths, list the cache roots, re-encode images as JPEG and save images to MediaStore.
 * Permission prompts go through a StorageLauncher read from localStorageLauncher, whose default is
 * null. The suspend functions turn the launcher's callbacks into a return value with a
 * CompletableDeferred. When no launcher is present, they complete at once with a fallback value.
 * createTempFile and getAllCacheDir derive the same file_cache or temp root, so the two must stay
 * in step.
 */
package org.zennevex.compose.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import coil3.Image
import coil3.toBitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.base.HarmonyUtil
import org.zennevex.compose.utils.encode.md5

/**
 * Returning null means a composition with no provided launcher gets no prompts, and callers take
 * their launcher-less fallback branches.
 */
fun defaultStorageLauncher(): StorageLauncher? {
    return null
}

/**
 * With structural equality, readers recompose only when a newly provided launcher is not equal to
 * the old one.
 */
val localStorageLauncher: ProvidableCompositionLocal<StorageLauncher?> = compositionLocalOf<StorageLauncher?>(
    policy = structuralEqualityPolicy(),
    defaultFactory = { defaultStorageLauncher() }
)



@RequiresApi(Build.VERSION_CODES.R)
fun createAllFilesAccessIntent(context: Context): Intent? {
    val packageManager: PackageManager = context.packageManager
    // If building the per-package intent throws, the general all-files-access settings screen is
    // used instead, without package data.
    var intent = try {
        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:${context.packageName}")
        }
    }catch (e: Exception){
        Intent().apply {
            action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
        }

    }

    // API 33+ needs the ResolveInfoFlags overload, while older levels take int flags (0 here). A
    // null resolve means no activity handles the intent, so null is returned rather than an intent
    // that cannot be launched.
    return if(
            (if (Build.VERSION.SDK_INT >= 33){
                packageManager.resolveActivity(
                        intent,
                        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
                )
            }else packageManager.resolveActivity(intent,
                    0
            ))
        == null) null else intent
}


suspend fun checkPhotoPermission(context: Context, launcher: StorageLauncher?): Boolean{
    val deferred = CompletableDeferred<Boolean>()
    withContext(Dispatchers.IO){
        val sdk = Build.VERSION.SDK_INT
        // API 33+ checks READ_MEDIA_IMAGES. API 30–32 count as granted without any check. Below
        // 30, READ_EXTERNAL_STORAGE decides.
        val accepted = if(sdk >= 33){
            context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
        }else{
            sdk >= 30
             ||
            context.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if(accepted){
            deferred.complete(true)
        }else{
            val permission = if(sdk >= 33){
               Manifest.permission.READ_MEDIA_IMAGES
            }else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            // The launcher's callback completes the deferred with the user's answer. With no
            // launcher, the result is false.
            launcher?.launchPermission(permission){
                deferred.complete(it)
            } ?: deferred.complete(false)
        }
    }
    // Suspends until the deferred is completed, which may be after the permission dialog closes.
    return deferred.await()
}


/**
 * Decodes any format BitmapFactory accepts and re-encodes it at JPEG quality 100, so the output
 * can be larger than the input.
 */
fun convertToJpg(byteArray: ByteArray): ByteArray {
    // 将ByteArray转换为Bitmap
    val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

    // 创建一个ByteArrayOutputStream来存储JPG数据
    val outputStream = ByteArrayOutputStream()

    // 将Bitmap压缩为JPG并写入outputStream（100表示最佳质量）
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

    // 将outputStream转换为ByteArray并返回
    return outputStream.toByteArray()
}


/**
 * create a temp file
 * @param context the context
 * @param key the key
 */
suspend fun createTempFile(
    context: Context,
    launcher: StorageLauncher?,
    key: String,
    extension: String
): File? {
    val deferred = CompletableDeferred<File?>()
    withContext(Dispatchers.IO){
        // On scoped storage at API 30+, the check is all-files access (isExternalStorageManager).
        // On API 29, or where isScopedStorageSupported is false, the check is
        // WRITE_EXTERNAL_STORAGE.
        val requireRequestPermission = (isScopedStorageSupported()).let {
            if (it) {
                if(Build.VERSION.SDK_INT>=30){
                    Environment.isExternalStorageManager().not()
                }else{
                    context.checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ) != PackageManager.PERMISSION_GRANTED
                }
            } else {
                context.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) != PackageManager.PERMISSION_GRANTED
            }
        }
        val documentDir = context.getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS
        )
        // Uses the app-specific Documents dir when external storage is available, otherwise
        // internal cache/temp. This matches the first entry of getAllCacheDir.
        val root =
            documentDir?.resolve("file_cache") ?: context.cacheDir.resolve("temp")

        // The extension becomes the file name inside a per-key folder. For example, key "a" and
        // extension ".png" give root/temp_<md5 of "a">/.png, and an empty extension gives .tmp.
        // Only the File object is built here, and nothing is created on disk.
        val tempFile = File(
            root,
            "temp_" + key.md5() + "/" + (extension
                    .takeIf { it.isNotEmpty() }
                    ?: ".tmp")
        )
        // When no permission is missing, the path is returned without any prompt.
        if (requireRequestPermission.not()) {
            deferred.complete(tempFile)
        } else {
            if (isScopedStorageSupported()){
                if(Build.VERSION.SDK_INT>=30){
                    // A null intent means no settings screen resolves, so the code falls back to a
                    // WRITE_EXTERNAL_STORAGE request.
                    val intent  = createAllFilesAccessIntent(context)
                        if(intent!=null){
                            // After returning from the settings screen, access is checked again.
                            // The path is returned only if all-files access was granted. With no
                            // launcher, the path is returned without the grant.
                            launcher?.launchScope(intent){
                                if(Build.VERSION.SDK_INT>=30){
                                    if(Environment.isExternalStorageManager()){
                                        deferred.complete(tempFile)
                                    }else{
                                        deferred.complete(null)
                                    }
                                }else{
                                    deferred.complete(null)
                                }
                            }?:deferred.complete(
                                tempFile
                            )
                        }else{
                            launcher?.launchPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE){
                                if(it){
                                    deferred.complete(tempFile)
                                }else{
                                    deferred.complete(null)
                                }
                            }?:deferred.complete(tempFile)
                        }
                }else{
                    // Scoped storage below API 30 asks for the legacy write permission. A denial
                    // yields null, and a missing launcher yields the path.
                    launcher?.launchPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ){
                        if(it){
                            deferred.complete(tempFile)
                        }else{
                            deferred.complete(null)
                        }
                    }?:deferred.complete(tempFile)

                }
            }else{
                launcher?.launchPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ){
                    if(it){
                        deferred.complete(tempFile)
                    }else{
                        deferred.complete(null)
                    }
                }?:deferred.complete(tempFile)
            }
        }

    }
    // Suspends until one of the branches above completes the deferred.
    return deferred.await()
}

/**
 * is scoped storage supported
 * @return true if scoped storage supported
 */
fun isScopedStorageSupported(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && HarmonyUtil.run {
        if(isHarmonyOs()){
            harmonyDisplayVersion.compareBeforeIsEqualOrLargeThanAfterVersion("3.0.0.208")
        }else true
    }
}

/**
 * get all cache directory
 * @param context the context
 * @return the list of cache directory
 */
fun getAllCacheDir(context: Context): List<File> {
    // Lists the file_cache/temp root used by createTempFile plus cacheDir/image_cache. The
    // directories are not created or checked here.
    return  mutableListOf<File>().also {
        val documentDir = context.getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS
        )
        it.add(
            documentDir?.resolve("file_cache") ?: context.cacheDir.resolve("temp")
        )
        it.add(
            context.cacheDir.resolve("image_cache")
        )
    }
}


fun saveImage(context: Context, image: Image, block: (Boolean) -> Unit){
    // Renders the image at its own width and height.
    val bitmap = image.toBitmap(image.width, image.height)
    // Describe the picture entry to create
    val values = ContentValues().apply {
        // Every save uses the display name temp.jpg and the JPEG MIME type.
        put(MediaStore.Images.Media.DISPLAY_NAME, "temp.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }
    // Insert the picture into the MediaStore and get the URI
    val uri: Uri? = context.contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
    )
    // A failed insert returns a null URI, which reports false. The work runs on the caller's
    // thread.
    uri?.let { photoUri ->
        // Save the picture to the URI
        val outputStream: OutputStream? = context.contentResolver.openOutputStream(photoUri)
        if(outputStream!=null){
            // use closes the stream even if compress throws, and block(true) runs after the stream
            // is closed.
            outputStream.use { outStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            }
            block(true)
        }else block(false)
    }?:block(false)
}
