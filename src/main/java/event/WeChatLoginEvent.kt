package event

/** WeChat's sign-in answer: its code. */
class WeChatLoginEvent(val code: String)
