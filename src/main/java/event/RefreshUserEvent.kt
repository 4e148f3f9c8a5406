package event

/** The signed-in user changed: screens that show it read it again. */
class RefreshUserEvent
