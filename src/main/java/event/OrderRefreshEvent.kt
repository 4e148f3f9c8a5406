package event

/** A payment went through: the order is paid. */
class OrderRefreshEvent
