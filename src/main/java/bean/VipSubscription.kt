package bean

/** An auto-renewing membership: its next charge, its period ("unit*count") and its agreement number. */
class VipSubscription(
    val name: String,
    val nextExecuteDay: String,
    val executeAmount: String,
    val periodValue: String,
    val sysAgreementNo: String
)
