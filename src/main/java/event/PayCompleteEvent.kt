package event

/** A payment ended without going through (cancelled in the payment app). */
class PayCompleteEvent
