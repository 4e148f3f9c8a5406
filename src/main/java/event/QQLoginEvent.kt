package event

/** QQ's sign-in answer: its access token. */
class QQLoginEvent(val accessToken: String)
