package event

/** A payment failed or was left unfinished. */
class PayErrorEvent
