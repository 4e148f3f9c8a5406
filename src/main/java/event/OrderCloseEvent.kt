package event

/** The order details screen closed after a failed payment. */
class OrderCloseEvent
