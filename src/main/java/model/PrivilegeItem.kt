package model

import androidx.annotation.DrawableRes

/** One of the membership's privileges, with its icon. */
class PrivilegeItem(val name: String, @DrawableRes val img: Int)
