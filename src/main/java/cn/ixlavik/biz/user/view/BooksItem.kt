package cn.ixlavik.biz.user.view

import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.afollestad.materialdialogs.bottomsheets.GridItem

/**
 * One book in the bottom-sheet grid: its name as the title, an icon, and the id sent to the server.
 */
class BooksItem(val name: String, val id: String, @DrawableRes private val iconRes: Int) : GridItem {

    override val title: String
        get() = name

    override fun populateIcon(imageView: ImageView) {
        imageView.setImageResource(iconRes)
    }
}
