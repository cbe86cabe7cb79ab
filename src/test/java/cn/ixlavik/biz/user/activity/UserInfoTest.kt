package cn.ixlavik.biz.user.activity

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import cn.ixlavik.biz.user.R
import cn.ixlavik.lib.util.AuthUtil
import cn.jalnolio.mirror.testing.idle
import cn.jalnolio.mirror.testing.text
import cn.jalnolio.mirror.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.ByteArrayOutputStream
import java.io.File

// Legacy graphics: the native BitmapFactory.decodeFile needs java.io opened to it on this JVM; the
// legacy one records which file a shown bitmap came from.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class UserInfoTest {

    @Test
    fun showsTheUserAndClassAndTheRowsOpenTheModifyScreen() {
        val controller = userInfo("BJ8001")
        val info = controller.get()
        assertEquals(listOf("李雷", "人教新版", "13912345678"),
            listOf(info.text(R.id.user_real_name), info.text(R.id.user_books_name), info.text(R.id.user_parent_mobile)))
        waitUntil("the class") { info.text(R.id.tv_class_code) == "八年级(1)班" }
        info.click(R.id.item3)
        assertNull(shadowOf(info).peekNextStartedActivity())
        info.click(R.id.item2)
        assertEquals(UserInfoModifyActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)

        info.click(R.id.item1)
        controller.pause().stop()
        val modify = nextOf(info, UserInfoModifyActivity::class.java)
        assertEquals("李雷", modify.text(R.id.etUserRealname))
        modify.edit(R.id.etUserRealname).setText("韩梅梅")
        modify.click(R.id.submitBtn)
        awaitToast("修改成功~")
        assertTrue(modify.isFinishing)

        controller.restart().resume()
        assertEquals("韩梅梅", info.text(R.id.user_real_name))
        assertEquals("韩梅梅", serverUser(AuthUtil.getAuthUser().mobile).realname)
    }

    @Test
    fun albumPictureIsCroppedUploadedAndKept() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val info = avatarScreen()
        info.click(R.id.user_avatar)
        clickInDialog("从手机相册选择")
        val pick = info.startedForResult(Intent.ACTION_PICK)
        val picture = Uri.parse("content://media/external/images/media/7")
        shadowOf(info).receiveResult(pick, RESULT_OK, Intent().setData(picture))
        val cropped = answerCrop(info, picture)
        assertEquals(cropped, shadowOf(avatar(info)!!).createdFromPath)

        awaitToast("头像修改成功~")
        val saved = AuthUtil.getAuthUser().userImg
        assertTrue(saved, saved.startsWith("upload/"))
        assertEquals(saved, serverUser(AuthUtil.getAuthUser().mobile).userImg)
        // A new screen shows the kept picture, loaded from the image host.
        val reopened = openUserInfo().get()
        waitUntil("the kept picture") { avatar(reopened) != null }
    }

    @Test
    fun cameraAsksForPermissionsOnceAndCropsThePhoto() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val info = avatarScreen()
        info.click(R.id.user_avatar)
        clickInDialog("拍照")
        answerPermissions(info, PackageManager.PERMISSION_GRANTED)
        // Cancelled: the camera wrote nothing, so nothing is cropped.
        shadowOf(info).receiveResult(info.startedForResult(MediaStore.ACTION_IMAGE_CAPTURE), RESULT_CANCELED, null)
        assertNull(shadowOf(info).peekNextStartedActivityForResult())

        info.click(R.id.user_avatar)
        clickInDialog("拍照")
        val camera = info.startedForResult(MediaStore.ACTION_IMAGE_CAPTURE)
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes the file behind the FileProvider's address (xml/file_paths: tempImage/).
        assertEquals("temp_image", photo.pathSegments[0])
        File(Environment.getExternalStorageDirectory(), "tempImage/" + photo.lastPathSegment).writeBytes(picture())
        shadowOf(info).receiveResult(camera, RESULT_OK, null)
        answerCrop(info, photo)
        awaitToast("头像修改成功~")
    }

    @Test
    fun deniedPermissionsOpenNoPickerOrCamera() {
        val info = avatarScreen()
        info.click(R.id.user_avatar)
        clickInDialog("从手机相册选择")
        answerPermissions(info, PackageManager.PERMISSION_DENIED)
        info.click(R.id.user_avatar)
        clickInDialog("拍照")
        // The camera alone is not enough: storage is needed too.
        answerPermissions(info, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        assertNull(shadowOf(info).peekNextStartedActivityForResult())
        // The camera granted now, storage still not: asked for again.
        info.click(R.id.user_avatar)
        clickInDialog("拍照")
        info.startedForResult("android.content.pm.action.REQUEST_PERMISSIONS")
    }

    /** The user info screen, with what was started before it forgotten. */
    private fun avatarScreen(): UserInfoActivity {
        val info = userInfo().get()
        while (shadowOf(info).nextStartedActivityForResult != null) continue
        return info
    }

    /** What the screen started last for a result, checked to be [action]. */
    private fun UserInfoActivity.startedForResult(action: String): Intent {
        val intent = shadowOf(this).nextStartedActivityForResult?.intent
        assertEquals(action, intent?.action)
        return intent!!
    }

    /** The system's answer to the screen's permission request: [results] in the requested order. */
    private fun answerPermissions(info: UserInfoActivity, vararg results: Int) {
        val request = info.startedForResult("android.content.pm.action.REQUEST_PERMISSIONS")
        val permissions = shadowOf(info).lastRequestedPermission.requestedPermissions
        val answers = IntArray(permissions.size) { results.getOrElse(it) { results.last() } }
        val granted = permissions.filterIndexed { i, _ -> answers[i] == PackageManager.PERMISSION_GRANTED }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted.toTypedArray())
        shadowOf(info).receiveResult(request, RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers))
        idle()
    }

    /** The crop screen's part: asked to crop [source], it writes a picture where the app said. */
    private fun answerCrop(info: UserInfoActivity, source: Uri): String {
        val crop = info.startedForResult("com.android.camera.action.CROP")
        assertEquals(source, crop.data)
        val path = crop.getStringExtra("fileurl")!!
        File(path).writeBytes(picture())
        shadowOf(info).receiveResult(crop, RESULT_OK, Intent())
        return path
    }

    /** A small JPEG picture. */
    private fun picture(): ByteArray {
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /** The picture the avatar shows, if any (the layout's placeholder is a shape). */
    private fun avatar(info: UserInfoActivity): Bitmap? =
        (info.findViewById<ImageView>(R.id.user_avatar).drawable as? BitmapDrawable)?.bitmap
}
