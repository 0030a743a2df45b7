package common.module.base.chat.entity

/**
 * An entry of the private chat's "more" panel: its label (shown in the icon view) and type
 * (1 red envelope, 2 image, 3 video, 4 transfer, 5 gift, 6 report).
 */
class SendExtraItem(val icon: String?, val type: Int)
