package event

/** A payment went through and its order is being confirmed. */
class PayProgressEvent
