package media

/** A picture picked for a feedback: where it is on the phone, and its URL once uploaded. */
class MediaItem(val localPath: String, var ossPath: String = "")
